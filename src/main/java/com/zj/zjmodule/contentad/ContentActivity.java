/*
 * Hosts a video content ad and forwards each listener event, as a JSON object, to the static
 * callback. onCreate inflates zj_activity_content_list and has ZjContentAd show into its
 * main_frame_layout. Errors build their own JSON with errCode and errMsg and pass error true;
 * every other event goes through back with only zj_event_action and error false. callback is
 * shared static state read at each event, so it has to be set before the activity starts; the
 * activity never finishes itself.
 */
package com.zj.zjmodule.contentad;

import android.app.Activity;
import android.os.Bundle;

import com.kwad.sdk.api.KsContentPage;
import com.zj.zjmodule.R;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjContentAd;
import com.zj.zjsdk.ad.ZjContentAdListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the video content ad of the "zj_adId" extra and hands each of its events to callback,
 * which jsmethod_showContent sets before starting this activity.
 */
public class ContentActivity extends Activity {
    /**
     * Static, so one callback serves every instance, and assigning it again redirects the events
     * of an activity already open.
     */
    public static ContentCallback callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // showAd below looks up main_frame_layout in this layout, so the layout has to contain
        // that id.
        setContentView(R.layout.zj_activity_content_list);
        ZjContentAd contentAd = new ZjContentAd(this, new ZjContentAdListener() {
            @Override
            public void onZjAdError(ZjAdError adError) {
                //js回调
                JSONObject error = new JSONObject();
                try {
                    error.put("zj_event_action", "onZjAdError");
                    error.put("errCode", adError.getErrorCode());
                    error.put("errMsg", adError.getErrorMsg());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onResult(error, true);
            }

            @Override
            public void onPageEnter(KsContentPage.ContentItem contentItem) {
                back("onPageEnter");
            }

            @Override
            public void onPageLeave(KsContentPage.ContentItem contentItem) {
                back("onPageLeave");
            }

            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
                back("onVideoPlayStart");
            }

            // The two play-error ints are dropped; JS only learns the action name.
            @Override
            public void onVideoPlayError(KsContentPage.ContentItem contentItem, int i, int i1) {
                back("onVideoPlayError");
            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
                back("onVideoPlayResume");
            }

            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
                back("onVideoPlayPaused");
            }

            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
                back("onVideoPlayCompleted");
            }

            @Override
            public void onPagePause(KsContentPage.ContentItem contentItem) {
                back("onPagePause");
            }

            @Override
            public void onPageResume(KsContentPage.ContentItem contentItem) {
                back("onPageResume");
            }
        }, getIntent().getStringExtra("zj_adId"));
        contentAd.showAd(R.id.main_frame_layout);
    }

    /**
     * E.g. back("onPageEnter") sends {"zj_event_action":"onPageEnter"} with false.
     */
    private void back(String action) {
        //js回调
        JSONObject result = new JSONObject();
        try {
            result.put("zj_event_action", action);
            // The callback sits inside the try, so if a put fails the event is not sent at all.
            callback.onResult(result, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
