package com.welvivia.guoshuoapp.model.api;

import java.io.Serializable;

/**
 * The backend envelope {code, msg, data, ok} of action endpoints; msg is meant for the user.
 */
public class CustomActionApiResult implements Serializable {
    private String code;
    private String msg;
    /** An object, or a plain value (the follow toggle answers 1 or 0). */
    private Object data;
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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }
}
