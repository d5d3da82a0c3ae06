/*
 * Builds the plugin's one Retrofit client and turns each feature request (login, timer tasks,
 * add-on config reads and updates) into a form map for ApiService. Each request method puts its
 * payload in a JSONObject under "json". All of them except login also stamp that payload with a
 * gmtime, add the user token and set a gm flag. The app id from PluginConfig fills the URL path.
 * RequestSignInterceptor later encrypts the json and token fields, and ResponseConverterFactory
 * decodes the replies. init() must run before getApi(), because the constructor reads the domain
 * and the request methods read PluginConfig at call time.
 */
package com.syvazo.plugin.widget.net;

import com.syvazo.plugin.widget.model.AiFollowPluginInfo;
import com.syvazo.plugin.widget.model.ListConfInfo;
import com.syvazo.plugin.widget.model.LoginResponse;
import com.syvazo.plugin.widget.model.OneConfInfo;
import com.syvazo.plugin.widget.model.PluginModel;
import com.syvazo.plugin.widget.model.StringResponseEntry;
import com.syvazo.plugin.widget.model.TimeTaskInfo;
import com.syvazo.plugin.widget.model.TimeTaskModel;
import com.syvazo.plugin.widget.util.Logger;
import com.syvazo.plugin.widget.util.PluginConfig;
import com.syvazo.plugin.widget.util.PluginResUtils;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class ApiClient {
    /**
     * Set once by init(); getApi() returns null until then.
     */
    private static ApiClient instance;

    /**
     * Uses double-checked locking so that concurrent first calls build only one client. Later
     * calls do nothing, so a domain changed in PluginConfig afterwards is not picked up.
     */
    public static void init() {


        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();

                }
            }
        }
    }


    public static ApiClient getApi() {
        return instance;
    }

    private Retrofit retrofit;

    private ApiService apiService;
    private OkHttpClient.Builder clientBuilder;
    /**
     * Key under which getGMTime stores the timestamp inside the json payload.
     */
    public static String timeKey = "gmtime";
    /**
     * Form field that getGM adds with the value 1.
     */
    public static String gmKey = "gm";

    private String domain;
    /**
     * Connect timeout in milliseconds (60 s); the read and write timeouts are set inline below to
     * 20 s each.
     */
    private final int TIMEOUT = 60 * 1000;

    private ApiClient() {
        domain = PluginConfig.getInstance().getDomain();
        // The signing interceptor is attached here, so it sees and rewrites every form body before
        // it is sent.
        clientBuilder =
                new OkHttpClient.Builder()
                        .addInterceptor(new RequestSignInterceptor())

                        .connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                        .writeTimeout(20 * 1000, TimeUnit.MILLISECONDS).readTimeout(20 * 1000, TimeUnit.MILLISECONDS);

        // baseUrl is the domain read at construction. ApiService paths start with a slash, so they
        // resolve from the host root and replace any path part of that domain.
        retrofit = new Retrofit.Builder()
                .client(clientBuilder.build())
                .addConverterFactory(ResponseConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).baseUrl(domain)
                .build();

        apiService = retrofit.create(ApiService.class);

    }


    /**
     * Adds a fresh gmtime to data, then encrypts its JSON text; the interceptor uses this for the
     * json form field.
     */
    public String getRC4StringWithGMTime(JSONObject data) {
        return CryptoUtil.encrypt(getGMTime(data).toString());
    }

    /**
     * Mutates and returns the same object. The value is milliseconds times 1000, so 1,500 ms is
     * stored as 1,500,000. A put that fails is only printed, and data is returned unchanged.
     */
    public JSONObject getGMTime(JSONObject data) {
        try {
            data.put(timeKey, System.currentTimeMillis() * 1000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }


    /**
     * Mutates the passed map in place; the returned reference is that same map.
     */
    public Map<String, Object> getGM(Map<String, Object> map) {
        map.put(gmKey, 1);
        return map;
    }

    /**
     * Unlike the other requests, login adds no gmtime, token or gm here. The interceptor still
     * adds a gmtime inside the encrypted json and appends a gm field.
     */
    public Call<LoginResponse> login(String account, String pwd) {
        Map<String, Object> map = new HashMap<>();
        JSONObject loginJson = new JSONObject();
        try {
            loginJson.put("uid", account);
            loginJson.put("password", pwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", loginJson);

        return apiService.Login(map, PluginConfig.getInstance().getAppId());
    }

    /**
     * The request builders below all follow one shape. They build the json object, stamp it via
     * getGMTime, add the raw token (which the interceptor encrypts), set gm, and call the matching
     * ApiService method.
     */
    public Call<TimeTaskInfo> getTimeTaskInfoCall(String deviceId) {

        Map<String, Object> map = new HashMap<>();
        JSONObject loginJson = new JSONObject();
        try {
            loginJson.put("deviceid", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", getGMTime(loginJson));
        map.put("token", PluginConfig.getInstance().getUserToken());
        map = getGM(map);
        return apiService.getTimeTaskInfoCall(map, PluginConfig.getInstance().getAppId());
    }

    public Call<OneConfInfo> getOneConfCall(String deviceId, String addonTypeS) {
        Map<String, Object> map = new HashMap<>();
        JSONObject loginJson = new JSONObject();
        try {
            loginJson.put("deviceid", deviceId);
            loginJson.put("addontype", addonTypeS);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", getGMTime(loginJson));
        map.put("token", PluginConfig.getInstance().getUserToken());
        map = getGM(map);
        return apiService.getOneConfCall(map, PluginConfig.getInstance().getAppId());
    }

    /**
     * conf holds the nested object's JSON text, so the server receives a string inside the json
     * payload rather than a nested object.
     */
    public Call<StringResponseEntry> modifyAntiInterfere(String deviceId, boolean isOpen, String message) {
        Map<String, Object> map = new HashMap<>();
        JSONObject loginJson = new JSONObject();
        try {
            loginJson.put("deviceid", deviceId);
            loginJson.put("addontype", "ANTINTERER");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("enable", isOpen);
            jsonObject.put("message", message);
            loginJson.put("conf", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", getGMTime(loginJson));
        map.put("token", PluginConfig.getInstance().getUserToken());
        map = getGM(map);
        return apiService.modifyAntiInterfere(map, PluginConfig.getInstance().getAppId());
    }

    public Call<ListConfInfo> getListConfCall(String deviceId, String type) {
        Map<String, Object> map = new HashMap<>();
        JSONObject loginJson = new JSONObject();
        try {
            loginJson.put("deviceid", deviceId);
            loginJson.put("addontype", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", getGMTime(loginJson));
        map.put("token", PluginConfig.getInstance().getUserToken());
        map = getGM(map);
        return apiService.getListConfCall(map, PluginConfig.getInstance().getAppId());
    }

    /**
     * isOpen is sent as-is under "type". Each list entry becomes an enable/id object, and conf
     * again carries the array's JSON text.
     */
    public Call<StringResponseEntry> modifyAiFollow(String deviceId, String isOpen, String addonid, ArrayList<AiFollowPluginInfo> list) {
        Map<String, Object> map = new HashMap<>();
        JSONObject loginJson = new JSONObject();
        try {
            loginJson.put("deviceid", deviceId);
            loginJson.put("addontype", "SMARTFOLLOWING");
            loginJson.put("addonid", addonid);
            loginJson.put("type", isOpen);

            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("enable", list.get(i).isEnable());
                jsonObject.put("id", list.get(i).getId());
                // Entries coded smart_plug are sent without a code. A null code here throws a
                // NullPointerException, which is not caught by the JSONException handler.
                if (!list.get(i).getCode().equals("smart_plug")) {
                    jsonObject.put("code", list.get(i).getCode());
                }
                jsonArray.put(jsonObject);
            }
            loginJson.put("conf", jsonArray.toString());
            Logger.d(getClass().getSimpleName(),"data: "+loginJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", getGMTime(loginJson));
        map.put("token", PluginConfig.getInstance().getUserToken());
        map = getGM(map);
        return apiService.modifyAiFollow(map, PluginConfig.getInstance().getAppId());
    }

    /**
     * Builds the timer's conf object from time fields, a repeat list, and the plugins split by
     * type into smartplug, tuyaplug and tuyabulb arrays. A timer with no repeat days also gets an
     * absolute executeTime in epoch seconds.
     */
    public Call<StringResponseEntry> modifyTimeTask(String deviceId, String addonid, TimeTaskModel model) {
        Map<String, Object> map = new HashMap<>();
        JSONObject loginJson = new JSONObject();
        try {
            loginJson.put("deviceid", deviceId);
            loginJson.put("addontype", "TIMER");
            loginJson.put("addonid", addonid);
            JSONObject currentJson = new JSONObject();
            // The minute goes through addZeroForNum, while the hour further down is sent as plain
            // String.valueOf.
            currentJson.put("minute", PluginResUtils.addZeroForNum(String.valueOf(model.getTimeMin()), 2));
            currentJson.put("name", model.getLabel());
            currentJson.put("color", model.getColorStr());
            currentJson.put("on", model.isOpen());
            // executeTime is computed only when getRepeatCount reports zero repeat days.
            if(PluginResUtils.getRepeatCount(model.getDays()) == 0){
                // The device's raw offset is truncated to whole hours and then converted to
                // seconds, so UTC+8 gives 8 and then 28800. The server offset is treated as hours
                // in the same way. getRawOffset leaves daylight saving out.
                int timeZoneoffset = TimeZone.getDefault().getRawOffset() / 3600000;
                timeZoneoffset = timeZoneoffset * 60 * 60;
                int serverTimeZone = PluginConfig.getInstance().getOffset();
                serverTimeZone = serverTimeZone * 60 * 60;
                long curTime = 0;
                // curTime is the current local minute in epoch seconds, with seconds dropped; it
                // stays 0 if parsing fails.
                String curTimeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(System.currentTimeMillis());
                try {
                    curTime = Timestamp.valueOf(curTimeStr + ":00").getTime() / 1000;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Today's date combined with the task's hour and minute, read as local time; if
                // parsing fails, longTime starts from 0.
                String timeStr = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis()) + " " +  PluginResUtils.addZeroForNum(String.valueOf(model.getTimeHour()), 2) + ":" + PluginResUtils.addZeroForNum(String.valueOf(model.getTimeMin()), 2) + ":00";
                Logger.d(getClass().getSimpleName(), "data: " + timeStr);
                long longTime = 0;
                try {
                    longTime = Timestamp.valueOf(timeStr).getTime() / 1000;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Shifts the local wall time by the device offset minus the server offset. With
                // the device at UTC+8 and a server offset of 0, the result is 28800 s later than
                // the local reading.
                longTime = longTime - serverTimeZone + timeZoneoffset;
                // A time that has already passed today moves to tomorrow. With equal offsets,
                // 09:00 set at 14:30 is below curTime, so 86400 s are added. At most one day is
                // added.
                if (longTime < curTime) {
                    longTime += 86400;
                }
                Logger.d(getClass().getSimpleName(), "long time" + longTime);
                currentJson.put("executeTime", longTime);
            }
            currentJson.put("cmd", model.getCmd());
            JSONArray smartPlugs = new JSONArray();
            JSONArray tuyaplugs = new JSONArray();
            JSONArray tuyabulbs = new JSONArray();
            int smartPlugCount = 0;
            int tuyaplugsCount = 0;
            int tuyabulbsCount = 0;
            // hour is sent as a string; repeat copies the day values in their list order.
            currentJson.put("hour", String.valueOf(model.getTimeHour()));
            JSONArray repeats = new JSONArray();
            for (int i = 0; i < model.getDays().size(); i++) {
                repeats.put(i, model.getDays().get(i));
            }
            currentJson.put("repeat", repeats);

            // Each plugin becomes an on/id/name object. smart_plug entries are renamed to code
            // smartPlug and also get time 0 and a pluginid copy of the id.
            for (int i = 0; i < model.getPlugins().size(); i++) {
                PluginModel jsonObject = model.getPlugins().get(i);
                JSONObject plug = new JSONObject();
                plug.put("on", jsonObject.isEnabel());
                plug.put("id", jsonObject.getId());
                if (!jsonObject.getCode().equals("smart_plug")) {
                    plug.put("code", jsonObject.getCode());
                } else {
                    plug.put("code", "smartPlug");
                    plug.put("time", 0);
                    plug.put("pluginid", jsonObject.getId());
                }
                plug.put("name", jsonObject.getName());
                // Routing reads the code back from plug, so only smart_plug sources land in
                // smartplug. switch goes to tuyaplug and switch_led to tuyabulb; any other code is
                // built but added to no group.
                if (plug.getString("code").equals("smartPlug")) {
                    smartPlugs.put(smartPlugCount, plug);
                    smartPlugCount++;
                } else if (jsonObject.getCode().equals("switch")) {
                    tuyaplugs.put(tuyaplugsCount, plug);
                    tuyaplugsCount++;
                } else if (jsonObject.getCode().equals("switch_led")) {
                    tuyabulbs.put(tuyabulbsCount, plug);
                    tuyabulbsCount++;
                }
            }
            // Empty groups are omitted rather than sent as empty arrays.
            if (smartPlugs.length() > 0) {
                currentJson.put("smartplug", smartPlugs);
            }
            if (tuyaplugs.length() > 0) {
                currentJson.put("tuyaplug", tuyaplugs);
            }
            if (tuyabulbs.length() > 0) {
                currentJson.put("tuyabulb", tuyabulbs);
            }
            loginJson.put("conf", currentJson.toString());
            Logger.d(getClass().getSimpleName(),"data: "+loginJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        map.put("json", getGMTime(loginJson));
        map.put("token", PluginConfig.getInstance().getUserToken());
        map = getGM(map);
        return apiService.modifyTimeTask(map, PluginConfig.getInstance().getAppId());
    }

    /**
     * Deletion needs only the device, the add-on id and the TIMER type, and it goes to the
     * deleteconf endpoint.
     */
    public Call<StringResponseEntry> deleteTimeTask(String deviceId, String addonid) {
        Map<String, Object> map = new HashMap<>();
        JSONObject loginJson = new JSONObject();
        try {
            loginJson.put("deviceid", deviceId);
            loginJson.put("addonid", addonid);
            loginJson.put("addontype", "TIMER");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("json", getGMTime(loginJson));
        map.put("token", PluginConfig.getInstance().getUserToken());
        map = getGM(map);
        return apiService.deleteConf(map, PluginConfig.getInstance().getAppId());
    }
}
