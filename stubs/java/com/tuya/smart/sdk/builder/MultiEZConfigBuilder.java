package com.tuya.smart.sdk.builder;

import android.content.Context;
import com.tuya.smart.android.device.link.EZConfigBuilder;
import com.tuya.smart.android.device.link.IConfig;
import com.tuya.smart.android.device.link.IConnectListener;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** Builder of an EZ pairing of several devices at once; it builds the same EZ pairing. */
public class MultiEZConfigBuilder {
    private final EZConfigBuilder ez;

    public MultiEZConfigBuilder(Context context) {
        ez = new EZConfigBuilder(context);
    }

    public long getTimeOut() {
        return ez.getTimeOut();
    }

    public IConnectListener getConnectListener() {
        return ez.getConnectListener();
    }

    public MultiEZConfigBuilder setConnectListener(IConnectListener listener) {
        ez.setConnectListener(listener);
        return this;
    }

    public IConfig build() {
        return ez.build();
    }
}
