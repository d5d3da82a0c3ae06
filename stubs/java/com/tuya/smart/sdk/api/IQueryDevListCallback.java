package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.TuyaListBean;

// Stands in for the IoT SDK part that no registry serves; members are those its callers use.
public interface IQueryDevListCallback {
    void onSuccess(TuyaListBean tuyaListBean);
    void onFailure(String code, String error);
}
