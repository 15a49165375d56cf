/*
 * Stand-in for the hybrid-app host engine's JS call context, which no registry serves: one JS call,
 * its params and its JS callback. After a final delivery the callback is released, and later
 * deliveries on this context are dropped.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;

import org.json.JSONObject;

public class UZModuleContext {

    /** The JS function the page passed with the call: it gets (ret, null) or (null, err). */
    public interface Callback {
        void onResult(JSONObject ret, JSONObject err);
    }

    private final Context mContext;
    private final JSONObject mParams;
    private Callback mCallback;

    public UZModuleContext(Context context, JSONObject params, Callback callback) {
        mContext = context;
        mParams = params;
        mCallback = callback;
    }

    public String optString(String name) {
        return mParams.optString(name);
    }

    public int optInt(String name) {
        return mParams.optInt(name);
    }

    public boolean optBoolean(String name) {
        return mParams.optBoolean(name);
    }

    public Context getContext() {
        return mContext;
    }

    public void success(JSONObject ret, boolean last) {
        deliver(ret, null, last);
    }

    public void success(JSONObject ret) {
        deliver(ret, null, true);
    }

    public void error(JSONObject err, boolean last) {
        deliver(null, err, last);
    }

    public void error(JSONObject err) {
        deliver(null, err, true);
    }

    private void deliver(JSONObject ret, JSONObject err, boolean last) {
        Callback callback = mCallback;
        if (callback == null) {
            return;
        }
        if (last) {
            mCallback = null;
        }
        callback.onResult(ret, err);
    }
}
