/*
 * Holds one timer point: a time string plus a JSON object of data-point values keyed by data-point
 * id.
 */
package com.tuya.smart.android.timer.response;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class DpTimerPointBean {
    private String time;
    private JSONObject dps;

    /**
     * Leaves dps null until setDps is called.
     */
    public DpTimerPointBean(String time) {
        this.time = time;
    }

    /**
     * Builds a one-entry map: dpId "1" with isOpen true gives dps {"1":true}.
     */
    public DpTimerPointBean(String time, String dpId, boolean isOpen) {
        this.time = time;
        Map<String, Object> map = new HashMap<>();
        map.put(dpId, isOpen);
        this.dps = new JSONObject(map);
    }

    public DpTimerPointBean(String time, Map<String, Object> map) {
        this.time = time;
        this.dps = new JSONObject(map);
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public JSONObject getDps() {
        return dps;
    }

    public void setDps(JSONObject dps) {
        this.dps = dps;
    }
}
