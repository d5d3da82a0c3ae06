package com.tuya.smart.android.network;

import android.text.TextUtils;
import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.network.util.TimeStampManager;
import com.tuya.smart.android.user.TuyaSmartUserManager;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.security.network.TuyaApiSignManager;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** One cloud call: its API name, version, post data and whether it needs the user's session. */
public class ApiParams {
    private final String apiName;
    private final String apiVersion;
    private final Map<String, Object> postData = new LinkedHashMap<>();
    private boolean sessionRequire;

    public ApiParams(String apiName, String apiVersion) {
        this.apiName = apiName;
        this.apiVersion = apiVersion;
    }

    public String getApiName() {
        return apiName;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public void putPostData(String key, Object value) {
        postData.put(key, value);
    }

    public Map<String, Object> getPostData() {
        return postData;
    }

    public boolean isSessionRequire() {
        return sessionRequire;
    }

    public void setSessionRequire(boolean sessionRequire) {
        this.sessionRequire = sessionRequire;
    }

    public String getSession() {
        return TuyaSmartUserManager.getInstance().getSession();
    }

    public String getEcode() {
        User user = TuyaSmartUserManager.getInstance().getUser();
        return user == null ? "" : user.getEcode();
    }

    /** The signed form fields of this call. */
    public Map<String, String> getRequestParams() {
        ConcurrentHashMap<String, String> map = new ConcurrentHashMap<>();
        map.put("a", apiName);
        map.put("v", apiVersion);
        map.put("time", String.valueOf(TimeStampManager.instance().getCurrentTimeStamp()));
        map.put("clientId", TuyaSmartNetWork.mAppId);
        map.put("os", "Android");
        map.put("lang", Locale.getDefault().getLanguage());
        if (!postData.isEmpty()) map.put("postData", JSON.toJSONString(postData));
        if (sessionRequire && !TextUtils.isEmpty(getSession())) map.put("sid", getSession());
        ConcurrentHashMap<String, String> signed = new ConcurrentHashMap<>(map);
        map.put("sign", TuyaApiSignManager.generateSignature(signed, this));
        return map;
    }
}
