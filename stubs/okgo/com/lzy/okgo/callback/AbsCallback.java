// Stand-in for OkGo's AbsCallback: the life cycle of one request (convertResponse off the main thread, the rest on it).
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> {

    /** Before the request is sent. */
    public void onStart(Request<T, ? extends Request> request) {
    }

    /** Turns the raw reply into the body handed to onSuccess; runs on a worker thread. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    /** The reply stored by an earlier request with the same key (FIRST_CACHE_THEN_REQUEST). */
    public void onCacheSuccess(Response<T> response) {
    }

    public void onError(Response<T> response) {
        Throwable e = response.getException();
        if (e != null) Log.w("OkGo", "request failed: " + e);
    }

    /** After onSuccess or onError. */
    public void onFinish() {
    }

    public void uploadProgress(Progress progress) {
    }
}
