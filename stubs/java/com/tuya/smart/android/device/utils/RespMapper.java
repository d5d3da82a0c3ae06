package com.tuya.smart.android.device.utils;

import android.text.TextUtils;
import com.tuya.smart.android.device.bean.DevWrapperBean;
import com.tuya.smart.android.device.bean.GroupDeviceSimpleBean;
import com.tuya.smart.android.device.bean.GroupRespBean;
import com.tuya.smart.android.device.bean.GwWrapperBean;
import com.tuya.smart.sdk.bean.BlueMeshSubDevBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuya.smart.security.device.bean.DeviceRespBean;
import com.tuya.smart.security.device.bean.DeviceWrappBean;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** Maps the cloud's response beans onto the beans the app reads. */
public class RespMapper {
    public static DeviceBean devRespWrap(DeviceWrappBean wrap, ProductBean product) {
        DeviceRespBean resp = wrap.getDevice();
        DeviceBean bean = new DeviceBean();
        bean.setDevId(resp.getDevId());
        bean.setName(resp.getName());
        bean.setProductId(resp.getProductId());
        bean.setLocalKey(resp.getLocalKey());
        bean.setEncrypt(!TextUtils.isEmpty(resp.getLocalKey()));
        bean.setPv(resp.getPv());
        bean.setBv(resp.getBv());
        bean.setDps(resp.getDps());
        bean.setIsOnline(resp.getIsOnline());
        bean.setIsLocalOnline(wrap.getHgwBean() != null);
        if (wrap.getHgwBean() != null) bean.setIp(wrap.getHgwBean().getIp());
        bean.setIconUrl(resp.getIconUrl());
        if (product != null) {
            if (bean.getIconUrl() == null) bean.setIconUrl(product.getIconUrl());
            if (product.getSchemaInfo() != null) bean.setSchemaMap(product.getSchemaInfo().getSchemaMap());
        }
        return bean;
    }

    public static GwWrapperBean devRespToGwWrap(DeviceWrappBean wrap, ProductBean product) {
        GwWrapperBean gw = new GwWrapperBean();
        gw.setGwBean(wrap.getDevice());
        Map<String, DevWrapperBean> devMap = new HashMap<>();
        devMap.put(wrap.getDevice().getDevId(), new DevWrapperBean(devRespWrap(wrap, product)));
        gw.setDevMap(devMap);
        return gw;
    }

    public static GroupBean toGroupBean(GroupRespBean resp) {
        GroupBean bean = new GroupBean();
        bean.setId(resp.getId() == null ? 0 : resp.getId());
        bean.setName(resp.getName());
        bean.setProductId(resp.getProductId());
        bean.setIconUrl(resp.getIconUrl());
        List<String> devIds = new ArrayList<>();
        if (resp.getDevices() != null) {
            for (GroupDeviceSimpleBean d : resp.getDevices()) devIds.add(d.getDevId());
        }
        bean.setDevIds(devIds);
        return bean;
    }

    /** Mesh sub-devices keep their own data; the product adds nothing they read. */
    public static void buildMeshSubDev(BlueMeshSubDevBean subDev, ProductBean product) {
        if (subDev.getDps() == null) subDev.setDps(new HashMap<>());
    }
}
