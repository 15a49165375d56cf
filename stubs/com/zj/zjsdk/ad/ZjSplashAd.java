/*
 * Stand-in for the ad SDK's splash, which no registry serves: fetchAndShowIn puts the placeholder,
 * with a Skip button, in the container and counts down on the main looper's clock. The stand-in
 * answers at once, so its load never times out.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.zj.zjsdk.StandIn;

public class ZjSplashAd {
    private final ZjSplashAdListener mListener;
    private final String mAdId;

    public ZjSplashAd(Activity activity, ZjSplashAdListener listener, String adId, int timeout) {
        mListener = listener;
        mAdId = adId;
    }

    public void fetchAndShowIn(ViewGroup container) {
        StandIn.load(mAdId, mListener::onZjAdError, () -> {
            Handler countdown = new Handler(Looper.getMainLooper());
            StandIn.show(container, mListener::onZjAdClicked, "Skip", () -> {
                countdown.removeCallbacksAndMessages(null);
                mListener.onZjAdDismissed();
            });
            mListener.onZjAdLoaded();
            mListener.onZjAdShow();
            countdown.postDelayed(mListener::onZjAdTickOver, StandIn.SPLASH_MS);
        });
    }
}
