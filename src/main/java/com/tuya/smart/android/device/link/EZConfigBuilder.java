/*
 * Gathers Wi-Fi credentials, a listener, a token and a timeout for EZ-mode setup through chained
 * setters, and build wraps the builder in an EZConfigPresenter returned as IConfig. Unlike the AP
 * builder, the context comes in through the constructor and build checks nothing.
 */
package com.tuya.smart.android.device.link;

import android.content.Context;

import com.tuya.smart.common.EZConfigPresenter;

public class EZConfigBuilder {
    private String ssid;
    private String passwd;
    private IConnectListener mConnectListener;
    private Context mContext;
    private String token;
    /**
     * Stays -1 unless setTimeOut is called.
     */
    private long timeOut=-1;

    public EZConfigBuilder(Context context){
        this.mContext=context;
    }

    public EZConfigBuilder setSsid(String ssid) {
        this.ssid = ssid;
        return this;
    }

    public EZConfigBuilder setPasswd(String passwd) {
        this.passwd = passwd;
        return this;
    }

    public EZConfigBuilder setConnectListener(IConnectListener connectListener) {
        this.mConnectListener = connectListener;
        return this;
    }

    public String getSsid() {
        return ssid;
    }

    public String getPasswd() {
        return passwd;
    }

    public Context getContext() {
        return mContext;
    }

    public IConnectListener getConnectListener() {
        return mConnectListener;
    }

    /**
     * Creates a new presenter on every call; an empty or null ssid is not rejected here.
     */
    public IConfig build(){
        return new EZConfigPresenter(this);
    }

    public EZConfigBuilder setToken(String token) {
        this.token = token;
        return this;
    }

    public EZConfigBuilder setTimeOut(long timeOut) {
        this.timeOut = timeOut;
        return this;
    }

    public String getToken() {
        return token;
    }

    public long getTimeOut() {
        return timeOut;
    }
}
