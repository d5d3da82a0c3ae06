package com.tuya.smart.android.device.mqtt;

import android.content.Context;
import com.tuya.smart.mqtt.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** One MQTT connection: its client, options and status. */
public class Connection {
    public enum ConnectionStatus { CONNECTING, CONNECTED, DISCONNECTING, DISCONNECTED, ERROR, NONE }

    private final String handle;
    private final String clientId;
    private final String host;
    private final int port;
    private final MqttAndroidClient client;
    private final boolean ssl;
    private MqttConnectOptions options;
    private ConnectionStatus status = ConnectionStatus.NONE;

    public Connection(String handle, String clientId, String host, int port, Context context, MqttAndroidClient client, boolean ssl) {
        this.handle = handle;
        this.clientId = clientId;
        this.host = host;
        this.port = port;
        this.client = client;
        this.ssl = ssl;
    }

    public MqttAndroidClient getClient() {
        return client;
    }

    public void addConnectionOptions(MqttConnectOptions options) {
        this.options = options;
    }

    public MqttConnectOptions getConnectionOptions() {
        return options;
    }

    public void changeConnectionStatus(ConnectionStatus status) {
        this.status = status;
    }
}
