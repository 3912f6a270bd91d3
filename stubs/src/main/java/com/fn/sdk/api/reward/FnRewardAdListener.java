package com.fn.sdk.api.reward;

/** Stand-in for the ad SDK's reward ad callbacks (see FnRewardAd). */
public interface FnRewardAdListener {
    void onError(int code, String msg);

    void onLoaded();

    void onCached();

    void onShow();

    void onExpose();

    void onReward();

    void onClick();

    void onComplete();

    void onClose();
}
