/*
 * A response type that adds Cmd and a nested ResultBean to the common fields of BaseHttpEntry. The
 * ResultBean carries an enable flag plus country code, phone and contactidcode strings. All of
 * them are plain accessors with no cross-checks, so enable can be true while the strings are still
 * null.
 */
package com.syvazo.model;

public class ContactIdResponseEntry extends BaseHttpEntry{

    private String Cmd;
    /**
     * Stays null until it is set, so callers must null-check it before reading any ResultBean
     * field.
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

    public static class ResultBean {

        /**
         * Defaults to false until setEnable is called.
         */
        private boolean enable;
        private String countrycode;
        private String phone;
        /**
         * Kept as a String rather than a number, so any leading characters are preserved exactly
         * as they were set.
         */
        private String contactidcode;

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public String getCountrycode() {
            return countrycode;
        }

        public void setCountrycode(String countrycode) {
            this.countrycode = countrycode;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getContactidcode() {
            return contactidcode;
        }

        public void setContactidcode(String contactidcode) {
            this.contactidcode = contactidcode;
        }
    }
}
