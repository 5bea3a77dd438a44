// Stand-in for RxEasyHttp 2.x (com.zhouyou.http.callback.DownloadProgressCallBack): download callbacks on the main
// thread: onStart, update(...) while bytes arrive, then onComplete(path), or onError.
package com.zhouyou.http.callback;

public abstract class DownloadProgressCallBack<T> extends CallBack<T> {
    /** contentLength is -1 when the server does not send it; not called when it is 0. */
    public abstract void update(long bytesRead, long contentLength, boolean done);

    /** The saved file's path. */
    public abstract void onComplete(String path);

    @Override public void onSuccess(T t) {}

    @Override public void onCompleted() {}
}
