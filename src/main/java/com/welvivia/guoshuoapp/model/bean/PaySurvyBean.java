/*
 * Holds one record's ids, status strings and timestamps in plain fields, each read and written
 * through its own getter and setter with no checks or conversion. Nothing here validates or links
 * the values, so callers may fill them in any order. An unset field keeps the Java default: 0 for
 * ints, false for the flag, null for strings.
 */
package com.welvivia.guoshuoapp.model.bean;

public class PaySurvyBean {
	private int billId;
	private String callStatus;
	private String createDate;
	private int eceiverUserId;
	/**
	 * Stored as an int, unlike the two date fields, which are strings; this code fixes no unit for
	 * it.
	 */
	private int endTime;
	private int id;
	private int integralRecordId;
	/**
	 * Defaults to false until setIsRead is called.
	 */
	private boolean isRead;
	/**
	 * Kept as the raw status string; unlike some other beans here, no getter maps it to display
	 * text.
	 */
	private String payStatus;
	private int sponsorUserId;
	private String updateDate;
	private int vehicleId;
	
	public int getBillId() {
		return billId;
	}
	
	public void setBillId(int billId) {
		this.billId = billId;
	}
	
	public String getCallStatus() {
		return callStatus;
	}
	
	public void setCallStatus(String callStatus) {
		this.callStatus = callStatus;
	}
	
	public String getCreateDate() {
		return createDate;
	}
	
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	
	public int getEceiverUserId() {
		return eceiverUserId;
	}
	
	public void setEceiverUserId(int eceiverUserId) {
		this.eceiverUserId = eceiverUserId;
	}
	
	public int getEndTime() {
		return endTime;
	}
	
	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}
	
	public int getId() {
		return id;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public int getIntegralRecordId() {
		return integralRecordId;
	}
	
	public void setIntegralRecordId(int integralRecordId) {
		this.integralRecordId = integralRecordId;
	}
	
	public boolean isIsRead() {
		return isRead;
	}
	
	public void setIsRead(boolean isRead) {
		this.isRead = isRead;
	}
	
	public String getPayStatus() {
		return payStatus;
	}
	
	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}
	
	public int getSponsorUserId() {
		return sponsorUserId;
	}
	
	public void setSponsorUserId(int sponsorUserId) {
		this.sponsorUserId = sponsorUserId;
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
