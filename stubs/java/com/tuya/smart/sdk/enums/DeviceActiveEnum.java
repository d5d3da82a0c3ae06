package com.tuya.smart.sdk.enums;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public enum DeviceActiveEnum {
    UNKNOWN, INACTIVE, ACTIVE;

    public static DeviceActiveEnum to(int active) {
        return active >= 0 && active < values().length ? values()[active] : UNKNOWN;
    }
}
