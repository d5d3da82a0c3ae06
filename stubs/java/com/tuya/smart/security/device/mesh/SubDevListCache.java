package com.tuya.smart.security.device.mesh;

import com.tuya.smart.sdk.bean.BlueMeshSubDevBean;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** The sub-device lists of each mesh. */
public class SubDevListCache {
    private static final SubDevListCache INSTANCE = new SubDevListCache();
    private final Map<String, List<BlueMeshSubDevBean>> lists = new ConcurrentHashMap<>();

    public static SubDevListCache getInstance() {
        return INSTANCE;
    }

    public void putListToBlueMeshMap(String meshId, List<BlueMeshSubDevBean> list) {
        lists.put(meshId, new ArrayList<>(list));
    }

    public void addSubDevListToMap(String meshId, List<BlueMeshSubDevBean> list) {
        List<BlueMeshSubDevBean> all = new ArrayList<>(getList(meshId));
        all.addAll(list);
        lists.put(meshId, all);
    }

    public List<BlueMeshSubDevBean> getList(String meshId) {
        List<BlueMeshSubDevBean> list = lists.get(meshId);
        return list == null ? new ArrayList<>() : list;
    }
}
