// Stand-in for IDCardCamera (wildma): there is no camera screen in this build, so openCamera()
// opens nothing and the caller gets no RESULT_CODE result (as when the user backs out).
package com.wildma.idcardcamera.camera;

import android.app.Activity;
import android.content.Intent;

public final class IDCardCamera {
    public static final int RESULT_CODE = 0x11;
    public static final String IMAGE_PATH = "image_path";

    private IDCardCamera() {
    }

    public static IDCardCamera create(Activity activity) {
        return new IDCardCamera();
    }

    public void openCamera(int type) {
    }

    public static String getImagePath(Intent data) {
        return data == null ? null : data.getStringExtra(IMAGE_PATH);
    }
}
