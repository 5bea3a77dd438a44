package com.welvivia.guoshuoapp.model.bean;

import java.io.Serializable;

/**
 * One page of a car detail banner: viewType 1 is a picture at url, 2 is a video at url whose cover
 * picture is cover (may be null).
 */
public class DataBean implements Serializable {

    private String url;
    private String title;
    private int viewType;
    private String cover;

    public DataBean(String url, String title, int viewType) {
        this(url, title, viewType, null);
    }

    public DataBean(String url, String title, int viewType, String cover) {
        this.url = url;
        this.title = title;
        this.viewType = viewType;
        this.cover = cover;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public int getViewType() {
        return viewType;
    }

    public String getCover() {
        return cover;
    }
}
