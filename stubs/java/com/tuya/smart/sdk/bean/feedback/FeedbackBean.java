package com.tuya.smart.sdk.bean.feedback;

// Stands in for the IoT SDK part that no registry serves; members are those its callers use.
public class FeedbackBean {
}
