package com.syvazo.plugin.widget.net;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Hands each response to a ResponseConverter, which decrypts and checks it before Gson reads it.
 */
public class ResponseConverterFactory extends Converter.Factory {
    /**
     * One Gson is shared by every converter this factory makes.
     */
    private final Gson gson = new Gson();

    public static ResponseConverterFactory create() {
        return new ResponseConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Never returns null for any type, so Retrofit never reaches a converter factory added
        // after this one.
        return new ResponseConverter<>(gson.getAdapter(com.google.gson.reflect.TypeToken.get(type)));
    }
}
