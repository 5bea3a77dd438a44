package com.welvivia.guoshuoapp.model.bean;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * One picture handed to the full-screen preview.
 */
public class PreviewImageBean implements IThumbViewInfo {

    private final String url;

    public PreviewImageBean(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
