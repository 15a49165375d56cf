/*
 * Stand-in for the ad SDK's banner, which no registry serves: loadAD puts the placeholder, with a
 * Close button, in the banner container.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.zjsdk.StandIn;

public class ZjBannerAd {
    private final String mAdId;
    private final ZjBannerAdListener mListener;
    private ViewGroup mContainer;

    public ZjBannerAd(Activity activity, String adId, ZjBannerAdListener listener) {
        mAdId = adId;
        mListener = listener;
    }

    /** Seconds between new ads; the stand-in shows one ad, as 0 asks. */
    public void setRefresh(int seconds) {
    }

    public void setBannerContainer(ViewGroup container) {
        mContainer = container;
    }

    public void loadAD() {
        StandIn.load(mAdId, mListener::onZjAdError, () -> {
            StandIn.show(mContainer, mListener::onZjAdClicked, "Close", mListener::onZjAdClosed);
            mListener.onZjAdLoaded();
            mListener.onZjAdShow();
        });
    }
}
