package com.tuya.smart.android.base.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class TuyaExecutor {
    private static final TuyaExecutor INSTANCE = new TuyaExecutor();
    private final ExecutorService service = Executors.newCachedThreadPool();

    public static TuyaExecutor getInstance() {
        return INSTANCE;
    }

    public ExecutorService getTuyaExecutorService() {
        return service;
    }
}
