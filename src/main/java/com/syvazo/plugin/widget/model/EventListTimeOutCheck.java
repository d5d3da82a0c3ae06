/*
 * Carries a raw list of message ids, set through the constructor or the setter, with no checks.
 */
package com.syvazo.plugin.widget.model;

import java.util.ArrayList;

public class EventListTimeOutCheck {

    ArrayList messageIdList;

    public EventListTimeOutCheck(ArrayList messageIdList) {
        this.messageIdList = messageIdList;
    }

    public ArrayList getMessageIdList() {
        return messageIdList;
    }

    public void setMessageIdList(ArrayList messageIdList) {
        this.messageIdList = messageIdList;
    }
}
