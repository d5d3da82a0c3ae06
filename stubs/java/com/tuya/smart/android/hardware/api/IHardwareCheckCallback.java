package com.tuya.smart.android.hardware.api;

import com.tuya.smart.android.hardware.intranet.bean.HgwBean;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public interface IHardwareCheckCallback {
    boolean isOk(HgwBean hgwBean);
}
