/*
 * Runs the session on the main screen. On create it subscribes to EventBus, forwards Wi-Fi state
 * changes as WifiChangeEvent, starts a one-second loop that lets TaskManager expire queued device
 * commands, and either logs the stored user in again or shows the welcome screen. A successful
 * GetAllDataEvent reopens the device WebSocket and may add the offline screen, while LogoutEvent
 * clears the user, the command queue and the socket. Socket messages move queued commands through
 * ack and result by their MessageId and are posted again as events for the screens.
 */
package com.syvazo.module.main.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.syvazo.commondata.ApiKeyStore;
import com.syvazo.commondata.CommonDataUtil;
import com.syvazo.commondata.LogUtil;
import com.syvazo.dinnet.R;
import com.syvazo.http.TaskManager;
import com.syvazo.model.AddDeviceResultEvent;
import com.syvazo.model.DeviceOnlineEvent;
import com.syvazo.model.GetAllDataEvent;
import com.syvazo.model.LoginAgainEvent;
import com.syvazo.model.LogoutEvent;
import com.syvazo.model.MultiDataEntry;
import com.syvazo.model.WifiChangeEvent;
import com.syvazo.module.add.ui.WelcomeFragment;
import com.syvazo.module.login.LoadingFragment;
import com.syvazo.module.other.OfflineFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The main screen's host. At start it logs the stored user in again (or shows the welcome screen),
 * keeps the device WebSocket whose messages ack and finish the queued device commands, and checks
 * the command queue for time-outs every second.
 */
public class MainActivity extends BaseMainActivity {

    /**
     * Static, so every instance of the activity shares one OkHttp client, with its connection pool
     * and threads.
     */
    private static final OkHttpClient wsClient = new OkHttpClient();
    private final Handler handler = new Handler();
    private WebSocket webSocket;
    /**
     * Set when the next onRestart should skip one auto-login. That restart resets it.
     */
    private boolean notNeedToLogin;

    /**
     * Posts itself again each time, so it runs every second until onDestroy removes the handler's
     * callbacks. The null check skips a tick while no TaskManager exists.
     */
    private final Runnable taskTimeOutCheck = new Runnable() {
        @Override
        public void run() {
            if (TaskManager.getInstance() != null) {
                TaskManager.getInstance().checkTaskIsTimeOut();
            }
            handler.postDelayed(this, 1000);
        }
    };

    /** Tells the add-device steps that the phone's Wi-Fi changed. */
    private final BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            EventBus.getDefault().post(new WifiChangeEvent());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // The broadcast fires for Wi-Fi connectivity changes, and each one becomes an event, so
        // subscribers must cope with repeats.
        registerReceiver(wifiReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        handler.postDelayed(taskTimeOutCheck, 1000);
        toLogin();
    }

    private void toLogin() {
        if (CommonDataUtil.getInstance().checkHasUser()) {
            // A missing deviceid extra is passed on as an empty string.
            String deviceId = getIntent().getStringExtra("deviceid");
            CommonDataUtil.getInstance().autoLogin(this, deviceId == null ? "" : deviceId);
        } else {
            toWelcome();
        }
    }

    private void toWelcome() {
        // Clears the whole stack, so the welcome screen is the only screen.
        removeAllCommonFragment();
        addCommonFragment(WelcomeFragment.newInstance());
        showSOSLayout(false);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag is used up by exactly one restart.
        if (notNeedToLogin) {
            notNeedToLogin = false;
        } else if (CommonDataUtil.getInstance().checkHasUser()) {
            CommonDataUtil.getInstance().autoLogin(this);
        }
    }

