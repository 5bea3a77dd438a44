/*
 * Supplies ImageBean pages to the banner library: onCreateHolder inflates banner_image into an
 * ImageHolder, and onBindView loads each bean's url into that holder's image view through
 * AppImageLoader.
 */
package com.welvivia.guoshuoapp.ui.phasecar

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.model.bean.ImageBean
import com.welvivia.guoshuoapp.utils.AppImageLoader
import com.welvivia.guoshuoapp.viewholder.ImageHolder
import com.youth.banner.util.BannerUtils

class BannerAdapter(mDatas: List<ImageBean>) : com.youth.banner.adapter.BannerAdapter<ImageBean, RecyclerView.ViewHolder>(mDatas) {
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        return ImageHolder(BannerUtils.getView(parent, R.layout.banner_image))
    }

    override fun onBindView(holder: RecyclerView.ViewHolder?, data: ImageBean?, position: Int, size: Int) {
        // The cast holds because onCreateHolder here only returns ImageHolder.
        val imageHolder =  holder  as ImageHolder
        AppImageLoader.LoadImage(data?.url, imageHolder.imageView, 1)
    }
}
