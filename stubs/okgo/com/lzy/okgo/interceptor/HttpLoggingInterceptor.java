// Stand-in for OkGo's HttpLoggingInterceptor: logs each request and reply through java.util.logging.
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public class HttpLoggingInterceptor implements Interceptor {

    public enum Level {NONE, HEADERS, BODY}

    /**
     * Request bodies over this size are not logged and response bodies are cut at it, while OkGo's
     * own interceptor reads and logs whole plaintext bodies.
     */
    private static final long MAX_LOGGED_BODY = 64 * 1024;

    private final Logger logger;
    private volatile Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    private void log(String message) {
        logger.log(colorLevel, message);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Level level = printLevel;
        if (level == Level.NONE) return chain.proceed(request);

        log("--> " + request.method() + " " + request.url());
        if (level.compareTo(Level.HEADERS) >= 0) log(request.headers().toString());
        RequestBody body = request.body();
        if (level == Level.BODY && body != null && isText(body.contentType()) && body.contentLength() <= MAX_LOGGED_BODY) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            log(buffer.readUtf8());
        }

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        log("<-- " + response.code() + " " + response.message() + " " + request.url()
                + " (" + (System.nanoTime() - start) / 1_000_000 + "ms)");
        if (level.compareTo(Level.HEADERS) >= 0) log(response.headers().toString());
        if (level == Level.BODY && response.body() != null && isText(response.body().contentType())) {
            log(response.peekBody(MAX_LOGGED_BODY).string());
        }
        return response;
    }

    private static boolean isText(MediaType type) {
        if (type == null) return false;
        String subtype = type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded");
    }
}
