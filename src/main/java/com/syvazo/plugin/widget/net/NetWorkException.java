/*
 * Runtime error carrying a server status and message. getMsgDes reads a field that both message
 * constructors set, whereas getMessage() carries text only from the single-string constructor.
 * status stays 0 unless one is given.
 */
package com.syvazo.plugin.widget.net;

public class NetWorkException extends RuntimeException {
    public NetWorkException() {
    }

    public NetWorkException(String message) {
        super(message);
        this.message = message;
    }

    public NetWorkException(int status, String message) {
        this.status = status;
        this.message = message;
    }

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsgDes() {
        return message;
    }
}
