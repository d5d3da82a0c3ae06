package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.GroupDeviceBean;
import java.util.List;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public interface IGetDevsFromGroupByPidCallback {
    void onError(String code, String error);
    void onSuccess(List<GroupDeviceBean> result);
}
