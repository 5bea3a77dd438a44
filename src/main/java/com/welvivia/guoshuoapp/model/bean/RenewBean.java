/*
 * Models a renewal response as a status envelope made of ok, msg and code, plus one nested
 * DataBean of contract, margin and deduction figures. Fields are filled only by the setters or by
 * whatever maps the response onto these field names, which match the keys in the sample block.
 * Nothing here computes, totals or validates the amounts.
 */
package com.welvivia.guoshuoapp.model.bean;

public class RenewBean {

    /**
     * msg : 成功
     * code : 200
     * data : {"contractId":"362","ruleId":35,"settleAmount":"0.0","returnAmount":"0.0","waitPayAmount":"0","avaMargin":26000,"contractMargin":"26000.0","ruleAmount":"50.0","cutAmount":0.01,"remaindCount":20,"contractBailOptions":0,"ruleCount":null,"cutCount":0,"cutCountAmount":0}
     */

    private boolean ok;
    /**
     * Held as text, so a status like the sample's 200 is compared as a string and not as a number.
     */
    private String msg;
    private String code;
    /**
     * Null until set; callers must check it before reading any amount.
     */
    private DataBean data;

    /**
     * A primitive, so it defaults to false. The sample payload has no ok key, so a response shaped
     * like it leaves this false unless it is set.
     */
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A static nested class, so it can be created without a RenewBean instance. The sample sends
     * some values quoted, such as contractId "362" and contractMargin "26000.0", while the fields
     * here are int and float, so whatever fills them has to turn that text into numbers.
     */
    public static class DataBean {
        /**
         * contractId : 362
         * ruleId : 35
         * settleAmount : 0.0
         * returnAmount : 0.0
         * waitPayAmount : 0
         * avaMargin : 26000
         * contractMargin : 26000.0
         * ruleAmount : 50.0
         * cutAmount : 0.01
         * remaindCount : 20
         * contractBailOptions : 0
         * ruleCount : null
         * cutCount : 0
         * cutCountAmount : 0
         */

        private int contractId;
        private int ruleId;
        private float settleAmount;
        private float returnAmount;
        private float waitPayAmount;
        private float avaMargin;
        private float contractMargin;
        private float ruleAmount;
        /**
         * A float holds 0.01 only approximately, so summing many cutAmount values drifts away from
         * the exact decimal total.
         */
        private float cutAmount;
        /**
         * An int, unlike the surrounding float counts, so it cannot carry a fractional value.
         */
        private int remaindCount;
        private float contractBailOptions;
        /**
         * A primitive float cannot hold the sample's null, so it stays 0.0 unless set, and "no
         * count" and a count of zero look the same.
         */
        private float ruleCount;
        private float cutCount;
        private float cutCountAmount;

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

        public float getRuleCount() {
            return ruleCount;
        }

        public void setRuleCount(float ruleCount) {
            this.ruleCount = ruleCount;
        }

        public Object getCutCount() {
            return cutCount;
        }

        public void setCutCount(float cutCount) {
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
}
