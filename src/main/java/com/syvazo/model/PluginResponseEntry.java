/*
 * Holds a response whose Result carries a client version string, an Android url and md5 pair, an
 * iOS url and md5 pair, and a gmtime string. Every value is stored and returned as text without
 * parsing, so comparing versions or checking a digest is left to callers.
 */
package com.syvazo.model;

public class PluginResponseEntry extends BaseHttpEntry {

    private String Cmd;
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
     * gmtime is kept as a String, so no time conversion or time zone handling happens here.
     */
    public static class ResultBean {

        private String addonclientversion;
        private String androidurl;
        private String androidmd5;
        private String iosurl;
        private String iosmd5;
        private String gmtime;

        public String getAddonclientversion() {
            return addonclientversion;
        }

        public void setAddonclientversion(String addonclientversion) {
            this.addonclientversion = addonclientversion;
        }

        public String getAndroidurl() {
            return androidurl;
        }

        public void setAndroidurl(String androidurl) {
            this.androidurl = androidurl;
        }

        public String getAndroidmd5() {
            return androidmd5;
        }

        public void setAndroidmd5(String androidmd5) {
            this.androidmd5 = androidmd5;
        }

        public String getIosurl() {
            return iosurl;
        }

        public void setIosurl(String iosurl) {
            this.iosurl = iosurl;
        }

        public String getIosmd5() {
            return iosmd5;
        }

        public void setIosmd5(String iosmd5) {
            this.iosmd5 = iosmd5;
        }

        public String getGmtime() {
            return gmtime;
        }

        public void setGmtime(String gmtime) {
            this.gmtime = gmtime;
        }
    }
}
