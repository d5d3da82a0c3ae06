package com.tuya.smart.android.user.bean;

import java.util.Map;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class StorageSign {
    private String uri;
    private Map<String, String> headers;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }
}
