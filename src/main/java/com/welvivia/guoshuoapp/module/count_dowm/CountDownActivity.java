/*
 * Shows a paged, filterable list of countdown-auction vehicles and keeps it live while the screen
 * is open. getData builds the request from the filter fields and pageIdx. Pull-to-refresh,
 * load-more, the four filter popups (through the FilterCallBack methods) and onResume all reset or
 * advance pageIdx before calling it. Every background source (websocket client, broadcast
 * receiver, one-shot Timer, per-second ticker thread) only posts Message codes to the Handler, so
 * handleMessage is the single place where list items and the socket are changed. Callers must set
 * pageIdx before getData, and onDestroy must tear down everything initListener starts.
 */
package com.welvivia.guoshuoapp.module.count_dowm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.base.BaseNewActivity;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.ExtsBean;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.model.bean.CarBean;
import com.welvivia.guoshuoapp.module.guide.GuideActivity;
import com.welvivia.guoshuoapp.ui.adapter.CarListAdapter;
import com.welvivia.guoshuoapp.ui.login.LoginActivity;
import com.welvivia.guoshuoapp.ui.popup.FilterAreaPopup;
import com.welvivia.guoshuoapp.ui.popup.FilterBrandPopup;
import com.welvivia.guoshuoapp.ui.popup.FilterDamageNewPopupDemon;
import com.welvivia.guoshuoapp.ui.popup.FilterMorePopup;
import com.welvivia.guoshuoapp.ui.service.WSSAuctionClientUtil2;
import com.welvivia.guoshuoapp.ui.widget.FilterCallBack;
import com.welvivia.guoshuoapp.utils.EmptyListUtils;
import com.welvivia.guoshuoapp.utils.IOnNetworkStateChangedListener;
import com.welvivia.guoshuoapp.utils.NetworkStateHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import razerdp.basepopup.BasePopupWindow;

public class CountDownActivity extends BaseNewActivity implements FilterCallBack, Handler.Callback {

    /**
     * Written on the main thread and read by the ticker thread's loop, hence volatile; true pauses
     * the per-second 555 ticks, false lets them run.
     */
    private volatile boolean flag;
    /**
     * Single-thread executor that runs the ticker loop started at the end of initListener.
     */
    private ScheduledExecutorService schedule;
    @BindView(R.id.filter_bar)
    FlexboxLayout filterBar;
    @BindView(R.id.smartLaoyout)
    SmartRefreshLayout smartLaoyout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindViews({R.id.iv_filter_payment, R.id.iv_filter_type, R.id.iv_filter_area, R.id.iv_filter_more})
    List<ImageView> filterIconList;
    @BindViews({R.id.tv_filter_payment, R.id.tv_filter_type, R.id.tv_filter_area, R.id.tv_filter_more})
    List<TextView> textViewsList;

    @BindView(R.id.ll_update)
    LinearLayout ll_update;

    @BindView(R.id.fl_title)
    FrameLayout fl_title;

    /**
     * Holds the only copy of the loaded vehicles; every handler case reads and mutates its data
     * list in place.
     */
    private CarListAdapter carListAdapter;
    /**
     * 1-based page number sent as "current"; page 1 replaces the list, larger pages append.
     */
    private int pageIdx = 1;
    /**
     * Incremented once per getData call so a reply can tell whether a newer request was sent after
     * it.
     */
    private int requestSeq;
    View footerView;
    /**
     * Created in initListener, before any click, broadcast or socket can post to it; set to null
     * in onDestroy so background posters stop.
     */
    Handler handler;
    /**
     * Vehicle id taken from the last "auctionState" socket message.
     */
    int vehicleIdss;


    /**
     * JSON array of every loaded vehicle id, built at click time and passed to the detail screen.
     */
    private String vehicleIdsJson;
    /**
     * Adapter position of the clicked row, read when message 200 opens the detail screen.
     */
    private int pos;

    /**
     * One-shot task that posts message 100 three minutes after a broadcast with mCount 0;
     * cancelled by onResume, by the next such broadcast, or by onDestroy.
     */
    private TimerTask task;
    private Timer timer;
    /**
     * isFlag asks onResume to reload page 1; it is set by the certification click and by the
     * three-minute expiry, and cleared only when a broadcast restarts the timer. type2 is the
     * value the last broadcast applies.
     */
    private boolean isFlag, type2;
    private boolean isLoadMore;
    /**
     * Vehicle id from the last "changeState" broadcast, matched against the list by message 11.
     */
    private int vehicleId2;

