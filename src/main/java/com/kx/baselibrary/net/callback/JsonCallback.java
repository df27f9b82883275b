/*
 * Adapts the OkGo callback so responses are parsed from JSON with the shared Gson and failures
 * reach subclasses as a code plus message. convertResponse reads the body stream into T, using
 * clazz when it is set and otherwise the type argument of the subclass. onError turns the failure
 * into readable text before calling the abstract two-argument handler.
 */
package com.kx.baselibrary.net.callback;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.kx.baselibrary.net.GsonFactory;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

public abstract class JsonCallback<T> extends AbsCallback<T> {
    private Class<T> clazz;

    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        Throwable e = response.getException();
        if (e != null) {
            String error = "网络错误";
            // A null message or a host-resolution failure keeps the generic network-error text;
            // any other exception message is passed through as is.
            if (e.getMessage() != null && !e.getMessage().contains("Unable to resolve host")) {
                error = e.getMessage();
            }
            onError(response.code(), error);
        } else {
            onError(-1, "服务器未知错误");
        }
    }

    @Override
    public T convertResponse(okhttp3.Response response) {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        T data = null;
        Gson gson = GsonFactory.getGson();
        JsonReader jsonReader = new JsonReader(body.charStream());
        if (clazz != null) {
            data = gson.fromJson(jsonReader, clazz);
        } else {
            // Fall back to the type argument declared by the concrete subclass
            Type type = getClass().getGenericSuperclass();
            if (type != null) {
                // This takes the first type argument, so an anonymous subclass of
                // JsonCallback<User> parses the body as User; it relies on the direct superclass
                // being parameterized.
                data = gson.fromJson(jsonReader, ((ParameterizedType) type).getActualTypeArguments()[0]);
            }
        }
        return data;
    }


    public abstract void onError(int code, String error);

}
