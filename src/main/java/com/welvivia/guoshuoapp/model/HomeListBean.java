/*
 * Plain serializable model for one vehicle entry, filled by JSON deserialization and read through
 * getters and setters. Most fields are exposed as get/set pairs, and the two booleans use an
 * is-prefixed getter. It holds only data, with no validation or logic.
 */
package com.welvivia.guoshuoapp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so instances can be put into Intent extras or Bundles as long as every field type
 * is serializable; the List field relies on the concrete list being so.
 */
public class HomeListBean implements Serializable {

    private int vehicleId;
    private int groupId;
    private String preserveName;
    /**
     * Kept as raw text from the server; this class does not check it against any fixed set of
     * values.
     */
    private String state;
    private String homePicture;
    private String driveType;
    private String damageType;
    private String vehicleType;
    /**
     * lable and label are two independent int fields with their own accessors; setting one never
     * changes the other.
     */
    private int lable;
    /**
     * Dates and times stay as strings here, so any parsing or formatting happens wherever they are
     * used.
     */
    private String startTime;
    /**
     * A double, unlike startingPrice, which is an int and so holds only whole values.
     */
    private double displacement;
    private String firstRegisterDate;
    private int label;
    private int startingPrice;
    /**
     * Java defaults both booleans to false when they are never set.
     */
    private boolean isOffer;// 是否已提交出价单

    private boolean checkRemindUser;// 是否为注册提醒用户

    public boolean isCheckRemindUser() {
        return checkRemindUser;
    }

    public void setCheckRemindUser(boolean checkRemindUser) {
        this.checkRemindUser = checkRemindUser;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getLable() {
        return lable;
    }

    public void setLable(int lable) {
        this.lable = lable;
    }

    private String status;

    public String getDamageType() {
        return damageType;
    }

    public void setDamageType(String damageType) {
        this.damageType = damageType;
    }

    public double getDisplacement() {
        return displacement;
    }

    public void setDisplacement(double displacement) {
        this.displacement = displacement;
    }

    public String getDriveType() {
        return driveType;
    }

    public void setDriveType(String driveType) {
        this.driveType = driveType;
    }

    public String getFirstRegisterDate() {
        return firstRegisterDate;
    }

    public void setFirstRegisterDate(String firstRegisterDate) {
        this.firstRegisterDate = firstRegisterDate;
    }

    public String getHomePicture() {
        return homePicture;
    }

    public void setHomePicture(String homePicture) {
        this.homePicture = homePicture;
    }

    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public String getPreserveName() {
        return preserveName;
    }

    public void setPreserveName(String preserveName) {
        this.preserveName = preserveName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getStartingPrice() {
        return startingPrice;
    }

    public void setStartingPrice(int startingPrice) {
        this.startingPrice = startingPrice;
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

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    private String preserveCityName;


    /**
     * Separate from the single damageType string; the getter returns the stored list reference
     * itself, or null if it was never set.
     */
    private List<String> damageTypes;

    public List<String> getDamageTypes() {
        return damageTypes;
    }

    public void setDamageTypes(List<String> damageTypes) {
        this.damageTypes = damageTypes;
    }
}
