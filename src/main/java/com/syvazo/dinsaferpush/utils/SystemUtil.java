package com.syvazo.dinsaferpush.utils;

import android.os.Build;

/**
 * Device facts that decide which vendor channel a phone can use.
 */
public class SystemUtil {

    /**
     * Returns Build.BRAND as is, so comparisons must match its exact text.
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
