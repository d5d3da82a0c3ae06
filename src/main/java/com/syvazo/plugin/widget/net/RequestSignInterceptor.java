/*
 * Rewrites each outgoing request that has a body and turns HTTP failures into IOExceptions. The
 * json field is re-parsed, given a fresh gmtime and encrypted through ApiClient. The token is
 * encrypted with a timestamp suffix, other fields are copied, and gm=1 is appended.
 * ApiClient.getApi() must already be initialised, because the json branch calls it.
 */
package com.syvazo.plugin.widget.net;

import com.syvazo.plugin.widget.util.Logger;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestSignInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Only requests with a body are rewritten, and that body is cast to FormBody, which
        // matches the @FormUrlEncoded methods in ApiService.
        if (request.body() != null) {
            FormBody.Builder b = new FormBody.Builder();
            for (int i = 0; i < ((FormBody) request.body()).size(); i++) {
                //设置json
                if (((FormBody) request.body()).name(i).equals("json")) {
                    String jsonstring = ((FormBody) request.body()).value(i);
                    try {
                        JSONObject jsonObject = new JSONObject(jsonstring);
                        // If the value is not valid JSON, the error is printed and the field is
                        // left out of the new body.
                        b.addEncoded("json", ApiClient.getApi().getRC4StringWithGMTime(jsonObject));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (((FormBody) request.body()).name(i).equals("token")) {
                    //设置token
                    b.addEncoded("token", CryptoUtil.encrypt(((FormBody) request.body()).value(i) + "_" + System.currentTimeMillis() * 1000));
                }else {
                    //设置其他参数
                    b.addEncoded(((FormBody) request.body()).name(i), ((FormBody) request.body()).value(i));
                }

            }
            //设置gm
            b.addEncoded("gm","1");

            Request.Builder req = request.newBuilder();
            // Both headers copy the request's host.
            req.addHeader("Host", request.url().host());
            req.addHeader("X-Online-Host", request.url().host());

            request = req.post(b.build()).build();
        }


        Response response = chain.proceed(request);
        Logger.i("network", "code:" + response.code() + " message:" + response.message() + " url:" + request.url() + "params:" + request.body());
        // Non-2xx responses never reach the converter; the caller sees an IOException naming the
        // code and message.
        if (!response.isSuccessful()) {

            Logger.log("network", "code:" + response.code() + " message:" + response.message() + " url:" + request.url() + "params:" + request.body());

            throw new IOException("message:" + response.message() + " code:" + response.code());
        }
        return response;
    }
}
