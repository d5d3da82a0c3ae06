/*
 * Mutable holder for one UI description: string fields for phase, type, ui, name and appRnVersion,
 * an rnFind flag, and a config map. Each is exposed through a plain getter and setter pair with no
 * validation or copying.
 */
package com.tuya.smart.security.device.bean;

import java.util.HashMap;
import java.util.Map;

public class UiInfo {
    private String phase;
    private boolean rnFind;
    private String type;
    private String ui;
    private String name;
    /**
     * Starts as an empty HashMap, so getUiConfig returns a non-null map until setUiConfig is given
     * null; the getter hands out this same map, so callers' edits change this object.
     */
    private Map<String, Object> uiConfig = new HashMap<>();
    private String appRnVersion;

    public void setPhase(String phase)
    {
        this.phase = phase;
    }
    public String getPhase()
    {
        return this.phase;
    }
    public void setRnFind(boolean rnFind)
    {
        this.rnFind = rnFind;
    }
    public boolean getRnFind()
    {
        return this.rnFind;
    }
    public void setType(String type)
    {
        this.type = type;
    }
    public String getType()
    {
        return this.type;
    }
    public void setUi(String ui)
    {
        this.ui = ui;
    }
    public String getUi()
    {
        return this.ui;
    }
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Map<String, Object> getUiConfig() {
        return uiConfig;
    }

    /**
     * Stores the given reference as is, replacing the default map; passing null makes getUiConfig
     * return null.
     */
    public void setUiConfig(Map<String, Object> uiConfig) {
        this.uiConfig = uiConfig;
    }

    public String getAppRnVersion() {
        return appRnVersion;
    }

    public void setAppRnVersion(String appRnVersion) {
        this.appRnVersion = appRnVersion;
    }
}
