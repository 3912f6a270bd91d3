package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the Cocos2d-x engine's activity, which can't be had here. There is no GL view and
 * no GL thread: a task for the GL thread runs on the UI thread.
 */
public class Cocos2dxActivity extends Activity {
    public void runOnGLThread(Runnable task) {
        runOnUiThread(task);
    }
}
