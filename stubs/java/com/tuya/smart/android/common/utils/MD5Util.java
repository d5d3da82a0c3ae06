package com.tuya.smart.android.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class MD5Util {
    public static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String md5AsBase64(String text) {
        return text == null ? "" : java.util.Base64.getEncoder().encodeToString(md5(text.getBytes(StandardCharsets.UTF_8)));
    }

    public static String md5AsHex(String text) {
        return HexUtil.bytesToHexString(md5(text.getBytes(StandardCharsets.UTF_8)));
    }
}
