package com.tuya.smart.sdk.bean;

// Stands in for the IoT SDK part that no registry serves; members are those its callers use.
public class UserShareInfoBean {
}
