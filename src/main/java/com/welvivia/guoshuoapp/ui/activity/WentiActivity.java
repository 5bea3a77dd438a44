/*
 * Lists help questions ten per page with pull-to-refresh and load-more. Tapping an entry stores
 * its body under a preferences key and opens the detail screen. The fetch callback works out from
 * the page size whether more pages remain, and onCompleted uses that flag to end the refresh or
 * load-more gesture and mark the footer as having no more data.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.model.bean.WentiBean;
import com.welvivia.guoshuoapp.ui.adapter.WentiAdapter;
import com.welvivia.guoshuoapp.ui.base.BaseActivity;
import com.welvivia.guoshuoapp.ui.widget.MyDividerItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public class WentiActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_layout)
    SmartRefreshLayout smartLayout;
    WentiAdapter adapter;
    /**
     * Time of the last tap that was accepted, in epoch milliseconds; zero lets the first tap
     * through.
     */
    private long mLastClickTime = 0;
    public static final long TIME_INTERVAL = 1000L;
    /**
     * Starts at 1, so the fetch at the end of initView loads the first page without resetting it
     * first.
     */
    int pageIdx = 1;
    boolean nomore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wenti);
        unbinder = ButterKnife.bind(WentiActivity.this);
        initView();
    }

    private void initView() {
        // Resets earlier bar settings, then uses a white status bar with dark icons and hides the
        // navigation bar.
        ImmersionBar.with(this)
                .reset()
                .transparentStatusBar()
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();
        setActionBarTitle("常见问题");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new MyDividerItemDecoration(this));
        adapter = new WentiAdapter();
        recyclerView.setAdapter(adapter);
        smartLayout.setOnRefreshListener(refreshLayout -> {
            pageIdx = 1;
            getData();
        });
        // The counter advances before the request, so onSuccess can tell an appended page from
        // page 1.
        smartLayout.setOnLoadMoreListener(refreshLayout -> {
            pageIdx ++;
            getData();
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<WentiBean> list = adapter.getData();
                // With a last accepted tap at 5000 ms, a tap at 5600 gives 600, which is below
                // 1000, and is dropped; a tap at 6100 gives 1100 and goes through.
                long nowTime = System.currentTimeMillis();
                // ignore repeated taps within TIME_INTERVAL
                if (nowTime - mLastClickTime < TIME_INTERVAL){
                    return;
                }
                mLastClickTime = nowTime;
                // The body travels through SPUtils under the key wenti_body, and the intent itself
                // carries no extras.
                SPUtils.getInstance().put("wenti_body", list.get(position).getBody());
                Intent it = new Intent(WentiActivity.this, WentiDetailActivity.class);
                startActivity(it);
            }
        });

        getData();
    }

    void getData() {
        // The page size of 10 here must match the 10 in the nomore check below, or a full page
        // would read as the last one.
        defaultDisposable = Api.getInstance().helpList(pageIdx, 10, new MySimpleCallBack() {
            @Override
            public void onSuccess(JSONObject data, String code) {
                // Rows for this endpoint arrive under records, not list.
                List<WentiBean> resList = data.getJSONArray("records").toJavaList(WentiBean.class);
                // A short page ends the list: 7 of 10 gives true, and a full 10 gives false. It is
                // set before super.onSuccess, which already runs onCompleted.
                nomore = resList.size() < 10;
                super.onSuccess(data, code);

                // Page 1 replaces the rows, and a later page is appended.
                if(pageIdx == 1){
                    adapter.setNewData(resList);
                }else {
                    adapter.addData(resList);
                }


            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                if(smartLayout != null){
                    // With no gesture active, as on the first load, only the no-more flag is set,
                    // so a short first page still stops load-more.
                    if(!smartLayout.isRefreshing() && !smartLayout.isLoading())
                        smartLayout.setNoMoreData(nomore);
                    // A refresh that brings back fewer than 10 rows also ends with no more data,
                    // which keeps the load-more footer from asking for a page that isn't there.
                    if(smartLayout.isRefreshing()) {
                        if(nomore)
                            smartLayout.finishRefreshWithNoMoreData();
                        else
                            smartLayout.finishRefresh();
                    }
                    if(smartLayout.isLoading()) {
                        if(nomore)
                            smartLayout.finishLoadMoreWithNoMoreData();
                        else
                            smartLayout.finishLoadMore();
                    }
                }

            }
        });
    }

}
