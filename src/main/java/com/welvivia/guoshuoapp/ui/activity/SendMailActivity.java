/*
 * Asks for an email address and requests that the authorization template be sent to it, closing
 * the screen once the server call succeeds. The submit handler trims the input and shows a toast
 * instead of sending if the text is empty or if RegexUtils does not accept it as an email. Only
 * then does it call sendAuthorizationTemplate.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.ui.base.BaseActivity;

public class SendMailActivity extends BaseActivity {

    @BindView(R.id.mailEditText)
    EditText mailEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendmail);
        unbinder = ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        setActionBarTitle("获取授权模板");
    }

    @OnClick({R.id.bt_submit})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                String s = mailEditText.getText().toString().trim();
                if (StringUtils.isEmpty(s)) {
                    ToastUtils.showShort("请输入邮箱地址");
                    return;
                }
                if (!RegexUtils.isEmail(s)) {
                    ToastUtils.showShort("请输入正确的邮箱地址");
                    return;
                }
                defaultDisposable = Api.getInstance().sendAuthorizationTemplate(s, new MySimpleCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                        // Only the success callback calls finish here, so the screen closes just
                        // after the server accepts the request.
                        finish();
                    }
                });
                break;
        }

    }


}
