package com.tuya.smart.sdk.api.share;

import com.tuya.smart.sdk.bean.AddShareInfoBean;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public interface IAddShareForDevsCallback {
    void onError(String code, String error);
    void onSuccess(AddShareInfoBean result);
}
