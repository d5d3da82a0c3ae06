/*
 * Builds one Retrofit ApiService over an OkHttp client and exposes each endpoint as a method that
 * returns an unstarted Call. Most methods turn their arguments into the form map through
 * form(withToken, key, value, ...), while those taking a JSONObject send it through form(json,
 * withToken) as given. init must run before getApi, and all callers share the single instance.
 */
package com.syvazo.common;

import android.os.Handler;
import android.os.Looper;

import com.syvazo.commondata.ApiKeyStore;
import com.syvazo.config.ProductConfig;
import com.syvazo.http.ApiInterceptor;
import com.syvazo.http.CryptoCodec;
import com.syvazo.http.HttpDnsResolver;
import com.syvazo.http.ResponseConverterFactory;
import com.syvazo.model.AdEntry;
import com.syvazo.model.CheckWifiWorkEntry;
import com.syvazo.model.DeviceTokenEntry;
import com.syvazo.model.DeviceWifiList;
import com.syvazo.model.LoginResponse;
import com.syvazo.model.MultiDataEntry;
import com.syvazo.model.RefreshDeviceWifiList;
import com.syvazo.model.RegisterAccount;
import com.syvazo.model.SimDataEntry;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.module.api.ApiService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * The app cloud's REST calls. Each call puts its arguments into a "json" form field (and the user
 * token into "token"); ApiInterceptor encrypts both, the converter decrypts the answer, and the
 * callbacks run on the main thread.
 */
public class ApiProvider {

    /**
     * volatile so that the double-checked init publishes a fully built instance to other threads.
     */
    private static volatile ApiProvider instance;
    /**
     * Key under which getRC4StringWithGMTime stamps the time; it is public and mutable, so a
     * change affects every later call.
     */
    public static String timeKey = "gmtime";
    private final ApiService apiService;