    public void setNotNeedToLogin(boolean notNeedToLogin) {
        this.notNeedToLogin = notNeedToLogin;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginAgainEvent event) {
        CommonDataUtil.getInstance().autoLogin(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event) {
        // With no user there is nothing to log out of: the add-device steps meet -12 before the
        // account they register exists.
        if (!CommonDataUtil.getInstance().checkHasUser()) {
            return;
        }
        CommonDataUtil.getInstance().unSetAlias();
        CommonDataUtil.getInstance().clearDB();
        CommonDataUtil.getInstance().setUser(null);
        if (TaskManager.getInstance() != null) {
            TaskManager.getInstance().clearTask();
        }
        // toCloseWs also drops the socket reference, so a later reconnect starts from nothing.
        toCloseWs();
        toWelcome();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetAllDataEvent event) {
        // Any load result closes the overlay, whether it succeeded or not.
        closeLoadingFragment();
        if (event.isSuccess()) {
            reConnectWebSocket();
        }
        // isupdatemode is read only after a successful load, when a snapshot exists.
        boolean upgrading = event.isSuccess() && CommonDataUtil.getInstance().getMultiDataEntryResultBean().isupdatemode();
        // The offline screen is added once, so a second event with it already in the stack adds
        // nothing. upgrading=true shows it for a device in update mode.
        if ((event.isDeviceOffline() || upgrading) && !isCommonFragmentExist(OfflineFragment.class.getName())) {
            addCommonFragment(OfflineFragment.newInstance(upgrading));
        }
    }

    public void showSOSLayout(boolean show) {
        findViewById(R.id.main_sos_layout).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * These variants differ only in the flags passed to LoadingFragment.newInstance. Each has
     * empty text and always times out after 20 seconds, and they vary in back-closing, the error
     * toast and the blue background.
     */
    public void showTimeOutLoadinFramgment() {
        showLoading(LoadingFragment.newInstance("", false, true, false, false));
    }

    public void showTimeOutLoadinFramgmentWithErrorAlert() {
        showLoading(LoadingFragment.newInstance("", false, true, true, false));
    }

    /**
     * Closes whichever overlay is showing, not only one opened with the error alert.
     */
    public void closeTimeOutLoadinFramgmentWithErrorAlert() {
        closeLoadingFragment();
    }

    public void showBlueTimeOutLoadinFramgment() {
        showLoading(LoadingFragment.newInstance("", false, true, false, true));
    }

    public void showTimeOutLoadinFramgmentWithBack() {
        showLoading(LoadingFragment.newInstance("", true, true, false, false));
    }

    public void showBlueTimeOutLoadinFramgmentWithBack() {
        showLoading(LoadingFragment.newInstance("", true, true, false, true));
    }

    /** Listens on the device WebSocket of the device being added, for the result of its password command. */
    public void toStartAddDeviceBackgroundService(String userToken, String deviceToken) {
        LogUtil.i("main", "add device waits for " + deviceToken);
        // Replaces any open socket with one for the device being added.
        openWebSocket(userToken, deviceToken);
    }

    public void toStopAddDeviceBackgroundService() {
        // Only logs. The socket opened for adding stays open until the next close or reconnect.
        LogUtil.i("main", "add device finished");
    }

    public void toCloseWs() {
        if (webSocket != null) {
            // 1000 is the WebSocket normal-closure code. Resetting to null marks that no socket is
            // open.
            webSocket.close(1000, "close");
            webSocket = null;
        }
    }

    /**
     * Opens the device WebSocket and identifies the user and current device on it. Its messages:
     * "ack" marks a queued command acked, "result" ends it and is posted as AddDeviceResultEvent,
     * "online" is posted as DeviceOnlineEvent. With no snapshot yet, it reloads the snapshot instead,
     * whose GetAllDataEvent opens the socket or shows the offline screen again.
     */
    public void reConnectWebSocket() {
        toCloseWs();
        MultiDataEntry data = CommonDataUtil.getInstance().getMultiDataEntry();
        // With no snapshot there is no device token. Loading it again posts GetAllDataEvent, which
        // calls back here on success.
        if (data == null || data.getResult() == null) {
            CommonDataUtil.getInstance().getAllData();
            return;
        }
        // The user token comes from ApiKeyStore and the device token from the snapshot.
        openWebSocket(ApiKeyStore.Str("token"), data.getResult().getDevicetoken());
    }

    private void openWebSocket(String token, String deviceToken) {
        // Closing first keeps at most one socket open.
        toCloseWs();
        final JSONObject hello = new JSONObject();
        try {
            // Reads the logged-in user's uid, so a user must be set before a socket is opened.
            hello.put("userid", CommonDataUtil.getInstance().getUser().getResult().getUid());
            hello.put("token", token);
            hello.put("devtoken", deviceToken);
        } catch (JSONException e) {
            return;
        }
        webSocket = wsClient.newWebSocket(new Request.Builder().url(CommonDataUtil.getInstance().getWsIp()).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                // The hello is sent right after the handshake, so the server learns which user and
                // device the socket belongs to.
                socket.send(hello.toString());
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                // OkHttp calls this listener on its own thread, so onWsMessage runs off the main
                // thread. The EventBus subscribers pick their own thread mode.
                onWsMessage(text);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                // Failures are only logged here. A later GetAllDataEvent or reConnectWebSocket
                // opens a new socket.
                LogUtil.writeOnlineLog("ws fail:" + t.getMessage());
            }
        });
    }

    void onWsMessage(String text) {
        try {
            JSONObject message = new JSONObject(text);
            // optString gives an empty string for a missing key, so a message without Action
            // matches no branch and is dropped.
            String action = message.optString("Action");
            String messageId = message.optString("MessageId");
            if ("ack".equals(action)) {
                // ack only marks the command. result removes it from the queue, so the time-out
                // loop no longer sees it, then posts the outcome with its command type and status,
                // which is 0 when Status is missing.
                TaskManager.getInstance().setAckTaskById(messageId);
            } else if ("result".equals(action)) {
                TaskManager.getInstance().removeTaskById(messageId);
                EventBus.getDefault().post(new AddDeviceResultEvent(message.optString("Cmd"), messageId, message.optInt("Status")));
            } else if ("online".equals(action)) {
                EventBus.getDefault().post(new DeviceOnlineEvent());
            }
        } catch (JSONException e) {
            LogUtil.i("ws", "not json: " + text);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the time-out loop. The steps below undo onCreate's registrations, so the receiver
        // and EventBus do not keep the destroyed activity.
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(wifiReceiver);
        EventBus.getDefault().unregister(this);
        toCloseWs();
        super.onDestroy();
    }
}
