package com.tuya.smart.android.hardware.model;

import com.tuya.smart.android.hardware.intranet.bean.HgwBean;

// Stands in for the IoT SDK part that no registry serves; members are those its callers use.
public interface IGetHgwCallback {
    void onSuccess(HgwBean hgwBean);
    void onError(String code, String error);
}
