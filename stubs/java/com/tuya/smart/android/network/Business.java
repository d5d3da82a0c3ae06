package com.tuya.smart.android.network;

import android.os.Handler;
import android.os.Looper;
import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.network.http.BusinessResponse;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/**
 * Posts signed calls to the cloud with okhttp (off the main thread), parses the envelope and the
 * result with fastjson and delivers the outcome on the main looper.
 */
public class Business {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final List<Call> calls = new CopyOnWriteArrayList<>();

    public interface ResultListener<T> {
        void onFailure(BusinessResponse bizResponse, T bizResult, String apiName);

        void onSuccess(BusinessResponse bizResponse, T bizResult, String apiName);
    }

    interface Parser<T> {
        T parse(String json);
    }

    /** A call that needs the session, with its post data given as key, value, key, value... */
    protected static ApiParams params(String api, Object... keysAndValues) {
        ApiParams params = new ApiParams(api, "1.0");
        for (int i = 0; i < keysAndValues.length; i += 2) params.putPostData((String) keysAndValues[i], keysAndValues[i + 1]);
        params.setSessionRequire(true);
        return params;
    }

    public <T> void asyncRequest(ApiParams params, final Class<T> clazz, ResultListener<T> listener) {
        post(params, listener, json -> JSON.parseObject(json, clazz));
    }

    public <T> void asyncArrayList(ApiParams params, final Class<T> clazz, ResultListener<ArrayList<T>> listener) {
        post(params, listener, json -> new ArrayList<>(JSON.parseArray(json, clazz)));
    }

    public void asyncRequestBoolean(ApiParams params, ResultListener<Boolean> listener) {
        post(params, listener, json -> !"false".equals(json));
    }

    private <T> void post(final ApiParams params, final ResultListener<T> listener, final Parser<T> parser) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.getRequestParams().entrySet()) form.add(e.getKey(), e.getValue());
        Request request = new Request.Builder().url(TuyaSmartNetWork.getApiUrl()).post(form.build()).build();
        final Call call = TuyaSmartNetWork.getOkHttpClient().newCall(request);
        calls.add(call);
        final String api = params.getApiName();
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                calls.remove(c);
                if (!c.isCanceled()) deliver(listener, BusinessResponse.error(api, "NETWORK_ERROR", e.getMessage()), null, false);
            }

            @Override
            public void onResponse(Call c, Response response) {
                calls.remove(c);
                BusinessResponse biz;
                T result = null;
                try {
                    biz = JSON.parseObject(response.body().string(), BusinessResponse.class);
                    biz.setApiName(api);
                    if (biz.isSuccess() && biz.getResult() != null) result = parser.parse(JSON.toJSONString(biz.getResult()));
                } catch (Exception e) {
                    biz = BusinessResponse.error(api, "PARSE_ERROR", String.valueOf(e.getMessage()));
                } finally {
                    response.close();
                }
                deliver(listener, biz, result, biz.isSuccess());
            }
        });
    }

    private <T> void deliver(final ResultListener<T> listener, final BusinessResponse biz, final T result, final boolean ok) {
        if (listener == null) return;
        MAIN.post(() -> {
            if (ok) listener.onSuccess(biz, result, biz.getApiName());
            else listener.onFailure(biz, result, biz.getApiName());
        });
    }

    public void cancelAll() {
        for (Call call : calls) call.cancel();
        calls.clear();
    }

    public void onDestroy() {
        cancelAll();
    }
}
