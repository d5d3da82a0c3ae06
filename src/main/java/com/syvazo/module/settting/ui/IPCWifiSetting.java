package com.syvazo.module.settting.ui;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvazo.model.IPCData;
import com.syvazo.player.MyCamera;
import com.velrevia.content.VelreViaDefines;

import java.nio.charset.StandardCharsets;

/**
 * The same camera Wi-Fi screen as IPCXiaoHeiWifiSetting, made from its arguments: the camera's id
 * and key (JSON with its uid, user, password and the ssid it is on) and "isAdd".
 */
public class IPCWifiSetting extends IPCXiaoHeiWifiSetting {

    public static IPCWifiSetting newInstance(String id, String key) {
        IPCWifiSetting setting = new IPCWifiSetting();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("key", key);
        setting.setArguments(bundle);
        return setting;
    }

    /**
     * Connects the camera first and waits (a few seconds at most) for its login, so the session
     * states that this screen listens to are the ones after its own Wi-Fi change.
     */
    @Override
    public void initData() {
        // Setup runs only once. If data is already set, as when initData runs again, the camera is
        // not connected a second time.
        if (getData() == null) {
            JSONObject key = JSON.parseObject(getArguments().getString("key"));
            MyCamera camera = new MyCamera(key.getString("uid"), key.getString("user"), key.getString("password"));
            camera.connect();
            // Polls every 50 ms until the state is 3 or 4, at most 60 times, which is about 3
            // seconds. An interrupt ends the wait early.
            for (int i = 0; i < 60 && camera.getConnectState() != 4 && camera.getConnectState() != 3; i++) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    break;
                }
            }
            setData(IPCData.create().setId(getArguments().getString("id")).setKey(getArguments().getString("key")).setCamera(camera));
            VelreViaDefines.SWifiAp wifi = new VelreViaDefines.SWifiAp();
            // The key's "ssid", as UTF-8 bytes, is given as the Wi-Fi the camera is on.
            wifi.strSSID = key.getString("ssid").getBytes(StandardCharsets.UTF_8);
            setWifi(wifi);
        }
        // Runs last so the parent sees the data and Wi-Fi set above.
        super.initData();
    }
}
