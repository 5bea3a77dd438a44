package com.welvivia.guoshuoapp.model.bean;

import java.io.Serializable;

/**
 * One offer on a car: who (referNumber), when, how much, the commission owed on it and whether it
 * closed the auction.
 */
public class AuctionOfferRecord implements Serializable {

    private int referNumber;
    private String sendTime;
    private float offerPrice;
    private float commission;
    private boolean isClinch;

    public int getReferNumber() {
        return referNumber;
    }

    public void setReferNumber(int referNumber) {
        this.referNumber = referNumber;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public float getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(float offerPrice) {
        this.offerPrice = offerPrice;
    }

    public float getCommission() {
        return commission;
    }

    public void setCommission(float commission) {
        this.commission = commission;
    }

    /**
     * The field is named isClinch but the accessors follow the boolean property clinch, as in
     * CurrOfferBidBean.
     */
    public boolean isClinch() {
        return isClinch;
    }

    public void setClinch(boolean clinch) {
        isClinch = clinch;
    }
}
