/*
 * Shows one auction group's vehicles as a paged, filterable list under a header that reflects when
 * the group starts. Each onResume calls getGroupInfo, which stores the start time and drives
 * setAuctionState; for a start less than a day away, the Handler then ticks a one-second
 * countdown. getData loads page pageIdx using the current filter strings. Four filter popups send
 * choices back through the FilterCallBack methods, and each one resets to page 1 and reloads;
 * pull-to-refresh and load-more move pageIdx the same way. requestSeq lets only the newest vehicle
 * response change the list, and EventBus events from other screens can trigger either fetch again.
 */
package com.welvivia.guoshuoapp.module.auction;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.base.BaseNewActivity;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.ExtsBean;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.model.bean.AuctionCarBean;
import com.welvivia.guoshuoapp.model.bean.AuctionYNBean;
import com.welvivia.guoshuoapp.model.bean.GroupInfoBean;
import com.welvivia.guoshuoapp.model.event.AuctionEndEvent;
import com.welvivia.guoshuoapp.model.event.EventAuctionState;
import com.welvivia.guoshuoapp.module.guide.GuideActivity;
import com.welvivia.guoshuoapp.ui.adapter.AuctionCarListAdapter;
import com.welvivia.guoshuoapp.ui.login.LoginActivity;
import com.welvivia.guoshuoapp.ui.popup.FilterAreaPopup;
import com.welvivia.guoshuoapp.ui.popup.FilterBrandPopup;
import com.welvivia.guoshuoapp.ui.popup.FilterDamageNewPopup;
import com.welvivia.guoshuoapp.ui.popup.FilterMorePopup;
import com.welvivia.guoshuoapp.ui.widget.FilterCallBack;
import com.welvivia.guoshuoapp.utils.AppImageLoader;
import com.welvivia.guoshuoapp.utils.EmptyListUtils;
import com.welvivia.guoshuoapp.utils.ScreenUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhouyou.http.model.HttpParams;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import razerdp.basepopup.BasePopupWindow;
import razerdp.basepopup.BasePopupWindow.GravityMode;
import razerdp.basepopup.BasePopupWindow.OnDismissListener;

/**
 * Implements FilterCallBack so that the popups built in initFilterPopup, which get this activity
 * as their callback, can push chosen filter values back into the fields below. The ButterKnife
 * fields are bound from the layout named by getLayoutId.
 */
