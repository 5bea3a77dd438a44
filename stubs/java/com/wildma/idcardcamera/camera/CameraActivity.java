// Stand-in for IDCardCamera's camera screen (wildma): there is no camera here, so the picture taken is the newest
// one in the device's Pictures folder (Environment.DIRECTORY_PICTURES). It answers IDCardCamera.RESULT_CODE with
// its path, or RESULT_CANCELED when the folder holds none.
package com.wildma.idcardcamera.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;

public class CameraActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles(File::isFile);
        File newest = null;
        for (File f : files == null ? new File[0] : files) {
            if (newest == null || f.lastModified() > newest.lastModified()) newest = f;
        }
        if (newest == null) setResult(RESULT_CANCELED);
        else setResult(IDCardCamera.RESULT_CODE, new Intent().putExtra(IDCardCamera.IMAGE_PATH, newest.getAbsolutePath()));
        finish();
    }
}
