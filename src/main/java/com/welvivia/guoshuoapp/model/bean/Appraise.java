/*
 * Holds one rating record for a vehicle, with a getter and setter per field and no logic. Seller
 * and buyer grades are strings, not numbers, so the caller must parse them for any numeric use. id
 * and vehicleId read as 0 until set.
 */
package com.welvivia.guoshuoapp.model.bean;

public class Appraise {

    private int id;
    private String outGrade;//卖方评分
    /**
     * outGradeCon and tranGradeCon pair with their grade fields but are never checked against
     * them.
     */
    private String outGradeCon;
    private String remark;
    private String tranGrade;//买方评分
    private String tranGradeCon;
    /**
     * Kept as raw text; null until set.
     */
    private String updateDate;
    private int vehicleId;//车辆id

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOutGrade() {
        return outGrade;
    }

    public void setOutGrade(String outGrade) {
        this.outGrade = outGrade;
    }

    public String getOutGradeCon() {
        return outGradeCon;
    }

    public void setOutGradeCon(String outGradeCon) {
        this.outGradeCon = outGradeCon;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTranGrade() {
        return tranGrade;
    }

    public void setTranGrade(String tranGrade) {
        this.tranGrade = tranGrade;
    }

    public String getTranGradeCon() {
        return tranGradeCon;
    }

    public void setTranGradeCon(String tranGradeCon) {
        this.tranGradeCon = tranGradeCon;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }
}
