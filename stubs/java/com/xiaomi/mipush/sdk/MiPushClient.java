// Stand-in for the Xiaomi push SDK (no registry serves it here). Command results and messages reach
// the app's PushMessageReceiver as package broadcasts, as the SDK hands them in on a phone; send() is
// the cloud side (a pass-through message to a registration id).
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

public class MiPushClient {
    private static Context app;
    private static String regId;
    private static boolean enabled = true;

    public static void registerPush(Context context, String appId, String appKey) {
        app = context.getApplicationContext();
        // The SDK receives the registration id from the Xiaomi push servers; this stub makes one
        // up and reuses it.
        if (regId == null) {
            regId = "mi-" + UUID.randomUUID();
        }
        Logger.log("registerPush " + appId);
        command("register", regId);
    }

    public static void setAlias(Context context, String alias, String category) {
        command("set-alias", alias);
    }

    public static void unsetAlias(Context context, String alias, String category) {
        command("unset-alias", alias);
    }

    public static void disablePush(Context context) {
        enabled = false;
    }

    public static void resumePush(Context context, String category) {
        enabled = true;
    }

    private static void command(String name, String arg) {
        if (app != null) {
            app.sendBroadcast(new Intent(PushMessageReceiver.ACTION).setPackage(app.getPackageName())
                    .putExtra(PushMessageReceiver.EXTRA_COMMAND, new MiPushCommandMessage(name, Arrays.asList(arg), 0L, null)));
        }
    }

    /** Cloud side: false when the registration id is unknown or push is disabled. */
    public static boolean send(String to, Map<String, String> data) {
        if (app == null || to == null || !to.equals(regId) || !enabled) {
            return false;
        }
        MiPushMessage message = new MiPushMessage(new JSONObject(data).toString(), data.get("title"), data.get("description"), data);
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, message));
        return true;
    }
}
