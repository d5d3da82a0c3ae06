/*
 * A response type that adds Cmd and a ResultBean to the common fields of BaseHttpEntry. The
 * ResultBean holds two separate lists, devicecontacts and usercontacts, each with its own element
 * class. Neither list is initialised, so both read as null until set, and callers must null-check
 * them before iterating. The two element classes share the call, sms, call_* and sms_* flags and
 * phone. Only device entries carry photo, uid, push, the push_* flags and permission. Only user
 * entries carry contactid, name and time.
 */
package com.syvazo.model;

import java.util.List;

public class ContactsDataV2 extends BaseHttpEntry {

    private String Cmd;
    /**
     * Null until setResult is called, so getResult() must be checked before reaching either list.
     */
    private ResultBean Result;

    public String getCmd() {
        return Cmd;
    }

    public void setCmd(String Cmd) {
        this.Cmd = Cmd;
    }

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    /**
     * Holds the two contact lists side by side; nothing here links a user entry to a device entry
     * or removes duplicates between them.
     */
    public static class ResultBean {

        /**
         * The declaration order of fields has no effect on behaviour; usercontacts is declared
         * further down, after its accessors.
         */
        private List<DevicecontactsBean> devicecontacts;

        /**
         * Returns the stored list reference itself, so changes a caller makes to the list are seen
         * by every other holder of this ResultBean.
         */
        public List<UsercontactsBean> getUsercontacts() {
            return usercontacts;
        }

        public void setUsercontacts(List<UsercontactsBean> usercontacts) {
            this.usercontacts = usercontacts;
        }

        /**
         * Null by default, just like devicecontacts; an empty list and an unset list are therefore
         * different states that callers must tell apart.
         */
        private List<UsercontactsBean> usercontacts;

        public List<DevicecontactsBean> getDevicecontacts() {
            return devicecontacts;
        }

        public void setDevicecontacts(List<DevicecontactsBean> devicecontacts) {
            this.devicecontacts = devicecontacts;
        }

        /**
         * The element class of usercontacts. It has no push or push_* fields, so user entries
         * carry only call and sms preferences, alongside contactid, name, phone and time.
         */
        public static class UsercontactsBean {

            /**
             * Six per-channel flags with sys, info and sos suffixes are stored separately from the
             * plain call and sms flags; no getter combines them.
             */
            private boolean call_sys;
            private boolean call_info;
            private boolean call_sos;
            private boolean sms_sys;
            private boolean sms_info;
            private boolean sms_sos;
            /**
             * A string identifier that only user entries have; device entries are identified by
             * uid instead.
             */
            private String contactid;

            public String getContactid() {
                return contactid;
            }

            public void setContactid(String contactid) {
                this.contactid = contactid;
            }

            private String name;
            private boolean call;
            private String phone;
            private boolean sms;
            /**
             * A long that defaults to 0 when never set.
             */
            private long time;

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

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isCall() {
                return call;
            }

            public void setCall(boolean call) {
                this.call = call;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            /**
             * Returns the stored flag directly; unlike ContactItem.isSms, there is no extra gate.
             */
            public boolean isSms() {
                return sms;
            }

            public void setSms(boolean sms) {
                this.sms = sms;
            }

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }
        }

        /**
         * The element class of devicecontacts. Compared with UsercontactsBean, it adds photo, uid,
         * push, three push_* flags and an int permission, and it has no contactid, name or time.
         */
        public static class DevicecontactsBean {

            private String photo;
            private String uid;
            /**
             * Returned as-is by isPush, with none of the canUsePush condition that ContactItem
             * applies.
             */
            private boolean push;
            private boolean call_sys;
            private boolean call_info;
            private boolean call_sos;
            private boolean push_sys;
            private boolean push_info;
            private boolean push_sos;
            private boolean sms_sys;
            private boolean sms_info;
            private boolean sms_sos;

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
             * An int that defaults to 0; nothing here checks its range. Like the three fields
             * after it, it is declared below its accessors, which Java allows.
             */
            private int permission;
            private boolean call;
            private String phone;
            private boolean sms;

            /**
             * Returns the raw flag, so a copy of this data into ContactItem would pass through
             * that class's canUsePush gate only when read back through ContactItem.isPush.
             */
            public boolean isPush() {
                return push;
            }

            public void setPush(boolean push) {
                this.push = push;
            }

            public boolean isCall() {
                return call;
            }

            public void setCall(boolean call) {
                this.call = call;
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

            public boolean isSms() {
                return sms;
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
        }
    }
}
