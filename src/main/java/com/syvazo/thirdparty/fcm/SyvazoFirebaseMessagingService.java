/*
 * Turns each incoming Firebase message into one map and passes it to SyvazoPushMessageHandler
 * under the FCM channel. Notification fields fill title, description and sound first. Data entries
 * are then copied over them, with the key body stored as description, so a data entry replaces a
 * notification field of the same name. The title and description arguments are read back from that
 * merged map.
 */
package com.syvazo.thirdparty.fcm;

import android.support.annotation.Keep;

import com.syvazo.dinsaferpush.PushChannel;
import com.syvazo.dinsaferpush.core.DLog;
import com.syvazo.dinsaferpush.core.SyvazoPushMessageHandler;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

@Keep
public class SyvazoFirebaseMessagingService extends FirebaseMessagingService {

    private String TAG = getClass().getSimpleName();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        DLog.d(TAG, TAG + " --> onMessageReceived");

        Map<String, Object> data = new HashMap<>();
        if (remoteMessage != null) {
            if (remoteMessage.getNotification() != null) {
                DLog.d(TAG, TAG + " --> onMessageReceived-notification:title:" + remoteMessage.getNotification().getTitle());
                DLog.d(TAG, TAG + " --> onMessageReceived-notification:body:" + remoteMessage.getNotification().getBody());
                DLog.d(TAG, TAG + " --> onMessageReceived-notification:sound:" + remoteMessage.getNotification().getSound());

                // The notification body is stored as description, the same key that data entries
                // named body map to.
                data.put("title", remoteMessage.getNotification().getTitle());
                data.put("description", remoteMessage.getNotification().getBody());
                data.put("sound", remoteMessage.getNotification().getSound());
            }

            if (remoteMessage.getData() != null) {
                Map pushData = remoteMessage.getData();
                Iterator iterator = pushData.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    DLog.d(TAG, TAG + " --> onMessageReceived-data:" + key + "/" + pushData.get(key));
                    // Example: notification title "t" followed by data {body: "x", title: "y"}
                    // leaves description "x" and title "y" in the map.
                    if ("body".equals(key)) {
                        data.put("description", pushData.get(key));
                    } else {
                        data.put(key, pushData.get(key));
                    }
                }


                // This call sits inside the data null check, so a message without a data map is
                // only logged. The String casts hold because notification fields and Firebase data
                // values are strings.
                SyvazoPushMessageHandler.handleMessageReceive(getApplicationContext(), PushChannel.FCM, (String) data.get("title"), (String) data.get("description"), data);
            }


        }

    }
}
