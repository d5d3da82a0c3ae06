/*
 * Keeps one process-wide MQTT client for the signed-in user. It builds the connection settings,
 * connects, subscribes to a per-user topic and to per-device topics, and publishes outgoing
 * messages to gateways and devices. getInstance lazily creates the model. Its constructor picks a
 * credential source and calls init, which calls setupClient once an app id and secret exist.
 * connect starts an asynchronous connect, and ConnectMqttActionListener then either subscribes the
 * user topic or hands off to checkConnection. checkConnection, needsReconnect and the main-looper
 * handler form a retry loop driven by message codes 1, 2 and 3, using the shared clientReady and
 * connectInProgress flags and the subscribedTopics list.
 */
package com.tuya.smart.security.device;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.TuyaSmartDevice;
import com.tuya.smart.android.device.config.ControlModeConfig;
import com.tuya.smart.android.device.model.IMqttManager;
import com.tuya.smart.android.device.model.IMqttModel;
import com.tuya.smart.android.device.mqtt.Connection;
import com.tuya.smart.android.device.mqtt.IMqttCallback;
import com.tuya.smart.android.device.mqtt.TuyaMqttCallback;
import com.tuya.smart.android.device.mqtt.TuyaMqttTraceHandler;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.android.user.TuyaSmartUserManager;
import com.tuya.smart.common.MqttAuthInfo;
import com.tuya.smart.common.MqttCredentialProvider;
import com.tuya.smart.common.MqttRetryTimer;
import com.tuya.smart.mqtt.MqttAndroidClient;
import com.tuya.smart.mqtt.MqttServiceNotification;
import com.tuya.smart.sdk.constant.ServiceNotification;
import com.tuya.smart.security.device.mqtt.MqttMobileStatusCheck;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.LogManager;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttSecurityException;

/**
 * Implements Handler.Callback so that delayed retry messages posted on its own handler come back
 * through handleMessage. It implements DeviceStatusCallback so the status check can call
 * deviceStatusOk.
 */
