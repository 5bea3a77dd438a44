/*
 * Base callback that turns a response body into T through JsonConvert and reports failures as
 * toasts.
 */
package com.welvivia.guoshuoapp.http.callback;

import android.app.Activity;

import com.blankj.utilcode.util.NetworkUtils;
import com.welvivia.guoshuoapp.MyApp;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.http.related.JsonConvert;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

@SuppressWarnings("WeakerAccess")
public abstract class GsonCallback<T> extends AbsCallback<T> {

    private Class<T> clazz;
    /**
     * type takes precedence over clazz. When both are null, convertResponse derives type from the
     * subclass's generic argument and keeps it here, so later responses skip the reflection.
     */
    private Type type;
    private Activity activity;

    public GsonCallback(Activity activity) {
        this.activity = activity;
    }

    public GsonCallback(Type type, Activity activity) {
        this.type = type;
        this.activity = activity;
    }

    public GsonCallback(Class<T> clazz, Activity activity) {
        this.clazz = clazz;
        this.activity = activity;
    }

    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        // Timeouts, refused connections and an offline device all show the shared network tip. Any
        // other failure shows the exception's own message, for example text thrown by a converter.
        if (response.getException() instanceof SocketTimeoutException || response.getException() instanceof ConnectException || !NetworkUtils.isConnected()) {
            ToastUtils.show(MyApp.Companion.instance().getString(R.string.net_error_tip));
        } else {
            ToastUtils.show(response.getException().getMessage());
        }
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        if (type == null) {
            if (clazz == null) {
                // This needs the runtime class to extend a parameterized type directly. An
                // anonymous new GsonCallback<Foo>(activity){...} yields Foo; a raw superclass
                // makes the cast fail.
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else {
                // On the clazz path, a converter is built for every response and nothing is
                // cached.
                JsonConvert<T> convert = new JsonConvert<T>(clazz);
                return convert.convertResponse(response);
            }
        }

        JsonConvert<T> convert = new JsonConvert<T>(type);
        return convert.convertResponse(response);
    }
}