    private ApiProvider() {
        // ApiInterceptor sees each request before it is sent, and host names are looked up through
        // HttpDnsResolver instead of the system resolver.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ApiInterceptor())
                .dns(new HttpDnsResolver())
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        apiService = new Retrofit.Builder()
                .baseUrl("https://" + ProductConfig.apiHost + "/")
                .client(client)
                .callbackExecutor(mainHandler::post)
                .addConverterFactory(ResponseConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Double-checked locking: the outer check keeps later calls lock-free, and the inner check
     * stops two threads that both saw null from building two clients.
     */
    public static void init() {
        if (instance == null) {
            synchronized (ApiProvider.class) {
                if (instance == null) {
                    instance = new ApiProvider();
                }
            }
        }
    }

    /**
     * Returns null until init has run; SyvaZoApplication.onCreate calls init.
     */
    public static ApiProvider getApi() {
        return instance;
    }

    /**
     * Writes into the caller's object, so reusing it overwrites the stamp. The stored value is the
     * millisecond clock times 1000: 1700000000000 becomes 1700000000000000. The JSON text is then
     * encrypted with CryptoCodec.
     */
    public String getRC4StringWithGMTime(JSONObject data) {
        try {
            data.put(timeKey, System.currentTimeMillis() * 1000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CryptoCodec.encrypt(data.toString());
    }

    /**
     * Reads keyValues as alternating pairs, so form(true, "deviceid", "d1", "eventcount", 5) gives
     * {"deviceid":"d1","eventcount":5}, and a repeated key keeps its last value. Keys must be
     * Strings (otherwise ClassCastException), and an odd count throws
     * ArrayIndexOutOfBoundsException. Per org.json, a null value leaves its key out. A
     * JSONException ends the loop, so the remaining pairs are dropped but the map is still
     * returned.
     */
    private Map<String, Object> form(boolean withToken, Object... keyValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < keyValues.length; i += 2) {
                json.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return form(json, withToken);
    }

    /**
     * The map holds the JSONObject itself, not its text. With no stored token, ApiKeyStore.Str
     * gives an empty string, which is still sent.
     */
    private Map<String, Object> form(JSONObject json, boolean withToken) {
        Map<String, Object> map = new HashMap<>();
        map.put("json", json);
        if (withToken) {
            map.put("token", ApiKeyStore.Str("token"));
        }
        return map;
    }

    public Call<LoginResponse> login(String uid, String password) {
        return apiService.Login(form(false, "uid", uid, "password", password));
    }

    public Call<StringResponseEntry> logout() {
        return apiService.logout(form(true));
    }

    public Call<RegisterAccount> getAutoRegisterAccount(String appId, String os) {
        return apiService.getAutoRegisterAccount(form(false, "appid", appId, "os", os));
    }

    public Call<MultiDataEntry> getMultiDataCall(String deviceId, int eventCount, int messageCount) {
        return apiService.getAllData(form(true, "deviceid", deviceId, "eventcount", eventCount, "messagecount", messageCount));
    }

    public Call<MultiDataEntry> getHomePageCall(String deviceId) {
        return apiService.getHomePageCall(form(true, "deviceid", deviceId));
    }

    public Call<DeviceTokenEntry> getDeviceTokenCall(String deviceId) {
        return apiService.getDeviceToken(form(true, "deviceid", deviceId));
    }

    public Call<StringResponseEntry> getDeviceCmdCall(String uid, String deviceToken, String messageId, String cmd, boolean force) {
        // force is sent as a JSON boolean, and messageId is the id that MessageIds says the ack
        // and result echo back.
        return apiService.getDeviceCmdCall(form(true, "userid", uid, "devtoken", deviceToken, "messageid", messageId, "cmd", cmd, "force", force));
    }

    public Call<StringResponseEntry> getChangeDevicePasswordCall(String uid, String messageId, String deviceToken, String password) {
        // Uses the device command endpoint with the fixed cmd SET_PASSWORD; its parameters come as
        // (uid, messageId, deviceToken, password), in a different order from getDeviceCmdCall.
        return apiService.getDeviceCmdCall(form(true, "userid", uid, "devtoken", deviceToken, "messageid", messageId, "cmd", "SET_PASSWORD", "password", password));
    }

    public Call<StringResponseEntry> getChangeDeviceNameCall(String deviceId, String name) {
        return apiService.getChangeDeviceNameCall(form(true, "deviceid", deviceId, "name", name));
    }

    public Call<SimDataEntry> getSimData(String deviceId) {
        return apiService.getSimData(form(true, "deviceid", deviceId));
    }

    public Call<AdEntry> getAdListCall() {
        return apiService.getAdListCall(form(false));
    }

    public Call<StringResponseEntry> getLogCall(String content) {
        return apiService.getLogCall(form(true, "content", content));
    }

    public Call<StringResponseEntry> getLogCallV2(String content) {
        return apiService.getLogCallV2(form(true, "content", content));
    }

    public Call<StringResponseEntry> getTuyaAccount(String deviceToken, String phone, String password, String countryCode, String tuyaUid) {
        return apiService.getTuyaAccount(form(true, "devtoken", deviceToken, "phone", phone, "password", password, "countrycode", countryCode, "tuyauid", tuyaUid));
    }

    public Call<StringResponseEntry> setTuyaUid(String tuyaUid, String deviceToken) {
        return apiService.setTuyaUid(form(true, "tuyauid", tuyaUid, "devtoken", deviceToken));
    }

    public Call<CheckWifiWorkEntry> getCheckDeviceWifiWorkCall(String deviceWifiToken, String token) {
        // The form is built without the stored token, and then the caller's token is put under
        // "token", so this call sends the given token instead of the saved one.
        Map<String, Object> map = form(false, "devicetoken", deviceWifiToken);
        map.put("token", token);
        return apiService.getCheckDeviceWifiWorkCall(map);
    }

    public Call<StringResponseEntry> getAddDoorBellCall(JSONObject doorBell) {
        return apiService.getAddDoorBellCall(form(doorBell, true));
    }

    public Call<StringResponseEntry> getModifyDoorBellCall(JSONObject doorBell, String deviceToken) {
        try {
            // Adds devtoken to the caller's object in place, so that object still holds the key
            // after the call.
            doorBell.put("devtoken", deviceToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apiService.getModifyDoorBellCall(form(doorBell, true));
    }

    public Call<StringResponseEntry> getAddIPCCall(JSONObject ipc) {
        return apiService.getAddIPCCall(form(ipc, true));
    }

    public Call<StringResponseEntry> getModifyIPCCall(JSONObject ipc) {
        return apiService.modifyXiaoHeiCall(form(ipc, true));
    }

    public Call<StringResponseEntry> getDeleteIPCCall(JSONObject ipc) {
        return apiService.getDeleteIPCCall(form(ipc, true));
    }

    public Call<StringResponseEntry> getDeviceCmdCall(JSONObject command) {
        return apiService.getDeviceCmdCall(form(command, true));
    }

    /**
     * This call and each one below it to the end of the class send no stored token;
     * getRefreshWifiListCall sends no form at all.
     */
    public Call<StringResponseEntry> getCheckDeviceCall(String appId, String ssid, String password) {
        return apiService.getCheckDeviceCall(form(false, "appid", appId, "ssid", ssid, "password", password));
    }

    public Call<StringResponseEntry> getSetDHCPIpCall() {
        return apiService.getSetDHCPIpCall(form(false));
    }

    public Call<StringResponseEntry> getSetStaticIpCall(String ip, String mask, String gateway, String dns) {
        return apiService.getSetStaticIpCall(form(false, "ip", ip, "mask", mask, "gateway", gateway, "dns", dns));
    }

    public Call<DeviceWifiList> getDeviceWifiListCall() {
        return apiService.getDeviceWifiListCall(form(false));
    }

    public Call<RefreshDeviceWifiList> getRefreshWifiListCall() {
        return apiService.getRefreshWifiListCall();
    }

    public Call<StringResponseEntry> verifyMainDevicePasswordOnDevice(String password) {
        return apiService.verifyMainDevicePasswordOnDevice(form(false, "password", password));
    }

    public Call<StringResponseEntry> verifyMainDevicePasswordOnDeviceNotExitAp(String password) {
        return apiService.verifyMainDevicePasswordOnDeviceNotExitAP(form(false, "password", password));
    }
}
