// Stand-in for RxEasyHttp 2.x (com.zhouyou.http.request.PostRequest): POST with params as a form body.
package com.zhouyou.http.request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;

public class PostRequest extends BaseRequest<PostRequest> {
    public PostRequest(String url) { super(url); }

    @Override protected okhttp3.Request.Builder build(HttpUrl resolved, Map<String, String> allParams) {
        FormBody.Builder f = new FormBody.Builder();
        for (Map.Entry<String, String> e : allParams.entrySet()) f.add(e.getKey(), e.getValue());
        return new okhttp3.Request.Builder().url(resolved).post(f.build());
    }
}
