/*
 * Shows the subscription reminder list in a pull-to-refresh RecyclerView and pages through it.
 * Refresh and load-more both set pageIdx and call getData, and onCreateView also makes the first
 * call itself. The reply fills or extends the adapter and is recorded in loadedPage, so pageIdx is
 * the page asked for last and loadedPage is the last page applied.
 */
package com.welvivia.guoshuoapp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.model.bean.DingyueBean;
import com.welvivia.guoshuoapp.module.count_dowm.CarDetail2Activity;
import com.welvivia.guoshuoapp.ui.adapter.DingyueListAdapter;
import com.welvivia.guoshuoapp.ui.base.BaseFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Subscription reminders (/m-vehicle/subscriptReminderList), paged; a row opens CarDetail2Activity.
 */
public class DingyueListFragment extends BaseFragment {
    SmartRefreshLayout smartLayout;
    DingyueListAdapter adapter;
    private int pageIdx = 1;
    /**
     * Last page whose reply was applied; a failed load-more leaves it unchanged.
     */
    private int loadedPage = 1;

    public static DingyueListFragment newInstance() {
        return new DingyueListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_list, container, false);
        smartLayout = view.findViewById(R.id.smart_layout);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DingyueListAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.view_empty_placeholder, (ViewGroup) recyclerView.getParent());
        smartLayout.setOnRefreshListener(refreshLayout -> {
            pageIdx = 1;
            getData();
        });
        smartLayout.setOnLoadMoreListener(refreshLayout -> {
            // Counts from loadedPage, not pageIdx: with loadedPage 2 and a page-3 request that
            // never succeeded, the next pull asks for 3 again.
            pageIdx = loadedPage + 1;
            getData();
        });
        adapter.setOnItemClickListener((adapter1, v, position) -> {
            Intent it = new Intent(getActivity(), CarDetail2Activity.class);
            it.putExtra("vehicleId", adapter.getData().get(position).getId());
            startActivity(it);
        });
        getData();
        return view;
    }

    private void getData() {
        // Captured so the callback can tell whether a later gesture has since changed pageIdx.
        final int page = pageIdx;
        defaultDisposable = Api.getInstance().subscriptReminderList(pageIdx, new MySimpleCallBack() {
            @Override
            public void onSuccess(JSONObject data, String code) {
                super.onSuccess(data, code);
                // Drops a stale reply: if a refresh set pageIdx to 1 while page 3 was loading, the
                // page-3 reply has page 3 != 1 and is ignored.
                if (page != pageIdx) return;
                List<DingyueBean> respList = data.getJSONArray("list").toJavaList(DingyueBean.class);
                if (page == 1) {
                    adapter.setNewData(respList);
                } else {
                    adapter.addData(respList);
                }
                // An empty page still advances loadedPage, so after an empty page 3 the next
                // load-more asks for page 4.
                loadedPage = pageIdx;
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                if (getView() == null) {
                    return;
                }
                // Both are ended because the same callback serves refresh and load-more.
                smartLayout.finishRefresh();
                smartLayout.finishLoadMore();
            }
        });
    }
}
