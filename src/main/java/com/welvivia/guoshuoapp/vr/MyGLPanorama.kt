package com.welvivia.guoshuoapp.vr

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

/**
 * Stand-in for the VR screen's OpenGL panorama renderer (a renderer is not rebuilt here): it shows
 * the panorama image flat (centre-cropped), with the default drawable while loading or when the
 * image fails.
 */
class MyGLPanorama @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    init {
        scaleType = ScaleType.CENTER_CROP
    }

    fun setGLPanorama(url: String?, defaultRes: Int) {
        if (url.isNullOrEmpty()) {
            setImageResource(defaultRes)
        } else {
            Glide.with(this).load(url).placeholder(defaultRes).error(defaultRes).into(this)
        }
    }
}