public class MqttModel extends BaseModel implements Handler.Callback
        , IMqttModel, MqttMobileStatusCheck.DeviceStatusCallback {

    /**
     * Built with this model as its listener. Its network availability check decides between the
     * backoff retry and the fixed 30 s retry.
     */
    private MqttMobileStatusCheck statusCheck;
    /**
     * Device topics the broker has acknowledged. subscribeDevices skips a batch whose topics are
     * all listed here. A successful connect empties the list, because the clean session drops
     * earlier subscriptions.
     */
    private ArrayList<String> subscribedTopics;

    /**
     * Optional listener for connection and subscription events. Every use of this field is
     * null-checked, and onDestroy clears it.
     */
    private IMqttCallback callback;
    private SafeHandler handler;
    private IMqttManager mqttManager;
    private TuyaMqttCallback mqttCallback;
    /**
     * One shared listener receives the outcome of every connect attempt.
     */
    private IMqttActionListener connectActionListener;
    /**
     * Picks which broker host becomes the client's primary URI. Nothing in this class changes it
     * from 0.
     */
    private int urlIndex = 0;
    /**
     * Assigned in setupClient before clientReady is set true, so checking the flag first guards
     * every dereference that follows it.
     */
    private Connection connection;
    /**
     * True once setupClient has built the client and its options. close resets it, and the connect
     * listener ignores results that arrive while it is false.
     */
    private AtomicBoolean clientReady;
    /**
     * Set when a connect is sent and cleared by either outcome of the connect listener. Together
     * with lastConnectTime, it stops needsReconnect from starting a second connect while one is
     * pending.
     */
    private AtomicBoolean connectInProgress;
    /**
     * Wall-clock millis at the last connect call, compared by needsReconnect against a 60 s limit.
     */
    private long lastConnectTime;
    /**
     * Counts successful single-topic subscriptions; it is only used to number a log line.
     */
    private int queryGwCount = 0;

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built model.
     * onDestroy nulls it, which makes checkConnection stop acting and lets the next getInstance
     * build a fresh model.
     */
    private static volatile MqttModel instance;

    public static MqttModel getInstance() {
        if (instance == null) {
            synchronized (MqttModel.class) {
                if (instance == null) {
                    instance = new MqttModel(TuyaSmartNetWork.getAppContext());
                }
            }
        }
        return instance;
    }

    /**
     * The handler given to BaseModel is separate from the one init creates for this class's own
     * retry messages. mSdk selects whether username, password and user topic come from
     * MqttAuthInfo or from MqttCredentialProvider.
     */
    private MqttModel(Context context) {
        super(context, new SafeHandler(Looper.getMainLooper()));
        if (TuyaSmartNetWork.mSdk) {
            mqttManager = new MqttAuthInfo();
        } else {
            mqttManager = new MqttCredentialProvider();
        }
        statusCheck = new MqttMobileStatusCheck(context, this);
        init();

        MqttServiceNotification.getInstance().setNotification(
                ServiceNotification.getInstance().getNotificationId(),
                ServiceNotification.getInstance().getNotification());
    }

    /**
     * Recreates the flags, topic list, handler and listeners. setupClient is only tried when both
     * the app secret and the app id are set; otherwise clientReady stays false until a later
     * connect.
     */
    public void init() {
        connectInProgress = new AtomicBoolean(false);
        clientReady = new AtomicBoolean(false);
        subscribedTopics = new ArrayList<>(3);
        // Passing this as callback routes every delayed message on this handler to handleMessage
        // on the main thread.
        handler = new SafeHandler(Looper.getMainLooper(), this);
        mqttCallback = new TuyaMqttCallback(mContext, this);
        connectActionListener = new ConnectMqttActionListener();

        // Init Mqtt
        if (!TextUtils.isEmpty(TuyaSmartNetWork.mAppSecret) && !TextUtils.isEmpty(TuyaSmartNetWork.mAppId)) {
            setupClient();
        }
    }

    /**
     * close runs first, so pending retries are cancelled and the client disconnects while
     * clientReady still holds. Nulling instance afterwards makes any retry that still fires return
     * early in checkConnection.
     */
    @Override
    public void onDestroy() {
        close();
        statusCheck.destroy();
        callback = null;
        instance = null;
    }

    /**
     * Pending messages are removed before the handler is destroyed, so no queued connect or check
     * runs later. clientReady is cleared last because disconnectClient returns early once it is
     * false.
     */
    @Override
    public void close() {
        if (handler != null) {
            cancelPendingMessages();
            handler.destroy();
        }
        disconnectClient();
        clientReady.set(false);
    }

    @Override
    public boolean isRealConnect() {
        return clientReady.get() && connection.getClient().isConnected();
    }

    /**
     * synchronized so that concurrent callers cannot build two clients. It returns unchanged when
     * the user is not logged in, the client is already ready, or either credential is empty.
     * Example client id: package com.example.app with sid abc gives com.example.app_mb_abc.
     */
    private synchronized void setupClient() {
        if (!TuyaSmartUserManager.getInstance().isLogin() || clientReady.get()) {
            return;
        }

        MqttConnectOptions connectOptions = new MqttConnectOptions();
        String[] urls = TuyaSmartNetWork.getMqttUrl();
        // The host is read before the loop below rewrites urls into full URIs.
        String host = urls[urlIndex];
        String sid = TuyaSmartUserManager.getInstance().getUser().getSid();
        String clientId = String.format("%s_mb_%s", TuyaSmartSdk.getContext().getPackageName(), sid);

        // JSON payload of the last-will message. The broker publishes it on the will topic at QoS
        // 1, unretained, if this client drops without a clean disconnect.
        String message = String.format("{\"clientId\":\"%s\",\"deviceType\":\"ANDROID\",\"message\":\"\",\"userName\":\"%s\"}", clientId, sid);
        int qos = 1;
        String topic = "tuya/smart/will";
        String username = mqttManager.getUsername();
        String password = mqttManager.getPassword();

        // Without both credentials no client is built, so clientReady stays false and connect
        // reports error code 1.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            return;
        }

        String serverURI = "tcp://" + host + ":1883";
        MqttAndroidClient client = createClient(mContext, serverURI, clientId);
        String id = serverURI + clientId;
        // Port 1883 is the standard unencrypted MQTT port. The id joins the URI and the client id,
        // so a different host or session yields a different connection id.
        connection = new Connection(id, clientId, host, 1883, mContext, client, false);
        connection.changeConnectionStatus(Connection.ConnectionStatus.CONNECTING);

        // A clean session is why subscriptions are redone after every connect. The timeout is 15
        // s, the keep-alive ping interval is 60 s, and at most 30 unacknowledged QoS 1 or 2
        // messages may be in flight.
        connectOptions.setCleanSession(true);
        connectOptions.setConnectionTimeout(15);
        connectOptions.setKeepAliveInterval(60);
        connectOptions.setMaxInflight(30);
        for (int i=0; i<urls.length; i++) {
            urls[i] = "tcp://" + urls[i] + ":1883";
        }
        connectOptions.setServerURIs(urls);
        if (!TextUtils.isEmpty(username)) {
            connectOptions.setUserName(username);
        }
        if (!TextUtils.isEmpty(password)) {
            connectOptions.setPassword(password.toCharArray());
        }
        if (!TextUtils.isEmpty(message) || !TextUtils.isEmpty(topic)) {
            // setWill can throw on an invalid topic. The catch lets the client still be built,
            // just without a will.
            try {
                connectOptions.setWill(topic, message.getBytes(), qos, false);
            } catch (Exception e) {
                L.e("MqttModel", "Exception Occured" + e.getMessage());
            }
        }
        // Incoming messages and connection-loss events go to mqttCallback, which init created with
        // this model.
        client.setCallback(mqttCallback);
        client.setTraceCallback(new TuyaMqttTraceHandler());
        connection.addConnectionOptions(connectOptions);

        // Must run after connection is assigned, because both trace methods reach the client
        // through it.
        if (TuyaSmartSdk.DEBUG) {
            enableTrace();
        } else {
            disableTrace();
        }

        // Set last, so other methods see the flag only once connection and its options are
        // complete.
        clientReady.set(true);
    }

    private MqttAndroidClient createClient(Context context, String serverURI, String clientId) {
        return new MqttAndroidClient(context, serverURI, clientId);
    }

    @Override
    public IMqttModel setCallback(IMqttCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void connect() {
        if (!clientReady.get()) {
            if (!TextUtils.isEmpty(TuyaSmartNetWork.mAppSecret) && !TextUtils.isEmpty(TuyaSmartNetWork.mAppId)) {
                setupClient();
            }
            if (!clientReady.get() && callback != null) {
                callback.onConnectError(1, "need login first");
            }
        }

        if (!clientReady.get()) {
            return;
        }

        if (isRealConnect()) {
            if (callback != null) {
                callback.onConnectSuccess();
            }
        } else {
            L.mqtt("MqttModel", "connect");
            connectInProgress.set(true);
            lastConnectTime = System.currentTimeMillis();
            // connect timeout watchdog
            handler.sendEmptyMessageDelayed(3, 60000L);
            connection.changeConnectionStatus(Connection.ConnectionStatus.CONNECTING);
            try {
                connection.getClient().connect(connection.getConnectionOptions(), null, connectActionListener);
            } catch (MqttException e) {
                L.e("MqttModel", "Failed to connect the client with the handle: " + e.getMessage());
            }
        }
    }

    private void disconnectClient() {
        // Only a built, connected client is disconnected. The status is set to DISCONNECTED before
        // the asynchronous call, and its outcome is only logged.
        if (!clientReady.get() || !isRealConnect()) {
            return;
        }

        try {
            connection.changeConnectionStatus(Connection.ConnectionStatus.DISCONNECTED);
            connection.getClient().disconnect(null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    L.mqtt("MqttModel", "disconnect success");
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    L.mqtt("MqttModel", "disconnect failure");
                    L.d("MqttModel", exception != null ? exception.getMessage() : "throwable == null");
                }
            });
        } catch (MqttException e) {
            L.e("MqttModel", "Failed to disconnect the client with the handle: " + e.getMessage());
        }
    }

    @Override
    public void subscribe(final String topic) {
        try {
            L.mqtt("MqttModel", "subscribe: " + topic);
            connection.getClient().subscribe(topic, 1, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    L.mqtt("MqttModel", "subscribe success");
                    if (callback != null) {
                        callback.onSubscribeSuccess(topic);
                    }
                    L.mqtt("AlarmPingSender", "queryGw times: " + (++queryGwCount));
                    TuyaSmartDevice.getInstance().queryGwListWithOutLimit();
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    // The exception may be null, so reading its message is wrapped. Any throw is
                    // swallowed and the listener call is skipped.
                    try {
                        L.mqtt("MqttModel", "subscribe error: " + exception.getMessage());
                    } catch (Exception e) {
                    }
                    if (callback != null) {
                        try {
                            callback.onSubscribeError(topic, 3, exception.getMessage());
                        } catch (Exception e) {
                        }
                    }
                }
            });

        } catch (MqttSecurityException e) {
            L.e("MqttModel", "Failed to subscribe: " + e.getMessage());
        } catch (MqttException e) {
            L.e("MqttModel", "Failed to subscribe: " + e.getMessage());
        }
    }

    /**
     * Encodes the text with the platform default charset and sends it through publishOutMessage.
     */
    public void sendMessage(String gId, String message, IControlCallback callback) {
        L.mqtt("MqttModel", "message: " + message);
        publishOutMessage(gId, message.getBytes(), callback);
    }

    /**
     * Resets the retry timer first. When not connected, it reports a network error at once and
     * runs checkConnection. Otherwise it publishes at QoS 1, unretained, to m/w/ plus gwId; for
     * example, gwId g1 targets m/w/g1. A synchronous MqttException reports code 11005. The logged
     * time covers only handing the message to the client, not its delivery.
     */
    public void publishWireMessage(final String gwId, byte[] envelope, final IControlCallback callback) {
        MqttRetryTimer.getInstance().reset();
        long deltaTime = System.currentTimeMillis();

        if (!clientReady.get() || !isRealConnect()) {
            if (callback != null) {
                callback.onError("Network Error", "network error");
            }
            checkConnection();
        } else {
            try {
                connection.getClient().publish("m/w/" + gwId, envelope, 1
                        , false, null, new IMqttActionListener() {

                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        L.mqtt("MqttModel", "publish success");
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        // The token or the exception may be null. If building the error throws, a
                        // fixed error pair is reported instead.
                        try {
                            if (callback != null)
                                callback.onError(String.valueOf(asyncActionToken.getMessageId())
                                        , exception.getMessage());
                        } catch (Exception e) {
                            callback.onError("null", "Null Exception");
                        }
                    }
                });
            } catch (MqttException e) {
                if (callback != null) {
                    callback.onError("11005", e.getMessage());
                }
                L.e("MqttModel", "Failed to publish a messged: " + e.getMessage());
            }
        }

        // Elapsed millis measured from the start of this method.
        deltaTime = System.currentTimeMillis() - deltaTime;
        L.d("MqttModel", "Mqtt发送用时: " + String.valueOf(deltaTime));
    }

    /**
     * Same flow as publishWireMessage, but the topic is smart/mb/out/ plus gId; for example, gId
     * 42 publishes to smart/mb/out/42.
     */
    public void publishOutMessage(String gId, byte[] message, final IControlCallback callback) {
        MqttRetryTimer.getInstance().reset();
        long deltaTime = System.currentTimeMillis();

        if (!clientReady.get() || !isRealConnect()) {
            if (callback != null) {
                callback.onError("Network Error", "network error");
            }
            checkConnection();
        } else {
            try {
                connection.getClient().publish("smart/mb/out/" + gId, message, 1
                        , false, null, new IMqttActionListener() {

                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        L.mqtt("MqttModel", "publish success");
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        // Same null handling as in publishWireMessage: a throw while building the
                        // error reports a fixed pair instead.
                        try {
                            if (callback != null)
                                callback.onError(String.valueOf(asyncActionToken.getMessageId())
                                        , exception.getMessage());
                        } catch (Exception e) {
                            callback.onError("null", "Null Exception");
                        }
                    }
                });
            } catch (MqttException e) {
                if (callback != null) {
                    callback.onError("11005", e.getMessage());
                }
                L.e("MqttModel", "Failed to publish a messged: " + e.getMessage());
            }
        }

        deltaTime = System.currentTimeMillis() - deltaTime;
        L.d("MqttModel", "Mqtt发送用时: " + String.valueOf(deltaTime));
    }

    private void enableTrace() {
        // Loads the java.util.logging configuration from the asset file, then turns on client
        // tracing. Any failure falls back to disableTrace, so tracing ends up off.
        try {
            InputStream is = mContext.getResources().getAssets().open("jsr47android.properties");
            LogManager.getLogManager().readConfiguration(is);
            connection.getClient().setTraceEnabled(true);
        } catch (Exception e) {
            disableTrace();
            e.printStackTrace();
        }
    }

    private void disableTrace() {
        // reset clears the process-wide java.util.logging configuration, not only this client's
        // loggers.
        LogManager.getLogManager().reset();
        connection.getClient().setTraceEnabled(false);
    }

    public Connection getConnection() {
        return connection;
    }

    /**
     * Returns the live flag object rather than a copy, so a caller's set changes this model's
     * state.
     */
    public AtomicBoolean getClientReady() {
        return clientReady;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                connect();
                break;
            case 2:
            case 3:
                checkConnection();
                break;
        }
        return false;
    }

    @Override
    public void deviceStatusOk() {
        if (statusCheck.isNetworkAvailable()) {
            MqttRetryTimer.getInstance().reset();
        }

        checkConnection();
    }

    /**
     * Subscribes a batch at QoS 1 per topic, and only while connected; otherwise it returns
     * silently. Topics are recorded only on success, so a failed batch is sent again on a later
     * subscribeDevices.
     */
    private void subscribeTopics(final String[] topics) {
        try {
            if (isRealConnect()) {
                L.d("MqttModel", "subscribe:Devs " + Arrays.toString(topics));
                int[] qos = new int[topics.length];
                Arrays.fill(qos, 1);
                connection.getClient().subscribe(topics, qos, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        subscribedTopics.addAll(Arrays.asList(topics));
                        L.d("MqttModel", "subscribe success devs");
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        try {
                            L.d("MqttModel", "subscribe error: " + exception.getMessage());
                        } catch (Exception e) {
                        }
                    }
                });
            }
        } catch (MqttSecurityException e) {
            L.e("MqttModel", "Failed to subscribe: " + e.getMessage());
        } catch (MqttException e) {
            L.e("MqttModel", "Failed to subscribe: " + e.getMessage());
        }
    }

    public void subscribeDevice(String devId) {
        subscribeDevices(new String[]{devId});
    }

    private void subscribeDevices(String[] devIds) {
        // Skipped entirely in LAN control mode.
        if (ControlModeConfig.getInstance().isInLanControl()) {
            return;
        }

        // The whole batch is sent, including topics already recorded, when at least one topic is
        // new. For example, devIds {a, b} with only smart/mb/in/a recorded subscribes both topics.
        if (devIds != null && devIds.length > 0) {
            String[] topic = new String[devIds.length];
            boolean hasNewSubscription = false;
            for (int i = 0; i < devIds.length; i++) {
                topic[i] = "smart/mb/in/" + devIds[i];
                if (!hasNewSubscription && !subscribedTopics.contains(topic[i])) {
                    hasNewSubscription = true;
                }
            }
            if (hasNewSubscription) {
                subscribeTopics(topic);
            }
        }
    }

    /**
     * Builds one smart/mb/in/ topic per device id and unsubscribes them together. Null or empty
     * input does nothing.
     */
    public void unsubscribeDevices(String[] devIds) {
        if (devIds != null && devIds.length > 0) {
            String[] topic = new String[devIds.length];
            for (int i = 0; i < devIds.length; i++) {
                topic[i] = "smart/mb/in/" + devIds[i];
            }
            unsubscribeTopics(topic);
        }
    }

    public void unsubscribeDevice(String devId) {
        unsubscribeDevices(new String[]{devId});
    }

    private void unsubscribeTopics(final String[] topics) {
        // Only acts while connected. removeAll drops every recorded copy of each topic, but only
        // after the broker confirms the unsubscribe.
        try {
            if (isRealConnect()) {
                L.mqtt("MqttModel", "unDoDevs:Devs " + Arrays.toString(topics));

                connection.getClient().unsubscribe(topics, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        L.mqtt("MqttModel", "unDoDevs success");
                        subscribedTopics.removeAll(Arrays.asList(topics));
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        try {
                            L.mqtt("MqttModel", "unDoDevs error: " + exception.getMessage());
                        } catch (Exception e) {
                        }
                    }
                });
            }
        } catch (MqttSecurityException e) {
            L.e("MqttModel", "Failed to unDoDevs: " + e.getMessage());
        } catch (MqttException e) {
            L.e("MqttModel", "Failed to unDoDevs: " + e.getMessage());
        }
    }

    /**
     * Shared entry point for retries. It returns when the model is destroyed or needsReconnect is
     * false, logging the same message for both cases. Otherwise it reports error code 5 and
     * schedules either a backoff connect or a 30 s recheck, depending on the network.
     */
    public void checkConnection() {
        if (instance == null || !needsReconnect()) {
            L.mqtt("MqttModel", "has in connecting");
            return;
        }

        if (callback != null) {
            callback.onConnectError(5, "connect lost.");
        }

        if (statusCheck.isNetworkAvailable()) {
            scheduleReconnect();
        } else {
            scheduleNoNetworkRetry();
        }
    }

    /**
     * Clearing messages 1, 2 and 3 first leaves exactly one pending retry. The delay comes from
     * the retry timer, which the publish methods and deviceStatusOk reset.
     */
    private void scheduleReconnect() {
        L.mqtt("MqttModel", "retry connect mqtt");
        cancelPendingMessages();
        handler.sendEmptyMessageDelayed(1, MqttRetryTimer.getInstance().nextRetryDelay());
    }

    /**
     * Leaves a pending watchdog (message 3) in place. Message 2 runs checkConnection after 30 s,
     * which loops while the network stays down.
     */
    private void scheduleNoNetworkRetry() {
        L.mqtt("MqttModel", "retry connect mqtt with no network");
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.sendEmptyMessageDelayed(2, 30000L);
    }

    /**
     * && binds tighter than ||. The result is true when the client is not built, or when it is not
     * connected and either no connect is pending or the last one started at least 60 s ago. For
     * example, a pending connect started 20 s ago gives false; at 65 s it gives true.
     */
    private boolean needsReconnect() {
        return !clientReady.get()
                || !connection.getClient().isConnected()
                && (!connectInProgress.get()
                || (System.currentTimeMillis() - lastConnectTime) >= 60000L);
    }

    public AtomicBoolean getConnectInProgress() {
        return connectInProgress;
    }

    /**
     * Removes scheduled connects, watchdogs and no-network rechecks.
     */
    private void cancelPendingMessages() {
        handler.removeMessages(1);
        handler.removeMessages(3);
        handler.removeMessages(2);
    }

    /**
     * An inner class so it can reach the model's handler, flags, connection and listener.
     */
    class ConnectMqttActionListener implements IMqttActionListener {

        private ConnectMqttActionListener() {
        }

        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
            L.mqtt("MqttModel", "connect onSuccess");
            // The watchdog is removed before the ready check, so a late result still stops a stray
            // checkConnection.
            handler.removeMessages(3);
            if (!clientReady.get()) {
                return;
            }

            connectInProgress.set(false);
            connection.changeConnectionStatus(Connection.ConnectionStatus.CONNECTED);
            // With a clean session the broker holds no device subscriptions now, so the list is
            // emptied to let subscribeDevices send them again.
            subscribedTopics.clear();
            subscribeUserTopic();
            if (callback != null) {
                callback.onConnectSuccess();
            }
        }

        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            L.mqtt("MqttModel", "connect onFailure");
            L.e("MqttModel", exception != null ? exception.getMessage() : "throwable == null");
            // As in onSuccess, the watchdog is removed first, even when the model has already been
            // closed.
            handler.removeMessages(3);

            if (!clientReady.get()) {
                return;
            }

            connectInProgress.set(false);
            connection.changeConnectionStatus(Connection.ConnectionStatus.DISCONNECTED);

            if (callback != null) {
                String errorMessage = exception != null ? exception.getMessage() : "";
                callback.onConnectError(2, errorMessage);
            }
            // connectInProgress is now false, so needsReconnect is true unless the client is
            // connected, and a backoff or no-network retry is scheduled.
            checkConnection();
        }
    }

    private void subscribeUserTopic() {
        // Subscribes the credential source's user topic only while connected. That subscription's
        // success path also calls queryGwListWithOutLimit.
        if (isRealConnect() && mqttManager != null) {
            subscribe(mqttManager.getUserTopic());
        }
    }
}
