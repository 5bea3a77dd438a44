package com.welvivia.guoshuoapp.base;

import android.os.Bundle;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

import com.welvivia.guoshuoapp.ui.base.BaseActivity;

/**
 * BaseActivity with a fixed set-up order: the layout from getLayoutId(), the ButterKnife binding
 * (unbound by BaseActivity.onDestroy), then initView(), initData() and initListener().
 */
public abstract class BaseNewActivity extends BaseActivity {

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData(Bundle savedInstanceState);

    /** Runs last, so the views and data set up before it can be wired. */
    protected void initListener() {
    }

    /** True for a screen that takes EventBus events: it is registered once set up, until it is destroyed. */
    protected boolean isHasEvent() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initView();
        initData(savedInstanceState);
        initListener();
        if (isHasEvent()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (isHasEvent()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
