// Stand-in for BGAQRCode-Android (zbar) 1.3.7: a scanner view with no camera. Its camera's frame is the newest
// picture in the device's Pictures folder: while spotting, it decodes that picture's QR code with ZXing (once a
// second until one is found) and hands the text to the delegate. startSpotAndShowRect() also draws the scan frame.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;

public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    protected Delegate mDelegate;
    private boolean mShowRect;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable mScan = this::scan;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /**
     * Empty here, unlike the library, where startCamera opens the camera and may report
     * onScanQRCodeOpenCameraError. So that callback and onCameraAmbientBrightnessChanged are never
     * called in this stub.
     */
    public void startCamera() {
    }

    public void stopCamera() {
        mShowRect = false;
        removeCallbacks(mScan);
        invalidate();
    }

    /** Shows the scan frame and starts decoding frames. */
    public void startSpotAndShowRect() {
        mShowRect = true;
        invalidate();
        post(mScan);
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    private void scan() {
        if (!mShowRect || mDelegate == null) return;
        String text = decode(newestPicture());
        if (text == null) {
            // Decoding runs on the UI thread here and retries every 1000 ms, unlike the library,
            // which decodes camera frames in a background task.
            postDelayed(mScan, 1000);
        } else {
            stopCamera();
            mDelegate.onScanQRCodeSuccess(text);
        }
    }

    private static File newestPicture() {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles(File::isFile);
        File newest = null;
        for (File f : files == null ? new File[0] : files) {
            if (newest == null || f.lastModified() > newest.lastModified()) newest = f;
        }
        return newest;
    }

    private static String decode(File picture) {
        Bitmap frame = picture == null ? null : BitmapFactory.decodeFile(picture.getPath());
        if (frame == null) return null;
        int w = frame.getWidth(), h = frame.getHeight();
        int[] pixels = new int[w * h];
        frame.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mShowRect) return;
        float side = Math.min(getWidth(), getHeight()) * 0.6f;
        float left = (getWidth() - side) / 2, top = (getHeight() - side) / 2;
        canvas.drawRect(left, top, left + side, top + side, mPaint);
    }
}
