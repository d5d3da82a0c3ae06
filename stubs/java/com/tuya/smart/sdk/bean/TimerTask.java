package com.tuya.smart.sdk.bean;

import java.util.ArrayList;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class TimerTask {
    private String timerTaskName;
    private ArrayList<Timer> timerList;
    private TimerTaskStatus timerTaskStatus;

    public String getTimerTaskName() {
        return timerTaskName;
    }

    public void setTimerTaskName(String timerTaskName) {
        this.timerTaskName = timerTaskName;
    }

    public ArrayList<Timer> getTimerList() {
        return timerList;
    }

    public void setTimerList(ArrayList<Timer> timerList) {
        this.timerList = timerList;
    }

    public TimerTaskStatus getTimerTaskStatus() {
        return timerTaskStatus;
    }

    public void setTimerTaskStatus(TimerTaskStatus timerTaskStatus) {
        this.timerTaskStatus = timerTaskStatus;
    }
}
