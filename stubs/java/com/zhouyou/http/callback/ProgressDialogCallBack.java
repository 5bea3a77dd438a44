// Stand-in for RxEasyHttp 2.x (com.zhouyou.http.callback.ProgressDialogCallBack): shows the given dialog while the
// request runs and dismisses it when it completes or fails.
package com.zhouyou.http.callback;

import android.app.Dialog;

import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.IProgressDialog;

public abstract class ProgressDialogCallBack<T> extends SimpleCallBack<T> {
    private Dialog dialog;

    public ProgressDialogCallBack(IProgressDialog progressDialog) {
        dialog = progressDialog == null ? null : progressDialog.getDialog();
    }

    @Override public void onStart() {
        if (dialog != null && !dialog.isShowing()) dialog.show();
    }

    @Override public void onCompleted() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    @Override public void onError(ApiException e) {
        onCompleted();
    }
}
