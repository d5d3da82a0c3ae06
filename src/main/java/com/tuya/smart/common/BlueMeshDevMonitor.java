/*
 * Tracks one Bluetooth mesh, named by the id given at construction, and relays event-bus traffic
 * about it to a single IMeshDevListener. attachListener registers the monitor on the SDK event bus
 * and pushes an initial network state, and detachListener or release unregisters it, so the
 * listener hears events only between those calls. Mesh events whose mesh id differs are dropped.
 * Online-status, dp and batch reports are applied to the shared sub-device cache before the
 * listener is told, and network and MQTT events are merged into one online flag by
 * notifyNetworkStatus.
 */
package com.tuya.smart.common;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.event.MqttStatusEvent;
import com.tuya.smart.android.base.event.MqttStatusEventModel;
import com.tuya.smart.android.base.event.NetWorkStatusEvent;
import com.tuya.smart.android.base.event.NetWorkStatusEventModel;
import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.android.device.TuyaSmartDevice;
import com.tuya.smart.android.device.bean.BlueMeshBatchReportBean;
import com.tuya.smart.android.device.event.MeshBatchReportEvent;
import com.tuya.smart.android.device.event.MeshBatchReportEventModel;
import com.tuya.smart.android.device.event.MeshDpUpdateEvent;
import com.tuya.smart.android.device.event.MeshDpUpdateEventModel;
import com.tuya.smart.android.device.event.MeshOnlineStatusUpdateEvent;
import com.tuya.smart.android.device.event.MeshOnlineStatusUpdateEventModel;
import com.tuya.smart.android.device.event.MeshRawReportEvent;
import com.tuya.smart.android.device.event.MeshRawReportEventModel;
import com.tuya.smart.sdk.TuyaBlueMesh;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.bluemesh.IMeshDevListener;
import com.tuya.smart.sdk.bean.BlueMeshSubDevBean;
import com.tuya.smart.sdk.bean.BlueMeshWifiStatusBean;
import com.tuya.smart.sdk.bean.BluetoothStatusBean;
import com.tuya.smart.security.device.mesh.TuyaBlueMeshCacheManager;
import com.tuya.smart.security.device.mesh.TuyaBlueMeshLocalStatusAdapter;

import java.util.List;

public class BlueMeshDevMonitor implements MqttStatusEvent, NetWorkStatusEvent, MeshBatchReportEvent, MeshDpUpdateEvent, MeshOnlineStatusUpdateEvent, MeshRawReportEvent {
    /**
     * Used both to filter incoming events and as the prefix of sub-device cache keys.
     */
    private final String meshId;
    /**
     * Null means detached; every handler checks it, and attachListener uses it to decide whether
     * to register on the bus.
     */
    private IMeshDevListener listener;

    public BlueMeshDevMonitor(String meshId) {
        this.meshId = meshId;
    }

    @Override
    public void onEvent(MqttStatusEventModel event) {
        // The MQTT event carries only the MQTT state, so network availability is polled from the
        // application context; the network handler below does the reverse and polls the MQTT
        // connection.
        boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable(TuyaSdk.getApplication());
        boolean isMqttOnline = event.isAvailable();
        notifyNetworkStatus(isNetworkAvailable, isMqttOnline);
    }

    @Override
    public void onEvent(NetWorkStatusEventModel event) {
        boolean isNetworkAvailable = event.isAvailable();
        boolean isMqttOnline = TuyaSmartDevice.getInstance().isMqttConnect();
        notifyNetworkStatus(isNetworkAvailable, isMqttOnline);
    }

    public void notifyNetworkStatus(boolean isNetworkAvailable, boolean isMqttOnline) {
        // Since && binds tighter than ||, the mesh counts as reachable when its mesh bean is known
        // locally, or when the network and MQTT are both up; for example, network up with MQTT
        // down and no mesh bean reports false.
        if (TuyaBlueMesh.getMeshInstance().getBlueMeshBean(meshId) != null || isNetworkAvailable && isMqttOnline) {
            if (listener != null)
                listener.onNetworkStatusChanged(meshId, true);
        } else {
            if (listener != null)
                listener.onNetworkStatusChanged(meshId, false);
        }
    }

