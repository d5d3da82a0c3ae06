package com.tuya.smart.sdk;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.android.user.TuyaSmartUserManager;
import com.tuya.smart.security.wgine.model.TuyaActivityLifecycleCallback;
import de.greenrobot.event.EventBus;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** Entry point of the IoT SDK: the app calls init(Application) once at start. */
public class TuyaSdk {
    private static Application sApplication;
    private static final EventBus EVENT_BUS = new EventBus();

    /** App id and secret come from the settings (keys app_id, app_secret). */
    public static void init(Application application) {
        sApplication = application;
        SharedPreferences sp = application.getSharedPreferences(TuyaSmartNetWork.SETTINGS, Context.MODE_PRIVATE);
        TuyaSmartNetWork.initialize(application, sp.getString("app_id", "dinnet"), sp.getString("app_secret", "dinnet-secret"));
        TuyaSmartUserManager.init(application);
        TuyaActivityLifecycleCallback.getInstance(application);
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static EventBus getEventBus() {
        return EVENT_BUS;
    }
}
