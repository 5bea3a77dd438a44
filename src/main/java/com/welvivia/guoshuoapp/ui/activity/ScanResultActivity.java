/*
 * Reads the scanned text from the "scanResult" extra as JSON and keeps its qrcode_uuid and
 * qrcode_timestr, then offers cancel or login. Login signs the request using the stored user's
 * phone and the key field. It sends uuid, timestr and the sign to Api.qrcodeLogin. After a toast
 * it closes, whether the call succeeds or fails.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.ui.base.BaseActivity;

public class ScanResultActivity  extends BaseActivity {

    @BindView(R.id.scanResult)
    TextView scanResult;
    String uuid;
    String timestr;
    String key="YOUR_SIGN_KEY";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result);
        ButterKnife.bind(this);
        initView();
    }
    void initView(){
        setActionBarTitle("扫描结果");
        Bundle extras=getIntent().getExtras();
        if(extras!=null){
            // A missing key gives an empty string.
            String scanResultStr=extras.getString("scanResult","");
            try {
                JSONObject json=JSON.parseObject(scanResultStr);
                uuid=json.getString("qrcode_uuid");
                timestr=json.getString("qrcode_timestr");
            }catch (JSONException e){
                ToastUtils.showShort("参数错误1");
                finish();
            }
        }else{
            ToastUtils.showShort("参数错误2");
            finish();
        }
    }
    @OnClick({R.id.cancel,R.id.login})
    void onclick(View v){
        switch (v.getId()){
            case R.id.cancel:
                finish();
                break;
            case R.id.login:
                // A null or empty field, for example JSON without those keys, ends here before any
                // request is sent.
                if(StringUtils.isEmpty(uuid) || StringUtils.isEmpty(timestr)){
                    ToastUtils.showShort("参数错误3");
                    finish();
                    return;
                }

                //md5有大写可能需要转小写
                String signStr=String.format("%s%s",Api.getSpUserInfo().getPhone(),key);
                // Builds the sign in steps: the phone and key are joined, Base64-encoded,
                // MD5-hashed to a hex string, then lowercased.
                byte[] b64Str= EncodeUtils.base64Encode(signStr);
                String md5Str= EncryptUtils.encryptMD5ToString(b64Str);
                String sign=md5Str.toLowerCase();

                defaultDisposable=Api.getInstance().qrcodeLogin(uuid,timestr,sign, new MySimpleCallBack(){
                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        ToastUtils.showShort("登录失败，稍后重试");
                        finish();
                    }

                    @Override
                    public void onSuccess(JSONObject data, String code) {
                        super.onSuccess(data, code);
                        ToastUtils.showShort("登录成功");
                        finish();
                    }
                });
                break;
        }
    }
}
