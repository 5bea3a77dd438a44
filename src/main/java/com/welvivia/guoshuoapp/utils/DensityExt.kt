package com.welvivia.guoshuoapp.utils

import android.content.Context
import com.welvivia.guoshuoapp.demo.AppUtils

/** dp to pixels with the context's display density, rounded to the nearest pixel. */
fun dp2px(context: Context, dp: Int): Int = AppUtils.dp2px(context, dp.toFloat())
