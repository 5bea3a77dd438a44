package com.welvivia.guoshuoapp.model.bean;

import java.io.Serializable;

/**
 * A car picture: url of the full image and thumbnailUrl of its thumbnail.
 */
public class ImageBean implements Serializable {

    private String url;
    private String thumbnailUrl;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
