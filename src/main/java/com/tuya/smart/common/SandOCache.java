/*
 * Process-wide lazy singleton, created with double-checked locking on a volatile field, mapping
 * device ids to SandO objects so GroupModel reuses one per device across publishes.
 */
package com.tuya.smart.common;

import com.tuya.smart.android.device.bean.SandO;

import java.util.HashMap;

public class SandOCache {

    private static volatile SandOCache instance;

    public static SandOCache getInstance() {
        if (instance == null) {
            synchronized (SandOCache.class) {
                if (instance == null) {
                    instance = new SandOCache();
                }
            }
        }
        return instance;
    }

    private SandOCache() {
    }

    /**
     * getSandO returns null for an unknown id; callers create and put one themselves.
     */
    private HashMap<String, SandO> sandOs = new HashMap<>(10);

    public SandO getSandO(String id) {
        return sandOs.get(id);
    }

    public void putSandO(String id, SandO sandO) {
        sandOs.put(id, sandO);
    }

}
