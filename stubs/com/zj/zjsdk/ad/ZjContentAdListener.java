/* Stand-in for the ad SDK's video content listener, which no registry serves. */
package com.zj.zjsdk.ad;

import com.kwad.sdk.api.KsContentPage;

public interface ZjContentAdListener {
    void onZjAdError(ZjAdError adError);

    void onPageEnter(KsContentPage.ContentItem item);

    void onPageLeave(KsContentPage.ContentItem item);

    void onVideoPlayStart(KsContentPage.ContentItem item);

    void onVideoPlayError(KsContentPage.ContentItem item, int what, int extra);

    void onVideoPlayResume(KsContentPage.ContentItem item);

    void onVideoPlayPaused(KsContentPage.ContentItem item);

    void onVideoPlayCompleted(KsContentPage.ContentItem item);

    void onPagePause(KsContentPage.ContentItem item);

    void onPageResume(KsContentPage.ContentItem item);
}
