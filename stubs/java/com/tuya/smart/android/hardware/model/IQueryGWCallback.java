package com.tuya.smart.android.hardware.model;

import com.tuya.smart.android.hardware.intranet.bean.HgwBean;
import java.util.List;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public interface IQueryGWCallback {
    void onSuccess(List<HgwBean> hgwBeans);
    void onError(String code, String error);
}
