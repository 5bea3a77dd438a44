/*
 * Adds a loading dialog, created up front with the given message, that opens when the request
 * starts and closes when it finishes. Parsing and error toasts still come from GsonCallback.
 */
package com.welvivia.guoshuoapp.http.callback;

import android.app.Activity;
import android.app.Dialog;

import com.welvivia.guoshuoapp.utils.DialogUtils;
import com.lzy.okgo.request.base.Request;

public abstract class GsonDialogCallback<T> extends GsonCallback<T> {

    private Activity activity;
    private Dialog dialog;

    public GsonDialogCallback(final Activity activity, String msg) {
        super(activity);
        this.activity = activity;
        dialog = DialogUtils.dialog_loading(activity, msg,true);
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);

        // The destroyed check keeps the dialog from being shown over an activity that is already
        // gone.
        if (dialog != null && !dialog.isShowing() && !activity.isDestroyed()) {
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
