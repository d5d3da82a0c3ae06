package com.tuya.smart.config;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/**
 * The EZ broadcaster: while it runs it repeats the Wi-Fi name, password and activation info as a
 * UDP datagram {"ssid","passwd","token"} to the "ez_port" setting on loopback, once per
 * "ez_interval_ms".
 */
public class TuyaConfig {
    private static final TuyaConfig EZ = new TuyaConfig();
    private volatile Thread sender;

    public static TuyaConfig getEZInstance() {
        return EZ;
    }

    public synchronized void startConfig(String ssid, String passwd, String activeInfo) {
        stopConfig();
        JSONObject json = new JSONObject();
        json.put("ssid", ssid);
        json.put("passwd", passwd);
        json.put("token", activeInfo);
        final byte[] data = json.toJSONString().getBytes(StandardCharsets.UTF_8);
        final int port = TuyaSmartNetWork.getSetting("ez_port", 6669);
        final int interval = TuyaSmartNetWork.getSetting("ez_interval_ms", 1000);
        sender = new Thread(() -> {
            try (DatagramSocket socket = new DatagramSocket()) {
                while (sender == Thread.currentThread()) {
                    socket.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), port));
                    Thread.sleep(interval);
                }
            } catch (Exception e) {
                L.d("TuyaConfig", "EZ stopped: " + e.getMessage());
            }
        }, "ez-config");
        sender.setDaemon(true);
        sender.start();
    }

    public synchronized void stopConfig() {
        Thread t = sender;
        sender = null;
        if (t != null) t.interrupt();
    }
}
