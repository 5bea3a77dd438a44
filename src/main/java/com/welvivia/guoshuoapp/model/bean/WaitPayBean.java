/*
 * Maps one vehicle auction record onto private fields exposed by getters and setters; the record
 * covers prices, fees, vehicle identifiers, state labels and image lists. Every accessor stores or
 * returns its field unchanged, and nothing validates, converts or links fields. Related pairs such
 * as state and stateStr, or dealPrice and dealPrice0, therefore stay consistent only if whoever
 * fills the object sets both. Unset fields keep Java defaults (0 for numbers, null for Strings and
 * lists), so a 0 price cannot be told apart from a missing one. Field declarations are scattered,
 * with startingPrice, skylight and startTime declared after accessors, which Java permits.
 */
package com.welvivia.guoshuoapp.model.bean;

import java.util.List;

public class WaitPayBean {

    /**
     * Defaults to 0 when never set, so 0 also stands for an absent value.
     */
    private int actype;
    private String ascription;
    private int auctionTimes;
    private String certificate;
    private String classificationIds;
    private String classificationName;
    /**
     * The numeric fields mix types. Commission, dealPrice, startingPrice, reservePrice and
     * integratedServiceFee are int and hold whole numbers only, while margin, minimumPrice,
     * rescueFee, esSellingPrice and totalAmount are double.
     */
    private int commission;
    private String compInsExpireDate;
    /**
     * damageType, damageType2 and damageTypeStr are three independent Strings, and no accessor
     * derives one from another.
     */
    private String damageType;
    private String damageType2;
    private String damageTypeStr;
    private String damagedFrameNumber;
    /**
     * Integer ids default to 0 when absent, so a 0 here is ambiguous between an unset id and a
     * real one.
     */
    private int dealOfferRecordId;
    private int dealPrice;
    /**
     * Separate from dealPrice with no shared logic, so setting one leaves the other at its
     * previous value.
     */
    private int dealPrice0;
    private int dealPriceUserId;
    private String dismantled;
    private double displacement;
    private String driveType;
    private String drivingLicense;
    /**
     * Stored as a long, unlike startTime, which is a String. Code comparing the two must convert
     * one form to the other first.
     */
    private long endTime;
    private String engineNo;
    private double esSellingPrice;
    private String firstRegisterDate;
    private String frameNo;
    private String fuelType;
    private int groupOrder;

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

    /**
     * Reads startingPrice, which is declared just below. Java allows a method body to use a field
     * declared later in the class.
     */
    public int getStartingPrice() {
        return startingPrice;
    }

    public void setStartingPrice(int startingPrice) {
        this.startingPrice = startingPrice;
    }

    /**
     * Stored as an int, whereas minimumPrice is a double. Comparing the two widens this value to
     * double, and it can never carry the fractional part minimumPrice can.
     */
    private int startingPrice;
    private String groupStateStr;
    private int id;
    private int increasePriceRange;
    private int insuranceCompanyId;
    private int integratedServiceFee;
    private int keyNum;
    private String lastTransfer;
    /**
     * Kept as a double, so decimal amounts survive here, unlike in the int amount fields.
     */
    private double margin;
    private int mileage;
    private double minimumPrice;
    private String mortgage;
    private String natureUsage;
    private int pageviews;
    private String parkingPlace;
    private int preserveId;
    private String preserveName;
    private String productionDate;
    private String purchaseTax;
    private String purchaseTaxCer;
    private String registration;
    private String remark;
    private double rescueFee;
    private int reservePrice;
    /**
     * Independent of reservePrice; nothing in this class reads or updates the two together.
     */
    private int reservePriceNum;
    /**
     * state and stateStr are set separately, and neither setter updates the other.
     */
    private String state;
    private String stateStr;
    /**
     * Not computed from the other amount fields; it holds whatever value was last set.
     */
    private double totalAmount;
    private String vehicleBrand;
    private String vehicleNo;
    private String vehiclePlate;
    /**
     * Independent of the vehiclePlate String, and no accessor derives one from the other.
     */
    private int vehiclePlateNum;
    private String vehicleType;
    private String vercerState;
    /**
     * The wildcard List<?> leaves the element type open, so readers must cast elements. The only
     * value code can add through this type is null.
     */
    private List<?> docImages;
    /**
     * Elements are boxed Integers and may be null. Unboxing a null element to int throws
     * NullPointerException.
     */
    private List<Integer> remindUserIds;
    private List<?> images;
    private List<?> images8;

