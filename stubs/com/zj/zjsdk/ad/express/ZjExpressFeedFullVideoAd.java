/*
 * Stand-in for the ad SDK's express feed full video ad, which no registry serves: render() answers
 * with a placeholder view of the requested size, and a click on it is the ad's click. The
 * placeholder plays no video, so there is no play to interrupt.
 */
package com.zj.zjsdk.ad.express;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zj.zjsdk.StandIn;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSize;

public class ZjExpressFeedFullVideoAd {

    public interface FeedFullVideoAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, ZjAdError adError);
    }

    private final Context mContext;
    private final ZjSize mSize;
    private FeedFullVideoAdInteractionListener mListener;

    ZjExpressFeedFullVideoAd(Context context, ZjSize size) {
        mContext = context;
        mSize = size;
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public void setExpressInteractionListener(FeedFullVideoAdInteractionListener listener) {
        mListener = listener;
    }

    public void render() {
        StandIn.post(() -> {
            View view = StandIn.block(mContext, v -> mListener.onAdClicked(v, 0));
            view.setLayoutParams(new ViewGroup.LayoutParams(mSize.width, mSize.height));
            mListener.onRenderSuccess(view, mSize.width, mSize.height);
        });
    }
}
