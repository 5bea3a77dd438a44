/*
 * Holds one banner's fields through plain getters and setters. The car reference is nested in
 * ExtParamBean, which HomeTextBannerBean reuses for its own links.
 */
package com.welvivia.guoshuoapp.model;

/**
 * Home / period-car banner (/m-home/appBanners). linkType "outside" opens targetUrl in a web
 * page, "inside" opens the screen named by targetType; extParam carries the car for car links.
 */
public class HomeBannerBean {

    /**
     * id and type stay 0 until set.
     */
    private int id;
    private int type;
    private String imgUrl;
    private String linkType;
    private String targetType;
    private String targetUrl;
    /**
     * Null until set, so getExtParam() can return null for banners that carry no car.
     */
    private ExtParamBean extParam;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public ExtParamBean getExtParam() {
        return extParam;
    }

    public void setExtParam(ExtParamBean extParam) {
        this.extParam = extParam;
    }

    /**
     * The class is static, so it can be created without a banner; this lets HomeTextBannerBean
     * hold one of its own.
     */
    public static class ExtParamBean {
        /**
         * 0 until set, which is indistinguishable from a real id of 0.
         */
        private int vehicleId;

        public int getVehicleId() {
            return vehicleId;
        }

        public void setVehicleId(int vehicleId) {
            this.vehicleId = vehicleId;
        }
    }
}
