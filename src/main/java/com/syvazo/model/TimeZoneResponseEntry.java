/*
 * Holds a ResultBean under BaseHttpEntry with a gmtime long, a timezone string and a timezonelist
 * of strings. The list getter returns the stored list itself, so a caller that changes it changes
 * the bean. gmtime is 0 until set.
 */
package com.syvazo.model;

import java.util.List;

public class TimeZoneResponseEntry extends BaseHttpEntry {

    private ResultBean Result;


    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    public static class ResultBean {

        private long gmtime;
        private String timezone;
        private List<String> timezonelist;

        public long getGmtime() {
            return gmtime;
        }

        public void setGmtime(long gmtime) {
            this.gmtime = gmtime;
        }

        public String getTimezone() {
            return timezone;
        }

        public void setTimezone(String timezone) {
            this.timezone = timezone;
        }

        public List<String> getTimezonelist() {
            return timezonelist;
        }

        public void setTimezonelist(List<String> timezonelist) {
            this.timezonelist = timezonelist;
        }
    }
}
