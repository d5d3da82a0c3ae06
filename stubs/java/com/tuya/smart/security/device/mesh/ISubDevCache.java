package com.tuya.smart.security.device.mesh;

import com.tuya.smart.sdk.bean.BlueMeshSubDevBean;
import java.util.List;
import java.util.Map;

// Stands in for the IoT SDK part that no registry serves; members are those its callers use.
public interface ISubDevCache {
    void removeBlueMeshSubDev(String meshId, String devId);
    void buildBlueMeshSubDev(String meshId, List<BlueMeshSubDevBean> blueMeshSubDevBeanList, boolean isFull);
    void putSubDevDps(String devId, String dps);
    void putSubDevDps(String meshId, String nodeId, String dps);
    void putSubDevDps(String meshId, String nodeId, Map<String, Object> dpsMap);
    BlueMeshSubDevBean getBlueMeshSubDev(String meshId, String nodeId);
    void putBlueMeshSubDev(String meshId, String nodeId, BlueMeshSubDevBean blueMeshSubDevBean);
    BlueMeshSubDevBean getBlueMeshSubDev(String devId);
    void putBlueMeshSubDev(String meshId, BlueMeshSubDevBean blueMeshSubDevBean);
    void onDestroy();
}
