/*
 * Derives a group's state from one member device: it picks an online device in the group as its
 * representative and reports that device's online state, dp changes and local reachability to one
 * IGroupListener. The constructor registers on the SDK event bus, then reports network status and
 * chooses the representative. Device and dp events are filtered against the chosen device id, and
 * gateway-relation, group-membership and device-removal events trigger a fresh choice. release
 * unregisters from the bus but keeps the listener.
 */
package com.tuya.smart.common;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.base.event.MqttStatusEvent;
import com.tuya.smart.android.base.event.MqttStatusEventModel;
import com.tuya.smart.android.base.event.NetWorkStatusEvent;
import com.tuya.smart.android.base.event.NetWorkStatusEventModel;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.android.device.TuyaSmartDevice;
import com.tuya.smart.android.device.event.DevUpdateEvent;
import com.tuya.smart.android.device.event.DevUpdateEventModel;
import com.tuya.smart.android.device.event.DpUpdateEvent;
import com.tuya.smart.android.device.event.DpUpdateEventModel;
import com.tuya.smart.android.device.event.GroupDevicesUpdateModel;
import com.tuya.smart.android.device.event.GwRelationEvent;
import com.tuya.smart.android.device.event.GwRelationUpdateEventModel;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.List;

public class GroupMonitor implements MqttStatusEvent,
        NetWorkStatusEvent, DevUpdateEvent, DpUpdateEvent, GwRelationEvent {
    private final long groupId;
    private final IGroupListener listener;

    /**
     * The representative device; null before the first choice and an empty string once no member
     * is online.
     */
    private String currentDevId;


    public GroupMonitor(long groupId, IGroupListener listener) {
        if (listener == null)
            throw new IllegalArgumentException();
        this.groupId = groupId;
        // The listener is set before registering, since events may arrive at once, and registering
        // comes before the first refresh, because refreshGroupStatus may call the listener.
        this.listener = listener;
        TuyaSmartSdk.getEventBus().register(this);
        refreshNetworkStatus();

        refreshGroupStatus();
    }


    private void refreshNetworkStatus() {
        boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable(TuyaSmartSdk.getContext());
        boolean isMqttOnline = TuyaSmartDevice.getInstance().isMqttConnect();
        notifyNetworkStatus(isNetworkAvailable, isMqttOnline);
    }

    @Override
    public void onEventMainThread(DevUpdateEventModel devUpdateEventModel) {
        // Only updates for the representative matter; other members are ignored here.
        if (!TextUtils.equals(currentDevId, devUpdateEventModel.getDevId())) return;
        DeviceBean devBean = TuyaUser.getDeviceInstance().getDev(currentDevId);
        if (devBean == null) {
            // If the representative is no longer cached, another online member is chosen or the
            // group is reported offline.
            refreshGroupStatus();
        } else {
            if (listener != null)
                listener.onStatusChanged(devBean.getIsOnline());
        }
    }

    @Override
    public void onEventMainThread(DpUpdateEventModel dpUpdateEventModel) {
        // Empty dp payloads are dropped, and so are dps from members other than the
        // representative.
        if (!TextUtils.equals(currentDevId, dpUpdateEventModel.getDevId())) return;
        if (TextUtils.isEmpty(dpUpdateEventModel.getDp())) return;
        listener.onDpUpdate(dpUpdateEventModel.getDp());
    }

    @Override
    public void onEventMainThread(GwRelationUpdateEventModel gwRelationUpdateEventModel) {
        // Uses the representative, not the event, to decide what to report; a successful relation
        // update resends that device's full dps.
        DeviceBean deviceBean = TuyaSmartDevice.getInstance().getDev(currentDevId);
        if (deviceBean == null) {
            refreshGroupStatus();
        } else {
            if (gwRelationUpdateEventModel.isSuccess()) {
                listener.onDpUpdate(JSON.toJSONString(deviceBean.getDps()));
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
        // MQTT events carry only MQTT state, so network availability is polled here; the network
        // handler polls MQTT instead.
        boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable(TuyaSmartSdk.getContext());
        boolean isMqttOnline = mqttStatusEventModel.isAvailable();
        notifyNetworkStatus(isNetworkAvailable, isMqttOnline);
    }

    private void refreshGroupStatus() {
        // Listener calls happen only when the representative changes or when no member is online,
        // so reselecting the same device sends nothing.
        String onlineId = findOnlineDevId();
        if (!TextUtils.isEmpty(onlineId)) {
            if (!TextUtils.equals(onlineId, currentDevId)) {
                // The new id is stored before the synthetic event below, which reads currentDevId
                // to choose whose dps to send.
                currentDevId = onlineId;
                listener.onStatusChanged(true);
                // A successful relation event is built and handled directly so the listener
                // receives the new representative's current dps at once.
                GwRelationUpdateEventModel eventModel = new GwRelationUpdateEventModel();
                eventModel.setSuccess(true);
                onEventMainThread(eventModel);
            }
        } else {
            // Runs on every refresh with no online member, so the listener may receive repeated
            // offline reports.
            clearOnlineStatus();
        }
    }

    private String findOnlineDevId() {
        // A group missing from the cache, or one with no device list, yields null, which counts as
        // no online member.
        GroupBean groupBean = TuyaUser.getDeviceInstance().getGroupBean(groupId);
        if (groupBean == null) {
            return null;
        }
        //prefer the current dev id if it is still online, else the last online one
        List<String> devIds = groupBean.getDevIds();
        if (devIds == null) {
            return null;
        }
        String tmpDevId = null;
        // Walks all members: if the current representative is still online it is returned at once;
        // otherwise the last online member wins. With members A, B, C where A and C are online and
        // the current one is B, the result is C.
        for (String devId : devIds) {
            DeviceBean devBean = TuyaSmartDevice.getInstance().getDev(devId);
            if (devBean != null && devBean.getIsOnline()) {
                if (TextUtils.equals(currentDevId, devId))
                    return devId;
                else
                    tmpDevId = devId;
            }
        }
        return tmpDevId;
    }

    private void clearOnlineStatus() {
        // An empty string rather than null, so getDev below is asked about an empty id while the
        // group is offline.
        currentDevId = "";
        listener.onStatusChanged(false);
    }


    /**
     * A change of group membership can make the representative leave, so the choice is recomputed.
     */
    public void onEventMainThread(GroupDevicesUpdateModel model) {
        L.d("TuyaGroupMonitorManager", "GroupDevicesUpdateModel");
        //重新确认当前devid
        refreshGroupStatus();
    }

    public void notifyNetworkStatus(boolean isNetworkAvailable, boolean isMqttOnline) {
        DeviceBean devBean = TuyaSmartDevice.getInstance().getDev(currentDevId);
        // Reachable when the representative is known and reachable locally, or when the network
        // and MQTT are both up.
        if ((devBean != null && devBean.getIsLocalOnline()) || (isNetworkAvailable && isMqttOnline)) {
            listener.onNetworkStatusChanged(true);
        } else {
            listener.onNetworkStatusChanged(false);
        }
    }


    /**
     * Only stops bus delivery; the listener field is final and stays set.
     */
    public void release() {
        TuyaSmartSdk.getEventBus().unregister(this);

    }

}
