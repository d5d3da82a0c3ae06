package com.tuya.smart.common;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.device.event.RomUpdateModel;
import com.tuya.smart.android.device.event.RomUpdateProgressEventModel;

import java.nio.charset.StandardCharsets;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/**
 * Turns the cloud's JSON messages on the user's topic into SDK events: a firmware upgrade's progress
 * ("upgradeProgress") and its status ("upgradeStatus": UPDATING, UPDATED or ERROR).
 */
public class UserTopicHandler {
    public static void handle(byte[] payload) {
        JSONObject m = JSON.parseObject(new String(payload, StandardCharsets.UTF_8));
        if ("upgradeProgress".equals(m.getString("type"))) {
            RomUpdateProgressEventModel event = new RomUpdateProgressEventModel();
            event.gwId = m.getString("gwId");
            event.devId = m.getString("devId");
            event.progress = m.getString("progress");
            TuyaSmartSdk.getEventBus().post(event);
        } else if ("upgradeStatus".equals(m.getString("type"))) {
            RomUpdateModel event = new RomUpdateModel();
            event.gwId = m.getString("gwId");
            event.devId = m.getString("devId");
            event.status = RomUpdateModel.RomStatus.valueOf(m.getString("status"));
            TuyaSmartSdk.getEventBus().post(event);
        }
    }
}
