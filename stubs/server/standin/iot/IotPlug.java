package standin.iot;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.hardware.intranet.frame.TuyaFrame;
import com.tuya.smart.common.ByteUtils;
import com.tuya.smart.common.FrameCodec;
import com.tuya.smart.common.MessageEncoder;
import com.tuya.smart.common.SignUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.netty.buffer.Unpooled;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * Stand-in for a plug or bulb of the IoT cloud, on loopback: it takes the Wi-Fi name, password and
 * token from the EZ broadcaster (or the AP hand-over), activates itself at the cloud with the
 * token, connects to the broker, applies the data points published to it (protocol 2.1) and
 * reports its new state. On the LAN it announces itself to the app's discovery port and answers
 * control frames (version 3.2 encrypted, or 1.1 plain) with its status.
 */
public class IotPlug {
    public final String devId;
    public final String productId;
    public final String localKey;
    public final String lanVersion;
    public final Map<String, Object> dps = new ConcurrentHashMap<>();
    public volatile String ssid;
    public volatile String passwd;
    /** Where the last command came from: "mqtt" or "lan". */
    public volatile String lastChannel;
    private final IotCloud cloud;
    private final int brokerPort;
    private final DatagramSocket ez;
    private final DatagramSocket ap;
    private final ServerSocket lan;
    private MqttClient mqtt;
    private volatile boolean running = true;
    private int replySeq;

    public IotPlug(IotCloud cloud, int brokerPort, String devId, String productId, String lanVersion) throws IOException {
        this.cloud = cloud;
        this.brokerPort = brokerPort;
        this.devId = devId;
        this.productId = productId;
        this.lanVersion = lanVersion;
        this.localKey = (devId + "0123456789abcdef").substring(0, 16);
        dps.put("1", false);
        InetAddress lo = InetAddress.getLoopbackAddress();
        ez = new DatagramSocket(0, lo);
        ap = new DatagramSocket(0, lo);
        lan = new ServerSocket(0, 5, lo);
        daemon(() -> listen(ez, false));
        daemon(() -> listen(ap, true));
        daemon(this::serveLan);
    }

    public int ezPort() {
        return ez.getLocalPort();
    }

    public int apPort() {
        return ap.getLocalPort();
    }

