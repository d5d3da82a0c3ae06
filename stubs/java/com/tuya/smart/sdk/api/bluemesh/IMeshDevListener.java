package com.tuya.smart.sdk.api.bluemesh;

import java.util.List;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public interface IMeshDevListener {
    void onDpUpdate(String nodeId, String dps);
    void onStatusChanged(List<String> online, List<String> offline);
    void onNetworkStatusChanged(String devId, boolean status);
    void onRawDataUpdate(byte[] raw);
}
