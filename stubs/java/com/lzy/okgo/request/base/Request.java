// Stand-in for OkGo 3.x (com.lzy.okgo.request.base.Request): builds an OkHttp request and runs it asynchronously,
// converting on the OkHttp worker thread and delivering callbacks on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

public abstract class Request<T, R extends Request> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** In-memory response cache used by CacheMode.REQUEST_FAILED_READ_CACHE, keyed by method, URL and body. */
    private static final Map<String, Cached> CACHE = new ConcurrentHashMap<>();

    private static final class Cached {
        final byte[] bytes; final MediaType type; final long time;
        Cached(byte[] bytes, MediaType type) { this.bytes = bytes; this.type = type; this.time = SystemClock.elapsedRealtime(); }
    }

    protected final String url;
    protected Object tag;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final HttpParams params = new HttpParams();

    protected Request(String url) { this.url = url; }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) { this.tag = tag; return (R) this; }

    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders h) {
        if (h != null) headers.headersMap.putAll(h.headersMap);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams p) {
        if (p != null) for (Map.Entry<String, List<String>> e : p.urlParamsMap.entrySet())
            for (String v : e.getValue()) params.put(e.getKey(), v, false);
        return (R) this;
    }

    /** The OkHttp request for this call; the URL already parsed. */
    protected abstract okhttp3.Request.Builder build(HttpUrl parsed);

    /** Identifies the request for the response cache. */
    protected abstract String cacheKey();

    public void execute(final Callback<T> callback) {
        final OkGo go = OkGo.getInstance();
        onMain(() -> callback.onStart(this));
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            deliverFailure(null, callback, new IllegalArgumentException("bad url: " + url));
            return;
        }
        okhttp3.Request.Builder builder = build(parsed);
        for (Map.Entry<String, String> h : headers.headersMap.entrySet()) builder.header(h.getKey(), h.getValue());
        if (tag != null) builder.tag(tag);
        final boolean useCache = go.getCacheMode() == CacheMode.REQUEST_FAILED_READ_CACHE && !(callback instanceof FileCallback);
        final String key = useCache ? cacheKey() : null;
        go.getOkHttpClient().newCall(builder.build()).enqueue(new okhttp3.Callback() {
            int attempts;

            @Override public void onFailure(Call call, IOException e) {
                if (!call.isCanceled() && attempts++ < go.getRetryCount()) { call.clone().enqueue(this); return; }
                fail(call, e);
            }

            @Override public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    if (useCache && response.body() != null) {
                        byte[] bytes = response.body().bytes();
                        MediaType type = response.body().contentType();
                        CACHE.put(key, new Cached(bytes, type));
                        response = response.newBuilder().body(ResponseBody.create(type, bytes)).build();
                    }
                    final T body = callback.convertResponse(response);
                    response.close();
                    onMain(() -> {
                        if (call.isCanceled()) return;
                        callback.onSuccess(Response.success(false, body));
                        callback.onFinish();
                    });
                } catch (Throwable t) {
                    fail(call, t);
                }
            }

            private void fail(Call call, Throwable t) {
                if (call.isCanceled()) return;
                Cached c = useCache ? CACHE.get(key) : null;
                long maxAge = go.getCacheTime();
                if (c != null && (maxAge < 0 || SystemClock.elapsedRealtime() - c.time <= maxAge)) {
                    try {
                        okhttp3.Response cached = new okhttp3.Response.Builder().request(call.request())
                                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                                .body(ResponseBody.create(c.type, c.bytes)).build();
                        final T body = callback.convertResponse(cached);
                        onMain(() -> {
                            callback.onCacheSuccess(Response.success(true, body));
                            callback.onFinish();
                        });
                        return;
                    } catch (Throwable ignored) {
                        // fall through to onError with the network failure
                    }
                }
                deliverFailure(call, callback, t);
            }
        });
    }

    private static <T> void deliverFailure(Call call, Callback<T> callback, Throwable t) {
        onMain(() -> {
            if (call != null && call.isCanceled()) return;
            callback.onError(Response.error(t));
            callback.onFinish();
        });
    }

    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run(); else MAIN.post(r);
    }
}
