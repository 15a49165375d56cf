/*
 * Stand-in for the hybrid-app host engine's module base class, which no registry serves. The host
 * loads a module on its web view; the module places views over that web view in its window (the
 * RelativeLayout holding it) and starts activities through the activity that holds it. This
 * stand-in has one window, so fixedOn and fixed only pass through.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.UZWebView;

public class UZModule {
    private final UZWebView mWebView;

    public UZModule(UZWebView webView) {
        mWebView = webView;
    }

    public Context context() {
        return mWebView.getContext();
    }

    public Activity activity() {
        return (Activity) mWebView.getContext();
    }

    public void insertViewToCurWindow(View view, RelativeLayout.LayoutParams params) {
        ((ViewGroup) mWebView.getParent()).addView(view, params);
    }

    public void insertViewToCurWindow(View view, RelativeLayout.LayoutParams params, String fixedOn, boolean fixed) {
        insertViewToCurWindow(view, params);
    }

    public void removeViewFromCurWindow(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void startActivity(Intent intent) {
        activity().startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        activity().startActivityForResult(intent, requestCode);
    }

    /** Called by the host with the result of an activity this module started for a result. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Called by the host when the page that loaded this module goes away. */
    protected void onClean() {
    }
}
