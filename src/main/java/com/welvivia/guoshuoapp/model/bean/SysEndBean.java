/*
 * Write-only holder for a bid. The setters fill the four fields and there are no getters; price is
 * a whole int.
 */
package com.welvivia.guoshuoapp.model.bean;

/** A bid sent over the session's socket: {"type":"offer","groupId","vehicleId","price"}. */
public class SysEndBean {
    private String type;
    private String groupId;
    private String vehicleId;
    private int price;

    public void setType(String type) { this.type = type; }

    public void setGroupId(String groupId) { this.groupId = groupId; }

    public void setVehicleId(String vehicleId) { this.vehicleId = vehicleId; }

    public void setPrice(int price) { this.price = price; }
}
