package com.tuya.smart.android.base;

import android.content.Context;
import com.tuya.smart.sdk.TuyaSdk;
import de.greenrobot.event.EventBus;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class TuyaSmartSdk {
    public static boolean DEBUG = false;

    public static Context getContext() {
        return TuyaSdk.getApplication();
    }

    public static EventBus getEventBus() {
        return TuyaSdk.getEventBus();
    }
}
