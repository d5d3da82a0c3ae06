/*
 * Keeps a single cached snapshot of device, product, group and mesh lists, stored as one JSON
 * string in multi-process shared preferences. Each write loads the snapshot, merges the incoming
 * items into it with ListMerger, and saves it back only when the merge reports a change.
 * ListMerger matches items by key and keeps the copy with the newer resptime. In update mode it
 * also drops stored items older than the incoming batch.
 */
package com.tuya.smart.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.security.device.bean.DeviceRespBean;
import com.tuya.smart.security.device.bean.IStorageCache;
import com.tuya.smart.security.device.bean.TuyaData;
import com.tuya.smart.security.device.storage.ITuyaDataStorage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 设备数据存储
 */
public class DeviceDataStorage implements ITuyaDataStorage {

    private static DeviceDataStorage instance;
    private SharedPreferences preferences;

    private DeviceDataStorage(Context context) {
        preferences = context.getSharedPreferences("dev_data_storage", Context.MODE_MULTI_PROCESS);
    }

    public static synchronized DeviceDataStorage getInstance() {
        if (instance == null) {
            instance = new DeviceDataStorage(TuyaSdk.getApplication());
        }
        return instance;
    }

    /**
     * With nothing stored, this returns a new TuyaData instead of null; its lists may still be
     * null, which the merge methods check.
     */
    public TuyaData loadData() {
        TuyaData tuyaData = new TuyaData();
        String tuyaDataString = preferences.getString("tuya_data", null);
        if (tuyaDataString != null) {
            tuyaData = JSONObject.parseObject(tuyaDataString, TuyaData.class);
        }
        return tuyaData;
    }

    public void clearData() {
        preferences.edit().remove("tuya_data").apply();
    }

    private void saveData(TuyaData tuyaData) {
        String tuyaDataString = JSONObject.toJSONString(tuyaData);
        preferences.edit().putString("tuya_data", tuyaDataString).apply();
    }

    /**
     * Merges one device without update mode, so no other stored device is removed. Returns whether
     * the list changed.
     */
    public boolean saveDevice(DeviceRespBean deviceRespBean) {
        List<DeviceRespBean> deviceRespBeans = new ArrayList<>();
        deviceRespBeans.add(deviceRespBean);
        return mergeDevices(deviceRespBeans, false);
    }


    /**
     * 合并设备集合返回数据
     *
     * 先看resptime，如果新对象的resptime大于老对象的resptime，就更新
     *
     * @return 设备列表是否被更新
     */
    public boolean mergeDevices(List<DeviceRespBean> list, boolean shouldUp) {
        TuyaData data = loadData();
        // mergeLists edits the list it is given in place, so that list must be the one held by
        // data for the result to be saved.
        if (data.getDeviceRespBeen() == null) {
            data.setDeviceRespBeen(new ArrayList<>());
        }
        ListMerger<DeviceRespBean> listMerger = new ListMerger<>();
        // With shouldUp, stored devices older than the first item of list are also dropped.
        // Example: stored A@5 and B@3, incoming A@7: A is replaced, then B is removed since 3 < 7.
        boolean isChanged = listMerger.mergeLists(data.getDeviceRespBeen(), list, shouldUp);
        if (isChanged) {
            saveData(data);
        }
        return isChanged;
    }

    static class ListMerger<T extends IStorageCache> {
        private ListMerger() {
        }

        /**
         * Two passes: first each source item is upserted by key, then, if shouldUp, the stored
         * list is pruned. sourceList must not be null.
         */
        private boolean mergeLists(List<T> targetList, List<T> sourceList, boolean shouldUp) {
            if (targetList == null) {
                targetList = new ArrayList<>();
            }
            synchronized (this) {
                int sourceListSize = sourceList.size();
                boolean isChanged = false;
                for (int i = 0; i < sourceListSize; i++) {
                    T sourceData = sourceList.get(i);
                    int targetListSize = targetList.size();
                    boolean find = false;
                    for (int j = 0; j < targetListSize; j++) {
                        T targetData = targetList.get(j);

                        // Keys are compared as strings, so a null key matches the string "null". A
                        // same-key item with equal or older resptime is matched but kept as stored.
                        if (TextUtils.equals(String.valueOf(targetData.getKey()), String.valueOf(sourceData.getKey()))) {
                            if (targetData.getResptime() < sourceData.getResptime()) {
                                targetList.set(j, sourceData);
                                isChanged = true;
                            }
                            find = true;
                            break;
                        }
                    }
                    // Reached only for new keys, so each key is stored once.
                    if (!find) {
                        targetList.add(sourceData);
                        isChanged = true;
                    }
                }
                if (shouldUp) {
                    // An empty batch in update mode leaves nothing stored.
                    if (sourceList.isEmpty()) {
                        targetList.clear();
                        isChanged = true;
                    } else {
                        // The first source item's resptime alone sets the cutoff. Items equal to
                        // it stay, so with cutoff 7, C@7 is kept and D@6 is removed.
                        long respTime = sourceList.get(0).getResptime();
                        Iterator<T> iterator = targetList.iterator();
                        while (iterator.hasNext()) {
                            T item = iterator.next();
                            if (item.getResptime() < respTime) {
                                iterator.remove();
                                isChanged = true;
                            }
                        }
                    }
                }
                return isChanged;
            }
        }
    }

    /**
     * Merges a full snapshot with every list in update mode, then saves once if any list changed.
     * Each of srcData's lists must be non-null, since mergeLists reads its size.
     */
    public void mergeData(TuyaData srcData) {
        TuyaData data = loadData();
        if (data.getDeviceRespBeen() == null) {
            data.setDeviceRespBeen(new ArrayList<>());
        }
        if (data.getProductBeen() == null) {
            data.setProductBeen(new ArrayList<>());
        }
        if (data.getGroupBeen() == null) {
            data.setGroupBeen(new ArrayList<>());
        }
        if (data.getMeshBeen() == null) {
            data.setMeshBeen(new ArrayList<>());
        }

        boolean isChanged = false;
        ListMerger<DeviceRespBean> devMerger = new ListMerger<>();
        if (devMerger.mergeLists(data.getDeviceRespBeen(), srcData.getDeviceRespBeen(), true)) {
            isChanged = true;
        }

        // The raw mergers erase T to IStorageCache, so each item is cast to it when its key is
        // read.
        ListMerger meshMerger = new ListMerger();
        if (meshMerger.mergeLists(data.getMeshBeen(), srcData.getMeshBeen(), true)) {
            isChanged = true;
        }

        ListMerger proMerger = new ListMerger();
        if (proMerger.mergeLists(data.getProductBeen(), srcData.getProductBeen(), true)) {
            isChanged = true;
        }

        ListMerger groupMerger = new ListMerger();
        if (groupMerger.mergeLists(data.getGroupBeen(), srcData.getGroupBeen(), true)) {
            isChanged = true;
        }

        if (isChanged) {
            saveData(data);
        }
    }
}
