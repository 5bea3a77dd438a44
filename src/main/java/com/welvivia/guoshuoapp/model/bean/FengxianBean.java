package com.welvivia.guoshuoapp.model.bean;

/** One row of a car's risk list: its title and value. */
public class FengxianBean {
    private final String title;
    private final String value;

    public FengxianBean(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() { return title; }

    public String getValue() { return value; }
}
