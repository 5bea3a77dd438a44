package com.welvivia.guoshuoapp.ui.activity;

import android.os.Bundle;

import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.ui.base.BaseActivity;

/**
 * Tells the user that the payment went through (opened by PosPayNewActivity after a voucher upload).
 */
public class PaySuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_success_pop);
    }
}
