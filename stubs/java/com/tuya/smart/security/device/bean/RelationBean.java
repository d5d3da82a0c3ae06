package com.tuya.smart.security.device.bean;

import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.BlueMeshSubDevBean;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class RelationBean {
    private BlueMeshSubDevBean blueMeshSubDevBean;
    private BlueMeshBean blueMeshGroupBean;

    public BlueMeshSubDevBean getBlueMeshSubDevBean() {
        return blueMeshSubDevBean;
    }

    public void setBlueMeshSubDevBean(BlueMeshSubDevBean blueMeshSubDevBean) {
        this.blueMeshSubDevBean = blueMeshSubDevBean;
    }

    public BlueMeshBean getBlueMeshGroupBean() {
        return blueMeshGroupBean;
    }

    public void setBlueMeshGroupBean(BlueMeshBean blueMeshGroupBean) {
        this.blueMeshGroupBean = blueMeshGroupBean;
    }
}
