/*
 * Holds a response wrapper made of a status code, a message, a boolean flag and a list of DataBean
 * records, each record being a flat set of int and String values reached through matching getter
 * and setter pairs. No method computes, validates or converts anything: each setter stores its
 * argument as given and each getter returns the stored value or reference unchanged. Fields never
 * set keep Java defaults, so ints read as 0, the boolean as false, and strings and the list as
 * null. Paired fields such as a value and its Str or Int twin are stored separately, and nothing
 * keeps them consistent.
 */
package com.welvivia.guoshuoapp.model.bean;

import java.util.List;

/**
 * Top-level wrapper with an implicit no-argument constructor, since none is declared, so it can be
 * created empty and filled through setters in any order.
 */
public class CarDefiniteBean {

    /**
     * The code is kept as a String rather than a number, so a value like "007" stays "007" instead
     * of becoming 7, and comparisons must use equals rather than ==.
     */
    private String code;
    private String msg;
    /**
     * A primitive boolean, so an unset flag reads as false and cannot be told apart from an
     * explicit false.
     */
    private boolean ok;
    /**
     * Stays null until setData is called, so callers must null-check before iterating; a null list
     * and an empty list are different states here.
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
     * Named isOk rather than getOk, following the JavaBeans rule for primitive boolean properties,
     * so accessor-based tools see a property called ok.
     */
    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    /**
     * Returns the very list object held in the field, so adding or removing elements through the
     * returned reference changes what this bean holds.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the reference as passed, with no copy and no null check; passing null puts the bean
     * back in the unset state.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Declared static, so a record can be built without an outer instance, as in new
     * CarDefiniteBean.DataBean(), and it has the implicit no-argument constructor. Every field is
     * private and reachable only through its own getter and setter.
     */
    public static class DataBean {

        /**
         * Amounts in this class are plain ints, so they hold no fractional part and cannot exceed
         * 2147483647. Each Int-suffixed twin, such as afterAvaMarginInt, is a separate field that
         * is never derived from its partner.
         */
        private int afterAvaMargin;
        private int afterAvaMarginInt;
        private int afterContractMargin;
        private int afterContractMarginInt;
        private int afterFreezeMargin;
        private int afterFreezeMarginInt;
        /**
         * Times and dates in this class are held as unparsed Strings; the Str-suffixed twin is
         * another independent String, and no code here converts one into the other.
         */
        private String auctionEndTime;
        private String auctionEndTimeStr;
        private String auctionStartTime;
        private String auctionStartTimeStr;
        /**
         * State, type and status values are Strings, so checks against them need equals, and a
         * null value must be guarded before calling methods on it.
         */
        private String auctionState;
        private String auctionStateStr;
        private String auctionType;
        private String cashoutStatus;
        private String classificationIds;
        private String classificationName;
        private String customerBank;
        /**
         * Held as a String, which keeps any leading zeros and digits beyond the int range that a
         * numeric type would lose.
         */
        private String customerBankCard;
        private String damageType;
        private String damageTypeStr;
        private String description;
        private String driveType;
        private String firstRegisterDate;
        private String firstRegisterDateStr;
        /**
         * freezeAmount and freezeAmountInt are set through separate setters; updating one leaves
         * the other at its previous value or at 0.
         */
        private int freezeAmount;
        private int freezeAmountInt;
        private String freezeDate;
        private String freezeDateStr;
        /**
         * Unlike most amounts in this class, margin has no Int-suffixed twin.
         */
        private int margin;
        private int opeAmount;
        private int opeAmountInt;
        private String opeDate;
        private String opeDateStr;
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
         * recordId and vehicleId are primitive ints, so a record whose id was never set reports 0,
         * which cannot be distinguished from a real id of 0.
         */
        private int recordId;
        private int startingPrice;
        /**
         * Its accessors come first in the class while the field sits among the others; the order
         * of declarations has no effect on behaviour.
         */
        private String statusStr;
        private int transferCutAmount;
        private int transferCutAmountInt;
        private String vehicleBrand;
        private int vehicleId;
        private String vehicleNo;
        private String vehiclePlate;
        /**
         * vehiclePlate1 is its own field; setting vehiclePlate does not touch it, and the reverse
         * holds too.
         */
        private String vehiclePlate1;
        private String vehicleState;
        private String vehicleType;

        /**
         * Returns the stored String as is, or null if never set; it is not built from auctionState
         * or any other field.
         */
        public String getStatusStr() {
            return statusStr;
        }

        public void setStatusStr(String statusStr) {
            this.statusStr = statusStr;
        }

        public int getAfterAvaMargin() {
            return afterAvaMargin;
        }

        public void setAfterAvaMargin(int afterAvaMargin) {
            this.afterAvaMargin = afterAvaMargin;
        }

        /**
         * Returns only what setAfterAvaMarginInt stored. For example, after setAfterAvaMargin(500)
         * alone, this still returns 0 because nothing copies 500 across.
         */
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

        /**
         * Returns whatever was passed to setAuctionEndTimeStr; it is not formatted from
         * auctionEndTime, so the two can disagree or one can be null while the other is set.
         */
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

        /**
         * Hands back the stored String without masking or trimming; any display formatting has to
         * happen in the caller.
         */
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

        /**
         * Independent of getFreezeAmount; after setFreezeAmount(300) and setFreezeAmountInt(3),
         * the two getters return 300 and 3 exactly as stored.
         */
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

        /**
         * Returns the stored int, or 0 when it was never set, so a zero result does not by itself
         * show that a value was supplied.
         */
        public int getMargin() {
            return margin;
        }

        public void setMargin(int margin) {
            this.margin = margin;
        }

        public int getOpeAmount() {
            return opeAmount;
        }

        public void setOpeAmount(int opeAmount) {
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

        /**
         * The pre and after margin fields are stored separately, and no code here computes one
         * from the other or checks how they relate.
         */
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

        /**
         * startingPrice is a plain int like the other amounts, so values above 2147483647 cannot
         * be held and no rounding happens here.
         */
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

        /**
         * Returns its own field; after setTransferCutAmount(120) alone, this still returns 0.
         */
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
         * Reads only vehiclePlate1, never vehiclePlate, so code that needs both must call both
         * getters.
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

        /**
         * Like every getter in this class, it has no side effects and may be called any number of
         * times in any order.
         */
        public String getVehicleType() {
            return vehicleType;
        }

        public void setVehicleType(String vehicleType) {
            this.vehicleType = vehicleType;
        }
    }
}
