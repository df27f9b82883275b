// Stand-in for OkGo's PostRequest: a JSON body (upJson), or else multipart/form-data with files.
package com.lzy.okgo.request;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    private String json;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    /** Every non-JSON body the app sends is multipart. */
    public PostRequest<T> isMultipart(boolean isMultipart) {
        // The argument is ignored: OkGo sends fields without files as form-urlencoded unless
        // isMultipart(true) is set, but this stub always builds multipart.
        return this;
    }

    private RequestBody body() {
        if (json != null) return RequestBody.create(json, JSON);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
            builder.addFormDataPart(param.getKey(), param.getValue());
        }
        for (Map.Entry<String, File> param : params.fileParamsMap.entrySet()) {
            File file = param.getValue();
            String type = URLConnection.guessContentTypeFromName(file.getName());
            builder.addFormDataPart(param.getKey(), file.getName(),
                    RequestBody.create(file, MediaType.parse(type == null ? "application/octet-stream" : type)));
        }
        return builder.build();
    }

    @Override
    protected okhttp3.Request.Builder generateRequest(AbsCallback<T> callback) {
        return new okhttp3.Request.Builder().url(url).post(withProgress(body(), callback));
    }

    @Override
    protected String cacheKey() {
        return "POST " + url + " " + (json != null ? json : params.toString());
    }
}
