/*
 * Holds contract-deposit data: a remaining count, a contract margin amount, and a list of option
 * entries. Each option is a nested bean with five detail strings, a rule id and a boolean flag.
 * Every member is a plain field behind a getter and setter, with no derived values and no checks.
 */
package com.welvivia.guoshuoapp.model.bean;

import java.util.List;

public class ContractBean {

    private int remaindCount;
    private double contractMargin;
    /**
     * Stays null until setContractBailOptions is called, because no default list is created.
     */
    private List<ContractBailOptionsBean> contractBailOptions;

    public double getContractMargin() {
        return contractMargin;
    }

    public void setContractMargin(double contractMargin) {
        this.contractMargin = contractMargin;
    }

    public int getRemaindCount() {
        return remaindCount;
    }

    public void setRemaindCount(int remaindCount) {
        this.remaindCount = remaindCount;
    }

    public List<ContractBailOptionsBean> getContractBailOptions() {
        return contractBailOptions;
    }

    public void setContractBailOptions(List<ContractBailOptionsBean> contractBailOptions) {
        this.contractBailOptions = contractBailOptions;
    }

    /**
     * A static nested class, so instances can be created without an outer ContractBean.
     */
    public static class ContractBailOptionsBean {

        private String detail1;
        private String detail2;
        private String detail3;
        private String detail4;
        private String ruleId;
        private String detail5;
        /**
         * A plain boolean that is false until setFlag is called. Nothing in this class sets it
         * from the detail fields or from ruleId.
         */
        private boolean flag;

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public String getDetail1() {
            return detail1;
        }

        public void setDetail1(String detail1) {
            this.detail1 = detail1;
        }

        public String getDetail2() {
            return detail2;
        }

        public void setDetail2(String detail2) {
            this.detail2 = detail2;
        }

        public String getDetail3() {
            return detail3;
        }

        public void setDetail3(String detail3) {
            this.detail3 = detail3;
        }

        public String getDetail4() {
            return detail4;
        }

        public void setDetail4(String detail4) {
            this.detail4 = detail4;
        }

        public String getRuleId() {
            return ruleId;
        }

        public void setRuleId(String ruleId) {
            this.ruleId = ruleId;
        }

        public String getDetail5() {
            return detail5;
        }

        public void setDetail5(String detail5) {
            this.detail5 = detail5;
        }
    }
}
