/*
 * Static front door for the alias server calls. Each public call checks its inputs, reports the
 * first problem to the optional callback without sending a request, and otherwise hands off to
 * SyvazoPushApi. It maps a PushChannel to the server's numeric push type and replaces the test and
 * production base URLs kept in SyvazoUrl. init must run before any request so the HTTP client is
 * set up.
 */
package com.syvazo.dinsaferpush.network;

import android.app.Application;
import android.text.TextUtils;

import com.syvazo.dinsaferpush.PushChannel;
import com.syvazo.dinsaferpush.core.AliasCallback;
import com.syvazo.dinsaferpush.core.DLog;

/**
 * API 封装
 */
public class ApiManager {
    /**
     * Maps the channel to the server's push type. FCM gives 1, HMS gives 2 and XIAOMI gives 3. A
     * null channel or any other channel also gives 1.
     */
    private static int toPushType(PushChannel channel) {
//        1 FCM 谷歌海外
//        2 HMS 华为
//        3 XIAOMI 小米

        if (channel == null) {
            return 1;
        }
        if (channel == PushChannel.FCM) {
            return 1;
        }
        if (channel == PushChannel.HMS) {
            return 2;
        }
        if (channel == PushChannel.XIAOMI) {
            return 3;
        }
        // Fallback for channels without their own code, so the result is always 1, 2 or 3.
        return 1;
    }

    /**
     * Initializes the shared OkGo client that every later post request depends on.
     */
    public static void init(Application application) {
        SyvazoPushApi.init(application);
    }

    /**
     * @param token
     * @param uid
     * @param encodeKey     加密 key (APP端提供)
     * @param applicationid APP id (APP端提供)
     * @param callback
     */
    public static void setAlias(String syvazoAppId, PushChannel channel, String token, String uid, String encodeKey, String applicationid, AliasCallback callback) {
        // Checks run in order: app id, channel, token, then uid. Only the first failure is
        // reported, and the callback may be null. encodeKey and applicationid are not checked and
        // are forwarded as given.
        if (TextUtils.isEmpty(syvazoAppId)) {
            if (callback != null) {
                callback.onFail("syvazoAppId is null,please check.");
            }
            DLog.d("SyvazoPush", "setAlias: syvazoAppId is null,please check. ");
            return;
        }
        if (channel == null) {
            if (callback != null) {
                callback.onFail("thirdparty push channel is null,please check.");
            }
            return;
        }
        if (TextUtils.isEmpty(token)) {
            if (callback != null) {
                callback.onFail("token is null,please check.");
            }
            return;
        }
        if (TextUtils.isEmpty(uid)) {
            if (callback != null) {
                callback.onFail("alial is null");
            }
            return;
        }
        // The channel is passed both as an object and already converted to its numeric push type.
        SyvazoPushApi.postSetAlias(syvazoAppId, channel, toPushType(channel), token, uid, encodeKey, applicationid, callback);
    }

    /**
     * 设置服务地址
     *
     * @param testServiceUrl null 则不传
     * @param apiServiceUrl  null 则不传
     */
    public static void setServiceUrl(String testServiceUrl, String apiServiceUrl) {
        // Each URL is handled on its own. An empty value or one without an http or https prefix is
        // logged and skipped, so the earlier base URL stays in use. For example, passing null and
        // a valid https URL changes only the production base.
        if (TextUtils.isEmpty(testServiceUrl)) {
            DLog.e("SyvazoPush", "setServiceUrl: testServiceUrl empty,skip.");
        } else if (testServiceUrl.startsWith("http://") || testServiceUrl.startsWith("https://")) {
            SyvazoUrl.setTestBaseUrl(testServiceUrl);
        } else {
            DLog.e("SyvazoPush", "setServiceUrl: url must be start with 'http://' or 'https://'");
        }

        if (TextUtils.isEmpty(apiServiceUrl)) {
            DLog.e("SyvazoPush", "setServiceUrl: apiServiceUrl empty,skip.");
        } else if (apiServiceUrl.startsWith("http://") || apiServiceUrl.startsWith("https://")) {
            SyvazoUrl.setBaseUrl(apiServiceUrl);
        } else {
            DLog.e("SyvazoPush", "setServiceUrl: url must be start with 'http://' or 'https://'");
        }
    }

    /**
     * 取消绑定别名
     *
     * @param uid           取消绑定别名
     * @param encodeKey     加密 key (APP端提供)
     * @param applicationid APP id (APP端提供)
     * @param callback      成功回调
     */
    public static void unsetAlias(String syvazoAppId, String token, String uid, String encodeKey, String applicationid, AliasCallback callback) {
        // Unlike setAlias, no channel is needed, and the request carries no push type. Checks run
        // in order (app id, token, uid), and the first failure ends the call.
        if (TextUtils.isEmpty(syvazoAppId)) {
            if (callback != null) {
                callback.onFail("syvazoAppId is null,please check.");
            }
            DLog.d("SyvazoPush", "unSetAlias: syvazoAppId is null,please check. ");
            return;
        }
        if (TextUtils.isEmpty(token)) {
            if (callback != null) {
                callback.onFail("token is null");
            }
            DLog.d("SyvazoPush", "unSetAlias: token is null");
            return;
        }
        if (TextUtils.isEmpty(uid)) {
            if (callback != null) {
                callback.onFail("alial is null");
            }
            DLog.d("SyvazoPush", "unSetAlias: alial is null");
            return;
        }

        // Validation passed, so the request goes out; its result reaches the callback
        // asynchronously.
        SyvazoPushApi.postUnsetAlias(syvazoAppId, token, uid, encodeKey, applicationid, callback);
    }

    /**
     * 设置别名
     *
     * @param token      推送的token
     * @param uid        别名
     * @param novatoken  可为空
     * @param callback   成功回调
     */
    public static void setNovaAlias(String syvazoAppId, PushChannel channel, String token, String uid, String encodeKey, String novatoken, AliasCallback callback) {
        // Same checks and order as setAlias. novatoken is not checked, so it may be null or empty.
        if (TextUtils.isEmpty(syvazoAppId)) {
            if (callback != null) {
                callback.onFail("syvazoAppId is null,please check.");
            }
            DLog.d("SyvazoPush", "setAlias: syvazoAppId is null,please check. ");
            return;
        }
        if (channel == null) {
            if (callback != null) {
                callback.onFail("thirdparty push channel is null,please check.");
            }
            return;
        }
        if (TextUtils.isEmpty(token)) {
            if (callback != null) {
                callback.onFail("token is null,please check.");
            }
            return;
        }
        if (TextUtils.isEmpty(uid)) {
            if (callback != null) {
                callback.onFail("alial is null");
            }
            return;
        }
        // Posts to the same set-tag endpoint as setAlias, but sends novatoken where setAlias sends
        // applicationid.
        SyvazoPushApi.postSetNovaAlias(syvazoAppId, channel, toPushType(channel), token, uid, encodeKey, novatoken, callback);
    }
}