    public int getActype() {
        return actype;
    }

    public void setActype(int actype) {
        this.actype = actype;
    }

    public String getAscription() {
        return ascription;
    }

    public void setAscription(String ascription) {
        this.ascription = ascription;
    }

    public int getAuctionTimes() {
        return auctionTimes;
    }

    public void setAuctionTimes(int auctionTimes) {
        this.auctionTimes = auctionTimes;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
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

    public String getCompInsExpireDate() {
        return compInsExpireDate;
    }

    public void setCompInsExpireDate(String compInsExpireDate) {
        this.compInsExpireDate = compInsExpireDate;
    }

    public String getDamageType() {
        return damageType;
    }

    public void setDamageType(String damageType) {
        this.damageType = damageType;
    }

    public String getDamageType2() {
        return damageType2;
    }

    public void setDamageType2(String damageType2) {
        this.damageType2 = damageType2;
    }

    public String getDamageTypeStr() {
        return damageTypeStr;
    }

    public void setDamageTypeStr(String damageTypeStr) {
        this.damageTypeStr = damageTypeStr;
    }

    public int getDealOfferRecordId() {
        return dealOfferRecordId;
    }

    public void setDealOfferRecordId(int dealOfferRecordId) {
        this.dealOfferRecordId = dealOfferRecordId;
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

    public int getDealPriceUserId() {
        return dealPriceUserId;
    }

    public void setDealPriceUserId(int dealPriceUserId) {
        this.dealPriceUserId = dealPriceUserId;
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

    public String getDriveType() {
        return driveType;
    }

    public void setDriveType(String driveType) {
        this.driveType = driveType;
    }

    public String getDrivingLicense() {
        return drivingLicense;
    }

    public void setDrivingLicense(String drivingLicense) {
        this.drivingLicense = drivingLicense;
    }

    /**
     * Returns 0 if setEndTime was never called, so callers cannot distinguish a missing end time
     * from a zero value.
     */
    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public double getEsSellingPrice() {
        return esSellingPrice;
    }

    public void setEsSellingPrice(double esSellingPrice) {
        this.esSellingPrice = esSellingPrice;
    }

    public String getFirstRegisterDate() {
        return firstRegisterDate;
    }

    public void setFirstRegisterDate(String firstRegisterDate) {
        this.firstRegisterDate = firstRegisterDate;
    }

    public String getFrameNo() {
        return frameNo;
    }

    public void setFrameNo(String frameNo) {
        this.frameNo = frameNo;
    }

    public String getFuelType() {
        return fuelType;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    /**
     * Another ready-made display String. Like stateStr, it is never derived from a code field
     * here.
     */
    public String getGroupStateStr() {
        return groupStateStr;
    }

    public void setGroupStateStr(String groupStateStr) {
        this.groupStateStr = groupStateStr;
    }

    public int getId() {
        return id;
    }

    /**
     * The id defaults to 0 until set, and this class checks neither uniqueness nor sign.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getIncreasePriceRange() {
        return increasePriceRange;
    }

    public void setIncreasePriceRange(int increasePriceRange) {
        this.increasePriceRange = increasePriceRange;
    }

    public int getInsuranceCompanyId() {
        return insuranceCompanyId;
    }

    public void setInsuranceCompanyId(int insuranceCompanyId) {
        this.insuranceCompanyId = insuranceCompanyId;
    }

    public int getIntegratedServiceFee() {
        return integratedServiceFee;
    }

    public void setIntegratedServiceFee(int integratedServiceFee) {
        this.integratedServiceFee = integratedServiceFee;
    }

    public int getKeyNum() {
        return keyNum;
    }

    public void setKeyNum(int keyNum) {
        this.keyNum = keyNum;
    }

    public String getLastTransfer() {
        return lastTransfer;
    }

    public void setLastTransfer(String lastTransfer) {
        this.lastTransfer = lastTransfer;
    }

    public double getMargin() {
        return margin;
    }

    public void setMargin(double margin) {
        this.margin = margin;
    }

    /**
     * Negative mileage is accepted, since the setter does no range check.
     */
    public int getMileage() {
        return mileage;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public double getMinimumPrice() {
        return minimumPrice;
    }

    public void setMinimumPrice(double minimumPrice) {
        this.minimumPrice = minimumPrice;
    }

    public String getMortgage() {
        return mortgage;
    }

    public void setMortgage(String mortgage) {
        this.mortgage = mortgage;
    }

    public String getNatureUsage() {
        return natureUsage;
    }

    public void setNatureUsage(String natureUsage) {
        this.natureUsage = natureUsage;
    }

    public int getPageviews() {
        return pageviews;
    }

    public void setPageviews(int pageviews) {
        this.pageviews = pageviews;
    }

    public String getParkingPlace() {
        return parkingPlace;
    }

    public void setParkingPlace(String parkingPlace) {
        this.parkingPlace = parkingPlace;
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

    public String getPurchaseTaxCer() {
        return purchaseTaxCer;
    }

    public void setPurchaseTaxCer(String purchaseTaxCer) {
        this.purchaseTaxCer = purchaseTaxCer;
    }

    public String getRegistration() {
        return registration;
    }

    public void setRegistration(String registration) {
        this.registration = registration;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getRescueFee() {
        return rescueFee;
    }

    /**
     * Accepts any double, including negative, NaN or infinite values, since nothing is validated.
     */
    public void setRescueFee(double rescueFee) {
        this.rescueFee = rescueFee;
    }

    public int getReservePrice() {
        return reservePrice;
    }

    public void setReservePrice(int reservePrice) {
        this.reservePrice = reservePrice;
    }

    public int getReservePriceNum() {
        return reservePriceNum;
    }

    public void setReservePriceNum(int reservePriceNum) {
        this.reservePriceNum = reservePriceNum;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStateStr() {
        return stateStr;
    }

    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getVehicleBrand() {
        return vehicleBrand;
    }

    public void setVehicleBrand(String vehicleBrand) {
        this.vehicleBrand = vehicleBrand;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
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

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVercerState() {
        return vercerState;
    }

    public void setVercerState(String vercerState) {
        this.vercerState = vercerState;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by this object and
     * by any other holder of the same list.
     */
    public List<?> getDocImages() {
        return docImages;
    }

    /**
     * Stores the given reference without copying. Passing null makes getDocImages return null.
     */
    public void setDocImages(List<?> docImages) {
        this.docImages = docImages;
    }

    public List<Integer> getRemindUserIds() {
        return remindUserIds;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list also change this bean's
     * contents.
     */
    public void setRemindUserIds(List<Integer> remindUserIds) {
        this.remindUserIds = remindUserIds;
    }

    public List<?> getImages() {
        return images;
    }

    /**
     * The same reference handling as setDocImages applies to images and images8.
     */
    public void setImages(List<?> images) {
        this.images = images;
    }

    public List<?> getImages8() {
        return images8;
    }

    public void setImages8(List<?> images8) {
        this.images8 = images8;
    }

    /**
     * Returns skylight, which is declared after this method; the value stays null until
     * setSkylight runs.
     */
    public String getSkylight() {
        return skylight;
    }

    public void setSkylight(String skylight) {
        this.skylight = skylight;
    }

    /**
     * Declared at the end of the class. Field order has no effect, and like every other String
     * here it starts null.
     */
    private String skylight;
    /**
     * No format is enforced, so getStartTime returns whatever text the setter received.
     */
    private String startTime;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
