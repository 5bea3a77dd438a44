/*
 * Shows a paged list of auction groups from Api.groupList, growing it with SmartRefreshLayout
 * pull-to-refresh and load-more. Every reload path sets pageIdx and isLoadMore, then calls
 * getData. getData's callback then replaces the adapter's data or appends to it, and finishes
 * whichever refresh indicator is running. Tapping an item opens AuctionList2Activity for request
 * code 99, or LoginActivity if there is no login token. A result of 99, a search, showing the
 * fragment again, or a handler message with what 500 each reload from page one.
 */
package com.welvivia.guoshuoapp.module.auction;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.base.BaseNewFragment;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.model.bean.AuctionBean;
import com.welvivia.guoshuoapp.ui.adapter.AuctionAdapter;
import com.welvivia.guoshuoapp.ui.login.LoginActivity;
import com.welvivia.guoshuoapp.utils.EmptyListUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AuctionFragment extends BaseNewFragment implements Handler.Callback {

    /**
     * Search keyword sent with every groupList request; it stays null until doSearch sets it, and
     * it persists across paging and refreshes.
     */
    private String kw;
    /**
     * One-based page index for groupList: full reloads reset it to 1 and each load-more increments
     * it.
     */
    private int pageIdx = 1;
    private AuctionAdapter auctionAdapter;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    LinearLayoutManager linearLayoutManager;
    Handler handler;
    /**
     * Read in onSuccess: true appends the fetched page to the adapter, false replaces the
     * adapter's data.
     */
    private boolean isLoadMore;

    /**
     * The arguments bundle is empty; nothing is read back from it.
     */
    public static AuctionFragment newInstance() {
        AuctionFragment fragment = new AuctionFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getChildName() {
        return null;
    }

    @Override
    protected void initViewAndListener() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .autoDarkModeEnable(true)
                .init();
        // Created on the thread running this method, so its messages reach handleMessage on that
        // thread's looper.
        handler = new Handler(this);
        initView();
        showfullPop(false);
        // The first load uses the field defaults: page 1 and replace mode.
        getData();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auctionlist;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible again: it reapplies the bar styling and
        // reloads from page 1.
        if (!hidden) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.white)
                    .fitsSystemWindows(true)
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    .autoDarkModeEnable(true)
                    .init();
            pageIdx = 1;
            isLoadMore = false;
            getData();
        }
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts with no data; the first getData response fills it.
        auctionAdapter = new AuctionAdapter(getActivity(), null);
        recyclerView.setAdapter(auctionAdapter);

        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // From page 1, a load-more requests page 2 with isLoadMore true, so its items are
                // appended after the existing ones.
                pageIdx++;
                isLoadMore = true;
                getData();
            }
        });

        smartLayout.setOnRefreshListener(refreshLayout -> {
            pageIdx = 1;
            isLoadMore = false;
            getData();
        });

        // Opening a group requires a login token; an empty token routes to the login screen
        // instead.
        auctionAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (Api.getLoginToken().isEmpty()) {
                // setFlags replaces any existing flags with FLAG_ACTIVITY_CLEAR_TASK, and
                // back_to_main is passed as false.
                startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("back_to_main", false).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
            } else {
                AuctionBean bean = auctionAdapter.getItem(position);
                // Request code 99 pairs with the check in onActivityResult, which reloads the list
                // when the detail screen returns 99.
                startActivityForResult(new Intent(getActivity(), AuctionList2Activity.class)
                                .putExtra("flag", bean.isCheckRemindUser())
                                .putExtra("time", bean.getStartTime1())
                                .putExtra("groupId", bean.getId())
                                .putExtra("title", bean.getName())
                                .putExtra("img", bean.getHomePicture())
                                .putExtra("state ", bean.getState() != null ? bean.getState() : "")
                        , 99);
            }
        });
    }

    private void getData() {
        // The request's disposable is stored in the inherited defaultDisposable field.
        defaultDisposable = Api.getInstance().groupList(pageIdx, kw, new MySimpleCallBack<String>() {
            @Override
            public void onSuccess(JSONObject jsonObject, String s) {
                super.onSuccess(jsonObject, s);
                List<AuctionBean> list = jsonObject.getJSONArray("list").toJavaList(AuctionBean.class);
                dismisDialog();
                // isLoadMore is the value set by whichever trigger started this request.
                if (isLoadMore) {
                    auctionAdapter.addData(list);
                } else {
                    auctionAdapter.setNewData(list);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                dismisDialog();
                // When the adapter holds no items after a load, an empty view with blank text is
                // installed.
                if (auctionAdapter.getData().size() <= 0) {
                    EmptyListUtils.setAdapterEmpty(auctionAdapter, "");
                }
                // smartLayout can be null once the views are unbound, so the indicator handling is
                // skipped.
                if (null == smartLayout) {
                    return;
                }
                if (smartLayout.isRefreshing()) {
                    smartLayout.finishRefresh();
                }
                // Only the indicator that is running is finished, so refresh and load-more share
                // this one completion path.
                if (smartLayout.isLoading()) {
                    smartLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload needs both the request code and the result code to be 99; any other result
        // leaves the list as it is.
        if (requestCode == 99 && resultCode == 99) {
            pageIdx = 1;
            isLoadMore = false;
            getData();
        }
    }

    public void doSearch(String kw) {
        this.kw = kw;
        pageIdx = 1;
        List<AuctionBean> list = auctionAdapter.getData();
        // The list is scrolled to the top only when it has items, before the new results replace
        // them.
        if (!(null == list || list.size() <= 0)) {
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        }
        isLoadMore = false;
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {
        // A message with what equal to 500 reloads page 1. Returning false lets the Handler's own
        // handleMessage also run.
        if (message.what == 500) {
            pageIdx = 1;
            isLoadMore = false;
            getData();
        }
        return false;
    }
}
