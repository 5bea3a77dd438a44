/*
 * Binds each RecordRetuenBean.DataBean to an adapter_record_return row. The row shows the return
 * time, the amount with a leading plus sign, and a coloured status label.
 */
package com.welvivia.guoshuoapp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.bean.RecordRetuenBean;
import com.welvivia.guoshuoapp.utils.DisplayUtil;

public class RecordReturnAdapter extends BaseQuickAdapter<RecordRetuenBean.DataBean, BaseViewHolder> {
    private Context context;
    public RecordReturnAdapter(Context context) {
        super(R.layout.adapter_record_return);
        this.context=context;
    }

    @Override
    protected void convert( BaseViewHolder helper, RecordRetuenBean.DataBean item) {
        helper.setText(R.id.tv_time,item.getReturnTime());
        // The plus sign is placed in front of whatever DisplayUtil.formatDecimal returns.
        helper.setText(R.id.tv_price,"+"+ DisplayUtil.formatDecimal(item.getReturnAmount()));

        ImageView img_add = helper.getView(R.id.img_add);

        // Status 0, 1 and 2 each set both the label text and its colour. Any other value keeps the
        // reused holder's previous label and colour unchanged.
        if (item.getReturnState()==0) {
            helper.setText(R.id.tv_type,"审核中");
            helper.setTextColor(R.id.tv_type, Color.parseColor("#F39C13"));
        }else if (item.getReturnState()==1){
            helper.setText(R.id.tv_type,"已通过");
            helper.setTextColor(R.id.tv_type, Color.parseColor("#6DD400"));
        }else if (item.getReturnState()==2){
            helper.setText(R.id.tv_type,"已驳回");
            helper.setTextColor(R.id.tv_type,Color.parseColor("#999999"));
        }
    }
}
