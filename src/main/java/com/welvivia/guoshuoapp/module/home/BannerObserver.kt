/*
 * Reacts to new home banner data. It first ends a running pull-to-refresh. It then either fills
 * the image banner with an adapter and click listener built from the list, or, on null or empty
 * data, shows the fixed placeholder image.
 */
package com.welvivia.guoshuoapp.module.home

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.model.HomeBannerBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator

class BannerObserver(val fragment: HomePageFragment) :
    Observer<MutableList<HomeBannerBean>> {
    /**
     * Every view lookup goes through requireView, so this must only run while the fragment's view
     * exists.
     */
    override fun onChanged(t: MutableList<HomeBannerBean>?) {
        //结束刷新
        if (fragment.requireView().findViewById<SmartRefreshLayout>(R.id.sl_pull).isRefreshing) {
            fragment.requireView().findViewById<SmartRefreshLayout>(R.id.sl_pull)
                .finishRefresh()
        }
        val banners = t
        // Each non-empty emission builds a fresh adapter and BannerClickListener over the same
        // list, so clicks index into exactly what is displayed.
        if (banners != null && banners.size > 0) { //显示banner数据
            if (fragment.requireView().findViewById<ImageView>(R.id.iv_banner) != null) {
                fragment.requireView().findViewById<ImageView>(R.id.iv_banner).visibility =
                    View.GONE
            }
            fragment.requireView().findViewById<Banner<HomeBannerBean, HomeBannerImageAdapter>>(R.id.banner)
                .setAdapter(HomeBannerImageAdapter(banners, banners))
                .addBannerLifecycleObserver(fragment)
                .setIndicator(RectangleIndicator(fragment.activity))
                .setOnBannerListener(BannerClickListener(this, banners))
        } else { //数据为空显示固定样板图
            // Only the placeholder's visibility changes here; the banner keeps whatever adapter it
            // already had.
            fragment.requireView().findViewById<ImageView>(R.id.iv_banner).visibility =
                View.VISIBLE
        }
    }
}
