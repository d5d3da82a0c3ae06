package com.tuya.smart.android.user.bean;

// Stands in for the IoT SDK part that no registry serves; members are those its callers use.
public class PersonBean {
    private long id;
    private String uid;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
