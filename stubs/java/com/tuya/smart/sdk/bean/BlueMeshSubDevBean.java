package com.tuya.smart.sdk.bean;

import java.util.Map;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class BlueMeshSubDevBean {
    private String devId;
    private String nodeId;
    private String productId;
    private Map<String, Object> dps;
    private boolean localOnline;
    private ModuleMap moduleMap = new ModuleMap();

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public Map<String, Object> getDps() {
        return dps;
    }

    public void setDps(Map<String, Object> dps) {
        this.dps = dps;
    }

    public boolean isLocalOnline() {
        return localOnline;
    }

    public void setLocalOnline(boolean localOnline) {
        this.localOnline = localOnline;
    }

    public ModuleMap getModuleMap() {
        return moduleMap;
    }

    public void setModuleMap(ModuleMap moduleMap) {
        this.moduleMap = moduleMap;
    }

    public static class ModuleMap {
        private BlueMeshWifiStatusBean wifi;
        private BluetoothStatusBean bluetooth;

        public BlueMeshWifiStatusBean getWifi() {
            return wifi;
        }

        public void setWifi(BlueMeshWifiStatusBean wifi) {
            this.wifi = wifi;
        }

        public BluetoothStatusBean getBluetooth() {
            return bluetooth;
        }

        public void setBluetooth(BluetoothStatusBean bluetooth) {
            this.bluetooth = bluetooth;
        }
    }
}
