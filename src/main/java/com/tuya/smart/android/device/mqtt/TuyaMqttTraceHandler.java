/*
 * Routes MQTT library trace output into the app logger. Debug traces go out at info level, and
 * errors and exceptions go out at error level, keeping only the exception message.
 */
package com.tuya.smart.android.device.mqtt;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.mqtt.MqttTraceHandler;

public class TuyaMqttTraceHandler implements MqttTraceHandler {
    @Override
    public void traceDebug(String tag, String message) {
        L.i(tag, message);
    }

    @Override
    public void traceError(String tag, String message) {
        L.e(tag, message);
    }

    @Override
    public void traceException(String tag, String message, Exception e) {
        L.e(tag, message + ": " + e.getMessage());
    }
}
