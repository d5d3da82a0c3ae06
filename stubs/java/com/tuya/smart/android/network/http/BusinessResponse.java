package com.tuya.smart.android.network.http;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** The cloud's answer envelope: success flag, result, error code and message, server time. */
public class BusinessResponse {
    private boolean success;
    private Object result;
    private String errorCode;
    private String errorMsg;
    private long t;
    private String apiName;

    public static BusinessResponse error(String apiName, String code, String msg) {
        BusinessResponse r = new BusinessResponse();
        r.apiName = apiName;
        r.errorCode = code;
        r.errorMsg = msg;
        return r;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public long getT() {
        return t;
    }

    public void setT(long t) {
        this.t = t;
    }

    public String getApiName() {
        return apiName;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }
}
