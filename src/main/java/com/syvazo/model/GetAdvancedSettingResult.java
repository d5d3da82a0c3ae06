/*
 * Response model whose Result holds a timestamp and two boolean settings, each with its own getter
 * and setter.
 */
package com.syvazo.model;

public class GetAdvancedSettingResult extends BaseHttpEntry {

    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    /**
     * Static nested class, so it can be created without an outer instance; unset fields read as 0
     * and false.
     */
    public static class ResultBean {

        /**
         * Stored as long, so values beyond the int range fit.
         */
        private long gmtime;
        private boolean offline_sms;
        private boolean ison;

        public long getGmtime() {
            return gmtime;
        }

        public void setGmtime(long gmtime) {
            this.gmtime = gmtime;
        }

        public boolean isIson() {
            return ison;
        }

        public void setIson(boolean ison) {
            this.ison = ison;
        }

        public boolean isOffline_sms() {
            return offline_sms;
        }

        public void setOffline_sms(boolean offline_sms) {
            this.offline_sms = offline_sms;
        }
    }
}
