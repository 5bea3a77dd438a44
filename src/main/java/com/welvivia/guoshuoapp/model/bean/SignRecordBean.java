/*
 * Wraps a list response. ok, msg and code describe the call, and data holds one DataBean per
 * record, with counts, deduction amounts, settlement text, status codes and timestamps. The
 * classes only store values and return them unchanged; none of the relations visible in the sample
 * block are computed or enforced here.
 */
package com.welvivia.guoshuoapp.model.bean;

import java.util.List;

public class SignRecordBean {
    /**
     * code : 200
     * msg : 成功
     * ok : true
     * data : [{"contractTime":null,"count":22,"remaindCount":21,"cutAmount":0.01,"ruleAmount":50,"cutCount":1,"checkedAmount":0.01,"settleAmount":"0.0","settleFlag":0,"contractStatus":1,"financeStatus":0,"id":392,"auctionStatus":2,"settleAmountRemark":"剩余可使用保证金 = 签到总金额（50.0元）- 已使用保证金汇总（0.0元）","state":1,"endTime":"2019-08-07 10:33:56","contractId":381,"usingCount":0,"createDate":"2019-08-06 02:48:09"}]
     */

    private String code;
    private String msg;
    /**
     * Defaults to false when never set; the sample shows true for a successful call.
     */
    private boolean ok;
    /**
     * Null if never set and possibly empty. The getter returns this same list, so edits made
     * through it change the bean.
     */
    private List<DataBean> data;

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * In the sample the numbers line up: remaindCount 21 is count 22 minus cutCount 1, and
     * checkedAmount 0.01 is cutCount 1 times cutAmount 0.01. This class stores each value
     * separately and keeps none of these relations, so a caller that changes one must update the
     * others itself.
     */
    public static class DataBean {
        /**
         * contractTime : null
         * count : 22
         * remaindCount : 21
         * cutAmount : 0.01
         * ruleAmount : 50.0
         * cutCount : 1
         * checkedAmount : 0.01
         * settleAmount : 0.0
         * settleFlag : 0
         * contractStatus : 1
         * financeStatus : 0
         * auctionStatus : 2
         * settleAmountRemark : 剩余可使用保证金 = 签到总金额（50.0元）- 已使用保证金汇总（0.0元）
         * state : 1
         * endTime : 2019-08-07 10:33:56
         * contractId : 381
         * usingCount : 0
         * createDate : 2019-08-06 02:48:09
         */

        private String contractTime;
        private int count;
        private int remaindCount;
        private double cutAmount;
        private double ruleAmount;
        private int cutCount;
        private double checkedAmount;
        /**
         * Held as text, as in the sample "0.0", while the other amounts are double. Any arithmetic
         * needs a parse first, and that parse must cope with null or non-numeric text.
         */
        private String settleAmount;
        private int settleFlag;
        private int contractStatus;//签署状态
        private int financeStatus;//财务审核状态
        /**
         * A bare int code. Its values are not interpreted anywhere in this class.
         */
        private int auctionStatus;
        /**
         * Display text only. The sample reads as remaining usable margin equals total sign-in
         * amount minus total used margin, with 50.0 minus 0.0 giving 50.0. The figures inside the
         * string are not computed from the numeric fields.
         */
        private String settleAmountRemark;
        private int state;
        /**
         * Date and time kept as text in a date-then-time form, so ordering or comparing records
         * needs parsing; string order only matches time order while every value uses the same
         * fixed format.
         */
        private String endTime;
        private int contractId;
        private int usingCount;
        private String createDate;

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

        public int getSettleFlag() {
            return settleFlag;
        }

        public void setSettleFlag(int settleFlag) {
            this.settleFlag = settleFlag;
        }

        public String getSettleAmount() {
            return settleAmount;
        }

        public void setSettleAmount(String settleAmount) {
            this.settleAmount = settleAmount;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public double getCutAmount() {
            return cutAmount;
        }

        public void setCutAmount(double cutAmount) {
            this.cutAmount = cutAmount;
        }

        public double getCheckedAmount() {
            return checkedAmount;
        }

        public void setCheckedAmount(double checkedAmount) {
            this.checkedAmount = checkedAmount;
        }

        public int getRemaindCount() {
            return remaindCount;
        }

        public void setRemaindCount(int remaindCount) {
            this.remaindCount = remaindCount;
        }

        public int getCutCount() {
            return cutCount;
        }

        public void setCutCount(int cutCount) {
            this.cutCount = cutCount;
        }

        public String getSettleAmountRemark() {
            return settleAmountRemark;
        }

        public void setSettleAmountRemark(String settleAmountRemark) {
            this.settleAmountRemark = settleAmountRemark;
        }

        public int getUsingCount() {
            return usingCount;
        }

        public void setUsingCount(int usingCount) {
            this.usingCount = usingCount;
        }

        /**
         * Null in the sample, so callers must handle a missing time before parsing or displaying
         * it.
         */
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

        public double getRuleAmount() {
            return ruleAmount;
        }

        public void setRuleAmount(double ruleAmount) {
            this.ruleAmount = ruleAmount;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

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
}
