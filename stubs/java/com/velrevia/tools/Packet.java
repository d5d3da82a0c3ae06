// Stand-in for the camera SDK's byte helpers (com.velrevia, not served by any registry).
package com.velrevia.tools;

import java.nio.charset.StandardCharsets;

public class Packet {
    public static byte[] MallocByte(int size) {
        try {
            return new byte[size];
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /** A C string: the bytes up to the first zero. */
    public static String getString(byte[] data) {
        int n = 0;
        while (n < data.length && data[n] != 0) n++;
        return new String(data, 0, n, StandardCharsets.UTF_8);
    }
}
