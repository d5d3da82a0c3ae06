/*
 * A Gson model of a login answer. It holds the user's uid, session token, mail, phone, photo and
 * bind flag, plus the list of main devices the user can reach, each with an id, name, permission
 * and time value. empty() builds a placeholder whose Result exists and whose device list is empty,
 * so callers can read getResult().getDevice() without a null check.
 */
package com.syvazo.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in user: uid, session token, contact data and the main devices bound to it.
 */
public class LoginResponse extends BaseHttpEntry {

    /**
     * Named Result to match the JSON key, because the default Gson mapping uses the field name.
     */
    private ResultBean Result;

    /** An empty user with an empty device list. */
    public static LoginResponse empty() {
        LoginResponse response = new LoginResponse();
        // A fresh ResultBean brings its own empty device list, and every other field stays null or
        // false.
        response.setResult(new ResultBean());
        return response;
    }

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    public static class ResultBean {
        private String uid;
        private String token;
        private String mail;
        private String phone;
        private String photo;
        private boolean isbind;
        /**
         * When the key is absent, the empty list remains, because Gson builds the object with its
         * no-arg constructor. An explicit JSON null, or setDevice(null), leaves the field null.
         */
        private List<DeviceBean> device = new ArrayList<>();

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getMail() {
            return mail;
        }

        public void setMail(String mail) {
            this.mail = mail;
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

        public boolean isIsbind() {
            return isbind;
        }

        public void setIsbind(boolean isbind) {
            this.isbind = isbind;
        }

        public List<DeviceBean> getDevice() {
            return device;
        }

        public void setDevice(List<DeviceBean> device) {
            this.device = device;
        }

        public static class DeviceBean {
            private String deviceid;
            private String name;
            private int permission;
            private long time;

            public String getDeviceid() {
                return deviceid;
            }

            public void setDeviceid(String deviceid) {
                this.deviceid = deviceid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getPermission() {
                return permission;
            }

            public void setPermission(int permission) {
                this.permission = permission;
            }

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }
        }
    }
}
