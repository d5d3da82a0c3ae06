package com.tuya.smart.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** Remembers the last S and O seen per device. */
public class SandOManager {
    private static final SandOManager INSTANCE = new SandOManager();
    private final Map<String, long[]> last = new ConcurrentHashMap<>();

    public static SandOManager getInstance() {
        return INSTANCE;
    }

    /** True when a newer message of this device was already applied, so this one is stale. */
    public boolean isDataUpdated(String devId, int s, int o) {
        long[] seen = last.get(devId);
        if (seen != null && (s < seen[0] || (s == seen[0] && o <= seen[1]))) return true;
        last.put(devId, new long[]{s, o});
        return false;
    }
}
