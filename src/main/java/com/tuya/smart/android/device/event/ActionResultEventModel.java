/*
 * Carries the outcome of one device action as an event: which frame type it answered, the gateway
 * and device it concerned, whether it succeeded, and an error text.
 */
package com.tuya.smart.android.device.event;

import com.tuya.smart.security.hardware.enums.FrameTypeEnum;

public class ActionResultEventModel {
    public FrameTypeEnum type;
    public String gwId;
    public String devId;
    public String error;
    public boolean success;

    /**
     * Shorthand for results without an error text; error is set to an empty string rather than
     * left null.
     */
    public ActionResultEventModel(FrameTypeEnum type, String gwId, String devId, boolean success){
        this(type, gwId, devId, success, "");
    }

    /**
     * Assigns every field as given; no argument is checked, so nulls pass through unchanged.
     */
    public ActionResultEventModel(FrameTypeEnum type, String gwId, String devId, boolean success,  String error){
        this.type = type;
        this.gwId = gwId;
        this.devId = devId;
        this.error = error;
        this.success = success;
    }

    public String getGwId() {
        return gwId;
    }

    public void setGwId(String gwId) {
        this.gwId = gwId;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public FrameTypeEnum getType() {
        return type;
    }

    public void setType(FrameTypeEnum type) {
        this.type = type;
    }
}
