package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.UserReceivedShareInfoBean;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public interface IGetReceivedShareInfoCallback {
    void onError(String code, String error);
    void onSuccess(UserReceivedShareInfoBean result);
}
