package com.tuya.smart.android.user.api;

import com.tuya.smart.android.user.bean.PersonBean;
import java.util.ArrayList;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public interface IQueryShareCallback {
    void onError(String code, String error);
    void onSuccess(ArrayList<PersonBean> result);
}
