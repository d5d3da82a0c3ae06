/*
 * Unchecked exception carrying a server status and its message. ResponseBodyConverter throws it
 * for any Status other than 1. The no-argument constructor leaves status 0 and msgDes null.
 */
package com.syvazo.http;

public class NetWorkException extends RuntimeException {

    private int status;
    private String msgDes;

    public NetWorkException(){
    }

    public NetWorkException(String msgDes){
        super(msgDes);
        this.msgDes = msgDes;
    }

    public NetWorkException(int status, String msgDes) {
        super(msgDes);
        this.status = status;
        this.msgDes = msgDes;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsgDes() {
        return msgDes;
    }

}
