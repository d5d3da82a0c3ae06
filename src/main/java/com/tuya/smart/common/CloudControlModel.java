/*
 * Builds device control payloads, encrypts and/or signs them according to the protocol version
 * string pv, and hands the result to the MqttModel singleton for sending. control and
 * controlByVersion choose a path through an if/else chain of checkPvVersion calls, so the first
 * check that passes wins. The paths differ in their frame: a JSON string (sendSignedControl,
 * controlAes) or a byte array carrying SandO values (the Sand paths). controlByVersion keeps one
 * SandO per device in SandOCache and calls SAdd on it before each send. When encryption or signing
 * yields nothing, nothing is sent and a non-null callback gets an error code instead.
 */
package com.tuya.smart.common;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.tuya.smart.android.common.utils.Base64;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.android.device.bean.CloudControlBean;
import com.tuya.smart.android.device.bean.CloudControlRawBean;
import com.tuya.smart.android.device.bean.PublishBean;
import com.tuya.smart.android.device.bean.SandO;
import com.tuya.smart.android.device.bean.SubDevGetDpBean;
import com.tuya.smart.android.device.model.ICloudControlModel;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.android.network.util.TimeStampManager;
import com.tuya.smart.security.device.MqttModel;

import java.util.List;
import java.util.Map;

public class CloudControlModel implements ICloudControlModel {
    @Override
    public void onDestroy() {

    }

    /**
     * Builds a CloudControlBean holding both ids and the dps map, and serialises it with
     * WriteMapNullValue so null map values are kept as JSON nulls. It wraps that JSON in a publish
     * bean with command type 5 and the current timestamp, encrypts the bean with localKey,
     * attaches a signature and sends the bean as JSON.
     */
    public void sendSignedControl(String gwId, String devId, String pv, String localKey, Map<String, Object> dps, IControlCallback callback) {
        CloudControlBean cloudControl = new CloudControlBean();
        cloudControl.setDevId(devId);
        cloudControl.setGwId(gwId);
        cloudControl.setDps(dps);
        PublishBean publishBean = MessageEncoder.buildPublishBean(gwId, TimeStampManager.instance().getCurrentTimeStamp(), pv, 5, JSONObject.toJSONString(cloudControl, SerializerFeature.WriteMapNullValue));
        // Signing has to come after encryption, because the signature is computed over the bean
        // that encryptPublishBean returns.
        publishBean = MessageEncoder.encryptPublishBean(publishBean, localKey);
        String sign = SignUtil.signPublishBean(publishBean, localKey);
        publishBean.setSign(sign);
        sendJsonObject(gwId, publishBean, callback);
    }

    @Override
    public void control(String devId, String pv, String localKey, Map<String, Object> dps, SandO so, IControlCallback callback) {
        JSONObject cloudControl = new JSONObject();
        cloudControl.put("devId", devId);
        cloudControl.put("dps", dps);
        if (TuyaUtil.checkPvVersion(pv, 2.2f)) {
            controlV22Encrypted(devId, cloudControl, pv, localKey, so, callback);
        } else if (TuyaUtil.checkPvVersion(pv, 2.1f)) {
            controlV21(devId, cloudControl, pv, localKey, callback);
        } else if (TuyaUtil.checkPvVersion(pv, 2f)) {
            sendSignedControl(devId, devId, pv, localKey, dps, callback);
        } else if (TuyaUtil.checkPvVersion(pv, 1.1f)) {
            controlV11(devId, cloudControl, pv, localKey, so, callback);
        }
    }


    //no sand
    private void controlV21(String uuid, JSONObject data, String pv, String localKey, IControlCallback controlCallback) {
        // Uses the same command type 5 as control's other branches, but through the AES string
        // frame, with no SandO values.
        controlAes(uuid, data, pv, localKey, 5, controlCallback);
    }

    /**
     * Uses the AES string frame with command type 22. control's 2.0 branch does not reach this
     * method; it goes through sendSignedControl.
     */
    public void controlV20(String uuid, Map<String, Object> data, String pv, String localKey, IControlCallback controlCallback) {
        controlAes(uuid, data, pv, localKey, 22, controlCallback);
    }

    /**
     * This public SandO path uses command type 22. control itself goes through
     * controlV22Encrypted, which differs only in passing 5.
     */
    public void controlV22(String uuid, JSONObject data, String pv, String localKey, SandO so, IControlCallback controlCallback) {

        controlV22Sand(uuid, data, pv, localKey, so, 22, controlCallback);
    }

    private void controlV22Encrypted(String uuid, JSONObject data, String pv, String localKey, SandO so, IControlCallback controlCallback) {
        controlV22Sand(uuid, data, pv, localKey, so, 5, controlCallback);
    }

