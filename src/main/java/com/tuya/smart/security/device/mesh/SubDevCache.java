/*
 * Caches mesh sub-devices in memory under two keys each: the device id alone, and meshId joined
 * directly to nodeId. A device can thus be found from either its device id or its mesh address.
 * buildBlueMeshSubDev loads a list for one mesh, fills each bean from its cached product when one
 * exists, then replaces or merges the map and passes the list on to SubDevListCache. The
 * putSubDevDps overloads find a bean by either key and merge data points into its dps. Bulk
 * changes, paired puts and removals take the write lock; single gets and single puts go straight
 * to the concurrent map.
 */
package com.tuya.smart.security.device.mesh;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.utils.RespMapper;
import com.tuya.smart.common.ProductCacheManager;
import com.tuya.smart.sdk.bean.BlueMeshSubDevBean;
import com.tuya.smart.sdk.bean.ProductBean;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class SubDevCache implements ISubDevCache {

    private final String TAG = "SubDevCache";

    private ReadWriteLock mReadBuleMeshSubDevLock = new ReentrantReadWriteLock(true);
    /**
     * Each bean is stored twice, once under each key kind, so the map holds two entries per
     * sub-device.
     */
    private Map<String, BlueMeshSubDevBean> mMeshSubDevBeanMap = new ConcurrentHashMap<>(50);

    private SubDevCache() {
    }

    public static SubDevCache getInstance() {
        return SubDevCache.Holder.subDevCacheManager;
    }

    static class Holder {
        private final static SubDevCache subDevCacheManager = new SubDevCache();

        private Holder() {
        }
    }

    @Override
    public void removeBlueMeshSubDev(String meshId, String devId){
        L.d(TAG, "removeBlueMeshSubDev: meshId: "+ meshId+" devId: "+devId);

        mReadBuleMeshSubDevLock.writeLock().lock();
        try {
            BlueMeshSubDevBean bluemeshSubDevBean;
            bluemeshSubDevBean = mMeshSubDevBeanMap.get(devId);
            if (bluemeshSubDevBean != null) {
                L.d(TAG,"MeshId: "+ meshId+" nodeId: "+bluemeshSubDevBean.getNodeId());
                mMeshSubDevBeanMap.remove(meshId + bluemeshSubDevBean.getNodeId());
                mMeshSubDevBeanMap.remove(devId);
            } else {
                BlueMeshSubDevBean subDevBean = mMeshSubDevBeanMap.get(meshId + devId);
                if (subDevBean != null) {
                    L.d(TAG, "meshId： "+meshId+" devId: " + subDevBean.getDevId());
                    mMeshSubDevBeanMap.remove(subDevBean.getDevId());
                    mMeshSubDevBeanMap.remove(meshId + devId);
                }
            }
        } finally {
            mReadBuleMeshSubDevLock.writeLock().unlock();
        }

    }

    @Override
    public synchronized void buildBlueMeshSubDev(String meshId, List<BlueMeshSubDevBean> blueMeshSubDevBeanList, boolean isFull) {
        // Entries are built off to the side, so readers of the live map keep the old entries until
        // changeListBlueMeshSubDevMap swaps them in.
        Map<String, BlueMeshSubDevBean> tempMeshSubDevBeanMap = new ConcurrentHashMap<>(blueMeshSubDevBeanList.size());
        for (BlueMeshSubDevBean blueMeshSubDevBean : blueMeshSubDevBeanList) {
            tempMeshSubDevBeanMap.put(meshId + blueMeshSubDevBean.getNodeId(), blueMeshSubDevBean);
            ProductBean productBean = ProductCacheManager.getInstance().getProduct(blueMeshSubDevBean.getProductId());
            if (productBean != null) {
                RespMapper.buildMeshSubDev(blueMeshSubDevBean, productBean);
            }
            // The device-id key is read after RespMapper has filled the bean from its product.
            tempMeshSubDevBeanMap.put(blueMeshSubDevBean.getDevId(), blueMeshSubDevBean);
        }
        // When isFull is true, the whole map is cleared before the new entries go in, including
        // entries of other meshes. When it is false, the new entries are merged in and overwrite
        // any equal keys.
        changeListBlueMeshSubDevMap(tempMeshSubDevBeanMap, isFull);
        if (isFull) {
            SubDevListCache.getInstance().putListToBlueMeshMap(meshId, blueMeshSubDevBeanList);
        } else {
            SubDevListCache.getInstance().addSubDevListToMap(meshId, blueMeshSubDevBeanList);
        }
    }

    @Override
    public void putSubDevDps(String devId, String dps){
        BlueMeshSubDevBean blueMeshSubDevBean;
        blueMeshSubDevBean = getBlueMeshSubDev(devId);
        if (blueMeshSubDevBean != null) {
            putSubDevDps(blueMeshSubDevBean,dps);
        }
    }

    private void putSubDevDps(BlueMeshSubDevBean blueMeshSubDevBean, String dps) {
        LinkedHashMap<String, Object> dpsMap = null;
        try {
            // Malformed JSON is caught, leaving dpsMap null, so the next call changes nothing.
            dpsMap = JSONObject.parseObject(dps, new TypeReference<LinkedHashMap<String, Object>>() {
            });
        } catch (Exception e) {
        }
        putSubDevDps(blueMeshSubDevBean,dpsMap);
    }

    private void putSubDevDps(BlueMeshSubDevBean blueMeshSubDevBean, Map<String, Object> dpsMap) {
        if (dpsMap == null){
            return;
        }
        // New values overwrite equal keys in the bean's existing dps, and keys missing from the
        // update are kept; a bean with no dps takes the given map itself.
        Map<String, Object> dps = blueMeshSubDevBean.getDps();
        if (dps != null) {
            dps.putAll(dpsMap);
        }else {
            blueMeshSubDevBean.setDps(dpsMap);
        }
    }

    /**
     * 缓存子设备的状态
     */
    @Override
    public void putSubDevDps(String meshId, String nodeId, String dps) {
        BlueMeshSubDevBean blueMeshSubDevBean;
        blueMeshSubDevBean = getBlueMeshSubDev(meshId, nodeId);
        if (blueMeshSubDevBean != null) {
            putSubDevDps(blueMeshSubDevBean,dps);
        }
    }

    @Override
    public void putSubDevDps(String meshId, String nodeId, Map<String, Object> dpsMap){
        BlueMeshSubDevBean blueMeshSubDevBean;
        blueMeshSubDevBean = getBlueMeshSubDev(meshId, nodeId);
        if (blueMeshSubDevBean != null) {
            putSubDevDps(blueMeshSubDevBean,dpsMap);
        }
    }

    @Override
    public BlueMeshSubDevBean getBlueMeshSubDev(String meshId, String nodeId) {
        // The key is meshId followed directly by nodeId, matching how buildBlueMeshSubDev and the
        // paired put store it.
        return mMeshSubDevBeanMap.get(meshId + nodeId);
    }

    @Override
    public void putBlueMeshSubDev(String meshId, String nodeId, BlueMeshSubDevBean blueMeshSubDevBean) {
        // Only the meshId+nodeId key is written, unlike the two-argument overload below, which
        // also writes the device-id key.
        mMeshSubDevBeanMap.put(meshId + nodeId, blueMeshSubDevBean);
    }

    @Override
    public BlueMeshSubDevBean getBlueMeshSubDev(String devId) {
        return mMeshSubDevBeanMap.get(devId);
    }

    private void changeListBlueMeshSubDevMap(Map<String, BlueMeshSubDevBean> map, boolean isFull) {
        mReadBuleMeshSubDevLock.writeLock().lock();
        try {
            if (isFull) {
                mMeshSubDevBeanMap.clear();
            }
            mMeshSubDevBeanMap.putAll(map);
        } finally {
            mReadBuleMeshSubDevLock.writeLock().unlock();
        }
    }


    @Override
    public void putBlueMeshSubDev(String meshId, BlueMeshSubDevBean blueMeshSubDevBean) {
        mReadBuleMeshSubDevLock.writeLock().lock();
        try {
            // Both keys are written under one write lock, so a removal or rebuild cannot run
            // between the two puts.
            mMeshSubDevBeanMap.put(blueMeshSubDevBean.getDevId(), blueMeshSubDevBean);
            mMeshSubDevBeanMap.put(meshId + blueMeshSubDevBean.getNodeId(), blueMeshSubDevBean);
        } finally {
            mReadBuleMeshSubDevLock.writeLock().unlock();
        }

    }


    private void clearMap() {
        mReadBuleMeshSubDevLock.writeLock().lock();
        try {
            mMeshSubDevBeanMap.clear();
        } finally {
            mReadBuleMeshSubDevLock.writeLock().unlock();
        }
    }

    @Override
    public void onDestroy() {
        // Clears only this map; SubDevListCache is left untouched.
        clearMap();
    }
}
