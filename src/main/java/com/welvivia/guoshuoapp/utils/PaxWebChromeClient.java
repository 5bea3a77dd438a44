/*
 * Replaces the WebView's JavaScript alert and confirm popups with AlertDialogs on the activity;
 * each button or cancel answers the waiting JsResult.
 */
package com.welvivia.guoshuoapp.utils;

import android.app.Activity;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

/**
 * Shows the page's JavaScript alert and confirm boxes as dialogs of the given activity.
 */
public class PaxWebChromeClient extends WebChromeClient {
    private final Activity activity;

    public PaxWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // An alert gets only the OK button, while the confirm also gets Cancel.
        return showDialog(message, result, false);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return showDialog(message, result, true);
    }

    /** Returns false (the WebView's own handling) once the activity is finishing. */
    private boolean showDialog(String message, JsResult result, boolean withCancel) {
        if (activity.isFinishing()) return false;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", (d, w) -> result.confirm())
                .setOnCancelListener(d -> result.cancel());
        if (withCancel) builder.setNegativeButton("取消", (d, w) -> result.cancel());
        builder.show();
        // True tells the WebView the result is handled here and it shows no popup of its own.
        return true;
    }
}
