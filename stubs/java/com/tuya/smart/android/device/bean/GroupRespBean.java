package com.tuya.smart.android.device.bean;

import com.tuya.smart.security.device.bean.IStorageCache;
import java.util.ArrayList;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class GroupRespBean implements IStorageCache {
    private Long id;
    private String name;
    private String productId;
    private String iconUrl;
    private int time;
    private boolean isShare;
    private ArrayList<GroupDeviceSimpleBean> devices;
    private long resptime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public boolean getIsShare() {
        return isShare;
    }

    public void setIsShare(boolean isShare) {
        this.isShare = isShare;
    }

    public ArrayList<GroupDeviceSimpleBean> getDevices() {
        return devices;
    }

    public void setDevices(ArrayList<GroupDeviceSimpleBean> devices) {
        this.devices = devices;
    }

    public long getResptime() {
        return resptime;
    }

    public void setResptime(long resptime) {
        this.resptime = resptime;
    }

    @Override
    public Object getKey() {
        return id;
    }
}
