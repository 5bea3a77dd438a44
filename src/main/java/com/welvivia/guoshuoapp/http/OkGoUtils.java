/*
 * Wraps OkGo requests so that each helper first checks connectivity. When the device is offline,
 * the caller's callback gets onError with an exception and then onFinish straight away, and never
 * gets onStart. When online, get and post send fixed device-type and app-version headers plus the
 * whole parameter map as one data field. post_2 sends the caller's own headers and params,
 * postJson sends the map as a JSON body, and getFile downloads to a given folder and file name.
 * Each online call wraps the caller's callback in a new one that forwards OkGo's lifecycle events,
 * and the tag on every request is what cancel uses to abort it.
 */
package com.welvivia.guoshuoapp.http;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.welvivia.guoshuoapp.MyApp;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.http.related.Convert;
import com.welvivia.guoshuoapp.manager.ActivityManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class OkGoUtils {
    public static final String TAG_OKGO = "TAG_OKGO";
    /**
     * Issues a GET whose query carries the map as one serialized string under data. The tag groups
     * the request so that cancel(tag) can abort it.
     */
    public static <T> void get(@NonNull final Object tag, final @NonNull String url, final @Nullable HashMap params, final @NonNull AbsCallback<T> absCallback){
        // Offline, no request is built: the caller sees onError then onFinish on the calling
        // thread and never onStart, so a loading dialog opened in onStart never appears.
        if (!NetworkUtils.isConnected()) {
            Response<T> response = new Response<>();
            // The error text is read through the activity that ActivityManager currently tracks,
            // unlike post and postJson, which read it from the application instance.
            response.setException(new Exception(ActivityManager.Companion.getInstance().currentActivity().getString(R.string.net_error_tip)));
            absCallback.onError(response);
            absCallback.onFinish();
            return;
        }
        // In each forwarded hook that has a base version, super runs first and the caller's hook
        // runs after it.
        OkGo.<T>get(url)
                .tag(tag)
                .headers(addHeader())
                .params(addParams(params))
                .execute(new AbsCallback<T>(){
                    @Override
                    public T convertResponse(okhttp3.Response response) throws Throwable {
                        // Parsing is left to the caller's callback, so its convertResponse decides
                        // what T holds, and anything it throws fails the request.
                        return absCallback.convertResponse(response);
                    }

                    @Override
                    public void onSuccess(Response<T> response) {
                        absCallback.onSuccess(response);
                    }

                    @Override
                    public void onStart(Request<T, ? extends Request> request) {
                        super.onStart(request);
                        absCallback.onStart(request);
                    }

                    @Override
                    public void onCacheSuccess(Response<T> response) {
                        super.onCacheSuccess(response);
                        absCallback.onCacheSuccess(response);
                    }

                    @Override
                    public void onError(Response<T> response) {
                        // 回调都需要执行onError
                        super.onError(response);
                        // The base class's error handling runs before the caller sees the failed
                        // response.
                        absCallback.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        absCallback.onFinish();
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);
                        absCallback.uploadProgress(progress);
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        absCallback.downloadProgress(progress);
                    }
                });
    }

    /**
     * Same flow as get but as a POST: the map again goes into the single data form field with the
     * shared headers. Each forwarded stage is also logged under TAG_OKGO, which shows the order in
     * which callbacks arrive.
     */
    public static <T> void post(@NonNull final Object tag, final @NonNull String url, final @Nullable HashMap params, final @NonNull AbsCallback<T> absCallback){
        if (!NetworkUtils.isConnected()) {
            Response<T> response = new Response<>();
            // Here the offline message comes from the application instance, so no tracked activity
            // is needed.
            response.setException(new Exception(MyApp.Companion.instance().getString(R.string.net_error_tip)));
            absCallback.onError(response);
            absCallback.onFinish();
            return;
        }
        OkGo.<T>post(url)
                .tag(tag)
                .headers(addHeader())
                .params(addParams(params))
                .execute(new AbsCallback<T>(){
                    @Override
                    public T convertResponse(okhttp3.Response response) throws Throwable {
                        Log.i(TAG_OKGO, "-----------------convertResponse------------------");

                        return absCallback.convertResponse(response);
                    }

                    @Override
                    public void onSuccess(Response<T> response) {
                        Log.i(TAG_OKGO, "-----------------onSuccess------------------");

                        absCallback.onSuccess(response);
                    }

                    @Override
                    public void onStart(Request<T, ? extends Request> request) {
                        super.onStart(request);
                        Log.i(TAG_OKGO, "-----------------onStart------------------");

                        absCallback.onStart(request);
                    }

                    @Override
                    public void onCacheSuccess(Response<T> response) {
                        super.onCacheSuccess(response);
                        Log.i(TAG_OKGO, "-----------------onCacheSuccess------------------");

                        absCallback.onCacheSuccess(response);
                    }

                    @Override
                    public void onError(Response<T> response) {
                        // 回调都需要执行onError
                        super.onError(response);
                        Log.i(TAG_OKGO, "-----------------onError------------------");

                        absCallback.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        Log.i(TAG_OKGO, "-----------------onFinish------------------");

                        absCallback.onFinish();
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);
                        Log.i(TAG_OKGO, "-----------------uploadProgress------------------");

                        absCallback.uploadProgress(progress);
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        Log.i(TAG_OKGO, "-----------------downloadProgress------------------");

                        absCallback.downloadProgress(progress);
                    }
                });
    }

    /**
     * POST variant that applies neither addHeader nor addParams. The caller's HttpHeaders and
     * HttpParams go out as given, so any device-type or app-version header must come from the
     * caller.
     */
    public static <T> void post_2(@NonNull final Object tag, final @NonNull String url,final HttpHeaders headers, final HttpParams params, final @NonNull AbsCallback<T> absCallback){
        if (!NetworkUtils.isConnected()) {
            Response<T> response = new Response<>();
            response.setException(new Exception(MyApp.Companion.instance().getString(R.string.net_error_tip)));
            absCallback.onError(response);
            absCallback.onFinish();
            return;
        }
        OkGo.<T>post(url)
                .tag(tag)
                .headers(headers)
                .params(params)
                .execute(new AbsCallback<T>(){
                    @Override
                    public T convertResponse(okhttp3.Response response) throws Throwable {
                        return absCallback.convertResponse(response);
                    }

                    @Override
                    public void onSuccess(Response<T> response) {
                        absCallback.onSuccess(response);
                    }

                    @Override
                    public void onStart(Request<T, ? extends Request> request) {
                        super.onStart(request);
                        absCallback.onStart(request);
                    }

                    @Override
                    public void onCacheSuccess(Response<T> response) {
                        super.onCacheSuccess(response);
                        absCallback.onCacheSuccess(response);
                    }

                    @Override
                    public void onError(Response<T> response) {
                        // 回调都需要执行onError
                        super.onError(response);
                        absCallback.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        absCallback.onFinish();
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);
                        absCallback.uploadProgress(progress);
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        absCallback.downloadProgress(progress);
                    }
                });
    }

    /**
     * Downloads the url through an inner FileCallback, and fileCallback receives the error, finish
     * and download-progress events forwarded from it.
     */
    public static <T> void getFile(@NonNull final Object tag, final @NonNull String url, final HttpHeaders headers, final HttpParams params,String destFileDir, String destFileName, final FileCallback fileCallback){
        if (!NetworkUtils.isConnected()) {
            Response<T> response = new Response<>();
            // The offline failure carries the literal message "-1" instead of the localized
            // network tip that the other helpers use.
            response.setException(new Exception("-1"));
            // This is an unchecked cast: with erased generics, the same Response object is handed
            // over as Response<File>.
            fileCallback.onError((Response<File>) response);
            fileCallback.onFinish();
            return;
        }
        // T plays no part in the online path; the request is typed to File.
        OkGo.<File>get(url)
                .tag(tag)
                .headers(headers)
                .params(params)
                .execute(new FileCallback(destFileDir, destFileName) {
                    @Override
                    public void onSuccess(Response<File> response) {
                    }
                    @Override
                    public void onError(Response<File> response) {
                        // 回调都需要执行onError
                        super.onError(response);
                        fileCallback.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        fileCallback.onFinish();
                    }
                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        fileCallback.downloadProgress(progress);
                    }
                });
    }

    /**
     * POSTs the map as a raw JSON body instead of form fields, without the addHeader headers or
     * the data wrapping.
     */
    public static <T> void postJson(@NonNull final Object tag, final @NonNull String url, final @Nullable HashMap params, final @NonNull AbsCallback<T> absCallback){
        // A null map sends the empty object {} rather than no body.
        String json = "{}";
        if (params != null){
            // JSONObject takes the map's entries as top-level keys, so a map {id=5} becomes
            // {"id":5}.
            JSONObject jsonObject = new JSONObject(params);
            json = jsonObject.toString();
        }
        if (!NetworkUtils.isConnected()) {
            Response<T> response = new Response<>();
            response.setException(new Exception(MyApp.Companion.instance().getString(R.string.net_error_tip)));
            absCallback.onError(response);
            absCallback.onFinish();
            return;
        }
        OkGo.<T>post(url)
                .tag(tag)
                .upJson(json)
                .execute(new AbsCallback<T>(){
                    @Override
                    public T convertResponse(okhttp3.Response response) throws Throwable {
                        return absCallback.convertResponse(response);
                    }

                    @Override
                    public void onSuccess(Response<T> response) {
                        absCallback.onSuccess(response);
                    }

                    @Override
                    public void onStart(Request<T, ? extends Request> request) {
                        super.onStart(request);
                        absCallback.onStart(request);
                    }

                    @Override
                    public void onCacheSuccess(Response<T> response) {
                        super.onCacheSuccess(response);
                        absCallback.onCacheSuccess(response);
                    }

                    @Override
                    public void onError(Response<T> response) {
                        // 回调都需要执行onError
                        super.onError(response);
                        absCallback.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        absCallback.onFinish();
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);
                        absCallback.uploadProgress(progress);
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        absCallback.downloadProgress(progress);
                    }
                });
    }
    /**
     * add headers
     * */
    private static HttpHeaders addHeader() {
        // Used by get and post only. device-type is always 1, and app-version carries the
        // installed app's version name.
        HttpHeaders mapHead = new HttpHeaders();
        mapHead.put("device-type", "1");
        mapHead.put("app-version", AppUtils.getAppVersionName()); //版本名称
        return mapHead;
    }
    /**
     * add params
     * */
    private static HttpParams addParams(Object obj) {
        // Packs the whole argument into one form field holding the text from Convert.toJson. A
        // null argument still sends data, with an empty value, rather than leaving the field out.
        HttpParams httpParams = new HttpParams();
        if (obj != null){
            String content = Convert.toJson(obj);
            httpParams.put("data", content, new boolean[0]);
        }else {
            httpParams.put("data", "", new boolean[0]);
        }
        return httpParams;
    }

    /**
     * cancel all
     * */
    public static void cancelAll() {
        // Aborts every request OkGo still has pending, whatever its tag.
        OkGo.getInstance().cancelAll();
    }

    /**
     * cancel
     * */
    public static void cancel(@NonNull Object tag) {
        // Aborts only the requests sent with this same tag object through get, post, post_2,
        // postJson or getFile.
        OkGo.getInstance().cancelTag(tag);
    }

}
