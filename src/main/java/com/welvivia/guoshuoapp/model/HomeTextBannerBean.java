/*
 * Repeats HomeBannerBean's link fields but carries text in content instead of an image, and shares
 * HomeBannerBean.ExtParamBean for the car reference.
 */
package com.welvivia.guoshuoapp.model;

/**
 * One line of the home text banner (/m-home/textBanner1). type 1 is a car message (its car in
 * extParam.vehicleId, with a detail button), type 0 a plain notice.
 */
public class HomeTextBannerBean {

    /**
     * id and type stay 0 until set.
     */
    private int id;
    private int type;
    private String content;
    private String linkType;
    private String targetType;
    private String targetUrl;
    /**
     * Null until set; a plain notice can leave it null, so callers should check it before calling
     * getVehicleId.
     */
    private HomeBannerBean.ExtParamBean extParam;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public HomeBannerBean.ExtParamBean getExtParam() {
        return extParam;
    }

    public void setExtParam(HomeBannerBean.ExtParamBean extParam) {
        this.extParam = extParam;
    }
}
