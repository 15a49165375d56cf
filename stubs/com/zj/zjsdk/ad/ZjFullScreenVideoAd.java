/*
 * Stand-in for the ad SDK's full-screen video, which no registry serves: showAd puts the
 * placeholder page, with a Close button, over the activity's content, and its video ends on the
 * main looper's clock. One load serves one show.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;

import com.zj.zjsdk.StandIn;

public class ZjFullScreenVideoAd {
    private final Activity mActivity;
    private final String mAdId;
    private final ZjFullScreenVideoAdListener mListener;
    private boolean mLoaded;

    public ZjFullScreenVideoAd(Activity activity, String adId, ZjFullScreenVideoAdListener listener) {
        mActivity = activity;
        mAdId = adId;
        mListener = listener;
    }

    public void loadAd() {
        StandIn.load(mAdId, mListener::onZjAdError, () -> {
            mLoaded = true;
            mListener.onZjAdLoaded();
            mListener.onZjAdVideoCached();
        });
    }

    public void showAd() {
        StandIn.showLoaded(mLoaded, mListener::onZjAdError, () -> {
            StandIn.page(mActivity, mListener::onZjAdClicked, mListener::onZjAdClosed);
            mListener.onZjAdShow();
            StandIn.postDelayed(mListener::onZjAdVideoComplete, StandIn.VIDEO_MS);
        });
        mLoaded = false;
    }
}
