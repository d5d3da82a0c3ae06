package com.syvazo.commondata;

import java.util.UUID;

/** A fresh id for each device command, echoed back by its ack and result. */
public class MessageIds {

    public static String getMessageId() {
        // 32 hex characters: the UUID with its four dashes removed.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
