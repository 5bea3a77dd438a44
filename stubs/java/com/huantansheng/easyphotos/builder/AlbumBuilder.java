// Stand-in for EasyPhotos 3.x: takes the album/camera options. There is no album or camera screen
// in this build: start() hands back, on the main thread, the newest pictures of the device's
// Pictures folder (Environment.DIRECTORY_PICTURES), as many as setPictureCount (default 1), newest
// first, as the user's choice; with none there, the request is cancelled (onCancel()).
package com.huantansheng.easyphotos.builder;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class AlbumBuilder {
    private final Activity activity;
    private int count = 1;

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
        return this;
    }

    public AlbumBuilder setVideoMaxSecond(int seconds) {
        return this;
    }

    public void start(final SelectCallback callback) {
        if (activity == null || activity.isFinishing()) return;
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles(File::isFile);
        final ArrayList<Photo> photos = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
            for (int i = 0; i < Math.min(count, files.length); i++) {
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
