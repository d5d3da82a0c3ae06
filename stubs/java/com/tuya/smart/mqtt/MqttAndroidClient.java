package com.tuya.smart.mqtt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/**
 * The SDK's MQTT client over paho's asynchronous client. Its callbacks reach the main looper, as
 * the Android service client's do. The broker port is the "mqtt_port" setting.
 */
public class MqttAndroidClient {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String serverURI;
    private final String clientId;
    private MqttAsyncClient client;
    private MqttCallback callback;

    /**
     * The context is ignored: this stub runs paho's MqttAsyncClient in-process, unlike the Paho
     * Android client, which binds its MqttService through the context.
     */
    public MqttAndroidClient(Context context, String serverURI, String clientId) {
        this.serverURI = serverURI;
        this.clientId = clientId;
    }

    private static String withPort(String uri) {
        return uri.replaceFirst(":\\d+$", ":" + TuyaSmartNetWork.getMqttPort());
    }

    public void setCallback(MqttCallback callback) {
        this.callback = callback;
    }

    /**
     * Tracing does nothing in this stub and the handler is never called, unlike the Paho Android
     * client, which passes its service's trace to it.
     */
    public void setTraceCallback(MqttTraceHandler traceHandler) {
    }

    public void setTraceEnabled(boolean enabled) {
    }

    public boolean isConnected() {
        return client != null && client.isConnected();
    }

    private IMqttActionListener onMain(final IMqttActionListener listener) {
        return new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken token) {
                if (listener != null) MAIN.post(() -> listener.onSuccess(token));
            }

            @Override
            public void onFailure(IMqttToken token, Throwable e) {
                if (listener != null) MAIN.post(() -> listener.onFailure(token, e));
            }
        };
    }

    public IMqttToken connect(MqttConnectOptions options, Object context, IMqttActionListener listener) throws MqttException {
        String[] uris = options.getServerURIs();
        if (uris != null) {
            for (int i = 0; i < uris.length; i++) uris[i] = withPort(uris[i]);
            options.setServerURIs(uris);
        }
        if (client == null) {
            client = new MqttAsyncClient(withPort(serverURI), clientId, new MemoryPersistence());
            client.setCallback(new MqttCallback() {
                @Override
                public void connectionLost(Throwable cause) {
                    if (callback != null) MAIN.post(() -> callback.connectionLost(cause));
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    if (callback != null) MAIN.post(() -> {
                        try {
                            callback.messageArrived(topic, message);
                        } catch (Exception e) {
                            Log.e("MqttAndroidClient", "message failed", e);
                        }
                    });
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                    if (callback != null) MAIN.post(() -> callback.deliveryComplete(token));
                }
            });
        }
        return client.connect(options, context, onMain(listener));
    }

    public IMqttToken disconnect(Object context, IMqttActionListener listener) throws MqttException {
        return client.disconnect(context, onMain(listener));
    }

    public IMqttToken subscribe(String topic, int qos, Object context, IMqttActionListener listener) throws MqttException {
        return client.subscribe(topic, qos, context, onMain(listener));
    }

    public IMqttToken subscribe(String[] topics, int[] qos, Object context, IMqttActionListener listener) throws MqttException {
        return client.subscribe(topics, qos, context, onMain(listener));
    }

    public IMqttToken unsubscribe(String[] topics, Object context, IMqttActionListener listener) throws MqttException {
        return client.unsubscribe(topics, context, onMain(listener));
    }

    public IMqttDeliveryToken publish(String topic, byte[] payload, int qos, boolean retained, Object context, IMqttActionListener listener) throws MqttException {
        return client.publish(topic, payload, qos, retained, context, onMain(listener));
    }
}
