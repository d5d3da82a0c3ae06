package com.tuya.smart.android.device.business;

import com.tuya.smart.android.device.api.response.DpResp;
import com.tuya.smart.android.device.bean.HardwareUpgradeBean;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.network.Business;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** Cloud calls of the gw part; the API names are this SDK stand-in's own. */
public class GwBusiness extends Business {

    public void getUpgradeInfo2(String mGwId, String mDevId, Business.ResultListener<HardwareUpgradeBean> listener) {
        asyncRequest(params("iot.gw.getUpgradeInfo2", "mGwId", mGwId, "mDevId", mDevId), HardwareUpgradeBean.class, listener);
    }

    public void getUpgradeInfo(String mGwId, String mDevId, Business.ResultListener<UpgradeInfoBean> listener) {
        asyncRequest(params("iot.gw.getUpgradeInfo", "mGwId", mGwId, "mDevId", mDevId), UpgradeInfoBean.class, listener);
    }

    public void confirmDeviceUpgrade(String mGwId, String mDevId, Business.ResultListener<Boolean> listener) {
        asyncRequest(params("iot.gw.confirmDeviceUpgrade", "mGwId", mGwId, "mDevId", mDevId), Boolean.class, listener);
    }

    public void confirmUpgrade(String mGwId, String mDevId, Business.ResultListener<Boolean> listener) {
        asyncRequest(params("iot.gw.confirmUpgrade", "mGwId", mGwId, "mDevId", mDevId), Boolean.class, listener);
    }

    public void confirmGWUpgrade(String mGwId, Business.ResultListener<Boolean> listener) {
        asyncRequest(params("iot.gw.confirmGWUpgrade", "mGwId", mGwId), Boolean.class, listener);
    }

    public void queryDp(String devId, String dp, Business.ResultListener<DpResp> listener) {
        asyncRequest(params("iot.gw.queryDp", "devId", devId, "dp", dp), DpResp.class, listener);
    }
}
