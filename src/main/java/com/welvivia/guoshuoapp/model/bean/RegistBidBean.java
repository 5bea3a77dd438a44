/*
 * Holds one vehicle auction listing as plain mutable state. It covers auction and bid identifiers,
 * price, margin and fee figures, registration and condition details of the vehicle, and three
 * image lists. Every method reads or writes exactly one field, with no checks, conversion or
 * derived values, so callers can fill and read the fields in any order. Several facts appear
 * twice, as a code and a display string or as a value and a separate number, and each copy is set
 * on its own. Numeric fields start at 0 and String and List fields start at null until a setter
 * runs.
 */
package com.welvivia.guoshuoapp.model.bean;

import java.util.List;

/**
 * No constructor is declared, so Java supplies the no-argument one, and a fresh instance holds
 * only zeros and nulls. A price or id of 0 therefore cannot be told apart from one that was never
 * set.
 */
public class RegistBidBean {

    private int id;
    /**
     * Kept apart from id; nothing in this class ties the two values together or checks that they
     * match.
     */
    private int auctionId;
    /**
     * A double, so it can keep fractions such as 0.5. The deal and starting prices below are int
     * and cannot.
     */
    private double margin;
    private String state;
    /**
     * A whole-number price. setDealPrice takes an int, so a caller holding 1999.5 must round or
     * cast before storing it, and the fraction is lost. minimumPrice and reservePrice are double
     * and keep it.
     */
    private int dealPrice;
    /**
     * Stored independently of dealPrice; setting either one leaves the other unchanged.
     */
    private int dealPrice0;//一口价
    private int startingPrice;
    /**
     * Stays 0 until set, so 0 is the only way this class shows that no user is recorded.
     */
    private int dealPriceUserId;

    /**
     * Unlike dealPrice, a double, so mixing the two in arithmetic widens the int to double.
     */
    private double esSellingPrice;//参考售价（预估）
    private String driveType;
    private String fuelType;
    /**
     * endTime is an int while startTime is a String. The two ends of the auction window are not
     * held in the same form, so one must be converted before they can be compared.
     */
    private int endTime;
    private String vehicleBrand;
    private String vehicleType;
    private int mileage;
    private String productionDate;
    private String compInsExpireDate;
    private String vehiclePlate;
    /**
     * An int kept beside the vehiclePlate text; neither is derived from the other, and each needs
     * its own setter call.
     */
    private int vehiclePlateNum;
    private String frameNo;
    private String engineNo;
    private String ascription;
    private String mortgage;
    private String registration;
    private String skylight;//天窗
    private int preserveId;
    private String preserveName;
    private String damageType;
    private String remark;
    private String startTime;
    private double minimumPrice;
    private String classificationIds;
    private String lastTransfer;
    private String certificate;
    private double reservePrice;
    /**
     * An int paired with the double reservePrice. Changing one does not touch the other.
     */
    private int reservePriceNum;
    private String purchaseTax;
    private String vercerState;
    private String firstRegisterDate;
    private String purchaseTaxCer;
    /**
     * Display text held apart from the state code; setState does not refresh it, so both must be
     * set when the status changes.
     */
    private String stateStr;
    private String groupStateStr;
    private double increasePriceRange;
    private String dismantled;
    /**
     * Like stateStr, a separate display string; setDamageType leaves it unchanged.
     */
    private String damageTypeStr;
    private int auctionTimes;
    private double integratedServiceFee;
    private double commission;
    /**
     * Stored exactly as given. The bean does not add commission, integratedServiceFee or rescueFee
     * into it, so a caller that changes one of those must set totalAmount itself if the total
     * should follow.
     */
    private double totalAmount;
    private double displacement;
    private int keyNum;
    private String drivingLicense;
    private String parkingPlace;
    private String damageType2;
    private String natureUsage;
    /**
     * The list object passed to the setter is kept as is, not copied, so later changes made
     * through the caller's reference show up here too.
     */
    private List<Integer> remindUserIds;
    /**
     * The wildcard leaves the element type open. A reader has to cast each element, and only null
     * can be added through a reference of this type.
     */
    private List<?> images;
    private List<?> images8;
    private List<?> docImages;
    private String damagedFrameNumber;
    private double rescueFee; // 救援费用
    private int groupOrder;
    private int insuranceCompanyId;

    public int getGroupOrder() {
        return groupOrder;
    }

    public void setGroupOrder(int groupOrder) {
        this.groupOrder = groupOrder;
    }

    public String getDamagedFrameNumber() {
        return damagedFrameNumber;
    }

    public void setDamagedFrameNumber(String damagedFrameNumber) {
        this.damagedFrameNumber = damagedFrameNumber;
    }

