/*
 * Shows repair-photo records, each with four image slots filled from the front, back, left and
 * right photo URLs, with a placeholder for any empty URL. Every row's swipe layout is enabled or
 * disabled by the flag given to the constructor. Taps on the four photos and on the delete button
 * are reported as child clicks, so the host can tell from the view id which slot or action was
 * tapped.
 */
package com.welvivia.guoshuoapp.ui.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daimajia.swipe.SwipeLayout;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.bean.JinduBean;

import java.util.List;

public class JinduListAdapter extends BaseQuickAdapter<JinduBean, BaseViewHolder> {
    public JinduListAdapter(List <JinduBean> data,boolean swipeEnabled) {
        super(data);
        mLayoutResId=R.layout.item_guohu_jindu;
        // Field initializers run before the rest of the constructor body, so this assignment
        // overrides the false declared below.
        this.swipeEnabled=swipeEnabled;
    }

    boolean swipeEnabled=false;

    @Override
    protected void convert(BaseViewHolder helper, JinduBean item) {
        ((SwipeLayout)helper.getView(R.id.swipe)).setSwipeEnabled(swipeEnabled);

        // qian, hou, zuo and you receive the front, back, left and right photos.
        ImageView qian = helper.getView(R.id.qian);
        ImageView hou = helper.getView(R.id.hou);
        ImageView zuo = helper.getView(R.id.zuo);
        ImageView you = helper.getView(R.id.you);

        // All five ids are registered on every bind, so clicks arrive whether or not a slot holds
        // a photo.
        helper.addOnClickListener(R.id.qian);
        helper.addOnClickListener(R.id.hou);
        helper.addOnClickListener(R.id.zuo);
        helper.addOnClickListener(R.id.you);

        helper.addOnClickListener(R.id.delBtn);
        // Every slot is set on each bind, either to the photo or to the placeholder, so a recycled
        // row never keeps the previous record's image.
        if (!StringUtils.isEmpty(item.getTransferRepairPhotoFrontUrl())) {
            Glide.with(mContext).load(item.getTransferRepairPhotoFrontUrl()).into(qian);

        } else {
            qian.setImageResource(R.mipmap.zhifupingzheng);
        }

        if (!StringUtils.isEmpty(item.getTransferRepairPhotoBackUrl())) {
            Glide.with(mContext).load(item.getTransferRepairPhotoBackUrl()).into(hou);
        } else {
            hou.setImageResource(R.mipmap.zhifupingzheng);
        }

        if (!StringUtils.isEmpty(item.getTransferRepairPhotoLeftUrl())) {
            Glide.with(mContext).load(item.getTransferRepairPhotoLeftUrl()).into(zuo);
        } else {
            zuo.setImageResource(R.mipmap.zhifupingzheng);
        }

        if (!StringUtils.isEmpty(item.getTransferRepairPhotoRightUrl())) {
            Glide.with(mContext).load(item.getTransferRepairPhotoRightUrl()).into(you);
        } else {
            you.setImageResource(R.mipmap.zhifupingzheng);
        }
    }
}
