package com.welvivia.guoshuoapp.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.welvivia.guoshuoapp.MyApp;
import com.welvivia.guoshuoapp.manager.ActivityManager;
import com.welvivia.guoshuoapp.ui.activity.NoticeActivity;

public class IntentUtils {

    /**
     * Opens NoticeActivity with the notices (a JSON array of {title, url}) as the "data" extra, on
     * the main thread, for a result on the current screen (or as a new task when none is open).
     */
    public static void readNotice(final String data) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Activity current = ActivityManager.Companion.getInstance().currentActivity();
            if (current != null && !current.isFinishing()) {
                current.startActivityForResult(new Intent(current, NoticeActivity.class).putExtra("data", data),
                        NoticeActivity.req_code_notice);
            } else {
                MyApp app = MyApp.Companion.instance();
                app.startActivity(new Intent(app, NoticeActivity.class).putExtra("data", data)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
    }
}
