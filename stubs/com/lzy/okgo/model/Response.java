// Stand-in for OkGo 3.x's com.lzy.okgo.model.Response: the converted body handed to a callback
// (null on error).
package com.lzy.okgo.model;

/**
 * OkGo's Response also gives the code, headers and getException; this one keeps only the body.
 */
public final class Response<T> {

    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
