/*
 * Shows the user's recharge and cash-out records as a paged list with pull-to-refresh and
 * load-more. The first display and both gestures go through getData, which requests the page held
 * in pageIdx. On success the page number is copied into loadedPage, and the result either replaces
 * the adapter data (page 1) or is appended to it. onCompleted then stops whichever refresh or
 * load-more indicator is running.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.model.bean.BalanceBean;
import com.welvivia.guoshuoapp.ui.adapter.BalanceAdapter;
import com.welvivia.guoshuoapp.ui.base.BaseActivity;
import com.welvivia.guoshuoapp.ui.widget.MyDividerItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import qiu.niorgai.StatusBarCompat;

public class BalanceActivity extends BaseActivity {

    /**
     * Holds the rows; its empty placeholder shows while it has no data.
     */
    private BalanceAdapter adapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.actionBack)
    ImageView actionBack;

    LinearLayoutManager linearLayoutManager;
    /**
     * Page to request next: 1 for a refresh and for the first load, or loadedPage + 1 for a
     * load-more.
     */
    private int pageIdx = 0;
    /**
     * Last page that loaded; it advances only in onSuccess, so after a failed load-more the next
     * load-more asks for the same page again.
     */
    private int loadedPage = 0;

    private static final int FAST_CLICK_DELAY_TIME = 500;// 快速点击的间隔

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.translucentStatusBar(this, true);
        setContentView(R.layout.activity_balance);
        // Fills the @BindView fields, so it must run before initView touches recyclerView and
        // smartLayout.
        ButterKnife.bind(this);

        initView();

        actionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        linearLayoutManager = new LinearLayoutManager(this);
        MyDividerItemDecoration dividerLine = new MyDividerItemDecoration(this);
        recyclerView.addItemDecoration(dividerLine);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BalanceAdapter(this);
        recyclerView.setAdapter(adapter);
        // The placeholder is inflated into the RecyclerView's parent, which must be a ViewGroup or
        // this cast fails.
        adapter.setEmptyView(R.layout.view_empty_placeholder, (ViewGroup) recyclerView.getParent());

        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIdx = 1;
                getData();
            }
        });
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after pages 1 and 2 have loaded, loadedPage is 2, so load-more requests
                // page 3.
                pageIdx = loadedPage + 1;
                getData();
            }
        });

        // The first load follows the same path as a refresh, so page 1 replaces whatever the
        // adapter holds.
        pageIdx = 1;
        getData();

    }

    private void getData() {
        defaultDisposable = Api.getInstance().rechargeAndCashoutRecords(pageIdx, new MySimpleCallBack<String>() {
            @Override
            public void onSuccess(String o) {
                super.onSuccess(o);
                List<BalanceBean.DataBean> dataBeans = new Gson().fromJson(o,BalanceBean.class).getData();
                loadedPage = pageIdx;
                // Page 1 replaces the list so rows from earlier pages go away; any later page is
                // appended below the rows already shown.
                if (pageIdx == 1){
                    adapter.setNewData(dataBeans);
                }else {
                    adapter.addData(dataBeans);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // The null check skips the indicator work if the bound view has been cleared.
                // Checking both states lets one callback close either a refresh or a load-more.
                if (smartLayout != null) {
                    if (smartLayout.isRefreshing()) {
                        smartLayout.finishRefresh();
                    }
                    if (smartLayout.isLoading()) {
                        smartLayout.finishLoadMore();
                    }
                }
            }
        });
    }

}
