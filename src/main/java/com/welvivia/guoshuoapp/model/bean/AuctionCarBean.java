/*
 * Holds one vehicle's auction listing as a mutable data object with no logic of its own. Its
 * accessors only read or assign a single private field, with no validation, conversion or
 * derivation. Several fields look related but are stored apart, and no code here keeps them in
 * step: label and lable, state and stateStr, the four damage-type fields, endTime and endTimet,
 * and the remind fields. A caller that updates one of them has to update the others itself. A
 * field that was never set reads back as Java's default: 0, false or null.
 */
package com.welvivia.guoshuoapp.model.bean;

import java.util.List;

/**
 * No constructor is declared, so Java supplies a public no-argument one and every field starts at
 * its default value. A getter therefore cannot tell a real 0 or false apart from a value that was
 * never set.
 */
public class AuctionCarBean {

    /**
     * Being an int, the id defaults to 0 rather than null, so a zero id is the only sign that it
     * was never assigned.
     */
    private int id;
    private String vehicleNo;
    private int preserveId;
    private String preserveName;
    private String vehicleBrand;
    private String firstRegisterDate;
    /**
     * Displacement is the only fractional number in this class, so a value such as 1.6 is kept
     * exactly as given, while every other numeric field is a whole int.
     */
    private double displacement;
    private String certificate;
    private String vehicleType;
    private String damageType;
    private String registration;
    private String driveType;
    private String frameNo;
    private String compInsExpireDate;
    private String remark;
    /**
     * The price and fee fields are int, so they hold whole amounts only. The setters accept any
     * int, including negatives and zero, without checks.
     */
    private int startingPrice;
    private int minimumPrice;
    private int rescueFee;
    private int integratedServiceFee;
    private String parkingPlace;
    private String dismantled;
    private String damagedFrameNumber;
    /**
     * This raw state string is separate from stateStr and groupStateStr further down, and setting
     * it does not change either of them.
     */
    private String state;
    /**
     * The start time is a String while endTime is an int, so the two cannot be compared directly
     * without converting one of them first.
     */
    private String startTime;
    private String fuelType;
    private String productionDate;
    private String skylight;
    private String vehiclePlate;
    private int vehiclePlateNum;
    private String engineNo;
    private int mileage;
    private String purchaseTax;
    private int keyNum;
    private String ascription;
    private String natureUsage;
    private String drivingLicense;
    /**
     * The image lists are held by reference, so the list a caller passes in is the same object
     * that later getters return.
     */
    private List<String> images;
    private List<String> docImages;
    private int increasePriceRange;
    private int dealOfferRecordId;
    /**
     * dealPrice and dealPrice0 are independent ints, and neither is computed from the other here.
     */
    private int dealPrice;
    private int dealPrice0;
    private int dealPriceUserId;
    private int margin;
    private int buyerId;
    /**
     * damageTypeStr is stored as given and is not built from damageType, damageTypes or
     * damageType2.
     */
    private String damageTypeStr;
    private String lastTransfer;
    private int pageviews;
    private int reservePriceNum;

    private int auctionTimes;

    /**
     * This list of damage types sits beside the single damageType string, and nothing here
     * converts one into the other.
     */
    private List<String> damageTypes;
    /**
     * endTime is an int while endTimet is a String. They are set through separate setters and can
     * disagree.
     */
    private int endTime;
    private String endTimet;
    /**
     * This id list is not used to compute hasRemind or checkRemindUser, which are stored booleans
     * set on their own.
     */
    private List<Integer> remindUserIds;
    private String domicile;
    private String mortgage;

    /**
     * This label field is distinct from the lable field declared below, and getLabel or setLabel
     * touch only this one.
     */
    private int label;

    private String stateStr;
    private int currTotalPrice;

    private String purchaseTaxCer;


    /**
     * Reads lable, not label, so a value set through setLabel is not returned here.
     */
    public int getLable() {
        return lable;
    }

    public void setLable(int lable) {
        this.lable = lable;
    }

    /**
     * These accessors appear before preserveCityName is declared, which Java allows because field
     * order inside a class does not affect access.
     */
    public String getPreserveCityName() {
        return preserveCityName;
    }

