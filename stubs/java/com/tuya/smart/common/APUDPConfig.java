package com.tuya.smart.common;

import android.os.Handler;
import android.os.Looper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.bean.FindDeviceBean;
import com.tuya.smart.android.device.link.APConfigBuilder;
import com.tuya.smart.android.device.link.IApConnectListener;
import com.tuya.smart.android.device.link.IConfig;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/**
 * AP pairing: hands the Wi-Fi name, password and token to the device's access point as a UDP
 * datagram {"ssid","passwd","token"} (port setting "ap_port"); the device answers {"devId"},
 * which is then bound with the token and loaded like an EZ-paired device.
 */
public class APUDPConfig extends ConfigTimeoutBase implements IConfig {
    private final APConfigBuilder builder;
    private final IApConnectListener listener;
    private final GwBindSearch search;
    private final GwBindModel bindModel;
    private volatile boolean stopped;

    public APUDPConfig(APConfigBuilder builder) {
        this.builder = builder;
        this.listener = builder.getApConnectListener();
        setTimeOut(builder.getTimeOut());
        search = new GwBindSearch(builder.getContext(), listener);
        bindModel = new GwBindModel(builder.getContext(), new SafeHandler(Looper.getMainLooper(), msg -> {
            if (stopped) return true;
            if (msg.what == 7) {
                FindDeviceBean bean = new FindDeviceBean();
                bean.setGwId(((ArrayList<String>) ((Result) msg.obj).getObj()).get(0));
                search.queryDevice(bean);
            } else if (msg.what == 6) {
                onActiveError("1003", ((Result) msg.obj).getError());
            }
            return true;
        }));
    }

    @Override
    public void start() {
        super.start();
        stopped = false;
        if (listener != null) listener.onConfigStart();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            JSONObject json = new JSONObject();
            json.put("ssid", builder.getTargetSSID());
            json.put("passwd", builder.getTargetSSIDPasswd());
            json.put("token", builder.getToken());
            byte[] data = json.toJSONString().getBytes(StandardCharsets.UTF_8);
            try (DatagramSocket socket = new DatagramSocket()) {
                socket.setSoTimeout(TuyaSmartNetWork.getSetting("ap_timeout_ms", 3000));
                socket.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), TuyaSmartNetWork.getSetting("ap_port", 6670)));
                DatagramPacket answer = new DatagramPacket(new byte[512], 512);
                socket.receive(answer);
                final String devId = JSON.parseObject(new String(answer.getData(), 0, answer.getLength(), StandardCharsets.UTF_8)).getString("devId");
                main.post(() -> onDeviceAnswered(devId));
            } catch (Exception e) {
                main.post(() -> onActiveError("1008", String.valueOf(e.getMessage())));
            }
        }, "ap-config").start();
    }

    private void onDeviceAnswered(String devId) {
        if (stopped) return;
        if (listener != null) listener.onDeviceFind(devId);
        ArrayList<String> ids = new ArrayList<>();
        ids.add(devId);
        bindModel.bindGWByGwIds(ids, builder.getToken());
    }

    @Override
    public void onSuccess() {
        super.onSuccess();
    }

    @Override
    public void onActiveError(String errorCode, String errorMsg) {
        super.onActiveError(errorCode, errorMsg);
        if (!stopped && listener != null) listener.onActiveError(errorCode, errorMsg);
        stopped = true;
    }

    @Override
    public void cancel() {
        stopped = true;
        cancelTimeOutTip();
        search.stopQuery();
        if (listener != null) listener.onConfigEnd();
    }

    @Override
    public void onDestroy() {
        cancel();
        bindModel.onDestroy();
        super.onDestroy();
    }
}
