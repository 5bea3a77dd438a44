// Stand-in for RxEasyHttp 2.x (com.zhouyou.http.callback.CallBack): request callbacks, run on the main thread
// (onStart on the calling thread). Either onSuccess then onCompleted, or onError.
package com.zhouyou.http.callback;

import com.zhouyou.http.exception.ApiException;

public abstract class CallBack<T> {
    public abstract void onStart();

    public abstract void onCompleted();

    public abstract void onError(ApiException e);

    /** The response body text (the app only uses String). */
    public abstract void onSuccess(T t);
}
