/*
 * Holds a check state and two pick-up times as strings, passed through unchanged by getters and
 * setters; no time is parsed, compared or validated, so the order between the two times is left to
 * callers.
 */
package com.welvivia.guoshuoapp.model.bean;

public class PickingUpCar {
	private String checkState;
	private String overduePickUpTime;  //逾期时间
	private String reservaPickUpTime;
	
	public String getCheckState() {
		return checkState;
	}
	
	public void setCheckState(String checkState) {
		this.checkState = checkState;
	}
	
	public String getReservaPickUpTime() {
		return reservaPickUpTime;
	}
	
	public void setReservaPickUpTime(String reservaPickUpTime) {
		this.reservaPickUpTime = reservaPickUpTime;
	}
	
	public String getOverduePickUpTime() {
		return overduePickUpTime;
	}
	
	public void setOverduePickUpTime(String overduePickUpTime) {
		this.overduePickUpTime = overduePickUpTime;
	}
}
