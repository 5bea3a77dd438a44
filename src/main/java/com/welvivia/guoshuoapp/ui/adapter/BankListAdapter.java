/*
 * Binds BankBean items into the same view_item_bank layout the account list uses, setting only the
 * name text view from getName.
 */
package com.welvivia.guoshuoapp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.bean.BankBean;

import java.util.List;

public class BankListAdapter extends BaseQuickAdapter<BankBean, BaseViewHolder> {


    public BankListAdapter(List<BankBean> data) {
        super(data);
        //自适应的一个新的布局
        mLayoutResId = R.layout.view_item_bank;
    }

    @Override
    protected void convert(BaseViewHolder helper, BankBean item) {
        helper.setText(R.id.name, item.getName());

    }


}
