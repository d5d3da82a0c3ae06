package com.tuya.smart.sdk.api;

import com.tuya.smart.android.hardware.model.IControlCallback;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public interface IResultCallback extends IControlCallback {
}
