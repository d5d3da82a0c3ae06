package com.tuya.smart.common;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.bean.CloudControlDpsBean;
import com.tuya.smart.security.device.mqtt.protocol.MsgProtocol;
import java.nio.charset.StandardCharsets;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** Reads a protocol 1.1 message: the version, then the plain JSON {"protocol", "t", "data"}. */
public class Pv11ProtocolRequest extends MsgProtocol {
    public Pv11ProtocolRequest(DeviceMessage channel) {
        super(channel);
    }

    public void execute(MsgProtocol.MsgProtocolCallback callback) {
        byte[] data = channel.getPayload();
        JSONObject json = JSON.parseObject(new String(data, 3, data.length - 3, StandardCharsets.UTF_8));
        if (json.getIntValue("protocol") == 4) {
            callback.onSuccess(json.getJSONObject("data").toJavaObject(CloudControlDpsBean.class));
        } else {
            callback.onResponse(json.getIntValue("protocol"), json);
        }
    }
}
