/*
 * Mutable data holders for a bill result: an outer object with a status code, a message, a success
 * flag and a list of entries, plus a static nested entry type with many independent properties.
 * Neither class computes anything, since every method only returns or overwrites one field, so
 * whatever fills these objects decides their contents. There is no constructor, so any field left
 * unset keeps its Java default until a setter runs. Entries reach the outer object only through
 * setData, which keeps the caller's own list.
 */
package com.welvivia.guoshuoapp.model.bean;

import java.util.List;

/**
 * With no declared constructor the implicit public no-argument one applies, so instances can be
 * made with new or reflectively and then filled through the setters.
 */
public class BillBean {

    /**
     * The code is held as a String, so comparing it with expected values needs equals rather than
     * ==, and it reads as null until set.
     */
    private String code;
    private String msg;
    /**
     * This is a primitive boolean, so an unset flag reads as false from isOk, and a missing flag
     * looks the same as an explicit false.
     */
    private boolean ok;
    /**
     * This is null until setData runs, so code that walks getData must handle null as well as an
     * empty list.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * The getter uses the is prefix that the JavaBeans pattern gives boolean properties, so the
     * property is named ok and not isOk.
     */
    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    /**
     * The stored reference is returned as it is, not a copy, so adding or removing elements
     * through the result changes this object's list.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * The given reference is stored without copying or checks, so later changes the caller makes
     * to that list show up here, and passing null clears the data.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Because the nested class is static, an entry holds no link to an enclosing BillBean and can
     * be built alone before it is put in the list passed to setData.
     */
    public static class DataBean {
        private String customerBankName;
        private String marginType;
        private String cashoutStatus;
        private String customerBankCardNo;
        /**
         * Each margin value here has a separately stored twin whose name ends in Int. Nothing in
         * this class derives one from the other, so they can disagree: calling only
         * setAfterAvaMargin(500) leaves afterAvaMarginInt at 0.
         */
        private int afterAvaMargin;
        private int afterAvaMarginInt;
        private int afterContractMargin;
        private int afterContractMarginInt;
        private int afterFreezeMargin;
        private int afterFreezeMarginInt;
        /**
         * Times and dates are plain Strings, each paired with a field ending in Str. Nothing here
         * parses, formats or cross-checks them, so each is returned exactly as it was set.
         */
        private String auctionEndTime;
        private String auctionEndTimeStr;
        private String auctionStartTime;
        private String auctionStartTimeStr;
        private String auctionState;
        private String auctionStateStr;
        private String auctionType;
        private String classificationIds;
        private String classificationName;
        private String customerBank;
        private String customerBankCard;
        private String damageType;
        private String damageTypeStr;
        private String description;
        private String driveType;
        private String firstRegisterDate;
        private String firstRegisterDateStr;
        /**
         * Primitive numeric fields start at 0, so a reader cannot tell a real zero from a value
         * that was never set.
         */
        private int freezeAmount;
        private int freezeAmountInt;
        private String freezeDate;
        private String freezeDateStr;
        private int margin;
        /**
         * This is the only float field. Its companion opeAmountInt is a separate int with no
         * conversion between them, so setting opeAmount to 12.5f leaves opeAmountInt at whatever
         * it held before, which is 0 by default.
         */
        private float opeAmount;
        private int opeAmountInt;
        private String opeDate;
        private String opeDateStr;
        private String opeDateStr1;
        private String opeType;
        private String parkingPlace;
        private String payStatus;
        private String payType;
        private String picUrl;
        private int preAvaMargin;
        private int preAvaMarginInt;
        private int preContractMargin;
        private int preContractMarginInt;
        private int preFreezeMargin;
        private int preFreezeMarginInt;
        /**
         * Both id fields are ints that start at 0, so an entry whose ids were never set reports 0
         * and raises no error.
         */
        private int recordId;
        private int startingPrice;
        private int transferCutAmount;
        private int transferCutAmountInt;
        private String vehicleBrand;
        private int vehicleId;
        private String vehicleNo;
        private String vehiclePlate;
        private String vehiclePlate1;
        private String vehicleState;
        private String vehicleType;

        /**
         * Every accessor in this class reads or writes exactly one field and has no side effects,
         * so the order of calls and of properties does not matter.
         */
        public String getCustomerBankName() {
            return customerBankName;
        }

        public void setCustomerBankName(String customerBankName) {
            this.customerBankName = customerBankName;
        }

        public String getMarginType() {
            return marginType;
        }

        public void setMarginType(String marginType) {
            this.marginType = marginType;
        }

        public String getCustomerBankCardNo() {
            return customerBankCardNo;
        }

