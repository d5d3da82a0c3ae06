package com.tuya.smart.security.device.bean;

import com.tuya.smart.android.device.bean.GroupRespBean;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.ProductBean;
import java.util.List;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class TuyaData {
    private List<DeviceRespBean> deviceRespBeen;
    private List<ProductBean> productBeen;
    private List<GroupRespBean> groupBeen;
    private List<BlueMeshBean> meshBeen;

    public List<DeviceRespBean> getDeviceRespBeen() {
        return deviceRespBeen;
    }

    public void setDeviceRespBeen(List<DeviceRespBean> deviceRespBeen) {
        this.deviceRespBeen = deviceRespBeen;
    }

    public List<ProductBean> getProductBeen() {
        return productBeen;
    }

    public void setProductBeen(List<ProductBean> productBeen) {
        this.productBeen = productBeen;
    }

    public List<GroupRespBean> getGroupBeen() {
        return groupBeen;
    }

    public void setGroupBeen(List<GroupRespBean> groupBeen) {
        this.groupBeen = groupBeen;
    }

    public List<BlueMeshBean> getMeshBeen() {
        return meshBeen;
    }

    public void setMeshBeen(List<BlueMeshBean> meshBeen) {
        this.meshBeen = meshBeen;
    }
}
