package com.tuya.smart.android.device.bean;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class ActiveTokenBean {
    private String token;
    private String secret = "";

    public ActiveTokenBean() {
    }

    public ActiveTokenBean(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }
}
