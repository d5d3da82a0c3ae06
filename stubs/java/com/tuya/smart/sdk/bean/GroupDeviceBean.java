package com.tuya.smart.sdk.bean;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class GroupDeviceBean {
    private DeviceBean deviceBean;
    private String productId;
    private boolean checked;

    public DeviceBean getDeviceBean() {
        return deviceBean;
    }

    public void setDeviceBean(DeviceBean deviceBean) {
        this.deviceBean = deviceBean;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
