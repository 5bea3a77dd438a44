package com.welvivia.guoshuoapp.model.bean;

/**
 * Answer of the session margin check: how many cars the user may still bid on (num) and the margin
 * each one takes (avgMargin).
 */
public class CheckMarginBean {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() { return code; }

    public String getMsg() { return msg; }

    public DataBean getData() { return data; }

    public static class DataBean {
        private int num;
        private int avgMargin;

        public int getNum() { return num; }

        public int getAvgMargin() { return avgMargin; }
    }
}
