// Stand-in for the Huawei HMS agent and push service (no registry serves them here). The token and the
// messages reach the app's PushReceiver as package broadcasts, as HMS hands them in on a phone;
// send() and click() are the cloud side (a pass-through message, a tap on a shown notification).
// Result code 0 is success.
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.DeleteTokenHandler;
import com.huawei.android.hms.agent.push.handler.EnableReceiveNormalMsgHandler;
import com.huawei.android.hms.agent.push.handler.EnableReceiveNotifyMsgHandler;
import com.huawei.android.hms.agent.push.handler.GetPushStateHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.huawei.hms.support.api.push.PushReceiver;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

public final class HMSAgent {
    private static Application app;
    private static String token;
    private static boolean normalMsg = true;
    private static boolean notifyMsg = true;

    public static boolean init(Application application) {
        app = application;
        return application != null;
    }

    public static void connect(Activity activity, ConnectHandler handler) {
        // activity is unused here, unlike the agent, which uses it to show a dialog when HMS must
        // be updated.
        handler.onConnect(app == null ? -1 : 0);
    }

    private static Intent intent(String action) {
        return new Intent(action).setPackage(app.getPackageName());
    }

    public static final class Push {

        public static void getToken(GetTokenHandler handler) {
            if (app == null) {
                handler.onResult(-1);
                return;
            }
            if (token == null) {
                // Kept only in memory, so each process start gives a new token, unlike HMS, whose
                // token outlasts a restart.
                token = "hms-" + UUID.randomUUID();
            }
            app.sendBroadcast(intent(PushReceiver.ACTION_TOKEN).putExtra(PushReceiver.EXTRA_TOKEN, token));
            handler.onResult(0);
        }

        public static void deleteToken(String old, DeleteTokenHandler handler) {
            boolean known = old != null && old.equals(token);
            if (known) {
                token = null;
            }
            handler.onResult(known ? 0 : -1);
        }

        public static void getPushState(GetPushStateHandler handler) {
            if (app == null) {
                handler.onResult(-1);
                return;
            }
            app.sendBroadcast(intent(PushReceiver.ACTION_STATE).putExtra(PushReceiver.EXTRA_STATE, token != null));
            handler.onResult(0);
        }

        public static void enableReceiveNotifyMsg(boolean enable, EnableReceiveNotifyMsgHandler handler) {
            notifyMsg = enable;
            handler.onResult(0);
        }

        public static void enableReceiveNormalMsg(boolean enable, EnableReceiveNormalMsgHandler handler) {
            normalMsg = enable;
            handler.onResult(0);
        }

        /** Cloud side: a pass-through message; false when the token is unknown or such messages are off. */
        public static boolean send(String to, Map<String, String> data) {
            if (app == null || to == null || !to.equals(token) || !normalMsg) {
                return false;
            }
            Intent intent = intent(PushReceiver.ACTION_MESSAGE)
                    .putExtra(PushReceiver.EXTRA_BODY, new JSONObject(data).toString().getBytes(StandardCharsets.UTF_8));
            for (Map.Entry<String, String> e : data.entrySet()) {
                intent.putExtra(e.getKey(), e.getValue());
            }
            app.sendBroadcast(intent);
            return true;
        }

        /** Cloud side: the user tapped a notification whose payload is pushMsg (a JSON array of objects). */
        public static boolean click(String to, String pushMsg, int notifyId) {
            if (app == null || to == null || !to.equals(token) || !notifyMsg) {
                return false;
            }
            app.sendBroadcast(intent(PushReceiver.ACTION_EVENT).putExtra("pushMsg", pushMsg).putExtra("pushNotifyId", notifyId));
            return true;
        }
    }
}
