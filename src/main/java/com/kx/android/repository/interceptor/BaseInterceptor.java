/*
 * OkHttp interceptor that turns the JSON result envelope into either a returned response or an
 * IOException, for requests to the two API hosts. Connection failures become a generic
 * IOException. Responses from other hosts, from paths containing opus/opusListen, or without a
 * JSON content type pass through untouched. For a successful JSON response the body is parsed into
 * BaseResult. Code 0 returns the response, code 5 posts a login event and also returns it, and any
 * other code throws with the server message, logging out first when that message contains KEY.
 */
package com.kx.android.repository.interceptor;

import com.kx.android.repository.bean.BaseResult;
import com.kx.android.repository.bean.event.IndexToActivityEvent;
import com.kx.android.repository.db.DataOperation;
import com.kx.baselibrary.net.GsonFactory;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class BaseInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = null;
        try {
            response = chain.proceed(request);
        } catch (UnknownHostException | ConnectException ex) {
            // Only unknown-host and connect failures are rewrapped. Other IOExceptions from
            // proceed propagate unchanged.
            throw new IOException("无法连接到服务器");
        }
        ResponseBody responseBody = response.body();
        String jsonStr = null;
        try {
            if (responseBody != null) {
                HttpUrl httpUrl = request.url();
                // The request host is tested as a substring of each base URL string, so only a
                // host that appears inside one of them counts as an API host.
                boolean interceptUrl = "https://api.service.example/".contains(httpUrl.url().getHost())
                        || "http://dev-api.service.example:90/".contains(httpUrl.url().getHost());
                boolean inNeedInterceptList = needIntercept(httpUrl.url().getPath());
                //是否需要拦截的判断
                if (!(interceptUrl && inNeedInterceptList)) {
                    return response;
                }

                if (responseBody.contentType() != null && responseBody.contentType().toString().contains("json")) {
                    if (response.isSuccessful()) {
                        // string() consumes the body, so each return after this point builds a new
                        // body from jsonStr. Returning the original response would hand the caller
                        // a body that has already been read.
                        jsonStr = responseBody.string();
                        //json没有转成实体类之前是不会触发崩溃的
                        BaseResult baseResult = GsonFactory.getGson().fromJson(jsonStr, BaseResult.class);
                        if (baseResult == null) {
                            throw new IOException("服务器未知错误");
                        }

                        if (baseResult.getCode() == 5) {
                            // token过期  返回首页
                            EventBus.getDefault().post(new IndexToActivityEvent(IndexToActivityEvent.LOGIN, null));
                            return response.newBuilder()
                                    .body(ResponseBody.create(jsonStr, responseBody.contentType()))
                                    .build();
                        } else if (baseResult.getCode() != 0) {
                            // 错误提示
                            String msg = baseResult.getMsg();
                            // A message containing KEY also clears the session through
                            // DataOperation before the error is thrown.
                            if (msg != null && msg.contains("KEY")) {
                                DataOperation.INSTANCE.doLogout();
                            }
                            throw new IOException(msg == null ? "未知错误" : msg);
                        } else {
                            return response.newBuilder()
                                    .body(ResponseBody.create(jsonStr, responseBody.contentType()))
                                    .build();
                        }
                    } else {
                        // The response is closed before throwing, because the caller never
                        // receives it and could not release it.
                        response.close();
                        throw new IOException("服务器" + response.code() + "错误");
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Reached when the body is null, when the content type is not JSON, or after a caught
        // NullPointerException. In each case the original response is returned.
        return response;
    }

    private boolean needIntercept(String url) {
        // A null path counts as interceptable. Only paths containing opus/opusListen are excluded.
        if (url == null) {
            return true;
        }

        boolean needIntercept = true;
        if (url.contains("opus/opusListen")) {
            needIntercept = false;
        }
        return needIntercept;
    }

}
