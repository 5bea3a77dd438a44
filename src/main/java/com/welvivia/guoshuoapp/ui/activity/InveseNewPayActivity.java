/*
 * Shows the activity_invese_new_pay layout and has no behavior of its own beyond what BaseActivity
 * provides.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.os.Bundle;

import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.ui.base.BaseActivity;

public class InveseNewPayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invese_new_pay);
    }



}
