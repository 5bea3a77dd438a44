/*
 * Shows a paged list of countdown-auction cars that can be narrowed by keyword and three filter
 * popups (brand, damage type, area), with pull-to-refresh and load-more. Network pages, WebSocket
 * pushes, the "changeState" broadcast, a three-minute idle timer, a one-second ticker and item
 * clicks all end up as messages on one main-thread Handler. The switch in handleMessage then edits
 * the adapter's CarBean rows in place. initView must run first, because it creates that handler,
 * registers the receiver and network listener, and starts the first page load. onResume opens the
 * socket for logged-in users and reloads if the idle timer fired; onDestroyView and onDestroy
 * release what initView created.
 */
package com.welvivia.guoshuoapp.ui.fragment;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.model.bean.CarBean;
import com.welvivia.guoshuoapp.module.count_dowm.CarDetail2Activity;
import com.welvivia.guoshuoapp.ui.adapter.CarListAdapter;
import com.welvivia.guoshuoapp.ui.base.BaseFragment;
import com.welvivia.guoshuoapp.ui.popup.FilterAreaPopup;
import com.welvivia.guoshuoapp.ui.popup.FilterBrandPopup;
import com.welvivia.guoshuoapp.ui.popup.FilterDamageNewPopup;
import com.welvivia.guoshuoapp.ui.service.WSSAuctionClientUtil2;
import com.welvivia.guoshuoapp.ui.widget.FilterCallBack;
import com.welvivia.guoshuoapp.utils.IOnNetworkStateChangedListener;
import com.welvivia.guoshuoapp.utils.NetworkStateHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import razerdp.basepopup.BasePopupWindow;

/**
 * Serves as the FilterCallBack for all three popups and as the Handler.Callback for its own
 * handler, so filter choices and background events both come back into this class.
 */
public class CarListFragment extends BaseFragment implements FilterCallBack, Handler.Callback {

    /**
     * Query filters; an empty value leaves its parameter out of the request built in getData.
     */
    String kw = "";
    String brand = "";
    String damageType = "";
    String area = "";
    /**
     * Index of the filter popup opened last: 0 brand, 1 damage type, 2 area. The same index is
     * used for textViewsList and filterIconList.
     */
    private int type = 0;

    /**
     * The id order here fixes indexes 0, 1 and 2, which status, switchFilter and the On*Choose
     * callbacks rely on.
     */
    @BindViews({R.id.imv_filter_brand, R.id.imv_filter_type, R.id.imv_filter_area})
    List<TextView> textViewsList;
    @BindViews({R.id.imv_filter_iconClear1, R.id.imv_filter_iconClear2, R.id.imv_filter_iconClear3})
    List<ImageView> filterIconList;
    @BindView(R.id.ll_filter_btns)
    FlexboxLayout filterBar;
    @BindView(R.id.smartlayout)
    SmartRefreshLayout smartLayout;
    private FilterBrandPopup filterBrandPopup;
    private FilterDamageNewPopup filterTypePopup;

    private FilterAreaPopup filterAreaPopup;
    /**
     * Sent by the idle timer; handling it closes the socket and sets isFlag so the next onResume
     * reloads.
     */
    final int MSG_TAG_ALIAS = 100;

    View view;
    /**
     * Message codes; among these, handleMessage acts only on WSMSG and CLOSE, and the rest fall to
     * its default branch.
     */
    public final static int WSMSG = 1;
    public final static int WSERR = -1;
    public final static int WSOPEN = 2;
    public final static int WSCLOSE = 3;
    public final static int CLOSE = 4;
    /**
     * One-based page index; page 1 replaces the adapter data, any higher page appends to it.
     */
    private int pageIdx = 0;
    private boolean nomore = true;

    private boolean isLoadingMore = false;
    View footerView;
    LinearLayoutManager linearLayoutManager;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    private CarListAdapter adapter;
    /**
     * Set to true when the idle timer fires, which makes onResume reload page 1; a broadcast with
     * mCount 0 resets it to false.
     */
    private boolean isFlag;
    /**
     * Set to true by an item click, which stops the ticker loop; onResume sets it back to false so
     * ticking resumes.
     */
    private boolean flag;
    Handler handler;
    WSSAuctionClientUtil2 wssClientUtil;
    /**
     * Values from the latest broadcast, read when message 11 is handled.
     */
    private boolean type2;
    private int vehicleId2;

