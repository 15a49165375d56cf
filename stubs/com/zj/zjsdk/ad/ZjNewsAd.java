/*
 * Stand-in for the ad SDK's news ad, which no registry serves: loadAd opens the placeholder page,
 * with a Close button, over the activity's content.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;

import com.zj.zjsdk.StandIn;

public class ZjNewsAd {
    private final Activity mActivity;
    private final String mAdId;
    private final ZjNewsListener mListener;

    public ZjNewsAd(Activity activity, String adId, ZjNewsListener listener) {
        mActivity = activity;
        mAdId = adId;
        mListener = listener;
    }

    public void loadAd() {
        StandIn.load(mAdId, mListener::onZjAdError,
                () -> StandIn.page(mActivity, () -> mListener.onZjAdClicked(mAdId), () -> { }));
    }
}
