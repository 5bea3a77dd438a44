/*
 * Broadcast receiver that only logs each broadcast it gets, without reading the intent or the
 * context.
 */
package com.welvivia.guoshuoapp.ui.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class CustomerJPushMessageReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("==onReceive==","收到通知");
    }
}
