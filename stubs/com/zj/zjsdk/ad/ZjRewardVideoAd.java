/*
 * Stand-in for the ad SDK's reward video, which no registry serves: each load makes a trade id;
 * showAD puts the placeholder page, with a Close button, over the activity's content, and at the
 * video's end (main looper clock) rewards that trade. No server verifies it, and its key names the
 * user and the reward. One load serves one show.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;

import com.zj.zjsdk.StandIn;

import java.util.UUID;

public class ZjRewardVideoAd {
    private final Activity mActivity;
    private final String mAdId;
    private final ZjRewardVideoAdListener mListener;
    private String mUserId;
    private String mRewardName;
    private int mRewardAmount;
    private String mTradeId;

    public ZjRewardVideoAd(Activity activity, String adId, ZjRewardVideoAdListener listener) {
        mActivity = activity;
        mAdId = adId;
        mListener = listener;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public void setRewardName(String rewardName) {
        mRewardName = rewardName;
    }

    public void setRewardAmount(int rewardAmount) {
        mRewardAmount = rewardAmount;
    }

    public void loadAd() {
        StandIn.load(mAdId, mListener::onZjAdError, () -> {
            mTradeId = UUID.randomUUID().toString();
            mListener.onZjAdLoaded(mTradeId);
            mListener.onZjAdVideoCached();
        });
    }

    public void showAD() {
        String tradeId = mTradeId;
        String tradeKey = mUserId + ":" + mRewardName + ":" + mRewardAmount;
        StandIn.showLoaded(tradeId != null, mListener::onZjAdShowError, () -> {
            StandIn.page(mActivity, mListener::onZjAdClick, mListener::onZjAdClose);
            mListener.onZjAdShow();
            mListener.onZjAdExpose();
            StandIn.postDelayed(() -> {
                mListener.onZjAdVideoComplete();
                mListener.onZjAdTradeId(tradeId, tradeKey, false);
                mListener.onZjAdReward(tradeId);
            }, StandIn.VIDEO_MS);
        });
        mTradeId = null;
    }
}
