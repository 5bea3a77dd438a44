/*
 * Bundles four text identifiers (a room id, a call record id, a version and a business id) into
 * one value. All four are given to the single constructor and can be changed later through
 * setters.
 */
package com.welvivia.guoshuoapp.model.bean;

public class TrtcBean {

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    /**
     * version : 0
     * businessID : vehicle
     */


    private String vehicleroomsId;
    private String callRecordId;
    private String version;

    /**
     * Because this constructor is declared, Java adds no no-argument constructor, so every
     * instance must receive all four values up front. The arguments are stored as given, null
     * included.
     */
    public TrtcBean(String vehicleroomsId, String callRecordId, String version, String businessID) {
        this.vehicleroomsId = vehicleroomsId;
        this.callRecordId = callRecordId;
        this.version = version;
        this.businessID = businessID;
    }

    /**
     * Declared after the constructor that assigns it; field position in the class body does not
     * affect that assignment.
     */
    private String businessID;

    public String getVehicleroomsId() {
        return vehicleroomsId;
    }

    public void setVehicleroomsId(String vehicleroomsId) {
        this.vehicleroomsId = vehicleroomsId;
    }

    public String getCallRecordId() {
        return callRecordId;
    }

    public void setCallRecordId(String callRecordId) {
        this.callRecordId = callRecordId;
    }
}
