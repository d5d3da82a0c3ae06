package com.tuya.smart.sdk.constant;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** The app's notification for the MQTT service; none is set by this app. */
public class ServiceNotification {
    private static final ServiceNotification INSTANCE = new ServiceNotification();
    private int notificationId;
    private android.app.Notification notification;

    public static ServiceNotification getInstance() {
        return INSTANCE;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public android.app.Notification getNotification() {
        return notification;
    }
}
