package com.tuya.smart.android.user.api;

import com.tuya.smart.sdk.bean.AddShareInfoBean;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public interface IAddShareWithInfoCallback {
    void onError(String code, String error);
    void onSuccess(AddShareInfoBean result);
}
