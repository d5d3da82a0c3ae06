/*
 * Abstract base for message protocols: it holds the DeviceMessage channel subclasses use and
 * defines a callback for success, error and raw response results.
 */
package com.tuya.smart.security.device.mqtt.protocol;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.common.DeviceMessage;

public abstract class MsgProtocol {
    public interface MsgProtocolCallback {
        void onSuccess(Object result);

        void onError(String errorCode, String errorMessage);

        void onResponse(int what, JSONObject nameValuePairs);
    }

    protected final DeviceMessage channel;

    public MsgProtocol(DeviceMessage channel) {
        this.channel = channel;
    }

}
