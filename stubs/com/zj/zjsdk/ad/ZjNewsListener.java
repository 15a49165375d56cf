/* Stand-in for the ad SDK's news ad listener, which no registry serves. */
package com.zj.zjsdk.ad;

public interface ZjNewsListener {
    void onZjAdClicked(String adId);

    void onZjAdError(ZjAdError adError);
}
