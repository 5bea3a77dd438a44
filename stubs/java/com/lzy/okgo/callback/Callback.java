// Stand-in for OkGo 3.x (com.lzy.okgo.callback.Callback): request life-cycle callbacks.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {
    /** Main thread, before the request is sent. */
    void onStart(Request<T, ? extends Request> request);

    /** Main thread, with the converted body. */
    void onSuccess(Response<T> response);

    /** Main thread, when the request failed and a cached body was converted instead. */
    void onCacheSuccess(Response<T> response);

    /** Main thread; the failure is in response.getException(). */
    void onError(Response<T> response);

    /** Main thread, last call after onSuccess, onCacheSuccess or onError. */
    void onFinish();

    void uploadProgress(Progress progress);

    void downloadProgress(Progress progress);

    /** Worker thread: turns the raw OkHttp response into T. Anything thrown ends in onError. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
