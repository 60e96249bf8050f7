// Stand-in for OkGo 3.x's com.lzy.okgo.callback.AbsCallback: the callback a request reports to, on
// the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * OkGo's callbacks also have onCacheSuccess and uploadProgress; this stub neither declares nor
 * calls them.
 */
public abstract class AbsCallback<T> {

    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }

    public void downloadProgress(Progress progress) {
    }

    /** Turns the HTTP response into the body handed to onSuccess (runs off the main thread). */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;
}
