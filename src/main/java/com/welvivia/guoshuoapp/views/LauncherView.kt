/*
 * Builds its children in code: a white full-size layer with the launcher icon centred and a close
 * label pinned to the top end corner. The caller supplies the close action through
 * setCancelClickListener.
 */
package com.welvivia.guoshuoapp.views

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.welvivia.guoshuoapp.R

/**
 * Full-screen launch cover: the app icon in the middle and a close button in the top corner.
 */
class LauncherView(context: Context) : FrameLayout(context) {

    private val cancel = TextView(context)

    init {
        setBackgroundColor(Color.WHITE)
        val icon = ImageView(context)
        icon.setImageResource(R.mipmap.ic_launcher)
        addView(icon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        cancel.text = "关闭"
        // 12dp of padding on every side enlarges the label's touch area without moving its text.
        val pad = (12 * resources.displayMetrics.density).toInt()
        cancel.setPadding(pad, pad, pad, pad)
        addView(cancel, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.TOP))
    }

    fun setCancelClickListener(listener: OnClickListener) {
        cancel.setOnClickListener(listener)
    }
}
