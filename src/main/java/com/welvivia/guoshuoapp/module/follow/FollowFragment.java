/*
 * Shows the user's followed vehicles as a paged list under two tabs, with pull-to-refresh and
 * load-more. Every load goes through initData or the tab listener into getdata, which requests one
 * page from Api.followList with a flag that is true while the first tab is selected. The shared
 * pageIdx decides whether a response replaces or extends the adapter's data; tab changes, refresh,
 * becoming visible and a RefreshFollowEvent reset it to 1. Tapping a row's child view toggles its
 * follow state through one of two endpoints chosen by the row's type and removes the row, while
 * tapping the row opens a detail screen, or login when there is no token.
 */
package com.welvivia.guoshuoapp.module.follow;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.base.BaseNewFragment;
import com.welvivia.guoshuoapp.model.bean.FollowBean;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.model.event.RefreshFollowEvent;
import com.welvivia.guoshuoapp.module.adapter.FollowAdapter;
import com.welvivia.guoshuoapp.module.auction.AuctionCarDeatil2Activity;
import com.welvivia.guoshuoapp.module.count_dowm.CarDetail2Activity;
import com.welvivia.guoshuoapp.ui.login.LoginActivity;
import com.welvivia.guoshuoapp.utils.EmptyListUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhouyou.http.model.HttpParams;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowFragment extends BaseNewFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_layout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    /**
     * 1-based page number sent as "current"; when a response arrives, 1 means replace the list and
     * anything higher means append.
     */
    private int pageIdx = 1;
    private boolean isLoadMore;
    private FollowAdapter followAdapter;

    public static FollowFragment newInstance() {
        return new FollowFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow;
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    @Override
    protected String getChildName() {
        return null;
    }

    @Override
    protected void initViewAndListener() {
        ImmersionBar.with(this).statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .autoDarkModeEnable(true)
                .init();
        initView();
        initListener();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-applies the status bar style each time the fragment becomes visible, then reloads
        // from page 1, so the response replaces the list.
        if (!hidden) {
            ImmersionBar.with(this).statusBarColor(R.color.white)
                    .fitsSystemWindows(true)
                    .autoDarkModeEnable(true)
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    .init();
            pageIdx = 1;
            initData(null);
        }
    }

    void initView() {
        // The adapter starts with no data and is filled only by getdata's callbacks.
        followAdapter = new FollowAdapter(getActivity(), null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(followAdapter);
        tabLayout.addTab(tabLayout.newTab().setText("关注车辆"));
        tabLayout.addTab(tabLayout.newTab().setText("拍卖监控"));
        // The first tab is selected before the listener is added, so this selection does not
        // trigger onTabSelected; the load on the following lines fetches the first page with the
        // flag set to true.
        tabLayout.getTabAt(0).select();
        EmptyListUtils.setAdapterLoading(followAdapter, "");
        initData(null);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = new TextView(getActivity());
                // applyDimension with COMPLEX_UNIT_PX returns its input unchanged, so the size
                // ends up as 18 sp.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 18, getResources().getDisplayMetrics())); // 设置文字大小
                textView.setTextColor(getResources().getColor(R.color.gray_3)); // 设置文字颜色
                textView.setText(tab.getText());
                // Only the selected tab carries the custom view; onTabUnselected clears it again.
                tab.setCustomView(textView);
                // 加载对应的数据
                pageIdx = 1;
                HttpParams params = new HttpParams();
                params.put("current", String.valueOf(pageIdx));
                // The flag is read after the selection has changed, so it is true for the first
                // tab and false for the second; the adapter gets the same flag.
                getdata(params, tabLayout.getTabAt(0).isSelected());
                followAdapter.setShowCollet(tabLayout.getTabAt(0).isSelected());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initListener() {
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIdx = 1;
                initData(null);
            }
        });
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request; onError undoes it if the page fails to load.
                pageIdx = pageIdx + 1;
                initData(null);

            }
        });
        followAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                FollowBean bean = (FollowBean) followAdapter.getItem(position);
                String isOnGoing = bean.getType();
                // Only the two auction types send a request; "oneBidding" and any other type do
                // nothing.
                switch (isOnGoing) {
                    case "countdownAuction":
                        countdownAuction(bean.getVehicleId(), position);
                        break;
                    case "auctions":
                        auctions(bean.getVehicleId(), bean.getGroupId(), position);
                    case "oneBidding":
                        break;
                }
            }
        });
        followAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An empty login token sends the user to login instead of opening a detail screen.
                if (Api.getLoginToken().isEmpty()) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("back_to_main", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    FollowBean bean = (FollowBean) followAdapter.getItem(position);
                    String isOnGoing = bean.getType();
                    switch (isOnGoing) {
                        // Both detail screens receive the vehicle id; the auction screen also
                        // needs the group id.
                        case "countdownAuction":
                            Intent intent = new Intent(getActivity(), CarDetail2Activity.class);
                            intent.putExtra("vehicleId", bean.getVehicleId());
                            startActivity(intent);
                            break;
                        case "auctions":
                            Intent intent1 = new Intent(getActivity(), AuctionCarDeatil2Activity.class);
                            intent1.putExtra("vehicleId", bean.getVehicleId());
                            intent1.putExtra("groupId", bean.getGroupId());
                            startActivity(intent1);
                            break;
                        case "oneBidding":
                            break;
                    }
                }
            }
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        HttpParams params = new HttpParams();
        params.put("current", String.valueOf(pageIdx));
        // The tab that is currently selected picks which list is requested, so a refresh reloads
        // whichever tab is showing.
        getdata(params, tabLayout.getTabAt(0).isSelected());
        followAdapter.setShowCollet(tabLayout.getTabAt(0).isSelected());
    }


    private void getdata(final HttpParams params, boolean bool) {
        defaultDisposable = Api.getInstance().followList(params, new MySimpleCallBack() {

            @Override
            public void onSuccess(JSONArray data, String code) {
                super.onSuccess(data, code);
                List<FollowBean> dataList = data.toJavaList(FollowBean.class);
                // pageIdx is read when the response arrives, so it replaces the list whenever the
                // page is 1 at that moment.
                if (pageIdx == 1) {
                    followAdapter.setNewData(dataList);
                } else {
                    followAdapter.addData(dataList);
                }
            }

            @Override
            public void onError(String msg) {
                // Rolls back a failed load-more so the next attempt asks for the same page, for
                // example 3 fails, pageIdx returns to 2 and the next load-more requests 3 again.
                if (pageIdx > 1) pageIdx--;
                super.onError(msg);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // The view fields are nulled when the bindings are cleared, so a late callback
                // must not touch the layout.
                if (null != smartLayout) {
                    if (smartLayout.isRefreshing()) {
                        smartLayout.finishRefresh();
                    }
                    if (smartLayout.isLoading()) {
                        smartLayout.finishLoadMore();
                    }
                }


                // After any load that leaves no rows, whether it succeeded or failed, the adapter
                // switches to its empty view.
                if (followAdapter.getData().size() <= 0) {
                    followAdapter.setNewData(null);
                    EmptyListUtils.setAdapterEmpty(followAdapter, "");
                }
            }
        }, bool);
    }

    private void countdownAuction(int vehicleId, final int position) {
        // A vehicle id of 0 is treated as missing, so no request is sent.
        if (vehicleId == 0) {
            ToastUtils.showShort("参数错误");
            return;
        }
        // The row object is captured, not only its position, so it can be found again even if rows
        // moved before the response arrives; indexOf gives -1 if it is no longer listed, and
        // nothing is removed.
        final FollowBean item = followAdapter.getItem(position);
        defaultDisposable = Api.getInstance().vehicleFollow(vehicleId, new MySimpleCallBack() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // A response of "1" means now followed; anything else means unfollowed. In both
                // cases the clicked row is removed.
                ToastUtils.showShort(String.valueOf(data).equals("1") ? "已关注" : "已取消关注");
                int idx = followAdapter.getData().indexOf(item);
                if (idx >= 0) followAdapter.remove(idx);
            }

            // This overload only forwards to the base callback; the toggle result is handled by
            // the Object overload above.
            @Override
            public void onSuccess(JSONObject data, String code) {
                super.onSuccess(data, code);

            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // The dialog is dismissed on both error and completion.
                dismisDialog();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                dismisDialog();
            }

        });
    }

    private void auctions(int vehicleId, int groupId, final int position) {
        if (vehicleId == 0) {
            ToastUtils.showShort("参数错误");
            return;
        }
        final FollowBean item = followAdapter.getItem(position);
        defaultDisposable = Api.getInstance().auctionFollow(vehicleId, groupId, new MySimpleCallBack() {
            @Override
            public void onSuccess(JSONObject data, String code) {
                super.onSuccess(data, code);
                if (data != null) {
                    // The "set" field tells whether the vehicle is now followed; a null body shows
                    // no message and leaves the row in place.
                    ToastUtils.showShort(data.getBoolean("set") ? "已关注" : "已取消关注");
                    int idx = followAdapter.getData().indexOf(item);
                    if (idx >= 0) followAdapter.remove(idx);
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                dismisDialog();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                dismisDialog();

            }

        });
    }

    /**
     * Because the subscription is sticky, an event posted before this fragment registered is still
     * delivered, on the main thread, and it triggers a reload from page 1 only when isFresh is
     * true.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshData(RefreshFollowEvent followEvent) {
        if (followEvent.isFresh()) {
            pageIdx = 1;
            isLoadMore = false;
            initData(null);
        }
    }
}
