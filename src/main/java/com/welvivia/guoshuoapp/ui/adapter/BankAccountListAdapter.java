/*
 * Binds BankAccountBean items into view_item_bank rows, putting getName3 into huming, getName2
 * into zhihang and getName1 into zhanghao; nothing else is shown.
 */
package com.welvivia.guoshuoapp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.bean.BankAccountBean;

import java.util.List;

public class BankAccountListAdapter extends BaseQuickAdapter<BankAccountBean, BaseViewHolder> {


    public BankAccountListAdapter(List<BankAccountBean> data) {
        super(data);
        //自适应的一个新的布局
        mLayoutResId = R.layout.view_item_bank;
    }

    @Override
    protected void convert(BaseViewHolder helper, BankAccountBean item) {
        helper.setText(R.id.huming, item.getName3());
        helper.setText(R.id.zhihang, item.getName2());
        helper.setText(R.id.zhanghao, item.getName1());

    }



}
