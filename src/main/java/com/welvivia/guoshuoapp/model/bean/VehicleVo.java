/*
 * Carries seven vehicle transfer fields, all kept as Strings, with plain getters and setters that
 * store and return values unchanged and perform no parsing or checks.
 */
package com.welvivia.guoshuoapp.model.bean;

public class VehicleVo {
    /**
     * The three time fields are Strings, so no format is checked here, and any ordering or
     * comparison needs parsing by the caller.
     */
    private String preTranTime;
    private String transferTime;
    private String checkState;
    private String endTransferTime;
    /**
     * Held as a String rather than a number. A caller doing arithmetic must parse it, and a null
     * or non-numeric value would fail at that point.
     */
    private String freezeMargin;
    private String vehiclePlate;
    private String vehicleType;

    public String getPreTranTime() {
        return preTranTime;
    }

    public void setPreTranTime(String preTranTime) {
        this.preTranTime = preTranTime;
    }

    public String getTransferTime() {
        return transferTime;
    }

    public void setTransferTime(String transferTime) {
        this.transferTime = transferTime;
    }

    public String getCheckState() {
        return checkState;
    }

    public void setCheckState(String checkState) {
        this.checkState = checkState;
    }

    public String getEndTransferTime() {
        return endTransferTime;
    }

    public void setEndTransferTime(String endTransferTime) {
        this.endTransferTime = endTransferTime;
    }

    public String getFreezeMargin() {
        return freezeMargin;
    }

    public void setFreezeMargin(String freezeMargin) {
        this.freezeMargin = freezeMargin;
    }

    public String getVehiclePlate() {
        return vehiclePlate;
    }

    public void setVehiclePlate(String vehiclePlate) {
        this.vehiclePlate = vehiclePlate;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }
}
