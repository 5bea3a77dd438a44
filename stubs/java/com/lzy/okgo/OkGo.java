// Stand-in for OkGo 3.x (com.lzy.okgo.OkGo): global client settings and request factory, sending through OkHttp 3.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private Application context;
    private volatile OkHttpClient okHttpClient = new OkHttpClient();
    private volatile CacheMode cacheMode;
    private volatile long cacheTime = CacheEntity.CACHE_NEVER_EXPIRE;
    private volatile int retryCount;

    public static OkGo getInstance() { return INSTANCE; }

    public static <T> GetRequest<T> get(String url) { return new GetRequest<>(url); }

    public static <T> PostRequest<T> post(String url) { return new PostRequest<>(url); }

    public OkGo init(Application app) { context = app; return this; }

    public OkGo setOkHttpClient(OkHttpClient client) { okHttpClient = client; return this; }

    /** Applies to every request: with REQUEST_FAILED_READ_CACHE a failed request answers from the last good body. */
    public OkGo setCacheMode(CacheMode mode) { cacheMode = mode; return this; }

    /** Milliseconds a cached body stays usable; CacheEntity.CACHE_NEVER_EXPIRE keeps it forever. */
    public OkGo setCacheTime(long time) { cacheTime = time; return this; }

    /** Extra attempts after a transport failure (IOException). */
    public OkGo setRetryCount(int count) { retryCount = Math.max(0, count); return this; }

    public OkHttpClient getOkHttpClient() { return okHttpClient; }

    public CacheMode getCacheMode() { return cacheMode; }

    public long getCacheTime() { return cacheTime; }

    public int getRetryCount() { return retryCount; }

    /** Cancels queued and running calls started with this tag; their callbacks are not delivered. */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        for (Call call : okHttpClient.dispatcher().queuedCalls()) if (tag.equals(call.request().tag())) call.cancel();
        for (Call call : okHttpClient.dispatcher().runningCalls()) if (tag.equals(call.request().tag())) call.cancel();
    }

    public void cancelAll() {
        for (Call call : okHttpClient.dispatcher().queuedCalls()) call.cancel();
        for (Call call : okHttpClient.dispatcher().runningCalls()) call.cancel();
    }
}
