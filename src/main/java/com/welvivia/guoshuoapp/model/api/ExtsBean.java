/*
 * Serializable data holder for account and auction figures, filled from JSON and read through
 * getters and setters. Money amounts stay as strings, while counts are ints.
 */
package com.welvivia.guoshuoapp.model.api;

import java.io.Serializable;

public class ExtsBean implements Serializable {
    /**
     * Raw state string from the server; it is not checked here.
     */
    private String auctionState;
    private int contractNum;
    /**
     * Amount strings such as this one are kept unparsed, so any arithmetic or formatting happens
     * in the caller.
     */
    private String afterAvaMargin;//立即报价可用余额
    /**
     * Field isRemind is exposed as isRemind() and setRemind(), the boolean getter naming form; it
     * defaults to false.
     */
    private boolean isRemind;
    private String avaMargin;//可用余额
    private int auctionNum;
    private String marginCount;//保证金总额


    /**
     * Holds the certification state as plain text; this class does not restrict it to any set of
     * values.
     */
    private String qualification;// 认证状态

    public String getMarginCount() {
        return marginCount;
    }

    public void setMarginCount(String marginCount) {
        this.marginCount = marginCount;
    }

    public String getAfterAvaMargin() {
        return afterAvaMargin;
    }

    public void setAfterAvaMargin(String afterAvaMargin) {
        this.afterAvaMargin = afterAvaMargin;
    }

    public int getContractNum() {
        return contractNum;
    }

    public void setContractNum(int contractNum) {
        this.contractNum = contractNum;
    }

    public String getAvaMargin() {
        return avaMargin;
    }

    public void setAvaMargin(String avaMargin) {
        this.avaMargin = avaMargin;
    }

    public int getAuctionNum() {
        return auctionNum;
    }

    public void setAuctionNum(int auctionNum) {
        this.auctionNum = auctionNum;
    }

    public String getAuctionState() {
        return auctionState;
    }

    public void setAuctionState(String auctionState) {
        this.auctionState = auctionState;
    }

    public boolean isRemind() {
        return isRemind;
    }

    public void setRemind(boolean remind) {
        isRemind = remind;
    }

    public String getQualification() {
        return qualification;
    }

    public void setQualification(String qualification) {
        this.qualification = qualification;
    }
}
