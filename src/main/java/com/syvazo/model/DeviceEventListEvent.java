/*
 * Wraps one EventlistBean reference, which stays null until setEntry is called.
 */
package com.syvazo.model;

public class DeviceEventListEvent {

    private MultiDataEntry.ResultBean.EventlistBean entry;

    public MultiDataEntry.ResultBean.EventlistBean getEntry() {
        return entry;
    }

    public void setEntry(MultiDataEntry.ResultBean.EventlistBean entry) {
        this.entry = entry;
    }
}
