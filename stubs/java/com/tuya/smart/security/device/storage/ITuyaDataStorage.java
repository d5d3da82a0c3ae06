package com.tuya.smart.security.device.storage;

// Stands in for the IoT SDK part that no registry serves; members are those its callers use.
public interface ITuyaDataStorage {
}