    public int getStartingPrice() {
        return startingPrice;
    }

    public void setStartingPrice(int startingPrice) {
        this.startingPrice = startingPrice;
    }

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

    public double getEsSellingPrice() {
        return esSellingPrice;
    }

    public void setEsSellingPrice(double esSellingPrice) {
        this.esSellingPrice = esSellingPrice;
    }

    public String getGroupStateStr() {
        return groupStateStr;
    }

    public void setGroupStateStr(String groupStateStr) {
        this.groupStateStr = groupStateStr;
    }

    public String getDismantled() {
        return dismantled;
    }

    public void setDismantled(String dismantled) {
        this.dismantled = dismantled;
    }

    public double getDisplacement() {
        return displacement;
    }

    public void setDisplacement(double displacement) {
        this.displacement = displacement;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPurchaseTaxCer() {
        return purchaseTaxCer;
    }

    public void setPurchaseTaxCer(String purchaseTaxCer) {
        this.purchaseTaxCer = purchaseTaxCer;
    }

    public double getMinimumPrice() {
        return minimumPrice;
    }

    public void setMinimumPrice(double minimumPrice) {
        this.minimumPrice = minimumPrice;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public int getMileage() {
        return mileage;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public double getMargin() {
        return margin;
    }

    public void setMargin(double margin) {
        this.margin = margin;
    }

    public String getAscription() {
        return ascription;
    }

    public void setAscription(String ascription) {
        this.ascription = ascription;
    }

    public int getDealOfferRecordId() {
        return dealOfferRecordId;
    }

    public void setDealOfferRecordId(int dealOfferRecordId) {
        this.dealOfferRecordId = dealOfferRecordId;
    }

    public double getIncreasePriceRange() {
        return increasePriceRange;
    }

    public void setIncreasePriceRange(double increasePriceRange) {
        this.increasePriceRange = increasePriceRange;
    }

    public int getAuctionTimes() {
        return auctionTimes;
    }

    public void setAuctionTimes(int auctionTimes) {
        this.auctionTimes = auctionTimes;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    /**
     * Declared after its accessors. Java resolves instance fields anywhere in the class body, so
     * this placement has no effect on behaviour or initial value.
     */
    private int dealOfferRecordId;

    private String vehicleNo;//车辆管理编号
    /**
     * An int counter, 0 until setPageviews runs.
     */
    private int pageviews;


    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getPreserveId() {
        return preserveId;
    }

    public void setPreserveId(int preserveId) {
        this.preserveId = preserveId;
    }

    public double getIntegratedServiceFee() {
        return integratedServiceFee;
    }

    public void setIntegratedServiceFee(double integratedServiceFee) {
        this.integratedServiceFee = integratedServiceFee;
    }

    public int getInsuranceCompanyId() {
        return insuranceCompanyId;
    }

    public void setInsuranceCompanyId(int insuranceCompanyId) {
        this.insuranceCompanyId = insuranceCompanyId;
    }

    public String getRegistration() {
        return registration;
    }

    public void setRegistration(String registration) {
        this.registration = registration;
    }

    public double getRescueFee() {
        return rescueFee;
    }

    public void setRescueFee(double rescueFee) {
        this.rescueFee = rescueFee;
    }

    public String getFrameNo() {
        return frameNo;
    }

    public void setFrameNo(String frameNo) {
        this.frameNo = frameNo;
    }

    public double getReservePrice() {
        return reservePrice;
    }

    public void setReservePrice(double reservePrice) {
        this.reservePrice = reservePrice;
    }

    public String getPreserveName() {
        return preserveName;
    }

    public void setPreserveName(String preserveName) {
        this.preserveName = preserveName;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getVehicleBrand() {
        return vehicleBrand;
    }

    public void setVehicleBrand(String vehicleBrand) {
        this.vehicleBrand = vehicleBrand;
    }

    public int getPageviews() {
        return pageviews;
    }

    public void setPageviews(int pageviews) {
        this.pageviews = pageviews;
    }

    public String getVercerState() {
        return vercerState;
    }

    public void setVercerState(String vercerState) {
        this.vercerState = vercerState;
    }

    public String getMortgage() {
        return mortgage;
    }

    public void setMortgage(String mortgage) {
        this.mortgage = mortgage;
    }

    public String getProductionDate() {
        return productionDate;
    }

    public void setProductionDate(String productionDate) {
        this.productionDate = productionDate;
    }

    public String getPurchaseTax() {
        return purchaseTax;
    }

    public void setPurchaseTax(String purchaseTax) {
        this.purchaseTax = purchaseTax;
    }

    public int getReservePriceNum() {
        return reservePriceNum;
    }

    public void setReservePriceNum(int reservePriceNum) {
        this.reservePriceNum = reservePriceNum;
    }

    public String getClassificationName() {
        return classificationName;
    }

    public void setClassificationName(String classificationName) {
        this.classificationName = classificationName;
    }

    public String getDamageTypeStr() {
        return damageTypeStr;
    }

    public void setDamageTypeStr(String damageTypeStr) {
        this.damageTypeStr = damageTypeStr;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public int getVehiclePlateNum() {
        return vehiclePlateNum;
    }

    public void setVehiclePlateNum(int vehiclePlateNum) {
        this.vehiclePlateNum = vehiclePlateNum;
    }

    public String getVehiclePlate() {
        return vehiclePlate;
    }

    public void setVehiclePlate(String vehiclePlate) {
        this.vehiclePlate = vehiclePlate;
    }

    public String getDriveType() {
        return driveType;
    }

    public void setDriveType(String driveType) {
        this.driveType = driveType;
    }

    /**
     * Declared after its accessors like the other late fields. It is stored separately from the
     * classificationIds string, and nothing keeps the two consistent.
     */
    private String classificationName;

    public int getDealPriceUserId() {
        return dealPriceUserId;
    }

    public void setDealPriceUserId(int dealPriceUserId) {
        this.dealPriceUserId = dealPriceUserId;
    }

    public String getSkylight() {
        return skylight;
    }

    public void setSkylight(String skylight) {
        this.skylight = skylight;
    }

    public String getLastTransfer() {
        return lastTransfer;
    }

    public void setLastTransfer(String lastTransfer) {
        this.lastTransfer = lastTransfer;
    }

    public int getAuctionId() {
        return auctionId;
    }

    public void setAuctionId(int auctionId) {
        this.auctionId = auctionId;
    }

    public String getCompInsExpireDate() {
        return compInsExpireDate;
    }

    public void setCompInsExpireDate(String compInsExpireDate) {
        this.compInsExpireDate = compInsExpireDate;
    }

    public String getStateStr() {
        return stateStr;
    }

    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }


    public String getFirstRegisterDate() {
        return firstRegisterDate;
    }

    public void setFirstRegisterDate(String firstRegisterDate) {
        this.firstRegisterDate = firstRegisterDate;
    }

    public int getActype() {
        return actype;
    }

    public void setActype(int actype) {
        this.actype = actype;
    }

    /**
     * Placed after its accessors; it starts at 0 like every other int field here.
     */
    private int actype;


    public String getFuelType() {
        return fuelType;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public String getDrivingLicense() {
        return drivingLicense;
    }

    public void setDrivingLicense(String drivingLicense) {
        this.drivingLicense = drivingLicense;
    }

    public int getKeyNum() {
        return keyNum;
    }

    public void setKeyNum(int keyNum) {
        this.keyNum = keyNum;
    }

    public String getParkingPlace() {
        return parkingPlace;
    }

    public void setParkingPlace(String parkingPlace) {
        this.parkingPlace = parkingPlace;
    }

    /**
     * Returns the int form. Code that needs it alongside getStartTime has to convert one of the
     * two values.
     */
    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public String getDamageType2() {
        return damageType2;
    }

    public void setDamageType2(String damageType2) {
        this.damageType2 = damageType2;
    }

    public String getDamageType() {
        return damageType;
    }

    public void setDamageType(String damageType) {
        this.damageType = damageType;
    }

    public String getClassificationIds() {
        return classificationIds;
    }

    public void setClassificationIds(String classificationIds) {
        this.classificationIds = classificationIds;
    }

    public String getNatureUsage() {
        return natureUsage;
    }

    public void setNatureUsage(String natureUsage) {
        this.natureUsage = natureUsage;
    }

    /**
     * Returns the stored reference itself, null if never set, so changes made through the returned
     * list change this bean's data.
     */
    public List<Integer> getRemindUserIds() {
        return remindUserIds;
    }

    public void setRemindUserIds(List<Integer> remindUserIds) {
        this.remindUserIds = remindUserIds;
    }

    /**
     * Returns the stored list unchanged, or null if setImages was never called. Elements come back
     * untyped.
     */
    public List<?> getImages() {
        return images;
    }

    public void setImages(List<?> images) {
        this.images = images;
    }

    public List<?> getImages8() {
        return images8;
    }

    public void setImages8(List<?> images8) {
        this.images8 = images8;
    }

    public List<?> getDocImages() {
        return docImages;
    }

    public void setDocImages(List<?> docImages) {
        this.docImages = docImages;
    }

}
