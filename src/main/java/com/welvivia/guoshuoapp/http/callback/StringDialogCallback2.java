/*
 * String callback that unwraps the server envelope through Results and returns only its data part.
 * An optional loading dialog opens on start and closes on error or finish.
 */
package com.welvivia.guoshuoapp.http.callback;

import android.app.Dialog;
import android.content.Context;

import com.welvivia.guoshuoapp.http.related.Convert;
import com.welvivia.guoshuoapp.http.related.Results;
import com.welvivia.guoshuoapp.utils.DialogUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class StringDialogCallback2 extends StringCallback {

    private Dialog dialog;
    private Context context;

    public StringDialogCallback2(Context context,boolean showLoading) {
        this.context = context;
        // Without showLoading the dialog stays null, and every show and dismiss check allows for
        // that.
        if (showLoading) {
            dialog = DialogUtils.dialog_loading(context, "", true);
        }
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

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        // Dismissing here too does no harm, because onFinish checks isShowing before it dismisses.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 拦截服务器返回，只把data部分作为String返回
     */
    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        String s = super.convertResponse(response);
        Results results = Convert.fromJson(s, Results.class);
        results.getCode();
        String msg = results.getMsg();
        boolean ok = results.isOk();
        Object data = results.getData();
        if (ok) {
            // String.valueOf turns a null data into the text "null", not a null string.
            s = String.valueOf(data);
        } else {
            // Thrown from the converter, so the server's msg becomes the exception message that
            // the caller sees in onError.
            throw new IllegalStateException(msg);
        }
        return s;
    }
}
