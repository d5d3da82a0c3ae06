package com.tuya.smart.common;

import android.content.Context;
import com.tuya.smart.android.mvp.model.BaseModel;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** Holds the pairing in progress of the device list manager, if any. */
public class ActiveModel extends BaseModel {
    public ActiveModel(Context context) {
        super(context);
    }
}
