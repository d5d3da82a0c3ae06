/*
 * Watches a single device by id and reports its network reachability, online state, dp changes and
 * removal to one IDevListener. The constructor registers on the SDK event bus and immediately
 * pushes the current network state, and release unregisters it. Network and MQTT events both
 * funnel into notifyNetworkStatus. When a device-update or gateway-relation event finds the device
 * no longer cached, onRemoved fires once and the listener is cleared, so later events are ignored
 * while the monitor stays registered until release.
 */
package com.tuya.smart.common;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.base.event.MqttStatusEvent;
import com.tuya.smart.android.base.event.MqttStatusEventModel;
import com.tuya.smart.android.base.event.NetWorkStatusEvent;
import com.tuya.smart.android.base.event.NetWorkStatusEventModel;
import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.android.device.TuyaSmartDevice;
import com.tuya.smart.android.device.event.DevInfoUpdateEvent;
import com.tuya.smart.android.device.event.DevInfoUpdateEventModel;
import com.tuya.smart.android.device.event.DevUpdateEvent;
import com.tuya.smart.android.device.event.DevUpdateEventModel;
import com.tuya.smart.android.device.event.DpUpdateEvent;
import com.tuya.smart.android.device.event.DpUpdateEventModel;
import com.tuya.smart.android.device.event.GwRelationEvent;
import com.tuya.smart.android.device.event.GwRelationUpdateEventModel;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * All handlers report against the device id fixed at construction.
 */
public class DevMonitor implements MqttStatusEvent, NetWorkStatusEvent, DevInfoUpdateEvent, DevUpdateEvent, DpUpdateEvent, GwRelationEvent {
    private final String devId;
    private IDevListener listener;

    public DevMonitor(String devId, IDevListener listener) {
        // A listener is required, because the constructor calls it at once through
        // notifyNetworkStatus.
        if (listener == null)
            throw new IllegalArgumentException();
        this.devId = devId;
        // Registered before the listener is stored, so an event delivered in between would find a
        // null listener and be skipped by the null checks.
        TuyaSdk.getEventBus().register(this);
        this.listener = listener;
        //First invoke
        boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable(TuyaSmartSdk.getContext());
        boolean isMqttOnline = TuyaSmartDevice.getInstance().isMqttConnect();
        notifyNetworkStatus(isNetworkAvailable, isMqttOnline);

    }

    @Override
    public void onEventMainThread(DevInfoUpdateEventModel devInfoUpdateEventModel) {
        // Not filtered by device id: any device-info event reaches the listener with this
        // monitor's id.
        if (listener != null)
            listener.onDevInfoUpdate(devId);
    }

    @Override
    public void onEventMainThread(DevUpdateEventModel devUpdateEventModel) {
        if (!TextUtils.equals(devId, devUpdateEventModel.getDevId())) return;
        // A missing cache entry is treated as removal of the device.
        DeviceBean devBean = TuyaUser.getDeviceInstance().getDev(devId);
        if (devBean == null) {
            if (listener != null) {
                listener.onRemoved(devId);
                // Clearing the listener makes removal a one-time report; every later handler sees
                // null and does nothing.
                listener = null;
            }
        } else {
            if (listener != null)
                listener.onStatusChanged(devId, devBean.getIsOnline());
        }
    }

    @Override
    public void onEventMainThread(DpUpdateEventModel dpUpdateEventModel) {
        if (!TextUtils.equals(devId, dpUpdateEventModel.getDevId())) return;
        // Dp events with an empty payload are dropped.
        if (TextUtils.isEmpty(dpUpdateEventModel.getDp())) return;
        if (listener != null)
            listener.onDpUpdate(devId, dpUpdateEventModel.getDp());
    }

    @Override
    public void onEventMainThread(GwRelationUpdateEventModel gwRelationUpdateEventModel) {
        // This handler does not compare device ids, so every gateway-relation event rechecks this
        // device.
        DeviceBean deviceBean = TuyaSmartDevice.getInstance().getDev(devId);
        if (deviceBean == null) {
            if (listener != null) {
                listener.onRemoved(devId);
                listener = null;
            }
        } else {
            // After a successful relation update, the device's full cached dps are serialized with
            // fastjson and sent as one dp update.
            if (gwRelationUpdateEventModel.isSuccess()) {
                if (listener != null)
                    listener.onDpUpdate(devId, JSON.toJSONString(deviceBean.getDps()));
            }
        }
    }

    @Override
    public void onEvent(NetWorkStatusEventModel networkStatusEventModel) {
        boolean isNetworkAvailable = networkStatusEventModel.isAvailable();
        boolean isMqttOnline = TuyaSmartDevice.getInstance().isMqttConnect();
        notifyNetworkStatus(isNetworkAvailable, isMqttOnline);
    }

    @Override
    public void onEvent(MqttStatusEventModel mqttStatusEventModel) {
        boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable(TuyaSdk.getApplication());
        boolean isMqttOnline = mqttStatusEventModel.isAvailable();
        notifyNetworkStatus(isNetworkAvailable, isMqttOnline);
    }


    public void notifyNetworkStatus(boolean isNetworkAvailable, boolean isMqttOnline) {
        DeviceBean devBean = TuyaSmartDevice.getInstance().getDev(devId);
        // Reachable when the device is known and reachable locally, or when the network and MQTT
        // are both up; with no cached device only the second test can succeed.
        if ((devBean != null && devBean.getIsLocalOnline()) || (isNetworkAvailable && isMqttOnline)) {
            if (listener != null) {
                listener.onNetworkStatusChanged(devId, true);
            }
        } else {
            if (listener != null) {
                listener.onNetworkStatusChanged(devId, false);
            }
        }
    }

    /**
     * Unregisters and drops the listener, so no further callbacks fire even if an event is already
     * in flight.
     */
    public void release() {
        TuyaSdk.getEventBus().unregister(this);
        listener = null;
    }
}
