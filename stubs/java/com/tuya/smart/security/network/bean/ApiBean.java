package com.tuya.smart.security.network.bean;

import com.tuya.smart.android.network.ApiParams;
import java.util.Map;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** One call inside a batch call. */
public class ApiBean {
    private String a;
    private String v;
    private Map<String, Object> postData;

    public ApiBean() {
    }

    public ApiBean(ApiParams params) {
        a = params.getApiName();
        v = params.getApiVersion();
        postData = params.getPostData();
    }

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    public Map<String, Object> getPostData() {
        return postData;
    }

    public void setPostData(Map<String, Object> postData) {
        this.postData = postData;
    }
}