    private void controlV11(String uuid, JSONObject data, String pv, String localKey, SandO so, IControlCallback controlCallback) {
        controlV11Sand(uuid, data, pv, localKey, so, 5, controlCallback);
    }

    /**
     * Wraps data with the current timestamp and commandWhat into command JSON, encrypts it to a
     * string with localKey, signs pv together with that string, and publishes pv, sign and
     * ciphertext joined with no separators. For example, pv "2.1", signature s and ciphertext c
     * are sent as the single string "2.1"+s+c. An empty ciphertext stops with 11003 and a null
     * signature with 11004; nothing is published in either case.
     */
    private void controlAes(String uuid, Object data, String pv, String localKey, int commandWhat, IControlCallback controlCallback) {
        String cloudControl = MessageEncoder.buildCommandJson(TimeStampManager.instance().getCurrentTimeStamp(), commandWhat, data);
        String aesBytes = MessageEncoder.encryptToString(cloudControl, localKey);

        if (TextUtils.isEmpty(aesBytes)) {
            if (controlCallback != null) {
                controlCallback.onError("11003", "aesBytes==null");
            }
            return;
        }

        String sign = SignUtil.signData(pv, aesBytes, localKey);
        if (sign == null) {
            if (controlCallback != null) {
                controlCallback.onError("11004", "sign==null");
            }
            return;
        }
        String publishJson = pv + sign + aesBytes;
        sendJsonString(uuid, publishJson, controlCallback);

    }

    /**
     * Byte-array counterpart of controlAes. The command bean is encrypted with localKey, but only
     * the SandO goes into signWithSandO, not the key. Each SandO value passes through intToBytes
     * before concatenation, and the frame leaves through publishOutMessage. Errors use the same
     * 11003/11004 codes as the string path.
     */
    private void controlV22Sand(String uuid, Object data, String pv, String localKey, SandO so, int commandWhat, final IControlCallback controlCallback) {
        CloudControlBean cloudControl = MessageEncoder.buildCommandBean(TimeStampManager.instance()
                .getCurrentTimeStamp(), commandWhat, data);
        byte[] aesBytes = MessageEncoder.encryptToBytes(cloudControl, localKey);
        if (aesBytes == null) {
            L.e("CloudControlModel", "control2_2 bytes == null");
            if (controlCallback != null) {
                controlCallback.onError("11003", "aesBytes==null");
            }
            return;
        }
        byte[] sign = SignUtil.signWithSandO(so, aesBytes);
        if (sign == null) {
            L.e("CloudControlModel", "control2_2 sign == null");
            if (controlCallback != null) {
                controlCallback.onError("11004", "sign==null");
            }
            return;
        }
        // frame: protocol version, signature, SandO values, payload
        byte[] bytes = ByteUtils.concat(pv.getBytes(), sign, ByteUtils.intToBytes(so.getS()), ByteUtils.intToBytes(so.getO()), aesBytes);
        publishBytes(uuid, bytes, controlCallback);
    }

    /**
     * Unlike controlV22Sand, the payload here is not encrypted. The command bean is serialised to
     * plain JSON bytes and signed with both the SandO and localKey. The plain bytes then go into a
     * frame with the same layout as the 2.2 path. Its error codes are strings (dp error,
     * sign_error), not the numeric codes used elsewhere.
     */
    private void controlV11Sand(String uuid, Object data, String pv, String localKey, SandO so, int commandWhat, final IControlCallback controlCallback) {
        CloudControlBean cloudControl = MessageEncoder.buildCommandBean(TimeStampManager.instance()
                .getCurrentTimeStamp(), commandWhat, data);
        byte[] dataBytes = JSONObject.toJSONBytes(cloudControl);
        if (dataBytes == null) {
            L.e("CloudControlModel", "control bytes == null");
            if (controlCallback != null) {
                controlCallback.onError("dp error", "dataBytes==null");
            }
            return;
        }
        byte[] sign = SignUtil.signWithSandOAndKey(so, dataBytes, localKey);
        if (sign == null) {
            L.e("CloudControlModel", "control sign == null");
            if (controlCallback != null) {
                controlCallback.onError("sign_error", "sgin==null");
            }
            return;
        }
        byte[] bytes = ByteUtils.concat(pv.getBytes(), sign, ByteUtils.intToBytes(so.getS()), ByteUtils.intToBytes(so.getO()), dataBytes);
        publishBytes(uuid, bytes, controlCallback);
    }

