package com.welvivia.guoshuoapp.http.related;

/**
 * The server's reply as OkGo's JsonConvert reads it: code ("COMM" on success), msg, data and ok.
 */
public class Results<T> {
    private String code;
    private String msg;
    private T data;
    private boolean ok;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public boolean isOk() {
        return ok;
    }
}
