package com.welvivia.guoshuoapp.model.bean;

/**
 * The natural order for these bids is price from highest to lowest. Sorting a list of them puts
 * the top bid first.
 */
public class AuctionChujiaBean implements Comparable<AuctionChujiaBean> {
    // 车辆编号
    private int vehicleId;
    // 车辆id
    private int vehicleIds;

    public int getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public int getVehicleIds() {
        return vehicleIds;
    }

    public void setVehicleIds(int vehicleIds) {
        this.vehicleIds = vehicleIds;
    }

    // 车辆类型 进行中 暂停拍 已结束
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public AuctionChujiaBean() {
    }

    /**
     * vehicleId and vehicleIds are both int parameters placed next to each other. Swapping the
     * arguments compiles without error and silently exchanges the two values.
     */
    public AuctionChujiaBean(int referNumber, String sendTime, float price, boolean isClinch, String type, int vehicleId, int vehicleIds) {
        this.referNumber = referNumber;
        this.sendTime = sendTime;
        this.price = price;
        this.isClinch = isClinch;
        this.type=type;
        this.vehicleId=vehicleId;
        this.vehicleIds=vehicleIds;
    }

    // 是否成交
    private boolean isClinch;
    public boolean isClinch() {
        return isClinch;
    }

    /**
     * Writes the isClinch field. The name without the "is" prefix matches the isClinch() getter.
     */
    public void setClinch(boolean clinch) {
        isClinch = clinch;
    }

    // 出价编号
    private int referNumber;
    // 出价时间
    private String sendTime;
    // 出价金额
    private float price;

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
    public float getPrice() {
        return price;
    }
    public void setPrice(float price) {
        this.price = price;
    }
    // 按出价金额从高到低排序
    @Override
    public int compareTo(AuctionChujiaBean o) {
        // The prices are compared as floats, so bids that differ only in the fraction keep their
        // order: 1200.7 sorts before 1200.2. When this bid
        // is 1000 and o is 1500, the result is positive, so this bid sorts after o.
        return Float.compare(o.getPrice(), this.price);
    }
}
