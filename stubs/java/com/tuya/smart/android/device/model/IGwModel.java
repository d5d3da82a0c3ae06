package com.tuya.smart.android.device.model;

import com.tuya.smart.android.device.bean.DevWrapperBean;
import com.tuya.smart.android.device.bean.GwWrapperBean;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.hardware.intranet.bean.HgwBean;
import com.tuya.smart.android.hardware.model.IControlCallback;
import java.util.Map;

// Stands in for the IoT SDK part that no registry serves; members are those its callers use.
public interface IGwModel {
    void queryGwList();
    GwWrapperBean getGw(String gwId);
    DevWrapperBean getDev(String gwId, String devId);
    Map<String, SchemaBean> getSchema(String gwId, String devId);
    Map<String, Object> getDps(String gwId, String devId);
    Object getDp(String gwId, String devId, String dpId);
    void updateDevFromCloud(String gwId, String devId);
    boolean checkGw(HgwBean hgwBean);
    void queryDevList(IControlCallback callback);
}
