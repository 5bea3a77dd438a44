// Stand-in for the JPush (Jiguang) SDK's JCommonService: the service an app extends so that the push connection lives
// in its process. There is no push connection here, so it binds nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
