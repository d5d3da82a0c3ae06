package com.tuya.smart.android.mvp.model;

import android.content.Context;
import android.os.Message;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** Base of the SDK's models: a context and an optional handler that results are sent to. */
public class BaseModel {
    protected Context mContext;
    protected SafeHandler mHandler;

    public BaseModel(Context context) {
        mContext = context;
    }

    public BaseModel(Context context, SafeHandler handler) {
        mContext = context;
        mHandler = handler;
    }

    protected void resultSuccess(int what, Object obj) {
        if (mHandler != null) mHandler.sendMessage(Message.obtain(mHandler, what, new Result(obj)));
    }

    protected void resultError(int what, String errorCode, String error) {
        if (mHandler != null) mHandler.sendMessage(Message.obtain(mHandler, what, new Result(errorCode, error)));
    }

    public void onDestroy() {
    }
}
