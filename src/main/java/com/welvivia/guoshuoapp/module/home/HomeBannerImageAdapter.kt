/*
 * Binds each banner entry's image into the image banner's holder with Glide, using rounded corners
 * and a default picture.
 */
package com.welvivia.guoshuoapp.module.home

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.model.HomeBannerBean
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/**
 * Only datas reaches the base adapter, which supplies the bean for each position; BannerObserver
 * passes the same list as both arguments.
 */
class HomeBannerImageAdapter(private val bannerList: MutableList<HomeBannerBean>, datas: MutableList<HomeBannerBean>?) :
    BannerImageAdapter<HomeBannerBean>(datas) {
    override fun onBindView(
        holder: BannerImageHolder,
        data: HomeBannerBean,
        position: Int,
        size: Int
    ) {
        // Glide.with(itemView) ties the load to that view; RoundedCorners(30) rounds by 30 pixels,
        // and default_big is shown both while loading and when imgUrl fails to load.
        Glide.with(holder.itemView)
            .load(data.imgUrl)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(30)))
            .placeholder(R.mipmap.default_big)
            .error(R.mipmap.default_big)
            .into(holder.imageView)
    }
}
