// Stand-in for OkGo 3.x (com.lzy.okgo.request.GetRequest): GET with the params as query fields.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) { super(url); }

    private HttpUrl withQuery(HttpUrl parsed) {
        HttpUrl.Builder b = parsed.newBuilder();
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet())
            for (String v : e.getValue()) b.addQueryParameter(e.getKey(), v);
        return b.build();
    }

    @Override protected okhttp3.Request.Builder build(HttpUrl parsed) {
        return new okhttp3.Request.Builder().url(withQuery(parsed)).get();
    }

    @Override protected String cacheKey() {
        HttpUrl parsed = HttpUrl.parse(url);
        return "GET " + (parsed == null ? url : withQuery(parsed).toString());
    }
}
