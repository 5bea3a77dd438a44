package com.welvivia.guoshuoapp.model.bean;

/**
 * The answer to renewing a contract without paying (InvestSelectActivity): its message.
 */
public class InvesetSelectBean {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
