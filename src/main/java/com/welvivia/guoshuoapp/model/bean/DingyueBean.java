/*
 * Holds one vehicle's auction record: prices and paid or unpaid amounts as ints, the state both as
 * a code string and as a number, and the picture, start time, type and vehicleNo as strings. Every
 * member except getStateStr is a plain getter or setter. getStateStr maps the state code to a
 * Chinese label. stateNum is stored separately, and nothing here keeps it in step with state.
 */
package com.welvivia.guoshuoapp.model.bean;

public class DingyueBean {
    private String auctionType;

    public String getAuctionType() {
        return auctionType;
    }

    public void setAuctionType(String auctionType) {
        this.auctionType = auctionType;
    }

    public String getDamageType() {
        return damageType;
    }

    public void setDamageType(String damageType) {
        this.damageType = damageType;
    }

    public int getDealPrice() {
        return dealPrice;
    }

    public void setDealPrice(int dealPrice) {
        this.dealPrice = dealPrice;
    }

    public int getNoPay() {
        return noPay;
    }

    public void setNoPay(int noPay) {
        this.noPay = noPay;
    }

    /**
     * payState is returned as the raw code. Unlike state, no method here maps it to a label.
     */
    public String getPayState() {
        return payState;
    }

    public void setPayState(String payState) {
        this.payState = payState;
    }

    public int getPayed() {
        return payed;
    }

    public void setPayed(int payed) {
        this.payed = payed;
    }

    public String getHomePicture() {
        return homePicture;
    }

    public void setHomePicture(String homePicture) {
        this.homePicture = homePicture;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getState() {
        return state;
    }

    /**
     * Each of the six listed codes maps to its own label. Any other code falls to default and
     * leaves the result empty, so "unknown" yields "". A null state throws NullPointerException,
     * because a switch on a String dereferences it.
     */
    public String getStateStr() {
        String stateStr = "";
        switch (state){
            case "wtSetAuction":
                stateStr = "待设拍";
                break;
            case "wtAuction":
                stateStr = "待拍卖";
                break;
            case "auctioning":
                stateStr = "拍卖中";
                break;
            case "sucAuction":
                stateStr = "拍卖成功";
                break;
            case "failAuction":
                stateStr = "拍卖失败";
                break;
            case "aucSaled":
                stateStr = "已售车辆";
                break;
            default:
                break;
        }
        return stateStr;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getStateNum() {
        return stateNum;
    }

    public void setStateNum(int stateNum) {
        this.stateNum = stateNum;
    }

    public int getStartingPrice() {
        return startingPrice;
    }

    public void setStartingPrice(int startingPrice) {
        this.startingPrice = startingPrice;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    private String damageType;//漏水 泡水 水泡发动机 进水报废 渍水 颠覆 碰撞 翻转 撞车 撞车报废
    /**
     * dealPrice, noPay, payed and startingPrice are ints, so these amounts are whole numbers here.
     */
    private int dealPrice;//成交价
    private int noPay;//未付金额
    private String payState;//付款状态：wtPay待付款、wtCheckPay待审核  havedPay已付款，  overdueNoPay逾期未付
    private int payed;//已付金额
    private String homePicture;//车辆图片
    private String startTime;//竞拍开始时间
    private String state;//车辆当前拍卖状态：待设拍wtSetAuction, 待拍卖wtAuction，  拍卖中auctioning，  拍卖成功sucAuction，   已售aucSaled， 拍卖失败failAuction
    private int stateNum;//车辆当前拍卖状态对应的状态id：待设拍1, 待拍卖2， 拍卖中3， 拍卖成功4，  已售5，拍卖失败6
    /**
     * Like every int field here, this reads 0 until set, which is the same value the note gives
     * for margin-auction vehicles.
     */
    private int startingPrice;//起拍价，收保证金的车起拍价是0
    private String vehicleType;//是 车辆竞拍类型 分为普通拍卖carAuction，保证金竞拍marginAuction
    private int id;
    private String vehicleNo;
}
