/*
 * Bridges JavaScript calls from the hosting web view to the Zj ad library. Each jsmethod_ method
 * reads its arguments from a UZModuleContext, builds an ad object with an anonymous or inner
 * listener, and sends each listener event back to JS as a JSONObject keyed by "zj_event_action".
 * View-based ads (banner, inline splash, content list, draw video) are inserted into the current
 * window, with margins from x and y and a size from w and h, where 0 means MATCH_PARENT.
 * Activity-based flows (splash, content) start an activity and get their results through
 * onActivityResult or the static contentCallback. Per-kind fields hold the latest ad, so a new
 * load replaces the old one, while each listener keeps its own ad and JS context.
 */
package com.zj.zjmodule;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.kwad.sdk.api.KsContentPage;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.zj.zjmodule.contentad.ContentActivity;
import com.zj.zjmodule.contentad.ContentCallback;
import com.zj.zjsdk.ZjH5ContentListener;
import com.zj.zjsdk.ZjSdk;
import com.zj.zjsdk.ZjUser;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjBannerAd;
import com.zj.zjsdk.ad.ZjBannerAdListener;
import com.zj.zjsdk.ad.ZjContentAd;
import com.zj.zjsdk.ad.ZjContentAdListener;
import com.zj.zjsdk.ad.ZjFullScreenVideoAd;
import com.zj.zjsdk.ad.ZjFullScreenVideoAdListener;
import com.zj.zjsdk.ad.ZjH5Ad;
import com.zj.zjsdk.ad.ZjInterstitialAd;
import com.zj.zjsdk.ad.ZjInterstitialAdListener;
import com.zj.zjsdk.ad.ZjMiniPrograms;
import com.zj.zjsdk.ad.ZjNewsAd;
import com.zj.zjsdk.ad.ZjNewsListener;
import com.zj.zjsdk.ad.ZjRewardVideoAd;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;
import com.zj.zjsdk.ad.ZjSize;
import com.zj.zjsdk.ad.ZjSplashAd;
import com.zj.zjsdk.ad.ZjSplashAdListener;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideo;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoAd;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Module whose public jsmethod_ methods each take the calling JS context. The mJsCallback,
 * mSplashCallback, view and ad fields are shared by every call on one instance, so a later call of
 * the same kind overwrites what an earlier one stored. The static contentCallback is shared across
 * instances.
 */
public class ZjAPIModule extends UZModule {
    /**
     * Package-visible request code 100. It differs from the literal 1000 that jsmethod_loadsplash
     * passes and onActivityResult compares against.
     */
    final static int ACTIVITY_REQUEST_CODE_A = 100;
    /**
     * Context of the most recent call that set it; nearly every loader overwrites it. The only
     * call made through it is the missing-SDK error in jsmethod_loadVideoList. The listeners reply
     * through the context each one captured, not through this field.
     */
    private UZModuleContext mJsCallback;
    // The pending jsmethod_loadsplash call, which onActivityResult answers.
    private UZModuleContext mSplashCallback;
    // content
    public static ContentCallback contentCallback;

    // express feed full video
    View viewGroup_draw;
    /**
     * Draw-video loader from the last jsmethod_showDrawVideo call. It is set to null and then
     * reassigned on every call, so only the newest request stays referenced here.
     */
    ZjExpressFeedFullVideo expressFeedFullVideo;

    // full screen video
    ZjFullScreenVideoAd zjFullScreenVideoAd;
    // rewardvideo
    ZjRewardVideoAd zjRewardVideoAd;

    /**
     * Latest interstitial, assigned before loadAd and set to null by its listener on a load error.
     * The listener shows its ad through a captured array slot, not through this field, so clearing
     * the field does not stop a show.
     */
    ZjInterstitialAd interstitialAd;

    /**
     * Sends the splash result as a final success (true); onActivityResult clears mSplashCallback
     * right after. It dereferences mSplashCallback directly, which is why onActivityResult checks
     * it for null before calling.
     */
    private void back_success(JSONObject json) {
        mSplashCallback.success(json, true);
    }

    /**
     * Delivers a final error and then drops the splash callback. After this, any code that uses
     * mSplashCallback without a null check throws.
     */
    private void back_fail(JSONObject json) {
        mSplashCallback.error(json, true);
        mSplashCallback = null;
    }

    /**
     * Created with the hosting web view. context(), activity(), startActivity and the window
     * insert and remove helpers used throughout are inherited from UZModule.
     */
    public ZjAPIModule(UZWebView webView) {
        super(webView);
    }

    /**
     * Reads its id from the "msg" key, unlike the loaders, which all read "adId". It passes the
     * application context rather than the current activity and sends no event back to JS.
     */
    public void jsmethod_init(UZModuleContext moduleContext) {
        String adId = moduleContext.optString("msg");
        ZjSdk.init(context().getApplicationContext(), adId);
    }

