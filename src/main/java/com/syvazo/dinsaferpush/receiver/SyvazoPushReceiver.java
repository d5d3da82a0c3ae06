/*
 * Handles the push SDK's callbacks: the token, command, click and notification callbacks are only
 * logged, while a received message becomes a local notification. onMessageReceive flattens the
 * message extras into one JSON object and puts it, as the "JMessageExtra" string, into an Intent
 * for PushActivity. It then posts a notification whose tap opens that activity. The hash of the
 * JSON text is both the PendingIntent request code and the notification id, so two messages with
 * identical extras replace each other, while messages with different extras usually stack.
 */
package com.syvazo.dinsaferpush.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.syvazo.dinsaferpush.entity.SyvazoPushCommand;
import com.syvazo.dinsaferpush.entity.SyvazoPushMessage;
import com.syvazo.module.other.PushActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The app's receiver of the push SDK's broadcasts (registered in the manifest with the push
 * permission). Every call is logged under the tag "SyvazoPushReceiver".
 */
public class SyvazoPushReceiver extends BaseSyvazoPushReceiver {

    private static final String TAG = "SyvazoPushReceiver";

    @Override
    public void onToken(Context context, SyvazoPushCommand command, String token) {
        Log.i(TAG, "onToken: " + command.getPushChannel() + " " + token);
    }

    @Override
    public void onCommandReceive(Context context, SyvazoPushCommand command) {
        Log.i(TAG, "onCommandReceive: " + command);
    }

    @Override
    public void onMessageReceive(Context context, SyvazoPushMessage message) {
        Log.i(TAG, "onMessageReceive: " + message);
        // Each extra value is turned into a string, and a value whose text starts with "{" is
        // parsed into a nested JSONObject. For example, an extra data with the text {"a":1}
        // becomes {"data":{"a":1}} instead of an escaped string. A value that starts with "{" but
        // does not parse is logged and left out of the payload, and the other extras are still
        // kept.
        JSONObject payload = new JSONObject();
        for (Map.Entry<String, Object> e : message.getExtra().entrySet()) {
            try {
                String value = String.valueOf(e.getValue());
                payload.put(e.getKey(), value.startsWith("{") ? new JSONObject(value) : value);
            } catch (JSONException ex) {
                Log.e(TAG, "extra " + e.getKey() + ": " + ex.getMessage());
            }
        }
        Intent open = new Intent(context, PushActivity.class).putExtra("JMessageExtra", payload.toString());
        // FLAG_UPDATE_CURRENT replaces the extra of an existing intent with the same request code,
        // which here happens only for the same payload text. FLAG_IMMUTABLE keeps receivers of the
        // intent from changing it.
        PendingIntent tap = PendingIntent.getActivity(context, payload.toString().hashCode(), open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // A pass-through message (HMS) carries its title and description among the extras.
        String title = TextUtils.isEmpty(message.getTitle()) ? payload.optString("title") : message.getTitle();
        // optString returns an empty string when the key is absent, so a message with no title
        // anywhere gets an empty title rather than null.
        String text = TextUtils.isEmpty(message.getDescription()) ? payload.optString("description") : message.getDescription();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context);
        // From API 26 on, a notification must belong to a channel. Creating the "push" channel
        // again on each message does not make a duplicate, and the builder is replaced by one
        // bound to that channel.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("push", "Push", NotificationManager.IMPORTANCE_HIGH));
            builder = new Notification.Builder(context, "push");
        }
        // setAutoCancel removes the notification once it is tapped.
        manager.notify(payload.toString().hashCode(), builder.setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title).setContentText(text)
                .setContentIntent(tap).setAutoCancel(true).build());
    }

    @Override
    public void onNotificationClick(Context context, SyvazoPushMessage message) {
        Log.i(TAG, "onNotificationClick: " + message);
    }

    @Override
    public void onNotificationReceive(Context context, SyvazoPushMessage message) {
        Log.i(TAG, "onNotificationReceive: " + message);
    }
}
