/*
 * Holds one listing record's vehicle details, image lists and offer history, with a getter and
 * setter for each field and no conversion anywhere. Coded strings such as ascription, driveType,
 * fuelType, natureUsage or skylight come back exactly as stored, and mileage is returned as a
 * plain int, so mapping codes to display text is left to the caller. Nothing checks or defaults
 * values: object fields stay null and numeric fields stay zero until set. Two nested classes each
 * pair an int price with a time string, one for the current user's offer and one for each entry in
 * offerRecords.
 */
package com.welvivia.guoshuoapp.model.bean;

import java.util.List;

/**
 * @Description: 一口价
 */
public class AtwillNewBean {

    private String addTime;
    private int arbitraryId;
    private String ascription;
    private String certificate;
    private String classificationName;
    private String compInsExpireDate;
    private CurrUserOfferBean currUserOffer;
    private String damageType;
    private String damageType2;
    private String damageTypeStr;
    private String damagedFrameNumber;
    private int deposit;
    private String dismantled;
    /**
     * Stored as double, so the value keeps double precision when it is read back.
     */
    private double displacement;
    private String driveType;
    private String drivingLicense;
    private String engineNo;
    private String firstRegisterDate;
    private String frameNo;
    private String fuelType;
    private String homePicture;
    private int id;
    private String inquiryNo;
    private int keyNum;
    /**
     * An int amount, limited to the int range of up to 2147483647.
     */
    private int maxOffer;
    /**
     * Raw count with no special meaning attached to zero; getMileage hands 0 back as 0.
     */
    private int mileage;
    /**
     * Whole-number amount; any fractional part is not representable in this field.
     */
    private int minimumPrice;
    private String mortgage;
    private String natureUsage;
    private int pageviews;
    private String parkingPlace;
    private String preserveName;
    private String productionDate;
    private String purchaseTax;
    private String purchaseTaxCer;
    private String registration;
    private String remark;
    private String reportNo;
    private String skylight;
    private String status;
    private String surveyCarVideoUrl;
    private String vehicleBrand;
    private String vehicleNo;
    private String vehiclePlate;
    private int vehiclePlateNum;
    private String vehicleType;
    private String vercerState;
    /**
     * The three image lists are plain String lists and are independent; setting one does not
     * affect the others.
     */
    private List<String> docImages;
    private List<String> images;
    private List<String> images8;
    /**
     * The order of offerRecords is exactly the order of the list passed to the setter; nothing
     * here sorts or filters it.
     */
    private List<OfferRecordsBean> offerRecords;

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public int getArbitraryId() {
        return arbitraryId;
    }

    public void setArbitraryId(int arbitraryId) {
        this.arbitraryId = arbitraryId;
    }

    /**
     * Returns the stored code unchanged, for example "company" stays "company", null stays null.
     */
    public String getAscription() {
        return ascription;
    }

    public void setAscription(String ascription) {
        this.ascription = ascription;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public String getClassificationName() {
        return classificationName;
    }

    public void setClassificationName(String classificationName) {
        this.classificationName = classificationName;
    }

    public String getCompInsExpireDate() {
        return compInsExpireDate;
    }

    public void setCompInsExpireDate(String compInsExpireDate) {
        this.compInsExpireDate = compInsExpireDate;
    }

    public CurrUserOfferBean getCurrUserOffer() {
        return currUserOffer;
    }

    public void setCurrUserOffer(CurrUserOfferBean currUserOffer) {
        this.currUserOffer = currUserOffer;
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

    public String getDamagedFrameNumber() {
        return damagedFrameNumber;
    }

    public void setDamagedFrameNumber(String damagedFrameNumber) {
        this.damagedFrameNumber = damagedFrameNumber;
    }

    public int getDeposit() {
        return deposit;
    }

    public void setDeposit(int deposit) {
        this.deposit = deposit;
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

    /**
     * No label mapping: a stored "manual" is returned as "manual".
     */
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

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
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

    /**
     * Returns the raw fuel code; callers needing display text must map it themselves.
     */
    public String getFuelType() {
        return fuelType;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public String getHomePicture() {
        return homePicture;
    }

    public void setHomePicture(String homePicture) {
        this.homePicture = homePicture;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInquiryNo() {
        return inquiryNo;
    }

    public void setInquiryNo(String inquiryNo) {
        this.inquiryNo = inquiryNo;
    }

    public int getKeyNum() {
        return keyNum;
    }

    public void setKeyNum(int keyNum) {
        this.keyNum = keyNum;
    }

    public int getMaxOffer() {
        return maxOffer;
    }

    public void setMaxOffer(int maxOffer) {
        this.maxOffer = maxOffer;
    }

    /**
     * Zero is returned as 0, not treated as unknown, so callers must decide how to show a missing
     * mileage.
     */
    public int getMileage() {
        return mileage;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public int getMinimumPrice() {
        return minimumPrice;
    }

    public void setMinimumPrice(int minimumPrice) {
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

    public String getReportNo() {
        return reportNo;
    }

    public void setReportNo(String reportNo) {
        this.reportNo = reportNo;
    }

    /**
     * Raw code is returned, and null or "" come back as they were stored.
     */
    public String getSkylight() {
        return skylight;
    }

    public void setSkylight(String skylight) {
        this.skylight = skylight;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSurveyCarVideoUrl() {
        return surveyCarVideoUrl;
    }

    public void setSurveyCarVideoUrl(String surveyCarVideoUrl) {
        this.surveyCarVideoUrl = surveyCarVideoUrl;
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

    public List<String> getDocImages() {
        return docImages;
    }

    public void setDocImages(List<String> docImages) {
        this.docImages = docImages;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<String> getImages8() {
        return images8;
    }

    public void setImages8(List<String> images8) {
        this.images8 = images8;
    }

    public List<OfferRecordsBean> getOfferRecords() {
        return offerRecords;
    }

    /**
     * Stores the given list reference itself, so later changes to that list are visible through
     * getOfferRecords.
     */
    public void setOfferRecords(List<OfferRecordsBean> offerRecords) {
        this.offerRecords = offerRecords;
    }

    /**
     * Holds the current user's offer as an int price, limited to the int range, with its time kept
     * as an unparsed string.
     */
    public static class CurrUserOfferBean {

        private int price;
        private String priceTime;

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getPriceTime() {
            return priceTime;
        }

        public void setPriceTime(String priceTime) {
            this.priceTime = priceTime;
        }
    }

    /**
     * Same int price and time-string pair as CurrUserOfferBean, used for each element of
     * offerRecords.
     */
    public static class OfferRecordsBean {

        private int price;
        private String priceTime;

        /**
         * Returns 0 for a record whose price was never set, because the field defaults to zero.
         */
        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        /**
         * The time is stored and returned as text; no parsing or format check happens here.
         */
        public String getPriceTime() {
            return priceTime;
        }

        public void setPriceTime(String priceTime) {
            this.priceTime = priceTime;
        }
    }
}
