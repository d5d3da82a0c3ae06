/*
 * Checks dotted IPv4 text and converts dp to pixels, rounding to the nearest pixel.
 */
package com.syvazo.commondata;

import android.content.Context;

public class IpUtils {

    /** A dotted IPv4 address: four numbers from 0 to 255. */
    public static boolean isIP(String text) {
        return text != null && text.matches("((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
