// Stand-in for RxEasyHttp 2.x (com.zhouyou.http.request.BaseRequest): shared request building and execution.
// The body is fetched on Schedulers.io() with the configured retries and handed to the CallBack on the main thread.
package com.zhouyou.http.request;

import android.os.Handler;
import android.os.Looper;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public abstract class BaseRequest<R extends BaseRequest<R>> {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    protected static final Scheduler MAIN = Schedulers.from(MAIN_HANDLER::post);

    protected final String url;
    protected final HttpParams params = new HttpParams();
    private long readTimeOut, writeTimeOut, connectTimeout;

    protected BaseRequest(String url) { this.url = url; }

    @SuppressWarnings("unchecked")
    public R params(HttpParams p) {
        if (p != null) params.urlParamsMap.putAll(p.urlParamsMap);
        if (p != null) params.fileParamsMap.putAll(p.fileParamsMap);
        return (R) this;
    }

    /** Per-request timeouts in ms, overriding the global ones. */
    @SuppressWarnings("unchecked")
    public R readTimeOut(long ms) { readTimeOut = ms; return (R) this; }

    @SuppressWarnings("unchecked")
    public R writeTimeOut(long ms) { writeTimeOut = ms; return (R) this; }

    @SuppressWarnings("unchecked")
    public R connectTimeout(long ms) { connectTimeout = ms; return (R) this; }

    /** Builds the request from the resolved URL and the common plus own params. */
    protected abstract okhttp3.Request.Builder build(HttpUrl resolved, Map<String, String> allParams);

    protected OkHttpClient client() {
        OkHttpClient c = EasyHttp.getInstance().getOkHttpClient();
        if (readTimeOut <= 0 && writeTimeOut <= 0 && connectTimeout <= 0) return c;
        OkHttpClient.Builder b = c.newBuilder();
        if (readTimeOut > 0) b.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
        if (writeTimeOut > 0) b.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
        if (connectTimeout > 0) b.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        return b.build();
    }

    /** Absolute URLs are used as they are; others are resolved against the base URL. */
    protected HttpUrl resolve() throws ApiException {
        HttpUrl u = HttpUrl.parse(url);
        if (u == null) {
            HttpUrl base = EasyHttp.getInstance().getBaseUrl() == null ? null : HttpUrl.parse(EasyHttp.getInstance().getBaseUrl());
            u = base == null ? null : base.resolve(url);
        }
        if (u == null) throw new ApiException(null, -1, "无效的地址：" + url);
        return u;
    }

    protected okhttp3.Request buildRequest(boolean withParams) throws ApiException {
        Map<String, String> all = new LinkedHashMap<>();
        if (withParams) {
            all.putAll(EasyHttp.getInstance().getCommonParams().urlParamsMap);
            all.putAll(params.urlParamsMap);
        }
        okhttp3.Request.Builder b = build(resolve(), all);
        for (Map.Entry<String, String> h : EasyHttp.getInstance().getCommonHeaders().headersMap.entrySet())
            b.header(h.getKey(), h.getValue());
        return b.build();
    }

    /**
     * Runs the call, retrying transport failures (IOException) as configured, and returns the successful response
     * (the caller closes it). Returns null when the subscription was disposed meanwhile.
     */
    protected okhttp3.Response call(okhttp3.Request request, ObservableEmitter<?> emitter) throws Exception {
        EasyHttp http = EasyHttp.getInstance();
        OkHttpClient c = client();
        for (int attempt = 0; ; attempt++) {
            Call call = c.newCall(request);
            emitter.setCancellable(call::cancel);
            try {
                okhttp3.Response r = call.execute();
                if (!r.isSuccessful()) {
                    r.close();
                    throw new ApiException(null, r.code(), "网络错误(" + r.code() + ")");
                }
                return r;
            } catch (IOException e) {
                if (emitter.isDisposed()) return null;
                if (attempt >= http.getRetryCount()) throw e;
                try {
                    Thread.sleep(http.getRetryDelay() + (long) attempt * http.getRetryIncreaseDelay());
                } catch (InterruptedException ie) {
                    return null;
                }
            }
        }
    }

    /** Sends the request; the CallBack gets the body text. Dispose the result to cancel. */
    @SuppressWarnings("unchecked")
    public <T> Disposable execute(final CallBack<T> callBack) {
        Observable<String> source = Observable.create(emitter -> {
            try {
                okhttp3.Response r = call(buildRequest(true), emitter);
                if (r == null) return;
                String body;
                try { body = r.body() == null ? "" : r.body().string(); } finally { r.close(); }
                emitter.onNext(body);
                emitter.onComplete();
            } catch (Throwable t) {
                emitter.tryOnError(t);
            }
        });
        return source.subscribeOn(Schedulers.io()).observeOn(MAIN).subscribeWith(new DisposableObserver<String>() {
            @Override protected void onStart() { if (callBack != null) callBack.onStart(); }

            // The body text is handed to onSuccess as it is, whatever T is, and any 2xx body
            // counts as success; the library instead parses the body into T through its ApiResult
            // wrapper and reports a failing result code through onError.
            @Override public void onNext(String s) { if (callBack != null) callBack.onSuccess((T) s); }

            @Override public void onError(Throwable e) { if (callBack != null) callBack.onError(ApiException.handle(e)); }

            @Override public void onComplete() { if (callBack != null) callBack.onCompleted(); }
        });
    }
}
