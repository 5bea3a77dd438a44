/*
 * Holds one completed-deal entry for a list screen: price and payment amounts, vehicle details,
 * and several state strings for payment, pickup, checks and repair. It implements the adapter
 * library's MultiItemEntity, and getItemType returns stateNum, so that number, not the state
 * string, picks the row's view type. getDriveType is the only getter that translates its value: it
 * turns the stored drive code into a Chinese label or an empty string. Every other accessor just
 * stores and returns its field.
 */
package com.welvivia.guoshuoapp.model.bean;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ChengjiaoBean implements MultiItemEntity {

    private String auctionType;//拍卖类型
    private String damageType;
    /**
     * The amount fields dealPrice, noPay, payed and totalPrice are independent floats, and nothing
     * here checks that payed and noPay add up to totalPrice.
     */
    private float dealPrice;
    private float noPay;
    private String payState;
    private float payed;
    private String picUrl;
    private String startTime;
    private String state;
    private float totalPrice;
    private String vehicleBrand;
    private String vehicleNo;
    private int vehicleId;//车辆id
    /**
     * Kept as a String exactly as it is set, not as a boolean, so callers compare it against the
     * text values they expect.
     */
    private String isAll;//是否可付全款
    private String pickState;//提车状态
    /**
     * getItemType and getStateNum both return this field, so setting it also changes the view type
     * the list adapter uses for this row.
     */
    private int stateNum;
    private String transferTime;//过户时间
    private String lastTransferTime;//最后过户时间
    private String parkingPlace;
    private String overduePickUpTime;//过期未提车时间
    private String checkState;
    private String repairState;//维修状态
    private String vehicleType;//车型
    private String driveType;//驱动
    private double displacement;//排量
    private String auctionTypeEnum;

    public String getAuctionTypeEnum() {
        return auctionTypeEnum;
    }

    public void setAuctionTypeEnum(String auctionTypeEnum) {
        this.auctionTypeEnum = auctionTypeEnum;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    /**
     * Only the exact codes "manua" and "automatic" are translated, to the manual and automatic
     * labels. Null, empty or any other code returns an empty string, so the result is never null.
     */
    public String getDriveType() {
        String driveType = this.driveType;
        if (StringUtils.isEmpty(driveType)){
            return "";
        }
        switch (driveType) {
            case "manua":
                driveType = "手动挡";
                break;
            case "automatic":
                driveType = "自动挡";
                break;
            default:
                driveType = "";
                break;
        }

        return driveType;
    }

    /**
     * Stores the raw code, and getDriveType returns its label rather than this value.
     */
    public void setDriveType(String driveType) {
        this.driveType = driveType;
    }

    public double getDisplacement() {
        return displacement;
    }

    public void setDisplacement(double displacement) {
        this.displacement = displacement;
    }

    public String getLastTransferTime() {
        return lastTransferTime;
    }

    public void setLastTransferTime(String lastTransferTime) {
        this.lastTransferTime = lastTransferTime;
    }

    public String getTransferTime() {
        return transferTime;
    }

    public void setTransferTime(String transferTime) {
        this.transferTime = transferTime;
    }

    public String getOverduePickUpTime() {
        return overduePickUpTime;
    }

    public void setOverduePickUpTime(String overduePickUpTime) {
        this.overduePickUpTime = overduePickUpTime;
    }

    public String getIsAll() {
        return isAll;
    }

    public void setIsAll(String isAll) {
        this.isAll = isAll;
    }

    public String getState() {
        return state;
    }

    //提车状态
    public String getPickState() {
        return pickState;
    }

    public String getParkingPlace() {
        return parkingPlace;
    }

    public void setParkingPlace(String parkingPlace) {
        this.parkingPlace = parkingPlace;
    }

    public void setPickState(String pickState) {
        this.pickState = pickState;
    }

    public String getCheckState() {
        return checkState;
    }

    public void setCheckState(String checkState) {
        this.checkState = checkState;
    }

    public String getRepairState() {
        return repairState;
    }

    public void setRepairState(String repairState) {
        this.repairState = repairState;
    }

    /**
     * The multi-item adapter calls this method to choose the layout registered for the returned
     * type, so every stateNum value in use needs a layout registered for it.
     */
    @Override
    public int getItemType() {
        return stateNum;
    }

    /**
     * Changes only the state text. stateNum, and with it the item type, stays as it was unless
     * setStateNum is also called.
     */
    public void setState(String state) {
        this.state = state;
    }

    public int getStateNum() {
        return stateNum;
    }

    public void setStateNum(int stateNum) {
        this.stateNum = stateNum;
    }

    public String getAuctionType() {
        return auctionType;
    }

    public void setAuctionType(String auctionType) {
        this.auctionType = auctionType;
    }

    public String getDamageType() {
        return damageType;
    }

    public void setDamageType(String damageType) {
        this.damageType = damageType;
    }

    public float getDealPrice() {
        return dealPrice;
    }

    public void setDealPrice(float dealPrice) {
        this.dealPrice = dealPrice;
    }

    public float getNoPay() {
        return noPay;
    }

    public void setNoPay(float noPay) {
        this.noPay = noPay;
    }

    public String getPayState() {
        return payState;
    }

    public void setPayState(String payState) {
        this.payState = payState;
    }

    public float getPayed() {
        return payed;
    }

    public void setPayed(float payed) {
        this.payed = payed;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getVehicleBrand() {
        return vehicleBrand;
    }

    public void setVehicleBrand(String vehicleBrand) {
        this.vehicleBrand = vehicleBrand;
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }
}