        public void setCustomerBankCardNo(String customerBankCardNo) {
            this.customerBankCardNo = customerBankCardNo;
        }

        public int getAfterAvaMargin() {
            return afterAvaMargin;
        }

        public void setAfterAvaMargin(int afterAvaMargin) {
            this.afterAvaMargin = afterAvaMargin;
        }

        public int getAfterAvaMarginInt() {
            return afterAvaMarginInt;
        }

        public void setAfterAvaMarginInt(int afterAvaMarginInt) {
            this.afterAvaMarginInt = afterAvaMarginInt;
        }

        public int getAfterContractMargin() {
            return afterContractMargin;
        }

        public void setAfterContractMargin(int afterContractMargin) {
            this.afterContractMargin = afterContractMargin;
        }

        public int getAfterContractMarginInt() {
            return afterContractMarginInt;
        }

        public void setAfterContractMarginInt(int afterContractMarginInt) {
            this.afterContractMarginInt = afterContractMarginInt;
        }

        public int getAfterFreezeMargin() {
            return afterFreezeMargin;
        }

        public void setAfterFreezeMargin(int afterFreezeMargin) {
            this.afterFreezeMargin = afterFreezeMargin;
        }

        public int getAfterFreezeMarginInt() {
            return afterFreezeMarginInt;
        }

        public void setAfterFreezeMarginInt(int afterFreezeMarginInt) {
            this.afterFreezeMarginInt = afterFreezeMarginInt;
        }

        public String getAuctionEndTime() {
            return auctionEndTime;
        }

        public void setAuctionEndTime(String auctionEndTime) {
            this.auctionEndTime = auctionEndTime;
        }

        public String getAuctionEndTimeStr() {
            return auctionEndTimeStr;
        }

        public void setAuctionEndTimeStr(String auctionEndTimeStr) {
            this.auctionEndTimeStr = auctionEndTimeStr;
        }

        public String getAuctionStartTime() {
            return auctionStartTime;
        }

        public void setAuctionStartTime(String auctionStartTime) {
            this.auctionStartTime = auctionStartTime;
        }

        public String getAuctionStartTimeStr() {
            return auctionStartTimeStr;
        }

        public void setAuctionStartTimeStr(String auctionStartTimeStr) {
            this.auctionStartTimeStr = auctionStartTimeStr;
        }

        public String getAuctionState() {
            return auctionState;
        }

        public void setAuctionState(String auctionState) {
            this.auctionState = auctionState;
        }

        public String getAuctionStateStr() {
            return auctionStateStr;
        }

        public void setAuctionStateStr(String auctionStateStr) {
            this.auctionStateStr = auctionStateStr;
        }

        public String getAuctionType() {
            return auctionType;
        }

        public void setAuctionType(String auctionType) {
            this.auctionType = auctionType;
        }

        /**
         * Accessors do not follow the order in which the fields are declared: cashoutStatus is
         * declared near the top, but its getter and setter are here.
         */
        public String getCashoutStatus() {
            return cashoutStatus;
        }

