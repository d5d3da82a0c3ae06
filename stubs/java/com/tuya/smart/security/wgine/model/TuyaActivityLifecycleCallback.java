package com.tuya.smart.security.wgine.model;

import android.app.Application;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** Counts started activities to tell whether the app is in the foreground. */
public class TuyaActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {
    private static TuyaActivityLifecycleCallback sInstance;
    private int started;

    public static synchronized TuyaActivityLifecycleCallback getInstance(Application application) {
        if (sInstance == null) {
            sInstance = new TuyaActivityLifecycleCallback();
            application.registerActivityLifecycleCallbacks(sInstance);
        }
        return sInstance;
    }

    public boolean isForeground() {
        return started > 0;
    }

    public void onActivityStarted(android.app.Activity activity) {
        started++;
    }

    public void onActivityStopped(android.app.Activity activity) {
        started = Math.max(0, started - 1);
    }

    public void onActivityCreated(android.app.Activity activity, android.os.Bundle state) {
    }

    public void onActivityResumed(android.app.Activity activity) {
    }

    public void onActivityPaused(android.app.Activity activity) {
    }

    public void onActivitySaveInstanceState(android.app.Activity activity, android.os.Bundle state) {
    }

    public void onActivityDestroyed(android.app.Activity activity) {
    }
}
