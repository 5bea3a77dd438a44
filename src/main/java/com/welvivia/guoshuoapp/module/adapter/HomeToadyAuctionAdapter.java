/*
 * Fills today-auction group rows with the group's time and name. It switches the content
 * background between two drawables according to each item's check flag. A separate select index,
 * starting at 0, can be stored and read through its getter and setter.
 */
package com.welvivia.guoshuoapp.module.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.HomeTodayAuctionBean;

import java.util.List;

public class HomeToadyAuctionAdapter extends BaseQuickAdapter<HomeTodayAuctionBean.GroupListBean, BaseViewHolder> {

    private Context context;
    /**
     * This index is only stored and returned here; the row background follows each item's
     * isCheck().
     */
    private int select = 0;

    public HomeToadyAuctionAdapter(Context context) {
        super(R.layout.adapter_home_today_auction);
        this.context = context;
    }

    public HomeToadyAuctionAdapter(Context context, List<HomeTodayAuctionBean.GroupListBean> data) {
        super(R.layout.adapter_home_today_auction, data);
        this.context = context;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTodayAuctionBean.GroupListBean item) {
        helper.setText(R.id.tv_time, item.getTime()).setText(R.id.tv_name, item.getName());
        LinearLayout ll_content = helper.getView(R.id.ll_content);
        // Both branches set a drawable, so a recycled row never keeps the background of its
        // earlier item.
        if (item.isCheck()) {
            ll_content.setBackground(context.getDrawable(R.drawable.shape_blue5479ed_r5_t));
        } else {
            ll_content.setBackground(context.getDrawable(R.drawable.shape_f_r5_t));
        }
    }
}
