package com.syvazo.model;

/**
 * The result of a device command that arrived over the device WebSocket.
 */
public class AddDeviceResultEvent {

    private String cmdType;
    private String messageId;
    private int status;

    /**
     * All fields are set only here and there are no setters, so an event never changes once
     * created.
     */
    public AddDeviceResultEvent(String cmdType, String messageId, int status) {
        this.cmdType = cmdType;
        this.messageId = messageId;
        this.status = status;
    }

    public String getCmdType() {
        return cmdType;
    }

    public String getMessageId() {
        return messageId;
    }

    public int getStatus() {
        return status;
    }
}
