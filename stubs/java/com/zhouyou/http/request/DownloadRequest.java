// Stand-in for RxEasyHttp 2.x (com.zhouyou.http.request.DownloadRequest): downloads a URL to savePath/saveName
// with progress callbacks on the main thread. No common params are added.
package com.zhouyou.http.request;

import android.os.SystemClock;
import android.text.TextUtils;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.DownloadProgressCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;

public class DownloadRequest extends BaseRequest<DownloadRequest> {
    private String savePath, saveName;

    public DownloadRequest(String url) { super(url); }

    /** Folder to save in; defaults to the app's cache dir. */
    public DownloadRequest savePath(String path) { savePath = path; return this; }

    /** File name; defaults to the last segment of the URL. */
    public DownloadRequest saveName(String name) { saveName = name; return this; }

    @Override protected okhttp3.Request.Builder build(HttpUrl resolved, Map<String, String> allParams) {
        return new okhttp3.Request.Builder().url(resolved).get();
    }

    /** Emits long[]{read, total} while saving, then the saved path. */
    public <T> Disposable execute(final DownloadProgressCallBack<T> callBack) {
        Observable<Object> source = Observable.create(emitter -> {
            try {
                okhttp3.Request request = buildRequest(false);
                okhttp3.Response r = call(request, emitter);
                if (r == null) return;
                File file;
                try {
                    String dir = savePath != null ? savePath : EasyHttp.getInstance().getContext().getCacheDir().getPath();
                    String name = saveName;
                    if (TextUtils.isEmpty(name)) {
                        List<String> segs = request.url().pathSegments();
                        name = segs.isEmpty() || segs.get(segs.size() - 1).isEmpty() ? "download" : segs.get(segs.size() - 1);
                    }
                    File folder = new File(dir);
                    if (!folder.exists() && !folder.mkdirs()) throw new IOException("cannot create " + folder);
                    file = new File(folder, name);
                    if (r.body() == null) throw new ApiException(null, r.code(), "下载内容为空");
                    long total = r.body().contentLength(), read = 0, last = 0;
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            if (emitter.isDisposed()) return;
                            out.write(buf, 0, n);
                            read += n;
                            long now = SystemClock.uptimeMillis();
                            if (now - last >= 100) { last = now; emitter.onNext(new long[]{read, total}); }
                        }
                    }
                    emitter.onNext(new long[]{read, total});
                } finally {
                    r.close();
                }
                emitter.onNext(file.getPath());
                emitter.onComplete();
            } catch (Throwable t) {
                emitter.tryOnError(t);
            }
        });
        return source.subscribeOn(Schedulers.io()).observeOn(MAIN).subscribeWith(new DisposableObserver<Object>() {
            private long[] lastProgress;

            @Override protected void onStart() { callBack.onStart(); }

            @Override public void onNext(Object o) {
                if (o instanceof long[]) {
                    lastProgress = (long[]) o;
                    if (lastProgress[1] != 0) callBack.update(lastProgress[0], lastProgress[1], false);
                } else {
                    if (lastProgress != null && lastProgress[1] != 0) callBack.update(lastProgress[0], lastProgress[1], true);
                    callBack.onComplete((String) o);
                }
            }

            @Override public void onError(Throwable e) { callBack.onError(ApiException.handle(e)); }

            @Override public void onComplete() { callBack.onCompleted(); }
        });
    }
}
