/*
 * A Retrofit converter factory. Calls declared to return ResponseBody are left to other
 * converters, and every other declared type gets its Gson adapter wrapped in a
 * ResponseBodyConverter.
 */
package com.syvazo.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Hands each cloud answer to ResponseBodyConverter, which decrypts its Result.
 */
public class ResponseConverterFactory extends Converter.Factory {

    private final Gson gson = new Gson();

    public static ResponseConverterFactory create() {
        return new ResponseConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit that this factory does not handle the type, so the raw
        // body is kept.
        if (type == ResponseBody.class) {
            return null;
        }
        return new ResponseBodyConverter<>(gson.getAdapter(TypeToken.get(type)));
    }
}
