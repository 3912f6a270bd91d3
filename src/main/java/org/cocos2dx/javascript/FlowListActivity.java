/*
 * Shows ten placeholder news rows in a RecyclerView and mixes feed ads into them. loadData builds
 * the rows and the CustomAdapter, and loadAd requests AD_COUNT ads. onLoaded inserts each ad at a
 * computed index so that two rows sit between ads, and records that position for later removal.
 * onClose looks up and removes the closed ad's row, and onDestroy destroys every loaded ad.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fn.sdk.R;
import com.fn.sdk.api.flow.FnFLowAd;
import com.fn.sdk.api.flow.FnFlowAdListener;
import com.fn.sdk.api.flow.model.FnFlowData;

import java.util.ArrayList;
import java.util.List;

/**
 * Title: 信息流-集成RecycleView
 */
public class FlowListActivity extends Activity {

    /**
     * 广告数量
     */
    public static final int AD_COUNT = 3;
    /**
     * Uses FlowActivity's class name, so log lines from both activities carry the same tag.
     */
    private static final String TAG = FlowActivity.class.getCanonicalName();
    private ViewGroup adContainer;
    private RecyclerView listView;
    private List<FnFlowData> fnFlowDataList;
    private List<FlowDataBean> newsList;
    CustomAdapter customAdapter;

    public static int FIRST_AD_POSITION = 1;
    public static int ITEMS_PER_AD = 2;
    private LinearLayoutManager mLinearLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.selnolix.gudongxiaoxiaole.R.layout.activity_flow_list);
        adContainer = findViewById(R.id.container);
        listView = findViewById(com.selnolix.gudongxiaoxiaole.R.id.listView);
        listView.setHasFixedSize(true);
        mLinearLayoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(mLinearLayoutManager);
        fnFlowDataList = new ArrayList<>();
        // The adapter must exist before ads load, since loadViews and onClose both use
        // customAdapter.
        loadData();
        loadAd();
    }

    private void loadData() {
        newsList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            FlowDataBean bean = new FlowDataBean();
            // Titles run from news0 to news9.
            bean.setTitle("news" + i);
            newsList.add(bean);
        }

        customAdapter = new CustomAdapter(newsList);
        listView.setAdapter(customAdapter);
    }

    /**
     * 信息流广告加载
     */
    public void loadAd() {
        FnFLowAd fnFLowAd = new FnFLowAd();
        fnFLowAd.setAdCount(AD_COUNT);
        fnFLowAd.loadAd(this, "test_andriod_v3_xxl", new FnFlowAdListener() {
            @Override
            public void onClose(FnFlowData fnFeedData) {
                Log.e(TAG, "xxx-FeedActivity onClose");
                if (customAdapter != null) {
                    // The closed ad must have a recorded position, because the Integer from the
                    // map is unboxed to an int here.
                    int position = customAdapter.getAdViewPosition(fnFeedData);
                    customAdapter.removeADView(position);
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
        int adCount = adList.size();
        for (int i = 0; i < adCount; i++) {
            // The extra + i counts the ads already inserted, since each insertion shifts later
            // rows down. With the defaults, ads go to 1, 4 and 7, so news0 comes first and two
            // news rows sit between consecutive ads.
            int position = FIRST_AD_POSITION + ITEMS_PER_AD * i + i;
            FnFlowData flowData = adList.get(i);
            customAdapter.putAdData(position, flowData);
            // Insertion needs a position below the current size, which is 10 + i before the i-th
            // insert. 1 + 3i < 10 + i holds for i up to 4, so up to five ads fit.
            customAdapter.addADViewToPosition(position, flowData);
            customAdapter.notifyItemInserted(position);
        }
        // Kept so onDestroy can release every ad, including ones already closed and removed from
        // the list view.
        fnFlowDataList.addAll(adList);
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
