/*
 * Holds one contract's accounting record, with a getter and setter per field and no other logic.
 * Counts that AccountShiBean keeps as int, such as remaindCount and cutCount, are float here. They
 * can hold fractional tons but round beyond about seven significant digits. Dates and the
 * remaining contract time are raw strings with no parsing. Status codes are bare ints with no
 * named values.
 */
package com.welvivia.guoshuoapp.model.bean;

public class AccountingBean {
    private float checkedAmount;//待归还资金
    private float remaindCount;//已到期未归还
    private float realCount;//已归还吨数
    private float cutCount;//已撤换吨数
    private int contractId;//合同id
    private float ruleAmount;//保证金
    private float ruleCount;//成交重量
    private float count;//接货吨数
    private float cutAmount;//撤换费
    private float settleAmount;//结算资金进账
    /**
     * Held as float; nothing here limits it to particular values, so compare it with care.
     */
    private float settleFlag;//归还标识
    /**
     * endTime and createDate are strings, so ordering them depends on the server's format, not on
     * this class.
     */
    private String endTime;//到期时间
    private String createDate;//成交时间
    /**
     * contractStatus, financeStatus and auctionStatus read as 0 until set; this class gives no
     * meaning to any value.
     */
    private int contractStatus;//合同状态
    private int financeStatus;//财务标记
    private int auctionStatus;
    private String settleAmountRemark;//结算资金备注
    /**
     * The only count in this class kept as int; the others are float.
     */
    private int usingCount;
    /**
     * Kept as text as received; arithmetic on it needs parsing first.
     */
    private String contractTime;//合同剩余时间

    public int getFinanceStatus() {
        return financeStatus;
    }

    public void setFinanceStatus(int financeStatus) {
        this.financeStatus = financeStatus;
    }

    public int getContractStatus() {
        return contractStatus;
    }

    public void setContractStatus(int contractStatus) {
        this.contractStatus = contractStatus;
    }

    public float getSettleFlag() {
        return settleFlag;
    }

    public void setSettleFlag(float settleFlag) {
        this.settleFlag = settleFlag;
    }

    public float getSettleAmount() {
        return settleAmount;
    }

    public void setSettleAmount(float settleAmount) {
        this.settleAmount = settleAmount;
    }

    public float getCount() {
        return count;
    }

    public void setCount(float count) {
        this.count = count;
    }

    public float getCutAmount() {
        return cutAmount;
    }

    public void setCutAmount(float cutAmount) {
        this.cutAmount = cutAmount;
    }

    public float getCheckedAmount() {
        return checkedAmount;
    }

    public void setCheckedAmount(float checkedAmount) {
        this.checkedAmount = checkedAmount;
    }

    public float getRemaindCount() {
        return remaindCount;
    }

    public void setRemaindCount(float remaindCount) {
        this.remaindCount = remaindCount;
    }

    public float getRealCount() {
        return realCount;
    }

    public void setRealCount(float realCount) {
        this.realCount = realCount;
    }

    public float getCutCount() {
        return cutCount;
    }

    public void setCutCount(float cutCount) {
        this.cutCount = cutCount;
    }

    public String getSettleAmountRemark() {
        return settleAmountRemark;
    }

    public void setSettleAmountRemark(String settleAmountRemark) {
        this.settleAmountRemark = settleAmountRemark;
    }

    public float getRuleCount() {
        return ruleCount;
    }

    public void setRuleCount(float ruleCount) {
        this.ruleCount = ruleCount;
    }

    public int getUsingCount() {
        return usingCount;
    }

    public void setUsingCount(int usingCount) {
        this.usingCount = usingCount;
    }

    public String getContractTime() {
        return contractTime;
    }

    public void setContractTime(String contractTime) {
        this.contractTime = contractTime;
    }

    public int getAuctionStatus() {
        return auctionStatus;
    }

    public void setAuctionStatus(int auctionStatus) {
        this.auctionStatus = auctionStatus;
    }

    public int getContractId() {
        return contractId;
    }

    public void setContractId(int contractId) {
        this.contractId = contractId;
    }

    public float getRuleAmount() {
        return ruleAmount;
    }

    public void setRuleAmount(float ruleAmount) {
        this.ruleAmount = ruleAmount;
    }

    /**
     * Returns the stored string unchanged, or null if it was never set.
     */
    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
