package com.tuya.smart.android.hardware.intranet.frame;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** One LAN frame: sequence number, type, return code and payload. */
public class TuyaFrame {
    private int seq;
    private int type;
    private int code;
    private byte[] data;

    public TuyaFrame() {
    }

    public TuyaFrame(int seq, int type, int code, byte[] data) {
        this.seq = seq;
        this.type = type;
        this.code = code;
        this.data = data;
    }

    public int getSeq() {
        return seq;
    }

    public int getType() {
        return type;
    }

    public int getCode() {
        return code;
    }

    public byte[] getData() {
        return data;
    }
}
