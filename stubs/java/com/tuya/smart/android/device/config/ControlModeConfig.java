package com.tuya.smart.android.device.config;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** Whether devices are controlled on the LAN only (then no MQTT device topics are used). */
public class ControlModeConfig {
    private static final ControlModeConfig INSTANCE = new ControlModeConfig();
    public static ControlModeConfig getInstance() {
        return INSTANCE;
    }

    /** This app reaches devices through the cloud as well as the LAN, never through the LAN alone. */
    public boolean isInLanControl() {
        return false;
    }
}