    /**
     * Loads a mini-program ad for adId and userId. JS only ever hears of errors: either the
     * missing-adId case below or the library's error callback. Nothing is sent on success.
     */
    public void jsmethod_loadWXMiniProgram(final UZModuleContext moduleContext) {
        String adId = moduleContext.optString("adId");
        String userID = moduleContext.optString("userId");

        // Both null and empty count as missing. The error carries only errMsg, with no errCode,
        // and the method returns before any ad object is built.
        if (adId == null || adId.isEmpty()) {
            //js回调
            JSONObject error = new JSONObject();
            try {
                error.put("zj_event_action", "onZjAdError");
                error.put("errMsg", "adId is empty");
                moduleContext.error(error);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }
        // The lambda is the library's error listener. It forwards the code and message to the same
        // context that received the call, so late errors still reach this caller.
        ZjMiniPrograms miniPrograms = new ZjMiniPrograms(activity(), adId, userID, adError -> {
            Log.e("test", "onZjAdError..." + adError.getErrorCode() + " | " + adError.getErrorMsg());
            //js回调
            JSONObject error = new JSONObject();
            try {
                error.put("zj_event_action", "onZjAdError");
                error.put("errCode", adError.getErrorCode());
                error.put("errMsg", adError.getErrorMsg());
                moduleContext.error(error);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        miniPrograms.loadAd();
    }

    /**
     * Same adId check as the mini-program loader, then loads a news ad. Clicks are dropped and
     * only errors are forwarded, with errCode and errMsg.
     */
    public void jsmethod_showNews(final UZModuleContext moduleContext) {
        String adId = moduleContext.optString("adId");

        if (adId == null || adId.isEmpty()) {
            //js回调
            JSONObject error = new JSONObject();
            try {
                error.put("zj_event_action", "onZjAdError");
                error.put("errMsg", "adId is empty");
                moduleContext.error(error);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }

        ZjNewsAd newsAd = new ZjNewsAd(activity(), adId, new ZjNewsListener() {
            @Override
            public void onZjAdClicked(String s) {

            }

            @Override
            public void onZjAdError(final ZjAdError adError) {
                Log.e("test", "onZjAdError..." + adError.getErrorCode() + " | " + adError.getErrorMsg());
                //js回调
                JSONObject error = new JSONObject();
                try {
                    error.put("zj_event_action", "onZjAdError");
                    error.put("errCode", adError.getErrorCode());
                    error.put("errMsg", adError.getErrorMsg());
                    moduleContext.error(error);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        newsAd.loadAd();
    }

    /**
     * Embeds a short-video content list in the window. It first checks that the content-page class
     * is on the classpath, then inflates a layout, inserts it at x/y, and asks the content ad to
     * show into the frame with id main_frame_layout. Only errors reach JS; page and playback
     * events are received and dropped.
     */
    public void jsmethod_loadVideoList(final UZModuleContext moduleContext) {
        mJsCallback = moduleContext;

        // 检查视频内容SDK是否存在
        try {
            // Looks the class up by name. If it cannot be loaded, the method reports errCode
            // 999997 and returns before inflating anything, so no empty layout is left in the
            // window.
            Class.forName("com.kwad.sdk.api.KsContentPage");
        } catch (Exception e) {
            try {
                JSONObject error = new JSONObject();
                error.put("zj_event_action", "onZjAdError");
                error.put("errCode", "999997");
                error.put("errMsg", "未检测到视频内容SDK");
                // mJsCallback was set to moduleContext at the top of this method, so this error
                // goes to the same caller.
                mJsCallback.error(error);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            return;
        }

        int x = moduleContext.optInt("x");
        int y = moduleContext.optInt("y");
        int w = moduleContext.optInt("w");
        int h = moduleContext.optInt("h");

        String adId = moduleContext.optString("adId");

        // A w or h of 0 becomes MATCH_PARENT. For example, x=0, y=100, w=0, h=600 gives a
        // full-width view 600 pixels high, placed 100 pixels from the top.
        int width = w == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : w;
        int height = h == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : h;

        LayoutInflater inflater = LayoutInflater.from(context());
        // Inflated without a parent, so the root's own layout attributes are not applied and
        // feedParams alone sets its size and position.
        View view = inflater.inflate(R.layout.zj_activity_content_list, null);
        RelativeLayout.LayoutParams feedParams = new RelativeLayout.LayoutParams(width, height);
        feedParams.leftMargin = x;
        feedParams.topMargin = y;
        // Inserted before the content ad is created, so the view holding the target frame is
        // already in the window when showAd runs.
        insertViewToCurWindow(view, feedParams);

        ZjContentAd contentAd = new ZjContentAd(activity(), new ZjContentAdListener() {
            @Override
            public void onZjAdError(final ZjAdError adError) {
                //js回调
                JSONObject error = new JSONObject();
                try {
                    error.put("zj_event_action", "onZjAdError");
                    error.put("errCode", adError.getErrorCode());
                    error.put("errMsg", adError.getErrorMsg());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Sent outside the try, so JS still gets the keys added before any put that
                // failed.
                moduleContext.error(error);
            }

            // Page and playback callbacks are required by the interface but forward nothing to JS.
            @Override
            public void onPageEnter(KsContentPage.ContentItem contentItem) {

            }

            @Override
            public void onPageLeave(KsContentPage.ContentItem contentItem) {

            }

            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {

            }

            @Override
            public void onVideoPlayError(KsContentPage.ContentItem contentItem, int i, int i1) {

            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {

            }

            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {

            }

            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {

            }

            @Override
            public void onPagePause(KsContentPage.ContentItem contentItem) {

            }

            @Override
            public void onPageResume(KsContentPage.ContentItem contentItem) {

            }
        }, adId);
        contentAd.showAd(R.id.main_frame_layout);
    }

    /**
     * Inline splash: instead of an activity, a FrameLayout is put into the current window
     * (optionally into the frame named by fixedOn), and the splash ad renders into it. The
     * container is removed on timeout, tick-over, dismissal and error. Load, show and click go to
     * JS as non-final events.
     */
    public void jsmethod_loadsplash1(final UZModuleContext moduleContext) {
        mJsCallback = moduleContext;
        String adId = moduleContext.optString("adId");
        int timeout = moduleContext.optInt("timeout");
        int x = moduleContext.optInt("x");
        int y = moduleContext.optInt("y");
        int w = moduleContext.optInt("w");//可用于设置开屏宽度
        int h = moduleContext.optInt("h");//可用于设置开屏高度
        String fixedOn = moduleContext.optString("fixedOn");//可选参数，要添加的Frame的名称
        boolean fixed = moduleContext.optBoolean("fixed");
        // Same 0-to-MATCH_PARENT rule as the other view loaders. The params are built here but
        // applied only at the insert after the ad object exists.
        int width = w == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : w;
        int height = h == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : h;
        final FrameLayout layout = new FrameLayout(context());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.leftMargin = x;
        params.topMargin = y;
        ZjSplashAd splashAd = new ZjSplashAd(activity(), new ZjSplashAdListener() {
            @Override
            public void onZjAdLoaded() {
                //js回调
                JSONObject result = new JSONObject();
                try {
                    result.put("zj_event_action", "onZjAdLoaded");
                    // The false flag keeps the JS callback registered, so the same caller can
                    // still receive show, click and dismissal.
                    moduleContext.success(result, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onZjAdLoadTimeOut() {
                // The catch is Exception, not only JSONException, so a failure while sending the
                // error or while removing the view is only logged.
                try {
                    JSONObject data = new JSONObject();
                    data.put("zj_event_action", "onZjAdLoadTimeOut");
                    moduleContext.error(data);
                    removeViewFromCurWindow(layout);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onZjAdShow() {
                //js回调
                JSONObject result = new JSONObject();
                try {
                    result.put("zj_event_action", "onZjAdShow");
                    moduleContext.success(result, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onZjAdClicked() {
                //js回调
                JSONObject result = new JSONObject();
                try {
                    result.put("zj_event_action", "onZjAdClicked");
                    moduleContext.success(result, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onZjAdTickOver() {
                try {
                    JSONObject data = new JSONObject();
                    data.put("zj_event_action", "onZjAdTickOver");
                    // Uses the one-argument success, unlike the non-final load, show and click
                    // events, and removes the container after sending.
                    moduleContext.success(data);
                    removeViewFromCurWindow(layout);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onZjAdDismissed() {
                //js回调
                JSONObject result = new JSONObject();
                // If put throws, the removal is skipped, but the dismissal is still sent below
                // with whatever keys were set.
                try {
                    result.put("zj_event_action", "onZjAdDismissed");
                    removeViewFromCurWindow(layout);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(result);
            }

            @Override
            public void onZjAdError(final ZjAdError adError) {
                //js回调
                JSONObject result = new JSONObject();
                // The container is removed inside the try, after the keys are set. The error is
                // sent outside it, so JS hears of it even if building the JSON failed.
                try {
                    result.put("zj_event_action", "onZjAdError");
                    result.put("errCode", adError.getErrorCode());
                    result.put("errMsg", adError.getErrorMsg());
                    removeViewFromCurWindow(layout);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.error(result);
            }

        }, adId, timeout);

        // The container must be in the window before fetchAndShowIn renders into it. Each
        // removeViewFromCurWindow call in the listener undoes this insert.
        insertViewToCurWindow(layout, params, fixedOn, fixed);
        splashAd.fetchAndShowIn(layout);
    }

    /**
     * Activity-based splash. The result comes back through onActivityResult with request code
     * 1000, and goes to this context even if a later call replaces mJsCallback.
     */
    public void jsmethod_loadsplash(final UZModuleContext moduleContext) {
        // mJsCallback is overwritten by later loaders, but mSplashCallback changes only here and
        // when a result is delivered.
        mJsCallback = moduleContext;
        mSplashCallback = moduleContext;
        String adId = moduleContext.optString("adId");
        int timeout = moduleContext.optInt("timeout");
        int closeBG = moduleContext.optInt("closeBG");
        Intent intent = new Intent(context(), SplashActivity.class);
        intent.putExtra("zj_adId", adId);
        intent.putExtra("timeout", timeout);
        intent.putExtra("closeBG", closeBG);
        // Request code 1000 is the value onActivityResult checks. Starting a second splash before
        // the first returns replaces mSplashCallback, so only the newer call receives a result.
        startActivityForResult(intent, 1000);
    }

    /**
     * Removes the last draw-video container if one was inserted. viewGroup_draw stays set
     * afterwards, so calling this again passes the same view once more. jsmethod_showDrawVideo
     * also calls it before inflating a new container.
     */
    public void jsmethod_removeDrawView(UZModuleContext moduleContext) {
        if (viewGroup_draw != null) {
            removeViewFromCurWindow(viewGroup_draw);
        }
    }

    /**
     * Inserts an empty FrameLayout into the window first, then hands it to the banner ad. Load,
     * show, click and close go to JS as non-final events. Close and error also remove the
     * container; error is the one event sent through error.
     */
    public void jsmethod_showBanner(final UZModuleContext moduleContext) {
        mJsCallback = moduleContext;
        final int x = moduleContext.optInt("x");
        final int y = moduleContext.optInt("y");
        final int w = moduleContext.optInt("w");
        final int h = moduleContext.optInt("h");
        String adId = moduleContext.optString("adId");
        String fixedOn = moduleContext.optString("fixedOn");
        boolean fixed = moduleContext.optBoolean("fixed");
        final int width = w == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : w;
        final int height = h == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : h;
        final FrameLayout layout = new FrameLayout(context());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.leftMargin = x;
        params.topMargin = y;
        // Inserted before loading, so the empty container is already on screen while the banner
        // loads.
        insertViewToCurWindow(layout, params, fixedOn, fixed);
        ZjBannerAd bannerAd = new ZjBannerAd(activity(), adId, new ZjBannerAdListener() {
            @Override
            public void onZjAdLoaded() {
                //js回调
                JSONObject result = new JSONObject();
                try {
                    result.put("zj_event_action", "onZjAdLoaded");
                    moduleContext.success(result, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onZjAdShow() {
                //js回调
                JSONObject result = new JSONObject();
                try {
                    result.put("zj_event_action", "onZjAdShow");
                    moduleContext.success(result, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onZjAdClicked() {
                //js回调
                JSONObject result = new JSONObject();
                try {
                    result.put("zj_event_action", "onZjAdClicked");
                    moduleContext.success(result, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onZjAdClosed() {
                //js回调
                JSONObject result = new JSONObject();
                try {
                    result.put("zj_event_action", "onZjAdClosed");
                    moduleContext.success(result, false);
                    removeViewFromCurWindow(layout);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onZjAdError(final ZjAdError adError) {
                //js回调
                JSONObject result = new JSONObject();
                try {
                    result.put("zj_event_action", "onZjAdError");
                    result.put("errCode", adError.getErrorCode());
                    result.put("errMsg", adError.getErrorMsg());
                    removeViewFromCurWindow(layout);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The banner error is sent with false, keeping the callback registered, whereas
                // the splash loaders send errors without it.
                moduleContext.error(result, false);
            }

        });
        bannerAd.setRefresh(0);
        bannerAd.setBannerContainer(layout);
        // Loading starts only after the container has been set on the banner ad.
        bannerAd.loadAD();
    }

    /**
     * Replaces any previous draw-video view: it removes the old container, inflates a new one,
     * starts a one-ad load and inserts the container. When ads arrive, each non-null one is
     * rendered and its view placed in viewGroup_draw. Errors are only logged, and JS gets no event
     * from this method.
     */
    public void jsmethod_showDrawVideo(final UZModuleContext moduleContext) {
        // express feed full video
        expressFeedFullVideo = null;
        mJsCallback = moduleContext;
        int x = moduleContext.optInt("x");
        int y = moduleContext.optInt("y");
        int w = moduleContext.optInt("w");
        int h = moduleContext.optInt("h");
        int width = w == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : w;
        int height = h == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : h;
        String adId = moduleContext.optString("adId");
        // Fixed request size of 1080 by 1920, independent of w and h, which size only the
        // container in the window.
        ZjSize size = new ZjSize(1080, 1920);
        ZjExpressFeedFullVideoListener listener = new ZjExpressFeedFullVideoListener() {
            @Override
            public void onZjFeedFullVideoLoad(List<ZjExpressFeedFullVideoAd> list) {
                Log.d("test", "onZjFeedFullVideoLoad.ads.size=" + list.size());
                for (ZjExpressFeedFullVideoAd ad :
                        list) {
                    if (ad != null) {
                        // viewGroup_draw is read when the load returns, not captured at request
                        // time. If a newer jsmethod_showDrawVideo runs in between, this ad lands
                        // in the newer container.
                        showFeedFull((ViewGroup) viewGroup_draw, ad);
                    }
                }
            }

            @Override
            public void onZjAdError(ZjAdError zjAdError) {
                Log.d("test", "onZjFeedFullVideoLoad.error=" + zjAdError.getErrorMsg());
            }
        };
        LayoutInflater inflater = LayoutInflater.from(context());
        // Runs before viewGroup_draw is reassigned, so it removes the previous container, not the
        // one about to be inflated.
        jsmethod_removeDrawView(moduleContext);
        viewGroup_draw = inflater.inflate(R.layout.zj_express_feed_fullvideo, null);
        // 传adId和尺寸来实例化广告对象
        expressFeedFullVideo = new ZjExpressFeedFullVideo(activity(), adId, size, listener);
        // 加载广告(传入需求的广告条数)
        expressFeedFullVideo.loadAd(1);
        RelativeLayout.LayoutParams feedParams = new RelativeLayout.LayoutParams(width, height);
        feedParams.leftMargin = x;
        feedParams.topMargin = y;
        // Inserted after loadAd has been called. The container stays empty until a render
        // succeeds.
        insertViewToCurWindow(viewGroup_draw, feedParams);
    }

    /**
     * Lets playback be interrupted, registers a listener that swaps the rendered view into
     * container, then starts rendering. Clicks and shows are dropped, and render failures are only
     * logged, so nothing reaches JS.
     */
    public void showFeedFull(final ViewGroup container, ZjExpressFeedFullVideoAd ad) {
        if (ad != null) {
            // 设置是否可以打断视频播放
            ad.setCanInterruptVideoPlay(true);
            // 设置广告交互监听回调
            ad.setExpressInteractionListener(new ZjExpressFeedFullVideoAd.FeedFullVideoAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int i) {

                }

                @Override
                public void onAdShow(View view, int i) {

                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    // Clearing first keeps exactly one ad view in the container.
                    container.removeAllViews();
                    container.addView(view);
                }

                @Override
                public void onRenderFail(View view, ZjAdError zjAdError) {
                    Log.d("test", "ZjExpressFullVideoFeed2.error=" + zjAdError.getErrorMsg());
                }
            });
            // 调用render方法发起渲染
            ad.render();
        }
    }

    /**
     * Loads a full-screen video and shows it as soon as it is cached. Every event, errors
     * included, is sent to this call's context as a non-final success, distinguished only by its
     * action name.
     */
    public void jsmethod_loadFullScreenVideo(UZModuleContext moduleContext) {
        // Dropping the old ad object leaves its listener's show call on cache on its own ad.
        if (zjFullScreenVideoAd != null) {
            zjFullScreenVideoAd = null;
        }
        // The field is assigned this call's context on the next line either way; the check and
        // clear do not change the outcome.
        if (mJsCallback != null) {
            mJsCallback = null;
        }
        mJsCallback = moduleContext;

        String adId = moduleContext.optString("adId");

        Log.d("main", "ZjLoadFullScreenVideo");
        // One-slot array so the anonymous listener, created before the ad exists, can reach this
        // load's ad. A captured local must be effectively final and so could not be assigned
        // afterwards.
        final ZjFullScreenVideoAd[] ad = new ZjFullScreenVideoAd[1];
        ZjFullScreenVideoAdListener zjFullScreenVideoAdListener = new ZjFullScreenVideoAdListener() {
            @Override
            public void onZjAdVideoCached() {
                // Shows as soon as the video is cached, so JS receives the cached event after show
                // has already been requested. Uses this load's ad, which is assigned before loadAd
                // below, not the field that a newer load replaces.
                ad[0].showAd();
                Log.d("main", "onZjAdVideoCached");
                //js回调
                JSONObject result = new JSONObject();
                try {
                    result.put("zj_event_action", "onZjAdVideoCached");
                    moduleContext.success(result, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onZjAdVideoComplete() {
                Log.d("main", "onZjAdVideoComplete");
                //js回调
                JSONObject result = new JSONObject();
                try {
                    result.put("zj_event_action", "onZjAdVideoComplete");
                    moduleContext.success(result, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onZjAdClosed() {
                Log.d("main", "onZjAdClosed");
                //js回调
                JSONObject result = new JSONObject();
                try {
                    result.put("zj_event_action", "onZjAdClosed");
                    moduleContext.success(result, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onZjAdLoaded() {
                Log.d("main", "onZjAdLoaded");
                //js回调
                JSONObject result = new JSONObject();
                try {
                    result.put("zj_event_action", "onZjAdLoaded");
                    moduleContext.success(result, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onZjAdShow() {
                Log.d("main", "onZjAdShow");
                //js回调
                JSONObject result = new JSONObject();
                try {
                    result.put("zj_event_action", "onZjAdShow");
                    moduleContext.success(result, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onZjAdClicked() {
                Log.d("main", "onZjAdClick");
                //js回调
                JSONObject result = new JSONObject();
                try {
                    // JS receives onZjAdClick here, not onZjAdClicked, the name of the callback.
                    result.put("zj_event_action", "onZjAdClick");
                    moduleContext.success(result, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onZjAdError(final ZjAdError adError) {
                Log.d("main", "onZjAdError.code=" + adError.getErrorCode() + ",msg =" + adError.getErrorMsg());
                //js回调
                JSONObject result = new JSONObject();
                try {
                    result.put("zj_event_action", "onZjAdError");
                    result.put("errCode", adError.getErrorCode());
                    result.put("errMsg", adError.getErrorMsg());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Errors go through success with the false flag, so JS tells them apart only by
                // the onZjAdError action and the errCode and errMsg keys.
                moduleContext.success(result, false);
                // After an error the field is null.
                zjFullScreenVideoAd = null;
            }
        };

        // Both the field and the array slot are set before loadAd, so ad[0] is already set when
        // any callback from this load fires.
        zjFullScreenVideoAd = ad[0] = new ZjFullScreenVideoAd(activity(), adId, zjFullScreenVideoAdListener);
        zjFullScreenVideoAd.loadAd();
    }

    /**
     * Loads a reward video for the given user, reward name and amount, and shows it once it is
     * cached. Events go through the inner RewardListener, which holds this call's context and ad.
     * jsmethod_showReward can show the latest ad on request.
     */
    public void jsmethod_loadReward(UZModuleContext moduleContext) {
        if (zjRewardVideoAd != null) {
            zjRewardVideoAd = null;
        }
        if (mJsCallback != null) {
            mJsCallback = null;
        }
        mJsCallback = moduleContext;

        String adId = moduleContext.optString("adId");
        String userID = moduleContext.optString("userId");
        String rewardName = moduleContext.optString("rewardName");
        int rewardCount = moduleContext.optInt("rewardCount");
        Log.d("main", "ZjloadReward");

        // The listener is created first and given the ad right after, the same ordering that the
        // array slot gives the other loaders.
        RewardListener listener = new RewardListener(moduleContext);
        // listener.ad is set before loadAd, so the auto-show and the field check in RewardListener
        // both see this load's ad.
        zjRewardVideoAd = listener.ad = new ZjRewardVideoAd(activity(), adId, listener);

        // User, reward name and amount are set before loadAd. setRewardAmount receives the
        // rewardCount integer as read.
        zjRewardVideoAd.setUserId(userID);
        zjRewardVideoAd.setRewardName(rewardName);
        zjRewardVideoAd.setRewardAmount(rewardCount);
        zjRewardVideoAd.loadAd();
    }

    /**
     * Loads an interstitial and shows it in the current activity as soon as it has loaded. Events
     * are non-final successes; close is sent as onZjAdClose and click as onZjAdClick, and errors
     * also go through success.
     */
    public void jsmethod_loadInterstitial(UZModuleContext moduleContext) {
        if (interstitialAd != null) {
            interstitialAd = null;
        }
        if (mJsCallback != null) {
            mJsCallback = null;
        }
        mJsCallback = moduleContext;

        String adId = moduleContext.optString("adId");
        // Same one-slot array as in jsmethod_loadFullScreenVideo, for the same reason.
        final ZjInterstitialAd[] ad = new ZjInterstitialAd[1];
        ZjInterstitialAdListener listener = new ZjInterstitialAdListener() {
            @Override
            public void onZjAdLoaded() {
                // Shows immediately on load, using this load's ad assigned before loadAd. Events
                // here go to this call's moduleContext, whatever later module calls do.
                ad[0].showAd(activity());
                //js回调
                JSONObject result = new JSONObject();
                try {
                    result.put("zj_event_action", "onZjAdLoaded");
                    moduleContext.success(result, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onZjAdShow() {
                Log.d("main", "onZjAdShow");
                //js回调
                JSONObject result = new JSONObject();
                try {
                    result.put("zj_event_action", "onZjAdShow");
                    moduleContext.success(result, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onZjAdClicked() {
                Log.d("main", "onZjAdClick");
                //js回调
                JSONObject result = new JSONObject();
                try {
                    result.put("zj_event_action", "onZjAdClick");
                    moduleContext.success(result, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onZjAdClosed() {
                Log.d("main", "onZjAdClose");
                //js回调
                JSONObject result = new JSONObject();
                try {
                    result.put("zj_event_action", "onZjAdClose");
                    moduleContext.success(result, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onZjAdError(ZjAdError zjAdError) {
                Log.d("main", "onZjAdError.code=" + zjAdError.getErrorCode() + ",,msg =" + zjAdError.getErrorMsg());
                //js回调
                JSONObject result = new JSONObject();
                try {
                    result.put("zj_event_action", "onZjAdError");
                    result.put("errCode", zjAdError.getErrorCode());
                    result.put("errMsg", zjAdError.getErrorMsg());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(result, false);
                // Nulled after an error. A late onZjAdLoaded shows its own ad, not this field.
                interstitialAd = null;
            }
        };

        // Field and slot are set before loadAd, so onZjAdLoaded finds ad[0] even if it fires
        // during the call.
        interstitialAd = ad[0] = new ZjInterstitialAd(activity(), adId, listener);
        interstitialAd.loadAd();
    }

    /**
     * Opens an H5 content ad for a user built from the JS arguments and forwards each listener
     * event to JS as a non-final success. The ZjH5Ad object is not stored in a field.
     */
    public void jsmethod_loadH5(UZModuleContext moduleContext) {
        mJsCallback = moduleContext;

        String ad_id = moduleContext.optString("adId");
        String user_id = moduleContext.optString("userId");
        String user_name = moduleContext.optString("userName");
        String user_avatar = moduleContext.optString("userAvatar");
        int user_integral = moduleContext.optInt("userIntegral");
        // The ZjUser gets userId, userName, userAvatar and the integer userIntegral, in that
        // order.
        ZjUser user = new ZjUser(user_id, user_name, user_avatar, user_integral);

        new ZjH5Ad(activity(), user, new ZjH5ContentListener() {
            @Override
            public void onIntegralNotEnough(ZjUser user, int integral) {
                JSONObject data = new JSONObject();
                try {
                    data.put("zj_event_action", "onIntegralNotEnough");
                    data.put("integral", integral);
                    data.put("userId", user.userID);
                    moduleContext.success(data, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onZjAdTradeId(String tradeId) {
                JSONObject data = new JSONObject();
                try {
                    data.put("zj_event_action", "onZjAdTradeId");
                    data.put("trade_id", tradeId);
                    moduleContext.success(data, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinishTasks(ZjUser user, int tasks) {
                JSONObject data = new JSONObject();
                try {
                    data.put("zj_event_action", "onFinishTasks");
                    data.put("tasks", tasks);
                    moduleContext.success(data, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onIntegralExpend(ZjUser user, int integral) {
                JSONObject data = new JSONObject();
                try {
                    data.put("zj_event_action", "onIntegralExpend");
                    data.put("integral", integral);
                    data.put("userId", user.userID);
                    moduleContext.success(data, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onGameExit(ZjUser user) {
                JSONObject data = new JSONObject();
                try {
                    data.put("zj_event_action", "onGameExit");
                    data.put("userId", user.userID);
                    moduleContext.success(data, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // This overload reports a user and an integral under the action onZjAdRewardTasks,
            // distinct from the trade-id overload below, which uses onZjAdReward.
            @Override
            public void onZjAdReward(ZjUser user, int integral) {
                JSONObject data = new JSONObject();
                try {
                    data.put("zj_event_action", "onZjAdRewardTasks");
                    data.put("userId", user.userID);
                    data.put("integral", integral);
                    moduleContext.success(data, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onZjAdReward(String tradeId) {
                JSONObject data = new JSONObject();
                try {
                    data.put("zj_event_action", "onZjAdReward");
                    data.put("trade_id", tradeId);
                    moduleContext.success(data, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onZjAdLoaded(String tradeId) {
                JSONObject data = new JSONObject();
                try {
                    data.put("zj_event_action", "onZjAdLoaded");
                    data.put("trade_id", tradeId);
                    moduleContext.success(data, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onZjAdClick() {
                JSONObject data = new JSONObject();
                try {
                    data.put("zj_event_action", "onZjAdClick");
                    moduleContext.success(data, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onZjUserBehavior(String behavior) {
                JSONObject data = new JSONObject();
                try {
                    data.put("zj_event_action", "onZjUserBehavior");
                    data.put("userBehavior", behavior);
                    moduleContext.success(data, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, ad_id);
    }

    /**
     * Shows the latest reward ad on request and does nothing when none is held, for instance after
     * that load's error cleared the field. It sends no event itself and is separate from the
     * automatic show in onZjAdVideoCached.
     */
    public void jsmethod_showReward(UZModuleContext moduleContext) {
        if (zjRewardVideoAd != null) {
            zjRewardVideoAd.showAD();
        }
    }

    /**
     * Starts ContentActivity with the adId and passes it a callback through static fields, so
     * results reach this call's JS context.
     */
    public void jsmethod_showContent(UZModuleContext moduleContext) {
        mJsCallback = moduleContext;
        String ad_id = moduleContext.optString("adId");

        // Routes ContentActivity results to this call's callback. Errors are final (true) and
        // successes keep it registered (false).
        contentCallback = (res, error) -> {
            try {
                if (error) {
                    moduleContext.error(res, true);
                } else {
                    moduleContext.success(res, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        };
        // Both static fields point at the same lambda. A later jsmethod_showContent replaces it in
        // both places.
        ContentActivity.callback = contentCallback;
        // Started from moduleContext.getContext() with the id under zj_adId. There is no request
        // code, so results do not pass through onActivityResult.
        startActivity(new Intent(moduleContext.getContext(), ContentActivity.class).putExtra("zj_adId", ad_id));
    }

    /**
     * Inner, not static, because the error handler clears the enclosing module's zjRewardVideoAd
     * when it is still this listener's ad.
     */
    class RewardListener implements ZjRewardVideoAdListener {

        /**
         * JS context of the jsmethod_loadReward call that created this listener. Every event is
         * sent here.
         */
        UZModuleContext moduleContext;
        /**
         * Ad built with this listener, set right after construction in jsmethod_loadReward. It is
         * shown on cache and compared with the module field on error.
         */
        ZjRewardVideoAd ad;

        public RewardListener(UZModuleContext moduleContext) {
            this.moduleContext = moduleContext;
        }

        /**
         * Forwards the trade id, key and verify flag as trade_id, trade_key and isVerify.
         */
        @Override
        public void onZjAdTradeId(String tradeId, String tradeKey, boolean isVerify) {
            //js回调
            JSONObject result = new JSONObject();
            try {
                result.put("zj_event_action", "onZjAdTradeId");
                result.put("trade_id", tradeId);
                result.put("trade_key", tradeKey);
                result.put("isVerify", isVerify);
                moduleContext.success(result, false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onZjAdLoaded(String s) {
            Log.d("main", "onZjAdLoaded");
            //js回调
            JSONObject result = new JSONObject();
            try {
                result.put("zj_event_action", "onZjAdLoaded");
                moduleContext.success(result, false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onZjAdVideoCached() {
            Log.d("main", "onZjAdVideoCached");
            // Acts on this load's own ad, even if a newer jsmethod_loadReward replaced the field.
            ad.showAD();
            //js回调
            JSONObject result = new JSONObject();
            try {
                result.put("zj_event_action", "onZjAdVideoCached");
                moduleContext.success(result, false);
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("main", "onZjAdVideoCached.e=" + e.toString());
            }
        }

        @Override
        public void onZjAdShow() {
            Log.d("main", "onZjAdShow");
            //js回调
            JSONObject result = new JSONObject();
            try {
                result.put("zj_event_action", "onZjAdShow");
                moduleContext.success(result, false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Show errors reuse the onZjAdError action but, unlike load errors, leave the module field
         * untouched.
         */
        @Override
        public void onZjAdShowError(final ZjAdError adError) {
            Log.d("main", "onZjAdShowError.code=" + adError.getErrorCode() + ",,msg =" + adError.getErrorMsg());
            //js回调
            JSONObject result = new JSONObject();
            try {
                result.put("zj_event_action", "onZjAdError");
                result.put("errCode", adError.getErrorCode());
                result.put("errMsg", adError.getErrorMsg());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            moduleContext.success(result, false);
        }

        /**
         * Exposure events are not forwarded to JS.
         */
        @Override
        public void onZjAdExpose() {

        }

        @Override
        public void onZjAdClick() {
            Log.d("main", "onZjAdClick");
            //js回调
            JSONObject result = new JSONObject();
            try {
                result.put("zj_event_action", "onZjAdClick");
                moduleContext.success(result, false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onZjAdVideoComplete() {
            Log.d("main", "onZjAdVideoComplete");
            //js回调
            JSONObject result = new JSONObject();
            try {
                result.put("zj_event_action", "onZjAdVideoComplete");
                moduleContext.success(result, false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * The tradeId argument is not included; JS gets the trade id through onZjAdTradeId
         * instead.
         */
        @Override
        public void onZjAdReward(String tradeId) {
            Log.d("main", "onZjAdReward");
            //js回调
            JSONObject result = new JSONObject();
            try {
                result.put("zj_event_action", "onZjAdReward");
                moduleContext.success(result, false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onZjAdClose() {
            Log.d("main", "onZjAdClose");
            //js回调
            JSONObject result = new JSONObject();
            try {
                result.put("zj_event_action", "onZjAdClose");
                moduleContext.success(result, false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onZjAdError(final ZjAdError adError) {
            Log.d("main", "onZjAdError.code=" + adError.getErrorCode() + ",,msg =" + adError.getErrorMsg());
            //js回调
            JSONObject result = new JSONObject();
            try {
                result.put("zj_event_action", "onZjAdError");
                result.put("errCode", adError.getErrorCode());
                result.put("errMsg", adError.getErrorMsg());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Sent through success with the false flag, like every other reward event, before the
            // field check below.
            moduleContext.success(result, false);
            // Clears the module field only while it holds this load's ad, not a newer load's.
            if (zjRewardVideoAd == ad) {
                zjRewardVideoAd = null;
            }
        }
    }


    //接收开屏广告状态回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code must be 1000, as set in jsmethod_loadsplash, and the result code is
        // SplashActivity's: 1000 for an ending, 1001 for a failure. Anything else is ignored.
        if (resultCode == 1000 && requestCode == 1000) {
            // The extra is parsed as a JSON object string. If it is absent, nothing is sent and
            // mSplashCallback stays pending.
            String str = data.getStringExtra("zj_splash_result");
            if (str != null) {
                // A null callback means a result was already delivered. Returning here keeps
                // back_success from dereferencing null.
                if (mSplashCallback == null) {
                    return;
                }
                try {
                    // If the string fails to parse, both back_success and the clearing on the next
                    // line are skipped, leaving the call pending.
                    back_success(new JSONObject(str));
                    mSplashCallback = null;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (resultCode == 1001 && requestCode == 1000) {
            String str = data.getStringExtra("zj_splash_result");
            if (str != null) {
                if (mSplashCallback == null) {
                    return;
                }
                try {
                    // back_fail has already set the field to null; the assignment on the next line
                    // keeps both branches alike.
                    back_fail(new JSONObject(str));
                    mSplashCallback = null;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Only delegates to the base class. The view, ad and callback fields, including the static
     * contentCallback, are left as they are.
     */
    @Override
    protected void onClean() {
        super.onClean();
    }

}
