/*
 * Binds brand rows with the same layout as BrandAdapter but reads the checked state straight from
 * each entity's isChecked. The caller therefore owns the selection and must refresh rows after
 * changing it.
 */
package com.welvivia.guoshuoapp.ui.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.ui.widget.IndexableListView.BrandEntity;

import java.util.List;

public class BrandAdapter2 extends BaseQuickAdapter<BrandEntity, BaseViewHolder> {


    public BrandAdapter2(List<BrandEntity> data) {
        super(data);
        mLayoutResId = R.layout.item_brand;
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandEntity item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.check, item.getName());
        ImageView icon = (ImageView) helper.getView(R.id.icon);
        if (!StringUtils.isEmpty(item.getIcon())) {
            Glide.with(mContext).load(item.getIcon()).into(icon);
        } else {
            // Clearing Glide's request on a recycled view first stops an earlier URL load from
            // finishing on top of the launcher icon.
            Glide.with(mContext).clear(icon);
            icon.setImageResource(R.mipmap.ic_launcher);
        }
        helper.setChecked(R.id.check, item.isChecked());
    }


}
