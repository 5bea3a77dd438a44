/*
 * Holds the values of one bid message as plain fields. Amounts are floats, the vehicle number and
 * bidder id are ints, and the message kind, send time and failure text are strings. Each getter
 * returns its field as stored and each setter overwrites it, with no checks, conversions or
 * derived values. Any rule that links fields, such as the service fee depending on whether a
 * commission exists, must be kept by whatever fills the bean.
 */
package com.welvivia.guoshuoapp.model.bean;

public class CurrOfferBidBean {
    /**
     * Because this is a primitive float, it reads 0.0 both before any set and when the source
     * sends zero, so the two cases look the same here.
     */
    private float commission;//佣金，无佣金为0.0

    public float getCommission() {
        return commission;
    }

    /**
     * The four quick-bid amounts are separate fields. Nothing here orders them or ties them to
     * price or increasePriceRange.
     */
    public float getQuickBid1() {
        return quickBid1;
    }

    public void setQuickBid1(float quickBid1) {
        this.quickBid1 = quickBid1;
    }

    public void setCommission(float commission) {
        this.commission = commission;
    }

    public float getCurrTotalPrice() {
        return currTotalPrice;
    }

    public void setCurrTotalPrice(float currTotalPrice) {
        this.currTotalPrice = currTotalPrice;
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

    /**
     * Like every boolean field here, this is false until setClinch is called.
     */
    public boolean isClinch() {
        return isClinch;
    }

    public void setClinch(boolean clinch) {
        isClinch = clinch;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getQuickBid2() {
        return quickBid2;
    }

    public void setQuickBid2(float quickBid2) {
        this.quickBid2 = quickBid2;
    }

    public float getQuickBid3() {
        return quickBid3;
    }

    public void setQuickBid3(float quickBid3) {
        this.quickBid3 = quickBid3;
    }

    public float getQuickBid4() {
        return quickBid4;
    }

    public void setQuickBid4(float quickBid4) {
        this.quickBid4 = quickBid4;
    }

    public int getReferNumber() {
        return referNumber;
    }

    public void setReferNumber(int referNumber) {
        this.referNumber = referNumber;
    }

    public float getRescueFee() {
        return rescueFee;
    }

    public void setRescueFee(float rescueFee) {
        this.rescueFee = rescueFee;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    private float currTotalPrice;//当前服务总费用
    private float increasePriceRange;//加价幅度
    private float integratedServiceFee;//综合服务费，无佣金时才会有值
    private boolean isClinch;//是否已拍定
    /**
     * msg, sendTime and type are the only reference fields, so they are the only ones that can be
     * null. Each stays null until its setter runs.
     */
    private String msg;//失败原因，成功的话为null
    private float price;//竞拍价
    private float quickBid1;
    private float quickBid2;
    private float quickBid3;
    private float quickBid4;
    /**
     * referNumber and userId are ints, so 0 is both the unset value and a value a caller could
     * set.
     */
    private int referNumber;//车辆编号
    private float rescueFee;//救援费用
    private String sendTime;//发送时间
    private String type;//发送的消息类型
    private int userId;//发出竞拍人用户id
}
