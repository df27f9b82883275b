// Stand-in for OkGo's request base: builds the OkHttp call, retries, caches and drives the callback life cycle.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cache.CacheStore;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class Request<T, R extends Request> {
    /** Requests from execute until their last callback ran, for cancelling by tag. */
    private static final Set<Request> pending = ConcurrentHashMap.newKeySet();

    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected Object tag;
    protected CacheMode cacheMode = CacheMode.DEFAULT;
    private volatile boolean canceled;
    private volatile Call call;

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    /**
     * Cancels the requests carrying this tag: one not yet sent is not sent, a running call is
     * cancelled, and none of them delivers another callback.
     */
    public static void cancel(Object tag) {
        for (Request request : pending) {
            if (tag.equals(request.tag)) {
                request.canceled = true;
                Call running = request.call;
                if (running != null) running.cancel();
            }
        }
    }

    /** Method, url and body of the OkHttp request (without common headers and tag). */
    protected abstract okhttp3.Request.Builder generateRequest(AbsCallback<T> callback);

    /** What identifies this request's reply in the cache. */
    protected abstract String cacheKey();

    /**
     * onStart on the main thread, then the call on a worker thread. The request (with the common
     * headers as they are now) is built on the calling thread.
     */
    public void execute(AbsCallback<T> callback) {
        OkGo okGo = OkGo.getInstance();
        pending.add(this);
        okGo.runOnUiThread(() -> callback.onStart(this));
        okhttp3.Request request;
        try {
            okhttp3.Request.Builder builder = generateRequest(callback).tag(tag);
            // Only common headers are added, and only at execute time, while OkGo copies both
            // common headers and common params into a request when it is constructed.
            HttpHeaders common = okGo.getCommonHeaders();
            if (common != null) {
                for (Map.Entry<String, String> header : common.headersMap.entrySet()) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
            request = builder.build();
        } catch (RuntimeException e) {
            deliverError(callback, Response.error(null, e));
            return;
        }
        OkHttpClient client = okGo.getOkHttpClient();
        client.dispatcher().executorService().execute(() -> run(client, callback, request));
    }

    private void run(OkHttpClient client, AbsCallback<T> callback, okhttp3.Request request) {
        OkGo okGo = OkGo.getInstance();

        String key = cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST ? cacheKey() : null;
        CacheStore.Entry cached = key == null ? null : CacheStore.get(key);
        if (cached != null) {
            try {
                okhttp3.Response raw = replay(request, cached.body, cached.contentType);
                Response<T> response = Response.success(callback.convertResponse(raw), raw);
                okGo.runOnUiThread(() -> {
                    if (!canceled) callback.onCacheSuccess(response);
                });
            } catch (Throwable ignored) {
                // an unreadable stored reply is skipped; the request below still runs
            }
        }

        okhttp3.Response raw;
        for (int attempt = 0; ; attempt++) {
            call = client.newCall(request);
            try {
                if (canceled) throw new IOException("Canceled");
                raw = call.execute();
                break;
            } catch (IOException e) {
                // only a timed-out request is sent again
                if (canceled || !(e instanceof SocketTimeoutException) || attempt >= okGo.getRetryCount()) {
                    deliverError(callback, Response.error(null, e));
                    return;
                }
            }
        }

        try {
            // Any status outside 200 to 299 goes to onError here, while OkGo treats only 404 and
            // 5xx that way and hands other replies to convertResponse.
            if (!raw.isSuccessful()) {
                throw new IOException("HTTP " + raw.code() + " " + raw.message());
            }
            byte[] bytes = null;
            String contentType = null;
            if (key != null && raw.body() != null) {
                bytes = raw.body().bytes();
                MediaType type = raw.body().contentType();
                contentType = type == null ? null : type.toString();
                raw = replay(request, bytes, contentType).newBuilder().code(raw.code()).message(raw.message()).headers(raw.headers()).build();
            }
            T body = callback.convertResponse(raw);
            if (bytes != null) CacheStore.put(key, bytes, contentType);
            Response<T> response = Response.success(body, raw);
            finish(() -> {
                callback.onSuccess(response);
                callback.onFinish();
            });
        } catch (Throwable e) {
            deliverError(callback, Response.error(raw, e));
        } finally {
            raw.close();
        }
    }

    private void deliverError(AbsCallback<T> callback, Response<T> response) {
        finish(() -> {
            callback.onError(response);
            callback.onFinish();
        });
    }

    /** Runs the last callbacks on the main thread, unless the request was cancelled before. */
    private void finish(Runnable callbacks) {
        OkGo.getInstance().runOnUiThread(() -> {
            pending.remove(this);
            if (!canceled) callbacks.run();
        });
    }

    private static okhttp3.Response replay(okhttp3.Request request, byte[] body, String contentType) {
        return new okhttp3.Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .message("OK")
                .body(ResponseBody.create(body, contentType == null ? null : MediaType.parse(contentType)))
                .build();
    }

    /** Wraps a body so that writing it reports uploadProgress on the main thread. */
    protected RequestBody withProgress(RequestBody body, AbsCallback<T> callback) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long total = contentLength();
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    private long written;
                    private float reported = -1f;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        float fraction = total > 0 ? Math.min(1f, (float) written / total) : 0f;
                        // Reports at each 1% step and at 100%, where OkGo throttles by time;
                        // Progress here carries only the fraction.
                        if (fraction - reported >= 0.01f || fraction == 1f && reported < 1f) {
                            reported = fraction;
                            Progress progress = new Progress();
                            progress.fraction = fraction;
                            OkGo.getInstance().runOnUiThread(() -> callback.uploadProgress(progress));
                        }
                    }
                });
                body.writeTo(counting);
                counting.flush();
            }
        };
    }
}
