/*
 * Holds process-wide plugin settings in one shared instance that is created on first use: device
 * lists for three device kinds, server and user values, the language maps that Translator reads,
 * and a widget configuration. The widget configuration is built on the first request, either
 * parsed from a JSON asset with Gson or defaulted. It stays cached until setWidgetConfig replaces
 * it.
 */
package com.syvazo.plugin.widget.util;

import android.content.Context;
import android.text.TextUtils;

import com.syvazo.plugin.widget.WidgetConfig;
import com.syvazo.plugin.widget.model.SmartPlugInfo;
import com.syvazo.plugin.widget.model.TuyaBlubInfo;
import com.syvazo.plugin.widget.model.TuyaPlugInfo;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PluginConfig {
    /**
     * Created on the first getInstance call and kept afterwards; Translator and PluginResUtils
     * read their settings through it.
     */
    private static PluginConfig instance;

    /**
     * The device lists start empty rather than null, so lookups in PluginResUtils.getName work
     * before any setter runs. The setters replace the list reference rather than filling the
     * existing list.
     */
    private List<SmartPlugInfo> smart_plug = new ArrayList<>();
    private List<TuyaPlugInfo> tuyaPlugList = new ArrayList<>();
    private List<TuyaBlubInfo> tuyaBlubList = new ArrayList<>();
    private String domain;
    private int offset;
    /**
     * The token and device id start as empty strings, while the other text fields start as null.
     */
    private String userToken = "";
    private String deviceId ="";
    private String appId;
    private String ip;
    private String configAssetsFileName;
    /**
     * Translator reads the current map first and falls back to the default map; a null current map
     * sends it straight to the default map.
     */
    private Map<String, String> currentLangMap;
    private Map<String, String> defaultLangMap;
    private Map<String, String> currentSystemLangsMap;
    private WidgetConfig widgetConfig;

    public static PluginConfig getInstance() {
        if (instance == null) {
            instance = new PluginConfig();
        }
        return instance;
    }

    public List<SmartPlugInfo> getSmart_plug() {
        return smart_plug;
    }

    public void setSmart_plug(List<SmartPlugInfo> smart_plug) {
        this.smart_plug = smart_plug;
    }

    public List<TuyaPlugInfo> getTuya_plug() {
        return tuyaPlugList;
    }

    public void setTuya_plug(List<TuyaPlugInfo> tuya_plug) {
        this.tuyaPlugList = tuya_plug;
    }

    public List<TuyaBlubInfo> getTuya_blub() {
        return tuyaBlubList;
    }

    public void setTuya_blub(List<TuyaBlubInfo> tuya_blub) {
        this.tuyaBlubList = tuya_blub;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public Map<String, String> getCurrentLangMap() {
        return currentLangMap;
    }

    public void setCurrentLangMap(Map<String, String> currentLangMap) {
        this.currentLangMap = currentLangMap;
    }

    public Map<String, String> getCurrentSystemLangsMap() {
        return currentSystemLangsMap;
    }

    public void setCurrentSystemLangsMap(Map<String, String> currentSystemLangsMap) {
        this.currentSystemLangsMap = currentSystemLangsMap;
    }

    public Map<String, String> getDefaultLangMap() {
        return defaultLangMap;
    }

    public void setDefaultLangMap(Map<String, String> defaultLangMap) {
        this.defaultLangMap = defaultLangMap;
    }

    public void setConfigAssetsFileName(String configAssetsFileName) {
        this.configAssetsFileName = configAssetsFileName;
    }

    public void setWidgetConfig(WidgetConfig config) {
        this.widgetConfig = config;
    }

    /**
     * Returns the cached configuration. When none is cached, it loads the asset if a config file
     * name was set, and otherwise caches a new default WidgetConfig. If loading fails, the field
     * stays null, so this call returns null and the next call tries again.
     */
    public WidgetConfig getWidgetConfig(Context context) {
        if (widgetConfig == null) {
            if (!TextUtils.isEmpty(configAssetsFileName)) {
                loadWidgetConfig(context);
            } else {
                widgetConfig = new WidgetConfig();
            }
        }
        return widgetConfig;
    }

    private void loadWidgetConfig(Context context) {
        InputStream inputStream = null;
        try {
            // The asset opened is widgetConfig.json; configAssetsFileName only decides whether
            // loading is attempted.
            inputStream = context.getResources().getAssets().open("widgetConfig.json");
            // Sizes the buffer from available() and reads once, then decodes the bytes with the
            // platform default charset.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);

            widgetConfig = new Gson().fromJson(new String(buffer), WidgetConfig.class);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
}
