/*
 * Keeps the detail button's visibility in step with the text banner page that is showing.
 */
package com.welvivia.guoshuoapp.module.home

import android.view.View
import android.widget.TextView
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.model.HomeTextBannerBean
import com.youth.banner.listener.OnPageChangeListener

class TextPageChangeListener(
    private val observer: TextBannerObserver,
    private val banners: List<HomeTextBannerBean>
) : OnPageChangeListener {

    /**
     * Type 0 hides the button and type 1 shows it; any other type leaves the previous state. For
     * types [0, 1, 2], page 2 keeps the button visible from page 1, whereas TextBannerObserver
     * shows it for any non-zero first entry.
     */
    override fun onPageSelected(position: Int) {
        val bean = banners[position]
        if (bean.type == 0) {
            observer.fragment.requireView().findViewById<TextView>(R.id.tv_banner_detail).visibility =
                View.INVISIBLE
        } else if (bean.type == 1) {
            observer.fragment.requireView().findViewById<TextView>(R.id.tv_banner_detail).visibility =
                View.VISIBLE
        }
    }

    /**
     * Scroll callbacks are required by OnPageChangeListener but not used here, so they are left
     * empty.
     */
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
