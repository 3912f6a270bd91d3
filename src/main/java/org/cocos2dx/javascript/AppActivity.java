package org.cocos2dx.javascript;

import android.os.Bundle;

import com.selnolix.gudongxiaoxiaole.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * The game's main activity. It holds the WeChat API object for WXEntryActivity and hands WeChat
 * and ad results to the game's JS.
 */
public class AppActivity extends Cocos2dxActivity {
    public static AppActivity _activity;
    public static IWXAPI wx_api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // evalJs runs scripts through this field, so a script sent before any AppActivity is
        // created throws NullPointerException; a later onCreate replaces it.
        _activity = this;
        String appId = getString(R.string.wx_app_id);
        wx_api = WXAPIFactory.createWXAPI(this, appId);
        // wx_api is created and registered with the same app id from resources, before
        // WXEntryActivity can use it.
        wx_api.registerApp(appId);
    }

    /** Hands the WeChat login's auth code to the game. */
    public static void callJsFunction(String code) {
        // quote turns the code into a JS string literal, so quotes or backslashes in it cannot
        // break the call: code-4711 gives callJsFunction("code-4711").
        evalJs("callJsFunction(" + JSONObject.quote(code) + ")");
    }

    /** Tells the game that sharing to WeChat is done, so it closes its share UI. */
    public static void callJsCloseShareUI() {
        evalJs("callJsCloseShareUI()");
    }

    /**
     * Each name is the JS function's name as the game defines it; a change here must match the
     * game.
     */
    public void javatotsAdOpen() {
        evalJs("javatotsAdOpen()");
    }

    public void javatotsAdColse() {
        evalJs("javatotsAdColse()");
    }

    public void javatotsAdError() {
        evalJs("javatotsAdError()");
    }

    /** JS may only run on the GL thread. */
    private static void evalJs(final String script) {
        // The script is queued, so evalJs returns before it runs.
        _activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }
}
