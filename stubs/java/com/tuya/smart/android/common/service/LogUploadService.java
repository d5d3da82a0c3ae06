package com.tuya.smart.android.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** Would upload the SDK's log file; this SDK logs to the system log only, so the service stops at once. */
public class LogUploadService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