public class AuctionList2Activity extends BaseNewActivity implements FilterCallBack {
    public static final long TIME_INTERVAL = 1000L;
    @BindView(R.id.rv_auction_list)
    RecyclerView rv_auction_list;
    @BindView(R.id.sl_pull)
    SmartRefreshLayout smartLayout;
    /**
     * The inline filter row that scrolls with the page. filterBar2 is a second copy that becomes
     * visible and stays pinned once this row scrolls out of view, and both rows open the same four
     * popups.
     */
    @BindView(R.id.filterBar)
    FlexboxLayout filterBar;
    @BindView(R.id.filterBar2)
    FlexboxLayout filterBar2;
    @BindView(R.id.nestScoll)
    NestedScrollView nestScoll;
    /**
     * A compact title bar that fades in as fl_title fades out while the page scrolls; see the
     * scroll listener in initView.
     */
    @BindView(R.id.anchorBar)
    FrameLayout anchorBar;
    @BindView(R.id.fl_title)
    FrameLayout fl_title;
    @BindView(R.id.rootLayout)
    ConstraintLayout rootLayout;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Arrow icons and labels of the inline filter row, numbered 1 to 4 for brand, damage, area and
     * more. The ivfilter and tvfilter fields below are the matching views in the pinned row, and
     * every colour change updates both sets.
     */
    @BindView(R.id.filterIcon1)
    ImageView filterIcon1;
    @BindView(R.id.filterIcon2)
    ImageView filterIcon2;
    @BindView(R.id.filterIcon3)
    ImageView filterIcon3;
    @BindView(R.id.filterIcon4)
    ImageView filterIcon4;
    @BindView(R.id.filterText1)
    TextView filterText1;
    @BindView(R.id.filterText2)
    TextView filterText2;
    @BindView(R.id.filterText3)
    TextView filterText3;
    @BindView(R.id.filterText4)
    TextView filterText4;
    @BindView(R.id.ivfilter1)
    ImageView ivfilter1;
    @BindView(R.id.tvfilter1)
    TextView tvfilter1;
    @BindView(R.id.ivfilter2)
    ImageView ivfilter2;
    @BindView(R.id.tvfilter2)
    TextView tvfilter2;
    @BindView(R.id.ivfilter3)
    ImageView ivfilter3;
    @BindView(R.id.tvfilter3)
    TextView tvfilter3;
    @BindView(R.id.ivfilter4)
    ImageView ivfilter4;
    @BindView(R.id.tvfilter4)
    TextView tvfilter4;
    /**
     * Hour, minute and second digits of the start countdown, written by setTimeView once per
     * second.
     */
    @BindView(R.id.hour)
    TextView tHour;
    @BindView(R.id.min)
    TextView tMin;
    @BindView(R.id.second)
    TextView tSecond;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_this_start_time)
    TextView tv_this_start_time;
    @BindView(R.id.linear_time)
    LinearLayout linear_time;
    /**
     * Two header panels that replace each other: rl_start_state shows the start time or the
     * countdown, and ll_start_state_ing shows a fixed status message (in progress, ended or
     * cancelled) on a coloured background.
     */
    @BindView(R.id.rl_start_state)
    RelativeLayout rl_start_state;
    @BindView(R.id.ll_start_state_ing)
    LinearLayout ll_start_state_ing;
    @BindView(R.id.tv_start_time_content)
    TextView tv_start_time_content;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_update)
    LinearLayout ll_update;
    @BindView(R.id.iv_title)
    ImageView iv_title;
    private AuctionCarListAdapter carListAdapter;
    private FilterBrandPopup filterBrandPopup;
    private FilterDamageNewPopup filterTypePopup;
    private FilterAreaPopup filterAreaPopup;
    private FilterMorePopup filterMorePopup;
    /**
     * Group whose vehicles are listed, read from the "groupId" intent extra in initView and
     * onNewIntent and sent with every request.
     */
    private int groupId;
    private String homePic;
    private String state;
    /**
     * One-based page number for groupVehicleQuery. Full reloads set it to 1, load-more adds one,
     * and a failed request steps it back.
     */
    private int pageIdx = 1;
    /**
     * Increases by one on each getData call. Every callback keeps its own copy, and a response
     * whose copy no longer matches is dropped, so an older, slower reply cannot overwrite a newer
     * list.
     */
    private int requestSeq;
    private boolean isRefresh;
    /**
     * Start time as text in "yyyy-MM-dd HH:mm:ss", taken from the group info. setTime parses it,
     * and it is passed on to the detail screen.
     */
    String time;
    /**
     * Start time in epoch milliseconds, parsed by setTime and read on every countdown tick by
     * setTimeView.
     */
    long oldTime=0l;
    long timel;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            setTimeView();
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        pageIdx = 1;
        getGroupInfo();
        getData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        groupId = intent.getExtras().getInt("groupId");
        getData();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .statusBarDarkFont(true)
                .init();

        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;
        groupId = bundle.getInt("groupId");
        rv_auction_list.setLayoutManager(new LinearLayoutManager(this));
        carListAdapter = new AuctionCarListAdapter(this);
        rv_auction_list.setAdapter(carListAdapter);
        // The empty placeholder attaches to the RecyclerView's parent so that it takes the list's
        // place inside the scroll content.
        carListAdapter.setEmptyView(R.layout.view_empty_placeholder, (ViewGroup) rv_auction_list.getParent());
        // With its own nested scrolling off, the RecyclerView lays out in full inside the
        // NestedScrollView, and all scrolling, including what the listener below reacts to,
        // belongs to nestScoll.
        rv_auction_list.setNestedScrollingEnabled(false);
        // Scroll distance, 50dp, over which the large title cross-fades into the compact
        // anchorBar.
        int anchorBarTop = ScreenUtils.dpToPx(50);

        nestScoll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // There are three zones. At the top only the large title shows, with a
                // transparent-style status bar. Past 50dp the title is gone and a white status bar
                // is fitted to the system windows. In between the two bars cross-fade: at 25dp
                // scrolled, alpha is 0.5, so both bars are half opaque.
                if (scrollY <= 0) {
                    fl_title.setAlpha(1f);
                    anchorBar.setAlpha(0f);
                    fl_title.setVisibility(View.VISIBLE);
                    anchorBar.setVisibility(View.GONE);
                    ImmersionBar.with(AuctionList2Activity.this)
                            .reset()
                            .statusBarDarkFont(true)
                            .autoDarkModeEnable(false)
                            .fitsSystemWindows(false)
                            .init();
                } else if (scrollY < anchorBarTop) {
                    anchorBar.setVisibility(View.VISIBLE);
                    fl_title.setVisibility(View.VISIBLE);
                    float alpha = scrollY / (float) anchorBarTop * 1f;
                    fl_title.setAlpha(1 - alpha);
                    anchorBar.setAlpha(alpha);
                } else {
                    fl_title.setAlpha(0f);
                    fl_title.setVisibility(View.GONE);
                    anchorBar.setAlpha(1f);
                    ImmersionBar.with(AuctionList2Activity.this)
                            .reset()
                            .statusBarDarkFont(true)
                            .statusBarColor(R.color.white)
                            .statusBarDarkFont(true)
                            .fitsSystemWindows(true)
                            .autoDarkModeEnable(false)
                            .init();
                }

                // The pinned filter row appears once scrollY passes filterBar's top minus 90dp
                // plus the status-bar height. For example, with a top of 600px, 90dp at 270px and
                // a 72px status bar, the limit is 402px: at 402 the pinned row stays hidden and at
                // 403 it shows. Nested scrolling is turned off while the pinned row is visible.
                if (filterBar.getTop() - ScreenUtils.dpToPx(90) + ImmersionBar.getStatusBarHeight(AuctionList2Activity.this) >= scrollY) {
                    filterBar2.setVisibility(View.GONE);
                    nestScoll.setNestedScrollingEnabled(true);
                } else {
                    filterBar2.setVisibility(View.VISIBLE);
                    nestScoll.setNestedScrollingEnabled(false);
                }
            }
        });
        // Must run after groupId is read, because the brand and area popups are built with the
        // group id.
        initFilterPopup();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EmptyListUtils.setAdapterLoading(carListAdapter,"");
    }

    /**
     * Turns the state string from the server or from an event into header panels. An empty or
     * "notStart" state defers to setTime, which works from the start time. "auctionIng", "end" and
     * "cancelled" show the status panel with a fixed message and background, and any other value
     * leaves the header as it was.
     */
    void setAuctionState(String state) {
        if (StringUtils.isEmpty(state)) {
            setTime();
        } else {
            switch (state) {
                case "notStart":
                    setTime();
                    break;
                case "auctionIng":
                    rl_start_state.setVisibility(View.GONE);
                    ll_start_state_ing.setVisibility(View.VISIBLE);
                    ll_start_state_ing.setBackground(getDrawable(R.drawable.shape_ff915c_r10));
                    tv_start_time_content.setText("拍卖进行中，祝你拍得心仪车辆！");
                    break;
                case "end":
                    rl_start_state.setVisibility(View.GONE);
                    ll_start_state_ing.setVisibility(View.VISIBLE);
                    ll_start_state_ing.setBackground(getDrawable(R.drawable.shape_c7_r10));
                    tv_start_time_content.setText("本场拍卖会已结束");
                    break;
                case "cancelled":
                    rl_start_state.setVisibility(View.GONE);
                    ll_start_state_ing.setVisibility(View.VISIBLE);
                    ll_start_state_ing.setBackground(getDrawable(R.drawable.shape_c7_r10));
                    tv_start_time_content.setText("本场拍卖会已取消");
                    break;
            }
        }
    }

    /**
     * Compares the parsed start time with the device clock, using the default time zone, and picks
     * one of three headers. More than 24 hours ahead shows the start time as text; 24 hours or
     * less shows the live countdown; a time already past shows the in-progress panel. For example,
     * a start 22 hours away takes the countdown branch. A missing or unparsable time lands in the
     * catch and leaves the header unchanged.
     */
    private void setTime() {    //设置拍卖状态
        timel = System.currentTimeMillis();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = sdf.parse(time);
            oldTime = date.getTime();
            if (oldTime > timel) {
                // 1000*60*60*24 is 86,400,000 ms, one day, which still fits in an int.
                if ((oldTime - timel) > (1000 * 60 * 60 * 24)) {
                    rl_start_state.setVisibility(View.VISIBLE);
                    ll_start_state_ing.setVisibility(View.GONE);
                    linear_time.setVisibility(View.GONE);
                    tv_start_time.setVisibility(View.VISIBLE);
                    tv_start_time.setText(time);
                    tv_this_start_time.setText("本场开始时间");

                } else {
                    rl_start_state.setVisibility(View.VISIBLE);
                    ll_start_state_ing.setVisibility(View.GONE);
                    linear_time.setVisibility(View.VISIBLE);
                    tv_start_time.setVisibility(View.GONE);
                    tv_this_start_time.setText("本场开始时间");
                    // Starts the once-per-second loop in handler that calls setTimeView.
                    handler.sendEmptyMessage(0);
                }
            } else {
                rl_start_state.setVisibility(View.GONE);
                ll_start_state_ing.setVisibility(View.VISIBLE);
                ll_start_state_ing.setBackground(getDrawable(R.drawable.shape_ff915c_r10));
                tv_start_time_content.setText("拍卖进行中，祝你拍得心仪车辆！");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void initListener() {
        // Pull-to-refresh restarts at page 1, and load-more asks for the next page. Both go
        // through getData, whose onCompleted stops whichever spinner is running.
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIdx = 1;
                Log.i("auction_list", "----------swipeRefreshLayout()----------");
                getData();
            }
        });
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIdx++;
                Log.i("auction_list", "----------setOnLoadMoreListener()----------");
                getData();
            }
        });

        // Logged-out users are sent to login with "back_to_main" set. Logged-in users open the
        // vehicle detail with the start time, vehicle id and group id under request code 99. The
        // list is refreshed after returning because onResume reloads it.
        carListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AuctionCarBean item = carListAdapter.getItem(position);
                if (TextUtils.isEmpty(Api.getLoginToken())) {
                    Intent intent = new Intent(AuctionList2Activity.this, LoginActivity.class);
                    intent.putExtra("back_to_main", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(AuctionList2Activity.this, AuctionCarDeatil2Activity.class);

                    intent.putExtra("time", time);
                    intent.putExtra("vehicleId", item.getId());
                    intent.putExtra("groupId", groupId);
                    Log.i("login_token", "groupId = " + groupId);
                    Log.i("login_token", "vehicleId = " + item.getId());
                    startActivityForResult(intent,99);
                }
            }
        });

        // Only the remind button (img_auction) is handled. The item and position are captured
        // before the asynchronous call and used again in its callback.
        carListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AuctionCarBean item = carListAdapter.getItem(position);
                if (view.getId() == R.id.img_auction) {
                    // Toggles the reminder for this vehicle on the server. If the reply carries
                    // data, the item's flag is set to the server's value and only that row is
                    // redrawn. The server's message is shown as a toast either way.
                    defaultDisposable = Api.getInstance().remindGroupVehicle(0, item.getId(), new MySimpleCallBack<String>() {
                        @Override
                        public void onSuccess(String result) {
                            super.onSuccess(result);
                            AuctionYNBean bean = new Gson().fromJson(result, AuctionYNBean.class);
                            if (bean.getData() != null) {
                                boolean set = bean.getData().isSet();
                                item.setCheckRemindUser(set);
                                adapter.notifyItemChanged(position);
                            }
                            ToastUtils.showShort(bean.getMsg());
                        }

                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                        }
                    });

                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_update, R.id.img_back, R.id.filterBrand1, R.id.filterType2, R.id.filterType1, R.id.filterArea1, R.id.filterArea2, R.id.filterMore1, R.id.filterMore2, R.id.filterBrand2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.filterBrand1:
            case R.id.filterBrand2:
                if (view.getId() == R.id.filterBrand1) {
                    filterBrandPopup.setPopupGravityMode(GravityMode.RELATIVE_TO_ANCHOR);
                    filterBrandPopup.setPopupGravity(Gravity.BOTTOM);
                    filterBrandPopup.setBackgroundColor(getResources().getColor(R.color.pop_bg_c));
                    filterBrandPopup.setPopupFadeEnable(true);
                    filterBrandPopup.showPopupWindow();
                    switchFilter(filterIcon1, filterText1);
                } else {
                    filterBrandPopup.setPopupGravity(Gravity.BOTTOM);
                    filterBrandPopup.setPopupFadeEnable(false);
                    filterBrandPopup.setBackgroundColor(Color.TRANSPARENT);
                    filterBrandPopup.showPopupWindow(filterBar2);
                    switchFilter(ivfilter1, tvfilter1);
                }
                break;
            case R.id.filterType1:
            case R.id.filterType2:
                if (view.getId() == R.id.filterType1) {
                    filterTypePopup.setPopupGravityMode(GravityMode.RELATIVE_TO_ANCHOR);
                    filterTypePopup.setPopupGravity(Gravity.BOTTOM);
                    filterTypePopup.setPopupFadeEnable(true);
                    filterTypePopup.setBackgroundColor(getResources().getColor(R.color.pop_bg_c));
                    filterTypePopup.showPopupWindow();
                    switchFilter(filterIcon2, filterText2);
                } else {
                    filterTypePopup.setPopupGravity(Gravity.BOTTOM);
                    filterTypePopup.setPopupFadeEnable(false);
                    filterTypePopup.setBackgroundColor(Color.TRANSPARENT);
                    filterTypePopup.showPopupWindow(filterBar2);
                    switchFilter(ivfilter2, tvfilter2);
                }
                break;
            case R.id.filterArea1:
            case R.id.filterArea2:
                if (view.getId() == R.id.filterArea1) {
                    filterAreaPopup.setPopupGravityMode(GravityMode.RELATIVE_TO_ANCHOR);
                    filterAreaPopup.setPopupGravity(Gravity.BOTTOM);
                    filterAreaPopup.setPopupFadeEnable(true);
                    filterAreaPopup.setBackgroundColor(getResources().getColor(R.color.pop_bg_c));
                    filterAreaPopup.showPopupWindow();
                    switchFilter(filterIcon3, filterText3);
                } else {
                    filterAreaPopup.setPopupGravity(Gravity.BOTTOM);
                    filterAreaPopup.setPopupFadeEnable(false);
                    filterAreaPopup.setBackgroundColor(Color.TRANSPARENT);
                    filterAreaPopup.showPopupWindow(filterBar2);
                    switchFilter(ivfilter3, tvfilter3);
                }
                break;
            case R.id.filterMore1:
            case R.id.filterMore2:
                if (view.getId() == R.id.filterMore1) {
                    filterMorePopup.setPopupGravityMode(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR);
                    filterMorePopup.setPopupGravity(Gravity.BOTTOM);
                    filterMorePopup.setPopupFadeEnable(true);
                    filterMorePopup.setBackgroundColor(getResources().getColor(R.color.pop_bg_c));
                    filterMorePopup.showPopupWindow();
                    switchFilter(filterIcon4, filterText4);
                } else {
                    filterMorePopup.setPopupGravity(Gravity.BOTTOM);
                    filterMorePopup.setPopupFadeEnable(false);
                    filterMorePopup.setBackgroundColor(Color.TRANSPARENT);
                    filterMorePopup.showPopupWindow(filterBar2);
                    switchFilter(ivfilter4, tvfilter4);
                }
                break;
            case R.id.img_back:
            case R.id.iv_back:
                back(view);
                break;
            case R.id.tv_update:
                // Flags the screen before opening the verification guide; the guide is told it was
                // opened from the "unverified" state.
                isRefresh = true;
                Intent intent = new Intent(this, GuideActivity.class);
                intent.putExtra("whereCome", "unverified");
                startActivity(intent);
                break;
        }
    }

    /**
     * Marks a filter tab as open by showing a blue up-arrow and blue text.
     */
    private void switchFilter(ImageView iv, TextView tv) {
        iv.setImageResource(R.mipmap.icon_arrow_up_blue);
        tv.setTextColor(getResources().getColor(R.color.blue_4a71eb));
    }

    String kw = "";
    /**
     * Current filter values, where an empty string means that filter is off. The FilterCallBack
     * methods set them, getData sends only the non-empty ones, and the dismiss listeners and
     * callbacks read them to colour the tabs.
     */
    String brand = "";
    String damageType = "";
    String area = "";
    String label = "";
    String driveType = "";
    String fuelType = "";

    /**
     * All four popups share a setup: touches outside do not dismiss them, they close without
     * animation, and on dismiss both rows' arrows point down again, grey if that filter is empty
     * and blue if it is set. The "more" tab counts as set when any of label, driveType or fuelType
     * is non-empty.
     */
    private void initFilterPopup() {
        //品牌
        filterBrandPopup = new FilterBrandPopup(777, this, this, String.valueOf(groupId));
        filterBrandPopup.setOutSideTouchable(false);
        filterBrandPopup.setDismissAnimator(null);
        filterBrandPopup.setDismissAnimation(null);
        filterBrandPopup.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (TextUtils.isEmpty(brand)) {
                    filterIcon1.setImageResource(R.mipmap.icon_arrow_down_gary);
                    ivfilter1.setImageResource(R.mipmap.icon_arrow_down_gary);
                    tvfilter1.setTextColor(getResources().getColor(R.color.gray_3));
                    filterText1.setTextColor(getResources().getColor(R.color.gray_3));
                } else {
                    filterIcon1.setImageResource(R.mipmap.icon_arrow_down_blue);
                    ivfilter1.setImageResource(R.mipmap.icon_arrow_down_blue);
                    tvfilter1.setTextColor(getResources().getColor(R.color.blue_4a71eb));
                    filterText1.setTextColor(getResources().getColor(R.color.blue_4a71eb));
                }
            }
        });

        //破损
        filterTypePopup = new FilterDamageNewPopup(2, this, this);
        filterTypePopup.setOutSideTouchable(false);
        filterTypePopup.setDismissAnimator(null);
        filterTypePopup.setDismissAnimation(null);
        filterTypePopup.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (TextUtils.isEmpty(damageType)) {
                    filterIcon2.setImageResource(R.mipmap.icon_arrow_down_gary);
                    ivfilter2.setImageResource(R.mipmap.icon_arrow_down_gary);
                    tvfilter2.setTextColor(getResources().getColor(R.color.gray_3));
                    filterText2.setTextColor(getResources().getColor(R.color.gray_3));
                } else {
                    filterIcon2.setImageResource(R.mipmap.icon_arrow_down_blue);
                    ivfilter2.setImageResource(R.mipmap.icon_arrow_down_blue);
                    filterText2.setTextColor(getResources().getColor(R.color.blue_4a71eb));
                    tvfilter2.setTextColor(getResources().getColor(R.color.blue_4a71eb));
                }
            }
        });

        //地区
        filterAreaPopup = new FilterAreaPopup(groupId, this, this);
        filterAreaPopup.setOutSideTouchable(false);
        filterAreaPopup.setDismissAnimator(null);
        filterAreaPopup.setDismissAnimation(null);
        filterAreaPopup.setPopupFadeEnable(false);
        filterAreaPopup.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (TextUtils.isEmpty(area)) {
                    filterIcon3.setImageResource(R.mipmap.icon_arrow_down_gary);
                    ivfilter3.setImageResource(R.mipmap.icon_arrow_down_gary);
                    tvfilter3.setTextColor(getResources().getColor(R.color.gray_3));
                    filterText3.setTextColor(getResources().getColor(R.color.gray_3));
                } else {
                    filterIcon3.setImageResource(R.mipmap.icon_arrow_down_blue);
                    ivfilter3.setImageResource(R.mipmap.icon_arrow_down_blue);
                    tvfilter3.setTextColor(getResources().getColor(R.color.blue_4a71eb));
                    filterText3.setTextColor(getResources().getColor(R.color.blue_4a71eb));
                }
            }
        });


        //更多
        filterMorePopup = new FilterMorePopup(this, this);
        filterMorePopup.setOutSideTouchable(false);
        filterMorePopup.setDismissAnimator(null);
        filterMorePopup.setDismissAnimation(null);
        filterMorePopup.setPopupFadeEnable(false);
        filterMorePopup.setPopupGravity(Gravity.BOTTOM);
        filterMorePopup.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (TextUtils.isEmpty(label) && TextUtils.isEmpty(driveType) && TextUtils.isEmpty(fuelType)) {
                    filterIcon4.setImageResource(R.mipmap.icon_arrow_down_gary);
                    ivfilter4.setImageResource(R.mipmap.icon_arrow_down_gary);
                    tvfilter4.setTextColor(getResources().getColor(R.color.gray_3));
                    filterText4.setTextColor(getResources().getColor(R.color.gray_3));
                } else {
                    filterIcon4.setImageResource(R.mipmap.icon_arrow_down_blue);
                    ivfilter4.setImageResource(R.mipmap.icon_arrow_down_blue);
                    filterText4.setTextColor(getResources().getColor(R.color.blue_4a71eb));
                    tvfilter4.setTextColor(getResources().getColor(R.color.blue_4a71eb));
                }
            }
        });
    }

    @Override
    public void OnTypeChoose(String type) {
        damageType = type;
        pageIdx = 1;
        getData();
        if (TextUtils.isEmpty(damageType)) {
            ivfilter2.setImageResource(R.mipmap.icon_arrow_down_gary);
            filterIcon2.setImageResource(R.mipmap.icon_arrow_down_gary);
            filterText2.setTextColor(getResources().getColor(R.color.gray_3));
            tvfilter2.setTextColor(getResources().getColor(R.color.gray_3));
        } else {
            filterIcon2.setImageResource(R.mipmap.icon_arrow_down_blue);
            ivfilter2.setImageResource(R.mipmap.icon_arrow_down_blue);
            filterText2.setTextColor(getResources().getColor(R.color.blue_4a71eb));
            tvfilter2.setTextColor(getResources().getColor(R.color.blue_4a71eb));
        }
    }

    @Override
    public void OnAreaChoose(String areas) {
        area = areas;
        pageIdx = 1;
        getData();
        if (TextUtils.isEmpty(area)) {
            filterIcon3.setImageResource(R.mipmap.icon_arrow_down_gary);
            ivfilter3.setImageResource(R.mipmap.icon_arrow_down_gary);
            tvfilter3.setTextColor(getResources().getColor(R.color.gray_3));
            filterText3.setTextColor(getResources().getColor(R.color.gray_3));
        } else {
            filterIcon3.setImageResource(R.mipmap.icon_arrow_down_blue);
            ivfilter3.setImageResource(R.mipmap.icon_arrow_down_blue);
            tvfilter3.setTextColor(getResources().getColor(R.color.blue_4a71eb));
            filterText3.setTextColor(getResources().getColor(R.color.blue_4a71eb));
        }
    }

    @Override
    public void OnPrepareChoose(String driveType, String fuelType) {
    }

    @Override
    public void OnBrandChoose(String brands) {
        brand = brands;
        pageIdx = 1;
        getData();
        if (TextUtils.isEmpty(brand)) {
            ivfilter1.setImageResource(R.mipmap.icon_arrow_down_gary);
            filterIcon1.setImageResource(R.mipmap.icon_arrow_down_gary);
            filterText1.setTextColor(getResources().getColor(R.color.gray_3));
            tvfilter1.setTextColor(getResources().getColor(R.color.gray_3));
        } else {
            filterIcon1.setImageResource(R.mipmap.icon_arrow_down_blue);
            ivfilter1.setImageResource(R.mipmap.icon_arrow_down_blue);
            filterText1.setTextColor(getResources().getColor(R.color.blue_4a71eb));
            tvfilter1.setTextColor(getResources().getColor(R.color.blue_4a71eb));
        }
    }

    @Override
    public void OnThreeChoose(String labels, String driveTypes, String fuelTypes) {
        label = labels;
        driveType = driveTypes;
        fuelType = fuelTypes;
        pageIdx = 1;
        getData();
        if (TextUtils.isEmpty(label) && TextUtils.isEmpty(driveType) && TextUtils.isEmpty(fuelType)) {
            filterIcon4.setImageResource(R.mipmap.icon_arrow_down_gary);
            ivfilter4.setImageResource(R.mipmap.icon_arrow_down_gary);
            tvfilter4.setTextColor(getResources().getColor(R.color.gray_3));
            filterText4.setTextColor(getResources().getColor(R.color.gray_3));
        } else {
            filterIcon4.setImageResource(R.mipmap.icon_arrow_down_blue);
            ivfilter4.setImageResource(R.mipmap.icon_arrow_down_blue);
            tvfilter4.setTextColor(getResources().getColor(R.color.blue_4a71eb));
            filterText4.setTextColor(getResources().getColor(R.color.blue_4a71eb));
        }
    }

    /**
     * Fetches the group's details. On success, time is stored before setAuctionState runs, because
     * setTime parses that field. The name fills both title views, and the home picture loads into
     * the header image.
     */
    private void getGroupInfo() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("groupId", String.valueOf(groupId));
        defaultDisposable = Api.getInstance().getGroupInfo(httpParams, new MySimpleCallBack() {
            @Override
            public void onSuccess(JSONObject data, String msg) {
                super.onSuccess(data, msg);
                GroupInfoBean bean = JSONObject.toJavaObject(data, GroupInfoBean.class);
                if (bean != null) {
                    time = bean.getStartTime1();
                    setAuctionState(bean.getState());
                    tv_title.setText(bean.getName());
                    tvTitle.setText(bean.getName());
                    AppImageLoader.LoadImage(bean.getHomePicture(), iv_title,1);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

        });
    }

    /**
     * Builds the vehicle query: group, current page, a page size of 10, shotAuctionStatus set to
     * "true", and each non-empty filter under the server's key names (the label goes under
     * "lable"). The sequence number is taken just before the request so each callback can tell
     * whether a newer request has since started.
     */
    private void getData() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("groupId", String.valueOf(groupId));
        httpParams.put("current", String.valueOf(pageIdx));
        httpParams.put("size", String.valueOf(10));
        httpParams.put("shotAuctionStatus", "true");
        if (!TextUtils.isEmpty(brand)) {
            httpParams.put("brandIds", brand);
        }
        if (!TextUtils.isEmpty(damageType)) {
            httpParams.put("damageTypeIds", damageType);
        }
        if (!TextUtils.isEmpty(area)) {
            httpParams.put("preservIds", area);
        }
        if (!TextUtils.isEmpty(label)) {
            httpParams.put("lable", label);
        }
        if (!TextUtils.isEmpty(fuelType)) {
            httpParams.put("fuelType", fuelType);
        }
        if (!TextUtils.isEmpty(driveType)) {
            httpParams.put("driveType", driveType);
        }
        Log.i("login_token", "1111groupId = " + groupId);
        Log.i("login_token", "pageIdx = " + pageIdx);
        final int seq = ++requestSeq;
        defaultDisposable = Api.getInstance().groupVehicleQuery(httpParams, new MySimpleCallBack() {
            @Override
            public void onSuccess(JSONArray data, ExtsBean exts, String msg) {
                // The real-name banner is updated before the staleness check, so an older response
                // can still show or hide it. For list data, page 1 replaces the rows and later
                // pages append to them.
                super.onSuccess(data, exts, msg);
                Log.i("login_token", "exts = " + exts.getQualification());
                if (exts.getQualification().equals("NoRealName")) {
                    ll_update.setVisibility(View.VISIBLE);
                } else {
                    ll_update.setVisibility(View.GONE);
                }
                List<AuctionCarBean> result = data.toJavaList(AuctionCarBean.class);
                Log.i("groupVehicleQuery", "result == =================" + result.size());
                if (seq != requestSeq) return;
                if (pageIdx == 1) {
                    carListAdapter.setNewData(result);
                } else {
                    carListAdapter.addData(result);
                }
            }

            @Override
            public void onSuccess(JSONObject data, ExtsBean exts, String msg) {
                super.onSuccess(data, exts, msg);
                if (seq != requestSeq) return;
                carListAdapter.setNewData(null);
                EmptyListUtils.setAdapterEmpty(carListAdapter,"");
            }

            @Override
            public void onError(String msg) {
                if (pageIdx > 1) pageIdx--;
                super.onError(msg);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                if (carListAdapter.getData().size() <= 0) {
                    carListAdapter.setNewData(null);
                    EmptyListUtils.setAdapterEmpty(carListAdapter,"");
                }
                if (smartLayout == null) return;
                if (smartLayout.isRefreshing()) {
                    smartLayout.finishRefresh();
                }
                if (smartLayout.isLoading()) {
                    smartLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Splits the milliseconds left into days, hours, minutes and seconds and zero-pads each to two
     * digits. For example, 3,723,000 ms gives day 0, hour 1, min 2, s 3, shown as "01", "02",
     * "03". Days are not shown; setTime starts the countdown only when the start is within 24
     * hours. When no time is left, it switches to the status panel instead.
     */
    private void setTimeView() {
        long toltime = oldTime - System.currentTimeMillis();
        if (toltime > 0) {
            long day = toltime / (1000 * 60 * 60 * 24);
            long hour = (toltime - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            long min = (toltime - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60)) / (1000 * 60);
            long s = (toltime - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60) - min * (1000 * 60)) / 1000;
            if (String.valueOf(hour).length() == 1) {
                tHour.setText("0" + hour);
            } else {
                tHour.setText("" + hour);
            }
            if (String.valueOf(min).length() == 1) {
                tMin.setText("0" + min);
            } else {
                tMin.setText("" + min);
            }
            if (String.valueOf(s).length() == 1) {
                tSecond.setText("0" + s);
            } else {
                tSecond.setText("" + s);
            }
        } else {
            if (ll_start_state_ing != null) {
                ll_start_state_ing.setVisibility(View.VISIBLE);
                rl_start_state.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onChangeSate(AuctionEndEvent changeState) {
        if (changeState.isRefresh()) {
            getGroupInfo();
        }
    }

    @Subscribe(sticky=true,threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onGetDetailAuctionState(EventAuctionState auctionState) {
        Log.i("auction_list","auctionState == "+auctionState);
        if (!auctionState.getAuctionState().equals("")){
            setAuctionState(auctionState.getAuctionState());
        }
        if (auctionState.getRefresh()){
            pageIdx = 1;
            Log.i("auction_list", "----------onActivityResult()----------");
            getData();
        }
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auction_list2;
    }

    @Override
    public void back(View v) {
        setResult(99);
        finish();
    }

    @Override
    protected void onDestroy() {
        Log.i("auction_list","== onDestroy == ");
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }
}
