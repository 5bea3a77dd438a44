// Stand-in for OkGo 3.x (com.lzy.okgo.request.PostRequest): POST with a form body, or a JSON body set by upJson.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private String json;

    public PostRequest(String url) { super(url); }

    /** Sends json as an application/json body; params then go in the query string. */
    public PostRequest<T> upJson(String json) { this.json = json; return this; }

    @Override protected okhttp3.Request.Builder build(HttpUrl parsed) {
        RequestBody body;
        if (json != null) {
            HttpUrl.Builder b = parsed.newBuilder();
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet())
                for (String v : e.getValue()) b.addQueryParameter(e.getKey(), v);
            parsed = b.build();
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        } else {
            FormBody.Builder f = new FormBody.Builder();
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet())
                for (String v : e.getValue()) f.add(e.getKey(), v);
            body = f.build();
        }
        return new okhttp3.Request.Builder().url(parsed).post(body);
    }

    @Override protected String cacheKey() {
        return "POST " + url + " " + params.urlParamsMap + " " + json;
    }
}
