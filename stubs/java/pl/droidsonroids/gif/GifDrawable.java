/*
 * Stand-in for android-gif-drawable 1.2 (pl.droidsonroids.gif.GifDrawable): the real library decodes
 * GIFs in native code built for Android devices only, which can't load here. This one shows the GIF's
 * first frame, decoded by the platform.
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

public class GifDrawable extends BitmapDrawable {
    private int loopCount;

    public GifDrawable(Resources res, int id) throws IOException {
        super(res, decode(res, id));
    }

    private static Bitmap decode(Resources res, int id) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeResource(res, id);
        if (bitmap == null) {
            throw new IOException("not an image: " + res.getResourceName(id));
        }
        return bitmap;
    }

    /** How often the animation plays; a single frame is shown either way. */
    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }
}
