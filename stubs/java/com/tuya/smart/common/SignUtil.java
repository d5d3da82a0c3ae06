package com.tuya.smart.common;

import com.tuya.smart.android.common.utils.MD5Util;
import com.tuya.smart.android.device.bean.PublishBean;
import com.tuya.smart.android.device.bean.SandO;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** Signatures of cloud control messages: MD5 over the data, the version and the local key. */
public class SignUtil {
    public static String signData(String pv, String data, String localKey) {
        if (data == null || localKey == null) return null;
        return MD5Util.md5AsHex("data=" + data + "||pv=" + pv + "||" + localKey).substring(8, 24);
    }

    public static String signPublishBean(PublishBean bean, String localKey) {
        return signData(bean.getPv(), bean.getData(), localKey);
    }

    public static byte[] signWithSandO(SandO so, byte[] data) {
        return Arrays.copyOf(MD5Util.md5(ByteUtils.concat(ByteUtils.intToBytes(so.getS()), ByteUtils.intToBytes(so.getO()), data)), 4);
    }

    public static byte[] signWithSandOAndKey(SandO so, byte[] data, String localKey) {
        return signWithSandO(so, ByteUtils.concat(data, localKey == null ? new byte[0] : localKey.getBytes(StandardCharsets.UTF_8)));
    }
}
