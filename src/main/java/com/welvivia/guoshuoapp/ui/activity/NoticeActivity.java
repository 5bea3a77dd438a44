/*
 * Shows agreement titles passed in as a JSON array under the "data" extra. Each entry becomes a
 * clickable label that opens XieyiActivity with that entry's url. Confirming requires the checkbox
 * to be ticked. It then calls Api.setNotice, and on success returns RESULT_OK and closes. The back
 * key is disabled, so within this class the screen finishes only after setNotice succeeds.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.ToastUtils;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.ui.base.BaseActivity;
import com.welvivia.guoshuoapp.utils.ScreenUtils;

public class NoticeActivity extends BaseActivity {

    public static final int req_code_notice=1024;

    @BindView(R.id.xieyiListView)
    LinearLayout xieyiListView;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    JSONArray arr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        unbinder = ButterKnife.bind(this);
        Bundle extras=getIntent().getExtras();
        // With no extras, arr stays null and initView is skipped. The list stays empty, but
        // confirm still works.
        if(extras==null){
            return;
        }
        // A missing "data" key parses as "[]", giving an empty array and no labels.
        arr=JSON.parseArray(extras.getString("data","[]"));
        initView();
    }

    private void initView() {
        if(arr!=null) {
            int padding5Px = ScreenUtils.dpToPx(5);
            int margin10Px = ScreenUtils.dpToPx(10);
            // One LayoutParams instance is shared by every label. Each label gets a 10dp top
            // margin and 5dp padding on all sides.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, margin10Px, 0, 0);
            for (int i = 0; i < arr.size(); i++) {
                TextView textView = new TextView(this);
                textView.setLayoutParams(layoutParams);
                textView.setPadding(padding5Px, padding5Px, padding5Px, padding5Px);
                textView.setTextColor(getResources().getColor(R.color.theme_blue));
                textView.setText(arr.getJSONObject(i).getString("title"));
                // The tag holds the entry index, which the click handler reads back to find the
                // url in arr.
                textView.setTag(i);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = (int) v.getTag();
                        Intent it = new Intent(NoticeActivity.this, XieyiActivity.class);
                        it.putExtra("noticeUrl", arr.getJSONObject(pos).getString("url"));
                        startActivity(it);
                    }
                });
                xieyiListView.addView(textView);
            }
        }
    }

    @OnClick({R.id.confirmBtn})
    void onclick(View v){
        switch (v.getId()){
            case R.id.confirmBtn:
                // If the box is unticked, a toast is shown and no request is sent.
                if(!checkBox.isChecked()){
                    ToastUtils.showShort("请阅读并同意用户协议");
                    return;
                }
                defaultDisposable=Api.getInstance().setNotice(new MySimpleCallBack(){
                    @Override
                    public void onSuccess( Object o) {
                        super.onSuccess(o);
                        // RESULT_OK reaches the activity that started this one for a result.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        ToastUtils.showShort(msg);
                    }
                });
                break;
        }
    }

    /**
     * The empty override swallows the back key.
     */
    @Override
    public void onBackPressed() {}
}
