package com.tuya.smart.security.hardware.enums;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** Types of LAN frames. */
public enum FrameTypeEnum {
    UDP(0), CONTROL(7), STATUS(8), HEART_BEAT(9), DP_QUERY(10);

    public final int type;

    FrameTypeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
