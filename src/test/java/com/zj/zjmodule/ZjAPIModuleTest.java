/*
 * Drives ZjAPIModule through HostExample as JS calls would, and checks what reaches the JS
 * callbacks and the views. Before each test the host is opened and the SDK initialised with
 * "app1", so ads load unless a test re-initialises with an empty message. host.deliveries is the
 * shared record, read through actions() as "ret ACTION" or "err ACTION". Views are checked in two
 * places: the host window, whose child 0 is the web view so module views start at index 1, and the
 * activity's content frame, where full-screen pages stack above the window.
 */
package com.zj.zjmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZjAPIModuleTest {
    private final HostExample host = new HostExample();

    @Before
    public void openHost() throws Exception {
        host.openHost();
        // Without an app id every ad answers error 40001, so most tests depend on this call.
        host.call("init", "{msg:'app1'}");
    }

    /** Each delivery as "ret ACTION" or "err ACTION". */
    private List<String> actions() throws Exception {
        List<String> actions = new ArrayList<>();
        for (String line : host.deliveries) {
            // The first four characters keep "ret " or "err " with its space, e.g. "ret
            // {\"zj_event_action\":\"onZjAdShow\"}" gives "ret onZjAdShow".
            actions.add(line.substring(0, 4) + json(line).getString("zj_event_action"));
        }
        return actions;
    }

    private static JSONObject json(String delivery) throws Exception {
        return new JSONObject(delivery.substring(4));
    }

    /** The newest placeholder page over the activity's content: its block, then its button. */
    private ViewGroup page() {
        // Child 0 of content is the host window, so with no page open this returns the window
        // itself.
        ViewGroup content = host.activity.findViewById(android.R.id.content);
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    private int pages() {
        // Minus one for the host window, so 0 means no page is open.
        return ((ViewGroup) host.activity.findViewById(android.R.id.content)).getChildCount() - 1;
    }

    @Test
    public void initLetsAnAdLoad() throws Exception {
        // An empty msg leaves the app id empty, so the banner's load ends in error 40001.
        host.call("init", "{}");
        host.call("showBanner", "{adId:'b1'}");
        JSONObject error = json(host.deliveries.get(0));
        assertEquals(40001, error.getInt("errCode"));
        assertTrue(error.has("errMsg"));
        assertEquals(1, host.window.getChildCount());

        // After a real init the same banner call loads, so the error came from the missing app id.
        host.call("init", "{msg:'app1'}");
        host.call("showBanner", "{adId:'b1'}");
        assertEquals(Arrays.asList("err onZjAdError", "ret onZjAdLoaded", "ret onZjAdShow"), actions());
    }

    @Test
    public void loadWXMiniProgramOpensItsPage() throws Exception {
        // The page opens, yet the call gets no delivery.
        host.call("loadWXMiniProgram", "{adId:'m1',userId:'u1'}");
        assertEquals(1, pages());
        assertTrue(host.deliveries.isEmpty());
    }

    @Test
    public void showNewsOpensItsPage() throws Exception {
        host.call("showNews", "{adId:'n1'}");
        assertEquals(1, pages());
        assertTrue(host.deliveries.isEmpty());
    }

    @Test
    public void loadVideoListPlacesContentInItsLayout() throws Exception {
        // h becomes the height of the main_frame_layout placed in the window, which receives one
        // placeholder.
        host.call("loadVideoList", "{adId:'v1',h:600}");
        ViewGroup list = host.window.findViewById(R.id.main_frame_layout);
        assertSame(host.window, list.getParent());
        assertEquals(600, list.getLayoutParams().height);
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void loadsplash1EndsWithTickOverAndRemovesItsContainer() throws Exception {
        // The 5 s countdown ends inside the 10 s runHost idles, so tick-over arrives within this
        // call and the splash container is gone afterwards.
        host.call("loadsplash1", "{adId:'s1'}");
        assertEquals(Arrays.asList("ret onZjAdLoaded", "ret onZjAdShow", "ret onZjAdTickOver"), actions());
        assertEquals(1, host.window.getChildCount());

        // A banner asked for while a splash shows keeps its callback when the splash ends.
        host.module.jsmethod_loadsplash1(host.context("{adId:'s1'}"));
        // jsmethod_loadsplash1 was called without running the looper, so this call's run finishes
        // both; window child 1 is then the banner container, its placeholder, then the block.
        host.call("showBanner", "{adId:'b1'}");
        ((ViewGroup) ((ViewGroup) host.window.getChildAt(1)).getChildAt(0)).getChildAt(0).performClick();
        assertEquals("ret onZjAdClicked", actions().get(actions().size() - 1));
    }

    @Test
    public void loadsplashResultReachesJsOnce() throws Exception {
        // Only tick-over arrives, since SplashActivity reports no load or show events.
        host.call("loadsplash", "{adId:'s2',closeBG:1}");
        assertEquals(Arrays.asList("ret onZjAdTickOver"), actions());

        // A banner asked for while the splash activity shows keeps its callback when the splash ends.
        host.module.jsmethod_loadsplash(host.context("{adId:'s2'}"));
        // Expected order: the first splash's tick-over, the banner's load and show, the second
        // splash's tick-over, then the banner's click.
        host.call("showBanner", "{adId:'b1'}");
        ((ViewGroup) ((ViewGroup) host.window.getChildAt(1)).getChildAt(0)).getChildAt(0).performClick();
        assertEquals(Arrays.asList("ret onZjAdTickOver", "ret onZjAdLoaded", "ret onZjAdShow", "ret onZjAdTickOver",
                "ret onZjAdClicked"), actions());
    }

    @Test
    public void showBannerReportsClickAndCloseRemovesItsContainer() throws Exception {
        // h 150 becomes the height of the banner container at window index 1.
        host.call("showBanner", "{adId:'b1',h:150}");
        ViewGroup container = (ViewGroup) host.window.getChildAt(1);
        assertEquals(150, container.getLayoutParams().height);
        ViewGroup placeholder = (ViewGroup) container.getChildAt(0);
        // Child 0 is the block, which reports a click; child 1 is Close, which removes the
        // placeholder and reports the close.
        placeholder.getChildAt(0).performClick();
        placeholder.getChildAt(1).performClick();
        assertEquals(Arrays.asList("ret onZjAdLoaded", "ret onZjAdShow", "ret onZjAdClicked", "ret onZjAdClosed"),
                actions());
        // Back to just the web view, so closing also removes the container.
        assertEquals(1, host.window.getChildCount());
    }

    @Test
    public void showDrawVideoRendersIntoItsLayoutAndRemoveDrawViewTakesItAway() throws Exception {
        host.call("showDrawVideo", "{adId:'d1'}");
        ViewGroup draw = (ViewGroup) host.window.getChildAt(1);
        assertEquals(1, draw.getChildCount());
        // removeDrawView detaches the draw layout from the window.
        host.call("removeDrawView", "{}");
        assertNull(draw.getParent());
    }

    @Test
    public void loadFullScreenVideoShowsOnceCached() throws Exception {
        host.call("loadFullScreenVideo", "{adId:'f1'}");
        // Events up to onZjAdVideoComplete arrive during the call; the block then gives
        // onZjAdClick and Close gives onZjAdClosed.
        page().getChildAt(0).performClick();
        page().getChildAt(1).performClick();
        assertEquals(Arrays.asList("ret onZjAdLoaded", "ret onZjAdVideoCached", "ret onZjAdShow",
                "ret onZjAdVideoComplete", "ret onZjAdClick", "ret onZjAdClosed"), actions());
        // Close removes the page, so only the host window is left.
        assertEquals(0, pages());
    }

    @Test
    public void loadRewardRewardsItsTradeAndShowRewardAsksTheSdkAgain() throws Exception {
        host.call("loadReward", "{adId:'r1',userId:'u1',rewardName:'coin',rewardCount:5}");
        assertEquals(Arrays.asList("ret onZjAdLoaded", "ret onZjAdVideoCached", "ret onZjAdShow",
                "ret onZjAdVideoComplete", "ret onZjAdTradeId", "ret onZjAdReward"), actions());
        JSONObject trade = json(host.deliveries.get(4));
        assertFalse(trade.getString("trade_id").isEmpty());
        // trade_key joins userId, rewardName and rewardCount with colons: u1, coin and 5 give
        // "u1:coin:5".
        assertEquals("u1:coin:5", trade.getString("trade_key"));

        // The one loaded video was shown on cache, so the SDK's show error reaches the load's call.
        host.call("showReward", "{}");
        // Index 6 follows the six events of the load, so the show's error lands on the same
        // callback.
        assertEquals("ret onZjAdError", actions().get(6));
    }

    @Test
    public void loadInterstitialUsesItsOwnActionNames() throws Exception {
        // Interstitial click and close arrive as onZjAdClick and onZjAdClose, unlike the banner's
        // onZjAdClicked and onZjAdClosed.
        host.call("loadInterstitial", "{adId:'i1'}");
        // A splash that ends in between leaves the ad's later events to this call.
        host.call("loadsplash", "{adId:'s2'}");
        page().getChildAt(0).performClick();
        page().getChildAt(1).performClick();
        assertEquals(Arrays.asList("ret onZjAdLoaded", "ret onZjAdShow", "ret onZjAdTickOver", "ret onZjAdClick",
                "ret onZjAdClose"), actions());
    }

    @Test
    public void loadH5ReportsTradeIdClickAndExit() throws Exception {
        host.call("loadH5", "{adId:'h1',userId:'u1',userName:'n'}");
        // A splash that ends in between leaves the ad's later events to this call.
        host.call("loadsplash", "{adId:'s2'}");
        page().getChildAt(0).performClick();
        page().getChildAt(1).performClick();
        assertEquals(Arrays.asList("ret onZjAdLoaded", "ret onZjAdTickOver", "ret onZjAdClick", "ret onGameExit"),
                actions());
        // onZjAdLoaded carries a non-empty trade_id, and onGameExit carries the userId passed in.
        assertFalse(json(host.deliveries.get(0)).getString("trade_id").isEmpty());
        assertEquals("u1", json(host.deliveries.get(3)).getString("userId"));
    }

    @Test
    public void showContentEventsReachJs() throws Exception {
        // Only the page entry and video start arrive, both as non-errors.
        host.call("showContent", "{adId:'c1'}");
        assertEquals(Arrays.asList("ret onPageEnter", "ret onVideoPlayStart"), actions());
    }

    @Test
    public void emptyAdIdNeverReachesTheSdk() throws Exception {
        // A missing adId and an empty one both end as "err" without errCode, and no page opens.
        host.call("loadWXMiniProgram", "{}");
        host.call("showNews", "{adId:''}");
        assertEquals(Arrays.asList("err onZjAdError", "err onZjAdError"), actions());
        for (String delivery : host.deliveries) {
            assertFalse(json(delivery).has("errCode"));
        }
        assertEquals(0, pages());
    }

    @Test
    public void sdkErrorsReachJsWithCodeAndMessage() throws Exception {
        host.call("init", "{}");
        host.call("loadInterstitial", "{adId:'i1'}");
        host.call("loadsplash", "{adId:'s2'}");
        host.call("showContent", "{adId:'c1'}");
        // The interstitial's error arrives as "ret" while the splash and content errors arrive as
        // "err"; all three carry 40001 and a message.
        assertEquals(Arrays.asList("ret onZjAdError", "err onZjAdError", "err onZjAdError"), actions());
        for (String delivery : host.deliveries) {
            assertEquals(40001, json(delivery).getInt("errCode"));
            assertTrue(json(delivery).has("errMsg"));
        }
    }

    @Test
    public void onActivityResultSendsOnlyTheSplashResultOfAPendingCall() throws Exception {
        // The splash call stays pending while onActivityResult is fed by hand: request code 999,
        // or result code 0, delivers nothing.
        host.module.jsmethod_loadsplash(host.context("{adId:'s2'}"));
        Intent data = new Intent().putExtra("zj_splash_result", "{zj_event_action:'onZjAdTickOver'}");
        host.module.onActivityResult(999, 1000, data);
        host.module.onActivityResult(1000, 0, data);
        assertTrue(host.deliveries.isEmpty());

        // Request and result code 1000 deliver the splash JSON once; the identical second call
        // adds nothing.
        host.module.onActivityResult(1000, 1000, data);
        host.module.onActivityResult(1000, 1000, data);
        assertEquals(Arrays.asList("ret onZjAdTickOver"), actions());
    }

    @Test
    public void showRewardWithNothingLoadedSendsNothing() throws Exception {
        // With no reward loaded, showReward delivers nothing at all.
        host.call("showReward", "{}");
        assertTrue(host.deliveries.isEmpty());
    }
}
