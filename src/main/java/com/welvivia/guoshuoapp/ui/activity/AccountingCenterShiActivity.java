/*
 * Settlement page for one contract. onCreate reads contractId, then getData requests
 * settleMoneyPage with it and the settleAmount extra. On success it shows a SignShiPopup, displays
 * the loss amount and caches the rule and cut figures in fields. Tapping the question button
 * passes those cached figures to an AccountingShiPopup, but only for real-name-verified users. A
 * failed request shows the message and closes the page.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.model.bean.AccountShiBean;
import com.welvivia.guoshuoapp.ui.base.BaseActivity;
import com.welvivia.guoshuoapp.ui.popup.AccountingShiPopup;
import com.welvivia.guoshuoapp.ui.popup.SignShiPopup;
import com.welvivia.guoshuoapp.utils.DisplayUtil;
import com.hjq.toast.ToastUtils;

public class AccountingCenterShiActivity extends BaseActivity {
    @BindView(R.id.tv_amount)
    TextView amountText;
    AccountingShiPopup accountingPopup;
    @BindView(R.id.action_back)
    ImageView actionBack;
    /**
     * Filled from the last successful response; each stays 0 until one arrives.
     */
    float loseAmount;
    float ruleAmount;
    int ruleCount;
    int cutCount;
    float cutCountAmount;
    SignShiPopup signShiPopup;

    /**
     * Read from the intent before getData, which sends it with the request.
     */
    private String contractId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accounting_center_shi);
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).statusBarColor(R.color.border_blue2)
                .init();
        contractId = getIntent().getStringExtra("contractId");
        initView();
        getData();
    }

    private void getData() {
        showfullPop();
        // String.valueOf turns a missing settleAmount extra into the text "null" rather than
        // passing null.
        defaultDisposable = Api.getInstance()
                .settleMoneyPage(

                        contractId,
                        String.valueOf(getIntent().getStringExtra("settleAmount")),
                        new MySimpleCallBack() {
                            @Override
                            public void onSuccess(JSONObject data, String code) {
                                super.onSuccess(data, code);
                                // Created on first success and reused afterwards; built with the
                                // application context rather than the activity.
                                if (signShiPopup == null) {
                                    signShiPopup = new SignShiPopup(getApplicationContext());
                                }
                                signShiPopup.showPopupWindow();
                                // fastjson maps the response object onto AccountShiBean by
                                // property name.
                                AccountShiBean accountingBean = data.toJavaObject(AccountShiBean.class);

                                loseAmount = accountingBean.getLoseAmount();
                                amountText.setText("￥" + DisplayUtil.formatDecimal(loseAmount));

                                ruleAmount = accountingBean.getRuleAmount();
                                ruleCount = accountingBean.getRuleCount();
                                cutCount = accountingBean.getCutCount();
                                cutCountAmount = accountingBean.getCutAmount();
                            }

                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                                // Paired with showfullPop from getData, so the waiting state ends
                                // whether the request succeeded or failed.
                                disProgress();
                            }

                            @Override
                            public void onError(String msg) {
                                super.onError(msg);
                                ToastUtils.show(msg);
                                // Without data the page has nothing to show, so it closes after
                                // the toast.
                                finish();
                            }
                        });
    }


    private void initView() {

        actionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick({R.id.question})
    void onclick(View v) {
        // Applies before any handled click; unverified users get the prompt from toCA and nothing
        // opens.
        if (!Api.getRealNameVerified()) {
            toCA(this, "您未实名认证，请先认证！");
            return;
        }
        switch (v.getId()) {
            case R.id.question:
                // Built once with the figures current at the first tap (all 0 if no response has
                // succeeded yet) and reused on later taps.
                if (accountingPopup == null) {
                    accountingPopup = new AccountingShiPopup(this, loseAmount, ruleAmount, ruleCount, cutCount, cutCountAmount);
                }
                accountingPopup.showPopupWindow();
                break;
        }
    }
}
