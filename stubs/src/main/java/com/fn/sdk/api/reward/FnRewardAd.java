package com.fn.sdk.api.reward;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad SDK's reward video ad, which can't be had here: there is no ad server and
 * no video. A load reports, on the main thread, onLoaded, onCached, onShow, onExpose and then
 * onReward (the video watched); or onError when the device has no active network connection.
 */
public class FnRewardAd {
    public static final int ERROR_NO_NETWORK = 1001;

    public void loadAd(final Activity activity, String adId, final FnRewardAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                NetworkInfo network = ((ConnectivityManager) activity
                        .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (network == null || !network.isConnected()) {
                    listener.onError(ERROR_NO_NETWORK, "no network connection");
                    return;
                }
                listener.onLoaded();
                listener.onCached();
                listener.onShow();
                listener.onExpose();
                listener.onReward();
            }
        });
    }
}
