/*
 * Device helpers for comparing version strings, reading the current Wi-Fi SSID, checking location
 * and Wi-Fi state, and opening the system SMS composer, each working through the given Context.
 */
package com.syvazo.commondata;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class LocationUtils {

    /** -1, 0 or 1 as dotted version a is older than, equal to or newer than b. */
    public static int VersionComparison(String a, String b) {
        // split takes a regex, so the dot is escaped; a null version throws NullPointerException.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // A missing part counts as 0 and each non-digit becomes 0, so "1.2" vs "1.2.0" gives
            // 0, "1.10" vs "1.9" gives 1, and "2a" reads as 20. An empty part such as in "1..2",
            // or a part beyond int range, throws NumberFormatException.
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    public static String getWIFISSID(Context context) {
        WifiInfo info = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        String ssid = info == null ? "" : info.getSSID();
        // getSSID wraps a UTF-8 name in double quotes, so removing them yields the bare name.
        return ssid == null ? "" : ssid.replace("\"", "");
    }

    public static boolean isOpenGPS(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static boolean isWiFi(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static void goSystemSendSmsPage(Context context, String phone, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.putExtra("sms_body", body);
        // NEW_TASK lets a non-Activity context, such as the application context, start the
        // composer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
