/*
 * Handles a cloud message for a gateway device: process() selects a protocol request by version,
 * checking 2.2, then 2.1, then 1.1, and hands this object to it as the callback. Data-point
 * results are applied to the device through DeviceRegistry. Protocol responses 23 and 43 become
 * DeviceEventSender notifications, and any other code is only logged. Versions below 1.1 are
 * logged and dropped.
 */
package com.tuya.smart.common;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.android.device.TuyaSmartDevice;
import com.tuya.smart.android.device.bean.CloudControlDpsBean;
import com.tuya.smart.android.device.bean.PublishQueryBean2_1;
import com.tuya.smart.android.device.event.DeviceEventSender;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.security.device.mqtt.protocol.MsgProtocol;

public class GwMessage extends DeviceMessage implements MsgProtocol.MsgProtocolCallback {

    public GwMessage(String version, String devId, String cid, byte[] payload) {
        super(version, devId, cid, payload);
    }

    @Override
    public void process() {
        // Looked up for every version, but only the 2.1 request uses it.
        DeviceBean devBean = TuyaSmartDevice.getInstance().getDev(devId);

        if (TuyaUtil.checkPvVersion(version, 2.2f)) {

            //PV2.2
            L.d("GWMessage ggg", "pv_2_2");
            requestPv22();

        } else if (TuyaUtil.checkPvVersion(version, 2.1f)) {

            //PV2.1
            L.d("GWMessage ggg", "pv_2_1");
            // The device is looked up from the cache; a missing device counts as not locally
            // online.
            requestPv21(devBean);

        } else if (TuyaUtil.checkPvVersion(version, 1.1f)) {

            //PV1.1
            requestPv11();

        } else {
            L.d("GWMessage ggg", "云协议版本：" + version + " App最大支持：" + 1.1f);
        }
    }

    private void requestPv11() {
        //PV1.1
        Pv11ProtocolRequest protocolRequest = new Pv11ProtocolRequest(this);
        protocolRequest.execute(this);
    }

    private void requestPv22() {
        Pv22ProtocolRequest protocolRequest = new Pv22ProtocolRequest(this);
        protocolRequest.execute(this);
    }

    private void requestPv21(DeviceBean devBean) {
        Pv21ProtocolRequest protocolRequest = new Pv21ProtocolRequest(this, devBean != null && devBean.getIsLocalOnline());
        protocolRequest.execute(this);
    }

    @Override
    public void onSuccess(Object data) {
        // Only CloudControlDpsBean results are sent on; any other result type is dropped.
        if (data instanceof CloudControlDpsBean) {

            CloudControlDpsBean dpsBean = (CloudControlDpsBean) data;

            // The device's own devId is passed as both ids, and its dps map is sent on as a JSON
            // string.
            DeviceRegistry.dispatchDpUpdate(devId, devId, JSONObject.toJSONString(dpsBean.getDps()), true);
        }
    }

    @Override
    public void onResponse(int protocol, JSONObject object) {

        L.e("GWMessage ggg", "protocol :" + protocol + "   onSuccessWithProtocol:" + object.toString());

        switch (protocol) {
            case 23:
                // The whole response is mapped to PublishQueryBean2_1, but only its data part is
                // re-serialized and broadcast, without the devId.
                PublishQueryBean2_1 queryBean2_1 = JSONObject.toJavaObject(object, PublishQueryBean2_1.class);

                L.e("GWMessage ggg", "onSuccessWithProtocol2:" + queryBean2_1.getData());

                DeviceEventSender.dataRecieveNotify(JSONObject.toJSONString(queryBean2_1.getData()));
                break;

            case 43:

                // Code 43 expects a data object holding etype and edata, plus a top-level t. A
                // missing t stays null and is passed on as null; a missing data object makes the
                // getString calls below throw NullPointerException.
                JSONObject data = object.getJSONObject("data");
                Integer t = object.getInteger("t");
                String etype = data.getString("etype");
                String edata = data.getString("edata");

                DeviceEventSender.devPushNotify(devId, t, etype, edata);
                break;
        }

    }

    /**
     * Request errors are ignored for every protocol version.
     */
    @Override
    public void onError(String errorCode, String errorMsg) {

    }
}
