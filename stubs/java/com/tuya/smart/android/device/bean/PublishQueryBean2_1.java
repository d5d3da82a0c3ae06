package com.tuya.smart.android.device.bean;

import com.alibaba.fastjson.JSONObject;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class PublishQueryBean2_1 {
    private JSONObject data;

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }
}
