/*
 * Stand-in for the ad SDK's mini program launcher, which no registry serves: loadAd opens the
 * placeholder page, with a Close button, over the activity's content, in place of the mini program.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;

import com.zj.zjsdk.StandIn;

public class ZjMiniPrograms {

    public interface Listener {
        void onZjAdError(ZjAdError adError);
    }

    private final Activity mActivity;
    private final String mAdId;
    private final Listener mListener;

    public ZjMiniPrograms(Activity activity, String adId, String userId, Listener listener) {
        mActivity = activity;
        mAdId = adId;
        mListener = listener;
    }

    public void loadAd() {
        StandIn.load(mAdId, mListener::onZjAdError, () -> StandIn.page(mActivity, () -> { }, () -> { }));
    }
}
