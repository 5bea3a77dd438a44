// Stand-in for EasyPhotos 3.x: takes the album/camera options. There is no album or camera screen
// in this build, so the options change nothing and start() reports the request as cancelled.
package com.huantansheng.easyphotos.builder;

import android.app.Activity;

import com.huantansheng.easyphotos.callback.SelectCallback;

public class AlbumBuilder {
    private final Activity activity;

    public AlbumBuilder(Activity activity) {
        this.activity = activity;
    }

    public AlbumBuilder setFileProviderAuthority(String authority) {
        return this;
    }

    public AlbumBuilder setPuzzleMenu(boolean show) {
        return this;
    }

    public AlbumBuilder setCleanMenu(boolean show) {
        return this;
    }

    public AlbumBuilder setPictureCount(int count) {
        return this;
    }

    public AlbumBuilder onlyVideo() {
        return this;
    }

    public AlbumBuilder setVideoMaxSecond(int seconds) {
        return this;
    }

    /** Nothing can be picked here: the callback hears onCancel() on the main thread. */
    public void start(final SelectCallback callback) {
        if (activity == null || activity.isFinishing()) return;
        activity.getWindow().getDecorView().post(callback::onCancel);
    }
}
