/*
 * A response that holds a list of configuration entries on top of the status fields from
 * BaseHttpEntry. Result starts as an empty list, and each string field of ResultBean starts as an
 * empty string. Callers get empty values instead of null unless a setter stores null.
 */
package com.syvazo.plugin.widget.model;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ListConfInfo extends BaseHttpEntry{


    private List<ResultBean> Result = new ArrayList<>();

    public List<ResultBean> getResult() {
        return Result;
    }

    public void setResult(List<ResultBean> Result) {
        this.Result = Result;
    }

    /**
     * One configuration entry made of an addon id, version, addon type, time, conf string and
     * type, each with a plain getter and setter.
     */
    public static class ResultBean {

        private Gson gson;

        private String addonid = "";
        private String version ="";
        private String addontype = "";
        private long time;
        private String conf ="";
        private String type ="";


        public String getAddonid() {
            return addonid;
        }

        public void setAddonid(String addonid) {
            this.addonid = addonid;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getAddontype() {
            return addontype;
        }

        public void setAddontype(String addontype) {
            this.addontype = addontype;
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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
