/*
 * Loads a feed ad and shows it alone in the activity's container. onLoaded keeps every returned ad
 * in fnFlowDataList and renders the first one into the container. onClose drops and destroys the
 * closed ad and empties the container, and onDestroy destroys whatever ads remain in the list.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import com.fn.sdk.api.flow.FnFLowAd;
import com.fn.sdk.api.flow.FnFlowAdListener;
import com.fn.sdk.api.flow.model.FnFlowData;
import com.selnolix.gudongxiaoxiaole.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Title: 信息流-单独
 */
public class FlowActivity extends Activity {
    private static final String TAG = FlowActivity.class.getCanonicalName();
    private ViewGroup adContainer;
    private List<FnFlowData> fnFlowDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fnFlowDataList = new ArrayList<>();
        setContentView(R.layout.ad_container);
        adContainer = findViewById(R.id.container);
        loadAd();
    }

    /**
     * 信息流广告加载
     */
    public void loadAd() {
        FnFLowAd fnFLowAd = new FnFLowAd();

        // The string is the ad placement passed to the SDK. Every callback below logs, and only
        // onLoaded and onClose change the screen.
        fnFLowAd.loadAd(this, "test_andriod_v3_xxl", new FnFlowAdListener() {
            @Override
            public void onClose(FnFlowData fnFeedData) {
                Log.e(TAG, "xxx-FeedActivity onClose");
                if (fnFeedData != null) {
                    // Removed from the list first so onDestroy does not destroy it a second time.
                    fnFlowDataList.remove(fnFeedData);
                    fnFeedData.onDestroy();
                    if (adContainer.getChildCount() > 0) {
                        adContainer.removeAllViews();
                    }
                }
            }

            @Override
            public void onClick() {
                Log.e(TAG, "xxx-FeedActivity onClick");
            }

            @Override
            public void onExposure() {
                Log.e(TAG, "xxx-FeedActivity onExposure");
            }

            @Override
            public void onLoaded(List<FnFlowData> adList) {
                Log.e(TAG, "xxx-FeedActivity onLoaded");
                loadViews(adList);
            }

            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "xxx-FeedActivity onError, Code:" + code + ",message:" + message);
            }
        });
    }

    private void loadViews(List<FnFlowData> adList) {
        // Every ad is kept for destruction in onDestroy, even though only the first one is shown.
        fnFlowDataList.addAll(adList);
        Log.i(TAG, "xxx onADLoaded: " + adList.size());

        if (adContainer.getChildCount() > 0) {
            adContainer.removeAllViews();
        }

        // Needs a non-empty list, because get(0) throws on an empty one.
        FnFlowData flowData = adList.get(0);
        // Here the ad is rendered before its view is attached, while CustomAdapter attaches the
        // view first.
        flowData.render();
        adContainer.addView(flowData.getViews());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fnFlowDataList != null && fnFlowDataList.size() > 0) {
            int len = fnFlowDataList.size();
            for (int i = 0; i < len; i++) {
                FnFlowData fnFlowData = fnFlowDataList.get(i);
                if (fnFlowData != null) {
                    fnFlowData.onDestroy();
                }
            }
        }
    }
}
