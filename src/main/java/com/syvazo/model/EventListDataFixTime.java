/*
 * Wraps one event entry so it can be passed as a single object; the field is package-visible and
 * can be replaced with setEvent.
 */
package com.syvazo.model;

public class EventListDataFixTime {
    MultiDataEntry.ResultBean.EventlistBean event;

    public EventListDataFixTime(MultiDataEntry.ResultBean.EventlistBean event) {
        this.event = event;
    }

    public MultiDataEntry.ResultBean.EventlistBean getEvent() {
        return event;
    }

    public void setEvent(MultiDataEntry.ResultBean.EventlistBean event) {
        this.event = event;
    }
}
