/*
 * Caches devices in memory as wrappers keyed by device id, and keeps MQTT subscriptions and
 * hardware gateway lookups going alongside them. A full update builds a new map and swaps it in as
 * a whole, while addDevice saves one device to storage before merging it in. removeDevice removes
 * the hardware link and the MQTT subscription before dropping the entry. Reads pair each wrapper
 * with its product from ProductCacheManager to build a DeviceBean, so the product cache has to be
 * filled for the list to show a device.
 */
package com.tuya.smart.common;

import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.event.DeviceEventSender;
import com.tuya.smart.android.device.utils.RespMapper;
import com.tuya.smart.android.hardware.TuyaSmartHardwareManager;
import com.tuya.smart.android.hardware.intranet.bean.HgwBean;
import com.tuya.smart.android.hardware.model.IGetHgwCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuya.smart.security.device.MqttModel;
import com.tuya.smart.security.device.bean.DeviceRespBean;
import com.tuya.smart.security.device.bean.DeviceWrappBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class TuyaDevListCacheManager {

    private static final String TAG = "TuyaDevListCacheManager";
    /**
     * The reference itself is replaced on each full rebuild, so code holding an earlier reference
     * keeps the old map.
     */
    public volatile Map<String, DeviceWrappBean> devWrapMap = new ConcurrentHashMap<>();  //设备ID到设备
    private static volatile TuyaDevListCacheManager instance;
    private TuyaDevListCacheManager(){

    }
    public static TuyaDevListCacheManager getInstance() {
        if (instance == null){
            synchronized (TuyaDevListCacheManager.class){
                if (instance == null){
                    instance = new TuyaDevListCacheManager();
                }
            }
        }

        return instance;
    }

    public void updateDeviceList(List<DeviceRespBean> devRespList) {
        rebuildDeviceMap(devRespList);
    }

    /**
     * Shares one lock with replaceAll, so two rebuilds never interleave. addDevice and
     * removeDevice do not take this lock, and they act on whichever map is current when they run.
     */
    private synchronized void rebuildDeviceMap(List<DeviceRespBean> devRespList) {
        L.d(TAG, "devRespList start" + devRespList.size());
        Map<String, DeviceWrappBean> newDevWrapMap = new HashMap<>();
        for (DeviceRespBean bean : devRespList) {

            MqttModel.getInstance().subscribeDevice(bean.getDevId());

            final DeviceWrappBean wrapBean = new DeviceWrappBean(bean);
            newDevWrapMap.put(bean.getDevId(), wrapBean);
            // The lookup result may arrive after the swap. It is set on the wrapper object, which
            // is the same one held in the map, so it still lands there. On error the wrapper keeps
            // no gateway bean.
            TuyaSmartHardwareManager.getInstance().getDevById(bean.getDevId(), new IGetHgwCallback() {
                @Override
                public void onSuccess(HgwBean hgwBean) {
                    wrapBean.setHgwBean(hgwBean);
                    L.d(TAG, "get hgw: " + (hgwBean == null ? "null" : hgwBean.toString()));
                }

                @Override
                public void onError(String s, String s1) {

                }
            });
        }
        replaceAll(newDevWrapMap);
    }

    private DeviceWrappBean getWrapFromMap(String gwId){
        // An empty or null id returns null before any map access, because ConcurrentHashMap
        // rejects a null key.
        if (TextUtils.isEmpty(gwId)) {
            L.d(TAG, "getFromGwMap gwId == null");
            return null;
        }
        return devWrapMap.get(gwId);
    }

    /**
     * Swaps in a filled copy in one step, so a reader that is not synchronized never sees an
     * empty or partly filled map.
     */
    private synchronized void replaceAll(Map<String, DeviceWrappBean> newDevWrapMap){
        devWrapMap = new ConcurrentHashMap<>(newDevWrapMap);
    }


    /**
     * The hardware link and MQTT subscription are always torn down, even for an id that is not
     * cached. For an unknown id the method returns false and sends no events.
     */
    public boolean removeDevice(String devId) {

        removeHardwareDevice(devId);


        MqttModel.getInstance().unsubscribeDevice(devId);


        boolean hasChanged = devWrapMap != null && removeFromMap(devId) != null;

        if (hasChanged) {
            DeviceEventSender.deviceListChanged();
            DeviceEventSender.devUpdate(devId, devId);
        }

        return hasChanged;
    }

    private void putAllDevices(Map<String, DeviceWrappBean> map){
        devWrapMap.putAll(map);
    }

    private DeviceWrappBean removeFromMap(String gwId) {
        if (TextUtils.isEmpty(gwId)) {
            L.d(TAG, "removeFromGWMap gwId == null");
            return null;
        }
        return devWrapMap.remove(gwId);
    }

    private void removeHardwareDevice(String devId) {
        L.d(TAG, "deleteGwConnect devId: " + devId);
        TuyaSmartHardwareManager.getInstance().removeDevice(devId);
    }

    /**
     * Saves to storage first; if the save fails, nothing is cached, subscribed or announced. An
     * existing entry with the same id is overwritten, and the gateway lookup result fills the
     * wrapper whenever it arrives.
     */
    public void addDevice(DeviceRespBean deviceRespBean) {
        if(!DeviceDataStorage.getInstance().saveDevice(deviceRespBean)){
            return;
        }
        Map<String, DeviceWrappBean> newDevWrapMap = new HashMap<>();
        final DeviceWrappBean wrapBean = new DeviceWrappBean(deviceRespBean);
        TuyaSmartHardwareManager.getInstance().getDevById(deviceRespBean.getDevId(), new IGetHgwCallback() {
            @Override
            public void onSuccess(HgwBean hgwBean) {
                wrapBean.setHgwBean(hgwBean);
                L.d(TAG, "get hgw: " + (hgwBean == null ? "null" : hgwBean.toString()));
            }

            @Override
            public void onError(String s, String s1) {

            }
        });
        newDevWrapMap.put(deviceRespBean.getDevId(), wrapBean);
        putAllDevices(newDevWrapMap);

        MqttModel.getInstance().subscribeDevice(deviceRespBean.getDevId());
        DeviceAddNotifier.onDeviceAdded(deviceRespBean.getDevId());
    }

    /**
     * Passes a possibly null product to the mapper, so unknown products do not hide the device
     * here, unlike getDeviceBeanList.
     */
    public DeviceBean getDeviceBean(String devId) {

        DeviceWrappBean deviceWrapBean = getWrapFromMap(devId);
        if (deviceWrapBean == null) {
            return null;
        }

        String productId = deviceWrapBean.getDevice().getProductId();
        ProductBean productBean = ProductCacheManager.getInstance().getProduct(productId);

        return RespMapper.devRespWrap(deviceWrapBean, productBean);
    }

    /**
     * Empties only the map; MQTT subscriptions and hardware links are left as they are.
     */
    public void clearDevices() {
        devWrapMap.clear();
    }

    /**
     * Skips devices whose product is not cached. For example, three cached devices with one
     * product missing yield two beans.
     */
    public List<DeviceBean> getDeviceBeanList() {
        List<DeviceBean> result = new ArrayList<>();
        Set<Map.Entry<String, DeviceWrappBean>> entrySet = devWrapMap.entrySet();
        for (Map.Entry<String, DeviceWrappBean> entry: entrySet){
            DeviceWrappBean deviceWrappBean = entry.getValue();
            String productId = deviceWrappBean.getDevice().getProductId();
            ProductBean productBean = ProductCacheManager.getInstance().getProduct(productId);
            if(productBean != null){
                result.add(RespMapper.devRespWrap(deviceWrappBean, productBean));
            }
        }
        return result;
    }

    /**
     * The gateway id is looked up as a device id. A null bean or an empty gwId gives false.
     */
    public boolean hasGateway(HgwBean hgwBean) {
        return hgwBean != null && !TextUtils.isEmpty(hgwBean.getGwId()) && devWrapMap.get(hgwBean.getGwId()) != null;
    }

    /**
     * No empty-id guard here, so a null devId throws NullPointerException from ConcurrentHashMap.
     */
    public DeviceWrappBean getDeviceWrap(String devId) {
        return devWrapMap.get(devId);
    }


}
