package com.tuya.smart.android.common.service;

// Stands in for the IoT SDK part that no registry serves; members are those its callers use.
public class LogUploadService {
}
