package com.tuya.smart.sdk.bean;

// Stands in for the IoT SDK part that no registry serves; members are those its callers use.
public class AddShareInfoBean {
    private long id;
    private String receiver;
    private String receiverName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }
}
