/*
 * Holds a reply split into a status part (code, msg, ok) and one DataBean payload. Every member is
 * a plain getter or setter with no checks, conversion or shared state beyond the fields
 * themselves. DataBean carries one record's money figures, dates, auction, payment and vehicle
 * details. Nothing here validates, parses or computes, so there is no required order of calls. Any
 * field never set keeps its Java default: null for strings and the payload, 0 for numbers, false
 * for ok.
 */
package com.welvivia.guoshuoapp.model.bean;

public class BillDetailBean {

    /**
     * The status code is held as a String, so a code such as 200 is stored as the text "200" and
     * must be compared as text; it is null until set.
     */
    private String code;
    /**
     * This is the payload; it is null until setData is called, so check getData() before reading
     * fields through it.
     */
    private DataBean data;
    private String msg;
    /**
     * This defaults to false, so a reply whose flag was never set reads as not ok.
     */
    private boolean ok;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    /**
     * Flat record for one bill entry. Money amounts appear both as float fields and as separately
     * stored fields with an Int suffix, and several text fields come in raw and Str-suffixed
     * pairs. Every field has its own storage, and no method keeps any pair in step.
     */
    public static class DataBean {

        /**
         * The before/after margin figures are floats, which keep about seven significant digits,
         * so 12345678.9 is held as 12345679.0.
         */
        private float afterAvaMargin;
        private float afterContractMargin;
        private float afterFreezeMargin;
        /**
         * Each time or date has a raw field and a Str twin. Both are plain Strings filled
         * independently, so setting one leaves the other unchanged or null.
         */
        private String auctionEndTime;
        private String auctionEndTimeStr;
        private String auctionStartTime;
        private String auctionStartTimeStr;
        private String auctionState;
        private String auctionStateStr;
        private String auctionType;
        private String cashoutStatus;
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
         * freezeAmount holds whole numbers only, unlike the float opeAmount below, so a figure
         * like 99.5 cannot be stored here.
         */
        private int freezeAmount;
        private String freezeDate;
        private String freezeDateStr;
        private int margin;
        private String marginType;
        private float opeAmount;
        private String opeDate;
        private String opeDateStr;
        private String opeType;
        private String parkingPlace;
        private String payStatus;
        private String payType;
        private String picUrl;
        private float preAvaMargin;
        private float preContractMargin;
        private float preFreezeMargin;
        /**
         * Ids default to 0, so a record whose id was never set cannot be told apart from one whose
         * id really is 0.
         */
        private int recordId;
        private int startingPrice;
        private float transferCutAmount;
        private String vehicleBrand;
        private int vehicleId;
        private String vehicleNo;
        private String vehiclePlate;
        /**
         * vehiclePlate and vehiclePlate1 are two independent strings; nothing in this class
         * relates or derives one from the other.
         */
        private String vehiclePlate1;
        private String vehicleState;
        private String vehicleType;
        /**
         * These sit beside customerBank and customerBankCard with separate storage, so setting
         * customerBankName does not fill customerBank, and the same holds the other way.
         */
        private String customerBankName;
        private String customerBankCardNo;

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

        /**
         * The Int fields match the float amounts above by name only. No method converts between
         * them, so after setAfterAvaMargin(12.5f), getAfterAvaMarginInt() still returns whatever
         * was last set on it, or 0 by default.
         */
        private int afterAvaMarginInt;
        private int afterContractMarginInt;
        private int afterFreezeMarginInt;

        private int opeAmountInt;
        private int freezeAmountInt;
        private int transferCutAmountInt;


        /**
         * preAvaMarginInt is declared float, unlike its int-typed neighbours, so its getter
         * returns float while its setter takes int.
         */
        private float preAvaMarginInt;
        private int preContractMarginInt;
        private int preFreezeMarginInt;

        public int getAfterAvaMarginInt() {
            return afterAvaMarginInt;
        }

        public void setAfterAvaMarginInt(int afterAvaMarginInt) {
            this.afterAvaMarginInt = afterAvaMarginInt;
        }

        public int getAfterContractMarginInt() {
            return afterContractMarginInt;
        }

        public void setAfterContractMarginInt(int afterContractMarginInt) {
            this.afterContractMarginInt = afterContractMarginInt;
        }

        public int getAfterFreezeMarginInt() {
            return afterFreezeMarginInt;
        }

        public void setAfterFreezeMarginInt(int afterFreezeMarginInt) {
            this.afterFreezeMarginInt = afterFreezeMarginInt;
        }

        public int getOpeAmountInt() {
            return opeAmountInt;
        }

        /**
         * This setter is independent of setOpeAmount. Nothing rounds opeAmount into this field, so
         * for an opeAmount of 88.8 a caller wanting 89 here passes it explicitly.
         */
        public void setOpeAmountInt(int opeAmountInt) {
            this.opeAmountInt = opeAmountInt;
        }

        public int getFreezeAmountInt() {
            return freezeAmountInt;
        }

        public void setFreezeAmountInt(int freezeAmountInt) {
            this.freezeAmountInt = freezeAmountInt;
        }

