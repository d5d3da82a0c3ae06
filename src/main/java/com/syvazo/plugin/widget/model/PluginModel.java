/*
 * Serializable data for one plugin: an on flag, name, icon resource id, id, code and an enabled
 * flag, with setters that return this for chaining. Equality and hashCode both use only id, so two
 * models with the same id match in lists and sets whatever their other fields hold. code starts
 * empty rather than null.
 */
package com.syvazo.plugin.widget.model;

import java.io.Serializable;

public class PluginModel implements Serializable {
    private boolean isOn;
    private String name;
    private int resId;
    private String id;
    private String code="";
    private boolean isEnabel;

    /**
     * This constructor leaves id null, so such a model equals only itself.
     */
    public PluginModel(int resId,String name){
        this.name=name;
        this.resId=resId;
    }

    /**
     * A model built with only an id equals any model with that id, so it can be passed to
     * contains, indexOf or remove to find the full one.
     */
    public PluginModel(String id) {
        this.id = id;
    }

    public PluginModel(boolean isOn, String name, String code, String id) {
        this.isOn = isOn;
        this.name = name;
        this.code = code;
        this.id = id;
    }

    public int getResId() {
        return resId;
    }

    public PluginModel setResId(int resId) {
        this.resId = resId;
        return this;
    }

    public String getId() {
        return id;
    }

    public PluginModel setId(String id) {
        this.id = id;
        return this;
    }

    public String getCode() {
        return code;
    }

    public PluginModel setCode(String code) {
        this.code = code;
        return this;
    }

    public boolean isOn() {
        return isOn;
    }

    public PluginModel setOn(boolean on) {
        isOn = on;
        return this;
    }

    public String getName() {
        return name;
    }

    public PluginModel setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is by id only; other types, and a null id, are unequal.
        return this == obj || obj instanceof PluginModel && id != null && id.equals(((PluginModel) obj).id);
    }

    /**
     * Consistent with equals: equal ids hash alike, and every model with a null id hashes to 0.
     */
    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    public boolean isEnabel() {
        return isEnabel;
    }

    public PluginModel setEnabel(boolean enabel) {
        isEnabel = enabel;
        return this;
    }
}
