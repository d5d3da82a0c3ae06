package com.tuya.smart.sdk.bean;

// Stands in for the IoT SDK part that no registry serves; members are those its callers use.
public class UserReceivedShareInfoBean {
    private long id;
    private String owner;
    private String ownerName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }
}
