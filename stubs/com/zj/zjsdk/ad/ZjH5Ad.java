/*
 * Stand-in for the ad SDK's H5 content ad, which no registry serves: it opens the placeholder page,
 * with a Close button, over the activity's content. Its task, integral and reward events come from
 * the network's pages, which are not rebuilt, and its listener has no error event, so a refused ad
 * is only logged.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.util.Log;

import com.zj.zjsdk.StandIn;
import com.zj.zjsdk.ZjH5ContentListener;
import com.zj.zjsdk.ZjUser;

import java.util.UUID;

public class ZjH5Ad {

    public ZjH5Ad(Activity activity, ZjUser user, ZjH5ContentListener listener, String adId) {
        StandIn.load(adId, adError -> Log.e("ZjH5Ad", adError.getErrorMsg()), () -> {
            StandIn.page(activity, listener::onZjAdClick, () -> listener.onGameExit(user));
            listener.onZjAdLoaded(UUID.randomUUID().toString());
        });
    }
}
