/*
 * Shows a paged list of auction reminders. A pull-to-refresh gesture reloads page 1, and a
 * load-more gesture fetches the next page. Tapping a row opens a car detail screen for that item.
 * Each page comes back through the MySimpleCallBack passed to Api.auctionReminderList, and the
 * callback either replaces or extends the adapter's data based on the shared pageIdx.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.model.bean.DingyueBean;
import com.welvivia.guoshuoapp.module.count_dowm.CarDetail2Activity;
import com.welvivia.guoshuoapp.ui.adapter.TixingListAdapter;
import com.welvivia.guoshuoapp.ui.base.BaseActivity;
import com.welvivia.guoshuoapp.ui.widget.MyDividerItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public class TixingActivity extends BaseActivity {
    @BindView(R.id.smart_layout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    TixingListAdapter adapter;
    /**
     * Holds the page that getData requests next; initView sets it to 1 before the first fetch, so
     * the initial 0 is never sent.
     */
    private int pageIdx = 0;
    private boolean nomore = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixing);
        ButterKnife.bind(this);
        initView();

    }

    void initView() {
        setActionBarTitle("竞拍提醒");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new MyDividerItemDecoration(this));
        adapter = new TixingListAdapter();
        recyclerView.setAdapter(adapter);
        // The placeholder is attached to the RecyclerView's parent, so it shows whenever the
        // adapter holds no rows, including after an empty first page.
        adapter.setEmptyView(R.layout.view_empty_placeholder, (ViewGroup) recyclerView.getParent());
        smartLayout.setOnRefreshListener(refreshLayout -> {
            pageIdx = 1;
            getData();
        });
        // The page number is incremented before the request, so the callback's pageIdx check sees
        // the page just asked for, for example 3 after two load-more gestures.
        smartLayout.setOnLoadMoreListener(refreshLayout -> {
            pageIdx ++;
            getData();
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<DingyueBean> list = adapter.getData();
                Intent it = new Intent(TixingActivity.this, CarDetail2Activity.class);
                // Each reminder's id goes to the detail screen under the key vehicleId.
                it.putExtra("vehicleId", list.get(position).getId());
                startActivity(it);
            }
        });

        pageIdx = 1;
        getData();
    }

    private void getData() {
        // Keeping the returned disposable in defaultDisposable lets the base activity refer to the
        // request in flight.
        defaultDisposable = Api.getInstance().auctionReminderList(pageIdx, new MySimpleCallBack() {
            @Override
            public void onSuccess(JSONObject data, String code) {
                super.onSuccess(data, code);
                List<DingyueBean> respList = data.getJSONArray("list").toJavaList(DingyueBean.class);
                // Page 1, from a refresh or from the first load, replaces every row; any later
                // page appends to the rows already shown.
                if(pageIdx == 1){
                    adapter.setNewData(respList);
                }else {
                    adapter.addData(respList);
                }

            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // The callback may run when the layout field is null, so it returns before
                // touching it.
                if(smartLayout == null){
                    return;
                }
                // Only a gesture that is in progress is finished; the initial load from initView
                // starts neither state, so neither call runs for it.
                if(smartLayout.isLoading())
                    smartLayout.finishLoadMore();
                if(smartLayout.isRefreshing())
                    smartLayout.finishRefresh();
            }
        });
    }
}
