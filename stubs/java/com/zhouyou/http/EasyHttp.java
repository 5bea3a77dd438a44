// Stand-in for RxEasyHttp 2.x (com.zhouyou.http.EasyHttp): global settings (base URL, timeouts, retries, common
// headers and params) and request factory; requests go through OkHttp 3 on RxJava 2 schedulers.
package com.zhouyou.http;

import android.app.Application;
import android.util.Log;

import com.zhouyou.http.cache.converter.SerializableDiskConverter;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.model.HttpParams;
import com.zhouyou.http.request.DownloadRequest;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import okhttp3.OkHttpClient;

public final class EasyHttp {
    private static final EasyHttp INSTANCE = new EasyHttp();

    private Application context;
    private String baseUrl;
    private String debugTag;
    private long readTimeOut = 60_000, writeTimeOut = 60_000, connectTimeout = 60_000;
    private int retryCount, retryDelay, retryIncreaseDelay;
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private final HttpParams commonParams = new HttpParams();
    private OkHttpClient client;

    private EasyHttp() {}

    public static void init(Application app) { INSTANCE.context = app; }

    public static EasyHttp getInstance() { return INSTANCE; }

    public static GetRequest get(String url) { return new GetRequest(url); }

    public static PostRequest post(String url) { return new PostRequest(url); }

    public static DownloadRequest downLoad(String url) { return new DownloadRequest(url); }

    /** Cancels the request behind a Disposable returned by execute; its callback gets nothing more. */
    public static void cancelSubscription(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }

    /** Relative request URLs are resolved against this. */
    public EasyHttp setBaseUrl(String url) { baseUrl = url; return this; }

    /** When on, each request line and response code is logged under tag. */
    public synchronized EasyHttp debug(String tag, boolean on) { debugTag = on ? tag : null; client = null; return this; }

    public synchronized EasyHttp setReadTimeOut(long ms) { readTimeOut = ms; client = null; return this; }

    public synchronized EasyHttp setWriteTimeOut(long ms) { writeTimeOut = ms; client = null; return this; }

    public synchronized EasyHttp setConnectTimeout(long ms) { connectTimeout = ms; client = null; return this; }

    /** Extra attempts after a transport failure (IOException). */
    public EasyHttp setRetryCount(int count) { retryCount = Math.max(0, count); return this; }

    /** Wait before the first retry, in ms. */
    public EasyHttp setRetryDelay(int ms) { retryDelay = ms; return this; }

    /** Added to the wait before each further retry, in ms. */
    public EasyHttp setRetryIncreaseDelay(int ms) { retryIncreaseDelay = ms; return this; }

    /** Only NO_CACHE exists here: responses are never cached, so the cache settings below are accepted and unused. */
    public EasyHttp setCacheMode(CacheMode mode) { return this; }

    public EasyHttp setCacheTime(long seconds) { return this; }

    public EasyHttp setCacheDiskConverter(SerializableDiskConverter converter) { return this; }

    public EasyHttp setCacheMaxSize(long bytes) { return this; }

    public EasyHttp setCacheVersion(int version) { return this; }

    /** Sent with every request. */
    public EasyHttp addCommonHeaders(HttpHeaders headers) {
        if (headers != null) commonHeaders.headersMap.putAll(headers.headersMap);
        return this;
    }

    /** Added to every request's params (request params win). */
    public EasyHttp addCommonParams(HttpParams params) {
        if (params != null) commonParams.urlParamsMap.putAll(params.urlParamsMap);
        return this;
    }

    public Application getContext() { return context; }

    public String getBaseUrl() { return baseUrl; }

    public int getRetryCount() { return retryCount; }

    public int getRetryDelay() { return retryDelay; }

    public int getRetryIncreaseDelay() { return retryIncreaseDelay; }

    public HttpHeaders getCommonHeaders() { return commonHeaders; }

    public HttpParams getCommonParams() { return commonParams; }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            OkHttpClient.Builder b = new OkHttpClient.Builder()
                    .readTimeout(readTimeOut, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS)
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
            final String tag = debugTag;
            if (tag != null) b.addInterceptor(chain -> {
                okhttp3.Request r = chain.request();
                Log.d(tag, "--> " + r.method() + " " + r.url());
                okhttp3.Response resp = chain.proceed(r);
                Log.d(tag, "<-- " + resp.code() + " " + r.url());
                return resp;
            });
            client = b.build();
        }
        return client;
    }
}
