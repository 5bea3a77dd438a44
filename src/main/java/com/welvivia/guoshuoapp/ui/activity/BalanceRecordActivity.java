/*
 * Shows a paged list of cash-out records for the bank card passed in the launching intent under
 * the "bankCard" extra, with pull-to-refresh and load-more. onCreate binds the views, then
 * initView sets up the list and requests page 1. Both gestures go through getData, which requests
 * the page held in pageIdx. On success it replaces the list for page 1 or appends to it for later
 * pages. pageIdx is shared between the listeners and the response callback, and it moves to a new
 * page only when that page arrives.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.model.bean.BalanceRecordBean;
import com.welvivia.guoshuoapp.ui.adapter.BalanceRecordAdapter;
import com.welvivia.guoshuoapp.ui.base.BaseActivity;
import com.welvivia.guoshuoapp.ui.widget.MyDividerItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import qiu.niorgai.StatusBarCompat;

public class BalanceRecordActivity extends BaseActivity {

    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.actionBack)
    ImageView actionBack;

    /**
     * 1-based number of the page last loaded; it starts at 0 and is set to 1 just before the first
     * request.
     */
    private int pageIdx = 0;
    private BalanceRecordAdapter adapter;

    LinearLayoutManager linearLayoutManager;
    private long lastClickTime = 0L;
    private final static int FAST_CLICK_DELAY_TIME = 500;//快速点击间隔


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.translucentStatusBar(this, true);
        setContentView(R.layout.activity_balance_record);
        // Binding must follow setContentView because the views are looked up in the window's
        // content, and initView relies on the bound fields.
        ButterKnife.bind(this);
        initView();
        actionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.addItemDecoration(new MyDividerItemDecoration(this));
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BalanceRecordAdapter(this);
        recyclerView.setAdapter(adapter);
        // The list's parent is passed as the container for inflating the placeholder layout.
        adapter.setEmptyView(R.layout.view_empty_placeholder, (ViewGroup) recyclerView.getParent());
        smartLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh always restarts at page 1, so the success path replaces the list instead of
            // appending.
            pageIdx = 1;
            getData();
        });
        // The next page number is set only while the request is made; pageIdx keeps that page
        // once its response arrives.
        smartLayout.setOnLoadMoreListener(refreshLayout -> {
            // Example: with page 2 loaded, the request asks for page 3 and pageIdx drops back to
            // 2, becoming 3 only in onSuccess, so a failed load-more asks for page 3 again next
            // time.
            pageIdx++;
            getData();
            pageIdx--;
        });
        pageIdx = 1;
        getData();
    }

    private void getData() {
        // The page is captured now because the load-more listener changes pageIdx right after this
        // call returns, while the callback runs later.
        final int requestedPage = pageIdx;
        defaultDisposable = Api.getInstance().bankCardCashoutRecords(requestedPage,
                getIntent().getStringExtra("bankCard"),
                new MySimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        Gson gson = new Gson();
                        BalanceRecordBean signRecordBean = gson.fromJson(data, BalanceRecordBean.class);
                        List<BalanceRecordBean.DataBean> data1 = signRecordBean.getData();
                        // Only here does pageIdx move to the page just received.
                        pageIdx = requestedPage;
                        // Page 1 replaces everything shown; any other page is appended after the
                        // current items.
                        if (requestedPage == 1) {
                            adapter.setNewData(data1);
                        } else {
                            adapter.addData(data1);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (smartLayout != null) {
                            if (smartLayout.isRefreshing()) {
                                smartLayout.finishRefresh();
                            }
                        }
                        if (smartLayout.isLoading()) {
                            smartLayout.finishLoadMore();
                        }
                    }
                });
    }


}
