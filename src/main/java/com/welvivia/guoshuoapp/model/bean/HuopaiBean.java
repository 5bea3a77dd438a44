/*
 * Plain holder for one car row of the user's auction record. Setters fill it and getters hand the
 * values back unchanged, with no check or derived value.
 */
package com.welvivia.guoshuoapp.model.bean;

/**
 * A car of the auctions the user took part in, won or not: the deal price and the total with fees.
 */
public class HuopaiBean {
    private String picUrl;
    private String vehicleBrand;
    private String damageType;
    private String auctionType;
    private String vehicleNo;
    /**
     * Both prices are whole ints, so any fractional part is lost before it gets here. An unset
     * price reads 0, which cannot be told apart from a real zero.
     */
    private int dealPrice;
    private int totalPrice;
    /**
     * startTime is kept as text, in whatever format it arrived.
     */
    private String startTime;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getVehicleBrand() {
        return vehicleBrand;
    }

    public void setVehicleBrand(String vehicleBrand) {
        this.vehicleBrand = vehicleBrand;
    }

    public String getDamageType() {
        return damageType;
    }

    public void setDamageType(String damageType) {
        this.damageType = damageType;
    }

    public String getAuctionType() {
        return auctionType;
    }

    public void setAuctionType(String auctionType) {
        this.auctionType = auctionType;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public int getDealPrice() {
        return dealPrice;
    }

    public void setDealPrice(int dealPrice) {
        this.dealPrice = dealPrice;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