    @Override
    public void onEvent(MeshOnlineStatusUpdateEventModel meshOnlineUpdateEventModel) {
        // Events for other meshes share the bus, so anything not for this mesh id is ignored.
        if (!TextUtils.equals(meshId, meshOnlineUpdateEventModel.getMeshId())) return;
        // Cached sub-device beans are updated only while a listener is attached; with none
        // attached the whole report is skipped.
        if (listener != null) {

            List<String> onlineList = meshOnlineUpdateEventModel.getOnline();
            if (onlineList != null) {
                for (String online : onlineList) {
                    // Sub-devices are cached under the mesh id joined directly to the node id, so
                    // mesh "m1" and node "0a" look up "m10a"; node ids with no cached bean are
                    // skipped.
                    BlueMeshSubDevBean blueMeshSubDevBean = TuyaBlueMeshCacheManager.getSubDevInstance().getBlueMeshSubDev(meshId + online);
                    if (blueMeshSubDevBean != null) {
                        // A sub-device with a Wi-Fi module has its Wi-Fi status marked online;
                        // otherwise the Bluetooth status is marked, if present.
                        if (blueMeshSubDevBean.getModuleMap().getWifi() == null) {
                            BluetoothStatusBean bluetooth = blueMeshSubDevBean.getModuleMap().getBluetooth();
                            if (bluetooth != null) {
                                bluetooth.setIsOnline(true);
                            }
                        } else {
                            BlueMeshWifiStatusBean wifi = blueMeshSubDevBean.getModuleMap().getWifi();
                            if (wifi != null) {
                                wifi.setIsOnline(true);
                            }
                        }
                        // Local reachability is taken from the local status adapter rather than
                        // from this event, so it can differ from the online flag just set.
                        blueMeshSubDevBean.setLocalOnline(TuyaBlueMeshLocalStatusAdapter.getInstance().getLocalOnline(meshId, online));
                    }
                }
            }

            List<String> offlineList = meshOnlineUpdateEventModel.getOffline();
            if (offlineList != null) {
                for (String offline : offlineList) {
                    // Same key rule as the online list: mesh id followed directly by the node id.
                    BlueMeshSubDevBean blueMeshSubDevBean = TuyaBlueMeshCacheManager.getSubDevInstance().getBlueMeshSubDev(meshId + offline);
                    if (blueMeshSubDevBean != null) {
                        if (blueMeshSubDevBean.getModuleMap().getWifi() == null) {
                            BluetoothStatusBean bluetooth = blueMeshSubDevBean.getModuleMap().getBluetooth();
                            if (bluetooth != null) {
                                bluetooth.setIsOnline(false);
                            }
                        } else {
                            BlueMeshWifiStatusBean wifi = blueMeshSubDevBean.getModuleMap().getWifi();
                            if (wifi != null) {
                                wifi.setIsOnline(false);
                            }
                        }
                        // As with the online list, local reachability is read back from the
                        // adapter for the node.
                        blueMeshSubDevBean.setLocalOnline(TuyaBlueMeshLocalStatusAdapter.getInstance().getLocalOnline(meshId, offline));
                    }
                }
            }

            // Both lists are passed as received, so either may be null when the event carried
            // none.
            listener.onStatusChanged(onlineList, offlineList);

        }
    }

    @Override
    public void onEventMainThread(MeshDpUpdateEventModel meshDpUpdateEventModel) {
        if (!TextUtils.equals(meshId, meshDpUpdateEventModel.getMeshId())) return;
        if (listener != null) {
            // Without a device id the dps are stored by mesh id and cid; with one, they are stored
            // under that device id alone.
            if (TextUtils.isEmpty(meshDpUpdateEventModel.getDevId())) {
                TuyaBlueMeshCacheManager.getSubDevInstance()
                        .putSubDevDps(meshDpUpdateEventModel.getMeshId(),
                                meshDpUpdateEventModel.getCid(), meshDpUpdateEventModel.getDps());
            }else {
                TuyaBlueMeshCacheManager.getSubDevInstance()
                        .putSubDevDps(meshDpUpdateEventModel.getDevId(), meshDpUpdateEventModel.getDps());
            }
            // The listener receives the cid and the dp string from the event, whichever cache path
            // was used.
            listener.onDpUpdate(meshDpUpdateEventModel.getCid(), meshDpUpdateEventModel.getDps());
        }
    }

    /**
     * Same effect as detachListener.
     */
    public void release() {
        detachListener();
    }

    public void attachListener(IMeshDevListener listener) {
        // Only the first listener is taken; a later attach is ignored until detachListener clears
        // it, which also stops the monitor being registered on the bus twice.
        if (this.listener == null) {
            this.listener = listener;
            TuyaSdk.getEventBus().register(this);
            // Gives the new listener a current network state at once instead of waiting for the
            // next network or MQTT event.
            notifyNetworkStatus(NetworkUtil.isNetworkAvailable(TuyaSdk.getApplication()), TuyaSmartDevice.getInstance().isMqttConnect());
        }
    }

    public IMeshDevListener getListener() {
        return listener;
    }

    public void detachListener() {
        // Unregisters only when a listener is set, which matches the only case in which
        // attachListener registered.
        if (listener != null)
            TuyaSdk.getEventBus().unregister(this);
        listener = null;
    }

    @Override
    public void onEvent(MeshRawReportEventModel meshRawReportEventModel) {
        if (TextUtils.equals(meshId, meshRawReportEventModel.getMeshId())) {
            if (listener != null) {
                listener.onRawDataUpdate(meshRawReportEventModel.getRaw());
            }
        }
    }

    @Override
    public void onEventMainThread(MeshBatchReportEventModel batchReportEventModel) {
        // Batch reports identify the mesh by topic id, which is compared with this mesh id.
        if (TextUtils.equals(meshId, batchReportEventModel.getTopicId())) {
            List<BlueMeshBatchReportBean> blueMeshBatchReportBeen = batchReportEventModel.getBlueMeshBatchReportBeen();
            if (blueMeshBatchReportBeen != null) {
                for (BlueMeshBatchReportBean blueMeshBatchReportBean : blueMeshBatchReportBeen) {
                    if (listener != null) {
                        // Each entry is cached under this mesh id and its cid, then its dps map is
                        // serialized with fastjson so the listener gets the same string form as
                        // for single dp updates.
                        TuyaBlueMeshCacheManager.getSubDevInstance().putSubDevDps(meshId, blueMeshBatchReportBean.getCid(), blueMeshBatchReportBean.getDps());
                        listener.onDpUpdate(blueMeshBatchReportBean.getCid(), JSONObject.toJSONString(blueMeshBatchReportBean.getDps()));
                    }
                }
            }
        }
    }
}
