package com.fn.sdk.api.flow;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.fn.sdk.api.flow.model.FnFlowData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK's feed ad loader, which can't be had here: there is no ad server. A load
 * reports, on the main thread, onLoaded with adCount placeholder ads; or onError when the device
 * has no active network connection.
 */
public class FnFLowAd {
    public static final int ERROR_NO_NETWORK = 1001;
    private int adCount = 1;

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public void loadAd(final Activity activity, String adId, final FnFlowAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                NetworkInfo network = ((ConnectivityManager) activity
                        .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (network == null || !network.isConnected()) {
                    listener.onError(ERROR_NO_NETWORK, "no network connection");
                    return;
                }
                List<FnFlowData> ads = new ArrayList<>();
                for (int i = 0; i < adCount; i++) {
                    ads.add(new FnFlowData(activity, listener));
                }
                listener.onLoaded(ads);
            }
        });
    }
}
