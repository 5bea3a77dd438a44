// Stand-in for IDCardCamera (wildma): openCamera(type) opens the ID-card camera (CameraActivity, declared in the
// manifest as the library declares it) for a result with the type as request code; it answers RESULT_CODE with the
// picture's path (getImagePath).
package com.wildma.idcardcamera.camera;

import android.app.Activity;
import android.content.Intent;

public final class IDCardCamera {
    public static final int RESULT_CODE = 0x11;
    public static final String IMAGE_PATH = "image_path";
    private final Activity activity;

    private IDCardCamera(Activity activity) {
        this.activity = activity;
    }

    public static IDCardCamera create(Activity activity) {
        return new IDCardCamera(activity);
    }

    public void openCamera(int type) {
        activity.startActivityForResult(new Intent(activity, CameraActivity.class), type);
    }

    public static String getImagePath(Intent data) {
        return data == null ? null : data.getStringExtra(IMAGE_PATH);
    }
}
