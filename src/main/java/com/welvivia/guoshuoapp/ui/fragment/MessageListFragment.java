/*
 * Lists system messages in a pull-to-refresh list that pages with pageIdx and loadedPage, and
 * opens a dialog for a tapped message. getData loads a page and replaces or extends the adapter's
 * rows. showMessage shows the dialog at once and, for an unread message, also sends the details
 * request. Only when that request succeeds is the row marked read and the unread scan run, which
 * may post SMALL_RED_POINT on EventBus.
 */
package com.welvivia.guoshuoapp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.model.bean.MessageBean;
import com.welvivia.guoshuoapp.model.event.BaseEvent;
import com.welvivia.guoshuoapp.ui.adapter.MessageListAdapter;
import com.welvivia.guoshuoapp.ui.base.BaseFragment;
import com.welvivia.guoshuoapp.utils.HtmlFilter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * System messages (/m-user/netMailList), paged; tapping one marks it read (/m-user/viewNetMail) and
 * shows its text. When none of the loaded ones is left unread, the Home page's dot goes.
 */
public class MessageListFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_layout)
    SmartRefreshLayout smartLayout;
    MessageListAdapter adapter;
    private int pageIdx = 1;
    private int loadedPage = 1;

    public static MessageListFragment newInstance() {
        return new MessageListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_list, container, false);
        // Must come before any use of recyclerView and smartLayout below, because ButterKnife
        // fills those fields.
        unbinder = ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MessageListAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.view_empty_placeholder, (ViewGroup) recyclerView.getParent());
        smartLayout.setOnRefreshListener(refreshLayout -> {
            pageIdx = 1;
            getData();
        });
        smartLayout.setOnLoadMoreListener(refreshLayout -> {
            pageIdx = loadedPage + 1;
            getData();
        });
        // The bean comes from the adapter's current data, so the dialog and the read flag act on
        // the same object the row shows.
        adapter.setOnItemClickListener((adapter1, v, position) -> showMessage(adapter.getData().get(position)));
        getData();
        return view;
    }

    private void getData() {
        final int page = pageIdx;
        defaultDisposable = Api.getInstance().systemMessageList(pageIdx, new MySimpleCallBack() {
            @Override
            public void onSuccess(JSONObject data, String code) {
                super.onSuccess(data, code);
                // A reply for a page other than pageIdx is stale (for example page 2 arriving
                // after a refresh) and is dropped.
                if (page != pageIdx) return;
                List<MessageBean> respList = data.getJSONArray("list").toJavaList(MessageBean.class);
                if (page == 1) {
                    adapter.setNewData(respList);
                } else {
                    adapter.addData(respList);
                }
                // The next load-more asks for loadedPage + 1; a failed request leaves loadedPage
                // unchanged, so the same page is retried.
                loadedPage = pageIdx;
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Without a bound layout there is nothing to finish.
                if (smartLayout == null) {
                    return;
                }
                smartLayout.finishRefresh();
                smartLayout.finishLoadMore();
            }
        });
    }

    private void showMessage(MessageBean item) {
        // 0 means unread; a message already read only gets the dialog.
        if (item.getIsRead() == 0) {
            defaultDisposable = Api.getInstance().systemMessageDetails(String.valueOf(item.getId()), new MySimpleCallBack() {
                @Override
                public void onSuccess(JSONObject data, String code) {
                    super.onSuccess(data, code);
                    // Changes the bean held by the adapter, then redraws every row so the new read
                    // state shows.
                    item.setIsRead(1);
                    adapter.notifyDataSetChanged();
                    // Any unread row left ends the check early: with rows read 1, 1, 0 the event
                    // is not posted.
                    for (MessageBean m : adapter.getData()) {
                        if (m.getIsRead() == 0) return;
                    }
                    EventBus.getDefault().post(new BaseEvent(BaseEvent.SMALL_RED_POINT));
                }
            });
        }
        // Shown without waiting for the read request, so it also appears when that request fails.
        new AlertDialog.Builder(requireContext())
                .setTitle(item.getTitle())
                .setMessage(HtmlFilter.delHTMLTag(item.getContent()))
                .setPositiveButton("知道了", null)
                .show();
    }
}
