/*
 * Shows the notification screen: a fragment container under three tab rows, where a tap recolors
 * the tab labels and swaps the list fragment that is shown. onCreate binds views, styles the
 * system bars, then runs initView, which places the first list fragment and installs the tab
 * listeners.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.ui.base.BaseActivity;
import com.welvivia.guoshuoapp.ui.fragment.DingyueListFragment;
import com.welvivia.guoshuoapp.ui.fragment.MessageListFragment;
import com.welvivia.guoshuoapp.ui.fragment.TixingListFragment;

/**
 * 消息通知
 */
public class MessageActivity extends BaseActivity {
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.linear2)
    LinearLayout linear2;
    @BindView(R.id.linear3)
    LinearLayout linear3;
    @BindView(R.id.tv_xitong)
    TextView tv_xitong;
    @BindView(R.id.tv_jingpai)
    TextView tv_jingpai;
    @BindView(R.id.tv_dingyue)
    TextView tv_dingyue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Views must be bound before initView, which sets listeners on linear, linear2 and
        // linear3.
        unbinder = ButterKnife.bind(this);
        // Hides the navigation bar and paints the status bar with border_blue2.
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .statusBarColor(R.color.border_blue2)
                .init();
        initView();
    }

    private void initView() {
        // When the activity is recreated, the FragmentManager restores the fragment already in
        // fragment_layout, so adding only when the container is empty avoids stacking a second
        // list on top.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_layout) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_layout, MessageListFragment.newInstance()).commit();
        }
        // Each tab highlights its own label, resets the other two to textBlack, and replaces the
        // content of fragment_layout with a new fragment instance.
        linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected color differs per tab: yellow here, mes_red for the second tab and
                // mes_blue for the third.
                tv_xitong.setTextColor(getResources().getColor(R.color.yellow));
                tv_jingpai.setTextColor(getResources().getColor(R.color.textBlack));
                tv_dingyue.setTextColor(getResources().getColor(R.color.textBlack));
                // replace builds a new fragment on every tap, even when this tab is already
                // showing, so tapping the tab again swaps in a fresh instance.
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_layout, MessageListFragment.newInstance())
                        .commit();
            }
        });
        linear2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_xitong.setTextColor(getResources().getColor(R.color.textBlack));
                tv_jingpai.setTextColor(getResources().getColor(R.color.mes_red));
                tv_dingyue.setTextColor(getResources().getColor(R.color.textBlack));
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_layout, TixingListFragment.newInstance())
                        .commit();
            }
        });
        linear3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_xitong.setTextColor(getResources().getColor(R.color.textBlack));
                tv_jingpai.setTextColor(getResources().getColor(R.color.textBlack));
                tv_dingyue.setTextColor(getResources().getColor(R.color.mes_blue));
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_layout, DingyueListFragment.newInstance())
                        .commit();
            }
        });
    }
}
