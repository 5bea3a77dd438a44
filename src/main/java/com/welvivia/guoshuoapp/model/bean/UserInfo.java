/*
 * Holds one user's account record in private fields, each with a getter and setter, and most of
 * these accessors pass values through unchanged. Three reads add logic: getRealNameVerifiedBool
 * and getRealNameVerifiedState both interpret the realNameVerified status code, and getUsername
 * substitutes the phone field when no username is set. No method validates its input, so every
 * String field stays null until its setter runs, and both flags start false.
 */
package com.welvivia.guoshuoapp.model.bean;

import com.blankj.utilcode.util.StringUtils;

public class UserInfo {
    private String hidePhone;
    private boolean bindQQ;
    private boolean bindVX;
    private String enterpriseVerified;
    private int id;
    private String idnumber;
    private String lastLoginTime;
    private String level;
    private String loginToken;
    private String phone;
    private String qqnumber;
    /**
     * Status code read by both real-name helpers below. The values they recognise are notVerified,
     * reviewing, verifiedSucc and verifiedFail, and any other value falls through to their
     * defaults.
     */
    private String realNameVerified;
    private String realname;
    private String registTime;
    private String userUrl;
    /**
     * Read through getUsername, which does not always return this field: a null or empty value
     * here makes that getter return phone instead.
     */
    private String username;
    private String vxnumber;

    public String getHidePhone() {
        return hidePhone;
    }

    public void setHidePhone(String hidePhone) {
        this.hidePhone = hidePhone;
    }

    public boolean isBindQQ() {
        return bindQQ;
    }

    public void setBindQQ(boolean bindQQ) {
        this.bindQQ = bindQQ;
    }

    public boolean isBindVX() {
        return bindVX;
    }

    public void setBindVX(boolean bindVX) {
        this.bindVX = bindVX;
    }

    public String getEnterpriseVerified() {
        return enterpriseVerified;
    }

    public void setEnterpriseVerified(String enterpriseVerified) {
        this.enterpriseVerified = enterpriseVerified;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIdnumber() {
        return idnumber;
    }

    public void setIdnumber(String idnumber) {
        this.idnumber = idnumber;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getQqnumber() {
        return qqnumber;
    }

    public void setQqnumber(String qqnumber) {
        this.qqnumber = qqnumber;
    }

    public String getRealNameVerified() {
        return realNameVerified;
    }

    //获取实名认证状态
    public boolean getRealNameVerifiedBool() {
        // Calling equals on the literal keeps this null-tolerant, so a null status returns false
        // instead of throwing. Only the exact code verifiedSucc yields true.
        return "verifiedSucc".equals(realNameVerified);
    }

    //获取实名认证状态字段
    public String getRealNameVerifiedState() {
        // The empty check must come first because a switch on a null String throws
        // NullPointerException. Both null and "" take this early return.
        if (StringUtils.isEmpty(realNameVerified)) return "未认证";
        switch (realNameVerified) {
            case "notVerified":
                return "未认证";
            case "reviewing":
                return "已认证";
            case "verifiedSucc":
                return "已认证";
            case "verifiedFail":
                return "认证失败";
            // Any code outside the four cases, such as an unexpected new status, gets the same
            // not-verified label as notVerified.
            default:
                return "未认证";
        }
    }

    public void setRealNameVerified(String realNameVerified) {
        this.realNameVerified = realNameVerified;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getRegistTime() {
        return registTime;
    }

    public void setRegistTime(String registTime) {
        this.registTime = registTime;
    }

    public String getUserUrl() {
        return userUrl;
    }

    public void setUserUrl(String userUrl) {
        this.userUrl = userUrl;
    }

    public String getUsername() {
        //返回用户名，如果没有就返回手机号
        if (StringUtils.isEmpty(username)) {
            // StringUtils.isEmpty treats null and "" alike. The fallback phone may itself be null,
            // so callers can still receive null.
            return phone;
        }
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getVxnumber() {
        return vxnumber;
    }

    public void setVxnumber(String vxnumber) {
        this.vxnumber = vxnumber;
    }
}
