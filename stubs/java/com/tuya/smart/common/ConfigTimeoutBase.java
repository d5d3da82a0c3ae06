package com.tuya.smart.common;

import android.os.Handler;
import android.os.Looper;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** Ends a pairing with an error when it has not succeeded within its timeout (in seconds). */
public class ConfigTimeoutBase {
    public static final String TIMEOUT_ERROR = "1006";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = () -> onActiveError(TIMEOUT_ERROR, "timeout");
    private long timeOut = -1;

    public void setTimeOut(long timeOut) {
        this.timeOut = timeOut;
    }

    public void start() {
        cancelTimeOutTip();
        if (timeOut > 0) handler.postDelayed(timeout, timeOut * 1000);
    }

    public void cancelTimeOutTip() {
        handler.removeCallbacks(timeout);
    }

    public void onSuccess() {
        cancelTimeOutTip();
    }

    public void onActiveError(String errorCode, String errorMsg) {
        cancelTimeOutTip();
    }

    public void onDestroy() {
        cancelTimeOutTip();
    }
}
