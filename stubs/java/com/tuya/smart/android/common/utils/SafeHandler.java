package com.tuya.smart.android.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import okhttp3.Callback;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** A Handler whose callback can be dropped, so nothing runs after its owner is destroyed. */
public class SafeHandler extends Handler {
    private Handler.Callback callback;

    public SafeHandler(Looper looper) {
        super(looper);
    }

    public SafeHandler(Looper looper, Handler.Callback callback) {
        super(looper);
        this.callback = callback;
    }

    public SafeHandler(Handler.Callback callback) {
        this(Looper.getMainLooper(), callback);
    }

    @Override
    public void handleMessage(Message msg) {
        if (callback != null) callback.handleMessage(msg);
    }

    public void destroy() {
        removeCallbacksAndMessages(null);
        callback = null;
    }
}
