// Stand-in for the JPush (Jiguang) Android SDK push client: no push service here, so calls are logged and ignored.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static boolean debug;

    public static void setDebugMode(boolean on) { debug = on; }

    public static void init(Context context) {
        if (debug) Log.d("JPush", "init (no push service in this build)");
    }

    /** Binding an alias needs the push service; the request is only logged. */
    public static void setAlias(Context context, int sequence, String alias) {
        if (debug) Log.d("JPush", "setAlias #" + sequence + " '" + alias + "' ignored");
    }
}
