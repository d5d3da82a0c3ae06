/*
 * Turns an HTTP response into a T for OkGo requests by passing it to a JsonConvert built from
 * whichever target type is known. An explicit Type comes first, then a Class. With neither, it
 * uses the type argument of the subclass's declared generic superclass and caches it in the type
 * field, so later calls skip the reflection.
 */
package com.syvazo.dinsaferpush.network.callback;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class JsonCallback<T> extends AbsCallback<T> {
    /**
     * Takes precedence over clazz; when neither is given, convertResponse fills it on first call.
     */
    private Type type;
    private Class<T> clazz;

    public JsonCallback() {
    }

    public JsonCallback(Type type) {
        this.type = type;
    }

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(Response response) {
        JsonConvert<T> convert = null;
        if (type == null) {
            if (clazz == null) {
                // Resolve T from the anonymous subclass's generic superclass
                Type genType = getClass().getGenericSuperclass();
                // Works only when the callback is a subclass with a concrete type argument, e.g.
                // new JsonCallback<BaseResponse<Foo>>(){}, which yields BaseResponse<Foo> with its
                // nested argument intact; a raw subclass gives a Class here and the cast throws
                // ClassCastException.
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
                convert = new JsonConvert<T>(type);
            } else {
                convert = new JsonConvert<T>(clazz);
            }
        } else {
            convert = new JsonConvert<T>(type);
        }
        return convert.convertResponse(response);
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
    }

}
