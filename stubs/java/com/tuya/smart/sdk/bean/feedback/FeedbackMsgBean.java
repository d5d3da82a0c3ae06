package com.tuya.smart.sdk.bean.feedback;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class FeedbackMsgBean {
    private String content;
    private String contact;
    private int type;
    private long ctime;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }
}
