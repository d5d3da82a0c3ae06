package com.tuya.smart.sdk.bean.feedback;

import java.util.ArrayList;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class FeedbackMsgListBean {
    private ArrayList<FeedbackMsgBean> list;
    private int lastTime;

    public ArrayList<FeedbackMsgBean> getList() {
        return list;
    }

    public void setList(ArrayList<FeedbackMsgBean> list) {
        this.list = list;
    }

    public int getLastTime() {
        return lastTime;
    }

    public void setLastTime(int lastTime) {
        this.lastTime = lastTime;
    }
}
