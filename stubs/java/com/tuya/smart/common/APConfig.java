package com.tuya.smart.common;

import com.tuya.smart.android.device.link.APConfigBuilder;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** AP pairing as the builder's build() makes it: the same hand-over as APUDPConfig. */
public class APConfig extends APUDPConfig {
    public APConfig(APConfigBuilder builder) {
        super(builder);
    }
}
