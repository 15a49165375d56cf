/*
 * Shows one splash ad full-screen and returns how it ended to the activity that started it for a
 * result. onCreate reads the "closeBG", "zj_adId" and "timeout" extras, makes a FrameLayout the
 * whole content and has ZjSplashAd fetch and show into it. Only time-out, tick-over, dismissal and
 * error end the splash; each goes through back, which packs the event into JSON, sets the result
 * and finishes, while load, show and click do nothing here.
 */
package com.zj.zjmodule;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSplashAd;
import com.zj.zjsdk.ad.ZjSplashAdListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Full-screen splash started by jsmethod_loadsplash. When the splash ends it sets result 1000, or
 * 1001 on a time-out or error, with "zj_splash_result", the JSON of the ending event, and finishes.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout layout = new FrameLayout(this);
        // A non-zero closeBG leaves the splash without a background of its own (the theme is
        // translucent).
        if (getIntent().getIntExtra("closeBG", 0) == 0) {
            // White is set only when closeBG is absent or 0, the default getIntExtra returns.
            layout.setBackgroundColor(Color.WHITE);
        }
        setContentView(layout);
        // A missing "timeout" extra passes 0 to the SDK, and a missing "zj_adId" passes null.
        ZjSplashAd splashAd = new ZjSplashAd(this, new ZjSplashAdListener() {
            @Override
            public void onZjAdLoaded() {
            }

            @Override
            public void onZjAdLoadTimeOut() {
                back(1001, "onZjAdLoadTimeOut", null);
            }

            @Override
            public void onZjAdShow() {
            }

            @Override
            public void onZjAdClicked() {
            }

            @Override
            public void onZjAdTickOver() {
                back(1000, "onZjAdTickOver", null);
            }

            @Override
            public void onZjAdDismissed() {
                back(1000, "onZjAdDismissed", null);
            }

            @Override
            public void onZjAdError(ZjAdError adError) {
                back(1001, "onZjAdError", adError);
            }
        }, getIntent().getStringExtra("zj_adId"), getIntent().getIntExtra("timeout", 0));
        splashAd.fetchAndShowIn(layout);
    }

    /**
     * Tick-over and dismissal give 1000, time-out and error give 1001; only an error adds errCode
     * and errMsg, e.g. {"zj_event_action":"onZjAdError","errCode":40001,"errMsg":"..."} with 1001.
     */
    private void back(int resultCode, String action, ZjAdError adError) {
        JSONObject result = new JSONObject();
        try {
            result.put("zj_event_action", action);
            if (adError != null) {
                result.put("errCode", adError.getErrorCode());
                result.put("errMsg", adError.getErrorMsg());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON travels as a String extra, so the receiver parses it again; setResult comes
        // before finish so the starter gets it.
        setResult(resultCode, new Intent().putExtra("zj_splash_result", result.toString()));
        finish();
    }
}
