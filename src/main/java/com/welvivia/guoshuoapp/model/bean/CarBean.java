package com.welvivia.guoshuoapp.model.bean;

import com.blankj.utilcode.util.StringUtils;
import com.welvivia.guoshuoapp.utils.DisplayUtil;

import java.util.List;

/**
 * Vehicle auction detail bean. Most getters return the stored value unchanged. The coded fields
 * (natureUsage, ascription, drivingLicense, purchaseTax, certificate, purchaseTaxCer, skylight,
 * fuelType, mileage, driveType) instead return a display label, so what a getter returns is not what its
 * setter expects.
 */
public class CarBean {


    private String personUserName;
    private String personUserPhone;
    //图片 校验图
    private List<ImageBean> imageThs;
    /**
     * imageThs8 is a separate list from imageThs. Nothing in this class fills one from the other,
     * so each must be set on its own.
     */
    private List<ImageBean> imageThs8;
    //图片 单证图
    private List<ImageBean> docImageThs;
    //上一辆车的id
    private int lastVehicleId = 0;
    //下一辆车的id
    private int nextVehicleId = 0;
    //延长时间
    private int auctionExpire;
    //组拍时间
    private String groupStartTime1;
    //自拍时间
    private String startTime1;
    /**
     * groupStartTime is a separate string from groupStartTime1 and startTime1. No method here
     * derives one from another, so updating one leaves the others as they were.
     */
    private String groupStartTime;
    //竞价人数
    private int auctionNum;
    //竞拍前推荐文案
    private int lable;
    //保存联系方式
    private String preserveContactPhone;
    //保存联系人
    private String preserveContactUser;
    //详细地址
    private String preserveDetailedAddress;
    //纬度
    private String preserveLat;
    //经度
    private String preserveLng;
    //地图的位置名称
    private String preserveMapAddr;
    //车辆资质
    private String qualification;
    //视频封面
    private String surveyCarVideoCoverUrl;
    /**
     * damageTypes, damageTypeStr and damageType are three independent fields. No method keeps them
     * in step, so setting the list leaves both string forms unchanged.
     */
    private List<String> damageTypes;
    /**
     * label is a separate int from lable. setLabel never touches lable and setLable never touches
     * label, so code must read back the same one it wrote.
     */
    private int label;
    private String domicile;
    private String preserveCityName;
    /**
     * startLongTime2 and flag2 form a second pair beside startLongTime and flag. The class only
     * stores them and applies no rule linking a time to its flag.
     */
    private long startLongTime2;
    private boolean flag2;

    private long startLongTime;
    private boolean flag;
    /**
     * The setters for these booleans drop the is prefix of the field: isBid() pairs with setBid,
     * isEnd() with setEnd and isRemind() with setRemind.
     */
    private boolean isBid;//是否已竞拍 true 已竞拍
    private boolean isEnd;//是否已结束 true 已结束
    private boolean isRemind;//是否设置提醒
    /**
     * 是否是有效用户  true 可以竞拍 false不能竞拍
     */
    private boolean checkMarginUser;
    //损坏类型
    private String damageTypeStr;

    //视频
    private String surveyCarVideoUrl;

    //关联的我的出价
    private List<AuctionOfferRecord> myOffers;

    //成交者id
    private int dealPriceUserId;

    public String getPersonUserName() {
        return personUserName;
    }

    public void setPersonUserName(String personUserName) {
        this.personUserName = personUserName;
    }

    public String getPersonUserPhone() {
        return personUserPhone;
    }

