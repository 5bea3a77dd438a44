package com.welvivia.guoshuoapp.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;

/**
 * Uploads pictures and videos to Aliyun OSS, each as a new object whose key starts with the name
 * given; the callbacks come on the main thread.
 */
public class ALiUploadManager {
    private static final String ENDPOINT = "https://www.app-server.example/files";
    private static final String BUCKET = "guoshuo";
    private static final ALiUploadManager INSTANCE = new ALiUploadManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private OSSClient oss;

    public static ALiUploadManager getInstance() {
        return INSTANCE;
    }

    public ALiUploadManager init(Context context) {
        if (oss == null) {
            oss = new OSSClient(context.getApplicationContext(), ENDPOINT);
        }
        return this;
    }

    /** Uploads a picture under the given object name. */
    public void uploadFile(String path, String name, ALiCallBack callBack) {
        upload(path, name, callBack);
    }

    /** Uploads a video under the given object name. */
    public void uploadVido(String path, String name, ALiCallBack callBack) {
        upload(path, name, callBack);
    }

    private void upload(String path, String name, final ALiCallBack callBack) {
        String ext = path != null && path.lastIndexOf('.') > path.lastIndexOf('/') ? path.substring(path.lastIndexOf('.')) : "";
        final String key = name + "_" + System.currentTimeMillis() + ext;
        final PutObjectRequest request = new PutObjectRequest(BUCKET, key, path);
        new Thread(() -> {
            try {
                final PutObjectResult result = oss.putObject(request);
                final long size = new File(path).length();
                main.post(() -> {
                    callBack.process(size, size);
                    callBack.onSuccess(request, result, ENDPOINT + "/" + BUCKET + "/" + key);
                });
            } catch (ClientException e) {
                main.post(() -> callBack.onError(request, e, null));
            } catch (ServiceException e) {
                main.post(() -> callBack.onError(request, null, e));
            }
        }, "ALiUpload").start();
    }

    public interface ALiCallBack {
        /** url is the uploaded object's address; it carries the name given to the upload. */
        void onSuccess(PutObjectRequest request, PutObjectResult result, String url);

        void onError(PutObjectRequest request, ClientException clientException, ServiceException serviceException);

        void process(long currentSize, long totalSize);
    }
}
