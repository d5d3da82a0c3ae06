/*
 * Sends the alias requests to the push server with OkGo. Each post method puts its fields in a map
 * and adds the current time in milliseconds. It serializes the map to JSON with Gson and passes
 * that JSON with the encode key to NativeHelper.getEncode. It then posts the app id in plain form
 * and the result as the Args parameter, retrying up to three times. The base URL, test or API, is
 * chosen from SyvazoPushCore.isApiService() and the paths held in SyvazoUrl. Results reach the
 * AliasCallback from the OkGo success or error callback.
 */
package com.syvazo.dinsaferpush.network;

import android.app.Application;

import com.apns.secret.NativeHelper;
import com.syvazo.dinsaferpush.PushChannel;
import com.syvazo.dinsaferpush.core.AliasCallback;
import com.syvazo.dinsaferpush.core.DLog;
import com.syvazo.dinsaferpush.core.SyvazoPushCore;
import com.syvazo.dinsaferpush.network.callback.JsonCallback;
import com.syvazo.dinsaferpush.network.model.BaseResponse;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

class SyvazoPushApi {
    /**
     * Must run before any post below, since they all use the OkGo singleton.
     */
    public static void init(Application application) {
        OkGo.getInstance().init(application);
    }

    /**
     * 请求服务器，设置别名
     */
    public static void postSetAlias(String syvazoAppId, PushChannel channel, int pushChannelType, String token, String uid, String encodeKey, String applicationid, final AliasCallback callback) {
        DLog.d("SyvazoPush", "applicationid:" + applicationid + "/syvazoAppId:" + syvazoAppId + "/pushChannelType:" + pushChannelType + "/alias:" + uid + "/token:" + token);
        HashMap<String, Object> params = new HashMap<>();
        params.put("Uid", uid);
        params.put("Token", token);
        params.put("PushType", pushChannelType);
        params.put("applicationid", applicationid);
        // The timestamp is taken per call, so two requests with the same inputs still produce
        // different Args.
        params.put("Time", System.currentTimeMillis());

        // With Gson's default settings, entries whose value is null are left out, so a null
        // applicationid is not sent.
        String argsJson = new Gson().toJson(params);
        DLog.d("SyvazoPush", "setAlias:argsJson " + argsJson);

        // The returned string is sent as-is in the Args form field.
        String enArgsJson = NativeHelper.getEncode(encodeKey, argsJson);
        DLog.d("SyvazoPush", "setAlias:enArgsJson " + enArgsJson);
        String url = buildSetTagUrl(syvazoAppId);
        DLog.d("SyvazoPush", "setAlias: " + url);

        // AppId goes in plain form next to Args, so the server can tell which app the encoded
        // payload belongs to.
        OkGo.<BaseResponse>post(url)
                .retryCount(3)
                .params("AppId", syvazoAppId)
                .params("Args", enArgsJson)
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        // Success means the parsed body reports success. Any other body becomes a
                        // failure message built from its status and error message.
                        if (response != null && response.body().isSuccess()) {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        } else {
                            if (callback != null) {
                                callback.onFail("request error(code:" + response.body().getStatus() + ",message：" + response.body().getErrorMessage() + "）");
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        // The callback is notified only when the error response carries an
                        // exception; otherwise it hears nothing.
                        if (callback != null && response != null && response.getException() != null) {
                            callback.onFail(response.getException().getMessage());
                        }
                    }
                });
    }

    /**
     * Appends the app id to the set-tag path on the base chosen by isApiService. For app id "A1"
     * in API mode the result is the production base, then "/apns/settag/", then "A1".
     */
    private static String buildSetTagUrl(String appid) {
        if (SyvazoPushCore.isApiService()) {
            return SyvazoUrl.getApiSetTagUrl() + appid;
        } else {
            return SyvazoUrl.getSetTagUrl() + appid;
        }

    }

    /**
     * Same choice as buildSetTagUrl, but with the logout path.
     */
    private static String buildLogoutUrl(String appid) {
        if (SyvazoPushCore.isApiService()) {
            return SyvazoUrl.getApiLogoutUrl() + appid;
        } else {
            return SyvazoUrl.getLogoutUrl() + appid;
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
    public static void postUnsetAlias(String syvazoAppId, String token, String uid, String encodeKey, String applicationid, final AliasCallback callback) {
        // The fields match postSetAlias except that PushType is left out, because unbinding does
        // not depend on the channel.
        HashMap<String, Object> params = new HashMap<>();
        params.put("Uid", uid);
        params.put("Token", token);
        params.put("applicationid", applicationid);
        params.put("Time", System.currentTimeMillis());

        String argsJson = new Gson().toJson(params);
        DLog.d("SyvazoPush", "unSetAlias:argsJson " + argsJson);

        String enArgsJson = NativeHelper.getEncode(encodeKey, argsJson);
        DLog.d("SyvazoPush", "unSetAlias:enArgsJson " + enArgsJson);

        // Posts to the logout endpoint with the same retry count and form fields as the set-alias
        // request.
        OkGo.<BaseResponse>post(buildLogoutUrl(syvazoAppId))
                .retryCount(3)
                .params("AppId", syvazoAppId)
                .params("Args", enArgsJson)
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        // Success handling matches postSetAlias: the callback's onSuccess runs
                        // only when the body reports success.
                        if (response != null && response.body().isSuccess()) {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        } else {
                            if (callback != null) {
                                callback.onFail("request error(code:" + response.body().getStatus() + ",message：" + response.body().getErrorMessage() + "）");
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        if (callback != null && response != null && response.getException() != null) {
                            callback.onFail(response.getException().getMessage());
                        }
                    }
                });
    }

    /**
     * 请求服务器，设置别名
     */
    public static void postSetNovaAlias(String syvazoAppId, PushChannel channel, int pushChannelType, String token, String uid, String encodeKey, String novatoken, final AliasCallback callback) {
        // Unlike postSetAlias, the log omits applicationid, which this request does not send.
        DLog.d("SyvazoPush", "syvazoAppId:" + syvazoAppId + "/pushChannelType:" + pushChannelType + "/alias:" + uid + "/token:" + token);
        HashMap<String, Object> params = new HashMap<>();
        params.put("Uid", uid);
        params.put("Token", token);
        // A null novatoken is dropped from the JSON by Gson's default serialization, so the field
        // is absent rather than null.
        params.put("novatoken",novatoken);

        params.put("PushType", pushChannelType);

        params.put("Time", System.currentTimeMillis());

        String argsJson = new Gson().toJson(params);
        DLog.d("SyvazoPush", "setAlias:argsJson " + argsJson);

        String enArgsJson = NativeHelper.getEncode(encodeKey, argsJson);
        DLog.d("SyvazoPush", "setAlias:enArgsJson " + enArgsJson);

        // Uses the set-tag URL, so the server receives this request on the same endpoint as a
        // plain alias binding.
        OkGo.<BaseResponse>post(buildSetTagUrl(syvazoAppId))
                .retryCount(3)
                .params("AppId", syvazoAppId)
                .params("Args", enArgsJson)
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        if (response != null && response.body().isSuccess()) {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        } else {
                            if (callback != null) {
                                callback.onFail("request error(code:" + response.body().getStatus() + ",message：" + response.body().getErrorMessage() + "）");
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        // As in the other requests, an error without an exception leaves the
                        // callback uncalled.
                        super.onError(response);
                        if (callback != null && response != null && response.getException() != null) {
                            callback.onFail(response.getException().getMessage());
                        }
                    }
                });
    }
}
