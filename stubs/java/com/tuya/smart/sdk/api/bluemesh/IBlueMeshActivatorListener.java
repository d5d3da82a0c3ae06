package com.tuya.smart.sdk.api.bluemesh;

import com.tuya.smart.sdk.bean.BlueMeshSubDevBean;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public interface IBlueMeshActivatorListener {
    void onStep(String step, String devId);
    void onSuccess(BlueMeshSubDevBean result);
    void onFailure(String code, String error);
}
