/* Stand-in for the ad SDK's H5 content ad listener, which no registry serves. */
package com.zj.zjsdk;

public interface ZjH5ContentListener {
    void onIntegralNotEnough(ZjUser user, int integral);

    void onZjAdTradeId(String tradeId);

    void onFinishTasks(ZjUser user, int tasks);

    void onIntegralExpend(ZjUser user, int integral);

    void onGameExit(ZjUser user);

    void onZjAdReward(ZjUser user, int integral);

    void onZjAdReward(String tradeId);

    void onZjAdLoaded(String tradeId);

    void onZjAdClick();

    void onZjUserBehavior(String behavior);
}
