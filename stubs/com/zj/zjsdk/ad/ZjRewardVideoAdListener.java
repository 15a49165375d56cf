/* Stand-in for the ad SDK's reward video listener, which no registry serves. */
package com.zj.zjsdk.ad;

public interface ZjRewardVideoAdListener {
    void onZjAdTradeId(String tradeId, String tradeKey, boolean isVerify);

    void onZjAdLoaded(String tradeId);

    void onZjAdVideoCached();

    void onZjAdShow();

    void onZjAdShowError(ZjAdError adError);

    void onZjAdExpose();

    void onZjAdClick();

    void onZjAdVideoComplete();

    void onZjAdReward(String tradeId);

    void onZjAdClose();

    void onZjAdError(ZjAdError adError);
}
