/*
 * Holds one listing record's vehicle details, image lists and offer history as plain fields, and
 * turns several coded string fields into Chinese display labels when they are read. Setters store
 * raw values unchanged, so a field keeps the code it was given and is mapped only in its getter.
 * Each label getter first tests the field with StringUtils.isEmpty and then switches on the known
 * codes, falling back to "未知" or an empty string depending on the getter. getTitle and getChuchang
 * build display text from other fields, and getMileage turns a zero count into "未知". The two
 * nested classes each pair a price with its time, for the current user's offer and for every offer
 * record.
 */
package com.welvivia.guoshuoapp.model.bean;

import com.blankj.utilcode.util.StringUtils;

import java.util.List;

/**
 * @Description: 一口价
 */
public class AtwillBean {

    private String addTime;
    private int arbitraryId;
    private String ascription;
    private String certificate;
    private String classificationName;
    private String compInsExpireDate;
    /**
     * Null until a value is set; the class never creates one, so callers reading
     * getCurrUserOffer().getPrice() must expect null.
     */
    private CurrUserOfferBean currUserOffer;
    private String damageType;
    private String damageType2;
    private String damageTypeStr;
    private String damagedFrameNumber;
    private int deposit;
    private String dismantled;
    private float displacement;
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
     * Kept as long, so amounts above the int range fit without wrapping.
     */
    private long maxOffer;
    /**
     * Stored as int but exposed as a String by getMileage, where 0 becomes "未知".
     */
    private int mileage;
    private float minimumPrice;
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
    private List<String> docImages;
    /**
     * Image lists come in two shapes, plain String lists and ImageBean lists; the class keeps them
     * independent and never fills one from another.
     */
    private List<ImageBean> imageThs;
    private List<ImageBean> imageThs8;
    private List<ImageBean> docImageThs;
    private List<String> images;
    private List<String> images8;
    /**
     * Both offer lists hold the same element type; nothing here sorts them, so their order is
     * exactly the order of the list passed to the setter.
     */
    private List<OfferRecordsBean> offerRecordsAsc;
    private List<OfferRecordsBean> offerRecords;

    /**
     * Returns the stored list reference itself, so changes a caller makes to it show up in this
     * object.
     */
    public List<ImageBean> getImageThs() {
        return imageThs;
    }

    public void setImageThs(List<ImageBean> imageThs) {
        this.imageThs = imageThs;
    }

    public List<ImageBean> getImageThs8() {
        return imageThs8;
    }

    public void setImageThs8(List<ImageBean> imageThs8) {
        this.imageThs8 = imageThs8;
    }


    public List<ImageBean> getDocImageThs() {
        return docImageThs;
    }

    public void setDocImageThs(List<ImageBean> docImageThs) {
        this.docImageThs = docImageThs;
    }

    public List<OfferRecordsBean> getOfferRecordsAsc() {
        return offerRecordsAsc;
    }

    public void setOfferRecordsAsc(List<OfferRecordsBean> offerRecordsAsc) {
        this.offerRecordsAsc = offerRecordsAsc;
    }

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
     * The isEmpty check must come before the switch, because a switch on a null String throws
     * NullPointerException. Matching is case-sensitive: "company" gives "单位" but "Company" falls
     * through to "未知", as does "none".
     */
    public String getAscription() {

        if (StringUtils.isEmpty(ascription)) return "未知";
        switch (ascription) {
            case "none":  //未知
                return "未知";
            case "personal":  //个人
                return "个人";
            case "company":  //单位
                return "单位";
        }

        return "未知";
    }

    public void setAscription(String ascription) {
        this.ascription = ascription;
    }

