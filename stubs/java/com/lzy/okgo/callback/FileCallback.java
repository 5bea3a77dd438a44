// Stand-in for OkGo 3.x (com.lzy.okgo.callback.FileCallback): saves the response body to a file, reporting download progress.
package com.lzy.okgo.callback;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String destFileDir;
    private final String destFileName;

    /** A null dir means the public Download folder; a null name means the last segment of the URL. */
    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        String dir = destFileDir != null ? destFileDir
                : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
        String name = destFileName;
        if (TextUtils.isEmpty(name)) {
            java.util.List<String> segs = response.request().url().pathSegments();
            name = segs.isEmpty() || segs.get(segs.size() - 1).isEmpty() ? "download" : segs.get(segs.size() - 1);
        }
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) throw new java.io.IOException("cannot create " + folder);
        File file = new File(folder, name);
        ResponseBody body = response.body();
        if (body == null) throw new java.io.IOException("empty body");
        final Progress progress = new Progress();
        progress.totalSize = body.contentLength();
        long last = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                progress.currentSize += n;
                long now = SystemClock.uptimeMillis();
                if (now - last >= 100) { last = now; post(progress); }
            }
        }
        post(progress);
        return file;
    }

    private void post(Progress p) {
        final Progress copy = new Progress();
        copy.currentSize = p.currentSize;
        copy.totalSize = p.totalSize;
        copy.fraction = p.totalSize > 0 ? (float) p.currentSize / p.totalSize : 0f;
        MAIN.post(() -> downloadProgress(copy));
    }
}
