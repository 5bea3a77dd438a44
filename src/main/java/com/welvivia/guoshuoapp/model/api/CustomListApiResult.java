/*
 * Each envelope field has a getter and setter. data stays a fastjson JSONArray, so callers read it
 * by index or convert it to a typed list.
 */
package com.welvivia.guoshuoapp.model.api;

import com.alibaba.fastjson.JSONArray;

import java.io.Serializable;

/**
 * The backend envelope {code, msg, data, exts, ok} whose data is a list.
 */
public class CustomListApiResult implements Serializable {
    private String code;
    private String msg;
    /**
     * Null until set, which differs from an empty array.
     */
    private JSONArray data;
    /**
     * Typed as ExtsBean, the same type used by CustomApiResult.
     */
    private ExtsBean exts;
    /**
     * False until set.
     */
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

    public JSONArray getData() {
        return data;
    }

    public void setData(JSONArray data) {
        this.data = data;
    }

    public ExtsBean getExts() {
        return exts;
    }

    public void setExts(ExtsBean exts) {
        this.exts = exts;
    }

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }
}
