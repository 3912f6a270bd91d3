/*
 * Receives WeChat OpenSDK callbacks for this app and forwards their outcome to the game. onCreate
 * hands the launching intent to the shared AppActivity.wx_api with this activity as handler, and
 * the SDK then calls onReq or onResp. A successful login response passes its authorization code to
 * the game through AppActivity.callJsFunction. A successful share response tells the game to close
 * its share UI, and any non-OK response just closes the activity.
 */
package com.selnolix.gudongxiaoxiaole.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.cocos2dx.javascript.AppActivity;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public static int ReqState = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("WXEntryActivity==11111","WXEntryActivity111111111111");
        Log.e("tt", "wxEntryActivity onCreate");
        try {
            Log.e("WXEntryActivity==2222","WXEntryActivity222222");
            // Any exception from this dispatch is caught below and only logged, including one
            // caused by a null wx_api.
            AppActivity.wx_api.handleIntent(getIntent(), this);


        }catch (Exception e){
            e.printStackTrace();
            Log.e("WXEntryActivity==3333","WXEntryActivity3333333");
        }
    }

    @Override
    public void onReq(BaseReq req) {
        Log.e("WXEntryActivity==4444","WXEntryActivity444444");
        System.out.println("Enter the onResp");
        // Incoming requests are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.e("WXEntryActivity==555555","WXEntryActivity555555");
        System.out.println("Enter the onResp");
        System.out.println("WXEntryActivity baseResp.errCode="+baseResp.errCode);
        System.out.println("WXEntryActivity BaseResp.ErrCode.ERR_OK=0");
        // Only successful responses reach the game. Cancelled or failed ones just close this
        // activity.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                Log.e("WXEntryActivity==66666","WXEntryActivity6666");
                // The cast holds because the type check above confirmed a SendAuth response.
                String wxCode = ((SendAuth.Resp) baseResp).code;
                System.out.println("==========code is ===========" + wxCode);
                AppActivity.callJsFunction(wxCode);
                finish();
            }else if(baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){
                // Here the activity finishes before notifying the game, the reverse of the order
                // in the login branch.
                finish();
                AppActivity.callJsCloseShareUI();
            }
        } else {
            finish();
        }
    }
}
