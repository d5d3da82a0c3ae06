// Stand-in for the push server (loopback only): POST /apns/settag/{AppId} and /apns/logout/{AppId}
// with the form fields AppId and Args (enciphered as com.apns.secret.NativeHelper does). It keeps the
// alias bindings in memory, answers {"Status":1,...} or an error status, and sendToAlias() pushes a
// message through the channel stand-in that registered the alias's token (PushType 1 FCM, 2 HMS,
// 3 Xiaomi). Point the app at it with SyvazoPushManager.setServiceUrl(url, url).
package standin;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.android.hms.agent.HMSAgent;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class PushServer {
    /** The app's SyvazoPush_APPID and SyvazoPush_SECRETKEY (AndroidManifest.xml). */
    public static final String APP_ID = "dinnet-app";
    public static final String SECRET_KEY = "dinnet-push-secret";

    public String url;
    /** alias -> {PushType, Token} */
    public final Map<String, String[]> aliases = new ConcurrentHashMap<>();
    private final MockWebServer server = new MockWebServer();

    public PushServer start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setHeader("Content-Type", "application/json").setBody(answer(request));
            }
        });
        server.start(InetAddress.getLoopbackAddress(), 0);
        url = "http://127.0.0.1:" + server.getPort();
        return this;
    }

    public void shutdown() throws Exception {
        server.shutdown();
    }

    /** Sends a JSON object of string fields (e.g. title, description, n_extras) to the alias's device. */
    public boolean sendToAlias(String alias, String jsonPayload) {
        String[] binding = aliases.get(alias);
        if (binding == null) {
            return false;
        }
        Map<String, String> data = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : new Gson().fromJson(jsonPayload, JsonObject.class).entrySet()) {
            data.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        }
        switch (binding[0]) {
            case "1":
                return FirebaseMessagingService.send(binding[1], data, null);
            case "2":
                return HMSAgent.Push.send(binding[1], data);
            case "3":
                return MiPushClient.send(binding[1], data);
            default:
                return false;
        }
    }

    private String answer(RecordedRequest request) {
        String path = request.getPath();
        boolean setTag = path.startsWith("/apns/settag/");
        if (!setTag && !path.startsWith("/apns/logout/")) {
            return status(-1, "unknown api " + path);
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : request.getBody().readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
        }
        if (!APP_ID.equals(path.substring(path.lastIndexOf('/') + 1)) || !APP_ID.equals(form.get("AppId"))) {
            return status(-2, "unknown AppId");
        }
        JsonObject args;
        try {
            args = new Gson().fromJson(decipher(form.get("Args")), JsonObject.class);
        } catch (Exception e) {
            return status(-3, "Args can not be deciphered");
        }
        if (!args.has("Uid") || !args.has("Token")) {
            return status(-4, "Uid and Token are needed");
        }
        String uid = args.get("Uid").getAsString();
        String token = args.get("Token").getAsString();
        if (setTag) {
            if (!args.has("PushType")) {
                return status(-4, "PushType is needed");
            }
            aliases.put(uid, new String[]{args.get("PushType").getAsString(), token});
        } else {
            String[] binding = aliases.get(uid);
            if (binding == null || !binding[1].equals(token)) {
                return status(-5, "alias is not bound to this token");
            }
            aliases.remove(uid);
        }
        JsonObject ok = new JsonObject();
        ok.addProperty("Status", 1);
        ok.addProperty("Action", setTag ? "settag" : "logout");
        return ok.toString();
    }

    private static String status(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", status);
        o.addProperty("ErrorMessage", message);
        return o.toString();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    static String decipher(String args) throws Exception {
        byte[] all = Base64.getDecoder().decode(args);
        byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(SECRET_KEY.getBytes(StandardCharsets.UTF_8)), 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(Arrays.copyOf(all, 16)));
        return new String(cipher.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
    }
}
