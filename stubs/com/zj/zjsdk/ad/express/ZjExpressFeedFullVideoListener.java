/* Stand-in for the ad SDK's express feed full video load listener, which no registry serves. */
package com.zj.zjsdk.ad.express;

import com.zj.zjsdk.ad.ZjAdError;

import java.util.List;

public interface ZjExpressFeedFullVideoListener {
    void onZjFeedFullVideoLoad(List<ZjExpressFeedFullVideoAd> ads);

    void onZjAdError(ZjAdError adError);
}
