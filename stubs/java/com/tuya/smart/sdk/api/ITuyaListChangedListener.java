package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.TuyaListBean;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public interface ITuyaListChangedListener {
    void onDeviceChanged(TuyaListBean result);
}
