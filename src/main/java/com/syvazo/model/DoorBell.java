/*
 * A response type whose Result is an ArrayList of ResultBean entries rather than a single bean;
 * each entry holds id, doorbellname, a long recordtime and an img string.
 */
package com.syvazo.model;

import java.util.ArrayList;

public class DoorBell extends BaseHttpEntry {

    private String Cmd;
    /**
     * Null until set. When set, it is returned as the same list, so callers must null-check it and
     * any changes they make to it are shared with every other holder of this object.
     */
    private ArrayList<ResultBean> Result;

    public String getCmd() {
        return Cmd;
    }

    public void setCmd(String Cmd) {
        this.Cmd = Cmd;
    }

    public ArrayList<ResultBean> getResult() {
        return Result;
    }

    /**
     * Requires the concrete ArrayList type, so a caller holding another List implementation must
     * copy it into an ArrayList first.
     */
    public void setResult(ArrayList<ResultBean> Result) {
        this.Result = Result;
    }

    public static class ResultBean {

        private String id;
        private String doorbellname;
        /**
         * A long that reads as 0 when never set; nothing here defines or checks its unit.
         */
        private long recordtime;
        /**
         * A plain string with no format check; it is null when never set.
         */
        private String img;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDoorbellname() {
            return doorbellname;
        }

        public void setDoorbellname(String doorbellname) {
            this.doorbellname = doorbellname;
        }

        public long getRecordtime() {
            return recordtime;
        }

        public void setRecordtime(long recordtime) {
            this.recordtime = recordtime;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
