/*
 * Holds the current user's account data: membership contract, margin amounts and counts,
 * verification states, fines and contact fields. Most members are plain getters and setters. Two
 * read methods turn stored status codes into display values: getEnterpriseVerified gives a fixed
 * Chinese label and getRealNameVerifiedIcon gives an Android mipmap resource id, while getVerified
 * returns the raw real-name code. Both mapping methods switch on a String field, and a switch on a
 * null String throws NullPointerException, so each field must be set before its mapping method is
 * called.
 */
package com.welvivia.guoshuoapp.model.bean;

import com.welvivia.guoshuoapp.R;

public class CurrUserData {
    private boolean contractVip;//会员是否到期 true-是  false-否
    private int contractId;//会员合同id

    public String getLevelIconUrl() {
        return levelIconUrl;
    }

    public void setLevelIconUrl(String levelIconUrl) {
        this.levelIconUrl = levelIconUrl;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    private String levelIconUrl;//客户等级图标
    private String levelId;

    public String getFineNum() {
        return fineNum;
    }

    public void setFineNum(String fineNum) {
        this.fineNum = fineNum;
    }

    /**
     * fineNum is stored as a String, not a number, so a caller must parse it before doing any
     * arithmetic.
     */
    private String fineNum;//罚款数目
    private int step;

    public String getPersonUserName() {
        return personUserName;
    }

    public void setPersonUserName(String personUserName) {
        this.personUserName = personUserName;
    }

    private String personUserName;

    public String getPersonUserPhone() {
        return personUserPhone;
    }

    public void setPersonUserPhone(String personUserPhone) {
        this.personUserPhone = personUserPhone;
    }

    private String personUserPhone;


    public boolean isContractVip() {
        return contractVip;
    }

    public void setContractVip(boolean contractVip) {
        this.contractVip = contractVip;
    }

    public int getContractId() {
        return contractId;
    }

    public void setContractId(int contractId) {
        this.contractId = contractId;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }


    public float getContractMargin() {
        return contractMargin;
    }

    public void setContractMargin(float contractMargin) {
        this.contractMargin = contractMargin;
    }

    public float getAvaMargin() {
        return avaMargin;
    }

    public void setAvaMargin(float avaMargin) {
        this.avaMargin = avaMargin;
    }

    public int getBePickUp() {
        return bePickUp;
    }

    public void setBePickUp(int bePickUp) {
        this.bePickUp = bePickUp;
    }

    public int getBeTransfer() {
        return beTransfer;
    }

    public void setBeTransfer(int beTransfer) {
        this.beTransfer = beTransfer;
    }

    public int getMyMarginNum() {
        return myMarginNum;
    }

    public void setMyMarginNum(int myMarginNum) {
        this.myMarginNum = myMarginNum;
    }

    /**
     * The margin amounts are independent floats. No method here checks that available and frozen
     * margin add up to the contract margin, or that any of them stays non-negative.
     */
    private float contractMargin;//保证金合同金额
    private float avaMargin;//可用保证金
    private float freezeMargin;//冻结的保证金


    /**
     * Returns a display label, not the stored code, and no method here returns the raw
     * enterpriseVerified value. notVerified and every unlisted code share the default branch, so a
     * code such as "pending" yields the same label as notVerified. The empty starting text is
     * never returned, because every branch assigns a label.
     */
    public String getEnterpriseVerified() {
        String text="";
        // A null enterpriseVerified throws NullPointerException here instead of reaching the
        // default branch.
        switch (enterpriseVerified){
            case "notVerified"://未认证
            default:
                text="未认证";
                break;
            case "reviewing"://审核中
                text="审核中";
                break;
            case "verifiedSucc"://通过
                text="认证成功";
                break;
            case "verifiedFail"://未通过
                text="认证失败";
                break;
        }
        return text;
    }

    public void setEnterpriseVerified(String enterpriseVerified) {
        this.enterpriseVerified = enterpriseVerified;
    }

    private String enterpriseVerified;
    private String realNameVerified;//实名认证
    private int transferred;//车辆流转数

    public float getFreezeMargin() {
        return freezeMargin;
    }

    public void setFreezeMargin(float freezeMargin) {
        this.freezeMargin = freezeMargin;
    }

    private int beTransfer;
    private int bePickUp;
    private int myMarginNum;//保证金条数


    /**
     * The drawable resource id for the realNameVerified status; use getVerified() for the raw
     * code. A null field also throws here. Unknown codes and verifiedFail both give
     * iv_nocerfiti, so the icon alone cannot tell a failure from no attempt.
     */
    public int getRealNameVerifiedIcon() {
        // The starting 0 is never returned: every listed code and the default branch each assign a
        // mipmap id before returning.
        int isCerfiti = 0;
        switch (realNameVerified){
            case "notVerified":
            default:
                isCerfiti = R.mipmap.iv_nocerfiti;
                break;
            case "reviewing":
                isCerfiti = R.mipmap.iv_compancerfiti;
                break;
            case "verifiedSucc":
                isCerfiti = R.mipmap.iv_personcerfiti;
                break;
            case "verifiedFail":
                isCerfiti = R.mipmap.iv_nocerfiti;
                break;
        }

        return isCerfiti;
    }

    /**
     * Returns the raw code, for example "reviewing", while getRealNameVerifiedIcon returns the
     * resource id chosen from that code.
     */
    public String getVerified(){
        return realNameVerified;
    }

    public void setRealNameVerified(String realNameVerified) {
        this.realNameVerified = realNameVerified;
    }

    public int getTransferred() {
        return transferred;
    }

    public void setTransferred(int transferred) {
        this.transferred = transferred;
    }
}
