/*
 * Holds the four fields shared by every response class in this package that extends it: MessageId,
 * Action, an int Status, and ErrorMessage. Subclasses add their own Cmd and Result fields on top
 * of these.
 */
package com.syvazo.model;

public class BaseHttpEntry {

    private String MessageId;
    private String Action;

    /**
     * A public no-argument constructor that sets nothing, so all string fields start as null.
     */
    public BaseHttpEntry() {
    }

    /**
     * Status is a primitive int, so it reads as 0 when it has never been set.
     */
    private int Status;
        private String ErrorMessage;


    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getAction() {
        return Action;
    }

    public void setAction(String Action) {
        this.Action = Action;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    /**
     * The parameter is named Error, but the value is stored in ErrorMessage.
     */
    public void setErrorMessage(String Error) {
        this.ErrorMessage = Error;
    }

    public String getMessageId() {
        return MessageId;
    }

    public void setMessageId(String MessageId) {
        this.MessageId = MessageId;
    }

}
