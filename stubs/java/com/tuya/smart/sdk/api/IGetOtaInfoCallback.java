package com.tuya.smart.sdk.api;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import java.util.List;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public interface IGetOtaInfoCallback {
    void onFailure(String code, String error);
    void onSuccess(List<UpgradeInfoBean> result);
}