        /**
         * This is stored apart from the float transferCutAmount; neither setter updates the other
         * field.
         */
        public int getTransferCutAmountInt() {
            return transferCutAmountInt;
        }

        public void setTransferCutAmountInt(int transferCutAmountInt) {
            this.transferCutAmountInt = transferCutAmountInt;
        }

        /**
         * This returns float although setPreAvaMarginInt takes an int; the int is widened, so 300
         * reads back as 300.0.
         */
        public float getPreAvaMarginInt() {
            return preAvaMarginInt;
        }

        /**
         * Java widens the int to float on assignment. Whole numbers up to 16,777,216 are kept
         * exactly, but larger ones may round, e.g. 16,777,217 is stored as 16,777,216.0.
         */
        public void setPreAvaMarginInt(int preAvaMarginInt) {
            this.preAvaMarginInt = preAvaMarginInt;
        }

        public int getPreContractMarginInt() {
            return preContractMarginInt;
        }

        public void setPreContractMarginInt(int preContractMarginInt) {
            this.preContractMarginInt = preContractMarginInt;
        }

        public int getPreFreezeMarginInt() {
            return preFreezeMarginInt;
        }

        public void setPreFreezeMarginInt(int preFreezeMarginInt) {
            this.preFreezeMarginInt = preFreezeMarginInt;
        }

        /**
         * This returns the float as stored, with no rounding; use getAfterAvaMarginInt for the
         * separately kept whole-number figure.
         */
        public float getAfterAvaMargin() {
            return afterAvaMargin;
        }

        public void setAfterAvaMargin(float afterAvaMargin) {
            this.afterAvaMargin = afterAvaMargin;
        }

        public float getAfterContractMargin() {
            return afterContractMargin;
        }

        public void setAfterContractMargin(float afterContractMargin) {
            this.afterContractMargin = afterContractMargin;
        }

        public float getAfterFreezeMargin() {
            return afterFreezeMargin;
        }

        public void setAfterFreezeMargin(float afterFreezeMargin) {
            this.afterFreezeMargin = afterFreezeMargin;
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

        /**
         * freezeAmount and freezeAmountInt are both int yet stored separately, so setting one
         * leaves the other at its own value.
         */
        public int getFreezeAmount() {
            return freezeAmount;
        }

        public void setFreezeAmount(int freezeAmount) {
            this.freezeAmount = freezeAmount;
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
         * margin is a whole number, unlike the float before/after margin figures, and no method
         * computes it from them.
         */
        public int getMargin() {
            return margin;
        }

        public void setMargin(int margin) {
            this.margin = margin;
        }

        public float getOpeAmount() {
            return opeAmount;
        }

        /**
         * This accepts a float directly, so fractional amounts such as 88.8 are kept, within float
         * precision.
         */
        public void setOpeAmount(float opeAmount) {
            this.opeAmount = opeAmount;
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

        /**
         * The picture URL is stored exactly as given; no format or emptiness check is made.
         */
        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public float getPreAvaMargin() {
            return preAvaMargin;
        }

        /**
         * This setter takes a float, unlike setPreContractMargin and setPreFreezeMargin, which
         * take int.
         */
        public void setPreAvaMargin(float preAvaMargin) {
            this.preAvaMargin = preAvaMargin;
        }

        /**
         * This getter returns the float field, while the setter below accepts only int.
         */
        public float getPreContractMargin() {
            return preContractMargin;
        }

        /**
         * The int is widened into the float field, so only whole values can be set here.
         * setPreContractMargin(1500) reads back as 1500.0, and 1500.5 can only be passed through a
         * cast that drops the .5.
         */
        public void setPreContractMargin(int preContractMargin) {
            this.preContractMargin = preContractMargin;
        }

        public float getPreFreezeMargin() {
            return preFreezeMargin;
        }

        /**
         * Same int-to-float widening as setPreContractMargin: whole values only, read back as
         * float.
         */
        public void setPreFreezeMargin(int preFreezeMargin) {
            this.preFreezeMargin = preFreezeMargin;
        }

        public int getRecordId() {
            return recordId;
        }

        public void setRecordId(int recordId) {
            this.recordId = recordId;
        }

        /**
         * startingPrice holds whole numbers; it defaults to 0 when never set.
         */
        public int getStartingPrice() {
            return startingPrice;
        }

        public void setStartingPrice(int startingPrice) {
            this.startingPrice = startingPrice;
        }

        public float getTransferCutAmount() {
            return transferCutAmount;
        }

        /**
         * An int parameter feeds a float field, so transferCutAmount can only be set to whole
         * values here, though getTransferCutAmount returns float.
         */
        public void setTransferCutAmount(int transferCutAmount) {
            this.transferCutAmount = transferCutAmount;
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

        /**
         * The plate text is stored as given; vehiclePlate1 is set through its own setter and is
         * not touched here.
         */
        public void setVehiclePlate(String vehiclePlate) {
            this.vehiclePlate = vehiclePlate;
        }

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
         * This is the last DataBean setter; like every other one, it stores the value without
         * validation.
         */
        public void setVehicleType(String vehicleType) {
            this.vehicleType = vehicleType;
        }
    }
}
