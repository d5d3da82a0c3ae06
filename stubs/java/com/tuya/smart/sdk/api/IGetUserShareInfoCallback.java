package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.UserShareInfoBean;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public interface IGetUserShareInfoCallback {
    void onError(String code, String error);
    void onSuccess(UserShareInfoBean result);
}
