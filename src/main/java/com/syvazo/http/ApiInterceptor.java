/*
 * OkHttp interceptor that rebuilds each request body as an encoded form, sends it, and inspects
 * the reply. A non-form body is replaced by an empty form. The "json" field is re-encoded through
 * ApiProvider's RC4-with-time method, "token" is encrypted with CryptoCodec, other fields pass
 * through, and "gm=1" is appended. A stored "apikey" value replaces the host; without it, Host
 * headers carry ProductConfig.apiHost. handleResponse reads text-like bodies: on Status -12 it
 * logs the exchange and posts LoginAgainEvent for URLs matching apiPaths, or LogoutEvent for any
 * other URL. Unsuccessful responses then become an IOException.
 */
package com.syvazo.http;

import com.syvazo.commondata.ApiKeyStore;
import com.syvazo.commondata.LogUtil;
import com.syvazo.common.ApiProvider;
import com.syvazo.config.ProductConfig;
import com.syvazo.model.LoginAgainEvent;
import com.syvazo.model.LogoutEvent;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiInterceptor implements Interceptor {


    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * URL substrings for which a Status -12 reply posts a login-again event instead of a logout.
     */
    private static String[] apiPaths={"/device/threeinone","/device/homepage"};
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Replacing the body with an empty FormBody also makes the method POST. After this step
        // the FormBody casts below hold.
        if (request.body() != null && !(request.body() instanceof FormBody)) {
            request = request.newBuilder().post(new FormBody.Builder().build()).build();
        }

        FormBody.Builder builder = new FormBody.Builder();
        // Stays empty unless a "json" field is present. It is passed to handleResponse only for
        // the -12 log entries.
        String executedRequestBody="";
        if (request.body() != null) {
            for (int i = 0; i < ((FormBody) request.body()).size(); i++) {
                if (((FormBody) request.body()).name(i).equals("json")) {
                    executedRequestBody = ((FormBody) request.body()).value(i);
                    try {
                        JSONObject postJSON = new JSONObject(executedRequestBody);
                        // If the value is not valid JSON, the exception is swallowed and the
                        // "json" field is left out of the rebuilt form.
                        builder.addEncoded("json", ApiProvider.getApi().getRC4StringWithGMTime(postJSON));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (((FormBody) request.body()).name(i).equals("token")) {
                    // The plaintext is the token, an underscore, and the current millisecond time
                    // multiplied by 1000. For example, token "abc" at time 5 ms gives "abc_5000".
                    builder.addEncoded("token", CryptoCodec.encrypt(((FormBody) request.body()).value(i) + "_" + (System.currentTimeMillis() * 1000L)));
                } else {
                    builder.addEncoded(((FormBody) request.body()).name(i), ((FormBody) request.body()).value(i));
                }
            }
            // Added after all original fields, so it is the last pair in the form.
            builder.addEncoded("gm", "1");
            Request.Builder requestBuilder = request.newBuilder();

            if (ApiKeyStore.Exists("apikey")) {
                // Swaps the host text in the full URL for the stored apikey value and keeps the
                // path and query.
                String newUrl = request.url().toString().replaceFirst(request.url().host(),ApiKeyStore.Str("apikey"));
                requestBuilder.url(newUrl);
                LogUtil.i("widget helper", "++++ Exists :" + newUrl + " ++++");
            } else {
                // Without a stored override the URL is unchanged, and the product host is sent in
                // both the Host and X-Online-Host headers.
                requestBuilder.addHeader("Host", ProductConfig.apiHost);
                requestBuilder.addHeader("X-Online-Host", ProductConfig.apiHost);
            }
            request = requestBuilder.post(builder.build()).build();

        }


        Response response = chain.proceed(request);
        LogUtil.i("network","code:" + response.code() + " message:" + response.message() + " url:" + request.url()+"params:"+request.body());
         // handleResponse may consume the original body, so only the response it returns can be
         // used from here on.
         response = handleResponse(executedRequestBody,response,request.url().toString());

        // The body is closed before throwing so the connection is released; callers see an
        // IOException instead of the error response.
        if (!response.isSuccessful()) {
            LogUtil.log("network","code:" + response.code() + " message:" + response.message() + " url:" + request.url()+"params:"+request.body());
            response.close();
            throw new IOException("message:" + response.message() + " code:" + response.code());
        }
        return response;

    }

    /**
     * Reads only bodies whose content type passes isPlaintext. Reading consumes the stream, so a
     * new ResponseBody is built from the saved string and attached to the returned response.
     */
    private Response handleResponse(String executedRequestBody,Response originalResponse,String url) {

        Response response = originalResponse.newBuilder()
                .build();
        String responseBodyString = "";
        ResponseBody responseBody = response.body();
        try {
            if (HttpHeaders.hasBody(response)) {
                if (responseBody != null) {
                    MediaType contentType = responseBody.contentType();

                    if (isPlaintext(contentType)) {

                        // Reads the whole body into memory, after which the original stream cannot
                        // be read again.
                        responseBodyString = originalResponse.body().string();

                        JSONObject jsonObject = new JSONObject(responseBodyString);
                        LogUtil.i("network","response:"+jsonObject.toString());
                        // getInt throws JSONException when "Status" is missing. The generic catch
                        // then rebuilds the body from the string already read.
                        if (jsonObject.getInt("Status")==-12){
                            logAuthFailure(executedRequestBody,responseBodyString,url);
                            if (isAutoLoginUrl(url)){
                                LogUtil.i("network", "-12!!!:need to autologin");
                                EventBus.getDefault().post(new LoginAgainEvent());
                            }else {
                                LogUtil.i("network", "-12!!!:but didn't need to autologin");
                                // 出-12时，应该注销并进离线界面
                                LogUtil.writeOnlineLog("-12!!!" + " 进入离线弹窗");
                                EventBus.getDefault().post(new LogoutEvent());
                            }
                        }
                        // Rebuilt from the saved string so that later converters can still read
                        // the body.
                        responseBody = ResponseBody.create(contentType, responseBodyString);
                        return originalResponse.newBuilder()
                                .body(responseBody)
                                .build();
                    }
                }
            }
            return originalResponse;
        } catch (IOException e) {


            // If reading failed before responseBodyString was set, the new body is empty.
            responseBody = ResponseBody.create(responseBody.contentType(), responseBodyString);
            return originalResponse.newBuilder()
                    .body(responseBody)
                    .build();
        } catch (Exception e) {


            responseBody = ResponseBody.create(responseBody.contentType(), responseBodyString);
            return originalResponse.newBuilder()
                    .body(responseBody)
                    .build();
        }

    }

    /**
     * Matches a substring anywhere in the URL, query included.
     */
    private boolean isAutoLoginUrl(String url){
        for (String string:apiPaths){
            if (url.contains(string)){
                return true;
            }
        }
        return false;
    }

    /**
     * For example, "application/json; charset=utf-8" has subtype "json" and counts as text, while
     * "image/png" does not. A null type gives false.
     */
    private static boolean isPlaintext(MediaType mediaType) {
        if (mediaType == null) return false;
        if (mediaType.type() != null && mediaType.type().equals("text")) {
            return true;
        }
        String subtype = mediaType.subtype();
        if (subtype != null) {
            subtype = subtype.toLowerCase();
            if (subtype.contains("x-www-form-urlencoded") ||
                    subtype.contains("json") ||
                    subtype.contains("xml") ||
                    subtype.contains("html"))
                return true;
        }
        return false;
    }

    /**
     * Writes three separate online log entries, each beginning with "-12!!!".
     */
    private void logAuthFailure(String executedRequestBody,String responseBodyString,String url){
        LogUtil.writeOnlineLog("-12!!!" + ",url is:" + url);
        LogUtil.writeOnlineLog("-12!!!" + ",request is:" + executedRequestBody);
        LogUtil.writeOnlineLog("-12!!!" + ",response is:" + responseBodyString);
    }
}
