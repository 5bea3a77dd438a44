/*
 * Fills the scrolling text banner when messages arrive. A non-empty list shows the container and
 * sets the detail button from the first entry. It also stores the list on the fragment and wires a
 * vertical banner with a page listener and a click listener that share that list. A null or empty
 * list hides the container.
 */
package com.welvivia.guoshuoapp.module.home

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.model.HomeTextBannerBean
import com.welvivia.guoshuoapp.module.adapter.HomeTextBannerAdapter
import com.youth.banner.Banner

class TextBannerObserver(val fragment: HomePageFragment) :
    Observer<MutableList<HomeTextBannerBean>> {
    override fun onChanged(t: MutableList<HomeTextBannerBean>?) {
        val banners = t
        // The detail button starts from the first entry: type 0 hides it with INVISIBLE, which
        // keeps its layout space, and any other type shows it; TextPageChangeListener updates it
        // on each page change.
        if (banners != null && banners.size > 0) {
            //车辆消息才有查看详情按钮
            fragment.requireView().findViewById<TextView>(R.id.tv_banner_detail).visibility =
                if (banners[0].type == 0) View.INVISIBLE else View.VISIBLE
            fragment.requireView().findViewById<LinearLayout>(R.id.ll_text_banner).visibility =
                View.VISIBLE
            // The list is also kept in fragment.textBannerBeans.
            fragment.textBannerBeans = banners
            val adapter = HomeTextBannerAdapter(banners)
            fragment.requireView().findViewById<Banner<HomeTextBannerBean, HomeTextBannerAdapter>>(R.id.banner_2)
                .setAdapter(adapter)
                .setOrientation(Banner.VERTICAL)
                .addOnPageChangeListener(TextPageChangeListener(this, banners))
                .setOnBannerListener(
                    TextBannerClickListener(this, banners)
                )
        } else {
            fragment.requireView().findViewById<LinearLayout>(R.id.ll_text_banner).visibility =
                View.GONE
        }
        // This runs after either branch, so fragment.textMsgCountDownTask is called on every
        // emission, empty ones included.
        fragment.textMsgCountDownTask()
    }
}
