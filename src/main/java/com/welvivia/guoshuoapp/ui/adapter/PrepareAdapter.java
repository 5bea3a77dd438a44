/*
 * Binds each PrePareBean to a view_item_prepare row. The row shows the damage badge, a
 * preparation-state icon chosen from getPreState, the first image, the registration date and
 * place, and the title. A pingpai section is shown only when getAucState is "1", and taps on that
 * section are reported through the adapter's child-click listener.
 */
package com.welvivia.guoshuoapp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.bean.PrePareBean;

public class PrepareAdapter extends BaseQuickAdapter<PrePareBean, BaseViewHolder> {

    Context context;
    public PrepareAdapter(Context context) {
        super(R.layout.view_item_prepare);
        this.context=mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, PrePareBean item) {
        ImageView img_type = helper.getView(R.id.img_type);
        // The badge is cleared before the prefix checks so a reused holder shows no badge when the
        // damage type is empty or unmatched.
        img_type.setImageDrawable(null);
        if (!TextUtils.isEmpty(item.getDamageType())){
            if (item.getDamageType().startsWith("火烧")){
                img_type.setImageResource(R.mipmap.icon_huo);
            }else if (item.getDamageType().startsWith("水淹")){
                img_type.setImageResource(R.mipmap.icon_shui);
            }else if (item.getDamageType().startsWith("二手")){
                img_type.setImageResource(R.mipmap.icon_er);
            }else if (item.getDamageType().startsWith("碰撞")){
                img_type.setImageResource(R.mipmap.icon_peng);
            }else if (item.getDamageType().startsWith("盗抢追回")){
                img_type.setImageResource(R.mipmap.icon_dao);
            }
        }
        ImageView img = helper.getView(R.id.prepare_state);
        // States 0, 1 and 2 each pick their own icon. Any other value leaves whatever icon the
        // reused holder last showed.
        if (item.getPreState()==0)
        {
            img.setImageResource(R.mipmap.icon_prepare_0);
        }else if (item.getPreState()==1)
        {
            img.setImageResource(R.mipmap.icon_prepare_1);
        }else  if (item.getPreState()==2){
            img.setImageResource(R.mipmap.icon_prepare_2);
        }

        ImageView pic = helper.getView(R.id.pic);
        if (!StringUtils.isEmpty(item.getFirstImg())){
            Glide.with(mContext).load(item.getFirstImg()).into(pic);
        }else {
            pic.setImageResource(R.mipmap.default_small);
        }
        helper.setText(R.id.firstRegisterDate,"初次登记："+item.getFirstRegisterDate());
        helper.setText(R.id.registration,"户籍地："+item.getRegistration());
        helper.setText(R.id.name,item.getTitle());
        // The listener is registered on every bind. While the section is GONE it cannot be tapped,
        // so only rows with aucState "1" produce these clicks.
        helper.addOnClickListener(R.id.pingpai);

        LinearLayout pingpai = helper.getView(R.id.pingpai);
        // equals is called on getAucState, so that value must not be null. Any value other than
        // "1" hides the section.
        if (item.getAucState().equals("1")){
            pingpai.setVisibility(View.VISIBLE);
        }else {
            pingpai.setVisibility(View.GONE);
        }

    }
}
