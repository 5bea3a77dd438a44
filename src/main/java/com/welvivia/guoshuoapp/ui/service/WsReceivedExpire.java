package com.welvivia.guoshuoapp.ui.service;

/**
 * Countdown frame ("expire"): expire is the seconds left for the car.
 */
public class WsReceivedExpire extends WsReceivedBase {
	private int expire;
	public int getExpire() {
		return expire;
	}
	public void setExpire(int expire) {
		this.expire = expire;
	}
}
