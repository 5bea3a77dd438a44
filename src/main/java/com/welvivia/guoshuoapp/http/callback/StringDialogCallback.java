/*
 * Shows a loading dialog with the given message while a request runs, on top of
 * StringJsonCallback's body checks. On an offline call from OkGoUtils, onStart never runs, so the
 * dialog never opens, and onFinish finds nothing to dismiss.
 */
package com.welvivia.guoshuoapp.http.callback;

import android.app.Activity;
import android.app.Dialog;

import com.welvivia.guoshuoapp.utils.DialogUtils;
import com.lzy.okgo.request.base.Request;

public abstract class StringDialogCallback extends StringJsonCallback {

    private Dialog dialog;

    public StringDialogCallback(Activity context, String msg) {
        super(context);
        dialog = DialogUtils.dialog_loading(context, msg, true);
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        super.onStart(request);

        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
