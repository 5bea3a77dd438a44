/*
 * Holds one vehicle's detail record as a mutable data object whose accessors only read or assign a
 * single private field. Compared with AuctionCarBean, it stores the bid-step and fee amounts as
 * double, and it leaves several fields untyped as Object or List<?>. Callers have to check or cast
 * those values before using them. Unset fields read back as Java defaults: 0, 0.0 or null.
 */
package com.welvivia.guoshuoapp.model.bean;

import java.util.List;

/**
 * No constructor is declared, so Java's implicit no-argument constructor creates an instance with
 * every field at its default.
 */
public class AuctionCarDetailBean  {

    private int id;
    private String vehicleNo;
    private int preserveId;
    /**
     * Here the preserve name is held in a field called preserve, whereas AuctionCarBean uses
     * preserveName.
     */
    private String preserve;
    private String firstRegisterDate;
    private double displacement;
    private String damageType;
    private String vehicleType;
    private String registration;
    private String driveType;
    private String frameNo;
    private String compInsExpireDate;
    private String remark;
    /**
     * startingPrice is an int while increasePriceRange is a double, so adding them gives a double:
     * for example, 1000 plus 0.5 gives 1000.5.
     */
    private int startingPrice;
    /**
     * Because these amounts are double, a fractional value such as 0.5 is kept, unlike the int
     * fields of the same name in AuctionCarBean.
     */
    private double increasePriceRange;
    private double rescueFee;
    private double integratedServiceFee;
    /**
     * Being declared Object, this field can hold any type or null, so callers must test with
     * instanceof before casting it.
     */
    private Object marginRecordId;
    private String parkingPlace;
    private String dismantled;
    private String damagedFrameNumber;
    private String state;
    /**
     * Both bid fields are untyped Objects that default to null, so callers cannot read a price
     * from them without first checking their runtime type.
     */
    private Object currOfferBid;
    private Object myOfferBid;
    /**
     * offerRecords is an Object rather than a typed list, so code that iterates over it must first
     * confirm that it is a List.
     */
    private Object offerRecords;
    private String startTime;
    private String fuelType;
    private String productionDate;
    private String skylight;
    private int vehiclePlateNum;
    private String engineNo;
    private int mileage;
    private String purchaseTax;
    /**
     * newCarPrice is untyped, so it may arrive as a number, a string or null, and callers have to
     * handle each case.
     */
    private Object newCarPrice;
    private int keyNum;
    private String ascription;
    private String natureUsage;
    private String drivingLicense;
    private String certificate;
    /**
     * With List<?>, elements can be read only as Object, and nothing but null can be added through
     * this reference.
     */
    private List<?> images;
    private List<?> docImages;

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

    public String getPreserve() {
        return preserve;
    }

    public void setPreserve(String preserve) {
        this.preserve = preserve;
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

    public String getDamageType() {
        return damageType;
    }

    public void setDamageType(String damageType) {
        this.damageType = damageType;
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

    public double getIncreasePriceRange() {
        return increasePriceRange;
    }

    public void setIncreasePriceRange(double increasePriceRange) {
        this.increasePriceRange = increasePriceRange;
    }

    public double getRescueFee() {
        return rescueFee;
    }

    public void setRescueFee(double rescueFee) {
        this.rescueFee = rescueFee;
    }

    public double getIntegratedServiceFee() {
        return integratedServiceFee;
    }

    public void setIntegratedServiceFee(double integratedServiceFee) {
        this.integratedServiceFee = integratedServiceFee;
    }

    /**
     * Returns the raw Object, so a caller expecting a number has to check its type before casting.
     */
    public Object getMarginRecordId() {
        return marginRecordId;
    }

    public void setMarginRecordId(Object marginRecordId) {
        this.marginRecordId = marginRecordId;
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

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Object getCurrOfferBid() {
        return currOfferBid;
    }

    public void setCurrOfferBid(Object currOfferBid) {
        this.currOfferBid = currOfferBid;
    }

    public Object getMyOfferBid() {
        return myOfferBid;
    }

    public void setMyOfferBid(Object myOfferBid) {
        this.myOfferBid = myOfferBid;
    }

    public Object getOfferRecords() {
        return offerRecords;
    }

    public void setOfferRecords(Object offerRecords) {
        this.offerRecords = offerRecords;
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

    public Object getNewCarPrice() {
        return newCarPrice;
    }

    public void setNewCarPrice(Object newCarPrice) {
        this.newCarPrice = newCarPrice;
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

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    /**
     * Returns the stored list, or null if it was never set, and its elements come back as Object.
     */
    public List<?> getImages() {
        return images;
    }

    /**
     * Accepts a list of any element type and stores that same list without copying it.
     */
    public void setImages(List<?> images) {
        this.images = images;
    }

    public List<?> getDocImages() {
        return docImages;
    }

    /**
     * Stores the caller's list directly, so the caller and this bean share it afterwards.
     */
    public void setDocImages(List<?> docImages) {
        this.docImages = docImages;
    }
}
