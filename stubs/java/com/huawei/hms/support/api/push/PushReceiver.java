// Stand-in for the HMS push receiver base (see com.huawei.android.hms.agent.HMSAgent): turns the
// agent's broadcasts into the onToken / onPushState / onPushMsg / onEvent calls.
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PushReceiver extends BroadcastReceiver {
    public static final String ACTION_TOKEN = "com.huawei.hms.push.TOKEN";
    public static final String ACTION_STATE = "com.huawei.hms.push.STATE";
    public static final String ACTION_MESSAGE = "com.huawei.hms.push.MESSAGE";
    public static final String ACTION_EVENT = "com.huawei.hms.push.EVENT";
    public static final String EXTRA_TOKEN = "hms_token";
    public static final String EXTRA_STATE = "hms_state";
    public static final String EXTRA_BODY = "hms_body";

    public enum Event {
        NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_TOKEN.equals(action)) {
            onToken(context, intent.getStringExtra(EXTRA_TOKEN));
        } else if (ACTION_STATE.equals(action)) {
            onPushState(context, intent.getBooleanExtra(EXTRA_STATE, false));
        } else if (ACTION_MESSAGE.equals(action)) {
            Bundle extras = new Bundle(intent.getExtras());
            byte[] body = extras.getByteArray(EXTRA_BODY);
            extras.remove(EXTRA_BODY);
            onPushMsg(context, body, extras);
        } else if (ACTION_EVENT.equals(action)) {
            // Every tap reaches onEvent as NOTIFICATION_OPENED, so this stub never passes
            // NOTIFICATION_CLICK_BTN, which HMS uses for a tapped notification button.
            onEvent(context, Event.NOTIFICATION_OPENED, intent.getExtras());
        }
    }

    public void onToken(Context context, String token) {
    }

    public void onPushState(Context context, boolean pushState) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }
}
