/*
 * Shows the deposit-renewal options for the contract whose id arrives in the "contractId" intent
 * extra, lets the user pick one, and on the invest button starts a settlement request for the
 * picked option. getData fills ContractAdapter from reContractBailOptions and flags the first
 * option as chosen, and the item-child listener keeps exactly one option flagged. The button
 * handler reads those flags. It chains two requests, currUserInfo and then contractBailSettle, and
 * the msg in the settle reply decides which investment screen opens and with which extras.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.model.bean.ContractBean;
import com.welvivia.guoshuoapp.model.bean.CurrUserData;
import com.welvivia.guoshuoapp.model.bean.RenewBean;
import com.welvivia.guoshuoapp.ui.adapter.ContractAdapter;
import com.welvivia.guoshuoapp.ui.base.BaseActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public class RenewActivity extends BaseActivity {

    @BindView(R.id.recycler_sign_contract)
    RecyclerView recyclerView;
    @BindView(R.id.smart_layout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.btn_invest)
    Button btnInvest;
    /**
     * Page counter changed by the refresh and load-more listeners; getData sends only the contract
     * id, and load-more is switched off in initView.
     */
    private int pageIdx = 1;
    private ContractAdapter adapter;
    CurrUserData userData;
    /**
     * Time of the last accepted invest-button tap in epoch milliseconds; starting at 0 lets the
     * first tap pass the TIME_INTERVAL check.
     */
    private long mLastClickTime = 0;
    /**
     * Minimum gap in milliseconds between accepted invest taps: with a tap accepted at 5000, a tap
     * at 5600 (gap 600) is ignored, and one at 6100 (gap 1100) is accepted and becomes the new
     * mark.
     */
    public static final long TIME_INTERVAL = 1000L;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renew);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setActionBarTitle("续签保证金");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ContractAdapter();
        recyclerView.setAdapter(adapter);
        smartLayout.setEnableLoadMore(false);
        // The placeholder is placed in the RecyclerView's parent and is shown while the adapter's
        // list is empty, for example before the first reply or when the contract has no options.
        adapter.setEmptyView(R.layout.view_empty_placeholder, ((ViewGroup) recyclerView.getParent()));
        smartLayout.setOnRefreshListener(refreshLayout -> {
            pageIdx = 1;
            getData();
        });
        smartLayout.setOnLoadMoreListener(refreshLayout -> {
            pageIdx++;
            getData();
        });
        getData();
        btnInvest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list comes from the adapter, so the option that gets settled is whichever
                // one is flagged, either by the item-child listener or by getData's default.
                final List<ContractBean.ContractBailOptionsBean> list = adapter.getData();
                long currentClickTime = System.currentTimeMillis();
                // Taps closer than TIME_INTERVAL to the last accepted one are dropped before any
                // request is sent.
                if (currentClickTime - mLastClickTime < TIME_INTERVAL) {
                    return;
                }
                // 重置点击时间标志
                mLastClickTime = currentClickTime;
                // User info is fetched fresh on each accepted tap, replacing userData before
                // anything is settled.
                defaultDisposable = Api.getInstance().currUserInfo(new MySimpleCallBack() {
                    @Override
                    public void onSuccess(JSONObject o, String code) {
                        super.onSuccess(o, code);
                        userData = o.toJavaObject(CurrUserData.class);
                        // Only step 0 may go on to settle; any other step just shows a toast
                        // saying the deposit cannot be topped up in this state.
                        if (userData.getStep()==0){
                            // Scans for the first flagged option; the return after its request
                            // allows at most one settle call per tap, and if no option is flagged
                            // nothing is sent.
                            for (ContractBean.ContractBailOptionsBean billOptions : list) {
                                if (billOptions.isFlag()){
                                    // The settle request takes the option's ruleId and the same
                                    // contractId extra that getData used to load the options.
                                    defaultDisposable = Api.getInstance().contractBailSettle(billOptions.getRuleId(), getIntent().getStringExtra("contractId"), new MySimpleCallBack<String>() {
                                        @Override
                                        public void onSuccess(String o) {
                                            super.onSuccess(o);
                                            RenewBean contractBean = new Gson().fromJson(o, RenewBean.class);
                                            // msg "0" and "1" both open InvestSelectActivity with
                                            // the same five extras and differ only in type (0 or
                                            // 1). "2" opens InvestNewTwoActivity with pageFrom 0
                                            // and type 1, plus avaMargin and waitPayAmount. Any
                                            // other msg opens nothing.
                                            if (contractBean.getMsg().equals("0")) {
                                                Intent intent = new Intent(RenewActivity.this, InvestSelectActivity.class);
                                                // ruleId is passed on as a String, while the amounts
                                                // keep the types returned by RenewBean's getters.
                                                intent.putExtra("ruleId",String.valueOf(contractBean.getData().getRuleId()));
                                                intent.putExtra("ruleAmount", contractBean.getData().getRuleAmount());
                                                intent.putExtra("settleAmount", contractBean.getData().getSettleAmount());
                                                intent.putExtra("returnAmount", contractBean.getData().getReturnAmount());
                                                intent.putExtra("contractId", contractBean.getData().getContractId());
                                                intent.putExtra("type",0);
                                                startActivity(intent);
                                            } else if (contractBean.getMsg().equals("1")) {
                                                Intent intent = new Intent(RenewActivity.this, InvestSelectActivity.class);
                                                intent.putExtra("ruleId",String.valueOf(contractBean.getData().getRuleId()));
                                                intent.putExtra("ruleAmount", contractBean.getData().getRuleAmount());
                                                intent.putExtra("returnAmount", contractBean.getData().getReturnAmount());
                                                intent.putExtra("settleAmount", contractBean.getData().getSettleAmount());
                                                intent.putExtra("contractId", contractBean.getData().getContractId());
                                                intent.putExtra("type",1);
                                                startActivity(intent);
                                            } else if (contractBean.getMsg().equals("2")) {
                                                Intent intent = new Intent(RenewActivity.this, InvestNewTwoActivity.class);
                                                intent.putExtra("avaMargin", contractBean.getData().getAvaMargin());
                                                intent.putExtra("ruleId", String.valueOf(contractBean.getData().getRuleId()));
                                                intent.putExtra("pageFrom", 0);
                                                intent.putExtra("type", 1);
                                                intent.putExtra("ruleAmount", contractBean.getData().getRuleAmount());
                                                intent.putExtra("settleAmount", contractBean.getData().getSettleAmount());
                                                intent.putExtra("waitPayAmount", contractBean.getData().getWaitPayAmount());
                                                intent.putExtra("contractId", contractBean.getData().getContractId());
                                                RenewActivity.this.startActivity(intent);
                                            }
                                        }

                                        @Override
                                        public void onCompleted() {
                                            super.onCompleted();
                                        }
                                    });
                                    return;

                                }
                            }

                        }else {
                            ToastUtils.showLong("当前状态不可再充值保证金");
                        }

                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Runs when the user-info call completes; the nested settle request has
                        // its own callback and its own onCompleted.
                        disProgress();
                    }
                });

            }
        });


        // Tapping a row's R.id.linear child clears every flag and then sets the tapped one, which
        // keeps the single-choice rule the invest button relies on; the adapter is redrawn after
        // any child tap.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<ContractBean.ContractBailOptionsBean> list = adapter.getData();
                switch (view.getId()) {
                    case R.id.linear:
                        for (ContractBean.ContractBailOptionsBean optionsBean : list) {
                            optionsBean.setFlag(false);
                        }
                        list.get(position).setFlag(true);

                        break;
                }
                adapter.notifyDataSetChanged();

            }
        });

    }

    private void getData() {
        // Loads the options for the contract id from the intent; the same id is later sent to
        // contractBailSettle.
        defaultDisposable = Api.getInstance().reContractBailOptions(getIntent().getStringExtra("contractId"), new MySimpleCallBack() {
            @Override
            public void onSuccess(JSONObject o, String code) {
                super.onSuccess(o, code);
                // The fastjson object is written back to a JSON string and then parsed with Gson
                // into ContractBean.
                ContractBean contractBean = new Gson().fromJson(JSONObject.toJSONString(o), ContractBean.class);
                // setNewData replaces the whole list on every load, so a pull-to-refresh discards
                // the previous selection before the first item is flagged again.
                adapter.setNewData(contractBean.getContractBailOptions());
                // 默认选中第一项
                if (adapter.getData().size() > 0) {
                    // Flagging item 0 makes the invest button usable without a tap: with three
                    // options returned, option 0 is settled unless the user picks another.
                    adapter.getData().get(0).setFlag(true);
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Stops whichever indicator is running, refresh or load-more, once the request
                // completes.
                if (smartLayout != null) {
                    if (smartLayout.isRefreshing())
                        smartLayout.finishRefresh();
                    if (smartLayout.isLoading())
                        smartLayout.finishLoadMore();
                }

            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                ToastUtils.showShort(msg);
                // A failed options load shows the message and closes the screen, since with no
                // options there is nothing to settle.
                finish();
            }
        });
    }

}
