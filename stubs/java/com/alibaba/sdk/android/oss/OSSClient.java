// Stand-in for Aliyun OSS Android SDK (OSSClient): object storage kept by the app's server stand-in. putObject
// sends the file as the object <endpoint>/<bucket>/<key> (a multipart POST with the part "file"), where it is then
// served; it blocks, so callers run it off the main thread.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OSSClient {
    private final String endpoint;
    private final OkHttpClient http = new OkHttpClient();

    public OSSClient(Context context, String endpoint) {
        this.endpoint = endpoint;
    }

    public PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException {
        File file = new File(String.valueOf(request.getUploadFilePath()));
        if (!file.isFile()) throw new ClientException("upload file not found: " + file);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        String url = endpoint + "/" + request.getBucketName() + "/" + request.getObjectKey();
        try (Response response = http.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            if (!response.isSuccessful()) throw new ServiceException("OSS answered " + response.code());
            return new PutObjectResult();
        } catch (IOException e) {
            throw new ClientException(String.valueOf(e));
        }
    }
}
