/*
 * Binds account detail rows: the entry type text, amount text and date as given, and the balance
 * formatted by DisplayUtil.formatDecimal after the 余额 prefix.
 */
package com.welvivia.guoshuoapp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.bean.MingxiBean;
import com.welvivia.guoshuoapp.utils.DisplayUtil;

public class MingxiListAdapter extends BaseQuickAdapter<MingxiBean, BaseViewHolder> {
    public MingxiListAdapter() {
        super(R.layout.view_item_mingxi);
    }
    @Override
    protected void convert(BaseViewHolder helper, MingxiBean item) {
        helper.setText(R.id.mingxiType, (item.getMingxiTypeText()));
        helper.setText(R.id.balance, "余额：" + DisplayUtil.formatDecimal(item.getBalance()));
        helper.setText(R.id.dateTime, item.getCreateDate());
        helper.setText(R.id.amount, item.getOpeAmountText());
    }
}
