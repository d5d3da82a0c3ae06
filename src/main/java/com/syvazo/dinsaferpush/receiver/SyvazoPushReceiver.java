package com.syvazo.dinsaferpush.receiver;

import android.content.Context;
import android.util.Log;

import com.syvazo.dinsaferpush.entity.SyvazoPushCommand;
import com.syvazo.dinsaferpush.entity.SyvazoPushMessage;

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
        // The notification that opens PushActivity with the message goes here (app core).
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
