/*
 * Handles a cloud message from a mesh gateway device: process() picks a protocol request by the
 * message's protocol version and runs it with an inline callback. Data-point results go through
 * DeviceRegistry, per sub-device for version 2.1 and for the gateway itself for 2.2. Other
 * protocol responses pass through dispatchProtocol, which routes codes 25, 29 and 30 to
 * online-status, raw and batch handlers that post DeviceEventSender events under the gateway's
 * devId. Versions below 2.1 are only logged.
 */
package com.tuya.smart.common;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.Base64;
import com.tuya.smart.android.common.utils.HexUtil;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.android.device.bean.BlueMeshBatchReportBean;
import com.tuya.smart.android.device.bean.CloudControlDpsBean;
import com.tuya.smart.android.device.bean.CloudControlRawBean;
import com.tuya.smart.android.device.event.DeviceEventSender;
import com.tuya.smart.security.device.mqtt.protocol.MsgProtocol;
import com.tuya.smart.security.device.protocol.Protocol_25_DataBean;

import java.util.List;

public class BlueMeshMessage extends DeviceMessage {
    public BlueMeshMessage(String version, String devId, String cid, byte[] payload) {
        super(version, devId, cid, payload);
    }

    @Override
    public void process() {
        // The base DeviceMessage.process() is empty, so this adds no work before the version
        // checks.
        super.process();

        // 2.2 is tested before 2.1, so a version that passes both checks takes the 2.2 path only.
        if (TuyaUtil.checkPvVersion(version, 2.2f)) {

            requestPv22();

        } else if (TuyaUtil.checkPvVersion(version, 2.1f)) {

            requestPv21();

        } else {

            L.d("BlueMeshMessage", "云协议版本：" + version + " App最大支持：" + 2.1f);

        }
    }

    private void requestPv21() {
        // Passes false for the flag that GwMessage fills from the device's local-online state.
        Pv21ProtocolRequest protocolRequest = new Pv21ProtocolRequest(this, false);
        protocolRequest.execute(new MsgProtocol.MsgProtocolCallback() {
            @Override
            public void onSuccess(Object data) {

                // The cast is unchecked, so a success result of another type throws
                // ClassCastException here.
                CloudControlDpsBean dpsBean = (CloudControlDpsBean) data;

                L.d("BlueMeshMessage", JSONObject.toJSONString(dpsBean));

                // The first devId is the gateway this message came from. The sub-device's cid,
                // devId and ctype come from the result bean, and its dps map is re-serialized to a
                // JSON string.
                DeviceRegistry.dispatchSubDeviceDpUpdate(devId, dpsBean.getCid(), dpsBean.getDevId(), dpsBean.getCtype(), JSONObject.toJSONString(dpsBean.getDps()));
            }

            @Override
            public void onResponse(int protocol, JSONObject object) {
                dispatchProtocol(protocol, object);
            }

            // Errors are dropped without logging or any event.
            @Override
            public void onError(String errorCode, String errorMsg) {

            }
        });
    }

    private void processBatchReport(JSONObject jsonObject) {
        JSONArray data = jsonObject.getJSONArray("data");
        String jsonString = data.toJSONString();
        // The array is serialized back to a string and parsed again to get typed
        // BlueMeshBatchReportBean entries.
        List<BlueMeshBatchReportBean> blueMeshBatchReportBeans = JSONObject.parseArray(jsonString, BlueMeshBatchReportBean.class);
        DeviceEventSender.meshBatchDpUpdate(devId, blueMeshBatchReportBeans);
    }

    private void processRawReport(JSONObject jsonObject) {
        CloudControlRawBean rawBean = jsonObject.getObject("data", CloudControlRawBean.class);
        String raw = rawBean.getRaw();
        // The raw field holds Base64 text; listeners receive the decoded bytes, and the hex dump
        // is for the log only.
        byte[] itemValue = Base64.decodeBase64(raw.getBytes());

        L.d("BlueMeshMessage", HexUtil.bytesToHexString(itemValue));

        DeviceEventSender.meshRawReport(devId, itemValue);
    }

    private void processOnLineUpdate(JSONObject jsonObject) {
        Protocol_25_DataBean dataBean = jsonObject.getObject("data", Protocol_25_DataBean.class);

        List<String> offline = dataBean.getOffline();
        List<String> online = dataBean.getOnline();
        DeviceEventSender.meshOnlineStatusUpdate(devId, online, offline);
    }

    private void requestPv22() {
        Pv22ProtocolRequest protocolRequest = new Pv22ProtocolRequest(BlueMeshMessage.this);
        protocolRequest.execute(new MsgProtocol.MsgProtocolCallback() {
            @Override
            public void onSuccess(Object data) {

                CloudControlDpsBean dpsBean = (CloudControlDpsBean) data;

                // Unlike the 2.1 path, the update is applied to the gateway device itself, with
                // its devId passed as both ids.
                DeviceRegistry.dispatchDpUpdate(devId, devId, JSONObject.toJSONString(dpsBean.getDps()), true);

            }

            @Override
            public void onResponse(int protocol, JSONObject object) {
                dispatchProtocol(protocol, object);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {

            }
        });
    }

    private void dispatchProtocol(int protocol, JSONObject object) {
        switch (protocol) {
            case 25:
                processOnLineUpdate(object);
                break;
            case 29:
                processRawReport(object);
                break;
            case 30:
                processBatchReport(object);
                break;
            // Any other protocol code is ignored.
            default:
        }
    }

}
