package com.welvivia.guoshuoapp.ui.service;

/**
 * Bid sent over the auction socket: {"type":"offer","price":...}.
 */
public class WsSendBidBean {
	private String type = "offer";
	private float price;
	public WsSendBidBean(float price) {
		this.price = price;
	}
	public String getType() {
		return type;
	}
	public float getPrice() {
		return price;
	}
}
