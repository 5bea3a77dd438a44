/*
 * Lists the records of one contract, named by the "contractId" extra. Records are fetched page by
 * page through Api.returnContractRecords and parsed with Gson. Pull-to-refresh reloads page 1.
 * Load-more requests pageIdx+1 but leaves pageIdx unchanged, and the success callback then stores
 * the page it asked for. So pageIdx advances only once a page has arrived. A placeholder view
 * shows while the adapter has no items.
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
import com.welvivia.guoshuoapp.model.bean.RecordRetuenBean;
import com.welvivia.guoshuoapp.ui.adapter.RecordReturnAdapter;
import com.welvivia.guoshuoapp.ui.base.BaseActivity;
import com.welvivia.guoshuoapp.ui.widget.MyDividerItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import qiu.niorgai.StatusBarCompat;

public class RecordReturnActivity extends BaseActivity{

    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private RecordReturnAdapter adapter;
    LinearLayoutManager linearLayoutManager;
    @BindView(R.id.action_back)
    ImageView actionBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.translucentStatusBar(this, true);
        setContentView(R.layout.activity_record_return);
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
        adapter = new RecordReturnAdapter(this);
        recyclerView.setAdapter(adapter);
        // The empty placeholder is inflated into the RecyclerView's parent.
        adapter.setEmptyView(R.layout.view_empty_placeholder, (ViewGroup) recyclerView.getParent());

        smartLayout.setOnRefreshListener(refreshLayout -> {
            pageIdx = 1;
            getData();
        });

        smartLayout.setOnLoadMoreListener(refreshLayout -> {
            // Increment, request, then decrement: getData captures pageIdx+1 as its page before
            // pageIdx is restored. For example, at page 2 it requests page 3 and pageIdx stays 2
            // until success sets it to 3. A failed load-more therefore asks for the same page next
            // time.
            pageIdx++;
            getData();
            pageIdx--;
        });
        // The field starts at 0, so it is set to 1 before the first load.
        pageIdx = 1;
        getData();
    }

    private int pageIdx = 0;

    private void getData() {
        // Capturing the page at call time is what lets load-more restore pageIdx right after the
        // call.
        final int page = pageIdx;
        defaultDisposable = Api.getInstance().returnContractRecords(page, getIntent().getStringExtra("contractId"), new MySimpleCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                Gson gson = new Gson();
                RecordRetuenBean recordRetuenBean = gson.fromJson(data, RecordRetuenBean.class);
                List<RecordRetuenBean.DataBean> data1 = recordRetuenBean.getData();
                // Stores the page that actually arrived, which confirms a load-more's advance.
                pageIdx = page;
                // Page 1 replaces the list and later pages append to it.
                if (pageIdx == 1) {
                    adapter.setNewData(data1);
                } else {
                    adapter.addData(data1);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                if (smartLayout != null) {
                    // Stops whichever indicator is running, refresh or load-more.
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
