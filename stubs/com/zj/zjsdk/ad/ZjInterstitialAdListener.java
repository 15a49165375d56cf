/* Stand-in for the ad SDK's interstitial listener, which no registry serves. */
package com.zj.zjsdk.ad;

public interface ZjInterstitialAdListener {
    void onZjAdLoaded();

    void onZjAdShow();

    void onZjAdClicked();

    void onZjAdClosed();

    void onZjAdError(ZjAdError adError);
}
