package com.tuya.smart.android.hardware.event;

import com.tuya.smart.android.hardware.intranet.bean.HgwBean;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class HgwUpdateEventModel {
    private HgwBean hgwBean;

    public HgwUpdateEventModel(HgwBean hgwBean) {
        this.hgwBean = hgwBean;
    }

    public HgwBean getHgwBean() {
        return hgwBean;
    }

    public void setHgwBean(HgwBean hgwBean) {
        this.hgwBean = hgwBean;
    }
}
