// Stand-in for uCrop 2.x's crop screen: the user's crop is the largest centred area of the asked aspect ratio
// (the whole picture without one), scaled down to the maximum result size, written to the output Uri as JPEG.
// It answers RESULT_OK with the output Uri, or RESULT_CANCELED when the source is no picture.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri source = in.getParcelableExtra(UCrop.EXTRA_INPUT_URI), output = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Bitmap picture = source == null ? null : BitmapFactory.decodeFile(source.getPath());
        if (picture == null || output == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int w = picture.getWidth(), h = picture.getHeight();
        float x = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), y = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
        if (x > 0 && y > 0) {
            w = Math.min(w, Math.round(h * x / y));
            h = Math.min(h, Math.round(w * y / x));
        }
        float scale = Math.min(1f, Math.min((float) in.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, w) / w,
                (float) in.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, h) / h));
        Bitmap crop = Bitmap.createBitmap(picture, (picture.getWidth() - w) / 2, (picture.getHeight() - h) / 2, w, h);
        crop = Bitmap.createScaledBitmap(crop, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
        try (OutputStream out = new FileOutputStream(output.getPath())) {
            crop.compress(Bitmap.CompressFormat.JPEG, 90, out);
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
