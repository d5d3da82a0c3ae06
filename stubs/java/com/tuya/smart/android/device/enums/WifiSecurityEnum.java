package com.tuya.smart.android.device.enums;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public enum WifiSecurityEnum { NONE, WEP, WPA, WPA2 }
