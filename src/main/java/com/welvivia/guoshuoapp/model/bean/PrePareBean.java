/*
 * Holds one vehicle listing's fields with plain getters and setters, plus two derived readers for
 * display. getDriveType turns the stored drive code into a Chinese label instead of returning it
 * raw, and getTitle joins the vehicle type, displacement and that label into one line. Because of
 * this, the stored drive code can be set but never read back unchanged from this class.
 */
package com.welvivia.guoshuoapp.model.bean;

public class PrePareBean {
	private String aucState;
	private int aucType;
	private int bondPrice;
	private String classificationName;
	private String damageType;
	private String damageTypeStr;
	private double displacement;
	private String driveType;
	private String firstImg;
	private String firstRegisterDate;
	private int groupId;
	private int id;
	private int preState;
	private String registration;
	private int vehicleId;
	private String vehicleType;
	
	public String getAucState() {
		return aucState;
	}
	
	public void setAucState(String aucState) {
		this.aucState = aucState;
	}
	
	public String getDamageTypeStr() {
		return damageTypeStr;
	}
	
	public void setDamageTypeStr(String damageTypeStr) {
		this.damageTypeStr = damageTypeStr;
	}
	
	public int getAucType() {
		return aucType;
	}
	
	public void setAucType(int aucType) {
		this.aucType = aucType;
	}
	
	public int getBondPrice() {
		return bondPrice;
	}
	
	public void setBondPrice(int bondPrice) {
		this.bondPrice = bondPrice;
	}
	
	public String getClassificationName() {
		return classificationName;
	}
	
	public void setClassificationName(String classificationName) {
		this.classificationName = classificationName;
	}
	
	public String getDamageType() {
		return damageType;
	}
	
	public void setDamageType(String damageType) {
		this.damageType = damageType;
	}
	
	/**
	 * Maps "manual" to 手动挡 (manual) and "automatic" to 自动挡 (automatic); null and any other value,
	 * including a different letter case such as "Manual", fall back to 未知 (unknown). The null
	 * check must come first because switching on a null string throws NullPointerException.
	 */
	public String getDriveType() {
		if (driveType == null) return "未知";
		switch (driveType) {
			case "manual":
				return "手动挡";
			case "automatic":
				return "自动挡";
			default:
				return "未知";
		}
	}
	
	public void setDriveType(String driveType) {
		this.driveType = driveType;
	}
	
	public String getFirstImg() {
		return firstImg;
	}
	
	public void setFirstImg(String firstImg) {
		this.firstImg = firstImg;
	}
	
	public String getFirstRegisterDate() {
		return firstRegisterDate;
	}
	
	public void setFirstRegisterDate(String firstRegisterDate) {
		this.firstRegisterDate = firstRegisterDate;
	}
	
	public int getGroupId() {
		return groupId;
	}
	
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
	
	public int getId() {
		return id;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public int getPreState() {
		return preState;
	}
	
	public void setPreState(int preState) {
		this.preState = preState;
	}
	
	public String getRegistration() {
		return registration;
	}
	
	public void setRegistration(String registration) {
		this.registration = registration;
	}
	
	public int getVehicleId() {
		return vehicleId;
	}
	
	public void setVehicleId(int vehicleId) {
		this.vehicleId = vehicleId;
	}
	
	public String getVehicleType() {
		return vehicleType;
	}
	
	public double getDisplacement() {
		return displacement;
	}
	
	public void setDisplacement(double displacement) {
		this.displacement = displacement;
	}
	
	/**
	 * The double goes through %s and so prints as String.valueOf would: vehicleType "SUV",
	 * displacement 1.5 and drive code "manual" give "SUV 1.5 手动挡"; a displacement of 2 prints as
	 * "2.0", and a null vehicleType prints as "null".
	 */
	public String getTitle() {
		return String.format("%s %s %s", getVehicleType(), getDisplacement(), getDriveType());
	}
	
	public void setVehicleType(String vehicleType) {
		this.vehicleType = vehicleType;
	}
}
