/*
 * A serializable record of one plugin's id, code, name, enable flag and on flag, with setters that
 * return this for chaining. code starts as "smart_plug" unless the three-argument constructor or
 * setCode replaces it.
 */
package com.syvazo.plugin.widget.model;

import java.io.Serializable;

public class AiFollowPluginInfo implements Serializable {
    private String id;
    private String code = "smart_plug";
    private String name;
    private boolean enable;
    private boolean isOn;

    public AiFollowPluginInfo() {
    }

    public AiFollowPluginInfo(String id) {
        this.id = id;
    }

    public AiFollowPluginInfo(boolean enable, String id, String code) {
        this.enable = enable;
        this.id = id;
        this.code = code;
    }

    public boolean isEnable() {
        return enable;
    }

    public AiFollowPluginInfo setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public String getId() {
        return id;
    }

    public AiFollowPluginInfo setId(String id) {
        this.id = id;
        return this;
    }

    public String getCode() {
        return code;
    }

    public AiFollowPluginInfo setCode(String code) {
        this.code = code;
        return this;
    }

    public String getName() {
        return name;
    }

    public AiFollowPluginInfo setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Casts without a type check and compares ids, so it throws for a null argument, an argument
     * of another class, or a null id here. hashCode keeps Object's default.
     */
    @Override
    public boolean equals(Object obj) {
        AiFollowPluginInfo info = (AiFollowPluginInfo) obj;
        return id.equals(info.id);
    }

    public boolean isOn() {
        return isOn;
    }

    public AiFollowPluginInfo setOn(boolean on) {
        isOn = on;
        return this;
    }
}
