/*
 * Static Gson helpers that turn objects into JSON and turn strings, Readers or JsonReaders back
 * into objects. Every method goes through one default Gson, created lazily by the holder class the
 * first time getGson runs. The Type overloads accept generic types such as List<Foo>, which a
 * Class cannot express.
 */
package com.syvazo.dinsaferpush.network.utils;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;

public class Convert {

    public static String toJson(Object object) {
        return getGson().toJson(object);
    }

    public static String toJson(Object object, Type type) {
        return getGson().toJson(object, type);
    }


    public static <T> T fromJson(String json, Class<T> classOfT) {
        return getGson().fromJson(json, classOfT);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return getGson().fromJson(json, typeOfT);
    }

    public static <T> T fromJson(Reader json, Type typeOfT) {
        return getGson().fromJson(json, typeOfT);
    }

    public static <T> T fromJson(Reader json, Class<T> classOfT) {
        return getGson().fromJson(json, classOfT);
    }

    public static <T> T fromJson(JsonReader reader, Type typeOfT) {
        return getGson().fromJson(reader, typeOfT);
    }

    private static Gson getGson() {
        return GsonHolder.gson;
    }

    /**
     * Holder idiom: the JVM initialises this nested class, and so builds the Gson, only on first
     * access from getGson, and class initialisation guarantees a single instance.
     */
    private static class GsonHolder {
        private static Gson gson = new Gson();
    }
}
