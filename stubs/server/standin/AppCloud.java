// Stand-in for the app cloud (loopback only, TLS with the self-signed src/test/resources/standin.p12):
// the REST calls of com.syvazo.module.api.ApiService in the app's form (a "json" field and a "token"
// field, both RC4-hex as com.syvazo.http.CryptoCodec makes them) and answers {"Status":1,"Result":hex}
// whose decrypted Result is {"gmtime":..,"data":..}, or {"Status":<0,"ErrorMessage":..}. Users, sessions,
// devices and ads live in memory; each listed ad image is served as ad.png. The device WebSocket
// (/device/ws/v2/...) takes a hello {"userid","token","devtoken"} and then carries
// {"Action":"ack"|"result"|"online","MessageId","Cmd","Status"} for each command sent to /device/sendcmd.
// The widget's /deviceaddon calls go to AddonConfs. A device that went online from its access point
// (DeviceApServer) is bound to the asking user by /device/verifywithtmpdevice.
package standin;

import com.syvazo.http.CryptoCodec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class AppCloud {

    public static class User {
        public String uid, password, tuyaUid = "";
        public final List<String> devices = new ArrayList<>();
    }

    public static class Device {
        public String id, name, token = UUID.randomUUID().toString();
        public boolean online = true, updating;
        public int sim = 1;
        public String phone = "";
        /** doorbells and cameras by id -> name */
        public final Map<String, String> accessories = new ConcurrentHashMap<>();
        public String tuyaAccount;
        /** set by the SET_PASSWORD command */
        public String password;
    }

    public final Map<String, User> users = new ConcurrentHashMap<>();
    public final Map<String, Device> devices = new ConcurrentHashMap<>();
    /** session token -> uid */
    public final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** devices that went online from their access point, by the temporary token the app knows them by */
    public final Map<String, Device> tmpDevices = new ConcurrentHashMap<>();
    public final List<String> logs = new CopyOnWriteArrayList<>();
    /** every command received, as "messageid cmd" */
    public final List<String> commands = new CopyOnWriteArrayList<>();
    public final List<String> paths = new CopyOnWriteArrayList<>();
    public final AddonConfs addons = new AddonConfs();
    /** the ads' image paths, each served as the placeholder image src/test/resources/ad.png */
    public final List<String> ads = new CopyOnWriteArrayList<>(Collections.singletonList("/ad/1.png"));
    /** false: commands get neither ack nor result */
    public volatile boolean answerCommands = true;
    private final Map<String, List<WebSocket>> sockets = new ConcurrentHashMap<>();
    private final MockWebServer server = new MockWebServer();
    private int registered;

    /** Starts on the given loopback port (0: any free port) and returns "127.0.0.1:port". */
    public String start(int port) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server.useHttps(ssl.getSocketFactory(), false);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().startsWith("/device/ws/")) {
                    return new MockResponse().withWebSocketUpgrade(new DeviceSocket());
                }
                if (ads.contains(request.getPath())) {
                    try (InputStream in = AppCloud.class.getResourceAsStream("/ad.png")) {
                        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().readFrom(in));
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                }
                try {
                    return new MockResponse().setHeader("Content-Type", "application/json").setBody(answer(request).toString());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), port);
        return "127.0.0.1:" + server.getPort();
    }

    public void shutdown() throws Exception {
        for (List<WebSocket> list : sockets.values()) {
            for (WebSocket socket : list) {
                socket.close(1001, "shutdown");
            }
        }
        try {
            server.shutdown();
        } catch (java.io.IOException e) {
            // a WebSocket reader still running; its thread ends with the socket
        }
    }

    public User addUser(String uid, String password, String... deviceIds) {
        User user = new User();
        user.uid = uid;
        user.password = password;
        for (String id : deviceIds) {
            Device device = new Device();
            device.id = id;
            device.name = "Device " + id;
            devices.put(id, device);
            user.devices.add(id);
        }
        users.put(uid, user);
        return user;
    }

    /** Pushes a message to the app sockets of a device. */
    public void toDevice(String deviceToken, JSONObject message) {
        for (WebSocket socket : sockets.getOrDefault(deviceToken, new ArrayList<WebSocket>())) {
            socket.send(message.toString());
        }
    }

    private JSONObject answer(RecordedRequest request) throws JSONException {
        Map<String, String> form = new HashMap<>();
        for (String pair : request.getBody().readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        JSONObject json = form.containsKey("json") ? new JSONObject(CryptoCodec.decrypt(form.get("json"))) : new JSONObject();
        String uid = null;
        if (form.containsKey("token")) {
            String token = CryptoCodec.decrypt(form.get("token"));
            uid = sessions.get(token.substring(0, token.lastIndexOf('_')));
        }
        String path = request.getPath();
        if (path.startsWith("/auth/getusersetting/")) {
            User user = users.get(json.optString("uid"));
            if (user == null || !user.password.equals(json.optString("password"))) {
                return fail(-11, "wrong account or password");
            }
            return ok(login(user));
        }
        if (path.startsWith("/auth/autoregister/")) {
            User user = addUser("auto" + (++registered), UUID.randomUUID().toString().substring(0, 8));
            JSONObject result = login(user);
            return ok(new JSONObject().put("uid", user.uid).put("password", user.password).put("token", result.get("token")));
        }
        if (path.startsWith("/news/list/")) {
            JSONArray list = new JSONArray();
            for (String ad : ads) {
                list.put(new JSONObject().put("img", "https://" + server.getHostName() + ":" + server.getPort() + ad));
            }
            return ok(list);
        }
        if (uid == null) {
            return fail(-12, "session expired");
        }
        User user = users.get(uid);
        Device device = devices.get(json.optString("deviceid"));
        if (device == null) {
            for (Device d : devices.values()) {
                if (d.token.equals(json.optString("devtoken"))) {
                    device = d;
                }
            }
        }
        if (path.startsWith("/auth/logout/")) {
            sessions.values().remove(uid);
            return ok(null);
        }
        if (path.startsWith("/device/addclientlog/")) {
            logs.add(json.optString("content"));
            return ok(null);
        }
        if (path.startsWith("/tuya/setuid/")) {
            user.tuyaUid = json.optString("tuyauid");
            return ok(null);
        }
        if (path.startsWith("/device/verifywithtmpdevice/")) {
            Device added = tmpDevices.get(json.optString("devicetoken"));
            if (added == null || !added.online) {
                return fail(-23, "device not online yet");
            }
            if (!user.devices.contains(added.id)) {
                user.devices.add(added.id);
            }
            return ok(new JSONObject().put("user", login(user)).put("device", new JSONObject().put("deviceid", added.id)
                    .put("device_token", added.token).put("haspasswordset", added.password != null)));
        }
        if (device == null || !user.devices.contains(device.id)) {
            return fail(-25, "device does not belong to the user");
        }
        if (path.startsWith("/deviceaddon/")) {
            return ok(addons.answer(path, device.id, json));
        }
        if (path.startsWith("/device/threeinone/") || path.startsWith("/device/homepage/")) {
            if (!device.online) {
                return fail(-24, "device offline");
            }
            return ok(new JSONObject().put("devicetoken", device.token).put("permission", 30).put("isupdatemode", device.updating)
                    .put("advanced_setting", new JSONObject().put("exitdelay", 0).put("currenthardwareversion", "2.2.0"))
                    .put("tuya", new JSONObject().put("uid", user.tuyaUid)));
        }
        if (path.startsWith("/device/getdevicetoken/")) {
            return ok(new JSONObject().put("token", device.token));
        }
        if (path.startsWith("/device/modifydevicename/")) {
            device.name = json.optString("name");
            return ok(null);
        }
        if (path.startsWith("/device/getsimdata/")) {
            return ok(new JSONObject().put("sim", device.sim).put("d_phone", device.phone).put("csq", "20").put("imei", device.id));
        }
        if (path.startsWith("/device/settuyaaccount/")) {
            device.tuyaAccount = json.optString("phone");
            return ok(null);
        }
        if (path.matches("/device/(adddoorbell|modifydoorbell|addipc|modifyipc)/.*")) {
            device.accessories.put(json.getString("id"), json.getString("name"));
            return ok(null);
        }
        if (path.startsWith("/device/deleteipc/")) {
            return device.accessories.remove(json.optString("id")) == null ? fail(-1, "no such camera") : ok(null);
        }
        if (path.startsWith("/device/sendcmd/")) {
            String messageId = json.optString("messageid");
            commands.add(messageId + " " + json.optString("cmd"));
            if ("SET_PASSWORD".equals(json.optString("cmd"))) {
                device.password = json.optString("password");
            }
            if (answerCommands) {
                toDevice(device.token, new JSONObject().put("Action", "ack").put("MessageId", messageId));
                toDevice(device.token, new JSONObject().put("Action", "result").put("MessageId", messageId)
                        .put("Cmd", json.optString("cmd")).put("Status", 1));
            }
            return ok(null);
        }
        return fail(-1, "unknown call " + path);
    }

    private JSONObject login(User user) throws JSONException {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user.uid);
        JSONArray list = new JSONArray();
        for (String id : user.devices) {
            list.put(new JSONObject().put("deviceid", id).put("name", devices.get(id).name).put("permission", 30));
        }
        return new JSONObject().put("uid", user.uid).put("token", token).put("device", list);
    }

    private static JSONObject ok(Object data) throws JSONException {
        JSONObject result = new JSONObject().put("gmtime", System.currentTimeMillis() * 1000);
        if (data != null) {
            result.put("data", data);
        }
        return new JSONObject().put("Status", 1).put("Result", CryptoCodec.encrypt(result.toString()));
    }

    private static JSONObject fail(int status, String message) throws JSONException {
        return new JSONObject().put("Status", status).put("ErrorMessage", message);
    }

    private class DeviceSocket extends WebSocketListener {
        @Override
        public void onMessage(WebSocket socket, String text) {
            try {
                JSONObject hello = new JSONObject(text);
                sockets.computeIfAbsent(hello.getString("devtoken"), k -> new CopyOnWriteArrayList<>()).add(socket);
            } catch (JSONException e) {
                socket.close(1003, "hello expected");
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(code, reason);
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            for (List<WebSocket> list : sockets.values()) {
                list.remove(socket);
            }
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            onClosed(socket, 0, "");
        }
    }
}
