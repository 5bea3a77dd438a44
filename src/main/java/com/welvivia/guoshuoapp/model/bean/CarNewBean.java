/*
 * Holds one vehicle auction listing: price and fee figures, vehicle attributes, document and photo
 * lists, and the bid records tied to the listing. Setters store values exactly as given. Many
 * string getters do not return the stored value: they turn a stored code such as "yes", "none" or
 * "automatic" into a Chinese display label. Codes that are null, empty or not recognised fall back
 * to either the unknown label or an empty string, depending on the getter. The getters after the
 * UI-adapter marker build ready-to-show text from the stored fields: the starting price with a
 * currency sign, a title line, a deposit line, and three dates cut to their first 10 characters.
 * No method changes a field except its own setter, so calls can come in any order.
 */
package com.welvivia.guoshuoapp.model.bean;

import com.blankj.utilcode.util.StringUtils;
import com.welvivia.guoshuoapp.utils.DisplayUtil;

import java.util.List;

public class CarNewBean {

    private int id;
    private int vehicleId;
    private float startingPrice;
    private float increasePriceRange;
    private float margin;
    private float rescueFee;
    private String remark;
    private String state;
    private String vehicleNo;
    private String vehiclePlate;
    private String vehicleType;
    private String fuelType;
    private String damageType;
    private String damageTypeStr;
    private String firstRegisterDate;
    private String driveType;
    private String compInsExpireDate;
    private double displacement;
    private float newCarPrice;
    private String purchaseTax;
    private String purchaseTaxCer;
    private String certificate;
    private String drivingLicense;
    private CurrOfferBidBean currOfferBid;
    private int keyNum;
    private int dealPriceUserId;
    private long endTime;  //倒计时
    private String startTime;
    private int mileage;
    private String skylight;
    private int preserveId;
    private int vehiclePlateNum;
    private int marginRecordId;
    private String registration;
    private String payPurchaseTax;
    private float bondPrice;
    private String carfor;
    private String ascription;
    /**
     * Declared as Object, so any value passed to the setter is kept and handed back untyped, and
     * callers must check its runtime type before using it.
     */
    private Object yearInsExpireDate;
    private String compInsPolicy;
    private List<String> docImages;
    private List<String> images;

    /**
     * The three ImageBean lists have their own getters and setters, separate from the String lists
     * docImages and images, and nothing in this class keeps the two kinds in step.
     */
    private List<ImageBean> imageThs;
    private List<ImageBean> imageThs8;
    private List<ImageBean> docImageThs;
    private float integratedServiceFee;

    /**
     * offerRecords and myOffers hold the same element type but are separate lists, and neither one
     * is derived from the other or from myOfferBid.
     */
    private List<AuctionOfferRecord> offerRecords;
    private List<AuctionOfferRecord> myOffers;

    private String classificationName;
    private String parkingPlace;
    private String preserve;
    private String surveyCarVideoUrl;
    private String homePicture;
    private AuctionOfferRecord myOfferBid;
    private String productionDate;
    private String natureUsage;
    private String dismantled;
    private String damagedFrameNumber;
    private String engineNo;
    private String frameNo;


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

    public String getClassificationName() {
        return classificationName;
    }

    public void setClassificationName(String classificationName) {
        this.classificationName = classificationName;
    }

    public CurrOfferBidBean getCurrOfferBid() {
        return currOfferBid;
    }

    public void setCurrOfferBid(CurrOfferBidBean currOfferBid) {
        this.currOfferBid = currOfferBid;
    }

    public String getDamageType() {
        return damageType;
    }

    public void setDamageType(String damageType) {
        this.damageType = damageType;
    }

    public String getDamagedFrameNumber() {
        return damagedFrameNumber;
    }

