package com.tuya.smart.common;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.network.Business;
import java.util.ArrayList;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** Cloud calls of the ota part; the API names are this SDK stand-in's own. */
public class OtaBusiness extends Business {

    public void getUpgradeInfos(String devId, Business.ResultListener<ArrayList<UpgradeInfoBean>> listener) {
        asyncArrayList(params("iot.ota.getUpgradeInfos", "devId", devId), UpgradeInfoBean.class, listener);
    }

    public void confirmUpgrade(String devId, int type, Business.ResultListener<Boolean> listener) {
        asyncRequest(params("iot.ota.confirmUpgrade", "devId", devId, "type", type), Boolean.class, listener);
    }
}
