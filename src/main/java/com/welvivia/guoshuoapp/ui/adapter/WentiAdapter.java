/*
 * Binds each WentiBean to a view_item_wenti row, putting its title in one text view and its body
 * text in the other.
 */
package com.welvivia.guoshuoapp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.bean.WentiBean;

public class WentiAdapter extends BaseQuickAdapter<WentiBean, BaseViewHolder> {


    public WentiAdapter() {
        super(R.layout.view_item_wenti);
    }

    @Override
    protected void convert(BaseViewHolder helper, WentiBean item) {
        helper.setText(R.id.wenText,item.getTitle());
        helper.setText(R.id.daText,item.getBodyText());

    }
}
