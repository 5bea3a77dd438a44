package com.welvivia.guoshuoapp.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager whose swipe paging can be switched off (setScroll(false)). A flip-touch listener set
 * with setFlipTouch sees every touch on the pager first, so it can page by code instead.
 */
class NoScrollViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    private var scrollable = true
    private var flipTouch: OnTouchListener? = null

    fun setScroll(scroll: Boolean) {
        scrollable = scroll
    }

    fun setFlipTouch(listener: OnTouchListener?) {
        flipTouch = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val handled = flipTouch?.onTouch(this, ev) ?: false
        return super.dispatchTouchEvent(ev) || handled
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        scrollable && super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(ev: MotionEvent): Boolean = scrollable && super.onTouchEvent(ev)
}
