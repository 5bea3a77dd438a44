/*
 * Holds one payment record as plain mutable state. It stores creation and update dates as Strings,
 * pay and call status Strings, the linked user, vehicle, bill and integral-record ids, an end time
 * and a read flag. Every accessor stores or returns its field unchanged, with no validation or
 * derived values.
 */
package com.welvivia.guoshuoapp.model.bean;

public class PaySurveyBean {

    private int id;
    private String createDate;
    private String updateDate;
    private String payStatus;
    private String callStatus;
    private int eceiverUserId;
    private int sponsorUserId;
    private int vehicleId;
    private int billId;
    private int integralRecordId;
    /**
     * endTime is an int here, not a String as in the other beans, so a value from those cannot be
     * assigned without conversion. It reads 0 until set.
     */
    private int endTime;
    private boolean isRead;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getCallStatus() {
        return callStatus;
    }

    public void setCallStatus(String callStatus) {
        this.callStatus = callStatus;
    }

    public int getEceiverUserId() {
        return eceiverUserId;
    }

    public void setEceiverUserId(int eceiverUserId) {
        this.eceiverUserId = eceiverUserId;
    }

    public int getSponsorUserId() {
        return sponsorUserId;
    }

    public void setSponsorUserId(int sponsorUserId) {
        this.sponsorUserId = sponsorUserId;
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public int getBillId() {
        return billId;
    }

    public void setBillId(int billId) {
        this.billId = billId;
    }

    public int getIntegralRecordId() {
        return integralRecordId;
    }

    public void setIntegralRecordId(int integralRecordId) {
        this.integralRecordId = integralRecordId;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    /**
     * Under JavaBeans naming, isIsRead and setIsRead describe a property called isRead, matching
     * the field. The flag is false until set.
     */
    public boolean isIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }
}
