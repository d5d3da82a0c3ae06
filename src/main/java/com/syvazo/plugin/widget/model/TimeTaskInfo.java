/*
 * A response entry whose Result carries a ResultBean. The ResultBean holds the gmtime and offset
 * numbers, a list of AddonconfBean records and a list of SmartPlugInfo entries. Every class here
 * only stores values through getters and setters, with no logic or checks.
 */
package com.syvazo.plugin.widget.model;

import java.util.ArrayList;
import java.util.List;

public class TimeTaskInfo extends BaseHttpEntry {

    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    public static class ResultBean {
        private long gmtime;
        private int offset;
        private List<AddonconfBean> addonconf;
        /**
         * smart_plug starts as an empty list, so getSmart_plug returns a non-null list unless
         * setSmart_plug is given null. addonconf has no default and stays null until set.
         */
        private List<SmartPlugInfo> smart_plug = new ArrayList<>();

        public long getGmtime() {
            return gmtime;
        }

        public void setGmtime(long gmtime) {
            this.gmtime = gmtime;
        }

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public List<AddonconfBean> getAddonconf() {
            return addonconf;
        }

        public void setAddonconf(List<AddonconfBean> addonconf) {
            this.addonconf = addonconf;
        }

        public List<SmartPlugInfo> getSmart_plug() {
            return smart_plug;
        }

        public void setSmart_plug(List<SmartPlugInfo> smart_plug) {
            this.smart_plug = smart_plug;
        }

        /**
         * Each record holds an addon's identifiers, type strings, conf text, version and a time
         * value. All fields are stored as given.
         */
        public static class AddonconfBean {

            private String addonid;
            private String addontype;
            private long time;
            private String conf;
            private String version;
            private String type;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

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

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }
        }


    }
}
