// Stand-in for the Firebase messaging service base (no registry serves the Android SDK here).
// send() is the cloud side: a message for this install's token reaches the app's service on the
// main thread, as the SDK hands it in on a phone.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.Map;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Returns false when the token is not this install's. */
    public static boolean send(String token, final Map<String, String> data, final RemoteMessage.Notification notification) {
        final Context context = FirebaseInstanceId.getContext();
        if (context == null || token == null || !token.equals(FirebaseInstanceId.getInstance().getToken())) {
            return false;
        }
        // Posts to the main thread, unlike the SDK, which calls onMessageReceived on a background
        // thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                FirebaseMessagingService service = FirebaseInstanceId.startService(context, FirebaseInstanceId.ACTION_MESSAGE);
                if (service != null) {
                    service.onMessageReceived(new RemoteMessage(data, notification));
                }
            }
        });
        return true;
    }
}
