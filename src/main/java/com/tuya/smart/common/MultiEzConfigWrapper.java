/*
 * Wraps a multi-device EZ config run built from the builder, and adds timeout handling from
 * ConfigTimeoutBase. The wrapper installs itself as the builder's connect listener before
 * building, so each progress event passes through here and is then forwarded to the caller's
 * listener, if one was set. start runs the base start and then the config; cancel and Wi-Fi errors
 * stop the run; onDestroy releases both.
 */
package com.tuya.smart.common;

import com.tuya.smart.android.device.link.IConfig;
import com.tuya.smart.android.device.link.IConnectListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.builder.MultiEZConfigBuilder;

public class MultiEzConfigWrapper extends ConfigTimeoutBase implements IConfig, IConnectListener {

    private IConfig config;
    private IConnectListener connectListener;

    public MultiEzConfigWrapper(MultiEZConfigBuilder builder) {
        setTimeOut(builder.getTimeOut());
        connectListener = builder.getConnectListener();
        // The caller's listener must be read before setConnectListener(this) replaces it on the
        // builder.
        config = builder.setConnectListener(this).build();
    }

    /**
     * 开始配网。
     */
    @Deprecated
    public void startConfig() {
        config.start();
    }

    /**
     * 取消配网。
     */
    @Deprecated
    public void cancelConfig() {
        config.cancel();
    }

    @Override
    public void onConfigStart() {
        if (connectListener != null) {
            connectListener.onConfigStart();
        }
    }

    @Override
    public void onConfigEnd() {
        if (connectListener != null) {
            connectListener.onConfigEnd();
        }
    }

    @Override
    public void onWifiError(String ssid) {
        if (connectListener != null) {
            connectListener.onWifiError(ssid);
        }
        // A Wi-Fi error ends the run: the caller is told first, then the config is cancelled.
        config.cancel();
    }

    @Override
    public void onDeviceFind(String devID) {
        if (connectListener != null) {
            connectListener.onDeviceFind(devID);
        }
    }

    @Override
    public void onDeviceBindSuccess(DeviceBean deviceBean) {
        if (connectListener != null) {
            connectListener.onDeviceBindSuccess(deviceBean);
        }
    }

    @Override
    public void onActiveSuccess(DeviceBean devResp) {
        // Clears the base class's timeout tip before the caller is told of the success.
        super.cancelTimeOutTip();
        if (connectListener != null) {
            connectListener.onActiveSuccess(devResp);
        }
    }

    @Override
    public void onActiveError(String linkType, String msg) {
        // The base class handles the error before the caller does.
        super.onActiveError(linkType, msg);
        if (connectListener != null) {
            connectListener.onActiveError(linkType, msg);
        }
    }

    @Override
    public void start() {
        super.start();
        startConfig();
    }

    @Override
    public void cancel() {
        // Clears the timeout tip, then cancels the wrapped config.
        super.cancelTimeOutTip();
        cancelConfig();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        config.onDestroy();
    }
}
