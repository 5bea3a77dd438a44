// Stand-in for EasyPhotos 3.x: takes the album/camera options. The album is the device's Pictures folder
// (Environment.getExternalStoragePublicDirectory(DIRECTORY_PICTURES)): start() hands back its newest
// setPictureCount(n) pictures (default 1), newest first, on the main thread, or reports onCancel() when there are none;
// after onlyVideo() its videos instead (files whose name gives a video type).
package com.huantansheng.easyphotos.builder;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;

public class AlbumBuilder {
    private final Activity activity;
    private int count = 1;
    private boolean video;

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
        this.count = count;
        return this;
    }

    public AlbumBuilder onlyVideo() {
        video = true;
        return this;
    }

    public AlbumBuilder setVideoMaxSecond(int seconds) {
        return this;
    }

    /** The newest pictures of the Pictures folder go to onResult, none to onCancel, on the main thread. */
    public void start(final SelectCallback callback) {
        if (activity == null || activity.isFinishing()) return;
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles(f -> f.isFile()
                && String.valueOf(URLConnection.guessContentTypeFromName(f.getName())).startsWith("video/") == video);
        final ArrayList<Photo> photos = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (int i = 0; i < files.length && i < count; i++) {
                Photo photo = new Photo();
                photo.path = files[i].getAbsolutePath();
                photo.uri = Uri.fromFile(files[i]);
                photos.add(photo);
            }
        }
        activity.getWindow().getDecorView().post(() -> {
            if (photos.isEmpty()) callback.onCancel();
            else callback.onResult(photos, false);
        });
    }
}
