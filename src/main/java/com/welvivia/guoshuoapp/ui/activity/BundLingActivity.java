/*
 * Binds a bank card to the current customer. The card number comes from the "num" intent extra,
 * and the user types the branch into zhihang_tv. Tapping add_bundling_tv checks both values and
 * sends them with the customer id in one request. The reply's ok flag decides which toast appears,
 * and the screen closes in onCompleted.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.model.bean.AddBankBean;
import com.welvivia.guoshuoapp.ui.base.BaseActivity;
import com.zhouyou.http.model.HttpParams;

public class BundLingActivity extends BaseActivity {

    @BindView(R.id.zhihang_tv)
    EditText zhihang_tv;

    /**
     * Card number from the launching intent; it is null if the extra was not supplied, and the
     * click handler rejects that case.
     */
    private String num = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bund_ling);
        unbinder = ButterKnife.bind(this);

        num = getIntent().getStringExtra("num");
        initView();
    }

    private void initView() {
        setActionBarTitle("绑定银行卡");
    }

    @OnClick(R.id.add_bundling_tv)
    public void getBundLingListener() {
        // Trimmed, so a branch of only spaces counts as empty.
        String branch = zhihang_tv.getText().toString().trim();
        // The branch is checked before the card number, so when both are missing only the branch
        // toast appears.
        if (StringUtils.isEmpty(branch)){
            ToastUtils.showShort("请填写银行卡开户支行");
            return;
        }
        if (StringUtils.isEmpty(num)){
            ToastUtils.showShort("获取银行卡卡号失败，请重新填写。");
            return;
        }
        HttpParams params = new HttpParams();
        // The customer id comes from locally stored user info, not from the intent.
        params.put("customerId", String.valueOf(Api.getSpUserInfo().getId()));
        params.put("accountNo", num);
        params.put("bankBranchName", branch);
        defaultDisposable = Api.getInstance().bundlingBank(params, new MySimpleCallBack<String>() {
            @Override
            public void onSuccess(String o) {
                super.onSuccess(o);
                AddBankBean bean = new Gson().fromJson(o, AddBankBean.class);
                if (bean.isOk()){
                    ToastUtils.showShort("绑定成功");
                } else {
                    ToastUtils.showShort(bean.getMsg());
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // finish runs here rather than in onSuccess, so the screen closes whether or not
                // the reply's ok flag was set.
                finish();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }
        });
    }
}
