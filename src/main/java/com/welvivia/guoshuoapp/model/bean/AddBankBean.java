package com.welvivia.guoshuoapp.model.bean;

/**
 * The answer to binding a bank card (BundLingActivity): whether it was bound, and the message.
 */
public class AddBankBean {
    private boolean ok;
    private String msg;

    public boolean isOk() {
        return ok;
    }

    public String getMsg() {
        return msg;
    }
}
