/*
 * Binds each AreaBean to an item_area_picker row in a list, writing only the area's name into the
 * row's name text view.
 */
package com.welvivia.guoshuoapp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.bean.AreaBean;

import java.util.List;

public class AreaPickerAdapter extends BaseQuickAdapter<AreaBean, BaseViewHolder> {
    public AreaPickerAdapter(List<AreaBean> data) {
        super(data);
        // The base constructor here receives only the data, so the row layout id is assigned
        // directly afterwards.
        mLayoutResId = R.layout.item_area_picker;
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaBean item) {
        helper.setText(R.id.name, item.getName());
    }
}
