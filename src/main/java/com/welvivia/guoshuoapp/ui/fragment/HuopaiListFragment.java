/*
 * Shows, page by page, the user's auction cars for one isWin value fixed at creation through the
 * fragment arguments. onCreate reads the flag, onCreateView inflates the layout and binds the
 * views with ButterKnife, and onViewCreated sets up the list and gestures and starts the first
 * load. getData requests pageIdx; its callback replaces the rows for page 1 or appends them
 * otherwise, then records the page in loadedPage.
 */
package com.welvivia.guoshuoapp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.model.bean.HuopaiBean;
import com.welvivia.guoshuoapp.ui.adapter.HuopaiListAdapter;
import com.welvivia.guoshuoapp.ui.base.BaseFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * Paged list of the cars of the auctions the user took part in: the ones won, or the ones not won.
 */
public class HuopaiListFragment extends BaseFragment {

    /**
     * Passed to myAuctionList with every request; stays false when the fragment has no arguments.
     */
    private boolean isWin;

    public static HuopaiListFragment newInstance(boolean isWin) {
        HuopaiListFragment fragment = new HuopaiListFragment();
        Bundle args = new Bundle();
        args.putBoolean("isWin", isWin);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_layout)
    SmartRefreshLayout smartLayout;

    private HuopaiListAdapter adapter;
    private int pageIdx = 1;
    private int loadedPage = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isWin = getArguments().getBoolean("isWin");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_listview, container, false);
        // Binding here, before onViewCreated runs, is what fills recyclerView and smartLayout for
        // use there; the binding is kept in unbinder.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HuopaiListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.view_empty_placeholder, (ViewGroup) recyclerView.getParent());
        smartLayout.setOnRefreshListener(refreshLayout -> {
            pageIdx = 1;
            getData();
        });
        smartLayout.setOnLoadMoreListener(refreshLayout -> {
            // Next page after the last one that arrived; a failed load leaves loadedPage alone, so
            // the same page is asked for again.
            pageIdx = loadedPage + 1;
            getData();
        });
        getData();
    }

    private void getData() {
        final int page = pageIdx;
        defaultDisposable = Api.getInstance().myAuctionList(isWin, pageIdx, new MySimpleCallBack() {
            @Override
            public void onSuccess(JSONObject data, String code) {
                super.onSuccess(data, code);
                // Ignores a reply whose page is no longer the one asked for last, such as a page-2
                // reply arriving after a refresh reset pageIdx to 1.
                if (page != pageIdx) return;
                // This endpoint's rows sit under "records", unlike the "list" key read by the
                // other list fragments.
                List<HuopaiBean> list = data.getJSONArray("records").toJavaList(HuopaiBean.class);
                if (page == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                // Set only after a reply is applied; an empty page still counts, so the next
                // load-more moves past it.
                loadedPage = pageIdx;
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Skips when smartLayout is null, and each finish call runs only for the gesture
                // that is in progress.
                if (smartLayout != null) {
                    if (smartLayout.isRefreshing()) smartLayout.finishRefresh();
                    if (smartLayout.isLoading()) smartLayout.finishLoadMore();
                }
            }
        });
    }
}
