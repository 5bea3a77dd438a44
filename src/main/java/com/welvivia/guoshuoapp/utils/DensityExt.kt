package com.welvivia.guoshuoapp.utils

import android.content.Context

/** dp to pixels with the context's display density, rounded to the nearest pixel. */
fun dp2px(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
