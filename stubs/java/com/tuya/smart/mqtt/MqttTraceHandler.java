package com.tuya.smart.mqtt;

// Stands in for the IoT SDK part that no registry serves; members are those its callers use.
public interface MqttTraceHandler {
    void traceDebug(String tag, String message);
    void traceError(String tag, String message);
    void traceException(String tag, String message, Exception e);
}
