/*
 * Envelope that Gson fills from server replies, wrapping a typed Result with status and message
 * fields; Gson matches JSON keys to field names exactly by default, so these capitalised names
 * must equal the server's keys.
 */
package com.syvazo.dinsaferpush.network.model;

import com.syvazo.dinsaferpush.annotation.DontProguard;

@DontProguard
public class BaseResponse<T> {
    private String Action;
    private String Cmd;
    private String ErrorMessage;
    private String MessageId;
    /**
     * The caller's Type must carry the argument, e.g. BaseResponse<Foo>; with a raw class Gson
     * fills this with generic maps and lists instead of Foo.
     */
    private T Result;
    private int Status;

    public String getAction() {
        return Action;
    }

    public void setAction(String action) {
        Action = action;
    }

    public String getCmd() {
        return Cmd;
    }

    public void setCmd(String cmd) {
        Cmd = cmd;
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

    public T getResult() {
        return Result;
    }

    public void setResult(T result) {
        Result = result;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }


    /**
     * Only status 1 counts as success; any other value, including the default 0 when the key is
     * absent, is a failure.
     */
    public boolean isSuccess() {
        return getStatus() == 1;
    }
}