    public void setPreserveCityName(String preserveCityName) {
        this.preserveCityName = preserveCityName;
    }

    /**
     * This is a second int alongside label, reached only through getLable and setLable, and
     * defaulting to 0.
     */
    private int lable;
    private int actype;

    private String homePicture;
    private int reservePrice;
    private String preserveCityName;
    private String reportNo;
    private int esSellingPrice;
    private int commission;
    private String classificationIds;
    private String classificationName;
    /**
     * Both check flags default to false until set, so false may also mean the value was never
     * filled in.
     */
    private boolean checkCurrtUserDeal;
    private boolean checkRemindUser;
    /**
     * images8 is a third list of strings, kept separate from images and docImages.
     */
    private List<String> images8;
    private String inquiryNo;

    private String damageType2;
    private int insuranceCompanyId;

    public int getInsuranceCompanyId() {
        return insuranceCompanyId;
    }

    public void setInsuranceCompanyId(int insuranceCompanyId) {
        this.insuranceCompanyId = insuranceCompanyId;
    }

    public String getInquiryNo() {
        return inquiryNo;
    }

    public void setInquiryNo(String inquiryNo) {
        this.inquiryNo = inquiryNo;
    }

    public String getDamageType2() {
        return damageType2;
    }

    public void setDamageType2(String damageType2) {
        this.damageType2 = damageType2;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this bean.
     */
    public List<String> getImages8() {
        return images8;
    }

    /**
     * Stores the caller's list without copying it, so later edits to that list change this bean's
     * contents as well.
     */
    public void setImages8(List<String> images8) {
        this.images8 = images8;
    }

    public boolean isCheckRemindUser() {
        return checkRemindUser;
    }

    public void setCheckRemindUser(boolean checkRemindUser) {
        this.checkRemindUser = checkRemindUser;
    }



    public boolean isCheckCurrtUserDeal() {
        return checkCurrtUserDeal;
    }

    public void setCheckCurrtUserDeal(boolean checkCurrtUserDeal) {
        this.checkCurrtUserDeal = checkCurrtUserDeal;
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

    public int getCommission() {
        return commission;
    }

    public void setCommission(int commission) {
        this.commission = commission;
    }

    public int getEsSellingPrice() {
        return esSellingPrice;
    }

    public void setEsSellingPrice(int esSellingPrice) {
        this.esSellingPrice = esSellingPrice;
    }

    public int getReservePrice() {
        return reservePrice;
    }

    public void setReservePrice(int reservePrice) {
        this.reservePrice = reservePrice;
    }

    public String getReportNo() {
        return reportNo;
    }

    public void setReportNo(String reportNo) {
        this.reportNo = reportNo;
    }

    public String getPurchaseTaxCer() {
        return purchaseTaxCer;
    }

    public void setPurchaseTaxCer(String purchaseTaxCer) {
        this.purchaseTaxCer = purchaseTaxCer;
    }

    public String getHomePicture() {
        return homePicture;
    }

    public void setHomePicture(String homePicture) {
        this.homePicture = homePicture;
    }

    public int getActype() {
        return actype;
    }

    public void setActype(int actype) {
        this.actype = actype;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * totalAmount is stored apart from currTotalPrice, and neither is computed from the other
     * here.
     */
    private int totalAmount;

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getCurrTotalPrice() {
        return currTotalPrice;
    }

    public void setCurrTotalPrice(int currTotalPrice) {
        this.currTotalPrice = currTotalPrice;
    }


    public String getDomicile() {
        return domicile;
    }

    public void setDomicile(String domicile) {
        this.domicile = domicile;
    }

    public String getDamageType() {
        return damageType;
    }

    public void setDamageType(String damageType) {
        this.damageType = damageType;
    }

    public List<String> getDamageTypes() {
        return damageTypes;
    }

    public void setDamageTypes(List<String> damageTypes) {
        this.damageTypes = damageTypes;
    }

    /**
     * Reads label only, which is independent of the lable value returned by getLable.
     */
    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public List<Integer> getRemindUserIds() {
        return remindUserIds;
    }

    public void setRemindUserIds(List<Integer> remindUserIds) {
        this.remindUserIds = remindUserIds;
    }

    /**
     * Returns the stored flag as set, not a value computed from remindUserIds.
     */
    public boolean isHasRemind() {
        return hasRemind;
    }

    public void setHasRemind(boolean hasRemind) {
        this.hasRemind = hasRemind;
    }

    /**
     * Declared after its accessors, which is legal, and it defaults to false.
     */
    private boolean hasRemind;

    public String getVercerState() {
        return vercerState;
    }

    public void setVercerState(String vercerState) {
        this.vercerState = vercerState;
    }

    private String vercerState;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public int getPreserveId() {
        return preserveId;
    }

    public void setPreserveId(int preserveId) {
        this.preserveId = preserveId;
    }

    public String getPreserveName() {
        return preserveName;
    }

    public void setPreserveName(String preserveName) {
        this.preserveName = preserveName;
    }

    public String getVehicleBrand() {
        return vehicleBrand;
    }

    public void setVehicleBrand(String vehicleBrand) {
        this.vehicleBrand = vehicleBrand;
    }

    public String getFirstRegisterDate() {
        return firstRegisterDate;
    }

    public void setFirstRegisterDate(String firstRegisterDate) {
        this.firstRegisterDate = firstRegisterDate;
    }

    public double getDisplacement() {
        return displacement;
    }

    public void setDisplacement(double displacement) {
        this.displacement = displacement;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getRegistration() {
        return registration;
    }

    public void setRegistration(String registration) {
        this.registration = registration;
    }

    public String getDriveType() {
        return driveType;
    }

    public void setDriveType(String driveType) {
        this.driveType = driveType;
    }

    public String getFrameNo() {
        return frameNo;
    }

    public void setFrameNo(String frameNo) {
        this.frameNo = frameNo;
    }

    public String getCompInsExpireDate() {
        return compInsExpireDate;
    }

    public void setCompInsExpireDate(String compInsExpireDate) {
        this.compInsExpireDate = compInsExpireDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStartingPrice() {
        return startingPrice;
    }

    public void setStartingPrice(int startingPrice) {
        this.startingPrice = startingPrice;
    }

    public int getMinimumPrice() {
        return minimumPrice;
    }

    public void setMinimumPrice(int minimumPrice) {
        this.minimumPrice = minimumPrice;
    }

    public int getRescueFee() {
        return rescueFee;
    }

    public void setRescueFee(int rescueFee) {
        this.rescueFee = rescueFee;
    }

    public int getIntegratedServiceFee() {
        return integratedServiceFee;
    }

    public void setIntegratedServiceFee(int integratedServiceFee) {
        this.integratedServiceFee = integratedServiceFee;
    }

    public int getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(int buyerId) {
        this.buyerId = buyerId;
    }

    public String getDamageTypeStr() {
        return damageTypeStr;
    }

    public void setDamageTypeStr(String damageTypeStr) {
        this.damageTypeStr = damageTypeStr;
    }

    public String getLastTransfer() {
        return lastTransfer;
    }

    public void setLastTransfer(String lastTransfer) {
        this.lastTransfer = lastTransfer;
    }

    public int getPageviews() {
        return pageviews;
    }

    public void setPageviews(int pageviews) {
        this.pageviews = pageviews;
    }

    public int getReservePriceNum() {
        return reservePriceNum;
    }

    public void setReservePriceNum(int reservePriceNum) {
        this.reservePriceNum = reservePriceNum;
    }

    public String getParkingPlace() {
        return parkingPlace;
    }

    public void setParkingPlace(String parkingPlace) {
        this.parkingPlace = parkingPlace;
    }

    public String getDismantled() {
        return dismantled;
    }

    public void setDismantled(String dismantled) {
        this.dismantled = dismantled;
    }

    public String getDamagedFrameNumber() {
        return damagedFrameNumber;
    }

    public void setDamagedFrameNumber(String damagedFrameNumber) {
        this.damagedFrameNumber = damagedFrameNumber;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getFuelType() {
        return fuelType;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public String getProductionDate() {
        return productionDate;
    }

    public void setProductionDate(String productionDate) {
        this.productionDate = productionDate;
    }

    public String getSkylight() {
        return skylight;
    }

    public void setSkylight(String skylight) {
        this.skylight = skylight;
    }

    public String getVehiclePlate() {
        return vehiclePlate;
    }

    public void setVehiclePlate(String vehiclePlate) {
        this.vehiclePlate = vehiclePlate;
    }

    public int getVehiclePlateNum() {
        return vehiclePlateNum;
    }

    public void setVehiclePlateNum(int vehiclePlateNum) {
        this.vehiclePlateNum = vehiclePlateNum;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public int getMileage() {
        return mileage;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public String getPurchaseTax() {
        return purchaseTax;
    }

    public void setPurchaseTax(String purchaseTax) {
        this.purchaseTax = purchaseTax;
    }

    public int getKeyNum() {
        return keyNum;
    }

    public void setKeyNum(int keyNum) {
        this.keyNum = keyNum;
    }

    public String getAscription() {
        return ascription;
    }

    public void setAscription(String ascription) {
        this.ascription = ascription;
    }

    public String getNatureUsage() {
        return natureUsage;
    }

    public void setNatureUsage(String natureUsage) {
        this.natureUsage = natureUsage;
    }

    public String getDrivingLicense() {
        return drivingLicense;
    }

    public void setDrivingLicense(String drivingLicense) {
        this.drivingLicense = drivingLicense;
    }

    /**
     * Returns null if setImages was never called, so callers iterating over the result need a null
     * check first.
     */
    public List<String> getImages() {
        return images;
    }

    /**
     * The caller's list becomes this bean's list, so the caller and the bean share it from here
     * on.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<String> getDocImages() {
        return docImages;
    }

    public void setDocImages(List<String> docImages) {
        this.docImages = docImages;
    }

    public int getIncreasePriceRange() {
        return increasePriceRange;
    }

    public void setIncreasePriceRange(int increasePriceRange) {
        this.increasePriceRange = increasePriceRange;
    }

    public int getDealOfferRecordId() {
        return dealOfferRecordId;
    }

    public void setDealOfferRecordId(int dealOfferRecordId) {
        this.dealOfferRecordId = dealOfferRecordId;
    }

    /**
     * Returns the stored int, which is 0 when no deal price was set.
     */
    public int getDealPrice() {
        return dealPrice;
    }

    public void setDealPrice(int dealPrice) {
        this.dealPrice = dealPrice;
    }

    public int getDealPrice0() {
        return dealPrice0;
    }

    public void setDealPrice0(int dealPrice0) {
        this.dealPrice0 = dealPrice0;
    }

    public int getDealPriceUserId() {
        return dealPriceUserId;
    }

    public void setDealPriceUserId(int dealPriceUserId) {
        this.dealPriceUserId = dealPriceUserId;
    }

    public int getMargin() {
        return margin;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public String getEndTimet() {
        return endTimet;
    }

    public void setEndTimet(String endTimet) {
        this.endTimet = endTimet;
    }


    public int getAuctionTimes() {
        return auctionTimes;
    }

    public void setAuctionTimes(int auctionTimes) {
        this.auctionTimes = auctionTimes;
    }



    /**
     * The setter coming before the getter has no effect, since methods can appear in any order.
     */
    public void setMortgage(String mortgage) {
        this.mortgage = mortgage;
    }

    public String getMortgage() {
        return mortgage;
    }

    /**
     * Returns endTime as an int, separate from the String returned by getEndTimet.
     */
    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public String getGroupStateStr() {
        return groupStateStr;
    }

    public void setGroupStateStr(String groupStateStr) {
        this.groupStateStr = groupStateStr;
    }

    /**
     * groupStateStr is stored independently of state and stateStr.
     */
    private String groupStateStr;

    public String getStateStr() {
        return stateStr;
    }

    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }

    public int getGroupOrder() {
        return groupOrder;
    }

    public void setGroupOrder(int groupOrder) {
        this.groupOrder = groupOrder;
    }

    /**
     * groupOrder is a plain int that defaults to 0. Nothing in this class sorts by it.
     */
    private int groupOrder;

}
