/*
 * Base type for one incoming device message: it holds the protocol version, device id, cid and raw
 * payload in final fields, and subclasses override process() to act on them.
 */
package com.tuya.smart.common;

public class DeviceMessage {

    protected final String devId;
    protected final byte[] payload;
    protected final String version;
    protected final String cid;

    public DeviceMessage(String version, String devId, String cid, byte[] payload) {
        this.devId = devId;
        this.payload = payload;
        this.version = version;
        this.cid = cid;
    }

    public String getDevId() {
        return devId;
    }

    public byte[] getPayload() {
        return payload;
    }

    public String getVersion() {
        return version;
    }

    public String getCid() {
        return cid;
    }

    public void process() { }
}
