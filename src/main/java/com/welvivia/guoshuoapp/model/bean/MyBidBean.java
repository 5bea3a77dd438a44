/*
 * Holds one bid-list row as plain mutable state. It covers the vehicle being auctioned, start and
 * end times, the current, deal and own prices, fees, payment and transfer status, and the ids
 * tying the row to its auction, offer record and users. All fields are private, with a getter and
 * setter each. Every accessor stores or returns its value unchanged, except getDriveType, which
 * maps the raw code to a label. Nothing is validated, so any field may be null, or 0 for
 * primitives, until set, and Object-typed fields must be type-checked before casting.
 */
package com.welvivia.guoshuoapp.model.bean;

import com.blankj.utilcode.util.StringUtils;

/**
 * No equals, hashCode or toString is overridden, so instances compare by identity. No constructor
 * is declared, so new instances start with every field at its default value.
 */
public class MyBidBean {

    /**
     * The field set matches MyAuctionBean except that there is no groupId. Since the classes share
     * no supertype, each must be edited separately.
     */
    private String auctionName;
    /**
     * startTime and endTime are unparsed Strings. Ordering or comparing them as times is left
     * entirely to the caller.
     */
    private String startTime;
    private int type;
    private String vehicleNo;
    /**
     * Typed Object, so its content could be any type or null. The getter returns it unconverted.
     */
    private Object vehiclePlate;
    private String picUrl;
    private String classificationIds;
    private String classificationName;
    private double displacement;
    /**
     * Stores the raw code set by setDriveType. Only getDriveType reads it, and it translates the
     * code before returning.
     */
    private String driveType;
    private String firstRegisterDate;
    private String parkingPlace;
    private String vehicleType;
    private String damageType;
    /**
     * damageTypeStr and damageType are unlinked. Setting one does not update the other.
     */
    private String damageTypeStr;
    private Object transferInformationPage1Url;
    private String vehicleState;
    private Object payState;
    private Object pickState;
    private Object payStateEnum;
    private String state;
    private Object transferInformationPage2Url;
    private String vehicleBrand;
    private String endTime;
    /**
     * nowPrice, oldDealPrice, dealPrice and myPrice are ints, while the fees below are doubles.
     * Mixing them in arithmetic promotes to double, and an unset price reads 0, exactly like a
     * genuine zero.
     */
    private int nowPrice;
    private int oldDealPrice;
    private int dealPrice;
    private int myPrice;
    private double rescueFee;
    private double commission;
    private double integratedServiceFee;
    /**
     * These amounts are untyped Objects that stay null until set. A caller must check and cast the
     * runtime type before doing any arithmetic.
     */
    private Object shouldPay;
    private Object payed;
    private Object noPay;
    private Object transferTime;
    private Object endTransferTime;
    private Object preTranTime;
    private Object isAll;
    private Object checkState;
    private Object repairState;
    private Object transferInformationPage3Url;
    private Object transferInformationInvoiceUrl;
    private Object transferInformationNewDrivingUrl;
    /**
     * The ids here are ints defaulting to 0, but userId is an Object defaulting to null. A
     * presence check must therefore test 0 for the ints and null for userId.
     */
    private int id;
    private int margin;
    private int startingPrice;
    /**
     * freezeMargin is an Object whereas margin is an int, so comparing the two requires a cast
     * first.
     */
    private Object freezeMargin;
    private int dealPriceUserId;
    private Object userId;
    private int dealOfferRecordId;
    private int auctionId;
    /**
     * auctionTypeEnum and auctionType are separate Strings, and this class provides no mapping
     * between them.
     */
    private String auctionTypeEnum;
    private String auctionType;
    /**
     * stateStr and state are set independently. Nothing here keeps them consistent, so callers
     * must update both together.
     */
    private String stateStr;

    public String getAuctionName() {
        return auctionName;
    }

    public void setAuctionName(String auctionName) {
        this.auctionName = auctionName;
    }

