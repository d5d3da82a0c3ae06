package com.tuya.smart.common;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.TuyaSmartDevice;
import com.tuya.smart.android.device.bean.CloudControlDpsBean;
import com.tuya.smart.sdk.TuyaBlueMesh;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.security.device.mqtt.protocol.MsgProtocol;
import java.nio.charset.StandardCharsets;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/**
 * Reads a protocol 2.1 message: version, a 16 character signature, then base64 of the AES
 * encrypted JSON {"protocol", "t", "data"}. Protocol 4 is a data point report.
 */
public class Pv21ProtocolRequest extends MsgProtocol {
    private final boolean localOnline;

    public Pv21ProtocolRequest(DeviceMessage channel, boolean localOnline) {
        super(channel);
        this.localOnline = localOnline;
    }

    public void execute(MsgProtocol.MsgProtocolCallback callback) {
        String text = new String(channel.getPayload(), StandardCharsets.UTF_8);
        DeviceBean device = TuyaSmartDevice.getInstance().getDev(channel.getDevId());
        BlueMeshBean mesh = TuyaBlueMesh.getMeshInstance().getBlueMeshBean(channel.getDevId());
        String localKey = device != null ? device.getLocalKey() : mesh != null ? mesh.getLocalKey() : null;
        if (localKey == null || text.length() < 19) {
            callback.onError("11001", "unknown device or short message");
            return;
        }
        String version = text.substring(0, 3);
        String sign = text.substring(3, 19);
        String body = text.substring(19);
        if (!sign.equals(SignUtil.signData(version, body, localKey))) {
            callback.onError("11002", "bad signature");
            return;
        }
        JSONObject json = JSON.parseObject(MessageEncoder.decryptToString(body, localKey));
        if (json == null) {
            callback.onError("11003", "cannot decrypt");
        } else if (json.getIntValue("protocol") == 4) {
            callback.onSuccess(json.getJSONObject("data").toJavaObject(CloudControlDpsBean.class));
        } else {
            callback.onResponse(json.getIntValue("protocol"), json);
        }
    }
}
