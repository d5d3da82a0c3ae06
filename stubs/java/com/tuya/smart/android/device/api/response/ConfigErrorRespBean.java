package com.tuya.smart.android.device.api.response;

// Stands in for the IoT SDK part that no registry serves; members are those its callers use.
public class ConfigErrorRespBean {
}
