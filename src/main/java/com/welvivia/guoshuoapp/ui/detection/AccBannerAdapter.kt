/*
 * Supplies the pages of a banner built from a list of OptValsBean. Each page is an ImageHolder
 * inflated from R.layout.banner_image, and binding loads the item's optUrl into that holder's
 * image view.
 */
package com.welvivia.guoshuoapp.ui.detection

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.model.bean.OptValsBean
import com.welvivia.guoshuoapp.utils.AppImageLoader
import com.welvivia.guoshuoapp.viewholder.ImageHolder
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

class AccBannerAdapter(mDatas: MutableList<OptValsBean>) : BannerAdapter<OptValsBean,RecyclerView.ViewHolder>(mDatas)  {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        return ImageHolder(BannerUtils.getView(parent, R.layout.banner_image))
    }

    override fun onBindView(holder: RecyclerView.ViewHolder?, data: OptValsBean?, position: Int, size: Int) {
        // The cast holds because onCreateHolder only ever creates ImageHolder; when data is null,
        // a null URL is handed to LoadImage.
        val it = holder as ImageHolder
        AppImageLoader.LoadImage(data?.optUrl,it.imageView,1)
    }
}
