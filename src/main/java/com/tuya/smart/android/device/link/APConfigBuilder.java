/*
 * Collects the settings for AP-mode network setup through chained setters, each returning the
 * builder, then hands itself to a config object. build produces an APConfig and buildUDP an
 * APUDPConfig; both pass the whole builder, so those classes get every value from this one object.
 * The only check made before building is that a target SSID was given.
 */
package com.tuya.smart.android.device.link;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.device.enums.WifiSecurityEnum;
import com.tuya.smart.common.APConfig;
import com.tuya.smart.common.APUDPConfig;

public class APConfigBuilder {
    private Context mContext;
    private String connectDevice;
    private WifiSecurityEnum securityType;
    private String targetSSID;
    private String targetSSIDPasswd;
    private String token;
    /**
     * Stays at -1 unless setTimeOut is called with another value.
     */
    private long timeOut = -1;

    /**
     * Held only to be passed along; the builder itself never calls it.
     */
    private IApConnectListener mINewApConnectListener;

    public Context getContext() {
        return mContext;
    }

    public APConfigBuilder setContext(Context context) {
        this.mContext = context;
        return this;
    }

    @Deprecated
    public String getConnectDevice() {
        return connectDevice;
    }

    @Deprecated
    public APConfigBuilder setConnectDevice(String connectDevice) {
        this.connectDevice = connectDevice;
        return this;
    }

    public String getTargetSSID() {
        return targetSSID;
    }

    /**
     * 设置配网 ssid
     */
    public APConfigBuilder setTargetSSID(String targetSSID) {
        this.targetSSID = targetSSID;
        return this;
    }

    public String getTargetSSIDPasswd() {
        return targetSSIDPasswd;
    }

    /**
     * 设置配网 ssid 密码
     */
    public APConfigBuilder setTargetSSIDPasswd(String targetSSIDPasswd) {
        this.targetSSIDPasswd = targetSSIDPasswd;
        return this;
    }

    public IApConnectListener getApConnectListener() {
        return mINewApConnectListener;
    }

    /**
     * 设置配网监听器
     */
    public APConfigBuilder setApConnectListener(IApConnectListener newApConnectListener) {
        this.mINewApConnectListener = newApConnectListener;
        return this;
    }

    @Deprecated
    public WifiSecurityEnum getSecurityType() {
        return securityType;
    }

    @Deprecated
    public APConfigBuilder setSecurityType(WifiSecurityEnum securityType) {
        this.securityType = securityType;
        return this;
    }

    /**
     * TextUtils.isEmpty treats both null and an empty string as missing, so either makes this
     * throw IllegalArgumentException before any APConfig is created; password, listener and token
     * are not checked.
     */
    public APConfig build() {
        if (TextUtils.isEmpty(targetSSID)) {
            throw new IllegalArgumentException("Illegal bssid");
        }
        return new APConfig(this);
    }

    public APConfigBuilder setToken(String token) {
        this.token = token;
        return this;
    }

    public APConfigBuilder setTimeOut(long timeOut) {
        this.timeOut = timeOut;
        return this;
    }

    /**
     * Same SSID precondition as build, but yields the UDP variant; calling both on one builder
     * gives two configs built from the same settings.
     */
    public APUDPConfig buildUDP() {
        if (TextUtils.isEmpty(targetSSID)) {
            throw new IllegalArgumentException("Illegal bssid");
        }
        return new APUDPConfig(this);
    }

    public String getToken() {
        return token;
    }

    public long getTimeOut() {
        return timeOut;
    }
}
