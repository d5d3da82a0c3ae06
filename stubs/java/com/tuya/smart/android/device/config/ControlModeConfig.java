package com.tuya.smart.android.device.config;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** Whether devices are controlled on the LAN only (then no MQTT device topics are used). */
public class ControlModeConfig {
    private static final ControlModeConfig INSTANCE = new ControlModeConfig();
    private boolean inLanControl;

    public static ControlModeConfig getInstance() {
        return INSTANCE;
    }

    public boolean isInLanControl() {
        return inLanControl;
    }

    public void setInLanControl(boolean inLanControl) {
        this.inLanControl = inLanControl;
    }
}
