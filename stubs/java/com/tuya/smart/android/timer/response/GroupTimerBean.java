package com.tuya.smart.android.timer.response;

import java.util.ArrayList;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class GroupTimerBean {
    private String id;
    private ArrayList<DpTimerBean> timers;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ArrayList<DpTimerBean> getTimers() {
        return timers;
    }

    public void setTimers(ArrayList<DpTimerBean> timers) {
        this.timers = timers;
    }
}
