package com.tuya.smart.android.device.bean;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class GroupDeviceRespBean {
    private String devId;
    private String productId;
    private boolean checked;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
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
