package com.tuya.smart.android.network;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/**
 * Network settings of the SDK. Hosts and ports come from the "iot_sdk_settings" preferences
 * (keys api_url, mqtt_host, mqtt_port, lan_udp_port, lan_tcp_port, ez_port), so a run can point
 * them at this machine.
 */
public class TuyaSmartNetWork {
    public static final String SETTINGS = "iot_sdk_settings";
    public static String mAppId;
    public static String mAppSecret;
    public static boolean mSdk = true;
    private static Context sContext;
    private static OkHttpClient sClient;

    public enum Region { AY, AZ, EU }

    public static void initialize(Context context, String appId, String appSecret) {
        sContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        mAppId = appId;
        mAppSecret = appSecret;
    }

    public static Context getAppContext() {
        return sContext;
    }

    public static SharedPreferences getSettings() {
        return sContext.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
    }

    public static String getApiUrl() {
        return getSettings().getString("api_url", "http://127.0.0.1:8090/api.json");
    }

    public static String[] getMqttUrl() {
        return new String[]{getSettings().getString("mqtt_host", "127.0.0.1")};
    }

    public static int getMqttPort() {
        return getSettings().getInt("mqtt_port", 1883);
    }

    public static int getSetting(String key, int defaultValue) {
        return getSettings().getInt(key, defaultValue);
    }

    public static String getGwApiUrl() {
        return getApiUrl();
    }

    public static String[] getGwMqttUrl() {
        return getMqttUrl();
    }

    public static Region getRegion() {
        return Region.AY;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder().connectTimeout(getSetting("http_timeout_ms", 15000), TimeUnit.MILLISECONDS)
                    .readTimeout(getSetting("http_timeout_ms", 15000), TimeUnit.MILLISECONDS).build();
        }
        return sClient;
    }
}
