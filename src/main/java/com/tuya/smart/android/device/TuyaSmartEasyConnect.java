/*
 * Wraps the IConfig built by EZConfigBuilder with a timeout from ConfigTimeoutBase. The builder's
 * listener is kept, this object becomes the config's listener, and each config callback passes
 * through here and is forwarded when a listener exists. start and cancel pair the base timeout
 * handling with starting or cancelling the wrapped config, and activation results reach the base
 * before they are forwarded.
 */
package com.tuya.smart.android.device;

import com.tuya.smart.android.device.link.EZConfigBuilder;
import com.tuya.smart.android.device.link.IConfig;
import com.tuya.smart.android.device.link.IConnectListener;
import com.tuya.smart.common.ConfigTimeoutBase;
import com.tuya.smart.sdk.bean.DeviceBean;

@Deprecated
public class TuyaSmartEasyConnect extends ConfigTimeoutBase implements IConfig, IConnectListener {

    private IConnectListener mConnectListener;

    private IConfig mEZConfig;

    public TuyaSmartEasyConnect(EZConfigBuilder builder) {
        setTimeOut(builder.getTimeOut());
        mConnectListener = builder.getConnectListener();
        // The caller's listener is read before setConnectListener(this) replaces it, so the built
        // config reports to this wrapper, which forwards to the caller.
        mEZConfig = builder.setConnectListener(this).build();
    }

    @Deprecated
    public void startConfig() {
        mEZConfig.start();
    }

    @Deprecated
    public void stopConfig() {
        mEZConfig.cancel();
    }

    @Override
    public void start() {
        // The base start runs before the config is started.
        super.start();
        startConfig();
    }

    @Override
    public void cancel() {
        // cancel runs the same two steps as onWifiError: it ends the timeout tip and cancels the
        // config.
        super.cancelTimeOutTip();
        stopConfig();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mEZConfig.onDestroy();
    }

    @Override
    public void onConfigStart() {
        if (null != mConnectListener) {
            mConnectListener.onConfigStart();
        }
    }

    @Override
    public void onConfigEnd() {
        if (null != mConnectListener) {
            mConnectListener.onConfigEnd();
        }
    }

    @Override
    public void onWifiError(String ssid) {
        // A Wi-Fi error stops configuration directly and, like cancel, the timeout tip.
        if (null != mConnectListener) {
            mConnectListener.onWifiError(ssid);
        }
        /**
         * 停掉配网
         */
        super.cancelTimeOutTip();
        mEZConfig.cancel();
    }

    @Override
    public void onDeviceFind(String token) {
        if (null != mConnectListener) {
            mConnectListener.onDeviceFind(token);
        }
    }

    @Override
    public void onDeviceBindSuccess(DeviceBean deviceBean) {
        if (null != mConnectListener) {
            mConnectListener.onDeviceBindSuccess(deviceBean);
        }
    }

    @Override
    public void onActiveSuccess(DeviceBean deviceBean) {
        // The base is told of success before the caller's listener is.
        super.onSuccess();
        if (null != mConnectListener) {
            mConnectListener.onActiveSuccess(deviceBean);
        }
    }

    @Override
    public void onActiveError(String errorCode, String errorMsg) {
        super.onActiveError(errorCode, errorMsg);
        if (null != mConnectListener) {
            mConnectListener.onActiveError(errorCode, errorMsg);
        }
    }
}
