/*
 * Event with one flag, which isEnabled returns as it was passed to the constructor.
 */
package com.tuya.smart.common;

public class SwitchEvent {
    private final boolean isAccessLimit;

    public SwitchEvent(boolean isGray) {
        this.isAccessLimit = isGray;
    }


    public boolean isEnabled() {
        return isAccessLimit;
    }


}
