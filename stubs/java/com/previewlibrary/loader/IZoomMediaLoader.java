// Stand-in for ZoomPreviewPicture: the image loader the preview screen uses to show each picture.
package com.previewlibrary.loader;

import android.content.Context;
import android.widget.ImageView;

public interface IZoomMediaLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
