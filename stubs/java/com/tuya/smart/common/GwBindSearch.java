package com.tuya.smart.common;

import android.content.Context;
import com.tuya.smart.android.device.TuyaSmartDevice;
import com.tuya.smart.android.device.bean.FindDeviceBean;
import com.tuya.smart.android.device.link.IConnectListener;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** After binding, loads the device into the cache and reports it bound and active. */
public class GwBindSearch {
    private final IConnectListener listener;
    private boolean stopped;

    public GwBindSearch(Context context, IConnectListener listener) {
        this.listener = listener;
    }

    public void queryDevice(FindDeviceBean findDeviceBean) {
        stopped = false;
        final String devId = findDeviceBean.getGwId();
        TuyaSmartDevice.getInstance().queryDev(devId, new IControlCallback() {
            @Override
            public void onError(String code, String error) {
                if (!stopped && listener != null) listener.onActiveError(code, error);
            }

            @Override
            public void onSuccess() {
                DeviceBean bean = TuyaSmartDevice.getInstance().getDev(devId);
                if (stopped || listener == null) return;
                listener.onDeviceBindSuccess(bean);
                listener.onActiveSuccess(bean);
            }
        });
    }

    public void queryDeviceByToken(FindDeviceBean findDeviceBean, String token) {
        queryDevice(findDeviceBean);
    }

    public void stopQuery() {
        stopped = true;
    }

    public void onDestroy() {
        stopQuery();
    }
}
