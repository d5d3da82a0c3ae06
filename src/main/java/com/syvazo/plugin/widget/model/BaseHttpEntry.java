/*
 * Common fields of an HTTP response: a numeric status, an action, a message id and an error
 * message, each with a plain getter and setter. ListConfInfo extends it to add a result list.
 */
package com.syvazo.plugin.widget.model;

public class BaseHttpEntry {

    private int Status;
    private String Action;
    private String MessageId;
    private String ErrorMessage;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getAction() {
        return Action;
    }

    public void setAction(String action) {
        Action = action;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public String getMessageId() {
        return MessageId;
    }

    public void setMessageId(String messageId) {
        MessageId = messageId;
    }
}
