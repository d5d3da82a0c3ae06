package com.syvazo.plugin.widget.model;

/**
 * A plug the user owns, as the server lists it; two infos are the same plug when their ids match.
 */
public class SmartPlugInfo {
    private String id;
    private String name;
    private boolean isOn;

    public SmartPlugInfo(String id, String name, boolean isOn) {
        this.id = id;
        this.name = name;
        this.isOn = isOn;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isOn() {
        return isOn;
    }

    @Override
    public boolean equals(Object obj) {
        // Name and state are ignored, so an updated copy of a plug still matches. An info with a
        // null id matches none.
        return obj instanceof SmartPlugInfo && id != null && id.equals(((SmartPlugInfo) obj).id);
    }

    @Override
    public int hashCode() {
        // Hashes the same field that equals compares. Every null id hashes to 0.
        return id == null ? 0 : id.hashCode();
    }
}
