/*
 * Binds each risk entry as a two-field row, the title in name and its value in resp, with no
 * formatting of its own.
 */
package com.welvivia.guoshuoapp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.bean.FengxianBean;

import java.util.List;

public class FengxianListAdapter extends BaseQuickAdapter<FengxianBean, BaseViewHolder> {
    public FengxianListAdapter(List<FengxianBean> data) {
        super(data);
        mLayoutResId = R.layout.view_item_fengxian;
    }
    @Override
    protected void convert(BaseViewHolder helper, FengxianBean item) {
        helper.setText(R.id.name, (item.getTitle()));
        helper.setText(R.id.resp, item.getValue());
    }
}
