// Stand-in for OkGo 3.x's com.lzy.okgo.request.base.Request: a request built on OkHttp and run
// asynchronously, with the callback's methods called on the main thread.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.RequestBody;

public abstract class Request<T, R extends Request> {

    protected final String url;
    private final Headers.Builder headers = new Headers.Builder();
    /**
     * Starts at 0, so a failed request is not sent again unless retryCount is called. OkGo starts
     * each request at its global count, which is 3 by default.
     */
    private int retryCount;
    private Object tag;

    public Request(String url) {
        this.url = url;
    }

    /** How many more times a request that fails to get through is sent again. */
    @SuppressWarnings("unchecked")
    public R retryCount(int retryCount) {
        this.retryCount = retryCount;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.set(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** The method and body of the HTTP request. */
    protected abstract void method(okhttp3.Request.Builder builder);

    /**
     * Sends the request. onStart comes first; then onSuccess with the converted body of a 2xx
     * response, or onError; then onFinish.
     */
    public void execute(final AbsCallback<T> callback) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url).headers(headers.build()).tag(tag);
        method(builder);
        OkGo.getInstance().getDelivery().post(() -> callback.onStart(this));
        OkGo.getInstance().getOkHttpClient().newCall(builder.build()).enqueue(new okhttp3.Callback() {
            private int retried;

            @Override
            public void onFailure(Call call, IOException e) {
                // Every IOException leads to a resend here; OkGo resends only after a
                // SocketTimeoutException.
                if (retried < retryCount) {
                    retried++;
                    call.clone().enqueue(this);
                    return;
                }
                deliver(callback, null, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    // Every non-2xx code is an error here; OkGo fails only on 404 and on codes of
                    // 500 and up, and converts the rest.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    deliver(callback, callback.convertResponse(response), null);
                } catch (Throwable t) {
                    deliver(callback, null, t);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliver(AbsCallback<T> callback, T body, Throwable error) {
        OkGo.getInstance().getDelivery().post(() -> {
            if (error == null) {
                callback.onSuccess(new Response<>(body));
            } else {
                callback.onError(new Response<>(null));
            }
            callback.onFinish();
        });
    }

    protected static RequestBody stringBody(String contentType, String content) {
        return RequestBody.create(okhttp3.MediaType.parse(contentType), content);
    }
}
