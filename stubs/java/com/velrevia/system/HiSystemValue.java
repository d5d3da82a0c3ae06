// Stand-in for the camera SDK's system values (com.velrevia, not served by any registry).
package com.velrevia.system;

public class HiSystemValue {
    /** Largest coded frame expected for a picture of this width: a full YUV picture of a square frame. */
    public static int Max_getbufsize(int width) {
        return Math.max(width, 320) * Math.max(width, 320) * 3 / 2;
    }
}
