package com.tuya.smart.android.user.bean;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class TokenBean {
    private String token;
    private String publicKey;
    private String exponent;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getExponent() {
        return exponent;
    }

    public void setExponent(String exponent) {
        this.exponent = exponent;
    }
}
