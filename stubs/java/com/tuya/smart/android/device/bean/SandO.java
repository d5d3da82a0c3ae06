package com.tuya.smart.android.device.bean;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** The sequence (S) and order (O) numbers that keep device messages in order. */
public class SandO {
    private int s;
    private int o;

    public int getS() {
        return s;
    }

    public void setS(int s) {
        this.s = s;
    }

    public int getO() {
        return o;
    }

    public void setO(int o) {
        this.o = o;
    }

    public void SAdd() {
        s++;
    }
}
