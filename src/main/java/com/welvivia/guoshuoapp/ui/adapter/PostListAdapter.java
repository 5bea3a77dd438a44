/*
 * Lists mailing records with the card name, the courier number and the state text. The action
 * button is shown only when the raw state is "beClose".
 */
package com.welvivia.guoshuoapp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.bean.RecordHisBean;

import java.util.List;

public class PostListAdapter extends BaseQuickAdapter<RecordHisBean,BaseViewHolder> {
    public PostListAdapter(List<RecordHisBean> data) {
        super(data);
        mLayoutResId = R.layout.item_guohu_post;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordHisBean item) {
        helper.setText(R.id.name, item.getCardNameStr());
        helper.setText(R.id.no, String.format("快递单号：%s", item.getCourierNum()));
        helper.setText(R.id.state,item.getStateStr());

        // A null state becomes empty, which simply hides the button.
        String state=item.getState()!=null?item.getState():"";

        // setVisible uses INVISIBLE rather than GONE, so the button keeps its space when hidden.
        helper.setVisible(R.id.actionBtn,"beClose".equals(state));

        // Registered on every row; an invisible view receives no taps, so clicks come only from
        // rows in the "beClose" state.
        helper.addOnClickListener(R.id.actionBtn);

    }
}
