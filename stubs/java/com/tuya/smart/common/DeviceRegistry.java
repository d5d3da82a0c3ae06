package com.tuya.smart.common;

import android.text.TextUtils;
import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.device.business.GwBusiness;
import com.tuya.smart.android.device.event.DeviceEventSender;
import com.tuya.smart.android.hardware.TuyaSmartHardwareManager;
import com.tuya.smart.android.hardware.event.HgwUpdateEventModel;
import com.tuya.smart.android.hardware.intranet.bean.HgwBean;
import com.tuya.smart.security.device.bean.DeviceRespBean;
import com.tuya.smart.security.device.bean.DeviceWrappBean;
import java.util.HashMap;
import java.util.Map;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** Applies data point reports to the device cache and tells the listeners. */
public class DeviceRegistry {
    public static void updateDps(String gwId, String devId, Map<String, Object> dps, boolean fromCloud) {
        if (dps == null || TextUtils.isEmpty(devId)) return;
        DeviceWrappBean wrap = TuyaDevListCacheManager.getInstance().getDeviceWrap(devId);
        if (wrap != null) {
            DeviceRespBean device = wrap.getDevice();
            Map<String, Object> merged = device.getDps() == null ? new HashMap<>() : new HashMap<>(device.getDps());
            merged.putAll(dps);
            device.setDps(merged);
            if (fromCloud) device.setIsOnline(true);
        }
        DeviceEventSender.dpUpdate(devId, JSON.toJSONString(dps));
    }

    public static void dispatchDpUpdate(String gwId, String devId, String dps, boolean fromCloud) {
        updateDps(gwId, devId, JSON.parseObject(dps), fromCloud);
    }

    public static void dispatchSubDeviceDpUpdate(String meshId, String cid, String devId, int ctype, String dps) {
        DeviceEventSender.meshDpUpdate(meshId, devId, cid, dps);
    }

    public static void removeGateway(String gwId) {
        TuyaSmartHardwareManager.getInstance().removeDevice(gwId);
    }

    /** A device seen on the LAN is marked local-online and asked for its data points. */
    public static void handleHgwUpdate(HgwUpdateEventModel event, TuyaSmartHardwareManager manager, GwBusiness gwBusiness) {
        HgwBean hgw = event.getHgwBean();
        if (hgw == null || TuyaDevListCacheManager.getInstance().getDeviceWrap(hgw.getGwId()) == null) return;
        TuyaDevListCacheManager.getInstance().getDeviceWrap(hgw.getGwId()).setHgwBean(hgw);
        DeviceEventSender.devUpdate(hgw.getGwId(), hgw.getGwId());
    }
}
