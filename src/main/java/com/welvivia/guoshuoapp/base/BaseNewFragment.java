package com.welvivia.guoshuoapp.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.welvivia.guoshuoapp.ui.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * BaseFragment that inflates getLayoutId(), binds it with ButterKnife (unbound by
 * BaseFragment.onDestroy) and, once the view exists, runs initViewAndListener() then initData().
 */
public abstract class BaseNewFragment extends BaseFragment {
    /** The host, set on attach. */
    protected Context mContext;

    protected abstract int getLayoutId();

    /** The page's name; null for none. */
    protected abstract String getChildName();

    protected abstract void initViewAndListener();

    protected abstract void initData(Bundle savedInstanceState);

    /** True for a page that takes EventBus events while its view exists. */
    protected boolean isHasEvent() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isHasEvent()) EventBus.getDefault().register(this);
        initViewAndListener();
        initData(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isHasEvent()) EventBus.getDefault().unregister(this);
    }
}
