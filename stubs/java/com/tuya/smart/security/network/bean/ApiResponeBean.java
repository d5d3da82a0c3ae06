package com.tuya.smart.security.network.bean;

import com.alibaba.fastjson.JSON;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** One answer inside a batch answer; the result is kept as JSON text. */
public class ApiResponeBean {
    private String api;
    private Object result;
    private long t;
    private boolean success;

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getResult() {
        return result == null ? null : JSON.toJSONString(result);
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public long getT() {
        return t;
    }

    public void setT(long t) {
        this.t = t;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
