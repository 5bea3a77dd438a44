// Stand-in for RxEasyHttp 2.x (com.zhouyou.http.callback.ProgressDialogCallBack): the app only names the type.
package com.zhouyou.http.callback;

public abstract class ProgressDialogCallBack<T> extends SimpleCallBack<T> {
}
