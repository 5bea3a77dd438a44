/*
 * Cashier screen where a deposit is paid partly from the user's available margin balance and the
 * rest through WeChat, Alipay or a POS terminal. onCreate reads the amount due, the available
 * balance and contract figures from the launching intent. The amount-entry watcher and the click
 * handler keep three shared fields in step: the balance portion typed into etInvest, the remainder
 * in amoutNumber, and the method in payType, which is the button label's source. doOrder then
 * routes by payType and pageFrom, either to the POS screen, to a balance-only freeze call, or to a
 * server order whose reply doPay hands to the Alipay or WeChat SDK; SDK success goes through
 * mHandler to the sign record screen.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ieclipse.pay.alipay.Alipay;
import cn.ieclipse.pay.alipay.PayResult;
import cn.ieclipse.pay.wxpay.Wxpay;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.model.event.BaseEvent;
import com.welvivia.guoshuoapp.ui.base.BaseActivity;
import com.welvivia.guoshuoapp.ui.popup.BackOrConfirmPopup;
import com.welvivia.guoshuoapp.ui.popup.InvestPopup;
import com.welvivia.guoshuoapp.utils.DisplayUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.greenrobot.eventbus.EventBus;

/**
 * 投资收银台
 */
public class InvestNewTwoActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.alipayCheck)
    ImageView alipayCheck;
    @BindView(R.id.wxpayCheck)
    ImageView wxpayCheck;
    /**
     * Balance portion the user chooses to spend; parsed as a float on every change and on each
     * method switch.
     */
    @BindView(R.id.et_invest)
    EditText etInvest;
    @BindView(R.id.amountText)
    TextView amountText;
    @BindView(R.id.commitBtn)
    TextView commitBtn;
    /**
     * Row holding the balance entry; hidden when the available balance is zero.
     */
    @BindView(R.id.surplus)
    LinearLayout surplusLinear;
    @BindView(R.id.unipayCheck)
    ImageView unipayCheck;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.img_question)
    ImageView ivQuestion;
    @BindView(R.id.linear_2)
    LinearLayout linear2;
    @BindView(R.id.linear_3)
    LinearLayout linear3;
    @BindView(R.id.tv_str)
    TextView tvStr;
    @BindView(R.id.tv_sign_price)
    TextView tvSignPrice;
    @BindView(R.id.tv_accounting_price)
    TextView tvAccountingPrice;

    /**
     * contractId is read for every launch, but ruleAmount, settleAmount and waitPayAmount are only
     * filled when the intent's type is not 0, so they stay 0 for plain deposits.
     */
    int contractId;
    float ruleAmount;
    float settleAmount;
    float waitPayAmount;

    InvestPopup popup;

    /**
     * Longest integer part, in characters, that the entry watcher lets through before the decimal
     * point.
     */
    private static int MAX_LENGTH = 15;

    /**
     * Total amount due, from the bundle's waitPayAmount; every remainder is computed against it.
     */
    float amount = 0.00f;
    /**
     * Sent with the vehicle payment call when pageFrom is 1; neither field is reassigned in this
     * class, so both go out as 0.
     */
    float margin = 0.00f;
    int vehicleId = 0;
    int pageFrom = -1;
    /**
     * Balance the user may spend; caps the entry on submit and drives the "use all" shortcut.
     */
    private float avaMargin;

    /**
     * Becomes 3 automatically whenever the entry covers the whole amount, which also hides all
     * three method check icons.
     */
    int payType = 0;//0微信1支付宝2Pos3余额
    /**
     * Remainder left for the external method, amount minus the entry; equals amount when the entry
     * is empty.
     */
    private float amoutNumber = 0.00f;
    private String ruleId;
    /**
     * Entry text captured by doOrder and sent as the balance portion; "0" when nothing was typed.
     */
    private String freezeAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout
                .activity_invest_new);
        unbinder = ButterKnife.bind(this);

        // A missing bundle stops setup early, so the views keep their layout defaults and no
        // watcher is attached.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            ToastUtils.showShort("参数错误");
            return;
        }
        amount = bundle.getFloat("waitPayAmount", 0.00f);
        pageFrom = bundle.getInt("pageFrom", -1);
        avaMargin = bundle.getFloat("avaMargin", 0.00f);
        ruleId = bundle.getString("ruleId", "");
        // With no balance the entry row is hidden; otherwise its hint shows how much can be spent.
        if (avaMargin == 0.00f) {
            surplusLinear.setVisibility(View.GONE);
        } else {
            etInvest.setHint("可用¥" + DisplayUtil.formatDecimal(avaMargin));
        }
        // pageFrom picks the order API in doOrder; the default -1 means the caller did not say, so
        // the screen closes.
        if (pageFrom == -1) {
            ToastUtils.showShort("参数错误");
            finish();
        }

        initView();
        // type 0 is a plain deposit; any other value shows the signing and settlement rows and the
        // help icon whose popup uses those figures.
        int type = getIntent().getIntExtra("type", 0);
        contractId = getIntent().getIntExtra("contractId", 0);
        if (type == 0) {
            linear2.setVisibility(View.GONE);
            linear3.setVisibility(View.GONE);
            ivQuestion.setVisibility(View.GONE);
            tvStr.setText("待支付金额保证金");
        } else {
            linear2.setVisibility(View.VISIBLE);
            linear3.setVisibility(View.VISIBLE);
            ivQuestion.setVisibility(View.VISIBLE);
            tvStr.setText("待支付签约保证金");
            ruleAmount = getIntent().getFloatExtra("ruleAmount", 0);
            settleAmount = getIntent().getFloatExtra("settleAmount", 0);
            waitPayAmount = getIntent().getFloatExtra("waitPayAmount", 0);
            tvSignPrice.setText(DisplayUtil.formatDecimal(ruleAmount));
            tvAccountingPrice.setText(DisplayUtil.formatDecimal(settleAmount));
        }
        // The watcher trims input in onTextChanged, then recomputes the remainder and method in
        // afterTextChanged. Each setText inside it re-enters the watcher with the corrected text.
        etInvest.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // With a decimal point, only the integer part is cut to MAX_LENGTH and the
                // fraction kept; without one the whole text is cut, e.g. 16 digits become the
                // first 15.
                if (s.toString().contains(".")) {
                    if (s.toString().indexOf(".") > MAX_LENGTH) {

                        s = s.toString().subSequence(0, MAX_LENGTH) + s.toString().substring(s.toString().indexOf("."));
                        etInvest.setText(s);
                        etInvest.setSelection(MAX_LENGTH);
                    }
                } else {
                    if (s.toString().length() > MAX_LENGTH) {
                        s = s.toString().subSequence(0, MAX_LENGTH);
                        etInvest.setText(s);
                        etInvest.setSelection(MAX_LENGTH);
                    }
                }
                //如果有小数点的话 则只能输入两位
                if (s.toString().contains(".")) {

                    // Counts digits after the point: "12.345" has 6 - 1 - 2 = 3 > 2, so it is cut
                    // to "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        etInvest.setText(s);
                        etInvest.setSelection(s.length());
                    }
                }
                // 以0开头时后面只能跟小数点
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    // A leading zero may only be followed by a point: "05" is reset to "0", while
                    // "0.5" stays.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etInvest.setText(s.subSequence(0, 1));
                        etInvest.setSelection(1);
                    }
                }
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }


            // Runs after the trims above, so the text here is already limited in length and
            // decimals.
            @Override
            public void afterTextChanged(Editable s) {
                // An empty entry puts the remainder back to the full amount without clearing
                // anything.
                if (etInvest.getText().toString().trim() == null || etInvest.getText().toString().trim().equals("")) {
                    clearEditext(0);
                } else {
                    // ".5" becomes "0.5" and the caret sits after the zero; returning is enough
                    // because setText re-runs this method with the fixed text.
                    if (etInvest.getText().toString().trim().substring(0, 1).equals(".")) {
                        etInvest.setText("0" + etInvest.getText().toString().trim());
                        etInvest.setSelection(2);
                        etInvest.requestFocus();
                        return;
                    }

                    // An entry above the amount due is clamped to it and balance-only mode is
                    // chosen. The clamped setText re-enters here; if the text parses back to
                    // amount, the remainder is 0, the hidden icons reset payType to 0, and case 0
                    // lands on 3 again.
                    if (Float.parseFloat(s.toString().trim()) > amount) {
                        etInvest.setText(DisplayUtil.formatDecimal(amount));
                        wxpayCheck.setVisibility(View.GONE);
                        alipayCheck.setVisibility(View.GONE);
                        unipayCheck.setVisibility(View.GONE);
                        payType = 3;
                        commitBtn.setText("余额支付" + DisplayUtil.formatDecimal(amount));
                    } else {
                        // E.g. amount 100 and entry 30 give a remainder of 70, shown on the button
                        // for the current method.
                        amoutNumber = amount - Float.parseFloat(s.toString().trim());
                        // All three check icons hidden means balance-only mode was on; a smaller
                        // entry falls back to WeChat as the default method.
                        if (wxpayCheck.getVisibility() == View.GONE && alipayCheck.getVisibility() == View.GONE && unipayCheck.getVisibility() == View.GONE) {
                            payType = 0;
                            wxpayCheck.setVisibility(View.VISIBLE);
                        }

                        // For each external method a zero remainder switches to balance-only;
                        // payType 3 leaves the label as it is.
                        switch (payType) {
                            case 0:
                                if (amoutNumber != 0) {
                                    commitBtn.setText("微信支付" + DisplayUtil.formatDecimal(amoutNumber));
                                    payType = 0;
                                } else {
                                    commitBtn.setText("余额支付" + DisplayUtil.formatDecimal(amount));
                                    wxpayCheck.setVisibility(View.GONE);
                                    alipayCheck.setVisibility(View.GONE);
                                    unipayCheck.setVisibility(View.GONE);
                                    payType = 3;
                                }

                                break;
                            case 1:
                                if (amoutNumber != 0) {
                                    commitBtn.setText("支付宝支付" + DisplayUtil.formatDecimal(amoutNumber));
                                    payType = 1;
                                } else {
                                    commitBtn.setText("余额支付" + DisplayUtil.formatDecimal(amount));
                                    wxpayCheck.setVisibility(View.GONE);
                                    alipayCheck.setVisibility(View.GONE);
                                    unipayCheck.setVisibility(View.GONE);
                                    payType = 3;
                                }
                                break;
                            case 2:
                                if (amoutNumber != 0) {
                                    commitBtn.setText("Pos支付" + DisplayUtil.formatDecimal(amoutNumber));
                                    payType = 2;
                                } else {
                                    commitBtn.setText("余额支付" + DisplayUtil.formatDecimal(amount));
                                    wxpayCheck.setVisibility(View.GONE);
                                    alipayCheck.setVisibility(View.GONE);
                                    unipayCheck.setVisibility(View.GONE);
                                    payType = 3;
                                }
                                break;
                            default:
                                break;
                        }

                    }
                }
            }

        });
    }

    /**
     * Starts with no balance used: remainder equals the full amount and WeChat is the labelled
     * default.
     */
    private void initView() {
        setActionBarTitle("收银台");
        amoutNumber = amount;
        amountText.setText("￥" + DisplayUtil.formatDecimal(amount));
        commitBtn.setText("微信支付" + DisplayUtil.formatDecimal(amount));
    }

    private BackOrConfirmPopup backOrConfirmPopup;

    /**
     * Back does not close the screen directly; it shows the same confirmation popup as the back
     * icon, created once and reused.
     */
    @Override
    public void onBackPressed() {
        if (backOrConfirmPopup == null) {
            backOrConfirmPopup = new BackOrConfirmPopup(this);
        }
        backOrConfirmPopup.showPopupWindow();
    }

    @OnClick({R.id.commitBtn, R.id.wxpayLayout, R.id.alipayLayout,
            R.id.tv_whole, R.id.iv_back, R.id.tv_agreement, R.id.unipayLayout, R.id.img_question})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (backOrConfirmPopup == null) {
                    backOrConfirmPopup = new BackOrConfirmPopup(this);
                }
                backOrConfirmPopup.showPopupWindow();
                break;
            // Each method row shows its own check icon, hides the other two, sets payType, then
            // recomputes the label from the current entry.
            case R.id.wxpayLayout:
                wxpayCheck.setVisibility(View.VISIBLE);
                alipayCheck.setVisibility(View.GONE);
                unipayCheck.setVisibility(View.GONE);
                payType = 0;
                if (TextUtils.isEmpty(etInvest.getText().toString().trim())) {
                    clearEditext(0);
                } else {
                    // Only an entry strictly below the amount leaves a remainder; an entry equal
                    // to or above it is cleared, e.g. amount 100, entry 100, tap here gives this
                    // method with 100.
                    if (amount > Float.parseFloat(etInvest.getText().toString().trim())) {
                        amoutNumber = amount - Float.parseFloat(etInvest.getText().toString().trim());
                        commitBtn.setText("微信支付" + DisplayUtil.formatDecimal(amoutNumber));
                    } else {
                        clearEditext(1);
                    }
                }

                break;
            case R.id.alipayLayout:
                alipayCheck.setVisibility(View.VISIBLE);
                wxpayCheck.setVisibility(View.GONE);
                unipayCheck.setVisibility(View.GONE);
                payType = 1;
                if (TextUtils.isEmpty(etInvest.getText().toString().trim())) {
                    clearEditext(0);
                } else {
                    if (amount > Float.parseFloat(etInvest.getText().toString().trim())) {
                        amoutNumber = amount - Float.parseFloat(etInvest.getText().toString().trim());
                        commitBtn.setText("支付宝支付" + DisplayUtil.formatDecimal(amoutNumber));
                    } else {
                        clearEditext(1);
                    }
                }

                break;
            case R.id.unipayLayout:
                unipayCheck.setVisibility(View.VISIBLE);
                wxpayCheck.setVisibility(View.GONE);
                alipayCheck.setVisibility(View.GONE);
                payType = 2;
                if (TextUtils.isEmpty(etInvest.getText().toString().trim())) {
                    clearEditext(0);
                } else {
                    if (amount > Float.parseFloat(etInvest.getText().toString().trim())) {
                        amoutNumber = amount - Float.parseFloat(etInvest.getText().toString().trim());
                        commitBtn.setText("Pos支付" + DisplayUtil.formatDecimal(amoutNumber));
                    } else {
                        clearEditext(1);
                    }
                }

                break;
            // "Use all" fills the entry from the balance; with no balance it does nothing.
            case R.id.tv_whole:
                if (avaMargin == 0) {
                    return;
                }
                // If the balance covers everything, only the amount due is entered and
                // balance-only mode is chosen.
                if (avaMargin > amount) {
                    amoutNumber = amount;
                    etInvest.setText("" + DisplayUtil.formatDecimal(amount));
                    alipayCheck.setVisibility(View.GONE);
                    wxpayCheck.setVisibility(View.GONE);
                    unipayCheck.setVisibility(View.GONE);
                    payType = 3;
                    commitBtn.setText("余额支付" + DisplayUtil.formatDecimal(amount));
                } else {
                    // Otherwise the whole balance is used, e.g. balance 40 on 100 leaves 60 for
                    // the selected method; the setText also runs the watcher, which reaches the
                    // same remainder.
                    etInvest.setText("" + DisplayUtil.formatDecimal(avaMargin));
                    amoutNumber = amount - avaMargin;
                    switch (payType) {
                        case 0:
                            commitBtn.setText("微信支付" + DisplayUtil.formatDecimal(amoutNumber));
                            break;
                        case 1:
                            commitBtn.setText("支付宝支付" + DisplayUtil.formatDecimal(amoutNumber));
                            break;
                        case 2:
                            commitBtn.setText("Pos支付" + DisplayUtil.formatDecimal(amoutNumber));
                            break;
                        default:
                            break;
                    }

                }


                break;
            // Submitting needs the agreement box ticked and an entry no larger than the available
            // balance; an empty entry means no balance is used.
            case R.id.commitBtn:
                if (!checkBox.isChecked()) {
                    ToastUtils.showShort("请阅读并同意用户协议");
                    return;
                }
                if (!TextUtils.isEmpty(etInvest.getText().toString().trim())) {
                    if (Float.parseFloat(etInvest.getText().toString().trim()) > avaMargin) {
                        ToastUtils.showShort("剩余保证金不足");
                        return;
                    } else {
                        doOrder();
                    }
                } else {
                    doOrder();
                }
                break;
            // The help popup is built once with the figures read in onCreate, so it shows their
            // values from screen start.
            case R.id.img_question:
                if (popup == null) {
                    popup = new InvestPopup(this, waitPayAmount, ruleAmount, settleAmount);
                }
                popup.showPopupWindow();
                break;
            // Opens the agreement page, passing its path for XieyiActivity to load.
            case R.id.tv_agreement:
                Intent keepintent = new Intent(this, XieyiActivity.class);
                keepintent.putExtra("xieyiApi",
                        "/m-user/mregisterAgreement.html");
                startActivity(keepintent);
                break;
            default:
                break;
        }
    }

    /**
     * vars 1 also empties the entry, which fires the watcher's empty case and calls this again
     * with 0. Either way the remainder returns to the full amount and the label follows payType;
     * payType 3 leaves the label unchanged.
     */
    private void clearEditext(int vars) {
        if (vars == 1) {
            etInvest.setText("");
        }
        etInvest.setHint("可用¥" + DisplayUtil.formatDecimal(avaMargin));
        amoutNumber = amount;
        switch (payType) {
            case 0:
                commitBtn.setText("微信支付" + DisplayUtil.formatDecimal(amoutNumber));
                break;
            case 1:
                commitBtn.setText("支付宝支付" + DisplayUtil.formatDecimal(amoutNumber));
                break;
            case 2:
                commitBtn.setText("Pos支付" + DisplayUtil.formatDecimal(amoutNumber));
                break;
            default:
                break;
        }
    }

    /**
     * Routes the order by payType first, then by pageFrom for the WeChat and Alipay cases that
     * need a server order.
     */
    void doOrder() {
        // Unlike the trimmed text used below, this checks the raw text, so blanks count as an
        // entry.
        if (TextUtils.isEmpty(etInvest.getText().toString())) {
            freezeAmount = "0";
        } else {
            freezeAmount = etInvest.getText().toString().trim();
        }
        // POS payment is finished on another screen, which gets the remainder, balance portion and
        // contract figures; this screen closes straight away.
        if (payType == 2) {
            Intent intent = new Intent(this, PosPayNewActivity.class);
            intent.putExtra("amount", amoutNumber);
            intent.putExtra("ruleId", ruleId);
            intent.putExtra("freezeAmount", freezeAmount);
            intent.putExtra("ruleAmount", ruleAmount);
            intent.putExtra("settleAmount", settleAmount);
            intent.putExtra("contractId", contractId);
            intent.putExtra("type", 3);
            startActivity(intent);
            finish();
            return;
        }
        // Balance-only freezes the full amount against the contract; no SDK step follows, and
        // success goes straight to the sign record screen.
        if (payType == 3) {
            defaultDisposable = Api.getInstance().freezeReContractMargin(ruleId, String.valueOf(ruleAmount), String.valueOf(amount),
                    String.valueOf(contractId), String.valueOf(settleAmount),new MySimpleCallBack<String>() {


                        @Override
                        public void onSuccess(String s) {
                            super.onSuccess(s);
                            Intent intent = new Intent(InvestNewTwoActivity.this, SignRecordActivity.class);
                            startActivity(intent);
                            finish();
                            ToastUtils.showLong("支付成功");
                        }

                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            disProgress();
                        }
                    });
            return;
        }
        // The progress indicator is hidden in each callback's onCompleted, after doPay has run on
        // success.
        showProgress();
        switch (pageFrom) {
            // pageFrom 0 pays a contract deposit with the remainder plus the balance portion.
            case 0:
                defaultDisposable = Api.getInstance().payReContractBail(payType, amoutNumber, freezeAmount, ruleId,
                        String.valueOf(settleAmount), String.valueOf(contractId), new MySimpleCallBack<String>() {


                            @Override
                            public void onSuccess(String s) {
                                super.onSuccess(s);
                                doPay(s);
                            }

                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                                disProgress();
                            }
                        });
                break;
            // pageFrom 1 uses the general pay call with the vehicle fields instead of the contract
            // ones.
            case 1:
                defaultDisposable = Api.getInstance().pay(payType, amoutNumber, margin, vehicleId, new MySimpleCallBack<String>() {


                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        doPay(s);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        disProgress();
                    }
                });
                break;
            default:
                break;
        }

    }

    /**
     * Server replies are JSON; a parse failure or a reply without the expected fields shows the
     * parse-error toast and stops.
     */
    void doPay(String data) {
        JSONObject jsondata = null;
        try {
            jsondata = JSON.parseObject(data);
            String ok = jsondata.getString("ok");
            // ok "0" is the server's refusal; its msg text is shown and no SDK is started.
            if ("0".equals(ok)) {
                ToastUtils.showShort(jsondata.getString("msg"));
                return;
            }
        } catch (Exception e) {
            ToastUtils.showShort("数据解析错误");
            return;
        }
        // Alipay takes one order string from alidata; WeChat needs its request built field by
        // field from the reply. No other payType reaches here from doOrder.
        switch (payType) {
            case 1:
                doAlipay(jsondata.getString("alidata"));
                break;
            case 0:
                PayReq req = new PayReq();
                req.appId = jsondata.getString("appid");
                req.partnerId = jsondata.getString("partnerid");
                req.prepayId = jsondata.getString("prepayid");
                req.nonceStr = jsondata.getString("noncestr");
                req.timeStamp = jsondata.getString("timestamp");
                req.packageValue = jsondata.getString("package");
                req.sign = jsondata.getString("sign");
                doWxpay(req);
                break;
            default:
                break;
        }
    }

    /**
     * Only success continues the flow, through mHandler; waiting, cancel and failure just show a
     * toast and leave the screen open.
     */
    private void doAlipay(String orderInfo) {
        Alipay alipay = new Alipay(this);
        alipay.setPayListener(new Alipay.PayListener() {
            @Override
            public void onPaySuccess(PayResult payResult) {
                Log.e("====", "11111");
                ToastUtils.showShort("支付成功");
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            }

            @Override
            public void onPayWaiting(PayResult payResult) {
                ToastUtils.showShort("支付结果确认中...");

            }

            @Override
            public void onPayCancel(PayResult payResult) {
                ToastUtils.showShort("您已取消支付");

            }

            @Override
            public void onPayFailure(PayResult payResult) {
                ToastUtils.showShort("支付失败\n" + payResult.getMemo());
            }
        });
        alipay.payV2(orderInfo);
    }

    /**
     * Shared end point for both SDKs: message what 1 posts a BaseEvent with code 1003 on the
     * default EventBus, opens the sign record screen and closes this one.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                ToastUtils.showShort("支付成功");
                EventBus.getDefault().post(new BaseEvent(1003));
                Intent intent = new Intent(InvestNewTwoActivity.this, SignRecordActivity.class);
                startActivity(intent);
                finish();
            }

        }
    };

    /**
     * The WeChat SDK is set up with the appId from the server reply, with signature checking on,
     * before the payment is sent.
     */
    private void doWxpay(PayReq req) {
        Wxpay.DEBUG = true; // 调试模式
        Wxpay.init(getApplicationContext(), req.appId,
                Wxpay.Config.checkSignature);
        Wxpay wxpay = Wxpay.getInstance(InvestNewTwoActivity.this);
        wxpay.setPayListener(new Wxpay.PayListener() {

            @Override
            public void onPaySuccess(BaseResp baseResp) {
                ToastUtils.showShort("支付成功");
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            }

            @Override
            public void onPayCanceled(BaseResp baseResp) {
                ToastUtils.showShort("支付取消");
            }

            @Override
            public void onPayFailure(BaseResp baseResp) {
                ToastUtils.showShort("支付失败");
            }
        });
        wxpay.pay(req);
    }

    /**
     * Passes the result code of a started screen back to this screen's caller and closes on
     * RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.setResult(resultCode);
        if (resultCode == RESULT_OK)
            finish();
    }
}
