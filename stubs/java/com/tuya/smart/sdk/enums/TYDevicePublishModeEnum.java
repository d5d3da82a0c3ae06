package com.tuya.smart.sdk.enums;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public enum TYDevicePublishModeEnum { TYDevicePublishModeLocal, TYDevicePublishModeInternet, TYDevicePublishModeAuto }