    public int lanPort() {
        return lan.getLocalPort();
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "iot-plug");
        t.setDaemon(true);
        t.start();
    }

    private void listen(DatagramSocket socket, boolean answer) {
        byte[] buf = new byte[1024];
        while (running) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                socket.receive(p);
                JSONObject json = JSON.parseObject(new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8));
                if (mqtt != null) continue;
                ssid = json.getString("ssid");
                passwd = json.getString("passwd");
                String token = json.getString("token");
                activate(answer ? token : token.substring(2));
                if (answer) {
                    byte[] reply = ("{\"devId\":\"" + devId + "\"}").getBytes(StandardCharsets.UTF_8);
                    socket.send(new DatagramPacket(reply, reply.length, p.getSocketAddress()));
                }
            } catch (Exception e) {
                if (!socket.isClosed()) e.printStackTrace();
            }
        }
    }

    private void activate(String token) throws Exception {
        JSONObject post = new JSONObject();
        post.put("token", token);
        post.put("devId", devId);
        post.put("name", "plug " + devId);
        post.put("productId", productId);
        post.put("localKey", localKey);
        post.put("pv", "2.1");
        post.put("bv", "5.0");
        post.put("dps", dps);
        Request request = new Request.Builder().url(cloud.url()).post(new FormBody.Builder()
                .add("a", "iot.device.activate").add("v", "1.0").add("postData", post.toJSONString()).build()).build();
        try (Response r = new OkHttpClient().newCall(request).execute()) {
            if (!JSON.parseObject(r.body().string()).getBooleanValue("success")) throw new IOException("not activated");
        }
        mqtt = new MqttClient("tcp://127.0.0.1:" + brokerPort, "dev_" + devId, new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName("dev_" + devId);
        options.setPassword(localKey.toCharArray());
        mqtt.connect(options);
        mqtt.subscribe("smart/mb/out/" + devId, (topic, message) -> onCloudMessage(message.getPayload()));
    }

    private void onCloudMessage(byte[] payload) throws Exception {
        String text = new String(payload, StandardCharsets.UTF_8);
        String body = text.substring(19);
        if (!text.substring(3, 19).equals(SignUtil.signData(text.substring(0, 3), body, localKey))) return;
        JSONObject command = JSON.parseObject(MessageEncoder.decryptToString(body, localKey));
        dps.putAll(command.getJSONObject("data").getJSONObject("dps"));
        lastChannel = "mqtt";
        report();
    }

    /** Publishes the whole state as a protocol 2.1 report. */
    public void report() throws Exception {
        JSONObject data = new JSONObject();
        data.put("devId", devId);
        data.put("dps", dps);
        String body = MessageEncoder.encryptToString(MessageEncoder.buildCommandJson((int) (System.currentTimeMillis() / 1000), 4, data), localKey);
        mqtt.publish("smart/mb/in/" + devId, ("2.1" + SignUtil.signData("2.1", body, localKey) + body).getBytes(StandardCharsets.UTF_8), 1, false);
    }

    /** Sends one LAN discovery announcement to the app's port. */
    public void announce(int appPort) throws IOException {
        JSONObject json = new JSONObject();
        json.put("gwId", devId);
        json.put("ip", "127.0.0.1");
        json.put("version", lanVersion);
        json.put("productKey", productId);
        json.put("active", 2);
        json.put("encrypt", true);
        byte[] frame = FrameCodec.encodeNewProtocol(new TuyaFrame(0, 0, 0, json.toJSONString().getBytes(StandardCharsets.UTF_8)));
        ez.send(new DatagramPacket(frame, frame.length, InetAddress.getLoopbackAddress(), appPort));
    }

    private void serveLan() {
        while (running) {
            try (Socket socket = lan.accept(); DataInputStream in = new DataInputStream(socket.getInputStream())) {
                OutputStream out = socket.getOutputStream();
                while (true) {
                    byte[] head = new byte[FrameCodec.HEADER];
                    in.readFully(head);
                    byte[] frame = new byte[FrameCodec.HEADER + ByteUtils.bytesToInt(head, 12)];
                    System.arraycopy(head, 0, frame, 0, head.length);
                    in.readFully(frame, head.length, frame.length - head.length);
                    TuyaFrame control = FrameCodec.decode(Unpooled.wrappedBuffer(frame));
                    if (control == null || control.getType() != 7) continue;
                    byte[] data = control.getData();
                    byte[] payload = java.util.Arrays.copyOfRange(data, 15, data.length);
                    boolean v3 = lanVersion.startsWith("3");
                    JSONObject command = JSON.parseObject(v3 ? MessageEncoder.decryptToString(payload, localKey) : new String(payload, StandardCharsets.UTF_8));
                    dps.putAll(command.getJSONObject("dps"));
                    lastChannel = "lan";
                    JSONObject status = new JSONObject();
                    status.put("devId", devId);
                    status.put("dps", dps);
                    byte[] body = v3 ? MessageEncoder.encryptToBytes(status.toJSONString(), localKey) : status.toJSONString().getBytes(StandardCharsets.UTF_8);
                    byte[] reply = ByteUtils.concat(lanVersion.getBytes(StandardCharsets.UTF_8), new byte[4], ByteUtils.intToBytes(++replySeq), ByteUtils.intToBytes(0), body);
                    TuyaFrame answer = new TuyaFrame(control.getSeq(), 8, 0, reply);
                    out.write(v3 ? FrameCodec.encodeNewProtocol(answer) : FrameCodec.encodeLegacy(answer));
                    out.flush();
                }
            } catch (IOException e) {
                // connection closed
            }
        }
    }

    public void close() throws Exception {
        running = false;
        ez.close();
        ap.close();
        lan.close();
        if (mqtt != null && mqtt.isConnected()) mqtt.disconnect();
    }
}
