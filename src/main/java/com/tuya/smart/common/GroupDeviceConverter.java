/*
 * Builds a group device entry from a server response by joining it with the locally known device
 * that has the same id.
 */
package com.tuya.smart.common;

import com.tuya.smart.android.device.bean.GroupDeviceRespBean;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupDeviceBean;

/**
 * 设备转换
 */
public class GroupDeviceConverter {


    /**
     * Returns null when getDev finds no device for the id, so callers must skip such entries.
     * Otherwise the checked flag and product id come from the response.
     */
    public static GroupDeviceBean convert(GroupDeviceRespBean groupDeviceRespBean) {
        DeviceBean deviceBean = TuyaUser.getDeviceInstance().getDev(groupDeviceRespBean.getDevId());
        if (deviceBean == null) {
            return null;
        }
        GroupDeviceBean groupDeviceBean = new GroupDeviceBean();
        groupDeviceBean.setDeviceBean(deviceBean);
        groupDeviceBean.setChecked(groupDeviceRespBean.isChecked());
        groupDeviceBean.setProductId(groupDeviceRespBean.getProductId());

        return groupDeviceBean;
    }


}
