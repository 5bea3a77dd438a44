/*
 * Holds one user's identity-verification record: ids, name, ID number, ID photo references, submit
 * and review times, and a raw status code. The status is stored as given but read back through two
 * label methods that map each known code to a fixed display string, with a separate getter for the
 * raw code.
 */
package com.welvivia.guoshuoapp.model.bean;

import com.blankj.utilcode.util.StringUtils;

public class CANameBean {
    private int id ;

    /**
     * This is the raw status code as set. Read it unchanged through getRealNameVerifiedVal, since
     * the getter sharing the field's name returns a label instead.
     */
    private String realNameVerified ;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getActualName() {
        return actualName;
    }

    public void setActualName(String actualName) {
        this.actualName = actualName;
    }

    public String getBackIdPhoto() {
        return backIdPhoto;
    }

    public void setBackIdPhoto(String backIdPhoto) {
        this.backIdPhoto = backIdPhoto;
    }

    public String getFrontIdPhoto() {
        return frontIdPhoto;
    }

    public void setFrontIdPhoto(String frontIdPhoto) {
        this.frontIdPhoto = frontIdPhoto;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String  getRealNameVerified() {
        // The isEmpty guard must come first because a switch on a null String throws
        // NullPointerException. Null, empty, "notVerified" and any unknown code all yield the same
        // label. Matching is exact and case-sensitive, so "Reviewing" falls to default.
        if (StringUtils.isEmpty(realNameVerified)){
            return "\u7acb\u5373\u8ba4\u8bc1";
        }else {
            switch (realNameVerified){
                case "reviewing":
                    return "\u5ba1\u6838\u4e2d";
                case "verifiedSucc":
                    return "\u8ba4\u8bc1\u6210\u529f";
                case "verifiedFail":
                    return "\u8ba4\u8bc1\u5931\u8d25";
                case "notVerified":
                    return "\u7acb\u5373\u8ba4\u8bc1";
                default:
                    return "\u7acb\u5373\u8ba4\u8bc1";
            }
        }
    }

    /**
     * This uses the same codes and guard as getRealNameVerified but a second set of labels; its
     * success label differs from the first method's.
     */
    public String  getRealNameVerified2() {
        if (StringUtils.isEmpty(realNameVerified)){
            return "\u672a\u8ba4\u8bc1";
        }else {
            switch (realNameVerified){
                case "reviewing":
                    return "\u5ba1\u6838\u4e2d";
                case "verifiedSucc":
                    return "\u5df2\u8ba4\u8bc1";
                case "verifiedFail":
                    return "\u8ba4\u8bc1\u5931\u8d25";
                case "notVerified":
                    return "\u672a\u8ba4\u8bc1";
                default:
                    return "\u672a\u8ba4\u8bc1";
            }
        }
    }

    public String getRealNameVerifiedVal() {
        return realNameVerified;
    }

    public void setRealNameVerified(String realNameVerified) {
        this.realNameVerified = realNameVerified;
    }

    public String getReviewTime() {
        return reviewTime;
    }

    public void setReviewTime(String reviewTime) {
        this.reviewTime = reviewTime;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    /**
     * These fields are declared after the methods that use them, which Java allows. Unset strings
     * stay null and userId stays 0.
     */
    private int userId;
    private String actualName;
    private String backIdPhoto;
    private String frontIdPhoto;
    private String idNumber;
    private String reviewTime;
    private String submitTime;
}
