/*
 * A checkout screen that shows three amounts passed in through the starting Intent. Once the user
 * has ticked the agreement box, it sends a "recontract without payment" request, then opens
 * SignRecordActivity and closes. The Intent extra "type" picks the request: 0 shows linear_5 and
 * calls recontractNoPay with a flag taken from checkBox2, and any other value hides linear_5 and
 * calls recontractNoPayNoReturn. initView must run after ButterKnife.bind, because it writes to
 * the bound views. The question icon opens a lazily built popup with the same three amounts, and
 * xieyi opens the agreement page.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.model.bean.InvesetSelectBean;
import com.welvivia.guoshuoapp.ui.base.BaseActivity;
import com.welvivia.guoshuoapp.ui.popup.InvestSelectPopup;
import com.welvivia.guoshuoapp.utils.DisplayUtil;

public class InvestSelectActivity extends BaseActivity {
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.xieyi)
    TextView xieyiLabel;
    @BindView(R.id.tv_accounting_price)
    TextView tvAccountingPrice;
    @BindView(R.id.tv_sign_price)
    TextView tvSignPrice;
    @BindView(R.id.checkBox2)
    CheckBox checkBox2;
    @BindView(R.id.linear_5)
    LinearLayout linear_5;

    /**
     * Filled once in initView from Intent extras. Numbers default to 0 when an extra is absent,
     * and ruleId is null in that case.
     */
    String ruleId;
    float ruleAmount;
    float returnAmount;
    float settleAmount;
    int contractId;
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_select);
        // Binding must come before initView, which sets text on the bound views.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setActionBarTitle("收银台");
        // If "ruleId" is absent this stays null, and the String.valueOf calls below then send the
        // text "null".
        ruleId = getIntent().getStringExtra("ruleId");
        ruleAmount = getIntent().getFloatExtra("ruleAmount", 0.00f);
        returnAmount = getIntent().getFloatExtra("returnAmount", 0.00f);
        settleAmount = getIntent().getFloatExtra("settleAmount", 0.00f);
        contractId = getIntent().getIntExtra("contractId", 0);
        // ruleAmount goes to the amount label, settleAmount to the accounting price and
        // returnAmount to the sign price. The popup receives these same three values.
        amount.setText(DisplayUtil.formatDecimal(ruleAmount));
        tvAccountingPrice.setText(DisplayUtil.formatDecimal(settleAmount));
        tvSignPrice.setText(DisplayUtil.formatDecimal(returnAmount));
        // A missing "type" extra reads as 0, so the screen then takes the linear_5-visible path
        // and the recontractNoPay request.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            linear_5.setVisibility(View.VISIBLE);
        } else {
            linear_5.setVisibility(View.GONE);
        }
    }

    /**
     * One handler for all four bound click targets. It branches on the clicked view's id.
     */
    @OnClick({R.id.commitBtn, R.id.img_question, R.id.xieyi, R.id.iv_back})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.commitBtn:
                // Agreement gate: without the tick, only a toast is shown and no request is made.
                if (!checkBox.isChecked()) {
                    ToastUtils.showShort("请阅读并同意用户协议");
                    return;
                } else {
                    // For type 0 the two branches differ only in the fifth argument: "1" when
                    // checkBox2 is ticked and "0" when it is not. Everything after the response is
                    // the same.
                    if (type == 0) {
                        if (checkBox2.isChecked()) {
                            // Progress is shown before the request and hidden in onCompleted, not
                            // in onSuccess.
                            showProgress();
                            // The request handle is stored in defaultDisposable, replacing
                            // whatever that field held before.
                            defaultDisposable = Api.getInstance().recontractNoPay(String.valueOf(ruleId),
                                    String.valueOf(ruleAmount), String.valueOf(contractId), String.valueOf(returnAmount), "1",
                                    new MySimpleCallBack<String>() {
                                        @Override
                                        public void onSuccess(String result) {
                                            super.onSuccess(result);
                                            // The response is parsed with Gson only to show its
                                            // msg. The screen then always moves to
                                            // SignRecordActivity, whatever that message says.
                                            Gson gson = new Gson();
                                            InvesetSelectBean invesetSelectBean = gson.fromJson(result, InvesetSelectBean.class);
                                            ToastUtils.showShort(invesetSelectBean.getMsg());
                                            Intent intent = new Intent(InvestSelectActivity.this, SignRecordActivity.class);
                                            startActivity(intent);
                                            // Finishing here means pressing back from the record
                                            // list does not return to this checkout.
                                            finish();
                                        }

                                        @Override
                                        public void onCompleted() {
                                            super.onCompleted();
                                            disProgress();
                                        }
                                    });
                        } else {
                            showProgress();
                            defaultDisposable = Api.getInstance().recontractNoPay(String.valueOf(ruleId),
                                    String.valueOf(ruleAmount), String.valueOf(contractId), String.valueOf(returnAmount), "0",
                                    new MySimpleCallBack<String>() {
                                        @Override
                                        public void onSuccess(String result) {
                                            super.onSuccess(result);
                                            Gson gson = new Gson();
                                            InvesetSelectBean invesetSelectBean = gson.fromJson(result, InvesetSelectBean.class);
                                            ToastUtils.showShort(invesetSelectBean.getMsg());
                                            Intent intent = new Intent(InvestSelectActivity.this, SignRecordActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }

                                        @Override
                                        public void onCompleted() {
                                            super.onCompleted();
                                            disProgress();
                                        }
                                    });
                        }

                    } else {
                        // Types other than 0 send only ruleId, ruleAmount and contractId, with no
                        // returnAmount and no checkBox2 flag.
                        showProgress();
                        defaultDisposable = Api.getInstance().recontractNoPayNoReturn(String.valueOf(ruleId),
                                String.valueOf(ruleAmount), String.valueOf(contractId),
                                new MySimpleCallBack<String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        super.onSuccess(result);
                                        Gson gson = new Gson();
                                        InvesetSelectBean invesetSelectBean = gson.fromJson(result, InvesetSelectBean.class);
                                        ToastUtils.showShort(invesetSelectBean.getMsg());
                                        Intent intent = new Intent(InvestSelectActivity.this, SignRecordActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }

                                    @Override
                                    public void onCompleted() {
                                        super.onCompleted();
                                        disProgress();
                                    }
                                });
                    }

                }
                break;
            case R.id.img_question:
                // The popup is built on the first tap and reused after that. It keeps the amounts
                // it was given at that point, which is consistent because they are only set in
                // initView.
                if (popup == null) {
                    popup = new InvestSelectPopup(this, returnAmount, settleAmount, ruleAmount);
                }
                popup.showPopupWindow();
                break;
            case R.id.xieyi:
                // The agreement page is chosen by the path passed in the "xieyiApi" extra.
                Intent intent = new Intent(this, XieyiActivity.class);
                intent.putExtra("xieyiApi", "/m-user/mregisterAgreement.html");
                startActivity(intent);
                break;
            case R.id.iv_back:
                finish();
                break;

        }
    }

    /**
     * Null until the question icon is first tapped.
     */
    InvestSelectPopup popup;
}
