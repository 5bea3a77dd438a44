/*
 * Lists the user's contract deposit records page by page and routes taps on each record by its
 * numeric state. getData asks contractBailRecords for the current pageIdx, replacing the adapter
 * list for page 1 and appending for later pages. Pull-to-refresh resets to page 1, load-more
 * advances the page, and onError steps it back. A child tap on tv_more opens a settlement screen
 * or shows a toast, depending on the state. A tap on a state-2 row fetches a signing link, with a
 * guard against quick repeats, and opens SignContractActivity with it.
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

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.model.bean.SignRecordBean;
import com.welvivia.guoshuoapp.ui.adapter.SignRecordAdapter;
import com.welvivia.guoshuoapp.ui.base.BaseActivity;
import com.welvivia.guoshuoapp.ui.settlementcenter.SettlementCenterActivity;
import com.welvivia.guoshuoapp.ui.widget.MyDividerItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public class SignRecordActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Holds the layout manager that ends up attached; initView's second setLayoutManager call
     * replaces the first.
     */
    LinearLayoutManager linearLayoutManager;
    @BindView(R.id.smart_layout)
    SmartRefreshLayout smartLayout;
    private SignRecordAdapter adapter;
    /**
     * Page to request next; when it is 1, the reply rebuilds the list instead of being appended.
     */
    private int pageIdx = 1;
    /**
     * Milliseconds that must pass after an accepted row tap before another tap can start a
     * sign-link request.
     */
    private static final int FAST_CLICK_DELAY_TIME = 500;
    private long lastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_record);
        // Hides the navigation bar and colors the status bar with border_blue for this screen.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).statusBarColor(R.color.border_blue).init();
        unbinder = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.addItemDecoration(new MyDividerItemDecoration(this));
        // This call replaces the manager set at the top of initView, so linearLayoutManager is the
        // one in effect.
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new SignRecordAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.view_empty_placeholder, ((ViewGroup) recyclerView.getParent()));
        smartLayout.setOnRefreshListener(refreshLayout -> {
            pageIdx = 1;
            getData();
        });
        smartLayout.setOnLoadMoreListener(refreshLayout -> {
            pageIdx++;
            getData();
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<SignRecordBean.DataBean> list = adapter.getData();
                switch (view.getId()) {
                    case R.id.tv_more:
                        // State 6 opens SettlementCenterActivity with the contract id as a String,
                        // state 7 only shows a toast saying settlement is in progress, and state 8
                        // opens AccountingCenterShiActivity with the id and settleAmount; any
                        // other state does nothing.
                        if (list.get(position).getState() == 6) {
                            Intent intent = new Intent(SignRecordActivity.this, SettlementCenterActivity.class);
                            intent.putExtra("contractId", String.valueOf(list.get(position).getContractId()));
                            startActivity(intent);
                        } else if (list.get(position).getState() == 7 ) {
                            ToastUtils.showShort("正在结算中不可重复操作");
                        } else if ( list.get(position).getState() == 8) {
                            Intent intent = new Intent(SignRecordActivity.this, AccountingCenterShiActivity.class);
                            intent.putExtra("contractId", String.valueOf(list.get(position).getContractId()));
                            intent.putExtra("settleAmount",list.get(position).getSettleAmount());
                            startActivity(intent);
                        }
                        break;
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<SignRecordBean.DataBean> list = adapter.getData();
                // Only state-2 rows respond to a plain tap; taps on other rows are ignored.
                if (list.get(position).getState() == 2) {
                    long currentClickTime = System.currentTimeMillis();
                    // Example: after a tap accepted at 1000 ms, a tap at 1300 returns without a
                    // request, and one at 1600 is accepted.
                    if (currentClickTime - lastClickTime < FAST_CLICK_DELAY_TIME) {
                        return;
                    } else {
                        // The mark is set as soon as the tap is accepted, not when the link
                        // arrives, so the 500 ms window counts from the tap.
                        lastClickTime = System.currentTimeMillis();
                        showProgress();
                        // The progress shown just above is dismissed in onCompleted; the returned
                        // string is passed unchanged as the "url" extra, with type 1.
                        defaultDisposable = Api.getInstance().getSignLink(list.get(position).getContractId(), new MySimpleCallBack<String>() {
                            @Override
                            public void onSuccess(String s) {
                                super.onSuccess(s);
                                Intent intent = new Intent(SignRecordActivity.this, SignContractActivity.class);
                                intent.putExtra("url", s);
                                intent.putExtra("type", 1);
                                startActivity(intent);
                            }

                            @Override
                            public void onError(String msg) {
                                super.onError(msg);
                                ToastUtils.showShort(msg);
                            }

                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                                disProgress();
                            }
                        });
                    }
                }
            }
        });


        // Loads page 1 at creation; onResume follows onCreate in the activity lifecycle and loads
        // page 1 again, so the first display sends two requests.
        pageIdx = 1;
        getData();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resetting to page 1 on every return to the screen replaces the list, so changes made in
        // the settlement or signing screens show up and any appended pages are dropped.
        pageIdx = 1;
        getData();
    }

    private void getData() {
        defaultDisposable = Api.getInstance().contractBailRecords(pageIdx, new MySimpleCallBack<String>() {
            @Override
            public void onSuccess(String o) {
                super.onSuccess(o);
                SignRecordBean bean = new Gson().fromJson(o, SignRecordBean.class);
                List<SignRecordBean.DataBean> list = bean.getData();
                // Example: after a refresh pageIdx is 1 and the reply replaces the list; after two
                // load-mores pageIdx is 3 and the reply is appended after pages 1 and 2.
                if (pageIdx == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // A failed page is requested again on the next load-more.
                if (pageIdx > 1) pageIdx--;
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // The binding's unbind sets smartLayout to null, so a reply that arrives after
                // that returns here without touching the view.
                if (smartLayout == null) return;
                if (smartLayout.isRefreshing())
                    smartLayout.finishRefresh();
                if (smartLayout.isLoading())
                    smartLayout.finishLoadMore();
            }
        });
    }


}
