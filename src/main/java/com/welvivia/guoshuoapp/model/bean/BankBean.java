package com.welvivia.guoshuoapp.model.bean;

/**
 * One bank of /m-bank/list (BankPopup).
 */
public class BankBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
