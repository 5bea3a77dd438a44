/*
 * Renders one row per AtwillBean with a damage-type icon, the minimum price, title, parking place,
 * registration and first-registration date, and a cover picture. Rows come from data set on the
 * adapter later, since the constructor passes only the layout.
 */
package com.welvivia.guoshuoapp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.bean.AtwillBean;

import java.util.Locale;

public class AtwillAdapter extends BaseQuickAdapter<AtwillBean, BaseViewHolder> {

    Context context;
    public AtwillAdapter( Context context) {
        super(R.layout.view_item_atwill);
        this.context = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, AtwillBean item) {

        ImageView imgType =helper.getView(R.id.img_type);
        // The icon is chosen by the damage type's prefix. An empty or unmatched type leaves
        // the view without an image.
        imgType.setImageDrawable(null);
        if(!TextUtils.isEmpty(item.getDamageType()))
        {
            if(item.getDamageType().startsWith("火烧"))
            {
                imgType.setImageResource(R.mipmap.icon_huo);
            }else if(item.getDamageType().startsWith("水淹"))
            {
                imgType.setImageResource(R.mipmap.icon_shui);
            }else if(item.getDamageType().startsWith("二手"))
            {
                imgType.setImageResource(R.mipmap.icon_er);
            }else if(item.getDamageType().startsWith("碰撞"))
            {
                imgType.setImageResource(R.mipmap.icon_peng);
            }else if(item.getDamageType().startsWith("盗抢追回"))
            {
                imgType.setImageResource(R.mipmap.icon_dao);
            }
        }

        // Concatenating with an empty string turns the price into text; passing a bare int to
        // setText would select the string-resource overload instead.
        helper.setText(R.id.qipai, "" + item.getMinimumPrice());
        helper.setText(R.id.title, item.getTitle());

        // Locale.CHINA fixes the formatting locale, so the label reads the same under any device
        // language setting.
        helper.setText(R.id.tingfangdi, String.format(Locale.CHINA,"停放地:%s",item.getParkingPlace()));
        helper.setText(R.id.hujidi, item.getRegistration());
        helper.setText(R.id.chudeng, String.format(Locale.CHINA,"初登日期:%s",item.getFirstRegisterDate()));

        ImageView pic = helper.getView(R.id.pic);
        // Without a picture URL the placeholder is set directly; doing it in the else branch also
        // replaces a picture left on a recycled row.
        if (!StringUtils.isEmpty(item.getHomePicture())) {
            Glide.with(mContext).load(item.getHomePicture()).into(pic);
        } else {
            pic.setImageResource(R.mipmap.default_small);
        }

    }

}