    /**
     * "none", any unlisted code, null and "" all give "未知", so a caller cannot tell a missing
     * value from an explicit unknown.
     */
    public String getCertificate() {

        if (StringUtils.isEmpty(certificate)) return "未知";

        switch (certificate) {
            case "none":  //未知
                return "未知";
            case "yes":  //有
                return "有";
            case "no":  //无
                return "无";
        }

        return "未知";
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

    /**
     * Returned as the raw float; getTitle prints it through %s, which uses Float.toString, so 1.5f
     * appears as "1.5".
     */
    public float getDisplacement() {
        return displacement;
    }

    public void setDisplacement(float displacement) {
        this.displacement = displacement;
    }

    /**
     * Only two codes are known; any other value, including null or "", yields "未知".
     */
    public String getDriveType() {
        if (StringUtils.isEmpty(driveType)) return "未知";
        switch (driveType) {
            case "manual":  //手动挡
                return "手动挡";
            case "automatic":  //自动挡
                return "自动挡";
        }

        return "未知";
    }

    public void setDriveType(String driveType) {
        this.driveType = driveType;
    }

    /**
     * Same mapping as getCertificate: "yes" to "有", "no" to "无", everything else to "未知".
     */
    public String getDrivingLicense() {

        if (StringUtils.isEmpty(drivingLicense)) return "未知";

        switch (drivingLicense) {
            case "none":  //未知
                return "未知";
            case "yes":  //有
                return "有";
            case "no":  //无
                return "无";
        }

        return "未知";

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
     * Unlike most label getters here, both an empty field and an unknown code fall back to ""
     * instead of "未知", so a blank label is expected on screen.
     */
    public String getFuelType() {
        if (StringUtils.isEmpty(fuelType)) return "";
        //汽油:gasoline;柴油:diesel;天然气:natural;新能源:newEnergy
        switch (fuelType) {
            case "gasoline":  //汽油
                return "汽油";
            case "diesel":  //柴油
                return "柴油";
            case "natural":  //天然气
                return "天然气";
            case "newEnergy":  //新能源
                return "新能源";
        }
        return "";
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

    public long getMaxOffer() {
        return maxOffer;
    }

    public void setMaxOffer(long maxOffer) {
        this.maxOffer = maxOffer;
    }

    /**
     * Zero counts as unknown: 0 gives "未知", 12000 gives "12000". Negative values are not checked
     * and come out as their digits, for example "-5".
     */
    public String getMileage() {
        if (mileage == 0) return "未知";
        return String.valueOf(mileage);
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public float getMinimumPrice() {
        return minimumPrice;
    }

    public void setMinimumPrice(float minimumPrice) {
        this.minimumPrice = minimumPrice;
    }

    public String getMortgage() {
        return mortgage;
    }

    public void setMortgage(String mortgage) {
        this.mortgage = mortgage;
    }

    /**
     * Five codes map to labels, and "none" maps to the same "未知" as an empty field or an unlisted
     * code.
     */
    public String getNatureUsage() {
        if (StringUtils.isEmpty(natureUsage)) return "未知";

        switch (natureUsage) {
            case "none":
                return "未知";
            case "nonOperate":
                return "非运营";
            case "operate":
                return "运营";
            case "operateNon":
                return "营转非";
            case "lease":
                return "租赁";
        }

        return "未知";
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

    /**
     * Same three-way mapping as getCertificate, with "未知" for "none", empty and unlisted codes.
     */
    public String getPurchaseTax() {
        if (StringUtils.isEmpty(purchaseTax)) return "未知";

        switch (purchaseTax) {
            case "none":
                return "未知";
            case "yes":
                return "有";
            case "no":
                return "无";
        }
        return "未知";
    }

    public void setPurchaseTax(String purchaseTax) {
        this.purchaseTax = purchaseTax;
    }

    /**
     * The fallbacks differ by case: null or "" returns "", while a non-empty code other than "yes"
     * or "no" (such as "none") returns "未知".
     */
    public String getPurchaseTaxCer() {

        if (StringUtils.isEmpty(purchaseTaxCer)) return "";

        // yes,no
        switch (purchaseTaxCer) {
            case "yes":
                return "有";
            case "no":
                return "无";
        }
        return "未知";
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
     * Here "none" gives "未知", while an empty field or an unlisted code gives "".
     */
    public String getSkylight() {
        //none:未知;have:有天窗;no:无天窗
        if (StringUtils.isEmpty(skylight)) return "";

        switch (skylight) {
            case "none":
                return "未知";
            case "have":
                return "有天窗";
            case "no":
                return "无天窗";
        }
        return "";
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

    public void setOfferRecords(List<OfferRecordsBean> offerRecords) {
        this.offerRecords = offerRecords;
    }

    /**
     * Uses the getters, so driveType appears as its label: vehicleType "SUV", displacement 1.5f
     * and driveType "automatic" give "SUV 1.5 自动挡". A null vehicleType prints as the text "null",
     * and an unknown drive type adds "未知".
     */
    public String getTitle() {
        return String.format("%s %s %s", getVehicleType(),getDisplacement(),getDriveType());
    }

    /**
     * Keeps at most the first 10 characters of productionDate. A 19-character value is cut to its
     * first 10, a value of 10 or fewer characters is returned as is, and null or "" give "". The
     * length test comes first so that substring never runs past the end.
     */
    public String getChuchang() {
        if (StringUtils.isEmpty(productionDate)) return "";
        if (productionDate.length() > 10) return productionDate.substring(0, 10);
        return productionDate;
    }

    /**
     * Holds the current user's own offer as a long price and its time as an unparsed string.
     */
    public static class CurrUserOfferBean {

        private long price;
        private String priceTime;

        public long getPrice() {
            return price;
        }

        public void setPrice(long price) {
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
     * Same shape as CurrUserOfferBean. It is used by both offerRecords and offerRecordsAsc, so one
     * record type serves both orderings.
     */
    public static class OfferRecordsBean {

        private long price;
        private String priceTime;

        public long getPrice() {
            return price;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public String getPriceTime() {
            return priceTime;
        }

        public void setPriceTime(String priceTime) {
            this.priceTime = priceTime;
        }
    }

}
