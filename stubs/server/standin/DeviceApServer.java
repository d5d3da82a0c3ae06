package standin;

import com.syvazo.http.CryptoCodec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the main security device's local access-point API (http://192.168.8.1:8077 on the
 * device's own network), on loopback port 8077, reached through the app's "apikey" host override.
 * It keeps one device: the Wi-Fi networks it sees (name and password), its state at the app cloud
 * (online, password) and the temporary token it gives the app while it is being added. Once it is
 * given a network it can join (setwifi with the right password, setdhcp, or a valid setstaticip) it
 * goes online at the AppCloud stand-in under that token. Requests are forms whose "json" field is
 * RC4 text; answers carry the cloud's Status / Result envelope with an RC4 Result.
 */
public class DeviceApServer extends Dispatcher {

    public static final int PORT = 8077;
    private static final Pattern IPV4 = Pattern.compile("((25[0-5]|2[0-4]\\d|1?\\d?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1?\\d?\\d)");

    private final MockWebServer server = new MockWebServer();
    /** Networks in range of the device: name to password. */
    public final Map<String, String> networks = new LinkedHashMap<>();
    public final String tmpToken = "tmp-" + UUID.randomUUID();
    /** The device as the cloud knows it: its online state and password. */
    public final AppCloud.Device device = new AppCloud.Device();
    public boolean apMode = true;
    /** What the device joined: a Wi-Fi name, "dhcp" or "static:ip/mask/gateway/dns". */
    public String joined;
    private final AppCloud cloud;

    public DeviceApServer(AppCloud cloud) {
        this.cloud = cloud;
        device.id = "ap" + tmpToken.substring(4, 10);
        device.name = "";
        device.online = false;
        server.setDispatcher(this);
    }

    public DeviceApServer start() throws IOException {
        server.start(InetAddress.getLoopbackAddress(), PORT);
        return this;
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        try {
            Map<String, String> form = form(request.getBody().readUtf8());
            String path = request.getPath().replaceFirst("\\?.*", "");
            switch (path) {
                case "/listwlan":
                    return ok(new JSONObject().put("token", tmpToken).put("online_status", device.online)
                            .put("wifi_list", new JSONArray(networks.keySet())));
                case "/refreshlistwlan":
                    return ok(new JSONArray(networks.keySet()));
                case "/setwifi":
                    String ssid = form.get("ssid");
                    // The device accepts any network at once; it only goes online when it can join.
                    if (ssid != null && networks.containsKey(ssid) && networks.get(ssid).equals(form.get("password"))) {
                        goOnline(ssid);
                    }
                    return ok("");
                case "/setdhcp":
                    goOnline("dhcp");
                    return ok("");
                case "/setstaticip":
                    for (String key : new String[]{"ip", "mask", "gateway", "dns"}) {
                        if (form.get(key) == null || !IPV4.matcher(form.get(key)).matches()) {
                            return error(-1, "bad " + key);
                        }
                    }
                    goOnline("static:" + form.get("ip") + "/" + form.get("mask") + "/" + form.get("gateway") + "/" + form.get("dns"));
                    return ok("");
                case "/passwordauthentication":
                case "/passwordauthenticationnoexitap":
                    if (device.password == null || !device.password.equals(form.get("password"))) {
                        return error(-2, "wrong password");
                    }
                    apMode = path.endsWith("noexitap");
                    return ok("");
                default:
                    return new MockResponse().setResponseCode(404);
            }
        } catch (JSONException e) {
            return error(-1, e.getMessage());
        }
    }

    public void goOnline(String network) {
        joined = network;
        device.online = true;
        cloud.devices.put(device.id, device);
        cloud.tmpDevices.put(tmpToken, device);
    }

    /** The form's plain fields plus the fields of its decrypted "json" object. */
    private static Map<String, String> form(String body) throws JSONException {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
        if (form.containsKey("json")) {
            String text = CryptoCodec.decrypt(form.remove("json"));
            JSONObject json = new JSONObject(text.substring(text.indexOf('{'), text.lastIndexOf('}') + 1));
            for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                form.put(key, String.valueOf(json.get(key)));
            }
        }
        return form;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static MockResponse ok(Object result) throws JSONException {
        return json(new JSONObject().put("Status", 1).put("Result", CryptoCodec.encrypt(String.valueOf(result))));
    }

    private static MockResponse error(int status, String message) {
        try {
            return json(new JSONObject().put("Status", status).put("ErrorMessage", message));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static MockResponse json(JSONObject body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString());
    }
}
