/*
 * Holds one contract's account figures, with a getter and setter per field and no other logic.
 * Setters store values as given with no range checks, and unset fields read as 0. Money fields are
 * float, which keeps about seven significant digits. Above 16777216 not every whole number fits,
 * so 16777217f is stored as 16777216.
 */
package com.welvivia.guoshuoapp.model.bean;

public class AccountShiBean {

    /**
     * Reads as 0 until set; nothing here tells that apart from a real id of 0.
     */
    private int contractId;
    private int ruleId;

    private float settleAmount;//历史结算资金进账
    private float loseAmount;//历史亏损
    private float returnAmount;//已归还
    private float waitPayAmount;//待归还
    private float avaMargin;//交易保证金
    private float contractMargin;//合同保证金

    private float ruleAmount;// 保证金
    /**
     * Whole-number count here, while AccountingBean keeps a same-named remaindCount as float.
     */
    private int remaindCount;//剩余得接单数
    /**
     * Stored as float like the money fields and rounds the same way.
     */
    private float contractBailOptions;

    /**
     * Ton counts are int here, while the same-named counts in AccountingBean are float, so this
     * class cannot hold fractional tons.
     */
    private int ruleCount;// 接货吨数
    private int cutCount;//撤换吨数
    /**
     * Nothing here links cutCountAmount and cutAmount; the caller must work out any amount still
     * owed between them.
     */
    private float cutCountAmount;//撤换费需要支付
    private float cutAmount;//撤换费已支付

    public int getContractId() {
        return contractId;
    }

    public void setContractId(int contractId) {
        this.contractId = contractId;
    }

    public int getRuleId() {
        return ruleId;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public float getSettleAmount() {
        return settleAmount;
    }

    public void setSettleAmount(float settleAmount) {
        this.settleAmount = settleAmount;
    }

    public float getLoseAmount() {
        return loseAmount;
    }

    public void setLoseAmount(float loseAmount) {
        this.loseAmount = loseAmount;
    }

    public float getReturnAmount() {
        return returnAmount;
    }

    public void setReturnAmount(float returnAmount) {
        this.returnAmount = returnAmount;
    }

    public float getWaitPayAmount() {
        return waitPayAmount;
    }

    public void setWaitPayAmount(float waitPayAmount) {
        this.waitPayAmount = waitPayAmount;
    }

    public float getAvaMargin() {
        return avaMargin;
    }

    public void setAvaMargin(float avaMargin) {
        this.avaMargin = avaMargin;
    }

    public float getContractMargin() {
        return contractMargin;
    }

    public void setContractMargin(float contractMargin) {
        this.contractMargin = contractMargin;
    }

    public float getRuleAmount() {
        return ruleAmount;
    }

    public void setRuleAmount(float ruleAmount) {
        this.ruleAmount = ruleAmount;
    }

    public int getRemaindCount() {
        return remaindCount;
    }

    public void setRemaindCount(int remaindCount) {
        this.remaindCount = remaindCount;
    }

    public float getContractBailOptions() {
        return contractBailOptions;
    }

    public void setContractBailOptions(float contractBailOptions) {
        this.contractBailOptions = contractBailOptions;
    }

    public int getRuleCount() {
        return ruleCount;
    }

    public void setRuleCount(int ruleCount) {
        this.ruleCount = ruleCount;
    }

    public int getCutCount() {
        return cutCount;
    }

    public void setCutCount(int cutCount) {
        this.cutCount = cutCount;
    }

    public float getCutCountAmount() {
        return cutCountAmount;
    }

    public void setCutCountAmount(float cutCountAmount) {
        this.cutCountAmount = cutCountAmount;
    }

    public float getCutAmount() {
        return cutAmount;
    }

    public void setCutAmount(float cutAmount) {
        this.cutAmount = cutAmount;
    }
}
