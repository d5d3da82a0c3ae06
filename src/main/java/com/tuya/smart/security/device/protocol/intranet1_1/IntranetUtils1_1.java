/*
 * Builds outgoing control frames and parses incoming gateway frames for the 1.1 local protocol,
 * whose JSON payload travels unencrypted. control serialises the data points with the current user
 * id and timestamp, then puts the gateway prefix, a signature and the caller's S and O counters in
 * front of the JSON. dealHgwData1_1 reuses the 3.2 header parser to read S and O. It drops frames
 * that SandOManager flags for this gateway and writes the parsed data points into DeviceRegistry.
 */
package com.tuya.smart.security.device.protocol.intranet1_1;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.bean.SandO;
import com.tuya.smart.android.hardware.intranet.api.response.HDpResponse;
import com.tuya.smart.android.hardware.intranet.bean.ControlBean3_2;
import com.tuya.smart.android.network.util.TimeStampManager;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.common.ByteUtils;
import com.tuya.smart.common.SandOManager;
import com.tuya.smart.common.DeviceRegistry;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.security.device.protocol.intranet3_2.IntranetUtils3_2;
import com.tuya.smart.security.device.protocol.intranet3_2.bean.ResponseSRBean3_2;
import com.tuya.smart.security.device.request.HRequest;
import com.tuya.smart.security.hardware.enums.FrameTypeEnum;

import java.util.Map;

public class IntranetUtils1_1 {

    private static final String TAG = "IntranetUtils1_1";


    /**
     * Returns null when no user is logged in, so callers must check the result. Otherwise the
     * frame is the prefix bytes, the signature, S, O and then the JSON, in that order. lastSandO
     * and gwPrefix are dereferenced and must not be null; localkey is only handed to the signature
     * step.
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
            HRequest request = buildRequest1_1(gwId, FrameTypeEnum.CONTROL);
            // WriteMapNullValue keeps map entries whose value is null as explicit JSON nulls, so a
            // data point set to null is still sent instead of being dropped from dps.
            request.setData(JSONObject.toJSONString(controlBean, SerializerFeature.WriteMapNullValue).getBytes());
            // At this point request.getData() still holds only the JSON; the second setData below
            // replaces it with the full frame, so these two steps must stay in this order.
            byte[] signature = generateIntranetSignature(gwPrefix, request.getData(), lastSandO, localkey);
            byte[] temp = ByteUtils.concat(gwPrefix.getBytes(), signature, ByteUtils.intToBytes(lastSandO.getS()), ByteUtils.intToBytes(lastSandO
                        .getO()),
                        request.getData());
            request.setData(temp);
            L.d(TAG, ByteUtils.toHexString(request.getData(), ":"));
            return request;
        }
        return null;
    }


    /**
     * The 15-byte minimum matches what getVersionAndSR reads: the version in bytes 0–2, S at
     * offset 7, O at offset 11 and the payload from 15. A frame of exactly 15 bytes passes with an
     * empty payload.
     */
    public static void dealHgwData1_1(byte[] data, String gwId) {
        if (data == null) {
            L.e(TAG, "dealHgw data is null");
            return;
        }
        if (data.length < 15) {
            L.e(TAG, "dealHgw data is too short");
            return;
        }
        L.d(TAG, "dealHgwData");
        ResponseSRBean3_2 responseSR = IntranetUtils3_2.getVersionAndSR(data);
        // A frame for which isDataUpdated returns true for this gateway's S and O is discarded
        // before its payload is looked at.
        if (SandOManager.getInstance().isDataUpdated(gwId, responseSR.getS(), responseSR.getO())) {
            L.d(TAG, "Data is Updated");
            return;
        }
        // payload follows the 15-byte frame header
        byte[] realData = new byte[data.length - 15];
        System.arraycopy(data, 15, realData, 0, realData.length);
        // The payload is parsed straight as JSON with no decryption step, unlike the 3.2 path; a
        // null result is only logged and the registry is left alone.
        HDpResponse hDpResponse = JSONObject.parseObject(realData, HDpResponse.class);
        if (hDpResponse != null) {
            DeviceRegistry.updateDps(gwId, hDpResponse.getDevId(), hDpResponse.getDps(), false);
        } else {
            L.d(TAG, "json 解析失败");
        }

    }

    // no signature is computed; a zeroed 4-byte placeholder is sent
    private static byte[] generateIntranetSignature(String gwPrefix, byte[] data, SandO lastSandO,
                                                    String localkey) {
        return new byte[4];
    }

    /**
     * Sets the gateway id, the frame type code and, if someone is logged in, the user id; the data
     * is filled in afterwards by control.
     */
    private static HRequest buildRequest1_1(String gwId, FrameTypeEnum frameType) {
        HRequest request = new HRequest();
        request.setGwId(gwId);
        User user = TuyaUser.getUserInstance().getUser();
        if (user != null) {
            request.setUid(user.getUid());
        }
        request.setType(frameType.type);
        return request;
    }
}
