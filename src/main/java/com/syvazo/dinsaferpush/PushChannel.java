/*
 * Lists the push channels, each with a fixed code and a weight. SyvazoPushCore tries the
 * configured third-party channels in descending weight, so XIAOMI (3) goes before HMS (2) and FCM
 * (1).
 */
package com.syvazo.dinsaferpush;

import android.support.annotation.Keep;

import com.syvazo.dinsaferpush.annotation.DontProguard;

public enum PushChannel {
    @DontProguard
    DINSAFERPUSH(1000, 0),
    @DontProguard
    FCM(1001, 1),
    @DontProguard
    HMS(1002, 2),
    @DontProguard
    XIAOMI(1003, 3);

    private int code;
    private int weight;

    PushChannel(int code, int weight) {

        this.setCode(code);

        this.setWeight(weight);

    }

    private void setCode(int code) {
        this.code = code;
    }

    private void setWeight(int weight) {
        this.weight = weight;
    }

    @Keep
    public int getCode() {
        return code;
    }

    @Keep
    public int getWeight() {
        return weight;
    }
}
