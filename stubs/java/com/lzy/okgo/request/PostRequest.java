// Stand-in for OkGo's POST request (see com.lzy.okgo.OkGo): the params go as a form body.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    public PostRequest(String url) {
        super(url);
    }
}
