/*
 * A mutable holder for the values that describe one plug, filled through chained setters.
 * newInstance() returns a fresh object, and each setter returns that same object, so a caller can
 * write newInstance().setUid(a).setPlugid(b). There is no build step and no validation: the object
 * itself is what gets passed on, and any field left unset stays null, or false for isOffical.
 */
package com.syvazo.model;

public class AddPlugsBuilder {
    /**
     * The fields are package-private rather than private, so other classes in com.syvazo.model can
     * read or write them directly without going through the setters.
     */
    String uid;
    String plugid;
    String messageid;
    String deviceToken;
    String plugName;
    String decodeid;
    String ipcData;
    String sirenSetting;
    /**
     * Defaults to false until setOffical is called.
     */
    boolean isOffical;
    String sType;

    /**
     * A static factory with the same effect as calling the constructor; every call returns a
     * separate instance with no shared state.
     */
    public static AddPlugsBuilder newInstance() {
        return new AddPlugsBuilder();
    }

    public String getUid() {
        return uid;
    }

    /**
     * Each setter writes one field and returns this, which is what allows calls to be chained.
     */
    public AddPlugsBuilder setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public String getPlugid() {
        return plugid;
    }

    public AddPlugsBuilder setPlugid(String plugid) {
        this.plugid = plugid;
        return this;
    }

    public String getMessageid() {
        return messageid;
    }

    public AddPlugsBuilder setMessageid(String messageid) {
        this.messageid = messageid;
        return this;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public AddPlugsBuilder setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
        return this;
    }

    public String getPlugName() {
        return plugName;
    }

    public AddPlugsBuilder setPlugName(String plugName) {
        this.plugName = plugName;
        return this;
    }

    public String getDecodeid() {
        return decodeid;
    }

    public AddPlugsBuilder setDecodeid(String decodeid) {
        this.decodeid = decodeid;
        return this;
    }

    public String getIpcData() {
        return ipcData;
    }

    public AddPlugsBuilder setIpcData(String ipcData) {
        this.ipcData = ipcData;
        return this;
    }

    public String getSirenSetting() {
        return sirenSetting;
    }

    public AddPlugsBuilder setSirenSetting(String sirenSetting) {
        this.sirenSetting = sirenSetting;
        return this;
    }

    public boolean isOffical() {
        return isOffical;
    }

    /**
     * The parameter is named offical, so the field is assigned without this; the value still ends
     * up in isOffical.
     */
    public AddPlugsBuilder setOffical(boolean offical) {
        isOffical = offical;
        return this;
    }

    public String getsType() {
        return sType;
    }

    /**
     * The lower-case s in getsType and setsType comes straight from the field name sType.
     */
    public AddPlugsBuilder setsType(String sType) {
        this.sType = sType;
        return this;
    }
}
