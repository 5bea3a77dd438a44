/*
 * Data holder on top of WsReceivedBase for a system message: a send time string, the current total
 * and item price, and two fees, each behind a plain getter and setter.
 */
package com.welvivia.guoshuoapp.ui.service;

public class WsReceivedSysMsg extends WsReceivedBase {

    /**
     * 发送时间
     */
    private String sendTime;

    /**
     * 当前价格
     */
    private float currTotalPrice;

    /**
     * 拍品价格
     */
    private float price;

    /**
     * 应急赔付费
     */
    private float rescueFee;

    /**
     * 综合服务费
     */
    private float integratedServiceFee;

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public float getCurrTotalPrice() {
        return currTotalPrice;
    }

    public void setCurrTotalPrice(float currTotalPrice) {
        this.currTotalPrice = currTotalPrice;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getRescueFee() {
        return rescueFee;
    }

    public void setRescueFee(float rescueFee) {
        this.rescueFee = rescueFee;
    }

    public float getIntegratedServiceFee() {
        return integratedServiceFee;
    }

    public void setIntegratedServiceFee(float integratedServiceFee) {
        this.integratedServiceFee = integratedServiceFee;
    }
}
