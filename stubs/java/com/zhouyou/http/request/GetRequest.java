// Stand-in for RxEasyHttp 2.x (com.zhouyou.http.request.GetRequest): GET with params in the query string.
package com.zhouyou.http.request;

import java.util.Map;

import okhttp3.HttpUrl;

public class GetRequest extends BaseRequest<GetRequest> {
    public GetRequest(String url) { super(url); }

    @Override protected okhttp3.Request.Builder build(HttpUrl resolved, Map<String, String> allParams) {
        HttpUrl.Builder u = resolved.newBuilder();
        for (Map.Entry<String, String> e : allParams.entrySet()) u.addQueryParameter(e.getKey(), e.getValue());
        return new okhttp3.Request.Builder().url(u.build()).get();
    }
}
