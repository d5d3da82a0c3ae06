package com.tuya.smart.android.device.event;

import com.tuya.smart.android.base.event.BaseEventSender;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.bean.BlueMeshBatchReportBean;
import com.tuya.smart.security.hardware.enums.FrameTypeEnum;
import java.util.List;
import org.eclipse.paho.client.mqttv3.MqttMessage;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** Posts device events on the SDK's event bus. */
public class DeviceEventSender extends BaseEventSender {
    public static void deviceListChanged() {
        send(new DeviceListChangeEventModel());
    }

    public static void devUpdate(String gwId, String devId) {
        send(new DevUpdateEventModel(gwId, devId));
    }

    public static void devInfoUpdate(String devId) {
        send(new DevInfoUpdateEventModel(devId));
    }

    public static void dpUpdate(String devId, String dps) {
        send(new DpUpdateEventModel(devId, dps));
    }

    public static void groupDeviceListChanged() {
        send(new GroupDevicesUpdateModel());
    }

    public static void mqttArrived(String topic, MqttMessage message) {
        send(new MqttArrivedEventModel(topic, message));
    }

    public static void meshBatchDpUpdate(String meshId, List<BlueMeshBatchReportBean> list) {
        send(new MeshBatchReportEventModel(meshId, list));
    }

    public static void meshRawReport(String meshId, byte[] raw) {
        send(new MeshRawReportEventModel(meshId, raw));
    }

    public static void meshOnlineStatusUpdate(String meshId, List<String> online, List<String> offline) {
        send(new MeshOnlineStatusUpdateEventModel(meshId, online, offline));
    }

    public static void meshDpUpdate(String meshId, String devId, String cid, String dps) {
        send(new MeshDpUpdateEventModel(meshId, devId, cid, dps));
    }

    /** Data answers and pushes that no part of this app listens to are only logged. */
    public static void dataRecieveNotify(String data) {
        L.d("DeviceEventSender", "data: " + data);
    }

    public static void devPushNotify(String devId, Integer t, String etype, String edata) {
        L.d("DeviceEventSender", "push " + devId + " " + etype + " " + edata);
    }

    public static void actionError(FrameTypeEnum type, String gwId, String devId, String error) {
        L.e("DeviceEventSender", type + " failed: " + error);
    }
}