    public double getDisplacement() {
        return displacement;
    }

    public void setDisplacement(double displacement) {
        this.displacement = displacement;
    }

    public String getAuctionTypeEnum() {
        return auctionTypeEnum;
    }

    public void setAuctionTypeEnum(String auctionTypeEnum) {
        this.auctionTypeEnum = auctionTypeEnum;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAuctionId() {
        return auctionId;
    }

    public void setAuctionId(int auctionId) {
        this.auctionId = auctionId;
    }

    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public Object getVehiclePlate() {
        return vehiclePlate;
    }

    public void setVehiclePlate(Object vehiclePlate) {
        this.vehiclePlate = vehiclePlate;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getClassificationIds() {
        return classificationIds;
    }

    public void setClassificationIds(String classificationIds) {
        this.classificationIds = classificationIds;
    }

    public String getClassificationName() {
        return classificationName;
    }

    public void setClassificationName(String classificationName) {
        this.classificationName = classificationName;
    }

    /**
     * Translates the stored code instead of returning it: "manua" becomes 手动挡 (manual) and
     * "automatic" becomes 自动挡 (automatic). Matching is exact and case-sensitive. As a result,
     * storing "automatic" reads back as 自动挡, and storing that label instead reads back as "".
     */
    public String getDriveType() {
        // StringUtils.isEmpty covers both null and the zero-length string. Without this return, a
        // null code would make the String switch throw NullPointerException.
        if (StringUtils.isEmpty(driveType)) return "";
        switch (driveType) {
            case "manua":
                return "手动挡";
            case "automatic":
                return "自动挡";
            default:
                // Unknown codes give "" rather than null, so the result can be shown directly.
                return "";
        }
    }

    /**
     * Keeps the raw code unchanged. It must be given the code form, not a translated label, for
     * getDriveType to find a match.
     */
    public void setDriveType(String driveType) {
        this.driveType = driveType;
    }

    public String getFirstRegisterDate() {
        return firstRegisterDate;
    }

    public void setFirstRegisterDate(String firstRegisterDate) {
        this.firstRegisterDate = firstRegisterDate;
    }

    public String getParkingPlace() {
        return parkingPlace;
    }

    public void setParkingPlace(String parkingPlace) {
        this.parkingPlace = parkingPlace;
    }

    public int getMargin() {
        return margin;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public int getStartingPrice() {
        return startingPrice;
    }

    public void setStartingPrice(int startingPrice) {
        this.startingPrice = startingPrice;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getDamageType() {
        return damageType;
    }

    public void setDamageType(String damageType) {
        this.damageType = damageType;
    }

    public String getDamageTypeStr() {
        return damageTypeStr;
    }

    public void setDamageTypeStr(String damageTypeStr) {
        this.damageTypeStr = damageTypeStr;
    }

    public Object getTransferInformationPage1Url() {
        return transferInformationPage1Url;
    }

    public void setTransferInformationPage1Url(Object transferInformationPage1Url) {
        this.transferInformationPage1Url = transferInformationPage1Url;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getVehicleState() {
        return vehicleState;
    }

    public void setVehicleState(String vehicleState) {
        this.vehicleState = vehicleState;
    }

    public Object getPayState() {
        return payState;
    }

    public void setPayState(Object payState) {
        this.payState = payState;
    }

    public Object getPickState() {
        return pickState;
    }

    public void setPickState(Object pickState) {
        this.pickState = pickState;
    }

    public Object getPayStateEnum() {
        return payStateEnum;
    }

    public void setPayStateEnum(Object payStateEnum) {
        this.payStateEnum = payStateEnum;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Object getTransferInformationPage2Url() {
        return transferInformationPage2Url;
    }

    public void setTransferInformationPage2Url(Object transferInformationPage2Url) {
        this.transferInformationPage2Url = transferInformationPage2Url;
    }

    public String getVehicleBrand() {
        return vehicleBrand;
    }

    public void setVehicleBrand(String vehicleBrand) {
        this.vehicleBrand = vehicleBrand;
    }

    public int getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(int nowPrice) {
        this.nowPrice = nowPrice;
    }

    public int getOldDealPrice() {
        return oldDealPrice;
    }

    public void setOldDealPrice(int oldDealPrice) {
        this.oldDealPrice = oldDealPrice;
    }

    public int getDealPrice() {
        return dealPrice;
    }

    public void setDealPrice(int dealPrice) {
        this.dealPrice = dealPrice;
    }

    public int getMyPrice() {
        return myPrice;
    }

    public void setMyPrice(int myPrice) {
        this.myPrice = myPrice;
    }

    public double getRescueFee() {
        return rescueFee;
    }

    public void setRescueFee(double rescueFee) {
        this.rescueFee = rescueFee;
    }

    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public double getIntegratedServiceFee() {
        return integratedServiceFee;
    }

    public void setIntegratedServiceFee(double integratedServiceFee) {
        this.integratedServiceFee = integratedServiceFee;
    }

    public Object getShouldPay() {
        return shouldPay;
    }

    public void setShouldPay(Object shouldPay) {
        this.shouldPay = shouldPay;
    }

    public Object getPayed() {
        return payed;
    }

    public void setPayed(Object payed) {
        this.payed = payed;
    }

    public Object getNoPay() {
        return noPay;
    }

    public void setNoPay(Object noPay) {
        this.noPay = noPay;
    }

    public Object getFreezeMargin() {
        return freezeMargin;
    }

    public void setFreezeMargin(Object freezeMargin) {
        this.freezeMargin = freezeMargin;
    }

    public int getDealPriceUserId() {
        return dealPriceUserId;
    }

    public void setDealPriceUserId(int dealPriceUserId) {
        this.dealPriceUserId = dealPriceUserId;
    }

    public int getDealOfferRecordId() {
        return dealOfferRecordId;
    }

    public void setDealOfferRecordId(int dealOfferRecordId) {
        this.dealOfferRecordId = dealOfferRecordId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Object getEndTransferTime() {
        return endTransferTime;
    }

    public void setEndTransferTime(Object endTransferTime) {
        this.endTransferTime = endTransferTime;
    }

    public Object getTransferTime() {
        return transferTime;
    }

    public void setTransferTime(Object transferTime) {
        this.transferTime = transferTime;
    }

    public Object getPreTranTime() {
        return preTranTime;
    }

    public void setPreTranTime(Object preTranTime) {
        this.preTranTime = preTranTime;
    }

    public Object getIsAll() {
        return isAll;
    }

    public void setIsAll(Object isAll) {
        this.isAll = isAll;
    }

    public Object getCheckState() {
        return checkState;
    }

    public void setCheckState(Object checkState) {
        this.checkState = checkState;
    }

    public Object getRepairState() {
        return repairState;
    }

    public void setRepairState(Object repairState) {
        this.repairState = repairState;
    }

    public Object getTransferInformationPage3Url() {
        return transferInformationPage3Url;
    }

    public void setTransferInformationPage3Url(Object transferInformationPage3Url) {
        this.transferInformationPage3Url = transferInformationPage3Url;
    }

    public Object getTransferInformationInvoiceUrl() {
        return transferInformationInvoiceUrl;
    }

    public void setTransferInformationInvoiceUrl(Object transferInformationInvoiceUrl) {
        this.transferInformationInvoiceUrl = transferInformationInvoiceUrl;
    }

    public Object getTransferInformationNewDrivingUrl() {
        return transferInformationNewDrivingUrl;
    }

    public void setTransferInformationNewDrivingUrl(Object transferInformationNewDrivingUrl) {
        this.transferInformationNewDrivingUrl = transferInformationNewDrivingUrl;
    }

    public String getAuctionType() {
        return auctionType;
    }

    public void setAuctionType(String auctionType) {
        this.auctionType = auctionType;
    }

    public String getStateStr() {
        return stateStr;
    }

    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }
}
