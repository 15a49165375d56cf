/*
 * Stand-in for the ad SDK's interstitial, which no registry serves: showAd puts the placeholder
 * page, with a Close button, over the activity's content. One load serves one show.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;

import com.zj.zjsdk.StandIn;

public class ZjInterstitialAd {
    private final String mAdId;
    private final ZjInterstitialAdListener mListener;
    private boolean mLoaded;

    public ZjInterstitialAd(Activity activity, String adId, ZjInterstitialAdListener listener) {
        mAdId = adId;
        mListener = listener;
    }

    public void loadAd() {
        StandIn.load(mAdId, mListener::onZjAdError, () -> {
            mLoaded = true;
            mListener.onZjAdLoaded();
        });
    }

    public void showAd(Activity activity) {
        StandIn.showLoaded(mLoaded, mListener::onZjAdError, () -> {
            StandIn.page(activity, mListener::onZjAdClicked, mListener::onZjAdClosed);
            mListener.onZjAdShow();
        });
        mLoaded = false;
    }
}
