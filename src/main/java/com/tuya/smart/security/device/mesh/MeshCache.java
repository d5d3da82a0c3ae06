/*
 * Keeps the current mesh records in memory as a process-wide singleton, keyed by meshId, and
 * copies single additions and removals into BlueMeshStorage. A fair read-write lock guards the
 * map: lookups and list snapshots take the read lock, while puts, removals and whole-map
 * replacement take the write lock. updateBuleMesh rebuilds the whole map from a list and
 * subscribes each mesh through MqttModel, but does not write to storage.
 */
package com.tuya.smart.security.device.mesh;

import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.security.device.MqttModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class MeshCache implements IMeshCache {


    public static MeshCache getInstance() {
        return MeshCache.Holder.meshCacheManager;
    }

    /**
     * The instance is created when Holder is first loaded, which happens on the first getInstance
     * call, and class loading makes that creation thread-safe.
     */
    static class Holder {
        static MeshCache meshCacheManager = new MeshCache();

        private Holder() {
        }
    }
    /**
     * The fair lock makes gets, list snapshots and bulk replacement atomic.
     */
    private ReadWriteLock mReadBuleMeshLock = new ReentrantReadWriteLock(true);

    private MeshCache() {
    }

    public Map<String, BlueMeshBean> mMeshMap = new ConcurrentHashMap<>(5);

    @Override
    public BlueMeshBean getBlueMeshBean(String meshId) {
        mReadBuleMeshLock.readLock().lock();
        try {
            return mMeshMap.get(meshId);
        } finally {
            mReadBuleMeshLock.readLock().unlock();
        }
    }

    @Override
    public List<BlueMeshBean> getBlueMeshList() {
        mReadBuleMeshLock.readLock().lock();
        List<BlueMeshBean> groupBeanArrayList = null;
        try {
            Collection<BlueMeshBean> groupBeanCollection = mMeshMap.values();
            // Copies the values, so callers get a snapshot that later map changes do not affect.
            groupBeanArrayList = new ArrayList<>(groupBeanCollection);
        } finally {
            mReadBuleMeshLock.readLock().unlock();
        }
        return groupBeanArrayList;
    }

    @Override
    public void removeBlueMesh(String meshId) {
        mReadBuleMeshLock.writeLock().lock();
        try {
            mMeshMap.remove(meshId);
        } finally {
            mReadBuleMeshLock.writeLock().unlock();
        }
        // Storage is updated after the lock is released, so disk work does not block readers.
        BlueMeshStorage.getInstance().removeBlueMesh(meshId);
    }

    @Override
    public void addBlueMeah(BlueMeshBean blueMeshBean) {
        mReadBuleMeshLock.writeLock().lock();
        try {
            // blueMeshBean and its meshId must be non-null, since ConcurrentHashMap rejects null
            // keys.
            mMeshMap.put(blueMeshBean.getMeshId(), blueMeshBean);
        } finally {
            mReadBuleMeshLock.writeLock().unlock();
        }
        BlueMeshStorage.getInstance().addBlueMeshBean(blueMeshBean);

    }


    /**
     * synchronized so that two rebuilds cannot interleave. The new map is built outside the lock
     * and swapped in at the end; if the list has duplicate meshIds, the last bean wins.
     */
    private synchronized void buildBlueMesh(List<BlueMeshBean> blueMeshBeanList) {
        Map<String, BlueMeshBean> tempMeshMap = new ConcurrentHashMap<>(blueMeshBeanList.size());

        for (BlueMeshBean blueMeshBean : blueMeshBeanList) {
            MqttModel.getInstance().subscribeDevice(blueMeshBean.getMeshId());
            tempMeshMap.put(blueMeshBean.getMeshId(), blueMeshBean);
        }

        changeBlueMeshMap(tempMeshMap);

    }

    private void changeBlueMeshMap(Map<String, BlueMeshBean> map) {
        mReadBuleMeshLock.writeLock().lock();
        try {
            // clear and putAll run under one write lock, so a reader holding the read lock sees
            // either the old set or the new one, never a half-filled map.
            mMeshMap.clear();
            mMeshMap.putAll(map);
        } finally {
            mReadBuleMeshLock.writeLock().unlock();
        }
    }


    @Override
    public void updateBuleMesh(List<BlueMeshBean> blueMeshBeanList) {
        buildBlueMesh(blueMeshBeanList);
    }


    @Override
    public void onDestroy() {
        // Only memory is cleared; stored records remain in BlueMeshStorage.
        clearMap();
    }

    private void clearMap() {
        mReadBuleMeshLock.writeLock().lock();
        try {
            mMeshMap.clear();
        } finally {
            mReadBuleMeshLock.writeLock().unlock();
        }
    }
}
