package com.tuya.smart.android.device.business;

import com.tuya.smart.android.device.api.response.DpResp;
import com.tuya.smart.android.device.bean.HardwareUpgradeBean;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.common.ResultListener;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
/** Cloud calls of the gw part; the API names are this SDK stand-in's own. */
public class GwBusiness extends Business {

    public void getUpgradeInfo2(String mGwId, String mDevId, Business.ResultListener<HardwareUpgradeBean> listener) {
        ApiParams params = new ApiParams("iot.gw.getUpgradeInfo2", "1.0");
        params.putPostData("mGwId", mGwId);
        params.putPostData("mDevId", mDevId);
        params.setSessionRequire(true);
        asyncRequest(params, HardwareUpgradeBean.class, listener);
    }

    public void getUpgradeInfo(String mGwId, String mDevId, Business.ResultListener<UpgradeInfoBean> listener) {
        ApiParams params = new ApiParams("iot.gw.getUpgradeInfo", "1.0");
        params.putPostData("mGwId", mGwId);
        params.putPostData("mDevId", mDevId);
        params.setSessionRequire(true);
        asyncRequest(params, UpgradeInfoBean.class, listener);
    }

    public void confirmDeviceUpgrade(String mGwId, String mDevId, Business.ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("iot.gw.confirmDeviceUpgrade", "1.0");
        params.putPostData("mGwId", mGwId);
        params.putPostData("mDevId", mDevId);
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }

    public void confirmUpgrade(String mGwId, String mDevId, Business.ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("iot.gw.confirmUpgrade", "1.0");
        params.putPostData("mGwId", mGwId);
        params.putPostData("mDevId", mDevId);
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }

    public void confirmGWUpgrade(String mGwId, Business.ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("iot.gw.confirmGWUpgrade", "1.0");
        params.putPostData("mGwId", mGwId);
        params.setSessionRequire(true);
        asyncRequest(params, Boolean.class, listener);
    }

    public void queryDp(String devId, String dp, Business.ResultListener<DpResp> listener) {
        ApiParams params = new ApiParams("iot.gw.queryDp", "1.0");
        params.putPostData("devId", devId);
        params.putPostData("dp", dp);
        params.setSessionRequire(true);
        asyncRequest(params, DpResp.class, listener);
    }
}
