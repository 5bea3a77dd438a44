/*
 * Adds its one content view to the window manager as a full-screen overlay window and removes it
 * again. The showing flag ties show and dismiss together, so setContentView must come before show,
 * and a repeated show or dismiss does nothing.
 */
package com.welvivia.guoshuoapp.views

import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.View
import android.view.WindowManager

/**
 * Floating window over other apps (needs the overlay permission) holding one content view.
 */
class AlertWindow(context: Context) {

    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private var contentView: View? = null
    private var showing = false

    fun setContentView(view: View) {
        contentView = view
    }

    fun show() {
        val view = contentView ?: return
        if (showing) return
        // Flags 0 leaves the window focusable, so it takes key input as well as touches.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 0, PixelFormat.TRANSLUCENT
        )
        params.gravity = Gravity.CENTER
        windowManager.addView(view, params)
        showing = true
    }

    fun dismiss() {
        if (!showing) return
        windowManager.removeView(contentView)
        showing = false
    }
}
