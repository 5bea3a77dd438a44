/*
 * Carries four float amounts, each with a plain getter and setter; no method relates them, so
 * nothing here keeps any sum or balance rule between them, and unset amounts read as 0.0.
 */
package com.welvivia.guoshuoapp.model.bean;

public class PaymentBean {
	private float avaMargin;
	private float freezeMargin;
	private float payMargin;
	private float vehicleMargin;
	
	public float getAvaMargin() {
		return avaMargin;
	}
	
	public void setAvaMargin(float avaMargin) {
		this.avaMargin = avaMargin;
	}
	
	public float getFreezeMargin() {
		return freezeMargin;
	}
	
	public void setFreezeMargin(float freezeMargin) {
		this.freezeMargin = freezeMargin;
	}
	
	public float getPayMargin() {
		return payMargin;
	}
	
	public void setPayMargin(float payMargin) {
		this.payMargin = payMargin;
	}
	
	public float getVehicleMargin() {
		return vehicleMargin;
	}
	
	public void setVehicleMargin(float vehicleMargin) {
		this.vehicleMargin = vehicleMargin;
	}
}
