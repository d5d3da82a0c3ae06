/*
 * Immutable record of one data push from a device: every field is final and set once in the
 * constructor, with getters only and no setters.
 */
package com.tuya.smart.android.device.event;

public class DataPushEventModel {
    private final String devId;//	设备 ID
    /**
     * Boxed Integer, so the timestamp may be null where a primitive could not.
     */
    private final Integer timestamp;//	时间戳
    private final String etype;//	事件类型
    private final String edata;//	消息具体内容

    public DataPushEventModel(String devId,Integer timestamp,String etype,String edata){
        this.devId=devId;
        this.timestamp=timestamp;
        this.etype=etype;
        this.edata=edata;
    }

    public String getDevId() {
        return devId;
    }

    public Integer getTimestamp() {
        return timestamp;
    }

    public String getEtype() {
        return etype;
    }

    public String getEdata() {
        return edata;
    }
}
