/*
 * Plain holder of a transfer document's id, picture address and type name. It is filled and read
 * through setters and getters with no checks, so a new instance has id 0 and both strings null.
 */
package com.welvivia.guoshuoapp.model.bean;

/**
 * One transfer document: its picture and type name.
 */
public class DocInfoBean {
    private int id;
    private String pickUrl;
    private String typeName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPickUrl() {
        return pickUrl;
    }

    public void setPickUrl(String pickUrl) {
        this.pickUrl = pickUrl;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
