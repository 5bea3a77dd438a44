package com.welvivia.guoshuoapp.model.bean;

/**
 * One choice of an action sheet (ActionSheetPopup): the text shown.
 */
public class ActionSheetBean {
    private String name;

    public ActionSheetBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
