/*
 * Binds each ActionSheetBean in the supplied list to one row of the item_actionsheet layout and
 * shows only its name. The layout is chosen by assigning mLayoutResId after the list-only super
 * constructor.
 */
package com.welvivia.guoshuoapp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.bean.ActionSheetBean;

import java.util.List;

public class ActionSheetAdapter extends BaseQuickAdapter<ActionSheetBean, BaseViewHolder> {


    public ActionSheetAdapter(List<ActionSheetBean> data) {
        super(data);
        //自适应的一个新的布局
        mLayoutResId = R.layout.item_actionsheet;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActionSheetBean item) {
        helper.setText(R.id.name, item.getName());
    }
}
