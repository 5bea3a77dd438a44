package com.welvivia.guoshuoapp.model.bean;

/**
 * Answer of a remind toggle (/m-auctionGroup/remindGroupVehicle and the group remind): data.set
 * is the reminder's new state. The whole response body (code, msg, data) parses into it too.
 */
public class AuctionYNBean {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private boolean set;

        public boolean isSet() {
            return set;
        }

        /** Same as isSet(); gives Kotlin callers the property name "set". */
        public boolean getSet() {
            return set;
        }

        public void setSet(boolean set) {
            this.set = set;
        }
    }
}
