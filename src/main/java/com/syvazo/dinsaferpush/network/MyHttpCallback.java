/*
 * OkGo callback whose response conversion always returns null and whose success handler does
 * nothing.
 */
package com.syvazo.dinsaferpush.network;

import com.lzy.okgo.callback.AbsCallback;

import okhttp3.Response;

public class MyHttpCallback extends AbsCallback {
    @Override
    public Object convertResponse(Response response) {
        return null;
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response response) {

    }
}
