// Stand-in for RxEasyHttp 2.x (com.zhouyou.http.callback.SimpleCallBack): CallBack with empty onStart/onCompleted.
package com.zhouyou.http.callback;

public abstract class SimpleCallBack<T> extends CallBack<T> {
    @Override public void onStart() {}

    @Override public void onCompleted() {}
}
