/*
 * Shows the disclaimer screen: it inflates activity_mian_ze and sets the action bar title, with no
 * state and no input handling.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.os.Bundle;

import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.ui.base.BaseActivity;

/**
 * 免责声明
 */
public class MianZeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mian_ze);
        initView();
    }

    private void initView() {
        setActionBarTitle("免责声明条款");
    }
}
