// Stand-in for OkGo 3.x (com.lzy.okgo.model.Response): converted body or failure handed to callbacks.
package com.lzy.okgo.model;

public class Response<T> {
    private T body;
    private Throwable exception;
    private boolean fromCache;

    public static <T> Response<T> success(boolean fromCache, T body) {
        Response<T> r = new Response<>();
        r.body = body;
        r.fromCache = fromCache;
        return r;
    }

    public static <T> Response<T> error(Throwable exception) {
        Response<T> r = new Response<>();
        r.exception = exception;
        return r;
    }

    public T body() { return body; }

    public Throwable getException() { return exception; }

    public void setException(Throwable exception) { this.exception = exception; }

    public boolean isFromCache() { return fromCache; }
}
