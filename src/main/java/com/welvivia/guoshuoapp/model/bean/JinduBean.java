/*
 * Holds one repair progress entry: its id, a vehicleId and four photo URLs, one each for the back,
 * front, left and right views. All members are plain getters and setters with no checks, so any
 * URL may be null or empty. GuohuInfoBean holds a list of these as repairCarSchedules.
 */
package com.welvivia.guoshuoapp.model.bean;

public class JinduBean {

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTransferRepairPhotoBackUrl() {
        return transferRepairPhotoBackUrl;
    }

    public void setTransferRepairPhotoBackUrl(String transferRepairPhotoBackUrl) {
        this.transferRepairPhotoBackUrl = transferRepairPhotoBackUrl;
    }

    public String getTransferRepairPhotoFrontUrl() {
        return transferRepairPhotoFrontUrl;
    }

    public void setTransferRepairPhotoFrontUrl(String transferRepairPhotoFrontUrl) {
        this.transferRepairPhotoFrontUrl = transferRepairPhotoFrontUrl;
    }

    public String getTransferRepairPhotoLeftUrl() {
        return transferRepairPhotoLeftUrl;
    }

    public void setTransferRepairPhotoLeftUrl(String transferRepairPhotoLeftUrl) {
        this.transferRepairPhotoLeftUrl = transferRepairPhotoLeftUrl;
    }

    public String getTransferRepairPhotoRightUrl() {
        return transferRepairPhotoRightUrl;
    }

    public void setTransferRepairPhotoRightUrl(String transferRepairPhotoRightUrl) {
        this.transferRepairPhotoRightUrl = transferRepairPhotoRightUrl;
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    /**
     * id and vehicleId are separate ints. Both read 0 until set, so 0 cannot be told apart from a
     * missing value.
     */
    private int id;
    private String transferRepairPhotoBackUrl;
    private String transferRepairPhotoFrontUrl;
    private String transferRepairPhotoLeftUrl;
    private String transferRepairPhotoRightUrl;
    private int vehicleId;

}
