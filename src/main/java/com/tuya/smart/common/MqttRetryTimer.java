/*
 * Singleton producing MQTT reconnect delays in milliseconds from one stored value that grows with
 * each call until reset() restores -1.
 */
package com.tuya.smart.common;

import com.tuya.smart.android.common.utils.L;

public class MqttRetryTimer {

    private static final MqttRetryTimer instance = new MqttRetryTimer();

    public static MqttRetryTimer getInstance() {
        return instance;
    }

    private MqttRetryTimer() { }

    private long retryTime = -1;

    // backoff: starts at 0, then doubles from 1500 ms; once above 30 s the stored value is returned as is
    public long nextRetryDelay() {

        L.mqtt("MqttTimeManager", "closedRetryTime: " + retryTime);

        if (retryTime > 30 * 1000) {
            return retryTime;
        }

        if (retryTime == -1) {
            retryTime = 0;
        } else if (retryTime == 0) {
            retryTime = 1500;
        } else {
            retryTime = retryTime << 1;
        }

        // Half of the new value is returned, so successive calls give 0, 750, 1500, 3000, 6000,
        // 12000, 24000, then 48000 every time after.
        return retryTime >> 1;
    }

    public void reset() {
        retryTime = -1;

        L.mqtt("MqttTimeManager", "重置 close RetryTime 为: " + retryTime);
    }
}
