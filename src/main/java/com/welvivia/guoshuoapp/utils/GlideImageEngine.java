package com.welvivia.guoshuoapp.utils;

import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * The Glide image engine handed to EasyPhotos albums (one shared instance).
 */
public class GlideImageEngine implements ImageEngine {
    private static final GlideImageEngine INSTANCE = new GlideImageEngine();

    private GlideImageEngine() {
    }

    public static GlideImageEngine getInstance() {
        return INSTANCE;
    }
}
