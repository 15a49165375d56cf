/* Stand-in for the ad SDK's error, which no registry serves: a code and a message. */
package com.zj.zjsdk.ad;

public class ZjAdError {
    private final int mErrorCode;
    private final String mErrorMsg;

    public ZjAdError(int errorCode, String errorMsg) {
        mErrorCode = errorCode;
        mErrorMsg = errorMsg;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }
}
