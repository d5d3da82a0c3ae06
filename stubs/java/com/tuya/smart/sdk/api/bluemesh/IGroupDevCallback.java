package com.tuya.smart.sdk.api.bluemesh;

import com.tuya.smart.sdk.bean.BlueMeshSubDevBean;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public interface IGroupDevCallback {
    void onSuccess(BlueMeshSubDevBean subDevBean);
    void onError(String code, String error);
}
