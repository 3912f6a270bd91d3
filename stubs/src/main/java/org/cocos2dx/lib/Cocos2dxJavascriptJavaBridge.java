package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos2d-x engine's bridge into the game's JS, which can't be had here. There is
 * no JS engine: the script is logged under the tag "Cocos2dxJS", so a run can read what reached
 * the game.
 */
public class Cocos2dxJavascriptJavaBridge {
    public static int evalString(String value) {
        return Log.i("Cocos2dxJS", value);
    }
}
