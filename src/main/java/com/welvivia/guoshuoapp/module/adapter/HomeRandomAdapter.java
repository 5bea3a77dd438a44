/*
 * Fills rows of the adapter_home_list layout with a HomeListBean's name, registration date, price,
 * place, picture and labels. Unlike HomeHotAdapter, it never touches the start-time view, so that
 * view keeps whatever the layout defines.
 */
package com.welvivia.guoshuoapp.module.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.HomeListBean;
import com.welvivia.guoshuoapp.module.home.Comment;
import com.welvivia.guoshuoapp.utils.AppImageLoader;

import java.util.List;

public class HomeRandomAdapter extends BaseQuickAdapter<HomeListBean, BaseViewHolder> {

    /**
     * Kept for string formatting and for building the label views.
     */
    private Context context;

    public HomeRandomAdapter(Context context) {
        super(R.layout.adapter_home_list);
        this.context = context;
    }

    public HomeRandomAdapter(Context context, List<HomeListBean> data) {
        super(R.layout.adapter_home_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeListBean item) {
        // Each text is rewritten on every bind, so recycled rows never show an earlier item's
        // values.
        helper
                .setText(R.id.name,item.getVehicleType()+" "+item.getDisplacement()+" "+Comment.getDriveType(item.getDriveType()))
                .setText(R.id.tv_first_login_time, context.getString(R.string.first_login_time,item.getFirstRegisterDate()))
                .setText(R.id.tv_money,context.getString(R.string.money,item.getStartingPrice()))
                .setText(R.id.tv_address,item.getPreserveName());
        // The last argument matches HomeHotAdapter's value of 3.
        AppImageLoader.LoadImage(item.getHomePicture(), (ImageView) helper.getView(R.id.iv_icon), 3);
        FlexboxLayout fbl_label = helper.getView(R.id.fbl_label);
        // The false flag matches HomeHotAdapter and SearchAdapter.
        Comment.setFlexBoxView(context, fbl_label, item.getLable(), item.getDamageTypes(), false);

    }
}
