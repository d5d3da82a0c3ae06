/*
 * A Serializable contact record with identity fields (uid, contactid, name, phone, photo), a long
 * time and an int type, a set of boolean channel flags, and an int permission. Most accessors
 * simply read or write one field. The exceptions are isPush and isSms, which also require
 * canUsePush() to be true. In this class canUsePush() always returns true, so both getters return
 * their stored flag unchanged unless a subclass overrides canUsePush.
 */
package com.syvazo.model;

import java.io.Serializable;

public class ContactItem implements Serializable {

    private String phone;
    private String photo;
    private String uid;
    private String contactid;
    private String name;
    private long time;
    /**
     * The raw stored flag; callers go through isPush, which also applies canUsePush().
     */
    private boolean push;
    /**
     * The raw stored flag; callers go through isSms, which also applies canUsePush().
     */
    private boolean sms;
    /**
     * Unlike push and sms, call is returned by isCall with no further condition.
     */
    private boolean call;
    private int type;
    /**
     * Nine extra flags follow, one for each combination of channel (call, push, sms) and suffix
     * (sys, info, sos). They are stored independently of the plain call, push and sms flags, and
     * no method derives one group from the other.
     */
    private boolean call_sys;
    private boolean call_info;
    private boolean call_sos;
    private boolean push_sys;
    private boolean push_info;
    private boolean push_sos;
    private boolean sms_sys;
    private boolean sms_info;
    private boolean sms_sos;
    /**
     * Defaults to 0; no method in this class checks its value.
     */
    private int permission;


    public boolean isCall() {
        return call;
    }

    public void setCall(boolean call) {
        this.call = call;
    }

    /**
     * Returns true only when the push flag is set and canUsePush() allows it. For example, with
     * push set to true the result is true here, because canUsePush() returns true.
     */
    public boolean isPush() {
        return push && canUsePush();
    }

    public void setPush(boolean push) {
        this.push = push;
    }

    /**
     * Uses the same canUsePush() gate as isPush, so an override of canUsePush affects both push
     * and sms together, but not call.
     */
    public boolean isSms() {
        return sms && canUsePush();
    }

    public void setSms(boolean sms) {
        this.sms = sms;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getContactid() {
        return contactid;
    }

    public void setContactid(String contactid) {
        this.contactid = contactid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCall_sys() {
        return call_sys;
    }

    public void setCall_sys(boolean call_sys) {
        this.call_sys = call_sys;
    }

    public boolean isCall_info() {
        return call_info;
    }

    public void setCall_info(boolean call_info) {
        this.call_info = call_info;
    }

    public boolean isCall_sos() {
        return call_sos;
    }

    public void setCall_sos(boolean call_sos) {
        this.call_sos = call_sos;
    }

    public boolean isPush_sys() {
        return push_sys;
    }

    public void setPush_sys(boolean push_sys) {
        this.push_sys = push_sys;
    }

    public boolean isPush_info() {
        return push_info;
    }

    public void setPush_info(boolean push_info) {
        this.push_info = push_info;
    }

    public boolean isPush_sos() {
        return push_sos;
    }

    public void setPush_sos(boolean push_sos) {
        this.push_sos = push_sos;
    }

    public boolean isSms_sys() {
        return sms_sys;
    }

    public void setSms_sys(boolean sms_sys) {
        this.sms_sys = sms_sys;
    }

    public boolean isSms_info() {
        return sms_info;
    }

    public void setSms_info(boolean sms_info) {
        this.sms_info = sms_info;
    }

    public boolean isSms_sos() {
        return sms_sos;
    }

    public void setSms_sos(boolean sms_sos) {
        this.sms_sos = sms_sos;
    }

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    /**
     * Returns true unconditionally, so isPush and isSms currently reduce to their raw fields;
     * overriding this in a subclass is the one place that would change both of them.
     */
    public boolean canUsePush() {
        return true;
    }
}
