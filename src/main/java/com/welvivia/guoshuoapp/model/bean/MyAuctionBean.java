/*
 * Holds one auction listing row as plain mutable state: vehicle details, auction timing, prices,
 * fees, payment and transfer status, and the ids that link the row to its auction, group, offer
 * record and users. Every field is private and is reached only through its getter and setter. Each
 * accessor stores or returns the value unchanged, except getDriveType, which turns the stored raw
 * code into a display label. There is no constructor besides the implicit no-argument one and no
 * validation, so any mix of values, nulls included, can be set in any order. Fields typed Object
 * carry no type guarantee, so readers must check the runtime type before casting.
 */
package com.welvivia.guoshuoapp.model.bean;

import com.blankj.utilcode.util.StringUtils;

/**
 * No equals, hashCode or toString is overridden. Two instances with identical field values
 * therefore compare unequal and print in the default Object form.
 */
public class MyAuctionBean {

    /**
     * groupId is the only field here that MyBidBean lacks. Otherwise the two classes declare the
     * same fields with the same types, but they share no supertype, so changing a field in one
     * leaves the other untouched.
     */
    private int groupId;
    private String auctionName;
    private int type;
    private String vehicleNo;
    /**
     * Declared as Object rather than String, so any type, or null, may be found here.
     * getVehiclePlate hands it back exactly as stored, with no conversion.
     */
    private Object vehiclePlate;
    private String picUrl;
    private String classificationIds;
    private String classificationName;
    private double displacement;
    /**
     * Holds the raw drive code exactly as set. It is never returned directly, only through the
     * label mapping in getDriveType.
     */
    private String driveType;
    private String firstRegisterDate;
    private String parkingPlace;
    private String vehicleType;
    private String damageType;
    /**
     * damageTypeStr is set separately from damageType, and nothing here derives one from the
     * other. They agree only if the caller sets both.
     */
    private String damageTypeStr;
    private Object transferInformationPage1Url;
    /**
     * startTime and endTime are plain Strings with no parsing or format check. Comparing them as
     * moments in time needs parsing by the caller.
     */
    private String startTime;
    private String vehicleState;
    private Object payState;
    private Object pickState;
    private Object payStateEnum;
    private String state;
    /**
     * stateStr is independent of state in the same way, so updating one without the other leaves
     * the row inconsistent.
     */
    private String stateStr;
    private Object transferInformationPage2Url;
    private String vehicleBrand;
    private String endTime;
    /**
     * Prices are whole ints while the fees below are doubles, so adding a price to a fee widens
     * the result to double. An int never set reads 0, which cannot be told apart from a real zero
     * price.
     */
    private int nowPrice;
    private int oldDealPrice;
    private int dealPrice;
    private int myPrice;
    private double rescueFee;
    private double commission;
    private double integratedServiceFee;
    /**
     * shouldPay, payed and noPay are untyped Objects. No arithmetic is possible on them until
     * their runtime type is checked and cast, and each is null until set.
     */
    private Object shouldPay;
    private Object payed;
    private Object noPay;
    private Object isAll;
    private Object checkState;
    private Object repairState;
    private Object transferInformationPage3Url;
    private Object transferInformationInvoiceUrl;
    private Object transferInformationNewDrivingUrl;
    /**
     * Identifiers are primitive ints that default to 0, whereas userId below is an Object that
     * defaults to null. Code testing whether an id is present must use the matching check for
     * each.
     */
    private int id;
    private int margin;
    private int startingPrice;
    /**
     * freezeMargin is an Object while margin above is an int, so the two cannot be compared or
     * combined without a cast.
     */
    private Object freezeMargin;
    private Object transferTime;
    private Object endTransferTime;
    private Object preTranTime;
    private int dealPriceUserId;
    private Object userId;
    private int dealOfferRecordId;
    private int auctionId;
    /**
     * auctionTypeEnum and auctionType are two unrelated Strings with no mapping between them in
     * this class.
     */
    private String auctionTypeEnum;
    private String auctionType;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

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
     * Returns a display label instead of the field: "manua" gives 手动挡 (manual) and "automatic"
     * gives 自动挡 (automatic). The match is exact and case-sensitive, so "Automatic" or "manual"
     * fall to the default. The getter and setter are therefore not symmetric. After
     * setDriveType("automatic") this returns 自动挡, and passing that label back to setDriveType
     * makes this return "".
     */
    public String getDriveType() {
        // StringUtils.isEmpty is true for both null and the zero-length string. The early return
        // matters because a switch on a null String throws NullPointerException.
        if (StringUtils.isEmpty(driveType)) return "";
        switch (driveType) {
            case "manua":
                return "手动挡";
            case "automatic":
                return "自动挡";
            default:
                // Any unrecognised code yields "" rather than null, so callers can display the
                // result without a null check.
                return "";
        }
    }

    /**
     * Stores the raw code unchanged. Pass the code form here, not a label returned by
     * getDriveType, or the getter will return "".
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
