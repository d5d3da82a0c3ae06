package com.tuya.smart.android.hardware.config;

import com.tuya.smart.android.common.utils.TuyaUtil;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class HardwareConfig {
    /** Devices from protocol version 3.0 on speak the new framing (with a CRC) and binary status. */
    public static boolean isNewProcotol(String version) {
        return TuyaUtil.checkPvVersion(version, 3.0f);
    }
}
