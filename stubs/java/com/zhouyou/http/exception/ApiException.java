// Stand-in for RxEasyHttp 2.x (com.zhouyou.http.exception.ApiException): a failed request with a readable message.
package com.zhouyou.http.exception;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

public class ApiException extends Exception {
    /** Code for failures without an HTTP status (no connection, timeout, bad URL). */
    private static final int NO_STATUS = -1;
    private final int code;
    private final String message;

    public ApiException(Throwable cause, int code, String message) {
        super(message, cause);
        this.code = code;
        this.message = message;
    }

    /** HTTP status for an unsuccessful response, otherwise -1. */
    public int getCode() { return code; }

    @Override public String getMessage() { return message; }

    public static ApiException handle(Throwable t) {
        if (t instanceof ApiException) return (ApiException) t;
        if (t instanceof InterruptedIOException) return new ApiException(t, NO_STATUS, "网络连接超时");
        if (t instanceof UnknownHostException || t instanceof ConnectException)
            return new ApiException(t, NO_STATUS, "网络连接失败，请检查网络");
        if (t instanceof IOException) return new ApiException(t, NO_STATUS, "网络错误：" + t.getMessage());
        return new ApiException(t, NO_STATUS, String.valueOf(t.getMessage()));
    }
}
