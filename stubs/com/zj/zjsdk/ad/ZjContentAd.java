/*
 * Stand-in for the ad SDK's video content ad, which no registry serves: showAd puts the placeholder
 * in the activity's view of the given id, enters its page and starts its video.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsContentPage;
import com.zj.zjsdk.StandIn;

public class ZjContentAd {
    private final Activity mActivity;
    private final ZjContentAdListener mListener;
    private final String mAdId;

    public ZjContentAd(Activity activity, ZjContentAdListener listener, String adId) {
        mActivity = activity;
        mListener = listener;
        mAdId = adId;
    }

    public void showAd(int containerId) {
        ViewGroup container = mActivity.findViewById(containerId);
        StandIn.load(mAdId, mListener::onZjAdError, () -> {
            if (container == null) {
                mListener.onZjAdError(new ZjAdError(40004, "no container view " + containerId + " in the activity"));
                return;
            }
            KsContentPage.ContentItem item = new KsContentPage.ContentItem();
            StandIn.show(container, () -> { }, null, null);
            mListener.onPageEnter(item);
            mListener.onVideoPlayStart(item);
        });
    }
}
