/* Stand-in for the ad SDK's requested ad size in pixels, which no registry serves. */
package com.zj.zjsdk.ad;

public class ZjSize {
    public final int width;
    public final int height;

    public ZjSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
