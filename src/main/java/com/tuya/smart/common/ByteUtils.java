/*
 * Byte helpers for binary payloads: big-endian int conversion, array joining and hex formatting.
 */
package com.tuya.smart.common;

import android.text.TextUtils;

import java.util.Formatter;

public class ByteUtils {

    /**
     * Big-endian, so the most significant byte comes first: 0x01020304 becomes {1, 2, 3, 4}.
     */
    public static byte[] intToBytes(int value) {
        return new byte[]{
                (byte) ((value >> 24) & 0xFF),
                (byte) ((value >> 16) & 0xFF),
                (byte) ((value >> 8) & 0xFF),
                (byte) (value & 0xFF)};
    }

    /**
     * Reverse of intToBytes, reading four bytes from startPos. Masking each byte with 0xFF stops
     * negative bytes from sign-extending. Needs at least startPos + 4 bytes, or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public static int bytesToInt(byte[] bytes, int startPos) {
        int value = 0;
        value |= (bytes[startPos] & 0xFF) << 24;
        value |= (bytes[startPos + 1] & 0xFF) << 16;
        value |= (bytes[startPos + 2] & 0xFF) << 8;
        value |= (bytes[startPos + 3] & 0xFF);
        return value;
    }

    /**
     * Both passes skip null arrays, so concat(a, null, b) gives a followed by b; with no non-null
     * arrays the result is empty.
     */
    public static byte[] concat(byte[]... arrays) {
        int total = 0;

        for (byte[] array : arrays) {
            if (array != null) {
                total += array.length;
            }
        }
        byte[] result = new byte[total];
        int pos = 0;

        for (byte[] array : arrays) {
            if (array != null) {
                System.arraycopy(array, 0, result, pos, array.length);
                pos += array.length;
            }
        }

        return result;
    }

    /**
     * Uppercase two-digit hex per byte with the separator between them, e.g. {0x0A, (byte) 0xFF}
     * with ":" gives "0A:FF". Null or empty input gives "", and an empty separator joins the
     * digits directly.
     */
    public static String toHexString(byte[] items, String separator) {
        if (items == null || items.length == 0) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();
        Formatter formatter = new Formatter(stringBuilder);
        formatter.format("%02X", items[0]);
        for (int i = 1; i < items.length; i++) {
            if (!TextUtils.isEmpty(separator)) {
                stringBuilder.append(separator);
            }
            formatter.format("%02X", items[i]);
        }
        formatter.flush();
        formatter.close();

        return stringBuilder.toString();
    }
}
