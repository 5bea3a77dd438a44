package com.welvivia.guoshuoapp.ui.service;

/**
 * Failure report of the socket clients (sent in a Message's obj): code and text.
 */
public class WSMessage {

    private int code;
    private String msg;

    public WSMessage(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
