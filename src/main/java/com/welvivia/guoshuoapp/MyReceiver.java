package com.welvivia.guoshuoapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hjq.toast.ToastUtils;

/**
 * Receives the local "MainActivity" broadcasts while the main screen is open and shows their message.
 */
public class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra("message");
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(message);
        }
    }
}
