package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.DevShareUserBean;
import java.util.ArrayList;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public interface IQueryGroupShareUserListCallback {
    void onError(String code, String error);
    void onSuccess(ArrayList<DevShareUserBean> result);
}
