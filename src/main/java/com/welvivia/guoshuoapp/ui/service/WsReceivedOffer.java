/*
 * Data holder on top of WsReceivedBase for an offer: two user ids, an increase range, fees, the
 * current total, commission, a starting price, three quick-bid amounts, a refer number, a send
 * time string and a clinch flag. It has only getters and setters, with no validation or derived
 * values.
 */
package com.welvivia.guoshuoapp.ui.service;

public class WsReceivedOffer extends WsReceivedBase {
	/**
	 * userId and offerUserId are separate ints, and no relation between them is enforced here.
	 */
	private int userId;
	private int offerUserId;
	/**
	 * All amounts are float, which holds about seven significant digits. For example, 1234567.89
	 * is stored as 1234567.875, so large prices lose cents.
	 */
	private float increasePriceRange;
	private float rescueFee;
	private float integratedServiceFee;
	private float currTotalPrice;
	private float commission;
	private String sendTime;
	private int referNumber;
	/**
	 * This defaults to false when it is never set. The accessors are isClinch and setClinch.
	 */
	private boolean isClinch;
	/**
	 * 起拍价
	 */
	private float price;
	/**
	 * 快速出价2
	 */
	private float quickBid2;

	/**
	 * 快速出价3
	 */
	private float quickBid3;

	/**
	 * 快速出价4
	 */
	private float quickBid4;

	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public int getOfferUserId() {
		return offerUserId;
	}
	public void setOfferUserId(int offerUserId) {
		this.offerUserId = offerUserId;
	}
	public float getIncreasePriceRange() {
		return increasePriceRange;
	}
	public void setIncreasePriceRange(float increasePriceRange) {
		this.increasePriceRange = increasePriceRange;
	}
	public float getRescueFee() {
		return rescueFee;
	}
	public void setRescueFee(float rescueFee) {
		this.rescueFee = rescueFee;
	}
	public float getIntegratedServiceFee() {
		return integratedServiceFee;
	}
	public void setIntegratedServiceFee(float integratedServiceFee) {
		this.integratedServiceFee = integratedServiceFee;
	}
	public float getCurrTotalPrice() {
		return currTotalPrice;
	}
	public void setCurrTotalPrice(float currTotalPrice) {
		this.currTotalPrice = currTotalPrice;
	}
	public float getCommission() {
		return commission;
	}
	public void setCommission(float commission) {
		this.commission = commission;
	}
	public String getSendTime() {
		return sendTime;
	}
	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}
	public int getReferNumber() {
		return referNumber;
	}
	public void setReferNumber(int referNumber) {
		this.referNumber = referNumber;
	}
	public boolean isClinch() {
		return isClinch;
	}
	public void setClinch(boolean clinch) {
		isClinch = clinch;
	}
	public float getPrice() {
		return price;
	}
	public void setPrice(float price) {
		this.price = price;
	}
	public float getQuickBid2() {
		return quickBid2;
	}
	public void setQuickBid2(float quickBid2) {
		this.quickBid2 = quickBid2;
	}
	public float getQuickBid3() {
		return quickBid3;
	}
	public void setQuickBid3(float quickBid3) {
		this.quickBid3 = quickBid3;
	}
	public float getQuickBid4() {
		return quickBid4;
	}
	public void setQuickBid4(float quickBid4) {
		this.quickBid4 = quickBid4;
	}
}
