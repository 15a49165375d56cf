/*
 * Stand-in for the ad SDK's user of an H5 content ad, which no registry serves. The name, avatar
 * and integral are for the network's pages, which are not rebuilt.
 */
package com.zj.zjsdk;

public class ZjUser {
    public final String userID;

    public ZjUser(String userID, String name, String avatar, int integral) {
        this.userID = userID;
    }
}
