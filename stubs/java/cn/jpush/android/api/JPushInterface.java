// Stand-in for the JPush (Jiguang) Android SDK push client: there is no push service here. The alias that the app sets
// (the user to push to) is logged ("JPush alias: ..."); JPush delivers a message by broadcasting ACTION_MESSAGE_RECEIVED (or a
// notification's NOTIFICATION_* actions) with the extras below to the app's receiver, as the README's example does.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    private static boolean debug;

    public static void setDebugMode(boolean on) { debug = on; }

    public static void init(Context context) {
        if (debug) Log.d("JPush", "init (no push service in this build)");
    }

    /** The device's alias, the user whose messages come here ("" clears it). */
    public static void setAlias(Context context, int sequence, String alias) {
        Log.i("JPush", "JPush alias: '" + alias + "' (#" + sequence + ")");
    }
}
