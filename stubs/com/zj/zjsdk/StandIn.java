/*
 * Part of the stand-in for the ad SDK, which no registry serves: no ad network is reached. Events
 * come on the main thread after the call returns, as a network answer would, and an ad that shows
 * puts a plain placeholder where it shows: a solid block with the word "AD", and for the kinds
 * that close or skip a button with a word on it.
 */
package com.zj.zjsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zj.zjsdk.ad.ZjAdError;

import java.util.function.Consumer;

public final class StandIn {
    /** How long a placeholder video plays, on the main looper's clock. */
    public static final long VIDEO_MS = 3000;
    /** How long a splash counts down before it ticks over. */
    public static final long SPLASH_MS = 5000;

    private StandIn() {
    }

    public static void post(Runnable event) {
        postDelayed(event, 0);
    }

    public static void postDelayed(Runnable event, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(event, delayMs);
    }

    /**
     * Posts the ad's work, or the error that refuses it: an ad asked for before ZjSdk.init, or
     * with an empty ad id.
     */
    public static void load(String adId, Consumer<ZjAdError> onError, Runnable work) {
        if (ZjSdk.appId == null || ZjSdk.appId.isEmpty()) {
            post(() -> onError.accept(new ZjAdError(40001, "ZjSdk.init has not been called with an app id")));
        } else if (adId == null || adId.isEmpty()) {
            post(() -> onError.accept(new ZjAdError(40002, "adId is empty")));
        } else {
            post(work);
        }
    }

    /** Posts the show of a loaded ad, or the error that no ad is loaded. */
    public static void showLoaded(boolean loaded, Consumer<ZjAdError> onError, Runnable work) {
        post(loaded ? work : () -> onError.accept(new ZjAdError(40003, "no ad is loaded")));
    }

    /** The solid block with the word "AD". */
    public static TextView block(Context context, View.OnClickListener onClick) {
        TextView block = new TextView(context);
        block.setText("AD");
        block.setTextColor(Color.WHITE);
        block.setBackgroundColor(0xFF1565C0);
        block.setGravity(Gravity.CENTER);
        block.setOnClickListener(onClick);
        return block;
    }

    /**
     * Puts the placeholder in the container. A click on the block runs onClick; where word is not
     * null, a button with that word takes the placeholder away and runs onClose.
     */
    public static View show(ViewGroup container, Runnable onClick, String word, Runnable onClose) {
        Context context = container.getContext();
        FrameLayout placeholder = new FrameLayout(context);
        placeholder.addView(block(context, v -> onClick.run()), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (word != null) {
            Button button = new Button(context);
            button.setText(word);
            button.setTextColor(Color.BLACK);
            button.setBackgroundColor(0xFFFFC107);
            button.setOnClickListener(v -> {
                container.removeView(placeholder);
                onClose.run();
            });
            placeholder.addView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        container.addView(placeholder, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return placeholder;
    }

    /** The placeholder page of the full-screen kinds, over the activity's content, with Close. */
    public static View page(Activity activity, Runnable onClick, Runnable onClose) {
        return show(activity.findViewById(android.R.id.content), onClick, "Close", onClose);
    }
}