    /**
     * Clicked row index and the JSON id list built on click, both read when message 200 is
     * handled.
     */
    private int pos;
    private String s;
    private Timer timer;
    private TimerTask task;
    private BroadcastReceiver changeReceiver;
    private IOnNetworkStateChangedListener networkStateChangedListener;
    private ScheduledExecutorService scheduledExecutorService;

    public CarListFragment() {
        // Required empty public constructor
    }

    public static CarListFragment newInstance() {
        CarListFragment fragment = new CarListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = getLayoutInflater().inflate(R.layout.fragment_carlist, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing queued messages stops delayed posts from running after destruction. Setting the
        // handler to null makes the timer task and the receiver skip sending.
        if (wssClientUtil != null) {
            wssClientUtil.closeWs();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onDestroyView() {
        // The receiver was registered on the activity, so it is unregistered there; clearing the
        // field prevents a second unregister.
        if (changeReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(changeReceiver);
            changeReceiver = null;
        }
        NetworkStateHelper.INSTANCE.unRegister2(networkStateChangedListener);
        if (scheduledExecutorService != null) {
            // shutdownNow interrupts the ticker thread; Thread.sleep then throws, and the loop
            // returns.
            scheduledExecutorService.shutdownNow();
            scheduledExecutorService = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        //建立WebSocket连接
        if (!TextUtils.isEmpty(Api.getSpUserInfo().getLoginToken())) {
            connectWS();
        }else {
            if(wssClientUtil != null && wssClientUtil.isOpen()){
                wssClientUtil.stopHeartBeatRunnable();
                wssClientUtil.closeWs();
            }
        }

        // Only true after the idle timer has fired and closed the socket; the list is reloaded
        // from page 1.
        if (isFlag) {
            Log.e("=======","========aaa");
            pageIdx = 1;
            getData();
        }
        // Coming back to the screen cancels any pending idle timer. A cancelled Timer cannot be
        // reused, so the receiver always builds a new one.
        if(task!=null){
            task.cancel();
        }
        if(timer!=null){
            timer.cancel();
        }
        flag = false;
    }

    /**
     * 初始化ui
     */
    private void initView() {

        initFilterPopup();

        footerView = getLayoutInflater().inflate(R.layout.view_listview_footer, null);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new CarListAdapter(getActivity());

        recyclerView.setAdapter(adapter);

        adapter.setEmptyView(R.layout.view_empty_placeholder, (ViewGroup) recyclerView.getParent());
        // Refresh restarts at page 1. Load-more increments first, so moving from page 2 fetches
        // page 3.
        smartLayout.setOnRefreshListener(refreshLayout -> {
            pageIdx = 1;
            getData();
        });
        smartLayout.setOnLoadMoreListener(refreshLayout -> {
            pageIdx++;
            getData();
        });

        // The click sets flag to stop the ticker. After 100 ms it collects ids from the clicked
        // position to the end of the list; for example, a click on position 2 of 5 rows gives the
        // ids of rows 2, 3 and 4. Message 200 then opens the detail screen.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<CarBean> list = adapter.getData();
                flag = true;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pos = position;
                        List<Integer> integerList = new ArrayList<>();
                        for (int i = position; i < list.size(); i++) {
                            integerList.add(list.get(i).getId());
                        }
                        s = JSON.toJSONString(integerList);
                        handler.sendEmptyMessage(200);
                    }
                },100);
            }
        });


        // The click listener above reads handler only when a click happens, so it can be created
        // after the listener is set.
        handler = new Handler(this);

        // Reads type, vehicleId and mCount from the broadcast. It re-arms the idle timer only when
        // mCount is 0, and always schedules message 11 to update the matching row.
        changeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.i("====home====", "收到home");
                type2 = intent.getBooleanExtra("type", false);
                vehicleId2 = intent.getIntExtra("vehicleId", 0);

                int mCount = intent.getIntExtra("mCount", 0);
                if (mCount == 0) {

                    if(task !=null){
                        task.cancel();
                    }
                    if(timer != null){
                        timer.cancel();
                    }
                    isFlag = false;
                    timer = new Timer();
                    task = new TimerTask() {
                        @Override
                        public void run() {
                            try {
                                // The task runs on the Timer thread, and onDestroy may already
                                // have cleared the handler by then.
                                if(handler != null){
                                    Message message = new Message();
                                    message.what = MSG_TAG_ALIAS;
                                    handler.sendMessage(message);
                                }
                            } catch (Exception e) {
                            }
                        }
                    };
                    // The delay is 3*60*1000 = 180000 ms, which is three minutes, before
                    // MSG_TAG_ALIAS is sent.
                    timer.schedule(task, 3*60*1000);
                }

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
        getActivity().registerReceiver(changeReceiver, intentFilter);
        // Closes the socket when the network is lost. On a switch to mobile or Wi-Fi it reopens
        // the socket if there is none or it is closed, using the same endpoint as connectWS.
        networkStateChangedListener = new IOnNetworkStateChangedListener() {
            @Override
            public void onDisconnected() {
                Log.e("===========","1111111111");
                if (wssClientUtil!=null) {
                    wssClientUtil.closeWs();
                }
            }

            @Override
            public void onChangeToMobile() {
                Log.e("===========","2222222222");
                if (wssClientUtil==null||wssClientUtil.isOpen() ==false) {
                    String wsurl="wss://www.carauction.example:8192/auction/state";
                    wssClientUtil = WSSAuctionClientUtil2.initSocket(wsurl, handler);
                }

            }

            @Override
            public void onChangeToWifi() {
                Log.e("===========","333333333333");
                if (wssClientUtil==null||wssClientUtil.isOpen() ==false) {
                    String wsurl="wss://www.carauction.example:8192/auction/state";
                    wssClientUtil = WSSAuctionClientUtil2.initSocket(wsurl, handler);
                }
            }

        };
        NetworkStateHelper.INSTANCE.register(networkStateChangedListener);

        // First page load. It is called after the handler and receiver exist so that responses and
        // messages have somewhere to go.
        pageIdx = 1;
        getData();
        // Single background thread that drives the per-second message 555 while no item click is
        // in progress.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // Each run keeps sending 555 once per second until flag becomes true, then
                // returns. The fixed-rate schedule starts it again a second later, so it resumes
                // once onResume clears flag.
                while (flag == false) {
                    if (handler != null) {
                        handler.sendEmptyMessage(555);
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (Exception ignored) {
                        return;
                    }
                }
            }
        }, 0, 1, TimeUnit.SECONDS);
    }

    /**
     * An open socket is reused. Otherwise a new one is created and given the handler that
     * handleMessage serves.
     */
    private void connectWS(){
        if(wssClientUtil!=null){
            if(wssClientUtil.isOpen()){
                return;
            }
        }
        String wsurl="wss://www.carauction.example:8192/auction/state";
        wssClientUtil = WSSAuctionClientUtil2.initSocket(wsurl,handler);
    }

    /**
     * All three popups are set up the same way: callbacks go to this fragment, they anchor below
     * the filter bar, the background is transparent (alpha 0) and there is no dismiss animation.
     * Each dismissal calls status.
     */
    private void initFilterPopup() {
        //初始化品牌弹层筛选
        filterBrandPopup = new FilterBrandPopup(0, getActivity(), this);
        filterBrandPopup.setOutSideTouchable(true);
        filterBrandPopup.setDismissAnimator(null);
        filterBrandPopup.setDismissAnimation(null);
        filterBrandPopup.setPopupFadeEnable(false);
        filterBrandPopup.setPopupGravity(Gravity.BOTTOM);
        filterBrandPopup.setBackgroundColor(0x00000000);
        filterBrandPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                status();
            }
        });
        //初始化是否定损
        filterTypePopup = new FilterDamageNewPopup(0, getActivity(), this);
        filterTypePopup.setOutSideTouchable(true);
        filterTypePopup.setDismissAnimator(null);
        filterTypePopup.setDismissAnimation(null);
        filterTypePopup.setPopupFadeEnable(false);
        filterTypePopup.setPopupGravity(Gravity.BOTTOM);
        filterTypePopup.setBackgroundColor(0x00000000);
        filterTypePopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                status();
            }
        });
        //初始化地区筛选
        filterAreaPopup = new FilterAreaPopup(0, getActivity(), this);
        filterAreaPopup.setOutSideTouchable(true);
        filterAreaPopup.setDismissAnimator(null);
        filterAreaPopup.setDismissAnimation(null);
        filterAreaPopup.setPopupFadeEnable(false);
        filterAreaPopup.setPopupGravity(Gravity.BOTTOM);
        filterAreaPopup.setBackgroundColor(0x00000000);
        filterAreaPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                status();
            }
        });


    }

    /**
     * Puts back the icons that switchFilter turned into up arrows after a popup closes. Each icon
     * shows the selected mark if its filter has a value and the down arrow if it is empty.
     */
    private void status() {




        if (TextUtils.isEmpty(damageType)) {
            filterIconList.get(1).setImageResource(R.mipmap.icon_arrow_down);
        } else {
            filterIconList.get(1).setImageResource(R.mipmap.icon_select_xia);
        }

        if (TextUtils.isEmpty(brand)) {
            filterIconList.get(0).setImageResource(R.mipmap.icon_arrow_down);
        } else {
            filterIconList.get(0).setImageResource(R.mipmap.icon_select_xia);
        }
        if (TextUtils.isEmpty(area)) {
            filterIconList.get(2).setImageResource(R.mipmap.icon_arrow_down);
        } else {
            filterIconList.get(2).setImageResource(R.mipmap.icon_select_xia);
        }


    }

    /**
     * A new keyword restarts at page 1. The view scrolls to the top only when rows exist, then
     * fetches.
     */
    public void doSearch(String kw) {
        this.kw = kw;
        pageIdx = 1;
        List<CarBean> list = adapter.getData();
        if(list != null&& list.size()>0){
            linearLayoutManager.scrollToPositionWithOffset(0,0);
        }
        getData();
    }

    /**
     * Sends only the non-empty filters plus current and size (10 per page).
     */
    private void getData() {
        HttpParams params = new HttpParams();
        if (!StringUtils.isEmpty(kw)) {
            params.put("title", kw);
        }
        if (!StringUtils.isEmpty(damageType)) {

            params.put("damageTypeIds", damageType);
        }

        if (!StringUtils.isEmpty(brand)) {

            params.put("brandIds", brand);
        }

        if (!StringUtils.isEmpty(area)) {

            params.put("preservIds", area);
        }
        params.put("current", String.valueOf(pageIdx));
        params.put("size", String.valueOf(10));
        isLoadingMore = true;
        defaultDisposable = Api.getInstance().countdownBidList(
                params, new MySimpleCallBack() {
                    @Override
                    public void onSuccess(JSONObject data, String code) {
                        super.onSuccess(data, code);

                        JSONArray carList = data.getJSONArray("list");
                        List<CarBean> respList = carList.toJavaList(CarBean.class);

                        // pageIdx is read when the response arrives, not when the request was
                        // sent.
                        if (pageIdx == 1) {
                            adapter.setNewData(respList);
                        } else {
                            adapter.addData(respList);
                        }
                        if (pageIdx == 1) {
                            recyclerView.scrollToPosition(0);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (smartLayout != null) {
                            if (smartLayout.isRefreshing())
                                smartLayout.finishRefresh();
                            if (smartLayout.isLoading()) {
                                smartLayout.finishLoadMore();
                            }
                        }

                    }
                });
    }

    /**
     * Records which filter was opened, shows its popup below the filter bar, and points that
     * filter's arrow up.
     */
    @OnClick({R.id.llay_filter_brand, R.id.llay_filter_type, R.id.llay_filter_area})
    void onclick(View v) {
        switch (v.getId()) {
            //选择品牌
            case R.id.llay_filter_brand:
                type = 0;
                filterBrandPopup.showPopupWindow(filterBar);
                switchFilter(type);

                break;
            //是否定损
            case R.id.llay_filter_type:
                type = 1;
                filterTypePopup.showPopupWindow(filterBar);
                switchFilter(type);
                break;
            //选择地区
            case R.id.llay_filter_area:
                type = 2;
                filterAreaPopup.showPopupWindow(filterBar);
                switchFilter(type);
                break;
            default:
                break;
        }
    }

    /**
     * Only the icon at the given index shows the up arrow; all others show the down arrow.
     */
    private void switchFilter(int filter) {
        for (int i = 0; i < filterIconList.size(); i++) {
            ImageView iconImageView = filterIconList.get(i);
            if (i == filter) {
                iconImageView.setImageResource(R.mipmap.icon_arrow_up);
            } else {
                iconImageView.setImageResource(R.mipmap.icon_arrow_down);
            }
        }
    }

    /**
     * Stores the choice and reloads from page 1. Icon and label colour show whether a damage type
     * filter is set.
     */
    @Override
    public void OnTypeChoose(String damageType) {
        this.damageType = damageType;
        pageIdx = 1;
        getData();
        if (TextUtils.isEmpty(damageType)) {
            filterIconList.get(1).setImageResource(R.mipmap.icon_arrow_down);
            textViewsList.get(1).setTextColor(getResources().getColor(R.color.auction_quxiao));
        } else {
            filterIconList.get(1).setImageResource(R.mipmap.icon_select_xia);
            textViewsList.get(1).setTextColor(getResources().getColor(R.color.yellow));
        }

    }

    /**
     * Same steps as OnTypeChoose, for the area filter at index 2.
     */
    @Override
    public void OnAreaChoose(String area) {
        this.area = area;
        pageIdx = 1;
        getData();
        if (TextUtils.isEmpty(area)) {
            filterIconList.get(2).setImageResource(R.mipmap.icon_arrow_down);
            textViewsList.get(2).setTextColor(getResources().getColor(R.color.auction_quxiao));
        } else {
            filterIconList.get(2).setImageResource(R.mipmap.icon_select_xia);
            textViewsList.get(2).setTextColor(getResources().getColor(R.color.yellow));
        }
    }

    /**
     * Same steps as OnTypeChoose, for the brand filter at index 0.
     */
    @Override
    public void OnBrandChoose(String brand) {
        this.brand = brand;
        pageIdx = 1;
        getData();
        if (TextUtils.isEmpty(brand)) {
            filterIconList.get(0).setImageResource(R.mipmap.icon_arrow_down);
            textViewsList.get(0).setTextColor(getResources().getColor(R.color.auction_quxiao));
        } else {
            filterIconList.get(0).setImageResource(R.mipmap.icon_select_xia);
            textViewsList.get(0).setTextColor(getResources().getColor(R.color.yellow));
        }

    }

    @Override
    public void OnPrepareChoose(String str, String isPrepared) {

    }


    @Override
    public void OnThreeChoose(String brand, String damageType, String area) {

    }


    /**
     * Runs on the main thread and works on the adapter's live list, so changes to a CarBean show
     * up after notifyItemChanged.
     */
    @Override
    public boolean handleMessage(Message msg) {
        List<CarBean> list = adapter.getData();
        switch (msg.what) {
            case WSMSG:
                onWSMSG((String) msg.obj);
                break;
            case CLOSE:
                ToastUtils.showShort("网络信号不佳，请检查你的网络");
                if (wssClientUtil != null) {
                    wssClientUtil.stopHeartBeatRunnable();

                }
                break;
            // Opens the detail screen with the clicked id, the JSON id list starting at that row,
            // and the row position.
            case 200:
                Intent intent = new Intent(getActivity(), CarDetail2Activity.class);
                intent.putExtra("vehicleId", list.get(pos).getId());
                intent.putExtra("vehicleIds", s);
                intent.putExtra("position", pos);

                startActivity(intent);
                break;
            // After three idle minutes the socket is closed and isFlag is set so that onResume
            // reloads.
            case MSG_TAG_ALIAS:
                if (wssClientUtil != null) {
                    if (wssClientUtil.isOpen()) {
                        wssClientUtil.closeWs();
                    }
                }
                isFlag = true;
                break;
            // Flips each row's flag on every tick and redraws that row.
            case 555:
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setFlag(!list.get(i).isFlag());
                        adapter.notifyItemChanged(i);
                    }
                }
                break;
            // Sets checkMarginUser on the row whose id matches the broadcast vehicleId.
            case 11:
                for (int i = 0; i < list.size(); i++) {
                    if (vehicleId2 == list.get(i).getId()) {
                        list.get(i).setCheckMarginUser(type2);
                        adapter.notifyItemChanged(i);
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }
    int vehicleIdss;
    /**
     * WebSocket推送信息回调
     */
    private void onWSMSG(String info) {
        List<CarBean> list = adapter.getData();
        Log.i("出价信息", info);
        if (!info.equals("heartbeat")) {
            JSONObject result = JSON.parseObject(info);

            switch (result.getString("type")) {
                case "msg":
                    ToastUtils.showShort(result.getString("msg"));
                    break;
                case "tip":
                    ToastUtils.showShort(result.getString("msg"));
                    break;
                case "sysEnd":
                    wssClientUtil.closeWs();
                    break;
                case "auctionState":
                     vehicleIdss = result.getInteger("vehicleId");
                    for (int i = 0; i < list.size(); i++) {
                        if (vehicleIdss == list.get(i).getId()) {
                            list.get(i).setEnd(true);
                            adapter.notifyItemChanged(i);
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
