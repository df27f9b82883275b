/*
 * Wraps OkGo's string callback so subclasses get the body text as an extra argument on success,
 * and the HTTP code with the exception message on error.
 */
package com.kx.baselibrary.net.callback;

import com.lzy.okgo.model.Response;

public abstract class StringCallback extends com.lzy.okgo.callback.StringCallback {
    @Override
    public void onSuccess(Response<String> response) {
        onSuccess(response, response.body());
    }

    public abstract void onSuccess(Response<String> response, String body);

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        onError(response.code(), response.getException().getMessage());
    }

    public abstract void onError(int code, String error);
}
