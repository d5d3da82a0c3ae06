package com.tuya.smart.android.user.api;

import com.tuya.smart.android.user.bean.User;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public interface IRegisterCallback {
    void onSuccess(User user);
    void onError(String code, String error);
}
