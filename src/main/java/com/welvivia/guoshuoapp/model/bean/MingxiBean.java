package com.welvivia.guoshuoapp.model.bean;

/**
 * One income or expense row of /m-user/ieDetails (MingxiActivity): its type and amount as texts,
 * the balance after it and its date.
 */
public class MingxiBean {
    private String mingxiTypeText;
    private float balance;
    private String createDate;
    private String opeAmountText;

    public String getMingxiTypeText() {
        return mingxiTypeText;
    }

    public void setMingxiTypeText(String mingxiTypeText) {
        this.mingxiTypeText = mingxiTypeText;
    }

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getOpeAmountText() {
        return opeAmountText;
    }

    public void setOpeAmountText(String opeAmountText) {
        this.opeAmountText = opeAmountText;
    }
}
