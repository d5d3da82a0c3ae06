/*
 * Deserializes an OkHttp response body with Gson into T, using a generic Type if one was given,
 * otherwise a Class.
 */
package com.syvazo.dinsaferpush.network.callback;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class JsonConvert<T> implements Converter<T> {
    private Type type;
    private Class<T> clazz;

    public JsonConvert() {
    }

    public JsonConvert(Type type) {
        this.type = type;
    }

    public JsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(Response response) {
        ResponseBody body = response.body();
        if (body == null) return null;
        Gson gson = new Gson();
        JsonReader jsonReader = new JsonReader(body.charStream());
        // Streams the body's characters straight into Gson without first building a String; with
        // neither type nor clazz set, the result is null.
        return type != null ? gson.fromJson(jsonReader, type) : clazz != null ? gson.fromJson(jsonReader, clazz) : null;
    }
}
