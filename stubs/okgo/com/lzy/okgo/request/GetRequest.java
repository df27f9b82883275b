// Stand-in for OkGo's GetRequest: params go into the query string.
package com.lzy.okgo.request;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;

import java.util.Map;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    private String fullUrl() {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null || params.urlParamsMap.isEmpty()) return url;
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().toString();
    }

    @Override
    protected okhttp3.Request.Builder generateRequest(AbsCallback<T> callback) {
        return new okhttp3.Request.Builder().url(fullUrl()).get();
    }

    @Override
    protected String cacheKey() {
        return "GET " + fullUrl();
    }
}
