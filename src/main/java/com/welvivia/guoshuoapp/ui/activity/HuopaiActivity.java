/*
 * Shows one list of auction results, choosing the title and the fragment mode from an int passed
 * in the intent extras.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.ui.base.BaseActivity;
import com.welvivia.guoshuoapp.ui.fragment.HuopaiListFragment;

public class HuopaiActivity extends BaseActivity {
    public static String ARG_TYPE = "huopaitype";

    private int huopaiType;
    HuopaiListFragment huopaiListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huopai);
        ButterKnife.bind(this);
        Bundle args = getIntent().getExtras();
        // With no extras at all, the method returns here, so no title is set and no fragment is
        // added.
        if (args == null) {
            return;
        }

        // A missing key gives -1, which matches neither title branch and reaches the fragment as
        // false.
        huopaiType = args.getInt(ARG_TYPE, -1);
        initView();
    }

    void initView() {
        if (huopaiType == 0) {
            setActionBarTitle("未获拍");
        } else if (huopaiType == 1) {
            setActionBarTitle("已获拍");
        }
        // Only type 1 passes true; 0, -1 or any other value passes false.
        huopaiListFragment=HuopaiListFragment.newInstance(huopaiType == 1);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace puts this fragment in the listView container in place of any fragment already
        // there.
        ft.replace(R.id.listView, huopaiListFragment);
        ft.commit();
    }

}
