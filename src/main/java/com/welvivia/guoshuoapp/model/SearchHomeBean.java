/*
 * Flat holder of one search hit: ids, listing text, price and sale fields, each with a getter and
 * setter and no logic of its own.
 */
package com.welvivia.guoshuoapp.model;

import java.util.List;

/**
 * A car found by the home search (/m-home/searchVehicle). type is the sale kind ("auctions",
 * "countdownAuction", "oneBidding"); lable is the car's label code, damageTypes its damage enum names.
 */
public class SearchHomeBean {

    /**
     * vehicleId and groupId stay 0 until set, the same value as a real id of 0.
     */
    private int vehicleId;
    private int groupId;
    /**
     * The raw state string, stored as given.
     */
    private String state;
    private String homePicture;
    private String vehicleType;
    /**
     * displacement is a string, so it keeps whatever text and unit it was set with.
     */
    private String displacement;
    private String driveType;
    private String domicile;
    /**
     * Stored as text with no date parsing here, so its format is whatever was set.
     */
    private String firstRegisterDate;
    /**
     * An int, so only whole numbers fit; a fractional price would not be held.
     */
    private int startingPrice;
    private String parkPlace;
    /**
     * An int code; lable is spelled as it stands in the accessors getLable and setLable.
     */
    private int lable;
    /**
     * Null until set.
     */
    private List<String> damageTypes;
    /**
     * A string compared by name; no constants for the kinds are defined here.
     */
    private String type;
    private String groupName;
    /**
     * Stored as text; startTime and groupName belong with groupId and are not checked against it.
     */
    private String startTime;

    public int getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getHomePicture() {
        return homePicture;
    }

    public void setHomePicture(String homePicture) {
        this.homePicture = homePicture;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getDisplacement() {
        return displacement;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public String getDriveType() {
        return driveType;
    }

    public void setDriveType(String driveType) {
        this.driveType = driveType;
    }

    public String getDomicile() {
        return domicile;
    }

    public void setDomicile(String domicile) {
        this.domicile = domicile;
    }

    public String getFirstRegisterDate() {
        return firstRegisterDate;
    }

    public void setFirstRegisterDate(String firstRegisterDate) {
        this.firstRegisterDate = firstRegisterDate;
    }

    public int getStartingPrice() {
        return startingPrice;
    }

    public void setStartingPrice(int startingPrice) {
        this.startingPrice = startingPrice;
    }

    public String getParkPlace() {
        return parkPlace;
    }

    public void setParkPlace(String parkPlace) {
        this.parkPlace = parkPlace;
    }

    public int getLable() {
        return lable;
    }

    public void setLable(int lable) {
        this.lable = lable;
    }

    public List<String> getDamageTypes() {
        return damageTypes;
    }

    public void setDamageTypes(List<String> damageTypes) {
        this.damageTypes = damageTypes;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
