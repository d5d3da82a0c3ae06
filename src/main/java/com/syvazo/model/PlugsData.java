/*
 * Serializable record for one plug entry, holding an icon int, name and description, several ids,
 * state flags, a time and a JSONObject. Most setters return this so calls can be chained, e.g. new
 * PlugsData().setName(n).setIcon(i).setEnable(true). askData is transient and travels through
 * custom writeObject and readObject as its JSON text, written after the default fields, so the two
 * methods must keep that order.
 */
package com.syvazo.model;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PlugsData implements Serializable {
    private int icon;
    private String name;
    private String description;
    private String sendid;
    private boolean isOpen;
    /**
     * New instances start with this true. After deserialization the saved value is restored
     * instead, because field initializers do not run for a Serializable class being read back.
     */
    private boolean isLoadingView = true;
    private boolean enable;
    private boolean isCanReadyToArm;

    private boolean isRelay=false;
    public boolean isLoadingView() {
        return isLoadingView;
    }

    /**
     * Together with setSendid, this is one of only two setters that return void, so neither can be
     * part of a chain.
     */
    public void setLoadingView(boolean loadingView) {
        isLoadingView = loadingView;
    }

    public String getSendid() {
        return sendid;
    }

    public void setSendid(String sendid) {
        this.sendid = sendid;
    }

    public int getIcon() {
        return icon;
    }

    public PlugsData setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public String getName() {
        return name;
    }

    public PlugsData setName(String name) {
        this.name = name;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public PlugsData setDescription(String description) {
        this.description = description;
        return this;
    }

    /**
     * Reads the same isOpen field as isOpen(), and setIsOpen and setOpen both write it, so the
     * pairs are interchangeable.
     */
    public boolean getIsOpen() {
        return isOpen;
    }

    public PlugsData setIsOpen(boolean open) {
        isOpen = open;
        return this;
    }


    public String getPlugId() {
        return plugId;
    }

    public PlugsData setPlugId(String plugId) {
        this.plugId = plugId;
        return this;
    }

    public String getSirenData() {
        return sirenData;
    }

    public PlugsData setSirenData(String sirenData) {
        this.sirenData = sirenData;
        return this;
    }

    public boolean isThirdpartyData() {
        return isThirdpartyData;
    }

    public PlugsData setThirdpartyData(boolean thirdpartyData) {
        isThirdpartyData = thirdpartyData;
        return this;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public PlugsData setOpen(boolean open) {
        isOpen = open;
        return this;
    }

    private String plugId;
    private String sirenData;
    private boolean isThirdpartyData;

    public String getPlugin_item_decode_id() {
        return plugin_item_decode_id;
    }

    public PlugsData setPlugin_item_decode_id(String plugin_item_decode_id) {
        this.plugin_item_decode_id = plugin_item_decode_id;
        return this;
    }

    public String getPlugin_item_sub_category() {
        return plugin_item_sub_category;
    }

    public PlugsData setPlugin_item_sub_category(String plugin_item_sub_category) {
        this.plugin_item_sub_category = plugin_item_sub_category;
        return this;
    }

    private String plugin_item_decode_id;

    private String plugin_item_sub_category;

    /**
     * JSONObject is not Serializable, so askData is written and read as its JSON text by
     * writeObject and readObject.
     */
    private transient JSONObject askData;

    public JSONObject getAskData() {
        return askData;
    }

    public PlugsData setAskData(JSONObject askData) {
        this.askData = askData;
        return this;
    }

    /**
     * Writes the non-transient fields first, then askData as its JSON string, or null when unset.
     * readObject reads back in this exact order, so adding another write between these two calls
     * without a matching read breaks deserialization. For example, askData {"a":1} is stored as
     * the string {"a":1}.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(askData == null ? null : askData.toString());
    }

    /**
     * Restores the default fields, then the string written by writeObject. A null string gives a
     * null askData, and any other text is parsed into a new JSONObject, so the restored object is
     * a different instance from the one written. Text that fails to parse becomes an
     * InvalidObjectException carrying the parser's message.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Throws ClassCastException if the stream holds anything other than a String or null at
        // this position.
        String json = (String) in.readObject();
        try {
            askData = json == null ? null : new JSONObject(json);
        } catch (JSONException e) {
            throw new InvalidObjectException(e.getMessage());
        }
    }

    /**
     * Defaults to 0 when never set. The unit is whatever the caller passes to setTime.
     */
    private long time = 0l;

    public long getTime() {
        return time;
    }

    public PlugsData setTime(long time) {
        this.time = time;
        return this;
    }

    public boolean isEnable() {
        return enable;
    }

    public PlugsData setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public boolean isCanReadyToArm() {
        return isCanReadyToArm;
    }

    /**
     * Like the other chaining setters, this returns this, so the flag can be set within a
     * builder-style chain.
     */
    public PlugsData setCanReadyToArm(boolean canReadyToArm) {
        isCanReadyToArm = canReadyToArm;
        return this;
    }

    public boolean isRelay() {
        return isRelay;
    }

    public PlugsData setRelay(boolean relay) {
        isRelay = relay;
        return this;
    }
}
