package com.tuya.smart.sdk.api.bluemesh;

import com.tuya.smart.sdk.bean.BlueMeshSubDevBean;

// Stands in for the IoT SDK part that no registry serves; members are those its callers use.
public interface IBlueMeshGetSubDevCallback {
    void onSuccess(BlueMeshSubDevBean bean);
    void onError(String code, String error);
}
