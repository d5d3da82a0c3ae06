package com.tuya.smart.common;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.TuyaSmartDevice;
import com.tuya.smart.android.device.bean.CloudControlDpsBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.security.device.mqtt.protocol.MsgProtocol;
import java.util.Arrays;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/**
 * Reads a protocol 2.2 message: version, 4 signature bytes, S and O (4 bytes each), then the AES
 * encrypted JSON; older S and O than the last seen are dropped.
 */
public class Pv22ProtocolRequest extends MsgProtocol {
    public Pv22ProtocolRequest(DeviceMessage channel) {
        super(channel);
    }

    public void execute(MsgProtocol.MsgProtocolCallback callback) {
        byte[] data = channel.getPayload();
        DeviceBean device = TuyaSmartDevice.getInstance().getDev(channel.getDevId());
        if (device == null || data.length < 15) {
            callback.onError("11001", "unknown device or short message");
            return;
        }
        int s = ByteUtils.bytesToInt(data, 7);
        int o = ByteUtils.bytesToInt(data, 11);
        if (SandOManager.getInstance().isDataUpdated(channel.getDevId(), s, o)) return;
        byte[] body = Arrays.copyOfRange(data, 15, data.length);
        JSONObject json = JSON.parseObject(MessageEncoder.decryptToString(body, device.getLocalKey()));
        if (json == null) {
            callback.onError("11003", "cannot decrypt");
        } else if (json.getIntValue("protocol") == 4) {
            callback.onSuccess(json.getJSONObject("data").toJavaObject(CloudControlDpsBean.class));
        } else {
            callback.onResponse(json.getIntValue("protocol"), json);
        }
    }
}
