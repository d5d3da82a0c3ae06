/*
 * Receives Paho MQTT client events and relays them. A lost connection updates the shared MqttModel
 * state and triggers a reconnection check, and arriving messages are passed on to
 * DeviceEventSender. Delivery acknowledgements are only logged.
 */
package com.tuya.smart.android.device.mqtt;

import android.content.Context;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.android.device.event.DeviceEventSender;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.security.device.MqttModel;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class TuyaMqttCallback implements MqttCallback {

    public static final String TAG = TuyaMqttCallback.class.getSimpleName();
    private final Context context;
    private MqttModel mMqttModel;


    public TuyaMqttCallback(Context context, MqttModel mqttModel) {
        this.context = context;
        mMqttModel = mqttModel;
    }

    @Override
    public void connectionLost(final Throwable cause) {
        if(cause == null) {
            L.d(TAG, "connectionLost");
        }

        // Acts only when the model reports its client ready. The in-progress flag is cleared
        // before checkConnection, so the connection is marked down and not mid-connect when the
        // check runs.
        if(mMqttModel.getClientReady().get()) {
            mMqttModel.getConnection().changeConnectionStatus(Connection.ConnectionStatus.DISCONNECTED);
            mMqttModel.getConnectInProgress().set(false);
            mMqttModel.checkConnection();
            logReport(cause);
        }

    }

    /**
     * Prints the trace of the cause and of each nested cause into a string buffer, stopping at the
     * first null. The offline report goes to the server only while the network is available.
     */
    public void logReport(Throwable cause){
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        Throwable cause2 = cause;
        while(cause2 != null) {
            cause2.printStackTrace(pw);
            cause2 = cause2.getCause();
        }
        pw.close();
        if (NetworkUtil.isNetworkAvailable(TuyaSdk.getApplication())){
            L.logToServer("type_mqtt_offline", "mqtt_offline");
        }
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {
        // The payload is decoded with the platform default charset, and only when logging is
        // enabled.
        if (L.getLogStatus())
            L.d(TAG, "messageArrived : " + new String(message.getPayload()));
        DeviceEventSender.mqttArrived(topic,message);
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
        L.d(TAG, "deliveryComplete");
    }

}
