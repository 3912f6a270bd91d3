/*
 * Checks under Robolectric that starting AppActivity sets its static activity and WeChat API, and
 * that WeChat responses handed to WXEntryActivity reach the game's JS as the expected scripts.
 * Each test starts AppActivity first so that evalJs has an activity to run scripts through.
 * deliverFromWeChat packs a response the way WeChat sends it and starts the entry activity from
 * the resulting intent. scripts() then reads what reached the JS bridge, which logs each script
 * under the tag Cocos2dxJS.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.selnolix.gudongxiaoxiaole.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Before
    public void startApp() {
        // setupActivity runs onCreate, which sets _activity and wx_api before any test body runs.
        Robolectric.setupActivity(AppActivity.class);
    }

    /** The scripts that reached the game's JS, in order. */
    static List<String> scripts() {
        List<String> scripts = new ArrayList<>();
        // Robolectric clears ShadowLog between tests, so each list holds only the current test's
        // scripts, in call order; an extra or missing call fails the equality checks.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJS")) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    @Test
    public void startHoldsActivityAndWeChatApi() {
        assertNotNull(AppActivity._activity);
        assertNotNull(AppActivity.wx_api);
    }

    @Test
    public void loginCodeReachesGameAndEntryFinishes() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "code-4711";
        WXEntryActivity entry = deliverFromWeChat(resp);
        // JSONObject.quote wraps the code in double quotes, so "code-4711" becomes
        // callJsFunction("code-4711").
        assertEquals(List.of("callJsFunction(\"code-4711\")"), scripts());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void sharedMessageClosesShareUiAndEntryFinishes() {
        WXEntryActivity entry = deliverFromWeChat(new SendMessageToWX.Resp());
        assertEquals(List.of("callJsCloseShareUI()"), scripts());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void cancelledShareFinishesEntryAndSendsNothing() {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        WXEntryActivity entry = deliverFromWeChat(resp);
        // A cancelled share is expected to finish the entry activity without sending any script.
        assertEquals(List.of(), scripts());
        assertTrue(entry.isFinishing());
    }

    /** Sends the result the way WeChat does and starts the entry activity with that intent. */
    private WXEntryActivity deliverFromWeChat(BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = new Bundle();
        // The response writes its fields into the bundle, and the token and content mark the
        // bundle as a WeChat response message.
        resp.toBundle(args.bundle);
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        args.content = "weixin://sendresp";
        // Robolectric records the started activity instead of launching it, and
        // getNextStartedActivity returns that intent below.
        assertTrue(MMessageActV2.send(app, args));
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Idling runs tasks posted to the main looper, so the entry activity's handling completes
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return entry;
    }
}
