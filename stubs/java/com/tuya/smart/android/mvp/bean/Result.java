package com.tuya.smart.android.mvp.bean;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class Result {
    private String errorCode;
    private String error;
    private Object obj;
    private boolean success;

    public Result() {
        success = true;
    }

    public Result(Object obj) {
        this.obj = obj;
        success = true;
    }

    public Result(String errorCode, String error) {
        this.errorCode = errorCode;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getError() {
        return error;
    }

    public Object getObj() {
        return obj;
    }
}
