/*
 * A response that holds a single configuration entry. Unlike ListConfInfo, it does not extend
 * BaseHttpEntry, so it has no status fields. Result and every field of ResultBean start as null or
 * zero, not as empty strings.
 */
package com.syvazo.plugin.widget.model;

public class OneConfInfo  {


    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    /**
     * Has gmtime beside time, which the entry in ListConfInfo lacks, and it has no type field.
     */
    public static class ResultBean {

        private String addonid;
        private String addontype;
        private String version;
        private long gmtime;
        private long time;
        private String conf;

        public String getAddonid() {
            return addonid;
        }

        public void setAddonid(String addonid) {
            this.addonid = addonid;
        }

        public String getAddontype() {
            return addontype;
        }

        public void setAddontype(String addontype) {
            this.addontype = addontype;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public long getGmtime() {
            return gmtime;
        }

        public void setGmtime(long gmtime) {
            this.gmtime = gmtime;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public String getConf() {
            return conf;
        }

        public void setConf(String conf) {
            this.conf = conf;
        }
    }
}