    public void setDamagedFrameNumber(String damagedFrameNumber) {
        this.damagedFrameNumber = damagedFrameNumber;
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

    public List<String> getDocImages() {
        return docImages;
    }

    public void setDocImages(List<String> docImages) {
        this.docImages = docImages;
    }

    /**
     * Reads a local copy, so the stored code is left unchanged. "manual" and "automatic" map to
     * the manual and automatic gearbox labels, and null, empty or any other code gives the unknown
     * label. Because this never returns null, getTitle can always place it. Matching is exact and
     * case-sensitive, so "Manual" also gives the unknown label.
     */
    public String getDriveType() {
        String driveType = this.driveType;
        if (StringUtils.isEmpty(driveType)) {
            return "未知";
        }
        switch (driveType) {
            case "manual":
                driveType = "手动挡";
                break;
            case "automatic":
                driveType = "自动挡";
                break;
            default:
                driveType = "未知";
                break;
        }

        return driveType;
    }

    /**
     * Stores the raw code, so getDriveType will not give this same value back; it returns the
     * translated label instead.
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public float getIncreasePriceRange() {
        return increasePriceRange;
    }

    public void setIncreasePriceRange(float increasePriceRange) {
        this.increasePriceRange = increasePriceRange;
    }

    public float getIntegratedServiceFee() {
        return integratedServiceFee;
    }

    public void setIntegratedServiceFee(float integratedServiceFee) {
        this.integratedServiceFee = integratedServiceFee;
    }

    public int getMarginRecordId() {
        return marginRecordId;
    }

    public void setMarginRecordId(int marginRecordId) {
        this.marginRecordId = marginRecordId;
    }

    public AuctionOfferRecord getMyOfferBid() {
        return myOfferBid;
    }

    public void setMyOfferBid(AuctionOfferRecord myOfferBid) {
        this.myOfferBid = myOfferBid;
    }

    public List<AuctionOfferRecord> getMyOffers() {
        return myOffers;
    }

    public void setMyOffers(List<AuctionOfferRecord> myOffers) {
        this.myOffers = myOffers;
    }

    public List<AuctionOfferRecord> getOfferRecords() {
        return offerRecords;
    }

    public void setOfferRecords(List<AuctionOfferRecord> offerRecords) {
        this.offerRecords = offerRecords;
    }

    public String getParkingPlace() {
        return parkingPlace;
    }

    public void setParkingPlace(String parkingPlace) {
        this.parkingPlace = parkingPlace;
    }

    public String getPreserve() {
        return preserve;
    }

    public void setPreserve(String preserve) {
        this.preserve = preserve;
    }

    public String getHomePicture() {
        return homePicture;
    }

    public void setHomePicture(String homePicture) {
        this.homePicture = homePicture;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public float getRescueFee() {
        return rescueFee;
    }

    public void setRescueFee(float rescueFee) {
        this.rescueFee = rescueFee;
    }

    public float getStartingPrice() {
        return startingPrice;
    }

    public void setStartingPrice(float startingPrice) {
        this.startingPrice = startingPrice;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public float getMargin() {
        return margin;
    }

    public void setMargin(float margin) {
        this.margin = margin;
    }

    public String getRegistration() {
        return registration;
    }

    public void setRegistration(String registration) {
        this.registration = registration;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public float getNewCarPrice() {
        return newCarPrice;
    }

    public void setNewCarPrice(float newCarPrice) {
        this.newCarPrice = newCarPrice;
    }

    public int getDealPriceUserId() {
        return dealPriceUserId;
    }

    public void setDealPriceUserId(int dealPriceUserId) {
        this.dealPriceUserId = dealPriceUserId;
    }

    public String getProductionDate() {
        return productionDate;
    }

    public void setProductionDate(String productionDate) {
        this.productionDate = productionDate;
    }


    /**
     * Unlike getPurchaseTax, a null or empty code returns an empty string here, not the unknown
     * label. "yes" and "no" map to the have and have-not labels, and any other code, including
     * "none", gives the unknown label.
     */
    public String getPurchaseTaxCer() {

        if (StringUtils.isEmpty(purchaseTaxCer)) {
            return "";
        }
        switch (purchaseTaxCer) {
            case "yes":
                return "有";
            case "no":
                return "无";
            default:
                return "未知";
        }
    }

    public void setPurchaseTaxCer(String purchaseTaxCer) {
        this.purchaseTaxCer = purchaseTaxCer;
    }

    /**
     * The int field is returned as text, and 0 counts as unknown: 35000 gives "35000", while 0
     * gives the unknown label. A negative value is printed as it stands.
     */
    public String getMileage() {
        return mileage == 0 ? "未知" : String.valueOf(mileage);
    }

    /**
     * Takes an int, whereas getMileage returns a String, so the two accessors do not share a type.
     */
    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    /**
     * "none" gives the unknown label, and "have" and "no" give the with-sunroof and no-sunroof
     * labels. Null, empty or any other code gives an empty string, not the unknown label.
     */
    public String getSkylight() {
        if (StringUtils.isEmpty(skylight)) {
            return "";
        } else {
            switch (skylight) {
                case "none":
                    return "未知";
                case "have":
                    return "有天窗";
                case "no":
                    return "无天窗";
                default:
                    return "";
            }
        }

    }

    public void setSkylight(String skylight) {
        this.skylight = skylight;
    }

    /**
     * Only the four exact, case-sensitive codes shown are translated. Null, empty or any other
     * value, for example "Diesel", gives an empty string.
     */
    public String getFuelType() {

        if (StringUtils.isEmpty(fuelType)) {
            return "";
        } else {
            switch (fuelType) {
                case "gasoline":
                    return "汽油";
                case "diesel":
                    return "柴油";
                case "natural":
                    return "天然气";
                case "newEnergy":
                    return "新能源";
                default:
                    return "";
            }
        }
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public int getVehiclePlateNum() {
        return vehiclePlateNum;
    }

    public void setVehiclePlateNum(int vehiclePlateNum) {
        this.vehiclePlateNum = vehiclePlateNum;
    }

    public int getKeyNum() {
        return keyNum;
    }

    public void setKeyNum(int keyNum) {
        this.keyNum = keyNum;
    }

    public String getVehiclePlate() {
        return vehiclePlate;
    }

    public void setVehiclePlate(String vehiclePlate) {
        this.vehiclePlate = vehiclePlate;
    }


    /**
     * Null, empty, "none" and any code that is not recognised all end as the unknown label, so
     * only "yes" and "no" produce a definite answer.
     */
    public String getPurchaseTax() {
        String str = purchaseTax;
        if (StringUtils.isEmpty(str)) {
            return "未知";
        }
        switch (str) {
            case "none":
                str = "未知";
                break;
            case "yes":
                str = "有";
                break;
            case "no":
                str = "无";
                break;
            default:
                str = "未知";
        }

        return str;
    }

    public void setPurchaseTax(String purchaseTax) {
        this.purchaseTax = purchaseTax;
    }

    /**
     * Uses the same mapping as getPurchaseTax: "yes" and "no" give have and have-not, and
     * everything else, including null, gives the unknown label.
     */
    public String getCertificate() {
        if (StringUtils.isEmpty(certificate)) {
            return "未知";
        }
        String str = certificate;
        switch (str) {
            case "none":
                str = "未知";
                break;
            case "yes":
                str = "有";
                break;
            case "no":
                str = "无";
                break;
            default:
                str = "未知";
        }

        return str;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    /**
     * Uses the same mapping as getCertificate, applied to the stored drivingLicense code.
     */
    public String getDrivingLicense() {
        if (StringUtils.isEmpty(drivingLicense)) {
            return "未知";
        }
        String str = drivingLicense;
        switch (str) {
            case "none":
                str = "未知";
                break;
            case "yes":
                str = "有";
                break;
            case "no":
                str = "无";
                break;
            default:
                str = "未知";
        }

        return str;
    }

    public void setDrivingLicense(String drivingLicense) {
        this.drivingLicense = drivingLicense;
    }

    /**
     * "personal" and "company" map to the individual and organisation owner labels. Null, empty,
     * "none" and any other code give the unknown label.
     */
    public String getAscription() {
        if (StringUtils.isEmpty(ascription)) {
            return "未知";
        }
        String str = ascription;
        switch (str) {
            case "none":
                str = "未知";
                break;
            case "personal":
                str = "个人";
                break;
            case "company":
                str = "单位";
                break;
            default:
                str = "未知";
        }

        return str;
    }

    public void setAscription(String ascription) {
        this.ascription = ascription;
    }

    /**
     * Five usage codes are translated, and "none", null, empty or any other code give the unknown
     * label. Matching is exact, so "nonOperate" and "operateNon" are two distinct keys.
     */
    public String getNatureUsage() {
        if (StringUtils.isEmpty(natureUsage)) {
            return "未知";
        }
        String str = natureUsage;
        switch (str) {
            case "none":
                str = "未知";
                break;
            case "nonOperate":
                str = "非运营";
                break;
            case "operate":
                str = "运营";
                break;
            case "operateNon":
                str = "营转非";
                break;
            case "lease":
                str = "租赁";
                break;
            default:
                str = "未知";
        }

        return str;
    }

    public void setNatureUsage(String natureUsage) {
        this.natureUsage = natureUsage;
    }

    public String getSurveyCarVideoUrl() {
        return surveyCarVideoUrl;
    }

    public void setSurveyCarVideoUrl(String surveyCarVideoUrl) {
        this.surveyCarVideoUrl = surveyCarVideoUrl;
    }

    public String getDamageTypeStr() {
        return damageTypeStr;
    }

    public void setDamageTypeStr(String damageTypeStr) {
        this.damageTypeStr = damageTypeStr;
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public int getPreserveId() {
        return preserveId;
    }

    public void setPreserveId(int preserveId) {
        this.preserveId = preserveId;
    }

    public Object getYearInsExpireDate() {
        return yearInsExpireDate;
    }

    public void setYearInsExpireDate(Object yearInsExpireDate) {
        this.yearInsExpireDate = yearInsExpireDate;
    }

    public String getCompInsPolicy() {
        return compInsPolicy;
    }

    public void setCompInsPolicy(String compInsPolicy) {
        this.compInsPolicy = compInsPolicy;
    }

    public float getBondPrice() {
        return bondPrice;
    }

    public void setBondPrice(float bondPrice) {
        this.bondPrice = bondPrice;
    }

    public String getPayPurchaseTax() {
        return payPurchaseTax;
    }

    public void setPayPurchaseTax(String payPurchaseTax) {
        this.payPurchaseTax = payPurchaseTax;
    }

    public String getCarfor() {
        return carfor;
    }

    public void setCarfor(String carfor) {
        this.carfor = carfor;
    }

    /**********************其他 UI 适配使用 **********************/
    public String getQipai() {
        // The starting-price label is the full-width yen sign followed by whatever
        // DisplayUtil.formatDecimal returns for startingPrice.
        return "￥" + DisplayUtil.formatDecimal(getStartingPrice());
    }

    public String getTitle() {
        // Joins vehicle type, displacement and the drive-type label with single spaces.
        // Displacement is a double, so %s prints it the way Double.toString does: 1.5 gives "1.5"
        // and 2 gives "2.0".
        String title = String.format("%s %s %s", this.getVehicleType(), this.getDisplacement(), this.getDriveType());
        return title;
    }

    public String getBaozhengjin() {
        // Reads margin straight from the field. The deposit prefix is glued to the formatted
        // number with no space between them.
        return "保证金" + DisplayUtil.formatDecimal(margin);
    }

    /**
     * Keeps the first 10 characters only when the stored string is longer than 10, so a
     * 19-character date-time is cut to its date part. A value of 10 characters or fewer is
     * returned as is, and null returns an empty string, so the result is never null.
     */
    public String getChudeng() {
        String time = firstRegisterDate;
        if (!StringUtils.isEmpty(time) && time.length() > 10) {
            return time.substring(0, 10);
        }
        return time == null ? "" : time;
    }

    /**
     * Applies the same 10-character cut as getChudeng, here to compInsExpireDate. The uncut value
     * is still available from getCompInsExpireDate.
     */
    public String getJiaoqiang() {
        String time = compInsExpireDate;
        // isEmpty runs first, so length() is never called on null. An empty string skips the cut
        // and is returned as it is.
        if (!StringUtils.isEmpty(time) && time.length() > 10) {
            return time.substring(0, 10);
        }
        return time == null ? "" : time;
    }

    /**
     * Applies the same 10-character cut to productionDate, and getProductionDate still returns the
     * full stored value.
     */
    public String getChuchang() {
        String time = productionDate;
        if (!StringUtils.isEmpty(time) && time.length() > 10) {
            return time.substring(0, 10);
        }
        return time == null ? "" : time;
    }
}
