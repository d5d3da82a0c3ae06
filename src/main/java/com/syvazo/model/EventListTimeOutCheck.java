/*
 * Carries a raw ArrayList of message ids held by reference, so anyone calling getMessageIdList
 * sees later changes to that list.
 */
package com.syvazo.model;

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
