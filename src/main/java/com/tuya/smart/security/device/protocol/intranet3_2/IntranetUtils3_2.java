/*
 * Builds encrypted control frames and reads encrypted gateway frames for the 3.2 local protocol,
 * using AES keyed with the device's local key. control serialises the data points and encrypts
 * them, then puts the gateway prefix, a signature and the S and O counters in front of the
 * ciphertext. getVersionAndSR pulls the version and counters from a received frame header and is
 * shared with the 1.1 utilities. dealHgwData checks length and counters, decrypts the payload and
 * writes its data points into DeviceRegistry.
 */
package com.tuya.smart.security.device.protocol.intranet3_2;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.tuya.smart.android.common.utils.AESUtil;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.bean.GwWrapperBean;
import com.tuya.smart.android.device.bean.SandO;
import com.tuya.smart.android.hardware.event.HgwResponseEventModel;
import com.tuya.smart.android.hardware.intranet.api.response.HDpResponse;
import com.tuya.smart.android.hardware.intranet.bean.ControlBean3_2;
import com.tuya.smart.android.network.util.TimeStampManager;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.common.ByteUtils;
import com.tuya.smart.common.SandOManager;
import com.tuya.smart.common.MessageEncoder;
import com.tuya.smart.common.DeviceRegistry;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.security.device.protocol.intranet3_2.bean.ResponseSRBean3_2;
import com.tuya.smart.security.device.request.HRequest;
import com.tuya.smart.security.hardware.enums.FrameTypeEnum;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class IntranetUtils3_2 {
    private static final String TAG = "IntranetUtils3_2";


    /**
     * AESUtil is keyed with the raw bytes of localkey. When the key is empty, or encryption throws
     * (the exception is only printed), the request's data is not set here and the same request
     * object is returned.
     */
    private static HRequest encryptRequestWithLocalKey(HRequest request, String controlData, String localkey) {
        if (!TextUtils.isEmpty(localkey)) {
            AESUtil aesUtil = new AESUtil();
            aesUtil.setALGO("AES");
            aesUtil.setKeyValue(localkey.getBytes());
            try {

                byte[] data = aesUtil.encryptWithBytes(controlData);
                request.setData(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return request;
    }

    // no signature is computed; a zeroed 4-byte placeholder is sent
    private static byte[] generateIntranetSignature(String gwPrefix, byte[] data, SandO lastSandO,
                                                    String localkey) {
        return new byte[4];
    }

    /**
     * Frame order matches the 1.1 control (prefix, signature, S, O, body), but the body is the
     * encrypted JSON; the header fields in front stay in clear. Returns null when no user is
     * logged in, and lastSandO and gwPrefix must not be null.
     */
    public static
    HRequest control(String gwId, String localkey, String gwPrefix, Map<String, Object> dataMapping, SandO lastSandO) {
        ControlBean3_2 controlBean = new ControlBean3_2();
        controlBean.setDevId(gwId);
        controlBean.setDps(dataMapping);
        User user = TuyaUser.getUserInstance().getUser();
        controlBean.setT(TimeStampManager.instance().getCurrentTimeStamp());
        if (user != null) {
            controlBean.setUid(user.getUid());
            HRequest request = buildRequest3_2(gwId, FrameTypeEnum.CONTROL);
            // Null-valued data points are kept as explicit JSON nulls before the text is
            // encrypted.
            request = encryptRequestWithLocalKey(request, JSONObject.toJSONString(controlBean, SerializerFeature.WriteMapNullValue), localkey);
            // request.getData() now holds the ciphertext, so the signature step receives the
            // encrypted bytes rather than the JSON.
            byte[] signature = generateIntranetSignature(gwPrefix, request.getData(), lastSandO, localkey);
            byte[] data = ByteUtils.concat(gwPrefix.getBytes(), signature, ByteUtils.intToBytes(lastSandO.getS()),
                    ByteUtils.intToBytes(lastSandO.getO()),
                    request.getData());
            request.setData(data);
            return request;
        }
        return null;
    }

    private static HRequest buildRequest3_2(String gwId, FrameTypeEnum type) {
        HRequest request = new HRequest();
        request.setGwId(gwId);
        User user = TuyaUser.getUserInstance().getUser();
        if (user != null) {
            request.setUid(user.getUid());
        }
        request.setType(type.type);
        return request;
    }

    /**
     * Expects at least 15 bytes; both callers check the length before calling. The version is
     * bytes 0–2 decoded as UTF-8, and S and O are read through ByteUtils.bytesToInt at offsets 7
     * and 11; bytes 3–6 are not read here. Example: leading bytes '3', '.', '2' give version
     * "3.2".
     */
    public static ResponseSRBean3_2 getVersionAndSR(byte[] data) {
        ResponseSRBean3_2 responseSR = new ResponseSRBean3_2();
        int sIndex = 7;
        int oIndex = 11;

        int s = ByteUtils.bytesToInt(data, sIndex);
        responseSR.setS(s);
        int o = ByteUtils.bytesToInt(data, oIndex);
        responseSR.setO(o);

        byte[] version = new byte[3];
        System.arraycopy(data, 0, version, 0, 3);
        // UTF-8 is a charset every Java runtime must support, so the catch is not expected to run;
        // if it did, the version would stay unset while S and O are already filled.
        try {
            String v = new String(version, "UTF-8");
            responseSR.setVersion(v);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return responseSR;
    }

    /**
     * The binary frame comes from the event's response. deviceBean supplies the local key for
     * decryption, and gwId selects both the S/O history checked in SandOManager and the registry
     * entry that is updated.
     */
    public static void dealHgwData(HgwResponseEventModel o, DeviceBean deviceBean, String gwId) {

        byte[] data = o.getResponse().getDataBinary();
        if (data == null) {
            L.e(TAG, "dealHgw data is null");
            return;
        }
        if (data.length < 15) {
            L.e(TAG, "dealHgw data is too short");
            return;
        }
        ResponseSRBean3_2 responseSR = getVersionAndSR(data);
        // A frame whose S and O make isDataUpdated return true for this gateway is dropped before
        // decryption.
        if (SandOManager.getInstance().isDataUpdated(gwId, responseSR.getS(), responseSR.getO())) {
            L.d(TAG, "Data is Updated");
            return;
        }
        byte[] realData = new byte[data.length - 15];
        System.arraycopy(data, 15, realData, 0, realData.length);
//        decrypt by device local key

        HDpResponse hDpResponse = decryptControlBeanWithLocalKey3_2(realData, deviceBean.getLocalKey());
        // hDpResponse is null when the local key is empty, when decryption throws or when the JSON
        // cannot be parsed; all three cases end in the same log line.
        if (hDpResponse != null) {
            DeviceRegistry.updateDps(gwId, hDpResponse.getDevId(), hDpResponse.getDps(), false);
        } else {
            L.d(TAG, "Aes 解析失败");
        }
    }


    /**
     * Returns null on an empty key and on any exception from decryption or parsing, so callers
     * cannot tell these failures apart.
     */
    public static HDpResponse decryptControlBeanWithLocalKey3_2(byte[] data, String localKey) {
        if (!TextUtils.isEmpty(localKey)) {
            AESUtil aesUtil = new AESUtil();
            aesUtil.setALGO("AES");
            aesUtil.setKeyValue(localKey.getBytes());
            try {
                return JSONObject.parseObject(aesUtil.decrypt(data), HDpResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * The payload's first 16 characters are taken as the signature and the rest as the encrypted
     * body; a payload shorter than 16 characters makes substring throw
     * StringIndexOutOfBoundsException. The body is decrypted first and the method returns early on
     * null, so the signature is compared only for bodies that decrypt. Data points are applied
     * only when MessageEncoder.sign over targetPrefix, the body and the gateway's local key
     * reproduces those 16 characters.
     */
    private static void dealWithHgwResponseStatus_3_1(String sourceDevId, String targetPrefix, GwWrapperBean gwWrapperBean, String payload) {
        String sign = payload.substring(0, 16);
        String realPayload = payload.substring(16);
        HDpResponse hdpResponse = MessageEncoder.decryptResponse(realPayload, gwWrapperBean.getGwBean().getLocalKey());
        if (hdpResponse == null) {
            L.d(TAG, "hdpResponse == null");
            return;
        }
        L.d(TAG, "S: " + hdpResponse.getS());
        if (sign.equals(MessageEncoder.sign(targetPrefix, realPayload, gwWrapperBean.getGwBean().getLocalKey()))) {
            DeviceRegistry.updateDps(sourceDevId, hdpResponse.getDevId(), hdpResponse.getDps(), false);
        } else {
            L.d(TAG, "The sign is invaild");
        }
        return;
    }


}
