/*
 * Holds pre-check figures: a previous and a current margin balance, a call price and a new-car
 * price, plus an optional nested record describing a site user. Every method stores or returns one
 * field unchanged, and the float fields default to 0 until set.
 */
package com.welvivia.guoshuoapp.model.bean;

/**
 * 预检
 */
public class SurvyBean {
    /**
     * lastAvaMargin : 20000
     * avaMargin : 09999
     * callPrice : 350
     * newCarPrice : 700
     * sitemanageUser : null
     */

    private float lastAvaMargin;//上次保证金余额
    /**
     * A float like lastAvaMargin. The two balances are kept side by side, and nothing here
     * computes the difference between them.
     */
    private float avaMargin;
    private float callPrice;
    private float newCarPrice;

    public float getAvaMargin() {
        return avaMargin;
    }

    public void setAvaMargin(float avaMargin) {
        this.avaMargin = avaMargin;
    }

    public float getCallPrice() {
        return callPrice;
    }

    public void setCallPrice(float callPrice) {
        this.callPrice = callPrice;
    }

    public float getLastAvaMargin() {
        return lastAvaMargin;
    }

    public void setLastAvaMargin(float lastAvaMargin) {
        this.lastAvaMargin = lastAvaMargin;
    }

    public float getNewCarPrice() {
        return newCarPrice;
    }

    public void setNewCarPrice(float newCarPrice) {
        this.newCarPrice = newCarPrice;
    }

    /**
     * Returns null when no user was set, as in the sample payload, so check for null before
     * reading the user's fields.
     */
    public SitemanageUserBean getSitemanageUser() {
        return sitemanageUser;
    }

    public void setSitemanageUser(SitemanageUserBean sitemanageUser) {
        this.sitemanageUser = sitemanageUser;
    }

    /**
     * Declared after its accessors; Java allows this, and the position changes nothing.
     */
    private SitemanageUserBean sitemanageUser;

    /**
     * A static nested class, so it can be built on its own. Its id starts at 0 and its strings
     * start at null.
     */
    public static class SitemanageUserBean {

        private int id;
        private String userName;
        private String userPhone;
        private String state;
        private String vehiclePlate;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getVehiclePlate() {
            return vehiclePlate;
        }

        public void setVehiclePlate(String vehiclePlate) {
            this.vehiclePlate = vehiclePlate;
        }
    }
}
