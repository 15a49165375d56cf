/*
 * Stand-in for the ad SDK's express feed full video loader, which no registry serves: loadAd(n)
 * answers with n ads of the requested size.
 */
package com.zj.zjsdk.ad.express;

import android.app.Activity;

import com.zj.zjsdk.StandIn;
import com.zj.zjsdk.ad.ZjSize;

import java.util.ArrayList;
import java.util.List;

public class ZjExpressFeedFullVideo {
    private final Activity mActivity;
    private final String mAdId;
    private final ZjSize mSize;
    private final ZjExpressFeedFullVideoListener mListener;

    public ZjExpressFeedFullVideo(Activity activity, String adId, ZjSize size, ZjExpressFeedFullVideoListener listener) {
        mActivity = activity;
        mAdId = adId;
        mSize = size;
        mListener = listener;
    }

    public void loadAd(int count) {
        StandIn.load(mAdId, mListener::onZjAdError, () -> {
            List<ZjExpressFeedFullVideoAd> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new ZjExpressFeedFullVideoAd(mActivity, mSize));
            }
            mListener.onZjFeedFullVideoLoad(ads);
        });
    }
}
