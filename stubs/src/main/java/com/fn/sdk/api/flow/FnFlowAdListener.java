package com.fn.sdk.api.flow;

import com.fn.sdk.api.flow.model.FnFlowData;

import java.util.List;

/** Stand-in for the ad SDK's feed ad callbacks (see FnFLowAd and FnFlowData). */
public interface FnFlowAdListener {
    void onClose(FnFlowData fnFlowData);

    void onClick();

    void onExposure();

    void onLoaded(List<FnFlowData> adList);

    void onError(int code, String message);
}
