/*
 * Serializable holder for one door sensor's values: an int icon, name, description, open flag,
 * plug id, siren data, third-party flag, decode id, sub-category and a JSON object. Every setter
 * stores its argument and returns the same instance, so several values can be set in one chained
 * expression. Unset fields read as null, false or 0.
 */
package com.syvazo.model;

import java.io.Serializable;

import org.json.JSONObject;

public class DoorSensorData implements Serializable {
    private int icon;
    private String name;
    private String description;
    /**
     * Two accessor pairs, getIsOpen/setIsOpen and isOpen/setOpen, read and write this one field,
     * so a write through either pair is seen by both getters.
     */
    private boolean isOpen;
    private String plugId;
    private String sirenData;
    /**
     * Read through isThirdpartyData and written through setThirdpartyData; stays false until set.
     */
    private boolean isThirdpartyData;
    private String plugin_item_decode_id;
    private String plugin_item_sub_category;
    /**
     * Held by reference; getAskData returns this same object, so changes made through it show up
     * here.
     */
    private JSONObject askData;
    public int getIcon() {
        return icon;
    }

    /**
     * Returning this allows chaining, e.g. new
     * DoorSensorData().setName(n).setIsOpen(true).setPlugId(id).
     */
    public DoorSensorData setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public String getName() {
        return name;
    }

    public DoorSensorData setName(String name) {
        this.name = name;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public DoorSensorData setDescription(String description) {
        this.description = description;
        return this;
    }

    public boolean getIsOpen() {
        return isOpen;
    }

    public DoorSensorData setIsOpen(boolean open) {
        isOpen = open;
        return this;
    }

    public String getPlugId() {
        return plugId;
    }

    public DoorSensorData setPlugId(String plugId) {
        this.plugId = plugId;
        return this;
    }

    public String getSirenData() {
        return sirenData;
    }

    public DoorSensorData setSirenData(String sirenData) {
        this.sirenData = sirenData;
        return this;
    }

    public boolean isThirdpartyData() {
        return isThirdpartyData;
    }

    public DoorSensorData setThirdpartyData(boolean thirdpartyData) {
        isThirdpartyData = thirdpartyData;
        return this;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public DoorSensorData setOpen(boolean open) {
        isOpen = open;
        return this;
    }

    public String getPlugin_item_decode_id() {
        return plugin_item_decode_id;
    }

    public DoorSensorData setPlugin_item_decode_id(String plugin_item_decode_id) {
        this.plugin_item_decode_id = plugin_item_decode_id;
        return this;
    }

    public String getPlugin_item_sub_category() {
        return plugin_item_sub_category;
    }

    public DoorSensorData setPlugin_item_sub_category(String plugin_item_sub_category) {
        this.plugin_item_sub_category = plugin_item_sub_category;
        return this;
    }

    public JSONObject getAskData() {
        return askData;
    }

    public DoorSensorData setAskData(JSONObject askData) {
        this.askData = askData;
        return this;
    }
}
