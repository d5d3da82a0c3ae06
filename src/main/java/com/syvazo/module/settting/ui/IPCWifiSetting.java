package com.syvazo.module.settting.ui;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvazo.model.IPCData;
import com.syvazo.player.MyCamera;
import com.velrevia.content.VelreViaDefines;

import java.nio.charset.StandardCharsets;

/**
 * The same camera Wi-Fi screen as IPCXiaoHeiWifiSetting, opened for a camera that is being edited:
 * made from the camera's id and key (JSON with its uid, user, password and the ssid it is on).
 */
public class IPCWifiSetting extends IPCXiaoHeiWifiSetting {

    public static IPCWifiSetting newInstance(String id, String key) {
        IPCWifiSetting setting = new IPCWifiSetting();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAdd", false);
        setting.setArguments(bundle);
        JSONObject json = JSON.parseObject(key);
        MyCamera camera = new MyCamera(json.getString("uid"), json.getString("user"), json.getString("password"));
        camera.connect();
        setting.setData(IPCData.creater().setId(id).setKey(key).setCamera(camera));
        VelreViaDefines.SWifiAp wifi = new VelreViaDefines.SWifiAp();
        wifi.strSSID = json.getString("ssid").getBytes(StandardCharsets.UTF_8);
        setting.setWifi(wifi);
        return setting;
    }
}