        public void setCashoutStatus(String cashoutStatus) {
            this.cashoutStatus = cashoutStatus;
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

        public String getCustomerBank() {
            return customerBank;
        }

        public void setCustomerBank(String customerBank) {
            this.customerBank = customerBank;
        }

        public String getCustomerBankCard() {
            return customerBankCard;
        }

        public void setCustomerBankCard(String customerBankCard) {
            this.customerBankCard = customerBankCard;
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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDriveType() {
            return driveType;
        }

        public void setDriveType(String driveType) {
            this.driveType = driveType;
        }

        public String getFirstRegisterDate() {
            return firstRegisterDate;
        }

        public void setFirstRegisterDate(String firstRegisterDate) {
            this.firstRegisterDate = firstRegisterDate;
        }

        public String getFirstRegisterDateStr() {
            return firstRegisterDateStr;
        }

        public void setFirstRegisterDateStr(String firstRegisterDateStr) {
            this.firstRegisterDateStr = firstRegisterDateStr;
        }

        public int getFreezeAmount() {
            return freezeAmount;
        }

        public void setFreezeAmount(int freezeAmount) {
            this.freezeAmount = freezeAmount;
        }

        public int getFreezeAmountInt() {
            return freezeAmountInt;
        }

        public void setFreezeAmountInt(int freezeAmountInt) {
            this.freezeAmountInt = freezeAmountInt;
        }

        public String getFreezeDate() {
            return freezeDate;
        }

        public void setFreezeDate(String freezeDate) {
            this.freezeDate = freezeDate;
        }

        public String getFreezeDateStr() {
            return freezeDateStr;
        }

        public void setFreezeDateStr(String freezeDateStr) {
            this.freezeDateStr = freezeDateStr;
        }

        public int getMargin() {
            return margin;
        }

        public void setMargin(int margin) {
            this.margin = margin;
        }

        /**
         * The float comes back as stored; no rounding toward opeAmountInt happens on read.
         */
        public float getOpeAmount() {
            return opeAmount;
        }

        public void setOpeAmount(float opeAmount) {
            this.opeAmount = opeAmount;
        }

        public int getOpeAmountInt() {
            return opeAmountInt;
        }

        public void setOpeAmountInt(int opeAmountInt) {
            this.opeAmountInt = opeAmountInt;
        }

        public String getOpeDate() {
            return opeDate;
        }

        public void setOpeDate(String opeDate) {
            this.opeDate = opeDate;
        }

        public String getOpeDateStr() {
            return opeDateStr;
        }

        public void setOpeDateStr(String opeDateStr) {
            this.opeDateStr = opeDateStr;
        }

        /**
         * This is a third string kept alongside opeDate and opeDateStr, and it is stored on its
         * own, so setting either of those does not change it.
         */
        public String getOpeDateStr1() {
            return opeDateStr1;
        }

        public void setOpeDateStr1(String opeDateStr1) {
            this.opeDateStr1 = opeDateStr1;
        }

        public String getOpeType() {
            return opeType;
        }

        public void setOpeType(String opeType) {
            this.opeType = opeType;
        }

        public String getParkingPlace() {
            return parkingPlace;
        }

        public void setParkingPlace(String parkingPlace) {
            this.parkingPlace = parkingPlace;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public int getPreAvaMargin() {
            return preAvaMargin;
        }

        public void setPreAvaMargin(int preAvaMargin) {
            this.preAvaMargin = preAvaMargin;
        }

        public int getPreAvaMarginInt() {
            return preAvaMarginInt;
        }

        public void setPreAvaMarginInt(int preAvaMarginInt) {
            this.preAvaMarginInt = preAvaMarginInt;
        }

        public int getPreContractMargin() {
            return preContractMargin;
        }

        public void setPreContractMargin(int preContractMargin) {
            this.preContractMargin = preContractMargin;
        }

        public int getPreContractMarginInt() {
            return preContractMarginInt;
        }

        public void setPreContractMarginInt(int preContractMarginInt) {
            this.preContractMarginInt = preContractMarginInt;
        }

        public int getPreFreezeMargin() {
            return preFreezeMargin;
        }

        public void setPreFreezeMargin(int preFreezeMargin) {
            this.preFreezeMargin = preFreezeMargin;
        }

        public int getPreFreezeMarginInt() {
            return preFreezeMarginInt;
        }

        public void setPreFreezeMarginInt(int preFreezeMarginInt) {
            this.preFreezeMarginInt = preFreezeMarginInt;
        }

        public int getRecordId() {
            return recordId;
        }

        public void setRecordId(int recordId) {
            this.recordId = recordId;
        }

        public int getStartingPrice() {
            return startingPrice;
        }

        public void setStartingPrice(int startingPrice) {
            this.startingPrice = startingPrice;
        }

        public int getTransferCutAmount() {
            return transferCutAmount;
        }

        public void setTransferCutAmount(int transferCutAmount) {
            this.transferCutAmount = transferCutAmount;
        }

        public int getTransferCutAmountInt() {
            return transferCutAmountInt;
        }

        public void setTransferCutAmountInt(int transferCutAmountInt) {
            this.transferCutAmountInt = transferCutAmountInt;
        }

        public String getVehicleBrand() {
            return vehicleBrand;
        }

        public void setVehicleBrand(String vehicleBrand) {
            this.vehicleBrand = vehicleBrand;
        }

        public int getVehicleId() {
            return vehicleId;
        }

        public void setVehicleId(int vehicleId) {
            this.vehicleId = vehicleId;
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

        /**
         * This field is separate from vehiclePlate, and each setter touches only its own field, so
         * the two can hold different values.
         */
        public String getVehiclePlate1() {
            return vehiclePlate1;
        }

        public void setVehiclePlate1(String vehiclePlate1) {
            this.vehiclePlate1 = vehiclePlate1;
        }

        public String getVehicleState() {
            return vehicleState;
        }

        public void setVehicleState(String vehicleState) {
            this.vehicleState = vehicleState;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        /**
         * Like every setter here, this one accepts null and returns void, so calls cannot be
         * chained.
         */
        public void setVehicleType(String vehicleType) {
            this.vehicleType = vehicleType;
        }
    }
}
