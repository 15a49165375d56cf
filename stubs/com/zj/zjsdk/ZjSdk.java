/*
 * Stand-in for the ad SDK's entry point, which no registry serves: it records the app id, without
 * which every ad answers an error.
 */
package com.zj.zjsdk;

import android.content.Context;

public class ZjSdk {
    static String appId;

    public static void init(Context context, String appId) {
        ZjSdk.appId = appId;
    }
}
