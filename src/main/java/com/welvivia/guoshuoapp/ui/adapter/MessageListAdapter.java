/*
 * Binds message rows showing title, creation date and content with HTML tags removed by
 * HtmlFilter, plus a red unread marker.
 */
package com.welvivia.guoshuoapp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.bean.MessageBean;
import com.welvivia.guoshuoapp.utils.HtmlFilter;

public class MessageListAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {
    Context context;

    public MessageListAdapter(Context context) {
        super(R.layout.view_message_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        ImageView ivRed = helper.getView(R.id.iv_red);
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.dateTime, item.getCreateDateStr());
        helper.setText(R.id.content, HtmlFilter.delHTMLTag(item.getContent()));
        // Only isRead 0 shows the dot; any other value counts as read. INVISIBLE keeps the dot's
        // space, so the text does not shift between read and unread rows.
        if (item.getIsRead() == 0) {
            ivRed.setVisibility(View.VISIBLE);
        } else {
            ivRed.setVisibility(View.INVISIBLE);
        }
    }
}
