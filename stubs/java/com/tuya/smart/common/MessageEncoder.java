package com.tuya.smart.common;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.AESUtil;
import com.tuya.smart.android.common.utils.Base64;
import com.tuya.smart.android.device.bean.CloudControlBean;
import com.tuya.smart.android.device.bean.PublishBean;
import com.tuya.smart.android.hardware.intranet.api.response.HDpResponse;
import java.nio.charset.StandardCharsets;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** Builds, encrypts and decrypts the JSON control messages sent over MQTT. */
public class MessageEncoder {
    public static PublishBean buildPublishBean(String devId, int t, String pv, int protocol, String data) {
        PublishBean bean = new PublishBean();
        bean.setDevId(devId);
        bean.setT(t);
        bean.setPv(pv);
        bean.setProtocol(protocol);
        bean.setData(data);
        return bean;
    }

    public static PublishBean encryptPublishBean(PublishBean bean, String localKey) {
        bean.setData(encryptToString(bean.getData(), localKey));
        return bean;
    }

    public static CloudControlBean buildCommandBean(int t, int protocol, Object data) {
        CloudControlBean bean = new CloudControlBean();
        bean.setT(t);
        bean.setProtocol(protocol);
        bean.setData(data);
        return bean;
    }

    public static String buildCommandJson(int t, int protocol, Object data) {
        JSONObject json = new JSONObject();
        json.put("t", t);
        json.put("protocol", protocol);
        json.put("data", data);
        return json.toJSONString();
    }

    public static byte[] encryptToBytes(Object bean, String localKey) {
        try {
            AESUtil aes = new AESUtil();
            aes.setKeyValue(localKey.getBytes(StandardCharsets.UTF_8));
            return aes.encryptWithBytes(bean instanceof String ? (String) bean : JSON.toJSONString(bean));
        } catch (Exception e) {
            return null;
        }
    }

    public static String encryptToString(String json, String localKey) {
        byte[] bytes = encryptToBytes(json, localKey);
        return bytes == null ? null : java.util.Base64.getEncoder().encodeToString(bytes);
    }

    public static String decryptToString(byte[] data, String localKey) {
        try {
            AESUtil aes = new AESUtil();
            aes.setKeyValue(localKey.getBytes(StandardCharsets.UTF_8));
            return aes.decrypt(data);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decryptToString(String base64, String localKey) {
        try {
            return decryptToString(java.util.Base64.getDecoder().decode(base64), localKey);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static HDpResponse decryptResponse(String base64, String localKey) {
        String json = decryptToString(base64, localKey);
        return json == null ? null : JSON.parseObject(json, HDpResponse.class);
    }

    public static String sign(String pv, String data, String localKey) {
        return SignUtil.signData(pv, data, localKey);
    }
}
