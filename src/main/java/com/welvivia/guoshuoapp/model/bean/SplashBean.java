package com.welvivia.guoshuoapp.model.bean;

/**
 * Start page (ad) or home window: the image url and how many seconds it shows.
 */
public class SplashBean {
    private String url;
    private int second;

    public String getUrl() {
        return url;
    }

    public int getSecond() {
        return second;
    }
}
