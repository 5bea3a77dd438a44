/*
 * Serializable holder of one card's fields, so the whole card can be passed in an Intent or Bundle
 * extra.
 */
package com.welvivia.guoshuoapp.model.bean;

import java.io.Serializable;

/**
 * A bound bank card. accountNo is the full number, accountNo1 the masked one shown in lists.
 */
public class CardBean implements Serializable {

    /**
     * id stays 0 until set.
     */
    private int id;
    private String bankName;
    private String bankBranchName;
    private String cardName;
    /**
     * accountNo and accountNo1 are independent fields; nothing here derives the masked number from
     * the full one, so setting one leaves the other unchanged.
     */
    private String accountNo;
    /**
     * Only this masked number is meant for lists; it is stored as given.
     */
    private String accountNo1;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankBranchName() {
        return bankBranchName;
    }

    public void setBankBranchName(String bankBranchName) {
        this.bankBranchName = bankBranchName;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getAccountNo1() {
        return accountNo1;
    }

    public void setAccountNo1(String accountNo1) {
        this.accountNo1 = accountNo1;
    }
}
