package com.tuya.smart.sdk.api.share;

import com.tuya.smart.sdk.bean.SharerInfoBean;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public interface IGetShareFromInfoCallback {
    void onError(String code, String error);
    void onSuccess(SharerInfoBean result);
}
