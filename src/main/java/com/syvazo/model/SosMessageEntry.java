/*
 * Holds a ResultBean under BaseHttpEntry. The bean keeps two boolean flags, enable and password,
 * and an sms string, each with a plain getter and setter. The booleans are false and sms is null
 * until set.
 */
package com.syvazo.model;

public class SosMessageEntry extends BaseHttpEntry {

    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    public static class ResultBean {

        private boolean enable;
        private boolean password;
        private String sms;

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public boolean isPassword() {
            return password;
        }

        public void setPassword(boolean password) {
            this.password = password;
        }

        public String getSms() {
            return sms;
        }

        public void setSms(String sms) {
            this.sms = sms;
        }
    }
}
