package com.tuya.smart.sdk.bean;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class TimerTaskStatus {
    private String timerName;
    private boolean isOpen;

    public String getTimerName() {
        return timerName;
    }

    public void setTimerName(String timerName) {
        this.timerName = timerName;
    }

    public boolean getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }
}
