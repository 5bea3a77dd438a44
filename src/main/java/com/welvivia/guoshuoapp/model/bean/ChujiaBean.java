package com.welvivia.guoshuoapp.model.bean;

/**
 * The natural order puts the highest price first, so sorting a list of bids needs no comparator.
 */
public class ChujiaBean implements Comparable<ChujiaBean>{

    private int referNumber;//出价次数
    private String sendTime;
    private float price;
    private boolean isClinch;
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ChujiaBean() {
    }

    public ChujiaBean(int referNumber, String sendTime, float price, boolean isClinch, String type) {
        this.referNumber = referNumber;
        this.sendTime = sendTime;
        this.price = price;
        this.isClinch = isClinch;
        this.type = type;
    }

    public boolean isClinch() {
        return isClinch;
    }

    public void setClinch(boolean clinch) {
        isClinch = clinch;
    }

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

    // Descending by price, including the fractional part
    @Override
    public int compareTo(ChujiaBean next) {
        // With this at 150.5 and next at 200.0, the result is positive, so this sorts after
        // next. 100.9 sorts before 100.2; only equal prices keep their prior order in a stable sort.
        return Float.compare(next.getPrice(), price);
    }
}
