/*
 * Posts a SwitchEvent holding the given flag through the base event sender.
 */
package com.tuya.smart.common;

import com.tuya.smart.android.base.event.BaseEventSender;

/**
 * sender
 */
public class SwitchEventSender extends BaseEventSender {

    public static void sendSwitchEvent(boolean isGray) {
        send(new SwitchEvent(isGray));
    }

}
