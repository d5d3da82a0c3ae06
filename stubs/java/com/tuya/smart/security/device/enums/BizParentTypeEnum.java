package com.tuya.smart.security.device.enums;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public enum BizParentTypeEnum {
    DEVICE(6), GROUP(5), ROOM(4);

    private final int type;

    BizParentTypeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