    final int MSG_TAG_ALIAS = 100;

    /**
     * Reloads page 1 when isFlag asks for it, stops any pending three-minute timer, and clears
     * flag so the ticker resumes after returning from the detail screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFlag) {
            Log.e("=======", "========isFlag=======" + isFlag);
            pageIdx = 1;
            isLoadMore = false;
            // Shows the adapter's loading state so the old list isn't visible while page 1 is
            // fetched again.
            EmptyListUtils.setAdapterLoading(carListAdapter, "");
            getData();
        }
        // Both the task and its Timer are cancelled and dropped, so message 100 cannot arrive
        // after the user is back on this screen.
        if (null != task) {
            task.cancel();
            task = null;
        }
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        // The ticker's runnable returns while flag is true; the next fixed-rate run after this
        // line loops again and restarts the 555 ticks.
        flag = false;
    }

    /**
     * Network callbacks kept in a field so onDestroy can unregister the same instance.
     */
    private IOnNetworkStateChangedListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_carlist;
    }

    /**
     * Status bar is white with dark icons, and the navigation bar is hidden.
     */
    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();
    }

    /**
     * Popups are built first so their dismiss listeners exist before any filter can be opened.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        initFilterPopup();
        footerView = getLayoutInflater().inflate(R.layout.view_listview_footer, null);
        // Disabling change animations on the next line lets the per-second notifyItemChanged calls
        // redraw rows in place without a cross-fade.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        carListAdapter = new CarListAdapter(this);
        recyclerView.setAdapter(carListAdapter);
    }

    /**
     * Wires refresh, paging, item clicks, the state broadcast and network changes, then loads page
     * 1 and starts the ticker; the handler is created before any of these can post to it.
     */
    @Override
    protected void initListener() {
        smartLaoyout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down always restarts from page 1, so the reply replaces the adapter's
                // data.
                pageIdx = 1;
                getData();
            }
        });
        smartLaoyout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page before the request; if it fails, onError steps it back. For
                // example, 3 becomes 2 again, so the next load-more retries page 3.
                pageIdx++;
                getData();
            }
        });

        // Logged-out users are sent to login with the task cleared; logged-in users go to the
        // detail screen through message 200.
        carListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (TextUtils.isEmpty(Api.getLoginToken())) {
                    Intent intent = new Intent(CountDownActivity.this, LoginActivity.class);
                    intent.putExtra("back_to_main", false);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    // Stops the ticker before leaving, so it does not toggle rows while the detail
                    // screen is shown; onResume clears it again.
                    flag = true;
                    // After 100 ms, records the position and a snapshot of all loaded ids, then
                    // hands off to handleMessage so the Intent is built on the handler's thread.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pos = position;
                            List<Integer> putList = new ArrayList<>();
                            for (int i = 0; i < carListAdapter.getData().size(); i++) {
                                putList.add(carListAdapter.getData().get(i).getId());
                            }
                            vehicleIdsJson = JSON.toJSONString(putList);
                            handler.sendEmptyMessage(200);
                        }
                    }, 100);
                }
            }
        });

        handler = new Handler(this);

        // Reacts to the in-app "changeState" broadcast: it marks one vehicle and, when mCount is 0
        // or missing, restarts a three-minute countdown.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.i("====home====", "收到home");
                // Missing extras fall back to false and 0, so a broadcast without "mCount" counts
                // as 0 and starts the countdown.
                type2 = intent.getBooleanExtra("type", false);
                vehicleId2 = intent.getIntExtra("vehicleId", 0);
                int mCount = intent.getIntExtra("mCount", 0);
                // Any earlier countdown is cancelled first, so at most one Timer from this
                // receiver is pending; isFlag is cleared because the reload is needed only after
                // the new countdown expires.
                if (mCount == 0) {
                    if (task != null) {
                        task.cancel();
                    }
                    if (timer != null) {
                        timer.cancel();
                    }
                    isFlag = false;
                    timer = new Timer();
                    task = new TimerTask() {
                        @Override
                        public void run() {
                            try {
                                if (handler != null) {
                                    Message message = new Message();
                                    message.what = 100;
                                    handler.sendMessage(message);
                                }
                            } catch (Exception e) {

                            }
                        }
                    };
                    // 3 * 60 * 1000 = 180000 ms; on expiry message 100 closes the socket and sets
                    // isFlag, so the next onResume reloads the list.
                    timer.schedule(task, 3 * 60 * 1000);
                }
                // Message 11 runs on the handler after 100 ms and copies type2 onto the item whose
                // id equals vehicleId2.
                if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(11);
                        }
                    }, 100);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter("changeState");
        // Not exported (Android 13+): only broadcasts sent from inside this app reach this receiver.
        if (android.os.Build.VERSION.SDK_INT >= 33) registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        else registerReceiver(broadcastReceiver, intentFilter);
        // Keeps the auction socket in step with connectivity: it closes on disconnect and reopens
        // on mobile or wifi unless a connection is already open.
        listener = new IOnNetworkStateChangedListener() {
            //断开连接
            @Override
            public void onDisconnected() {
                Log.e("===========", "1111111111");
                // closeWs is called even if the socket is not open; the null check is the only
                // guard.
                if (wssClientUtil != null) {
                    wssClientUtil.closeWs();
                }
            }

            //移动网络
            @Override
            public void onChangeToMobile() {
                Log.e("===========", "2222222222");
                // Same open-check as connectWS, so switching networks while connected keeps the
                // existing socket.
                if (wssClientUtil != null && wssClientUtil.isOpen()) {
                    return;
                }
                String wssUrl = "wss://auction.example:8192/auction/state";
                wssClientUtil = WSSAuctionClientUtil2.initSocket(wssUrl, handler);
            }

            //wifi
            @Override
            public void onChangeToWifi() {
                Log.e("===========", "333333333333");
                if (wssClientUtil != null && wssClientUtil.isOpen()) {
                    return;
                }
                String wssUrl = "wss://auction.example:8192/auction/state";
                wssClientUtil = WSSAuctionClientUtil2.initSocket(wssUrl, handler);
            }
        };
        // Registered with a process-wide helper; onDestroy must unregister it, or it keeps this
        // activity reachable.
        NetworkStateHelper.INSTANCE.register(listener);
        // First load when the screen opens; its page-1 reply decides whether the socket is opened.
        pageIdx = 1;
        isLoadMore = false;
        getData();

        // Ticker: each run loops once a second while flag is false and posts 555, which flips
        // every item's flag to drive per-row countdown redraws.
        schedule = Executors.newSingleThreadScheduledExecutor();
        schedule.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // Runs after a blocked run finish at once and, while flag is true, return right
                // away, so only one loop is ever active on this single thread.
                while (!flag) {
                    // Copies the field once so the null check and the send use the same reference
                    // even if onDestroy nulls the field in between.
                    Handler h = handler;
                    if (h != null) {
                        h.sendEmptyMessage(555);
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {

                    }
                }
            }
        }, 0, 1, TimeUnit.SECONDS);
    }

    /**
     * Auction state socket; it reports to the handler, is opened by connectWS or the network
     * listener, and is closed by messages, logout or onDestroy.
     */
    WSSAuctionClientUtil2 wssClientUtil;

    /**
     * Opens the socket only if there is none or the current one is closed, so repeated calls don't
     * stack connections.
     */
    private void connectWS() {
        if (wssClientUtil != null && wssClientUtil.isOpen()) {
            return;
        }
        String wssUrl = "wss://auction.example:8192/auction/state";
        wssClientUtil = WSSAuctionClientUtil2.initSocket(wssUrl, handler);

    }

    /**
     * Current filter values as set by the FilterCallBack methods; an empty string means no filter,
     * and getData leaves that parameter out.
     */
    String kw = "";
    String brand = "";
    String damageType = "";
    String area = "";
    String label = "";
    String driveType = "";
    String fuelType = "";

    /**
     * Requests page pageIdx (10 items) with the active filters; the reply updates the
     * certification banner, fills or extends the list, and on a non-empty page 1 opens or closes
     * the socket depending on login.
     */
    private void getData() {
        HttpParams params = new HttpParams();
        // Each filter is sent only when non-empty, so clearing a filter widens the next result set
        // instead of sending a blank value.
        if (!StringUtils.isEmpty(kw)) {
            params.put("title", kw);
        }
        if (!StringUtils.isEmpty(damageType)) {
            params.put("damageTypeIds", damageType);
        }
        if (!StringUtils.isEmpty(brand)) {
            params.put("brandIds", brand);
        }
        if (!StringUtils.isEmpty(label)) {
            params.put("lable", label);
        }
        if (!StringUtils.isEmpty(driveType)) {
            params.put("driveType", driveType);
        }
        if (!StringUtils.isEmpty(fuelType)) {
            params.put("fuelType", fuelType);
        }
        if (!StringUtils.isEmpty(area)) {
            params.put("preservIds", area);
        }
        params.put("current", String.valueOf(pageIdx));
        params.put("size", String.valueOf(10));
        // Captured per call: if the user filters twice quickly, the first reply sees seq 1 against
        // requestSeq 2 and is ignored.
        final int seq = ++requestSeq;
        defaultDisposable = Api.getInstance().countdownBidList(params, new MySimpleCallBack() {
            @Override
            public void onSuccess(JSONObject data, ExtsBean exts, String code) {
                super.onSuccess(data, exts, code);
                Log.i("login_token", "exts = " + exts.getQualification());
                // The banner is shown only to logged-in users whose qualification is "NoRealName";
                // any other value, or no login, hides it.
                if (TextUtils.isEmpty(Api.getLoginToken())) {
                    ll_update.setVisibility(View.GONE);
                } else {
                    switch (exts.getQualification()) {
                        case "NoRealName":
                            ll_update.setVisibility(View.VISIBLE);
                            break;
                        default:
                            ll_update.setVisibility(View.GONE);
                            break;
                    }
                }
                // The server's "list" array is converted to CarBean before the staleness check, so
                // the banner above still updates from a stale reply.
                List<CarBean> respList = data.getJSONArray("list").toJavaList(CarBean.class);
                // A reply to an older request is dropped; for the latest one, page 1
                // replaces the list, any other page appends.
                if (seq != requestSeq) return;
                if (pageIdx == 1) {
                    carListAdapter.setNewData(respList);
                } else {
                    carListAdapter.addData(respList);
                }
                // Only a fresh, non-empty first page changes the socket: with a login it connects
                // if needed, and without one it stops the heartbeat and closes an open socket.
                if (pageIdx == 1 && respList.size() > 0) {
                    if (!TextUtils.isEmpty(Api.getSpUserInfo().getLoginToken())) {
                        if (wssClientUtil == null || !wssClientUtil.isOpen()) {
                            connectWS();
                        }
                    } else {
                        if (wssClientUtil != null && wssClientUtil.isOpen()) {
                            wssClientUtil.stopHeartBeatRunnable();
                            wssClientUtil.closeWs();
                        }
                    }
                }
            }

            @Override
            public void onError(String msg) {
                // A failed load-more asks for the same page again next time.
                if (pageIdx > 1) pageIdx--;
                super.onError(msg);
            }

            // Runs after success or error, so the refresh and load-more spinners always stop.
            @Override
            public void onCompleted() {
                super.onCompleted();
                if (null != smartLaoyout) {
                    if (smartLaoyout.isRefreshing()) {
                        smartLaoyout.finishRefresh();
                    }
                    if (smartLaoyout.isLoading()) {
                        smartLaoyout.finishLoadMore();
                    }
                }
                // Swaps in the empty-state view when nothing is loaded, including after a failed
                // first page.
                if (carListAdapter.getData().size() <= 0) {
                    EmptyListUtils.setAdapterEmpty(carListAdapter, "");
                }
            }
        });

    }


    /**
     * The payment, type, area and more filter areas map to popup indices 0, 1, 2 and 3, matching
     * the order of filterIconList and textViewsList.
     */
    @OnClick({R.id.fl_title, R.id.tv_certification,
            R.id.cl_filter_payment, R.id.cl_filter_type,
            R.id.cl_filter_area, R.id.cl_filter_more})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.fl_title:
                finish();
                break;
            // Sets isFlag so the list reloads when the user returns from the guide screen.
            case R.id.tv_certification:
                isFlag = true;
                Intent i = new Intent(CountDownActivity.this, GuideActivity.class);
                i.putExtra("whereCome", "unverified");
                startActivity(i);
                break;
            case R.id.cl_filter_area:
                filterAreaPopup.showPopupWindow(filterBar);
                switchFilter(2);
                break;
            case R.id.cl_filter_payment:
                filterBrandPopup.showPopupWindow(filterBar);
                switchFilter(0);
                break;
            case R.id.cl_filter_more:
                filterMorePopup.showPopupWindow(filterBar);
                switchFilter(3);
                break;
            case R.id.cl_filter_type:
                filterTypePopup.showPopupWindow(filterBar);
                switchFilter(1);
                break;
            default:
                break;
        }
    }


    /**
     * Filter popups; each reports a choice through this activity's FilterCallBack methods.
     */
    private FilterBrandPopup filterBrandPopup;
    private FilterAreaPopup filterAreaPopup;
    private FilterDamageNewPopupDemon filterTypePopup;
    private FilterMorePopup filterMorePopup;

    /**
     * Each popup opens below the filter bar without dim, fade or dismiss animation. On dismiss it
     * turns its arrow back down, blue if its filter has a value and gray if not, undoing the up
     * arrow set by switchFilter.
     */
    private void initFilterPopup() {
        filterBrandPopup = new FilterBrandPopup(0, this, this);
        filterBrandPopup.setOutSideTouchable(true);
        filterBrandPopup.setDismissAnimator(null);
        filterBrandPopup.setDismissAnimation(null);
        filterBrandPopup.setPopupFadeEnable(false);
        filterBrandPopup.setPopupGravity(Gravity.BOTTOM);
        filterBrandPopup.setBackgroundColor(0x00000000);
        filterBrandPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (TextUtils.isEmpty(brand)) {
                    filterIconList.get(0).setImageResource(R.mipmap.icon_arrow_down_gary);
                    textViewsList.get(0).setTextColor(getResources().getColor(R.color.gray_3));
                } else {
                    filterIconList.get(0).setImageResource(R.mipmap.icon_arrow_down_blue);
                    textViewsList.get(0).setTextColor(getResources().getColor(R.color.blue_4a71eb));
                }
            }
        });

        filterTypePopup = new FilterDamageNewPopupDemon(this, this);
        filterTypePopup.setOutSideTouchable(true);
        filterTypePopup.setDismissAnimator(null);
        filterTypePopup.setDismissAnimation(null);
        filterTypePopup.setPopupFadeEnable(false);
        filterTypePopup.setPopupGravity(Gravity.BOTTOM);
        filterTypePopup.setBackgroundColor(0x00000000);
        filterTypePopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (TextUtils.isEmpty(damageType)) {
                    filterIconList.get(1).setImageResource(R.mipmap.icon_arrow_down_gary);
                    textViewsList.get(1).setTextColor(getResources().getColor(R.color.gray_3));
                } else {
                    filterIconList.get(1).setImageResource(R.mipmap.icon_arrow_down_blue);
                    textViewsList.get(1).setTextColor(getResources().getColor(R.color.blue_4a71eb));
                }
            }
        });

        filterAreaPopup = new FilterAreaPopup(0, this, this);
        filterAreaPopup.setOutSideTouchable(true);
        filterAreaPopup.setDismissAnimator(null);
        filterAreaPopup.setDismissAnimation(null);
        filterAreaPopup.setPopupFadeEnable(false);
        filterAreaPopup.setPopupGravity(Gravity.BOTTOM);
        filterAreaPopup.setBackgroundColor(0x00000000);
        filterAreaPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (TextUtils.isEmpty(area)) {
                    filterIconList.get(2).setImageResource(R.mipmap.icon_arrow_down_gary);
                    textViewsList.get(2).setTextColor(getResources().getColor(R.color.gray_3));
                } else {
                    filterIconList.get(2).setImageResource(R.mipmap.icon_arrow_down_blue);
                    textViewsList.get(2).setTextColor(getResources().getColor(R.color.blue_4a71eb));
                }
            }
        });


        filterMorePopup = new FilterMorePopup(this, this);
        filterMorePopup.setOutSideTouchable(true);
        filterMorePopup.setDismissAnimator(null);
        filterMorePopup.setDismissAnimation(null);
        filterMorePopup.setPopupFadeEnable(false);
        filterMorePopup.setPopupGravity(Gravity.BOTTOM);
        filterMorePopup.setBackgroundColor(0x00000000);
        filterMorePopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The "more" tab counts as active if any one of label, driveType or fuelType is
                // non-empty.
                if (TextUtils.isEmpty(label) && TextUtils.isEmpty(driveType) && TextUtils.isEmpty(fuelType)) {
                    filterIconList.get(3).setImageResource(R.mipmap.icon_arrow_down_gary);
                    textViewsList.get(3).setTextColor(getResources().getColor(R.color.gray_3));
                } else {
                    filterIconList.get(3).setImageResource(R.mipmap.icon_arrow_down_blue);
                    textViewsList.get(3).setTextColor(getResources().getColor(R.color.blue_4a71eb));
                }
            }
        });

    }

    /**
     * Marks a tab as open with an up arrow and blue text; the popup's dismiss listener or choose
     * callback later sets the final state.
     */
    private void switchFilter(int idx) {
        filterIconList.get(idx).setImageResource(R.mipmap.icon_arrow_up_blue);
        textViewsList.get(idx).setTextColor(getResources().getColor(R.color.blue_4a71eb));

    }


    /**
     * Stores the brand filter and reloads from page 1, then colors tab 0 blue if a brand is set
     * and gray if not.
     */
    @Override
    public void OnBrandChoose(String brand) {
        this.brand = brand;
        isLoadMore = false;
        pageIdx = 1;
        getData();
        if (TextUtils.isEmpty(brand)) {
            filterIconList.get(0).setImageResource(R.mipmap.icon_arrow_down_gary);
            textViewsList.get(0).setTextColor(getResources().getColor(R.color.gray_3));
        } else {
            filterIconList.get(0).setImageResource(R.mipmap.icon_arrow_down_blue);
            textViewsList.get(0).setTextColor(getResources().getColor(R.color.blue_4a71eb));
        }
    }

    @Override
    public void OnTypeChoose(String damageType) {
        this.damageType = damageType;
        isLoadMore = false;
        pageIdx = 1;
        getData();
        if (TextUtils.isEmpty(damageType)) {
            filterIconList.get(1).setImageResource(R.mipmap.icon_arrow_down_gary);
            textViewsList.get(1).setTextColor(getResources().getColor(R.color.gray_3));
        } else {
            filterIconList.get(1).setImageResource(R.mipmap.icon_arrow_down_blue);
            textViewsList.get(1).setTextColor(getResources().getColor(R.color.blue_4a71eb));
        }
    }

    @Override
    public void OnAreaChoose(String area) {
        this.area = area;
        isLoadMore = false;
        pageIdx = 1;
        getData();
        if (TextUtils.isEmpty(area)) {
            filterIconList.get(2).setImageResource(R.mipmap.icon_arrow_down_gary);
            textViewsList.get(2).setTextColor(getResources().getColor(R.color.gray_3));
        } else {
            filterIconList.get(2).setImageResource(R.mipmap.icon_arrow_down_blue);
            textViewsList.get(2).setTextColor(getResources().getColor(R.color.blue_4a71eb));
        }
    }

    @Override
    public void OnPrepareChoose(String plateStartTm, String plateFinishTm) {

    }


    /**
     * All three "more" values are replaced together, so passing empty strings clears that whole
     * tab.
     */
    @Override
    public void OnThreeChoose(String label, String driveType, String fuelType) {
        this.label = label;
        this.driveType = driveType;
        this.fuelType = fuelType;
        isLoadMore = false;
        pageIdx = 1;
        getData();
        if (TextUtils.isEmpty(label) && TextUtils.isEmpty(driveType) && TextUtils.isEmpty(fuelType)) {
            filterIconList.get(3).setImageResource(R.mipmap.icon_arrow_down_gary);
            textViewsList.get(3).setTextColor(getResources().getColor(R.color.gray_3));
        } else {
            filterIconList.get(3).setImageResource(R.mipmap.icon_arrow_down_blue);
            textViewsList.get(3).setTextColor(getResources().getColor(R.color.blue_4a71eb));
        }
    }


    /**
     * Message codes the socket client posts to the handler; handleMessage acts on WSMSG, where obj
     * is the text frame, and on CLOSE.
     */
    public static final int WSMSG = 1;
    public static final int WSERR = -1;
    public static final int WSOPEN = 2;
    public static final int WSCLOSE = 3;
    public static final int CLOSE = 4;

    /**
     * Single point where list items and the socket change. Codes 100 and 11 come from the timer
     * and the broadcast, 200 from an item click, 555 from the ticker, and WSMSG and CLOSE from the
     * socket.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Three-minute expiry: it closes an open socket and asks onResume to reload page 1.
            case 100:
                if (wssClientUtil != null && wssClientUtil.isOpen()) {
                    wssClientUtil.closeWs();
                }
                isFlag = true;
                break;
            // Every item whose id matches the broadcast's vehicle gets the broadcast's boolean,
            // and only those rows are redrawn.
            case 11:
                List<CarBean> data = carListAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (vehicleId2 == data.get(i).getId()) {
                        data.get(i).setCheckMarginUser(type2);
                        carListAdapter.notifyItemChanged(i);
                    }
                }
                break;
            // Only the heartbeat stops here; the socket itself is left to the client or to a later
            // reconnect.
            case CLOSE:
                ToastUtils.showShort("网络信号不佳，请检查你的网络");
                if (wssClientUtil != null) {
                    wssClientUtil.stopHeartBeatRunnable();
                }
                break;
            case WSMSG:
                String data2 = (String) msg.obj;
                onWSMSG(data2);
                break;
            // Uses pos and vehicleIdsJson set by the click runnable just before this message was
            // sent.
            case 200:
                Intent it = new Intent(this, CarDetail2Activity.class);
                it.putExtra("vehicleId", carListAdapter.getItem(pos).getId());
                it.putExtra("position", pos);
                it.putExtra("vehicleIds", vehicleIdsJson);
                it.putExtra("is_hide_car_switch", true);
                startActivity(it);
                break;
            // Flipping each item's flag and notifying it forces every visible row to rebind once a
            // second.
            case 555:
                List<CarBean> data4 = carListAdapter.getData();
                if (data4 != null && data4.size() > 0) {
                    for (int i = 0; i < data4.size(); i++) {
                        data4.get(i).setFlag(!data4.get(i).isFlag());
                        carListAdapter.notifyItemChanged(i);
                    }
                }
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    /**
     * Handles one socket text frame. "heartbeat" is ignored; other frames are JSON whose "type"
     * picks a toast, a row removal or closing the socket, and unknown types do nothing.
     */
    private void onWSMSG(String data) {
        Log.i("出价信息", data);
        if (!data.equals("heartbeat")) {
            JSONObject json = JSON.parseObject(data);
            String string = json.getString("type");
            switch (string) {
                case "msg":
                case "tip":
                    ToastUtils.showShort(json.getString("msg"));
                    break;
                // Marks the first item with the reported vehicleId as ended and removes its row;
                // the loop stops at that match, so later duplicates stay.
                case "auctionState":
                    vehicleIdss = json.getInteger("vehicleId");
                    List<CarBean> data2 = carListAdapter.getData();
                    for (int i = 0; i < data2.size(); i++) {
                        if (vehicleIdss == data2.get(i).getId()) {
                            data2.get(i).setEnd(true);
                            carListAdapter.notifyItemChanged(i);
                            carListAdapter.remove(i);
                            break;
                        }
                    }
                    break;
                // The server signals the end of the session, so the socket is closed but not set
                // to null, and connectWS can reopen it later.
                case "sysEnd":
                    wssClientUtil.closeWs();
                    break;
            }
        }
    }

    /**
     * Receiver for "changeState"; kept in a field so onDestroy can unregister it exactly once.
     */
    private BroadcastReceiver broadcastReceiver;

    /**
     * Reverses everything initListener started: socket, timer, handler, ticker, receiver and
     * network listener.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (wssClientUtil != null) {
            wssClientUtil.closeWs();
            wssClientUtil = null;
        }
        if (null != task) {
            task.cancel();
            task = null;
        }
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        // Pending delayed runnables (click, message 11) are dropped, and nulling the field makes
        // the timer task and the ticker skip their sends.
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Ends the ticker loop; shutdownNow then interrupts its sleep, and the cancellation of
        // later runs stops it for good.
        flag = true;
        if (null != schedule) {
            schedule.shutdownNow();
            schedule = null;
        }
        if (null != broadcastReceiver) {
            unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
        if (listener != null) {
            NetworkStateHelper.INSTANCE.unRegister2(listener);
            listener = null;
        }
    }
}