    /**
     * All byte frames built in this class leave through this method, via publishOutMessage.
     */
    public void publishBytes(String uuid, byte[] bytes, IControlCallback controlCallback) {
        MqttModel.getInstance().publishOutMessage(uuid, bytes, controlCallback);
    }


    /**
     * Same arguments as publishBytes, but routes through publishWireMessage; no send path in this
     * class calls it.
     */
    public void publishBytesAlt(String uuid, byte[] bytes, IControlCallback controlCallback) {
        MqttModel.getInstance().publishWireMessage(uuid, bytes, controlCallback);
    }

    /**
     * Uses fastjson's default serialisation, so null fields of the outer bean are omitted. The
     * inner payload in sendSignedControl keeps them.
     */
    private void sendJsonObject(String uuid, Object data, IControlCallback controlCallback) {
        sendJsonString(uuid, JSONObject.toJSONString(data), controlCallback);
    }

    /**
     * All string frames built in this class leave through this method, via sendMessage.
     */
    private void sendJsonString(String uuid, String data, IControlCallback controlCallback) {
        MqttModel.getInstance().sendMessage(uuid, data, controlCallback);
    }

    @Override
    public void remove(String devId) {
        MqttModel.getInstance().unsubscribeDevice(devId);
    }

    /**
     * 移除多个设备mqtt信道
     */
    @Override
    public void remove(String[] devIds) {
        MqttModel.getInstance().unsubscribeDevices(devIds);
    }

    /**
     * 蓝牙mesh控制
     */
    public void controlBlueMesh(String devId, String pv, String localKey, String deviceAssistNo, String cid, int ctype, Map<String, Object> data, IControlCallback controlCallback) {
        L.d("CloudControlModel", "controlBlueMesh");
        // cid and ctype are always set. pcc is added only when deviceAssistNo is non-empty, so an
        // empty value leaves the key out instead of sending an empty string. The object is sent
        // with command type 5 through controlByVersion, which accepts only the 2.2 and 2.1
        // branches.
        JSONObject object = new JSONObject();
        object.put("cid", cid);
        object.put("ctype", ctype);
        if (!TextUtils.isEmpty(deviceAssistNo))
            object.put("pcc", deviceAssistNo);
        object.put("dps", data);

        controlByVersion(devId, pv, localKey, object, 5, controlCallback);
    }

    public void queryDps(String devId, String pv, String localKey, String meshId, List<Integer> dps, IControlCallback controlCallback) {

        // meshId becomes the device id inside the request bean, while devId selects the MQTT
        // target and the cached SandO. The request is sent with command type 24.
        SubDevGetDpBean subDevGetDpBean = new SubDevGetDpBean();
        subDevGetDpBean.setDpId(dps);
        subDevGetDpBean.setDevId(meshId);
        controlByVersion(devId, pv, localKey, subDevGetDpBean, 24, controlCallback);

    }

    public void controlBlueMeshRaw(String devId, String pv, String localKey, byte[] data, IControlCallback controlCallback) {
        L.d("CloudControlModel", "controlBlueMesh");
        CloudControlRawBean rawBean = new CloudControlRawBean();
        // The raw bytes are Base64-encoded into a string before sending with command type 28. The
        // next line writes that whole encoded payload to the debug log.
        rawBean.setRaw(new String(Base64.encodeBase64(data)));
        L.d("CloudControlModel", rawBean.getRaw());
        controlByVersion(devId, pv, localKey, rawBean, 28, controlCallback);
    }

    /**
     * Has two branches where control has four: 2.2 uses the SandO byte frame and 2.1 the AES
     * string frame. Any other pv reports 13005 without sending. Unlike control's 2.2 branch, which
     * takes the SandO from the caller, this method looks up the SandO per devId in SandOCache.
     */
    public void controlByVersion(String devId, String pv, String localKey, Object data, int commandWhat, IControlCallback controlCallback) {
        if (TuyaUtil.checkPvVersion(pv, 2.2f)) {
            SandO so = SandOCache.getInstance().getSandO(devId);
            // The first send to a device creates and caches a new SandO, so later calls for the
            // same devId reuse and update the same object.
            if (so == null) {
                so = new SandO();
                SandOCache.getInstance().putSandO(devId, so);
            }
            // SAdd runs before every send on this path, including the first, so the frame carries
            // the values after the update.
            so.SAdd();
            controlV22Sand(devId, data, pv, localKey, so, commandWhat, controlCallback);
        } else if (TuyaUtil.checkPvVersion(pv, 2.1f)) {
            controlAes(devId, data, pv, localKey, commandWhat, controlCallback);
        } else {
            if (controlCallback != null)
                controlCallback.onError("13005", "协议不支持");
        }

    }
}
