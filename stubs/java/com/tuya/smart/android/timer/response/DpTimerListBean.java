package com.tuya.smart.android.timer.response;

import java.util.ArrayList;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class DpTimerListBean {
    private CategoryStatusBean category;
    private ArrayList<GroupTimerBean> groups;

    public CategoryStatusBean getCategory() {
        return category;
    }

    public void setCategory(CategoryStatusBean category) {
        this.category = category;
    }

    public ArrayList<GroupTimerBean> getGroups() {
        return groups;
    }

    public void setGroups(ArrayList<GroupTimerBean> groups) {
        this.groups = groups;
    }
}
