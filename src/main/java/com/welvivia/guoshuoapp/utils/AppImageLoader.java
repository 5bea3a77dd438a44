/*
 * Wraps Glide requests that load an image into an ImageView with fit-center scaling and no
 * animation. Every method does nothing unless it is called on the main thread. Requests are tied
 * either to the application instance from MyApp or to a given Fragment, which follows that
 * fragment's lifecycle. The overloads differ in memory caching, in how the placeholder and error
 * images are chosen, and in whether a listener changes the view's enabled state.
 */
package com.welvivia.guoshuoapp.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;
import com.welvivia.guoshuoapp.MyApp;
import com.welvivia.guoshuoapp.R;

public class AppImageLoader {
    /**
     * 禁止内存缓存
     */
    static public void LoadImage_no(Object path, final ImageView imageView) {
        // Off the main thread the call returns without loading anything and without any error.
        if (Util.isOnMainThread()) {
            Glide.with(MyApp.Companion.instance())
                    .load(path)
                    .fitCenter()
                    .skipMemoryCache(true)
                    .dontAnimate()
                    .into(imageView);
        }
    }

    // 禁止内存缓存

    /**
     * @param canSetImgEnabled
     *            是否控制按钮点击状态
     */
    static public void LoadImage_no(Object path, final ImageView imageView, final boolean canSetImgEnabled) {
        // With the flag set, a successful load disables the view and a failed load enables it.
        if (Util.isOnMainThread()) {
            Glide.with(MyApp.Companion.instance())
                    .load(path)
                    .fitCenter()
                    .listener(new RequestListener<Drawable>() {

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model,
                                Target<Drawable> target, boolean isFirstResource) {
                            if (canSetImgEnabled) {
                                imageView.setEnabled(true);
                            }
                            // Returning false lets Glide go on with its own failure handling, such
                            // as showing an error image if one is set.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model,
                                Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (canSetImgEnabled) {
                                imageView.setEnabled(false);
                            }
                            // Returning false lets Glide still put the loaded image into the view.
                            return false;
                        }


                    })
                    .skipMemoryCache(true)
                    .dontAnimate()
                    .into(imageView);
        }
    }


    /**
     * @param imgType
     *            图片类型（1 2 3 对应大中小图片）
     */
    public static void LoadImage(String path, ImageView imageView, int imgType) {
        if (Util.isOnMainThread()) {
            // imgType 1 picks the big default and 2 the median one; any other value, such as 3 or
            // 0, keeps the small one, which serves as both placeholder and error image.
            int defaultRsid =  R.mipmap.default_small;;
            if (imgType == 1) {
                defaultRsid = R.mipmap.default_big;
            } else if (imgType == 2) {
                defaultRsid = R.mipmap.default_median;
            }

            Glide.with(MyApp.Companion.instance())
                    .load(path)
                    .fitCenter()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(defaultRsid)
                    .error(defaultRsid)
                    .dontAnimate()
                    .into(imageView);
        }
    }

    /**
     * @param imgType
     *            图片类型（1 2 3 对应大中小图片）
     */
    public static void LoadImage(Fragment fragment,Object path, ImageView imageView, int imgType) {
        // Uses the same imgType mapping as the overload above, but the request is scoped to the
        // fragment and skips the memory cache.
        if (Util.isOnMainThread()) {
            int defaultRsid =  R.mipmap.default_small;;
            if (imgType == 1) {
                defaultRsid = R.mipmap.default_big;
            } else if (imgType == 2) {
                defaultRsid = R.mipmap.default_median;
            }

            Glide.with(fragment)
                    .load(path)
                    .fitCenter()
                    .skipMemoryCache(true)
                    .placeholder(defaultRsid)
                    .error(defaultRsid)
                    .dontAnimate()
                    .into(imageView);
        }
    }


    // 默认图片写法
    public static void LoadImage(Object path, int defaultRsid, int errorRsid, ImageView imageView) {
        // Takes the placeholder and the error image as separate resource ids and uses the
        // application instance, with no memory cache.
        if (Util.isOnMainThread()) {
            Glide.with(MyApp.Companion.instance())
                    .load(path)
                    .fitCenter()
                    .skipMemoryCache(true)
                    .placeholder(defaultRsid)
                    .error(errorRsid)
                    .dontAnimate()
                    .into(imageView);
        }
    }


    /**
     * Same as the overload above, with the request bound to the given fragment's lifecycle.
     */
    public static void LoadImage(Fragment fragment,Object path, int defaultRsid, int errorRsid, ImageView imageView) {
        if (Util.isOnMainThread()) {
            Glide.with(fragment)
                    .load(path)
                    .fitCenter()
                    .skipMemoryCache(true)
                    .placeholder(defaultRsid)
                    .error(errorRsid)
                    .dontAnimate()
                    .into(imageView);
        }

    }


}
