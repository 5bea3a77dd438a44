// Stand-in for OkGo 3.x (com.lzy.okgo.convert.Converter): turns the raw OkHttp response into T.
package com.lzy.okgo.convert;

public interface Converter<T> {
    /** Worker thread; anything thrown ends the request in onError. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
