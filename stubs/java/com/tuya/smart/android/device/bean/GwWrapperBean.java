package com.tuya.smart.android.device.bean;

import com.tuya.smart.security.device.bean.DeviceRespBean;
import java.util.Map;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class GwWrapperBean {
    private DeviceRespBean gwBean;
    private Map<String, DevWrapperBean> devMap;

    public DeviceRespBean getGwBean() {
        return gwBean;
    }

    public void setGwBean(DeviceRespBean gwBean) {
        this.gwBean = gwBean;
    }

    public Map<String, DevWrapperBean> getDevMap() {
        return devMap;
    }

    public void setDevMap(Map<String, DevWrapperBean> devMap) {
        this.devMap = devMap;
    }
}
