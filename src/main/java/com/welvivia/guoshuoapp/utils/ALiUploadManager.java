package com.welvivia.guoshuoapp.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;

/**
 * Uploads pictures and videos to Aliyun OSS. This build has no OSS client, so every upload is
 * answered on the main thread with onError and a ClientException; callers keep their "upload
 * failed" path.
 */
public class ALiUploadManager {
    private static final ALiUploadManager INSTANCE = new ALiUploadManager();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static ALiUploadManager getInstance() {
        return INSTANCE;
    }

    /** Nothing to set up without an OSS client; kept for the call chain. */
    public ALiUploadManager init(Context context) {
        return this;
    }

    /** Uploads a picture under the given object name. */
    public void uploadFile(String path, String name, ALiCallBack callBack) {
        fail(path, callBack);
    }

    /** Uploads a video under the given object name. */
    public void uploadVido(String path, String name, ALiCallBack callBack) {
        fail(path, callBack);
    }

    private void fail(String path, final ALiCallBack callBack) {
        final PutObjectRequest request = new PutObjectRequest();
        final ClientException e = new ClientException(path == null || !new File(path).isFile()
                ? "上传文件不存在: " + path : "OSS上传不可用");
        main.post(() -> callBack.onError(request, e, null));
    }

    public interface ALiCallBack {
        /** url is the uploaded object's address; it carries the name given to the upload. */
        void onSuccess(PutObjectRequest request, PutObjectResult result, String url);

        void onError(PutObjectRequest request, ClientException clientException, ServiceException serviceException);

        void process(long currentSize, long totalSize);
    }
}
