package com.tuya.smart.security.device.mesh;

import com.tuya.smart.sdk.bean.BlueMeshBean;
import java.util.List;

// Stands in for the IoT SDK part that no registry serves; members are those its callers use.
public interface IMeshCache {
    BlueMeshBean getBlueMeshBean(String meshId);
    List<BlueMeshBean> getBlueMeshList();
    void removeBlueMesh(String meshId);
    void addBlueMeah(BlueMeshBean blueMeshBean);
    void updateBuleMesh(List<BlueMeshBean> blueMeshBeanList);
    void onDestroy();
}
