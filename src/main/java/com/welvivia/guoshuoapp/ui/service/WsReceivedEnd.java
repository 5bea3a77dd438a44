/*
 * Plain data holder on top of WsReceivedBase for a deal result: price, the dealing user's id, a
 * state string, a send time kept as a string, and dealUserAvaNum, each with a getter and setter
 * that do no checks.
 */
package com.welvivia.guoshuoapp.ui.service;

public  class WsReceivedEnd extends WsReceivedBase{
	private int dealUserAvaNum;
	private String sendTime;
	private String state;
	private int dealPriceUserId;
	/**
	 * This price is an int, unlike the float prices in WsReceivedOffer and WsReceivedSysMsg, so it
	 * cannot hold a fractional amount.
	 */
	private int dealPrice;
	public int getDealUserAvaNum() {
		return dealUserAvaNum;
	}
	public void setDealUserAvaNum(int dealUserAvaNum) {
		this.dealUserAvaNum = dealUserAvaNum;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public int getDealPriceUserId() {
		return dealPriceUserId;
	}
	public void setDealPriceUserId(int dealPriceUserId) {
		this.dealPriceUserId = dealPriceUserId;
	}
	public int getDealPrice() {
		return dealPrice;
	}
	public void setDealPrice(int dealPrice) {
		this.dealPrice = dealPrice;
	}
	public String getSendTime() {
		return sendTime;
	}
	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}
}
