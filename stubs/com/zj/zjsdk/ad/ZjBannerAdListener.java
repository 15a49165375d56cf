/* Stand-in for the ad SDK's banner listener, which no registry serves. */
package com.zj.zjsdk.ad;

public interface ZjBannerAdListener {
    void onZjAdLoaded();

    void onZjAdShow();

    void onZjAdClicked();

    void onZjAdClosed();

    void onZjAdError(ZjAdError adError);
}
