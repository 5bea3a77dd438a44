/*
 * Binds each sign-up record to the adapter_sign_record row layout, which BaseQuickAdapter inflates
 * and passes to convert once per visible item. The amount, date and two counts are written as text
 * on every bind. The record's state code then picks the badge icon, the background drawable and
 * which of the two "more" labels is visible. Only tv_more is registered as a child-click target,
 * so a listener set on this adapter receives taps on that label but not on tv_more2.
 */
package com.welvivia.guoshuoapp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.bean.SignRecordBean;
import com.welvivia.guoshuoapp.utils.DisplayUtil;

public class SignRecordAdapter extends BaseQuickAdapter<SignRecordBean.DataBean, BaseViewHolder> {

    public SignRecordAdapter() {
        super(R.layout.adapter_sign_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignRecordBean.DataBean item) {
        // The rule amount is cast to float before DisplayUtil formats it, so the formatter is
        // called with float precision.
        helper.setText(R.id.sign_price, DisplayUtil.formatDecimal((float) item.getRuleAmount()));
        helper.setText(R.id.sign_createDate, item.getCreateDate());
        helper.setText(R.id.sign_remaindCount, "可用参拍台次(" + item.getRemaindCount() + ")");
        helper.setText(R.id.sign_cutCount, "参拍台次(" + item.getCount() + ")");

        ImageView signImage = helper.getView(R.id.sign_img);
        TextView text_more = helper.getView(R.id.tv_more);
        LinearLayout sign_linear = helper.getView(R.id.sign_linear);
        TextView text_more2 = helper.getView(R.id.tv_more2);

        // State decides the badge icon, the background and which extra label is shown
        switch (item.getState()) {
            case 1:
                text_more2.setVisibility(View.GONE);
                text_more.setVisibility(View.GONE);
                signImage.setImageResource(R.mipmap.icon_shenhe);
                sign_linear.setBackgroundResource(R.drawable.sign_yellow);

                break;
            case 2:
                text_more2.setVisibility(View.GONE);
                text_more.setVisibility(View.GONE);
                signImage.setImageResource(R.mipmap.icon_qianyue);
                sign_linear.setBackgroundResource(R.drawable.sign_yellow);

                break;
            case 3:
                text_more2.setVisibility(View.GONE);
                text_more.setVisibility(View.GONE);
                signImage.setImageResource(R.mipmap.icon_tongguo);
                sign_linear.setBackgroundResource(R.drawable.sign_blue);

                break;
            case 4:
                text_more2.setVisibility(View.GONE);
                text_more.setVisibility(View.GONE);
                signImage.setImageResource(R.mipmap.icon_bohui);
                sign_linear.setBackgroundResource(R.drawable.sign_gray);

                break;
            case 5:
                text_more2.setVisibility(View.GONE);
                text_more.setVisibility(View.GONE);
                signImage.setImageResource(R.mipmap.icon_fangqi);
                sign_linear.setBackgroundResource(R.drawable.sign_gray);
                break;

            // States 6 and 7 share one look: the expired icon, the black background and tv_more
            // shown.
            case 6:
            case 7:
                text_more2.setVisibility(View.GONE);
                text_more.setVisibility(View.VISIBLE);
                signImage.setImageResource(R.mipmap.icon_guoqi);
                sign_linear.setBackgroundResource(R.drawable.sign_black);

                break;
            case 8:
                // A settle flag of 0 shows tv_more; any other value, such as 1, shows tv_more2
                // instead, so exactly one label is visible for state 8.
                if (item.getSettleFlag() == 0) {
                    text_more2.setVisibility(View.GONE);
                    text_more.setVisibility(View.VISIBLE);
                } else {
                    text_more2.setVisibility(View.VISIBLE);
                    text_more.setVisibility(View.GONE);
                }

                signImage.setImageResource(R.mipmap.icon_shixiao);
                sign_linear.setBackgroundResource(R.drawable.sign_gray);
                break;

        }
        // This runs for every state, so the listener is attached even while tv_more is hidden; a
        // hidden view simply cannot be tapped.
        helper.addOnClickListener(R.id.tv_more);
    }
}
