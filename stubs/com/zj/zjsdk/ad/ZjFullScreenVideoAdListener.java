/* Stand-in for the ad SDK's full-screen video listener, which no registry serves. */
package com.zj.zjsdk.ad;

public interface ZjFullScreenVideoAdListener {
    void onZjAdVideoCached();

    void onZjAdVideoComplete();

    void onZjAdClosed();

    void onZjAdLoaded();

    void onZjAdShow();

    void onZjAdClicked();

    void onZjAdError(ZjAdError adError);
}
