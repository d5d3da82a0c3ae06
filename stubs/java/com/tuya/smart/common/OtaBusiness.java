package com.tuya.smart.common;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.android.network.Business;
import java.util.ArrayList;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
/** Cloud calls of the ota part; the API names are this SDK stand-in's own. */
public class OtaBusiness extends Business {

    public void getUpgradeInfos(String devId, Business.ResultListener<ArrayList<UpgradeInfoBean>> listener) {
        ApiParams params = new ApiParams("iot.ota.getUpgradeInfos", "1.0");
        params.putPostData("devId", devId);
        params.setSessionRequire(true);
        asyncArrayList(params, UpgradeInfoBean.class, listener);
    }

    public void confirmUpgrade(String devId, int type, Business.ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("iot.ota.confirmUpgrade", "1.0");
        params.putPostData("devId", devId);
        params.putPostData("type", type);
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }
}
