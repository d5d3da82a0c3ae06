/*
 * A Serializable response type whose ResultBean is also Serializable, holding a token, an
 * online_status flag and an untyped wifi_list. BaseHttpEntry does not implement Serializable, so
 * Java serialization skips the inherited MessageId, Action, Status and ErrorMessage. On
 * deserialization, those inherited fields are reinitialised by BaseHttpEntry's public no-argument
 * constructor, which leaves the strings null and Status at 0.
 */
package com.syvazo.model;

import java.io.Serializable;
import java.util.List;

public class DeviceWifiList extends BaseHttpEntry implements Serializable {

    private String Cmd;
    /**
     * Null when never set, and serialized only as part of this object; the same goes for Cmd.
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

    public static class ResultBean implements Serializable{

        private String token;
        private boolean online_status;
        /**
         * Typed as List<?>, so elements come back as Object and callers must cast them.
         * Serializing this bean also requires every element to be serializable.
         */
        private List<?> wifi_list;

        public boolean isOnline_status() {
            return online_status;
        }

        public void setOnline_status(boolean online_status) {
            this.online_status = online_status;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public List<?> getWifi_list() {
            return wifi_list;
        }

        /**
         * Accepts a list of any element type; no copy is made and nothing checks the element type.
         */
        public void setWifi_list(List<?> wifi_list) {
            this.wifi_list = wifi_list;
        }
    }
}
