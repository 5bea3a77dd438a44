package com.welvivia.guoshuoapp.ui.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Takes a photo of a bank card with the system camera. openCamera(requestCode) returns to the
 * calling activity's onActivityResult with RESULT_CODE (17) and the picture's path
 * (getImagePath), or with RESULT_CANCELED when no photo was taken. The camera is driven by
 * CaptureActivity, which must be declared in the manifest.
 */
public class BankCamera {
    public static final int RESULT_CODE = 17;
    private static final String IMAGE_PATH = "bank_camera_image_path";
    private final Activity activity;

    private BankCamera(Activity activity) {
        this.activity = activity;
    }

    public static BankCamera create(Activity activity) {
        return new BankCamera(activity);
    }

    public void openCamera(int requestCode) {
        activity.startActivityForResult(new Intent(activity, CaptureActivity.class), requestCode);
    }

    public static String getImagePath(Intent data) {
        return data == null ? null : data.getStringExtra(IMAGE_PATH);
    }

    /** Opens the system camera on a file in the cache and hands the file's path back. */
    public static class CaptureActivity extends Activity {
        private String path;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null) {
                path = savedInstanceState.getString(IMAGE_PATH);
                return;
            }
            File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
            File file = new File(dir, "bank_card_" + System.currentTimeMillis() + ".jpg");
            path = file.getAbsolutePath();
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".provider", file))
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            try {
                startActivityForResult(capture, 1);
            } catch (ActivityNotFoundException e) {
                setResult(RESULT_CANCELED);
                finish();
            }
        }

        @Override
        protected void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putString(IMAGE_PATH, path);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == RESULT_OK && new File(path).length() > 0) {
                setResult(RESULT_CODE, new Intent().putExtra(IMAGE_PATH, path));
            } else {
                setResult(RESULT_CANCELED);
            }
            finish();
        }
    }
}