    public void setPersonUserPhone(String personUserPhone) {
        this.personUserPhone = personUserPhone;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to the returned list
     * appear in the bean. It is null if never set.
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

    //图片 角度图
    private List<String> images8;

    public List<String> getImages8() {
        return images8;
    }

    public void setImages8(List<String> images8) {
        this.images8 = images8;
    }

    /**
     * Returns the initialiser value 0 until setLastVehicleId is called, so 0 is what a caller sees
     * when no neighbouring id was supplied.
     */
    public int getLastVehicleId() {
        return lastVehicleId;
    }

    public void setLastVehicleId(int lastVehicleId) {
        this.lastVehicleId = lastVehicleId;
    }

    /**
     * Like lastVehicleId, this starts at 0 and keeps that value until setNextVehicleId is called.
     */
    public int getNextVehicleId() {
        return nextVehicleId;
    }

    public void setNextVehicleId(int nextVehicleId) {
        this.nextVehicleId = nextVehicleId;
    }

    public int getAuctionExpire() {
        return auctionExpire;
    }

    public void setAuctionExpire(int auctionExpire) {
        this.auctionExpire = auctionExpire;
    }

    public String getGroupStartTime1() {
        return groupStartTime1;
    }

    public void setGroupStartTime1(String groupStartTime1) {
        this.groupStartTime1 = groupStartTime1;
    }

    public String getStartTime1() {
        return startTime1;
    }

    public void setStartTime1(String startTime1) {
        this.startTime1 = startTime1;
    }

    public boolean isRemind() {
        return isRemind;
    }

    public void setRemind(boolean remind) {
        isRemind = remind;
    }

    public String getGroupStartTime() {
        return groupStartTime;
    }

    public void setGroupStartTime(String groupStartTime) {
        this.groupStartTime = groupStartTime;
    }

    public int getAuctionNum() {
        return auctionNum;
    }

    public void setAuctionNum(int auctionNum) {
        this.auctionNum = auctionNum;
    }

    public int getLable() {
        return lable;
    }

    public void setLable(int lable) {
        this.lable = lable;
    }

    public String getPreserveContactPhone() {
        return preserveContactPhone;
    }

    public void setPreserveContactPhone(String preserveContactPhone) {
        this.preserveContactPhone = preserveContactPhone;
    }

    public String getPreserveContactUser() {
        return preserveContactUser;
    }

    public void setPreserveContactUser(String preserveContactUser) {
        this.preserveContactUser = preserveContactUser;
    }

    public String getPreserveDetailedAddress() {
        return preserveDetailedAddress;
    }

    public void setPreserveDetailedAddress(String preserveDetailedAddress) {
        this.preserveDetailedAddress = preserveDetailedAddress;
    }

    public String getPreserveLat() {
        return preserveLat;
    }

    public void setPreserveLat(String preserveLat) {
        this.preserveLat = preserveLat;
    }

    public String getPreserveLng() {
        return preserveLng;
    }

    public void setPreserveLng(String preserveLng) {
        this.preserveLng = preserveLng;
    }

    public String getPreserveMapAddr() {
        return preserveMapAddr;
    }

    public void setPreserveMapAddr(String preserveMapAddr) {
        this.preserveMapAddr = preserveMapAddr;
    }

    public String getQualification() {
        return qualification;
    }

    public void setQualification(String qualification) {
        this.qualification = qualification;
    }

    public String getSurveyCarVideoCoverUrl() {
        return surveyCarVideoCoverUrl;
    }

    public void setSurveyCarVideoCoverUrl(String surveyCarVideoCoverUrl) {
        this.surveyCarVideoCoverUrl = surveyCarVideoCoverUrl;
    }

    public List<String> getDamageTypes() {
        return damageTypes;
    }

    public void setDamageTypes(List<String> damageTypes) {
        this.damageTypes = damageTypes;
    }

    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public String getDomicile() {
        return domicile;
    }

    public void setDomicile(String domicile) {
        this.domicile = domicile;
    }

    public String getPreserveCityName() {
        return preserveCityName;
    }

    public void setPreserveCityName(String preserveCityName) {
        this.preserveCityName = preserveCityName;
    }

    public long getStartLongTime2() {
        return startLongTime2;
    }

    public void setStartLongTime2(long startLongTime2) {
        this.startLongTime2 = startLongTime2;
    }

    public boolean isFlag2() {
        return flag2;
    }

    public void setFlag2(boolean flag2) {
        this.flag2 = flag2;
    }

    public long getStartLongTime() {
        return startLongTime;
    }

    public void setStartLongTime(long startLongTime) {
        this.startLongTime = startLongTime;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }


    public boolean isBid() {
        return isBid;
    }

    public void setBid(boolean bid) {
        isBid = bid;
    }


    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public boolean isCheckMarginUser() {
        return checkMarginUser;
    }

    public void setCheckMarginUser(boolean checkMarginUser) {
        this.checkMarginUser = checkMarginUser;
    }

    public String getDamageTypeStr() {
        return damageTypeStr;
    }

    public void setDamageTypeStr(String damageTypeStr) {
        this.damageTypeStr = damageTypeStr;
    }

    public String getSurveyCarVideoUrl() {
        return surveyCarVideoUrl;
    }

    public void setSurveyCarVideoUrl(String surveyCarVideoUrl) {
        this.surveyCarVideoUrl = surveyCarVideoUrl;
    }


    public List<AuctionOfferRecord> getMyOffers() {
        return myOffers;
    }

    public void setMyOffers(List<AuctionOfferRecord> myOffers) {
        this.myOffers = myOffers;
    }

    public int getDealPriceUserId() {
        return dealPriceUserId;
    }

    public void setDealPriceUserId(int dealPriceUserId) {
        this.dealPriceUserId = dealPriceUserId;
    }

    /**
     * 车辆使用性质
     */
    private String natureUsage;


    /**
     * 车辆所属
     */
    private String ascription;

    /**
     * 有无行驶证
     */
    private String drivingLicense;

    /**
     * 有无购置税
     */
    private String purchaseTax;

    /**
     * 有无合格证
     */
    private String certificate;

    /**
     * 车牌号
     */
    private String vehiclePlate;
    /**
     * 钥匙数量
     */
    private int keyNum;
    /**
     * 出厂日期
     */
    private String productionDate;
    /**
     * 购置税证 有无
     */
    private String purchaseTaxCer;

    /**
     * 里程 0是未知
     */
    private int mileage;

    /**
     * 有无天窗
     */
    private String skylight;

    /**
     * 燃料类型
     */
    private String fuelType;

    /**
     * 发动机号
     */
    private String engineNo;
    /**
     * 牌数量
     */
    private int vehiclePlateNum;

    /**
     * 新车指导价
     */
    private float newCarPrice;


    /**
     * Maps the stored usage code to a Chinese label. Null or empty gives 未知 before the switch is
     * reached, which matters because a Java switch on a null String throws NullPointerException.
     * Matching is exact and case-sensitive: "lease" gives 租赁, but "Lease" falls through to the
     * final 未知.
     */
    public String getNatureUsage() {
        //none:未知 operate:运营 nonOperate:非运营
        //operateNon:营转非 lease:租赁
        if (StringUtils.isEmpty(natureUsage)) {
            return "未知";
        }
        // "none" and any unmatched code both yield 未知, so through this getter a caller cannot tell
        // a declared unknown from an unexpected code.
        switch (natureUsage) {
            case "none":
                return "未知";
            case "operate":
                return "运营";
            case "nonOperate":
                return "非运营";
            case "operateNon":
                return "营转非";
            case "lease":
                return "租赁";
        }
        return "未知";
    }

    /**
     * Stores the raw code, not the label. Copying with setNatureUsage(other.getNatureUsage())
     * turns "operate" into 运营, and since 运营 matches no case it then reads back as 未知.
     */
    public void setNatureUsage(String natureUsage) {
        this.natureUsage = natureUsage;
    }

    /**
     * Follows the same pattern as getNatureUsage. Null or empty gives 未知, "personal" gives 个人,
     * "company" gives 单位, and anything else gives 未知.
     */
    public String getAscription() {
        //none:未知 personal:个人 company:单位
        if (StringUtils.isEmpty(ascription)) {
            return "未知";
        }
        // The isEmpty check above keeps a null ascription away from this switch, which would
        // otherwise throw NullPointerException.
        switch (ascription) {
            case "none":
                return "未知";
            case "personal":
                return "个人";
            case "company":
                return "单位";
        }
        return "未知";
    }

    public void setAscription(String ascription) {
        this.ascription = ascription;
    }

    /**
     * Uses the yes/no scheme shared with getPurchaseTax and getCertificate. "yes" gives 有 and "no"
     * gives 无, while null, empty, "none" or any other code gives 未知.
     */
    public String getDrivingLicense() {
        //none:未知 yes:有 no:无
        if (StringUtils.isEmpty(drivingLicense)) {
            return "未知";
        }
        switch (drivingLicense) {
            case "none":
                return "未知";
            case "yes":
                return "有";
            case "no":
                return "无";
        }
        return "未知";
    }

    public void setDrivingLicense(String drivingLicense) {
        this.drivingLicense = drivingLicense;
    }

    /**
     * Applies the same yes/no mapping as getDrivingLicense to purchaseTax. purchaseTax is a
     * different field from purchaseTaxCer, which is labelled by different rules.
     */
    public String getPurchaseTax() {
        //none:未知 yes:有 no:无
        if (StringUtils.isEmpty(purchaseTax)) {
            return "未知";
        }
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
     * Applies the same yes/no mapping as getDrivingLicense; for example "no" gives 无 and "No"
     * gives 未知.
     */
    public String getCertificate() {
        //none:未知 yes:有 no:无
        if (StringUtils.isEmpty(certificate)) {
            return "未知";
        }
        switch (certificate) {
            case "none":
                return "未知";
            case "yes":
                return "有";
            case "no":
                return "无";
        }
        return "未知";
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public String getVehiclePlate() {
        return vehiclePlate;
    }

    public void setVehiclePlate(String vehiclePlate) {
        this.vehiclePlate = vehiclePlate;
    }

    public int getKeyNum() {
        return keyNum;
    }

    public void setKeyNum(int keyNum) {
        this.keyNum = keyNum;
    }

    public String getProductionDate() {
        return productionDate;
    }

    public void setProductionDate(String productionDate) {
        this.productionDate = productionDate;
    }

    /**
     * Unlike getPurchaseTax, a null or empty value gives "" rather than 未知, and there is no "none"
     * case. So null shows blank, while "none" or any other non-empty unmatched code reaches the
     * final 未知.
     */
    public String getPurchaseTaxCer() {
        //yes:有 no:无 其他:未知
        if (StringUtils.isEmpty(purchaseTaxCer)) {
            return "";
        }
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

    /**
     * Returns text although the field and setter are int. Zero marks an unknown mileage, so 0
     * gives 未知 while 12000 gives "12000". Any other value, negative ones included, is printed
     * through String.valueOf with no unit.
     */
    public String getMileage() {
        if (mileage == 0) {
            return "未知";
        }
        return String.valueOf(mileage);
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    /**
     * Has three outcomes. Null, empty or an unmatched code give "", "none" gives 未知, and "have"
     * and "no" give 有天窗 and 无天窗. The positive code is "have", not "yes" as in the licence getters,
     * so "yes" here returns "".
     */
    public String getSkylight() {
        //none:未知 have:有天窗 no:无天窗
        if (StringUtils.isEmpty(skylight)) {
            return "";
        }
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

    /**
     * Never returns 未知. Null, empty and any code outside the four cases return "", so "electric"
     * returns "" while "newEnergy" gives 新能源.
     */
    public String getFuelType() {
        //gasoline 汽油 diesel 柴油 natural 天然气 newEnergy 新能源
        if (StringUtils.isEmpty(fuelType)) {
            return "";
        }
        switch (fuelType) {
            case "gasoline":
                return "汽油";
            case "diesel":
                return "柴油";
            case "natural":
                return "天然气";
            case "newEnergy":
                return "新能源";
        }
        return "";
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

    /**
     * newCarPrice is returned as stored. Unlike getQipai, no currency prefix or formatting is
     * applied here.
     */
    public float getNewCarPrice() {
        return newCarPrice;
    }

    public void setNewCarPrice(float newCarPrice) {
        this.newCarPrice = newCarPrice;
    }

    /**
     * 车源Id
     */
    private int id;

    /**
     * 参拍编号
     */
    private String vehicleNo;

    /**
     * 品牌型号
     */
    private String vehicleType;

    /**
     * 评估状态
     */
    private String state;


    /**
     * 排量L
     */
    private double displacement;

    /**
     * 变速箱：手动，自动
     */
    private String driveType;


    /**
     * 注册日期
     */
    private String registration;

    /**
     * 首次上牌
     */
    private String firstRegisterDate;

    /**
     * 交强险到期日期
     */
    private String compInsExpireDate;

    /**
     * 车架号
     */
    private String frameNo;
    /**
     * 拍卖时间
     */
    private String startTime;

    /**
     * 拍卖结束时间
     */
    private long endTime;

    /**
     * 校验图
     */
    private List<String> images;

    /**
     * 其他单证图
     */
    private List<String> docImages;

    /**
     * 首页图片
     */
    private String homePicture;

    private String classificationName;

    private String preserve;

    /**
     * increasePriceRange has no range check in its setter, so zero or negative values are stored
     * and returned as given.
     */
    private float increasePriceRange;

    /**
     * 起拍价
     */
    private float startingPrice;


    /**
     * 综合服务费
     */
    private float integratedServiceFee;


    /**
     * 拖车费
     */
    private float rescueFee;


    /**
     * 要求保证金：本次此车辆拍卖要求参拍人员支付的保证金
     */
    private float margin;


    /**
     * 竞拍者报价
     */
    private CurrOfferBidBean currOfferBid;


    /**
     * 我的报价
     */
    private AuctionOfferRecord myOfferBid;


    /**
     * offerRecords, myOffers and myOfferBid are separate: two lists and one single record, all of
     * type AuctionOfferRecord. No method here copies between them.
     */
    private List<AuctionOfferRecord> offerRecords;


    /**
     * 保证金记录ID
     */
    private int marginRecordId;


    /**
     * 物损类型
     */
    private String damageType;


    /**
     * 是否拆解
     */
    private String dismantled;


    //原始损坏车架号
    private String damagedFrameNumber;


    private String parkingPlace;


    private String remark;


    public String getId_placeholder_unused() {
        return null;
    }

    /**
     * id is 0 when never set, the same default lastVehicleId and nextVehicleId carry explicitly.
     */
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getVehicleNo() { return vehicleNo; }
    public void setVehicleNo(String vehicleNo) { this.vehicleNo = vehicleNo; }
    public String getVehicleType() { return vehicleType; }
    public void setVehicleType(String vehicleType) { this.vehicleType = vehicleType; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public double getDisplacement() { return displacement; }
    public void setDisplacement(double displacement) { this.displacement = displacement; }

    /**
     * Returns a label: "manual" gives 手动挡, "automatic" gives 自动挡, anything else 未知.
     */
    public String getDriveType() {
        // Calls equals on the string literal, so a null driveType needs no separate check and
        // falls through to 未知. Matching is case-sensitive, so "Manual" also gives 未知.
        if ("manual".equals(driveType)) return "手动挡";
        if ("automatic".equals(driveType)) return "自动挡";
        return "未知";
    }

    /**
     * Stores the raw code. Passing the label back, as in setDriveType(getDriveType()), stores 手动挡,
     * which no longer equals "manual" and then reads as 未知.
     */
    public void setDriveType(String driveType) { this.driveType = driveType; }
    public String getRegistration() { return registration; }
    public void setRegistration(String registration) { this.registration = registration; }
    public String getFirstRegisterDate() { return firstRegisterDate; }
    public void setFirstRegisterDate(String firstRegisterDate) { this.firstRegisterDate = firstRegisterDate; }
    /**
     * compInsExpireDate is read back through getJiaoqiang, trimmed by datePart, rather than
     * returned raw.
     */
    public void setCompInsExpireDate(String compInsExpireDate) { this.compInsExpireDate = compInsExpireDate; }
    public String getFrameNo() { return frameNo; }
    public void setFrameNo(String frameNo) { this.frameNo = frameNo; }
    public String getStartTime() { return startTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public String getHomePicture() { return homePicture; }
    public void setHomePicture(String homePicture) { this.homePicture = homePicture; }
    public float getIncreasePriceRange() { return increasePriceRange; }
    public void setIncreasePriceRange(float increasePriceRange) { this.increasePriceRange = increasePriceRange; }
    public float getStartingPrice() { return startingPrice; }
    public void setStartingPrice(float startingPrice) { this.startingPrice = startingPrice; }
    public float getIntegratedServiceFee() { return integratedServiceFee; }
    public void setIntegratedServiceFee(float integratedServiceFee) { this.integratedServiceFee = integratedServiceFee; }
    public float getRescueFee() { return rescueFee; }
    public void setRescueFee(float rescueFee) { this.rescueFee = rescueFee; }
    public float getMargin() { return margin; }
    public void setMargin(float margin) { this.margin = margin; }
    public CurrOfferBidBean getCurrOfferBid() { return currOfferBid; }
    public void setCurrOfferBid(CurrOfferBidBean currOfferBid) { this.currOfferBid = currOfferBid; }
    public AuctionOfferRecord getMyOfferBid() { return myOfferBid; }
    public void setMyOfferBid(AuctionOfferRecord myOfferBid) { this.myOfferBid = myOfferBid; }
    public String getDismantled() { return dismantled; }
    public void setDismantled(String dismantled) { this.dismantled = dismantled; }
    public String getDamagedFrameNumber() { return damagedFrameNumber; }
    public void setDamagedFrameNumber(String damagedFrameNumber) { this.damagedFrameNumber = damagedFrameNumber; }
    public String getParkingPlace() { return parkingPlace; }
    public void setParkingPlace(String parkingPlace) { this.parkingPlace = parkingPlace; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }

    /**********************其他 UI 适配使用 (as in CarNewBean) **********************/
    public String getQipai() {
        // Builds the display price by putting ￥ in front of DisplayUtil.formatDecimal applied to
        // startingPrice; the digits depend on that helper.
        return "￥" + DisplayUtil.formatDecimal(getStartingPrice());
    }

    public String getTitle() {
        // Joins three values with single spaces and uses the drive-type label rather than the raw
        // code. For vehicleType "X", displacement 1.6 and driveType "automatic" the result is "X
        // 1.6 自动挡". A displacement of 2 prints as "2.0" because %s uses the double's toString, and
        // a null vehicleType prints as "null".
        return String.format("%s %s %s", getVehicleType(), getDisplacement(), getDriveType());
    }

    /**
     * The date part (first 10 characters) of firstRegisterDate; a value of 10 characters or less is
     * returned as it is, null as "".
     */
    public String getChudeng() {
        return datePart(firstRegisterDate);
    }

    public String getJiaoqiang() {
        // Applies the same trimming rule as getChudeng to compInsExpireDate.
        return datePart(compInsExpireDate);
    }

    public String getChuchang() {
        // Applies the same trimming rule as getChudeng to productionDate.
        return datePart(productionDate);
    }

    /**
     * Shared by the three date getters. "2019-03-15 10:20:30" (19 characters) becomes
     * "2019-03-15", while "2019-03" is returned unchanged. No check is made that the first ten
     * characters form a date.
     */
    private static String datePart(String time) {
        // The empty check must come first, because time.length() on a null value would throw
        // NullPointerException.
        if (StringUtils.isEmpty(time)) return "";
        return time.length() > 10 ? time.substring(0, 10) : time;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes appear in the
     * bean.
     */
    public List<String> getImages() { return images; }

    public void setImages(List<String> images) { this.images = images; }

    public List<String> getDocImages() { return docImages; }

    public void setDocImages(List<String> docImages) { this.docImages = docImages; }

    public List<AuctionOfferRecord> getOfferRecords() { return offerRecords; }

    public void setOfferRecords(List<AuctionOfferRecord> offerRecords) { this.offerRecords = offerRecords; }

    /**
     * marginRecordId is 0 when never set; its setter is further down.
     */
    public int getMarginRecordId() { return marginRecordId; }

    public String getDamageType() { return damageType; }

    public void setDamageType(String damageType) { this.damageType = damageType; }

    public void setMarginRecordId(int marginRecordId) { this.marginRecordId = marginRecordId; }
}
