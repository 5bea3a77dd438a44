/*
 * Shows one exterior image from a url in a zoomable PhotoView. The secondary constructor stores
 * the url in the arguments, and the url property reads it back, throwing if no url was stored.
 * init loads the image with Glide once the view exists.
 */
package com.welvivia.guoshuoapp.ui.periodcar

import android.os.Bundle
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.welvivia.guoshuoapp.MyApp
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.base.BaseFragment
import com.luck.picture.lib.photoview.PhotoView

class VrOutImageFrg() : BaseFragment() {
    // The url travels in the arguments, so the system can re-create the fragment on a restore.
    constructor(url: String) : this() {
        arguments = Bundle().apply { putString("url", url) }
    }
    val url: String
        get() = requireArguments().getString("url")!!

    override fun setLayoutId(): Int {
        return R.layout.frg_vr_outimage
    }

    override fun init() {
        // Large images are scaled down to fit, and small ones are never scaled up.
        requireView().findViewById<PhotoView>(R.id.gestureview).scaleType =
            ImageView.ScaleType.CENTER_INSIDE
        Glide.with(MyApp.instance())
            .load(url)
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .error(R.mipmap.default_big)
            .placeholder(requireView().findViewById<PhotoView>(R.id.gestureview).drawable)
            .into(requireView().findViewById<PhotoView>(R.id.gestureview))

    }


}
