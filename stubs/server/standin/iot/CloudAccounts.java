/*
 * Keeps account state in memory. Validate codes are random six-digit strings, stored per phone key
 * ("countryCode-phone") or email, and checked and then removed when used. Users live in the shared
 * cloud user map under that same key, and each register or login returns the cloud's session for
 * the user. Avatar uploads go to a loopback MockWebServer that is started on the first sign
 * request and accepts one PUT for each Authorization token it issues.
 */
package standin.iot;

import com.alibaba.fastjson.JSONObject;

import java.net.InetAddress;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the IoT cloud's account calls besides the uid ones: validate codes (kept in {@link #codes}
 * where a phone or mailbox would get them), phone / email register and login, password reset, nickname,
 * time zone, and the avatar upload with its signed storage target (a second loopback server keeping the
 * uploaded files in {@link #files}).
 */
public class CloudAccounts {
    private final CloudAreas areas;
    /** The last validate code sent to each phone ("countryCode-phone") or email. */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Uploaded files by path. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> uploadAuth = new ConcurrentHashMap<>();
    private MockWebServer storage;
    private final Random random = new Random();

    CloudAccounts(CloudAreas areas) {
        this.areas = areas;
    }

    private static String phoneKey(JSONObject post, String phoneField) {
        return post.getString("countryCode") + "-" + post.getString(phoneField);
    }

    private boolean sendCode(String key) {
        codes.put(key, String.format("%06d", random.nextInt(1000000)));
        return true;
    }

    private void checkCode(String key, String code) throws IotCloud.Refused {
        if (code == null || !code.equals(codes.get(key))) throw new IotCloud.Refused("VALIDATE_CODE_WRONG", "wrong validate code");
    }

    private JSONObject user(String account) throws IotCloud.Refused {
        JSONObject user = areas.cloud.users.get(account);
        if (user == null) throw new IotCloud.Refused("USER_NOT_EXISTS", "no such account");
        return user;
    }

    private JSONObject register(String account, String md5Password) throws IotCloud.Refused {
        if (areas.cloud.users.containsKey(account)) throw new IotCloud.Refused("USER_EXISTS", "account taken");
        JSONObject user = new JSONObject();
        user.put("uid", account);
        user.put("username", account);
        user.put("password", md5Password);
        user.put("ecode", UUID.randomUUID().toString().substring(0, 16));
        // Derived from the user count before the insert, so the third account registered gets
        // "p2".
        user.put("partnerIdentity", "p" + areas.cloud.users.size());
        user.put("nickName", account);
        areas.cloud.users.put(account, user);
        return areas.cloud.session(user);
    }

    private JSONObject login(String account, String md5Password) throws IotCloud.Refused {
        JSONObject user = areas.cloud.users.get(account);
        if (user == null || !user.getString("password").equals(md5Password)) {
            throw new IotCloud.Refused("USER_PASSWD_WRONG", "wrong account or password");
        }
        return areas.cloud.session(user);
    }

    Object answer(String api, JSONObject post, String uid) throws Exception {
        switch (api) {
            case "iot.user.getValidateCode":
            case "iot.user.sendBindValidateCode":
                return sendCode(phoneKey(post, "phone"));
            case "iot.user.getEmailValidateCode":
                return sendCode(post.getString("account"));
            case "iot.user.getEmailCode":
                return sendCode(post.getString("username"));
            case "iot.user.checkPhoneCode":
                checkCode(phoneKey(post, "phone"), post.getString("code"));
                return true;
            case "iot.user.loginWithPhone": {
                String key = phoneKey(post, "phone");
                checkCode(key, post.getString("code"));
                codes.remove(key);
                return areas.cloud.users.containsKey(key) ? areas.cloud.session(user(key)) : register(key, "");
            }
            case "iot.user.registerByMobile": {
                String key = phoneKey(post, "phoneNumber");
                checkCode(key, post.getString("validateCode"));
                codes.remove(key);
                return register(key, IotCloud.md5Base64(post.getString("password")));
            }
            case "iot.user.registerByEmail":
                return register(post.getString("email"), areas.cloud.password(post));
            case "iot.user.getMobileToken":
            case "iot.user.getEmailToken":
                return areas.cloud.answer("iot.user.getUidToken", post, null);
            case "iot.user.loginWithMobilePassword":
                return login(phoneKey(post, "phone"), areas.cloud.password(post));
            case "iot.user.loginWithEmailPassword":
                return login(post.getString("username"), areas.cloud.password(post));
            case "iot.user.resetPhonePassword": {
                String key = phoneKey(post, "phone");
                checkCode(key, post.getString("validateCode"));
                codes.remove(key);
                user(key).put("password", post.getString("arg3"));
                return true;
            }
            case "iot.user.resetEmailPassword": {
                String email = post.getString("email");
                checkCode(email, post.getString("validateCode"));
                codes.remove(email);
                user(email).put("password", post.getString("arg3"));
                return true;
            }
            case "iot.user.reNickName":
                user(CloudAreas.session(uid)).put("nickName", post.getString("nickName"));
                return true;
            case "iot.timer.updateTimeZone":
                user(CloudAreas.session(uid)).put("timezoneId", post.getString("timezoneId"));
                return true;
            case "iot.client.getStorageUploadSign":
                return uploadSign(CloudAreas.session(uid), post);
            case "iot.client.userUpdate": {
                JSONObject user = user(CloudAreas.session(uid));
                String path = "/" + uid + "/" + post.getString("fileName");
                if (!files.containsKey(path)) throw new IotCloud.Refused("FILE_NOT_FOUND", "nothing uploaded");
                user.put("headPic", storage.url(path).toString());
                return user.getString("headPic");
            }
            default:
                return CloudAreas.UNKNOWN;
        }
    }

    /** A one-time authorised PUT target on the storage server for the user's file. */
    private synchronized JSONObject uploadSign(String uid, JSONObject post) throws Exception {
        if (storage == null) {
            storage = new MockWebServer();
            storage.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String auth = request.getHeader("Authorization");
                    // The token is removed on any PUT that carries it, even one whose path does
                    // not match, so each sign allows at most one upload attempt.
                    if (!"PUT".equals(request.getMethod()) || auth == null || !request.getPath().equals(uploadAuth.remove(auth))) {
                        return new MockResponse().setResponseCode(403);
                    }
                    files.put(request.getPath(), request.getBody().readByteArray());
                    return new MockResponse().setResponseCode(200);
                }
            });
            storage.start(InetAddress.getLoopbackAddress(), 0);
        }
        String path = "/" + uid + "/" + post.getString("fileName");
        String auth = UUID.randomUUID().toString();
        uploadAuth.put(auth, path);
        JSONObject headers = new JSONObject();
        headers.put("Content-Type", "image".equals(post.getString("arg1")) ? "image/jpeg" : "application/octet-stream");
        headers.put("Authorization", auth);
        headers.put("Date", String.valueOf(System.currentTimeMillis()));
        JSONObject sign = new JSONObject();
        sign.put("uri", storage.url(path).toString());
        sign.put("headers", headers);
        return sign;
    }

    void close() throws Exception {
        if (storage != null) storage.shutdown();
    }
}
