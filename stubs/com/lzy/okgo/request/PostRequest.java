// Stand-in for OkGo 3.x's com.lzy.okgo.request.PostRequest: an HTTP POST with a string body.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {

    /**
     * Sent unless upString or upJson is called; OkGo would send a form body.
     */
    private RequestBody body = stringBody("text/plain;charset=utf-8", "");

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upString(String content) {
        body = stringBody("text/plain;charset=utf-8", content);
        return this;
    }

    public PostRequest<T> upJson(String json) {
        body = stringBody("application/json;charset=utf-8", json);
        return this;
    }

    @Override
    protected void method(okhttp3.Request.Builder builder) {
        builder.post(body);
    }
}
