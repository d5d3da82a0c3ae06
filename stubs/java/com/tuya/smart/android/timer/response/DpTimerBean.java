package com.tuya.smart.android.timer.response;

import com.alibaba.fastjson.JSONObject;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class DpTimerBean {
    private String time;
    private String date;
    private int status;
    private String loops;
    private int dpId;
    private JSONObject dps;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLoops() {
        return loops;
    }

    public void setLoops(String loops) {
        this.loops = loops;
    }

    public int getDpId() {
        return dpId;
    }

    public void setDpId(int dpId) {
        this.dpId = dpId;
    }

    public JSONObject getDps() {
        return dps;
    }

    public void setDps(JSONObject dps) {
        this.dps = dps;
    }
}
