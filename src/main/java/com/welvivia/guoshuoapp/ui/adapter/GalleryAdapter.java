/*
 * Binds each ImageBean's thumbnail URL into an item_gallery cell through Glide. When the URL is
 * empty, the cell shows the launcher icon.
 */
package com.welvivia.guoshuoapp.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.bean.ImageBean;

import java.util.List;

public class GalleryAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {
    Context context;
    public GalleryAdapter(Context context, List<ImageBean> data) {
        super(data);
        mLayoutResId = R.layout.item_gallery;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        ImageView pic = (ImageView) helper.getView(R.id.imageView);
        // StringUtils.isEmpty treats null and the empty string the same way, so both take the
        // launcher-icon branch.
        if (!StringUtils.isEmpty(item.getThumbnailUrl())) {
            Glide.with(mContext).load(item.getThumbnailUrl()).into(pic);
        }else {
            pic.setImageResource(R.mipmap.ic_launcher);
        }


    }
}
