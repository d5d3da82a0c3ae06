package com.tuya.smart.android.common.utils;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class Base64 {
    public static byte[] encodeBase64(byte[] data) {
        return java.util.Base64.getEncoder().encode(data);
    }

    public static byte[] decodeBase64(byte[] data) {
        return java.util.Base64.getDecoder().decode(data);
    }
}
