// Stand-in for RxEasyHttp 2.x (com.zhouyou.http.request.PostRequest): POST with params as a form body, or as a
// multipart body when there are files.
package com.zhouyou.http.request;

import java.util.Map;

import java.io.File;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest<PostRequest> {
    public PostRequest(String url) { super(url); }

    @Override protected okhttp3.Request.Builder build(HttpUrl resolved, Map<String, String> allParams) {
        if (!params.fileParamsMap.isEmpty()) {
            MultipartBody.Builder m = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : allParams.entrySet()) m.addFormDataPart(e.getKey(), e.getValue());
            // In this stub every file part is sent as image/jpeg, whatever the file is. RxEasyHttp
            // instead guesses each file's type from its name.
            for (Map.Entry<String, File> e : params.fileParamsMap.entrySet())
                m.addFormDataPart(e.getKey(), e.getValue().getName(), RequestBody.create(MediaType.parse("image/jpeg"), e.getValue()));
            return new okhttp3.Request.Builder().url(resolved).post(m.build());
        }
        FormBody.Builder f = new FormBody.Builder();
        for (Map.Entry<String, String> e : allParams.entrySet()) f.add(e.getKey(), e.getValue());
        return new okhttp3.Request.Builder().url(resolved).post(f.build());
    }
}
