/*
 * Shows one countdown-auction vehicle, lets the user register for it and, once registered, bid on
 * it live. onCreate may take the vehicle id from a deep link and posts message 11; handleMessage
 * then inflates the layout, reads the vehicleId and vehicleIds extras, binds views and calls
 * getData, which chains into checkBid (sets canBid) and then setData, where the auction state and
 * canBid pick the registration or bidding layout. While an auction runs and canBid holds,
 * connectWS opens a socket whose frames come back through handleMessage to onWSMSG and update the
 * offer list and fee rows. The CountDown field gates bidding: -1 means waiting, a positive value
 * counts seconds to the start, and only 0 lets the raise, lower and bid buttons act. onDestroy and
 * onBackPressed cancel the timer, close the socket and drop the handler.
 */
package com.welvivia.guoshuoapp.module.count_dowm;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.Const;
import com.welvivia.guoshuoapp.model.api.CustomActionApiResult;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.model.bean.AuctionOfferRecord;
import com.welvivia.guoshuoapp.model.bean.CarBean;
import com.welvivia.guoshuoapp.model.bean.ChujiaBean;
import com.welvivia.guoshuoapp.model.bean.CurrOfferBidBean;
import com.welvivia.guoshuoapp.model.bean.DataBean;
import com.welvivia.guoshuoapp.model.bean.FengxianBean;
import com.welvivia.guoshuoapp.model.bean.ImageBean;
import com.welvivia.guoshuoapp.model.bean.PaymentBean;
import com.welvivia.guoshuoapp.model.bean.WaitPayBean;
import com.welvivia.guoshuoapp.model.event.BaseEvent;
import com.welvivia.guoshuoapp.module.MainActivity;
import com.welvivia.guoshuoapp.ui.activity.GalleryActivity;
import com.welvivia.guoshuoapp.ui.adapter.ChujiaListAdapter;
import com.welvivia.guoshuoapp.ui.adapter.FengxianListAdapter;
import com.welvivia.guoshuoapp.ui.adapter.MultipleTypesAdapter;
import com.welvivia.guoshuoapp.ui.base.BaseActivity;
import com.welvivia.guoshuoapp.ui.paycontract.BreakContratActivity;
import com.welvivia.guoshuoapp.ui.popup.AuctionDisPopup;
import com.welvivia.guoshuoapp.ui.popup.CancelCashoutPopup;
import com.welvivia.guoshuoapp.ui.popup.DengjiChoosePopup;
import com.welvivia.guoshuoapp.ui.popup.PaySurveyPopup;
import com.welvivia.guoshuoapp.ui.popup.RegisterPopup;
import com.welvivia.guoshuoapp.ui.service.CallService;
import com.welvivia.guoshuoapp.ui.service.WSSClientUtil;
import com.welvivia.guoshuoapp.ui.service.WsReceivedEnd;
import com.welvivia.guoshuoapp.ui.service.WsReceivedExpire;
import com.welvivia.guoshuoapp.ui.service.WsReceivedOffer;
import com.welvivia.guoshuoapp.ui.service.WsReceivedSysMsg;
import com.welvivia.guoshuoapp.ui.service.WsSendBidBean;
import com.welvivia.guoshuoapp.utils.DialogUtils;
import com.welvivia.guoshuoapp.utils.DisplayUtil;
import com.welvivia.guoshuoapp.utils.LogFileUtils;
import com.welvivia.guoshuoapp.utils.LogUtils;
import com.welvivia.guoshuoapp.utils.MyJzvdStd;
import com.welvivia.guoshuoapp.utils.NumIndicator;
import com.welvivia.guoshuoapp.utils.ScreenUtils;
import com.welvivia.guoshuoapp.utils.ShareUtils;
import com.welvivia.guoshuoapp.viewholder.VideoHolder;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import qiu.niorgai.StatusBarCompat;

/*
    规则：
        1、用户进入详情，没有登记报名，显示登记ui；
        2、用户进入详情，已登记报名，显示出价ui；
* */
public class CarDetailActivity extends BaseActivity implements Handler.Callback {
    @BindView(R.id.state_icon)
    ImageView stateIcon;
    @BindView(R.id.state_val)
    TextView stateVal;
    @BindView(R.id.counter_h)
    TextView counterH;
    @BindView(R.id.counter_m)
    TextView counterM;
    @BindView(R.id.counter_s)
    TextView counterS;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.titleBar)
    ConstraintLayout titleBar;
    @BindView(R.id.anchorBar)
    LinearLayout anchorBar;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tag)
    TextView tag;
    @BindView(R.id.qipaiVal)
    TextView qipai;
    @BindView(R.id.chudeng)
    TextView chudeng;
    @BindView(R.id.pailiang)
    TextView pailiang;
    @BindView(R.id.suozaidi)
    TextView suozaidi;
    @BindView(R.id.startTime)
    TextView startTime;
    @BindView(R.id.bianhao)
    TextView bianhao;
    @BindView(R.id.canpaihaoVal)
    TextView canpaihaoVal;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * Tab order must match anchorViewList in initView: tab i scrolls to anchor i, and scrolling
     * past anchor i highlights tab i.
     */
    String[] tabTitles = {"基本信息", "手续信息", "风险提示", "注意事项", "看车说明"};
    @BindView(R.id.jibenLayout)
    ConstraintLayout jibenLayout;
    @BindView(R.id.shouxuLayout)
    ConstraintLayout shouxuLayout;
    @BindView(R.id.fengxianLayout)
    ConstraintLayout fengxianLayout;
    @BindView(R.id.zhuyiLayout)
    ConstraintLayout zhuyiLayout;
    @BindView(R.id.shuomingLayout)
    ConstraintLayout shuomingLayout;
    /**
     * Filled by index 0 to 11 in setInfo, so the order of these twelve ids decides which CarBean
     * value lands in which view.
     */
    @BindViews({2131296539, 2131297330, 2131296550, 2131296814, 2131297448, 2131297774, 2131297574, 2131296538, 2131296682, 2131297713, 2131298455, 2131297108})
    List<TextView> jibenList;
    /**
     * Filled by index 0 to 8 in setInfo, in the order listed here.
     */
    @BindViews({R.id.chudengVal, R.id.nianjianVal, R.id.jiaoqiangxianVal, R.id.chuchangVal, R.id.dengjizhengVal, R.id.xingshizhengVal, R.id.chepaiVal, R.id.yaoshiVal, R.id.gouzhishuiVal})
    List<TextView> shouxuList;
    /**
     * Every fee update addresses these views by index: 0 shijiufei, 1 yongjin, 2 fuwufei, 3
     * hejijia, 4 prevChujia, 5 dangqianjia, 6 hejijia2, 7 jietijia2, 8 shijiufei2, 9 yongjin2, 10
     * fuwufei2. Reordering or inserting an id shifts what setOfferBid, onBid, setPriceInfo,
     * setEndPriceInfo and setMyOfferBid write.
     */
    @BindViews({R.id.shijiufei, R.id.yongjin, R.id.fuwufei, R.id.hejijia,R.id.prevChujia, R.id.dangqianjia,R.id.hejijia2,R.id.jietijia2, R.id.shijiufei2, R.id.yongjin2, R.id.fuwufei2})
    List<TextView> feiyongTextList;
    @BindView(R.id.valZhuyi)
    TextView valZhuyi;

    @BindView(R.id.feiyongExpand)
    ImageView feiyongExpand;
    @BindView(R.id.feiyongExpandLayout)
    LinearLayout feiyongExpandLayout;
    @BindView(R.id.shouxuBanner)
    Banner shouxuBanner;

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.floatBtn)
    LinearLayout floatBtn;

    @BindView(R.id.bidStatusBar)
    LinearLayout bidStatusBar;
    @BindView(R.id.carStatusBar)
    LinearLayout carStatusBar;
    @BindView(R.id.statusLabel)
    TextView statusLabel;


    //报名参拍按钮
    @BindView(R.id.dengjiLayout)
    LinearLayout dengjiLayout;

    //出价区域
    @BindView(R.id.chujiaLayout)
    ConstraintLayout chujiaLayout;

    //费用明细区域
    @BindView(R.id.feiyongListLayout)
    ConstraintLayout feiyongListLayout;

    //出价记录区域
    @BindView(R.id.chujiaListLayout)
    ConstraintLayout chujiaListLayout;


    private String callPhone;
    float avaMargin, lastAvaMargin, callPrice;
    @BindView(R.id.fengxianListView)
    RecyclerView fengxianListView;
    @BindView(R.id.chujiaInput)
    TextView chujiaInput;
    @BindView(R.id.chujiaListView)
    RecyclerView chujiaListView;
    @BindView(R.id.counterDivider1)
    TextView counterDivider1;
    @BindView(R.id.counterDivider2)
    TextView counterDivider2;
    @BindView(R.id.sm_dianhua)
    TextView kefuDianhua;
    @BindView(R.id.img_v)
    ImageView img_v;


    ChujiaListAdapter chujiaAdapter;
    FengxianListAdapter fengxianAdapter;

    List<ChujiaBean> chujiaList;
    List<FengxianBean> fengxianList;

    /**
     * Built lazily on first use and then reused; each slides floatBtn 100 dp along X over 500 ms.
     */
    ObjectAnimator enterAnimator, exitAnimator;

    /**
     * Message codes read by handleMessage, which also handles the unnamed codes 11 and 12. The
     * handler carrying them is passed to WSSClientUtil.initSocket and to the registration popups.
     */
    public static final int WSMSG = 1;
    public static final int WSERR = -1;
    public static final int WSOPEN = 2;
    public static final int WSCLOSE = 3;
    public static final int CLOSE = 4;

    /**
     * The last offer frame parsed by onBid.
     */
    WsReceivedOffer lastOffer;
    /**
     * Queue of vehicles to browse; the head is the one shown. The floatBtn branch of onclick drops
     * the head and loads the next, and initView keeps the slide button usable only while more than
     * one remains. It is an empty list when there are no extras or the id came from a deep link.
     */
    List<Integer> vehicleIds;
    /**
     * 0 means no vehicle chosen yet; getData and getChujiaData refuse to load with it. After each
     * detail load it is replaced by the id the server returns.
     */
    int vehicleId = 0;
    Handler handler;
    WSSClientUtil wssClientUtil;

    CarBean carInfo;
    MyCountDownTimer myCountDownTimer;
    AuctionDisPopup auctionDisPopup;
    CancelCashoutPopup cancelCashoutPopup;
    RegisterPopup registerPopup;
    DengjiChoosePopup dengjiChoosePopup;
    PaySurveyPopup paySurveyPopup;


    /**
     * One-second window shared by the registration and cancel click throttles and by the bid send
     * throttle in doBid.
     */
    public static final long TIME_INTERVAL = 1000L;
    /**
     * Set only when the id came from a deep link; back() then opens MainActivity instead of
     * calling onBackPressed.
     */
    private boolean isJump = false;
    /**
     * Shared by dengjiBtn and quxiaoJingjia, so a tap on either within a second of a tap on the
     * other is ignored too.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.changeToLightStatusBar(this);
        Intent intent = getIntent();
        String action = intent.getAction();
        SPUtils.getInstance().put("tong","1");
        // Only a VIEW intent with data is read as a deep link, and its first path segment must be
        // the numeric vehicle id. For a path /12345 the id becomes 12345; a segment such as abc is
        // logged and leaves the id at 0, so getData later shows the parameter error toast.
        if ("android.intent.action.VIEW".equals(action) ){
            Uri uri = intent.getData();
            if (uri != null) {
                //深度链接传递的参数，根据实际的链接格式，获取到相关的参数
                String first = uri.getPathSegments().isEmpty() ? "" : uri.getPathSegments().get(0);
                if (vehicleId == 0 && (first.length() > 0)) {
                    try {
                        vehicleId = Integer.parseInt(first);
                        isJump = true;
                    } catch (NumberFormatException e) {
                        Log.w("DeepLink", "invalid vehicle id: " + first);
                    }
                }
                Log.i("DeepLink", "first" + ":" + first);
            }
        }
        // The layout is not set here: after 100 ms message 11 inflates it, binds views and loads
        // data. onResume repeats this block only when handler is null, so on first launch the
        // message is scheduled once.
        if (handler == null) {
            handler = new Handler(this);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(11);
                }
            }, 100);
        }

        // Registers onEvent, which receives BaseEvent posts on the main thread: codes 1001 and
        // 1003 trigger a reload, and play states drive the banner.
        EventBus.getDefault().register(this);

        LogUtils.i("当前登录用户[" + SPUtils.getInstance().getString("username") + "(" + SPUtils.getInstance().getString("realname") + ")-" + SPUtils.getInstance().getString("phone") +
                "][当前车辆ID：" + vehicleId + "]", "进入了倒计时拍卖详情页面");
    }

    @Override
    public void back(View v) {
        super.back(v);
        // For a deep-linked start the main screen is opened explicitly; otherwise onBackPressed
        // finishes the page and runs its teardown.
        if (isJump) {
            Intent intent = new Intent(this, MainActivity.class);
            this.startActivity(intent);
        } else {
            onBackPressed();
        }
    }

    void connectWS() {
        // initBidState calls this on every reload while bidding is allowed; the isOpen check keeps
        // a live connection instead of opening a second one.
        if (wssClientUtil != null && wssClientUtil.isOpen()) return;
        // The path carries the vehicle id, the platform label android and the login token, so
        // another vehicle needs a new connection; the floatBtn branch closes the old one before
        // reloading.
        String wsUrl = String.format(
                Locale.CHINA,
                "%s/offer/%d/%s/%s",
                "wss://www.auction.example",
                vehicleId,
                "android",
                Api.getLoginToken()
        );
        // Frames and close events come back as handler messages; the handler was created on the
        // main thread, so handleMessage and onWSMSG run there and may touch views.
        wssClientUtil = WSSClientUtil.initSocket(wsUrl, handler);
        chujiaListView.setVisibility(View.VISIBLE);

        LogUtils.i("当前登录用户[" + SPUtils.getInstance().getString("username") + "(" + SPUtils.getInstance().getString("realname") + ")-" + SPUtils.getInstance().getString("phone") +
                "][当前车辆ID：" + vehicleId + "]", "socket开启");
    }

    @Override
    public void onResume() {
        super.onResume();
        // handler is nulled by onBackPressed and onDestroy; when it is null here the layout is
        // inflated and the data loaded again through message 11.
        if (handler == null) {
            handler = new Handler(this);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(11);
                }
            }, 100);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 11:
                // setContentView must run before ButterKnife.bind below, and initView needs
                // vehicleIds set first, which is why the extras are read between them.
                setContentView(R.layout.activity_car_detail);
                //判断是否由其他车辆详情跳转过来
                Bundle bundle = getIntent().getExtras();
                // Extras are read only when no deep-link id was found. vehicleIds defaults to the
                // JSON text [] which parses to an empty list; the else branch also leaves an empty
                // list.
                if (bundle != null && vehicleId == 0) {
                    vehicleId = bundle.getInt("vehicleId", 0);
                    if (!TextUtils.isEmpty(bundle.getString("vehicleIds", "[]"))) {
                        String vehicleIdsStr= bundle.getString("vehicleIds", "[]");
                        vehicleIds = JSON.parseArray(vehicleIdsStr, Integer.class);
                    }
                } else {
                    vehicleIds = new ArrayList<>();
                }
                ButterKnife.bind(this);
                initView();
                getData();
                break;
            // Setting type to 1 keeps the main banner and its video as they are while the rest of
            // the page reloads.
            case 12:
                type = 1;
                getData();
                break;
            // Once isBidEnd is set, by onEnd or by an ended state in initBidState, the socket
            // heartbeat is stopped on the next frame or on close.
            case WSMSG:
                onWSMSG((String) msg.obj);
                if (isBidEnd) {
                    if (wssClientUtil != null) {
                        wssClientUtil.stopHeartBeatRunnable();
                    }
                }
                break;
            case WSCLOSE:
                if (isBidEnd) {
                    if (wssClientUtil != null) {
                        wssClientUtil.stopHeartBeatRunnable();
                    }
                }
                break;
            // The popup is made once and cannot be dismissed by tapping outside it; the socket is
            // closed after it is shown.
            case CLOSE:
                if (auctionDisPopup == null) {
                    auctionDisPopup = new AuctionDisPopup(this);
                    auctionDisPopup.setPopupFadeEnable(true);
                    auctionDisPopup.setOutSideDismiss(false);
                }
                auctionDisPopup.showPopupWindow();
                wssClientUtil.closeWs();
                break;
        }
        // Returning false lets the Handler run its own handleMessage as well; the plain Handler
        // built in onCreate adds nothing there.
        return false;
    }

    void initView() {
        // With more than one vehicle queued the button is slid 100 dp right but left visible, so a
        // tap can slide it back; with one or none it is made invisible.
        if (vehicleIds.size() > 1) {
            dismissFloatBtn();
        } else {
            hideFloatBtn();
        }
        // A non-empty "no" extra removes the button whatever the queue size.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("no"))) {
            floatBtn.setVisibility(View.GONE);
        }
        // Same order as tabTitles; reGetAnchorViewTop turns these views into scroll targets at the
        // same indexes.
        anchorViewList = new ArrayList<>();
        anchorViewList.add(jibenLayout);
        anchorViewList.add(shouxuLayout);
        anchorViewList.add(fengxianLayout);
        anchorViewList.add(zhuyiLayout);
        anchorViewList.add(shuomingLayout);

        //chujia
        chujiaList = new ArrayList<>();
        chujiaListView.setLayoutManager(new LinearLayoutManager(this));
        chujiaAdapter = new ChujiaListAdapter(chujiaList);
        chujiaListView.setAdapter(chujiaAdapter);

        //fengxian
        fengxianList = new ArrayList<>();
        fengxianListView.setLayoutManager(new LinearLayoutManager(this));
        fengxianAdapter = new FengxianListAdapter(fengxianList);
        fengxianListView.setAdapter(fengxianAdapter);

        // The title bar fades out and the anchor bar fades in over the first three title heights
        // of scroll, 120 dp.
        int titleHeight = ScreenUtils.dpToPx(40);
        int maxScrollHeight = titleHeight * 3;

        //手指按下时标记为用户滑动，滑动时联动标签
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Only a real touch enables tab following; onTabSelected clears it so its own
                    // smoothScrollTo does not move the highlight on the way.
                    isScroll = true;
                }
                return false;
            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Any scroll slides the floating button out of the way.
                if (floatBtnIsShow) {
                    dismissFloatBtn();
                }
                if (oldScrollY > scrollY) {
                    LogUtils.i("当前登录用户[" + SPUtils.getInstance().getString("username") + "(" + SPUtils.getInstance().getString("realname") + ")-" + SPUtils.getInstance().getString("phone") +
                            "][当前车辆ID：" + vehicleId + "]", "向下滑动：偏移量" + (oldScrollY - scrollY));
                } else {
                    LogUtils.i("当前登录用户[" + SPUtils.getInstance().getString("username") + "(" + SPUtils.getInstance().getString("realname") + ")-" + SPUtils.getInstance().getString("phone") +
                            "][当前车辆ID：" + vehicleId + "]", "向上滑动：偏移量" + (scrollY - oldScrollY));
                }
                if (isScroll) {
                    // Scans from the last section upward and highlights the first whose shifted
                    // top is above scrollY. With tops 0, 900 and 1700 for the first three sections
                    // and larger ones after, scrollY 1000 stops at index 1.
                    for (int i = anchorViewTopList.size() - 1; i >= 0; i--) {
                        int top = anchorViewTopList.get(i);
                        if (scrollY > top) {
                            setTabScrollPos(i);
                            break;
                        }
                    }
                }
                // Cross-fade: at a scroll of half of maxScrollHeight, percent is 0.5 and both bars
                // are at alpha 0.5; past the range the title bar is hidden and the anchor bar
                // fully shown.
                if (scrollY <= 0) {
                    titleBar.setAlpha(1);
                    anchorBar.setAlpha(0);
                    anchorBar.setVisibility(View.GONE);
                } else if (scrollY < maxScrollHeight) {
                    anchorBar.setVisibility(View.VISIBLE);
                    titleBar.setVisibility(View.VISIBLE);
                    float percent = (float) scrollY / maxScrollHeight;
                    titleBar.setAlpha(1f - percent * 1f);
                    anchorBar.setAlpha(percent * 1f);
                } else {
                    titleBar.setAlpha(0);
                    titleBar.setVisibility(View.GONE);
                    anchorBar.setAlpha(1f);
                }
            }
        });

        // Tabs use a custom view whose text1 and indicator are styled by setTabScrollPos; each
        // starts plain with the indicator hidden.
        tabLayout.removeAllTabs();
        for (String tabTitle : tabTitles) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(R.layout.view_detail_tab_item);
            TextView text1 = tab.getCustomView().findViewById(android.R.id.text1);
            text1.setTypeface(Typeface.DEFAULT);
            tab.getCustomView().findViewById(R.id.indicator).setVisibility(View.INVISIBLE);
            tab.setText(tabTitle);
            tabLayout.addTab(tab);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Highlights the tab, stops scroll-driven highlighting until the next touch, and
                // scrolls to that section's stored top.
                setTabScrollPos(tab.getPosition());
                isScroll = false;
                scrollView.smoothScrollTo(0, anchorViewTopList.get(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // lastPos starts at 0, so the 0-to-0 clause in setTabScrollPos lets this first call style
        // tab 0 as selected.
        setTabScrollPos(0);
        // Tops measured now may come before the views are laid out and filled; setData measures
        // again 100 ms after filling.
        reGetAnchorViewTop();
    }

    void showFloatBtn() {
        // Slides the button in from 100 dp to the right and marks it shown, so the next tap on it
        // switches vehicles instead of showing it.
        if (enterAnimator == null) {
            enterAnimator = ObjectAnimator.ofFloat(floatBtn, "translationX", ScreenUtils.dpToPx(100), 0).setDuration(500);
        }
        floatBtnIsShow = true;
        enterAnimator.start();
    }

    void hideFloatBtn() {
        floatBtn.setVisibility(View.INVISIBLE);
    }

    void dismissFloatBtn() {
        // Slides the button 100 dp to the right and sets it visible when the slide ends, so it
        // stays tappable and can be brought back.
        if (exitAnimator == null) {
            exitAnimator = ObjectAnimator.ofFloat(floatBtn, "translationX", 0, ScreenUtils.dpToPx(100)).setDuration(500);
            exitAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    floatBtn.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
        }
        floatBtnIsShow = false;
        exitAnimator.start();
    }

    /**
     * anchorViewTopList holds the scroll target for the entry of anchorViewList at the same index.
     */
    List<View> anchorViewList;
    List<Integer> anchorViewTopList;
    /**
     * True between a touch on the scroll view and the next tab selection; only then do scroll
     * changes move the tab highlight.
     */
    boolean isScroll = false;
    /**
     * Whether floatBtn is slid in; onclick uses it to choose between showing the button and
     * switching vehicles.
     */
    boolean floatBtnIsShow = false;

    void reGetAnchorViewTop() {
        // One list is reused and rebuilt in anchorViewList order on each call.
        if (anchorViewTopList == null) {
            anchorViewTopList = new ArrayList<>();
        }
        anchorViewTopList.clear();
        for (int i = 0; i < anchorViewList.size(); i++) {
            // Each target sits 100 dp above its section, so a tab tap stops with the section 100
            // dp below the top of the scroll view, and scrolling highlights a tab once its section
            // comes within 100 dp of the top.
            anchorViewTopList.add(anchorViewList.get(i).getTop() - ScreenUtils.dpToPx(100));
        }
    }

    /**
     * Index of the tab currently styled as selected.
     */
    int lastPos = 0;

    /**
     * @param newPos 新滑动到的position
     */
    void setTabScrollPos(int newPos) {
        // Runs when the position changes, and for 0 to 0 so the first call can style tab 0; a
        // repeat of any other index is skipped. The previous tab is reset before the new one is
        // styled.
        if (lastPos == 0 && newPos == 0 || lastPos != newPos) {
            tabLayout.setScrollPosition(newPos, 0, true);
            //取消上一次选中字体
            TabLayout.Tab unselectedTab = tabLayout.getTabAt(lastPos);
            TextView unselectedTabTextView = unselectedTab.getCustomView().findViewById(android.R.id.text1);
            unselectedTabTextView.setTypeface(Typeface.DEFAULT);
            unselectedTabTextView.setTextColor(getResources().getColor(R.color.slide_tab_unselect));
            unselectedTab.getCustomView().findViewById(R.id.indicator).setVisibility(View.INVISIBLE);

            //选中新选中的字体
            TabLayout.Tab selectedTab = tabLayout.getTabAt(newPos);
            TextView selectedTabTextView = selectedTab.getCustomView().findViewById(android.R.id.text1);
            selectedTabTextView.setTextColor(getResources().getColor(R.color.textBlack));
            selectedTabTextView.setTypeface(Typeface.DEFAULT_BOLD);
            selectedTab.getCustomView().findViewById(R.id.indicator).setVisibility(View.VISIBLE);
            LogUtils.i("当前登录用户[" + SPUtils.getInstance().getString("username") + "(" + SPUtils.getInstance().getString("realname") + ")-" + SPUtils.getInstance().getString("phone") +
                    "][当前车辆ID：" + vehicleId + "]", "滑动到" + selectedTab.getText().toString());
        }

        // Updated even when nothing was restyled.
        lastPos = newPos;
    }

    void getData() {
        // A zero id means no vehicle was chosen; the toast replaces the request.
        if (vehicleId == 0) {
            ToastUtils.showShort("参数错误");
            return;
        }
        showProgress();
        defaultDisposable = Api.getInstance().countdownBidDetail(vehicleId, new MySimpleCallBack() {
            @Override
            public void onSuccess(JSONObject data, String code) {
                super.onSuccess(data, code);
                // The progress shown above stays up through checkBid, whose onCompleted hides it;
                // on error it is hidden here. vehicleId is replaced by the server's id before the
                // bid check uses it.
                carInfo = data.toJavaObject(CarBean.class);

                vehicleId = carInfo.getId();
                CallService.setVe(vehicleId);
                checkBid();

            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                ToastUtils.showShort(msg);
                disProgress();

            }
        });
    }

    void getChujiaData() {
        // Calls the same detail endpoint but only rebuilds the offer list and fee rows; carInfo
        // stays as it was. onEnd calls it to show the final bids.
        if (vehicleId == 0) {
            ToastUtils.showShort("参数错误");
            return;
        }
        showProgress();
        defaultDisposable = Api.getInstance().countdownBidDetail(vehicleId, new MySimpleCallBack() {
            @Override
            public void onSuccess(JSONObject data, String code) {
                super.onSuccess(data, code);
                CarBean carBean = data.toJavaObject(CarBean.class);
                // The list is cleared first, so the duplicate check below only drops records
                // repeated within this response that share price, referNumber and sendTime.
                chujiaList.clear();
                chujiaAdapter.notifyDataSetChanged();
                for (AuctionOfferRecord mAuctionOfferRecord : carBean.getOfferRecords()) {

                    ChujiaBean record = new ChujiaBean(mAuctionOfferRecord.getReferNumber(), mAuctionOfferRecord.getSendTime(), mAuctionOfferRecord.getOfferPrice(), mAuctionOfferRecord.isClinch(), "");

                    boolean d = false;
                    for (int i = 0; i < chujiaList.size(); i++) {
                        ChujiaBean item = chujiaList.get(i);
                        if (item.getPrice() == record.getPrice() && item.getReferNumber() == record.getReferNumber() && item.getSendTime().equals(record.getSendTime())) {
                            d = true;
                            break;
                        }
                    }
                    if (!d) {
                        chujiaList.add(0, record);
                    }
                }
                // Each record goes in at index 0 and the whole list is then sorted by ChujiaBean's
                // own ordering; setOfferBid reads index 0, so it must run after this sort.
                Collections.sort(chujiaList);
                chujiaAdapter.notifyDataSetChanged();
                setOfferBid(carBean.getCurrOfferBid());
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                ToastUtils.showShort(msg);

            }

            @Override
            public void onCompleted() {
                super.onCompleted();

                disProgress();
            }
        });
    }

    void checkBid() {

        // Both outcomes broadcast changeState with the new canBid and the vehicle id. On failure
        // the server's code and message are kept in bidCode and bidStatusMsg, and vehiclePlate is
        // read from the payload when one is sent.
        defaultDisposable = Api.getInstance().checkBidNew(vehicleId, new MySimpleCallBack() {
            @Override
            public void onSuccess(JSONObject data, String code) {
                super.onSuccess(data, code);
                canBid = true;
                Intent intent = new Intent("changeState");
                intent.putExtra("type", canBid);
                intent.putExtra("vehicleId", vehicleId);
                sendBroadcast(intent);
            }

            @Override
            public void onError(String msg, String code, JSONObject jsonObject) {
                super.onError(msg);
                bidCode = code;
                bidStatusMsg = msg;
                canBid = false;
                if (jsonObject != null) {
                    vehiclePlate = jsonObject.getString("vehiclePlate");
                }
                Intent intent = new Intent("changeState");
                intent.putExtra("type", canBid);
                intent.putExtra("vehicleId", vehicleId);
                sendBroadcast(intent);
            }

            // setData runs whether the bid check passed or failed, because canBid has been settled
            // by then either way. Any exception while filling views stops setData at that point;
            // it is logged and the user is shown a toast.
            @Override
            public void onCompleted() {
                super.onCompleted();
                disProgress();
                try {
                    setData();
                } catch (Exception e) {
                    Log.e("CarDetailActivity", "setData failed", e);
                    ToastUtils.showShort("数据错误，请稍后重试");
                }
            }
        });
    }

    void setData() {
        // Only carInfo from getData is used; null here means no detail has been loaded.
        if (carInfo == null) {
            ToastUtils.showShort("数据错误，请稍后重试");
            return;
        }
        // Order matters: setInfo fills chujiaList, which setOfferBid reads; initBidState needs
        // canBid and may open the socket; setDengjiState then sets the registration and bidding
        // areas from canBid; setMyOfferBid sets chujia after initBidState has read its own copy
        // from carInfo.
        setInfo();
        initBidState(carInfo.getState());
        setDengjiState();
        setOfferBid(carInfo.getCurrOfferBid());
        setMyOfferBid(carInfo.getMyOfferBid());

        // Section heights change once filled, so the tab scroll targets are measured again after
        // 100 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                reGetAnchorViewTop();
            }
        }, 100);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        try {

            // Codes 1001 and 1003 reset CountDown to waiting and reload; toDengji posts 1003 after
            // a deposit or contract payment succeeds. Any exception in this method is caught and
            // ignored, so a throw in one check skips the ones after it.
            if (event.getWhat() == 1001 || event.getWhat() == 1003) {
                CountDown = -1;
                getData();
            }
            // pause stops banner auto-play; start and complete resume it and restart the loop.
            if (event.getPlayState().equals("pause")) {
                banner.isAutoLoop(false);
            } else if (event.getPlayState().equals("start") || event.getPlayState().equals("complete")) {
                banner.isAutoLoop(true);
                banner.start();
            }
            // change opens the gallery, adding the video when carInfo has one.
            if (event.getPlayState().equals("change")) {
                if (TextUtils.isEmpty(carInfo.getSurveyCarVideoUrl())) {
                    previewImages(carInfo.getImageThs(), 0);
                } else {
                    previewImages(carInfo.getImageThs(), 0, 1);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Taken from the banner's current holder the first time a page is selected while that holder
     * is a VideoHolder, then kept.
     */
    private MyJzvdStd player;

    void setInfo() {
        //轮播图
        if (type == 0) {
            List<DataBean> list = new ArrayList<>();
            // The video, when present, is the first slide, with the first image thumbnail as its
            // cover if there is one, so image n becomes slide n + 1.
            if (!TextUtils.isEmpty(carInfo.getSurveyCarVideoUrl())) {
                //视频
                if(carInfo.getImageThs().size() > 0){
                    DataBean dataBean = new DataBean(carInfo.getSurveyCarVideoUrl(), "", 2, carInfo.getImageThs().get(0).getThumbnailUrl());
                    list.add(dataBean);
                }else {
                    DataBean dataBean = new DataBean(carInfo.getSurveyCarVideoUrl(), "", 2);
                    list.add(dataBean);
                }
            }
            //图片
            for (int i = 0; i < carInfo.getImageThs().size(); i++) {
                DataBean dataBean = new DataBean(carInfo.getImageThs().get(i).getThumbnailUrl(), "", 1);
                list.add(dataBean);
            }

            // With neither video nor images a placeholder image is shown.
            if (TextUtils.isEmpty(carInfo.getSurveyCarVideoUrl()) &&carInfo.getImageThs().size()==0) {
                 img_v.setVisibility(View.VISIBLE);
            }

            // The banner follows this activity's lifecycle and shows a number indicator; the
            // adapter gets the video and image items built above.
            banner.addBannerLifecycleObserver(this)
                    //添加适配器
                    .setAdapter(new MultipleTypesAdapter(this, list, banner))
                    .setIndicator(new NumIndicator(this))
                    .setIndicatorGravity(2)
                    .addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    LogUtils.i("当前登录用户[" + SPUtils.getInstance().getString("username") + "(" + SPUtils.getInstance().getString("realname") + ")-" + SPUtils.getInstance().getString("phone") +
                            "][当前车辆ID：" + vehicleId + "]", "当前的轮播图是第" + position + "个");
                    // Leaving slide 0 pauses playback, since the video can only sit at slide 0.
                    if (position != 0) {
                        try {
                            Jzvd.goOnPlayOnPause();
                        } catch (Exception e) {
                        }
                    }
                    if (player == null) {
                        RecyclerView.ViewHolder viewHolder =  banner.getAdapter().getViewHolder();
                        if (viewHolder instanceof VideoHolder) {
                            VideoHolder videoHolder = (VideoHolder)viewHolder;
                            player = videoHolder.player;
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        // Set on every call, type 1 included. A click opens the gallery with all image thumbnails,
        // plus the video URL when there is one.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                LogUtils.i("当前登录用户[" + SPUtils.getInstance().getString("username") + "(" + SPUtils.getInstance().getString("realname") + ")-" + SPUtils.getInstance().getString("phone") +
                        "][当前车辆ID：" + vehicleId + "]", "点击轮播图的第" + position + "个图片---查看大图");
                if (TextUtils.isEmpty(carInfo.getSurveyCarVideoUrl())) {
                    previewImages(carInfo.getImageThs(), position);
                } else {
                    previewImages(carInfo.getImageThs(), position, 1);
                }

            }
        });

        // The procedure-document banner is rebuilt on each call; setDengjiState and initBidState
        // decide whether it is visible.
        List<DataBean> listShouxu = new ArrayList<>();
        listShouxu.clear();
        for (int i = 0; i < carInfo.getDocImageThs().size(); i++) {
            DataBean dataBean = new DataBean(carInfo.getDocImageThs().get(i).getThumbnailUrl(), "", 1);
            listShouxu.add(dataBean);
        }

        shouxuBanner.addBannerLifecycleObserver(this)
                //添加适配器
                .setAdapter(new MultipleTypesAdapter(this, listShouxu, shouxuBanner))
                .setIndicator(new NumIndicator(this))
                .setIndicatorGravity(2)
                .addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        //基本信息
        tag.setText(carInfo.getDamageType());
        title.setText(carInfo.getTitle());
        qipai.setText(carInfo.getQipai());
        chudeng.setText(String.format("初登日期：%s", carInfo.getChudeng()));
        // Displacement shows one decimal, so 1.5 appears as 排量：1.5.
        pailiang.setText(String.format(Locale.CHINA, "排量：%.1f", carInfo.getDisplacement()));
        suozaidi.setText(String.format("停放地：%s", carInfo.getParkingPlace()));

//        基本列表数据
        jibenList.get(0).setText(carInfo.getVehicleType());             //车型
        jibenList.get(1).setText(String.format(Locale.CHINA, "%.1f", carInfo.getDisplacement()));
        jibenList.get(2).setText(carInfo.getDriveType()); //驱动方式
        jibenList.get(3).setText(carInfo.getRegistration());                  //上牌日期
        jibenList.get(4).setText(carInfo.getFuelType());             //燃油类型
        jibenList.get(5).setText(carInfo.getSkylight());//天窗
        jibenList.get(6).setText(carInfo.getDamageTypeStr());           //事故类型
        jibenList.get(7).setText(carInfo.getFrameNo());//车架号
        jibenList.get(8).setText(carInfo.getEngineNo()); //发动机号
        jibenList.get(9).setText(carInfo.getAscription());
        jibenList.get(10).setText(carInfo.getNatureUsage());             //使用性质
        jibenList.get(11).setText(carInfo.getMileage());//行驶里程

//        手续信息
        shouxuList.get(0).setText(carInfo.getChudeng());//初登日期
        // No CarBean value feeds this row; it is fixed text.
        shouxuList.get(1).setText("未知");              //年检
        shouxuList.get(2).setText(carInfo.getJiaoqiang());  //交强险
        shouxuList.get(3).setText(carInfo.getChuchang());   //出厂日期
        shouxuList.get(4).setText(carInfo.getCertificate());//登记证
        shouxuList.get(5).setText(carInfo.getDrivingLicense());//行驶证
        // Plate and key counts are numbers, so they are turned into text.
        shouxuList.get(6).setText(String.valueOf(carInfo.getVehiclePlateNum()));       //车牌
        shouxuList.get(7).setText(String.valueOf(carInfo.getKeyNum()));        //钥匙
        shouxuList.get(8).setText(carInfo.getPurchaseTax());//购置税

        valZhuyi.setText(carInfo.getRemark());  //注意事项


        startTime.setText(carInfo.getStartTime());
        bianhao.setText(String.format("车辆编号:%s", carInfo.getVehicleNo()));

        // Two fixed rows, rebuilt on each load.
        fengxianList.clear();
        fengxianList.add(new FengxianBean("是否拆解", carInfo.getDismantled()));
        fengxianList.add(new FengxianBean("车架号是否受损", carInfo.getDamagedFrameNumber()));
        fengxianAdapter.notifyDataSetChanged();


        // Unlike getChujiaData this merges without clearing, so records already in the list from
        // earlier loads or socket offers are skipped by the same price, referNumber and sendTime
        // match.
        for (AuctionOfferRecord mAuctionOfferRecord : carInfo.getOfferRecords()) {

            ChujiaBean record = new ChujiaBean(mAuctionOfferRecord.getReferNumber(), mAuctionOfferRecord.getSendTime(), mAuctionOfferRecord.getOfferPrice(), mAuctionOfferRecord.isClinch(), "");
            boolean d = false;
            for (int i = 0; i < chujiaList.size(); i++) {
                ChujiaBean item = chujiaList.get(i);
                if (item.getPrice() == record.getPrice() && item.getReferNumber() == record.getReferNumber() && item.getSendTime().equals(record.getSendTime())) {
                    d = true;
                    break;
                }
            }
            if (!d) {
                chujiaList.add(0, record);
            }
        }
        Collections.sort(chujiaList);
        chujiaAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses any playing video; errors from the player are ignored.
        try {
            Jzvd.goOnPlayOnPause();
        } catch (Exception e) {
        }
    }

    /**
     * Whether the server lets this user bid; set by checkBid and toDengji.
     */
    boolean canBid = false;
    /**
     * Last failure code, message and plate from a bid check; cmpPayment chooses its popup from
     * bidCode.
     */
    String bidCode = "", bidStatusMsg = "", vehiclePlate = "";
    @BindView(R.id.quxiaoJingjia)
    TextView quxiaoJingjia;
    /**
     * True once the auction is over; raise, lower and bid refuse to act and the socket heartbeat
     * is stopped.
     */
    boolean isBidEnd = false;

    void initBidState(String state) {
        // Reset on each load; only the ended branch sets it again.
        isBidEnd = false;
        int statusIdx;

        switch (state) {
            // auctioning: a user allowed to bid gets the bidding layout and a socket; anyone else
            // gets the registration layout and any socket is closed.
            case "auctioning":
                if (canBid) {
                    carStatusBar.setVisibility(View.GONE);
                    bidStatusBar.setVisibility(View.VISIBLE);
                    quxiaoJingjia.setVisibility(View.VISIBLE);
                    feiyongListLayout.setVisibility(View.VISIBLE);

                    if (carInfo.getDocImageThs().size() > 0) {
                        shouxuBanner.setVisibility(View.VISIBLE);
                    }
                    chujiaLayout.setVisibility(View.VISIBLE);
                    dengjiLayout.setVisibility(View.GONE);

                    connectWS();
                } else {//报名参拍
                    statusLabel.setText("拍卖已开始");
                    carStatusBar.setVisibility(View.VISIBLE);
                    bidStatusBar.setVisibility(View.GONE);
                    quxiaoJingjia.setVisibility(View.GONE);
                    feiyongListLayout.setVisibility(View.GONE);
                    shouxuBanner.setVisibility(View.GONE);
                    chujiaLayout.setVisibility(View.GONE);
                    dengjiLayout.setVisibility(View.VISIBLE);
                    if (wssClientUtil != null) {
                        wssClientUtil.closeWs();
                    }
                }
                break;
            case "wtAuction":
                statusLabel.setText("即将开始");
                // getEndTime is handed to the countdown as milliseconds remaining; zero or less
                // starts no timer and leaves CountDown as it was.
                long uText = carInfo.getEndTime();
                if (uText > 0) {
                    long time = uText;
                    startCountDownTimer(time);
                }
                if (canBid) {
                    quxiaoJingjia.setVisibility(View.VISIBLE);
                } else {
                    quxiaoJingjia.setVisibility(View.GONE);
                }
                carStatusBar.setVisibility(View.VISIBLE);
                bidStatusBar.setVisibility(View.GONE);
                break;
            // Any other state counts as ended. statusIdx picks entries of the Const status arrays:
            // 0 when the state is neither sucAuction nor failAuction, 1 for failAuction, 2 when
            // the current user holds the top bid in sucAuction, and 3 for another winner or no
            // current bid.
            default:
                counterS.setText("00");
                isBidEnd = true;
                carStatusBar.setVisibility(View.GONE);
                bidStatusBar.setVisibility(View.VISIBLE);
                int statusKey = 0;
                switch (state) {
                    case "sucAuction":
                        statusKey = 0;
                        break;
                    case "failAuction":
                        statusKey = 1;
                        break;
                    default:
                        statusKey = -1;
                        break;
                }
                // Example: sucAuction, a current bid whose user id equals getUID, and an own offer
                // of 52000 gives 2; the same with no own offer and chujia still 0 gives 4.
                statusIdx = 0;
                switch (statusKey) {
                    case 0://拍卖结束
                        if (carInfo.getCurrOfferBid() != null)
                            statusIdx = Api.getInstance().getUID() == carInfo.getCurrOfferBid().getUserId() ? 2 : 3;
                        else statusIdx = 3;
                        break;
                    case 1://流拍
                        statusIdx = 1;
                        break;
                }
                // Index 4, no own bid, replaces the outcome whenever chujia is still 0 after the
                // own offer has been read.
                if (carInfo.getMyOfferBid() != null) {
                    chujia = carInfo.getMyOfferBid().getOfferPrice();
                }
                if (chujia == 0) statusIdx = 4;
                // setEndPriceInfo falls back to the starting price when chujia is 0.
                setStatusBar(statusIdx);
                setEndPriceInfo(chujia);
                quxiaoJingjia.setVisibility(View.GONE);
        }
    }

    void setDengjiState() {
        // Runs after initBidState, so canBid alone decides these areas even when the state is
        // waiting or ended; the participant number shown is the margin record id.
        if (canBid) {
            dengjiLayout.setVisibility(View.GONE);
            feiyongListLayout.setVisibility(View.VISIBLE);
            chujiaListLayout.setVisibility(View.VISIBLE);
            chujiaLayout.setVisibility(View.VISIBLE);
            canpaihaoVal.setText(String.valueOf(carInfo.getMarginRecordId()));

            if (carInfo.getDocImageThs().size() > 0) {
                shouxuBanner.setVisibility(View.VISIBLE);
            }
        } else {
            dengjiLayout.setVisibility(View.VISIBLE);
            feiyongListLayout.setVisibility(View.GONE);
            chujiaListLayout.setVisibility(View.GONE);
            chujiaLayout.setVisibility(View.GONE);
            canpaihaoVal.setText("");

            shouxuBanner.setVisibility(View.GONE);
        }
    }

    /**
     * chujia is the user's own latest price, jietijia the bid step and currentPrice the live
     * price; raise and lower move the input by jietijia.
     */
    float chujia, jietijia, currentPrice = 0;
    /**
     * Whether the fee detail section is open; toggled by feiyongExpand.
     */
    boolean feiyongLayoutIsExpand = false;

    void setOfferBid(CurrOfferBidBean currOfferBid) {
        // Without a current bid object the fee rows keep their values.
        if (currOfferBid == null) return;

        if (chujiaList.size() > 0) {
            feiyongTextList.get(0).setText("￥" + DisplayUtil.formatDecimal(currOfferBid.getRescueFee()));
            // With offers, the top sorted offer is the base. Above 10000 the commission is a tenth
            // of it: top 25000 with rescue fee 500 and service fee 300 gives commission 2500 and
            // total 28300. At 10000 or less the server's commission is used.
            if (chujiaList.get(0).getPrice() > 10000) {
                feiyongTextList.get(9).setText("￥" + DisplayUtil.formatDecimal(chujiaList.get(0).getPrice() / 10));
                feiyongTextList.get(1).setText("￥" + DisplayUtil.formatDecimal(chujiaList.get(0).getPrice() / 10));
                feiyongTextList.get(3).setText("￥" + DisplayUtil.formatDecimal(chujiaList.get(0).getPrice() + currOfferBid.getRescueFee() + chujiaList.get(0).getPrice() / 10 + currOfferBid.getIntegratedServiceFee()));
                feiyongTextList.get(6).setText("￥" + DisplayUtil.formatDecimal(chujiaList.get(0).getPrice() + currOfferBid.getRescueFee() + chujiaList.get(0).getPrice() / 10 + currOfferBid.getIntegratedServiceFee()));
            } else {
                feiyongTextList.get(9).setText("￥" + DisplayUtil.formatDecimal(carInfo.getCurrOfferBid().getCommission()));
                feiyongTextList.get(1).setText("￥" + DisplayUtil.formatDecimal(carInfo.getCurrOfferBid().getCommission()));
                feiyongTextList.get(3).setText("￥" + DisplayUtil.formatDecimal(chujiaList.get(0).getPrice() + currOfferBid.getRescueFee() + carInfo.getCurrOfferBid().getCommission() + currOfferBid.getIntegratedServiceFee()));
                feiyongTextList.get(6).setText("￥" + DisplayUtil.formatDecimal(chujiaList.get(0).getPrice() + currOfferBid.getRescueFee() + carInfo.getCurrOfferBid().getCommission() + currOfferBid.getIntegratedServiceFee()));
            }

            feiyongTextList.get(2).setText("￥" + DisplayUtil.formatDecimal(currOfferBid.getIntegratedServiceFee()));

            feiyongTextList.get(5).setText("￥" + DisplayUtil.formatDecimal(chujiaList.get(0).getPrice()));

            feiyongTextList.get(7).setText("￥" + DisplayUtil.formatDecimal(currOfferBid.getIncreasePriceRange()));
            feiyongTextList.get(8).setText("￥" + DisplayUtil.formatDecimal(currOfferBid.getRescueFee()));
            feiyongTextList.get(10).setText("￥" + DisplayUtil.formatDecimal(currOfferBid.getIntegratedServiceFee()));
            jietijia = currOfferBid.getIncreasePriceRange();
            currentPrice = currOfferBid.getPrice();
            // The input starts at the top offer itself, not one step above it.
            chujiaInput.setText(DisplayUtil.formatDecimal(chujiaList.get(0).getPrice()));
        } else {
            feiyongTextList.get(0).setText("￥" + DisplayUtil.formatDecimal(currOfferBid.getRescueFee()));
            // With no offers, the start price text minus its ￥ sign must parse as an integer, or
            // parseInt throws and setData stops, where checkBid's onCompleted catches it.
            // Commission here is a tenth above 10000 and 1000 otherwise: ￥20000 gives 2000, ￥8000
            // gives 1000.
            String str = carInfo.getQipai().replace("￥", "");
            int str1 = Integer.parseInt(str);
            int str2;
            if (str1 > 10000) {
                str2 = str1 / 10;
            } else {
                str2 = 1000;
            }

            feiyongTextList.get(1).setText("￥" + DisplayUtil.formatDecimal(str2));
            feiyongTextList.get(2).setText("￥" + DisplayUtil.formatDecimal(currOfferBid.getIntegratedServiceFee()));
            feiyongTextList.get(3).setText("￥" + DisplayUtil.formatDecimal(carInfo.getStartingPrice() + currOfferBid.getRescueFee() + str2 + currOfferBid.getIntegratedServiceFee()));
            feiyongTextList.get(6).setText("￥" + DisplayUtil.formatDecimal(carInfo.getStartingPrice() + currOfferBid.getRescueFee() + str2 + currOfferBid.getIntegratedServiceFee()));
            feiyongTextList.get(7).setText("￥" + DisplayUtil.formatDecimal(currOfferBid.getIncreasePriceRange()));
            feiyongTextList.get(8).setText("￥" + DisplayUtil.formatDecimal(currOfferBid.getRescueFee()));
            feiyongTextList.get(9).setText("￥" + DisplayUtil.formatDecimal(str2));
            feiyongTextList.get(10).setText("￥" + DisplayUtil.formatDecimal(currOfferBid.getIntegratedServiceFee()));
            jietijia = currOfferBid.getIncreasePriceRange();
            currentPrice = currOfferBid.getPrice();
            chujiaInput.setText(DisplayUtil.formatDecimal(Integer.parseInt(str)));
            feiyongTextList.get(5).setText("￥" + DisplayUtil.formatDecimal(Integer.parseInt(str)));

        }
    }

    void setMyOfferBid(AuctionOfferRecord myOfferBid) {
        // A null own bid leaves chujia and row 4 unchanged.
        if (myOfferBid == null) {
            return;
        }
        chujia = myOfferBid.getOfferPrice();
        feiyongTextList.get(4).setText("￥" + DisplayUtil.formatDecimal(chujia));
        Log.e("currentPrice2======", DisplayUtil.formatDecimal(chujia));
    }

    @OnClick({R.id.chujiaBtn, R.id.dengjiBtn, R.id.jiajiaBtn, R.id.shareIcon, R.id.jianjiaBtn, R.id.actionAlert, R.id.feiyongExpand, 2131296748, R.id.fl_car_one, R.id.quxiaoJingjia, R.id.sm_dianhua})
    void onclick(View v) {
        // All listed buttons only toast until a detail has loaded once.
        if (carInfo == null) {
            ToastUtils.showShort("请稍后重试");
            return;
        }
        switch (v.getId()) {
            case R.id.shareIcon:
                // The share text lists start price, first registration date, displacement and
                // parking place, and the first image thumbnail, if any, becomes the share image.
                Log.i("Url", "https://www.auction.example/auction/share/" + carInfo.getId());
                String thumUrl = "";
                if (carInfo.getImageThs().size() > 0) thumUrl = carInfo.getImageThs().get(0).getThumbnailUrl();
                ShareUtils.share(this, getString(R.string.app_name),
                                  carInfo.getTitle(),
                                "起拍价：" + carInfo.getQipai() + "\n" + String.format("初登日期：%s", carInfo.getChudeng()) + "\n" + String.format(Locale.CHINA, "排量：%.1f", carInfo.getDisplacement()) + "\n" + String.format("停放地：%s", carInfo.getParkingPlace())
                                , "",
                                "https://www.auction.example/auction/share/" + carInfo.getId(),
                                thumUrl, new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        Log.i("ShareDetails  i-->",  "" + i);
                        ToastUtils.showLong("分享成功");
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        throwable.printStackTrace();

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                        ToastUtils.showLong("已取消分享");
                    }
                });
                break;
            case R.id.sm_dianhua:
                // ACTION_DIAL only opens the dialer with the service number from the view's text;
                // nothing is dialled directly.
                Intent intent1 = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + kefuDianhua.getText()));
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
                break;
            case R.id.floatBtn:
                // The first tap slides the button in; a tap while it is in, with more than one
                // vehicle queued, switches to the next vehicle.
                if (floatBtnIsShow) {
                    if (vehicleIds.size() > 1) {
                        if (wssClientUtil != null) {
                            wssClientUtil.closeWs();
                        }
                        // Before loading the next vehicle the socket is closed, the banner is set
                        // to rebuild and videos stop; status bar, own price, offer list and row 4
                        // are reset, since setInfo merges offers into the existing list.
                        type = 0;
                        try {
                            Jzvd.goOnPlayOnPause();
                            Jzvd.releaseAllVideos();
                        } catch (Exception e) {
                        }

                        setStatusBar(0);
                        chujia = 0;
                        chujiaList.clear();
                        chujiaAdapter.notifyDataSetChanged();
                        // Dropping the head leaves at least one id, because this branch needs more
                        // than one: [7, 8, 9] becomes [8, 9] and vehicle 8 loads; a later switch
                        // leaves [9] and hides the button.
                        vehicleIds.remove(0);

                        vehicleId = vehicleIds.get(0);
                        feiyongTextList.get(4).setText("0");
                        if (vehicleIds.size() <= 1) {
                            hideFloatBtn();
                        }
                        getData();
                        scrollView.scrollTo(0, 0);

                    }
                } else {
                    showFloatBtn();
                }
                break;
            case R.id.chujiaBtn: //点击出价的时候
                doBid();
                break;
            case R.id.dengjiBtn:
                //1000毫秒内重复点击无效
                long nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime < TIME_INTERVAL) {
                    return;
                }
                mLastClickTime = nowTime;
                // type 1 keeps the main banner when the registration flow reloads the page.
                type = 1;
                toDengji();
                break;
            case R.id.jiajiaBtn:
                // Raise, lower and bid share the same gates: ended, not started (CountDown
                // positive) and waiting (CountDown -1).
                if (isBidEnd) {
                    ToastUtils.showShort("拍卖已结束");
                    LogUtils.i("当前登录用户[" + SPUtils.getInstance().getString("username") + "(" + SPUtils.getInstance().getString("realname") + ")-" + SPUtils.getInstance().getString("phone") +
                            "][当前车辆ID：" + vehicleId + "]", "点击加价--------拍卖已结束");
                    return;
                }
                if (CountDown > 0) {
                    ToastUtils.showShort("拍卖未开始");
                    LogUtils.i("当前登录用户[" + SPUtils.getInstance().getString("username") + "(" + SPUtils.getInstance().getString("realname") + ")-" + SPUtils.getInstance().getString("phone") +
                            "][当前车辆ID：" + vehicleId + "]", "点击加价--------拍卖未开始");

                    return;
                }
                if (CountDown < 0) {
                    ToastUtils.showShort("等待中");
                    LogUtils.i("当前登录用户[" + SPUtils.getInstance().getString("username") + "(" + SPUtils.getInstance().getString("realname") + ")-" + SPUtils.getInstance().getString("phone") +
                            "][当前车辆ID：" + vehicleId + "]", "点击加价--------拍卖未开始");
                    return;
                }
                // Adds one bid step to the typed price: 30000 with a step of 500 becomes 30500.
                // The input text must parse as a float.
                float jiajiaInt = Float.parseFloat(chujiaInput.getText().toString().trim());
                chujiaInput.setText(DisplayUtil.formatDecimal(jiajiaInt + jietijia));
                LogUtils.i("当前登录用户[" + SPUtils.getInstance().getString("username") + "(" + SPUtils.getInstance().getString("realname") + ")-" + SPUtils.getInstance().getString("phone") +
                        "][当前车辆ID：" + vehicleId + "]", "点击加价按钮,出价价格变为" + (jiajiaInt + jietijia));
                break;
            case R.id.jianjiaBtn:
                if (isBidEnd) {
                    ToastUtils.showShort("拍卖已结束");
                    LogUtils.i("当前登录用户[" + SPUtils.getInstance().getString("username") + "(" + SPUtils.getInstance().getString("realname") + ")-" + SPUtils.getInstance().getString("phone") +
                            "][当前车辆ID：" + vehicleId + "]", "点击减价--------拍卖已结束");
                    return;
                }
                if (CountDown > 0) {
                    ToastUtils.showShort("拍卖未开始");
                    LogUtils.i("当前登录用户[" + SPUtils.getInstance().getString("username") + "(" + SPUtils.getInstance().getString("realname") + ")-" + SPUtils.getInstance().getString("phone") +
                            "][当前车辆ID：" + vehicleId + "]", "点击减价--------拍卖未开始");

                    return;
                }
                if (CountDown < 0) {
                    ToastUtils.showShort("等待中");
                    LogUtils.i("当前登录用户[" + SPUtils.getInstance().getString("username") + "(" + SPUtils.getInstance().getString("realname") + ")-" + SPUtils.getInstance().getString("phone") +
                            "][当前车辆ID：" + vehicleId + "]", "点击减价--------拍卖未开始");
                    return;
                }
                float daijiaInt = Float.parseFloat(chujiaInput.getText().toString().trim());

                // Lowering stops at the live price: with currentPrice 30000 and a step of 500,
                // 30500 goes to 30000, and the next tap is refused.
                if (daijiaInt <= currentPrice) {
                    ToastUtils.showShort("出价不能小于当前价");
                    return;
                } else {
                    chujiaInput.setText(DisplayUtil.formatDecimal(daijiaInt - jietijia));
                    LogUtils.i("当前登录用户[" + SPUtils.getInstance().getString("username") + "(" + SPUtils.getInstance().getString("realname") + ")-" + SPUtils.getInstance().getString("phone") +
                            "][当前车辆ID：" + vehicleId + "]", "点击减价按钮,出价价格变为" + (daijiaInt - jietijia));
                }
                break;
            case R.id.feiyongExpand:
                // Icon and visibility are chosen from the state before the flip at the end of this
                // case.
                feiyongExpand.setImageResource(feiyongLayoutIsExpand ? R.mipmap.icon_unexpand : R.mipmap.icon_expand);
                feiyongExpandLayout.setVisibility(feiyongLayoutIsExpand ? View.GONE : View.VISIBLE);

                if (feiyongLayoutIsExpand) {
                    LogUtils.i("当前登录用户[" + SPUtils.getInstance().getString("username") + "(" + SPUtils.getInstance().getString("realname") + ")-" + SPUtils.getInstance().getString("phone") +
                            "][当前车辆ID：" + vehicleId + "]", "展开了当前价格合计");
                } else {
                    LogUtils.i("当前登录用户[" + SPUtils.getInstance().getString("username") + "(" + SPUtils.getInstance().getString("realname") + ")-" + SPUtils.getInstance().getString("phone") +
                            "][当前车辆ID：" + vehicleId + "]", "收起了当前价格合计");
                }
                feiyongLayoutIsExpand = !feiyongLayoutIsExpand;
                break;

            case R.id.quxiaoJingjia:
                // Uses the same last-click time as the registration button.
                nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime < TIME_INTERVAL) {
                    return;
                }
                mLastClickTime = nowTime;
                checkCancelBid();
                break;
            case R.id.actionAlert:
                // Sends a reminder request; only the server's action message is shown.
                defaultDisposable = Api.getInstance().tip(vehicleId, new MySimpleCallBack() {
                    @Override
                    public void onActionMsg(String msg) {
                        super.onActionMsg(msg);
                        ToastUtils.showShort(msg);
                    }
                });
                break;
        }
    }

    void checkCancelBid() {
        // The server first says whether cancelling is possible; only then is the user asked to
        // confirm, and doCancelBid does the cancel.
        showProgress();
        defaultDisposable = Api.getInstance().cancelAuction(vehicleId, new MySimpleCallBack<String>() {
            @Override
            public void onSuccess(String o) {
                JSONObject json = JSON.parseObject(o);

                if (json.getBoolean("data")) {
                    AlertDialog dialog = new AlertDialog.Builder(CarDetailActivity.this)
                            .setTitle("提示")
                            .setMessage("确认取消拍卖?")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    doCancelBid();
                                }
                            })
                            .setNegativeButton("继续拍卖", null)
                            .create();
                    dialog.show();
                    // The buttons are tinted after show, since AlertDialog creates them when it is
                    // shown.
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.theme_blue));
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.theme_blue));
                } else {
                    ToastUtils.showShort(json.getString("msg"));
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                disProgress();
            }
        });
    }

    void doCancelBid() {
        // Calls returnDeposit. The broadcast carries canBid as it was before any reload. A true
        // data value reloads the page; the socket is closed and CountDown set to waiting either
        // way.
        defaultDisposable = Api.getInstance().returnDeposit(vehicleId, new MySimpleCallBack<String>() {
            @Override
            public void onSuccess(String o) {
                super.onSuccess(o);
                LogUtils.i("当前登录用户[" + SPUtils.getInstance().getString("username") + "(" + SPUtils.getInstance().getString("realname") + ")-" + SPUtils.getInstance().getString("phone") +
                        "][当前车辆ID：" + vehicleId + "]", "取消竞价登记");
                JSONObject json = JSON.parseObject(o);
                Intent intent = new Intent("changeState");
                intent.putExtra("type", canBid);
                intent.putExtra("vehicleId", vehicleId);
                sendBroadcast(intent);
                if (json.getBoolean("data")) {
                    CountDown = -1;
                    getData();
                }
                if (wssClientUtil != null) {
                    wssClientUtil.closeWs();
                }
                CountDown = -1;

            }

            @Override
            public void onCompleted() {
                super.onCompleted();

            }
        });
    }

    void doBid() {

        // The login check runs in the background and does not hold back the bid.
        Api.getInstance().checkLogin(new MySimpleCallBack() {
        });

        if (isBidEnd) {
            ToastUtils.showShort("拍卖已结束");
            return;
        }
        if (CountDown > 0) {
            ToastUtils.showShort("拍卖未开始");
            return;
        }
        if (CountDown < 0) {
            ToastUtils.showShort("等待中");
            return;
        }
        if (wssClientUtil == null) {
            ToastUtils.showShort("连接出错，稍后重试");
            return;
        }
        long now = System.currentTimeMillis();
        // Bids are throttled to one per second; mBackPressedTime holds the time of the last one
        // sent.
        if (now - mBackPressedTime > TIME_INTERVAL) {
            mBackPressedTime = now;

            float jiajiaInt = Float.parseFloat(chujiaInput.getText().toString().trim());
            // The bid goes out only over the socket; no local list change is made here, and the
            // list and fees change when an offer frame reaches onBid.
            wssClientUtil.sendMsg(JSON.toJSONString(new WsSendBidBean(jiajiaInt)));

        } else {
            ToastUtils.showShort("操作太快了");
        }
    }

    public void startCountDownTimer(long millis) {
        // CountDown is 0 between start and the first tick; any running timer is replaced. Ticks
        // come every second.
        CountDown = 0;
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        myCountDownTimer = new MyCountDownTimer(millis, 1000);
        myCountDownTimer.start();
    }

    /**
     * -1 waiting for the server, positive seconds until the start, 0 bidding open; raise, lower
     * and bid act only at 0.
     */
    long CountDown = -1;
    /**
     * Set when teardown cancels the timer, so a late onFinish does not touch the views.
     */
    boolean onDestroy = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning screen, whatever its result, resets to waiting and reloads.
        CountDown = -1;

        getData();
    }

    /**
     * Counts down to the auction start; as an inner class it reads and writes CountDown and the
     * views directly.
     */
    public class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds rounded down: 125400 ms gives 125, which is not shown; 119999 gives
            // 119, shown as 119秒. Only the last two minutes replace the start time text.
            CountDown = millisUntilFinished / 1000;
            if (startTime != null&&CountDown<=120) {
                startTime.setText(CountDown +"秒");
            }
        }

        @Override
        public void onFinish() {
            if (onDestroy) {
                return;
            }

            // A user allowed to bid goes to waiting and the page reloads to pick up the new state;
            // others see the start time again with the label saying the auction has begun.
            if (canBid) {
                CountDown = -1;
                startTime.setText("等待中");
                getData();
            } else {
                carStatusBar.setVisibility(View.VISIBLE);
                bidStatusBar.setVisibility(View.GONE);
                startTime.setText(carInfo.getStartTime());
                statusLabel.setText("拍卖已开始");
            }
        }
    }

    void onWSMSG(String data) {
        Log.e("data======", data);
        Log.i("出价信息", data);

        // Heartbeat frames are plain text and are skipped before JSON parsing.
        if (data.equals("heartbeat")) return;
        JSONObject json = JSON.parseObject(data);

        LogUtils.i("当前登录用户[" + SPUtils.getInstance().getString("username") + "(" + SPUtils.getInstance().getString("realname") + ")-" + SPUtils.getInstance().getString("phone") +
                "][当前车辆ID：" + vehicleId + "]", "socket开启成功");
        // type selects the handler: offer adds a bid, sysMsg refreshes prices, expire shows
        // seconds left, end closes the auction, sysEnd reloads after closing the socket, and msg,
        // tip and crowdOffLineTip only inform the user.
        switch (json.getString("type")) {
            case "msg":
                ToastUtils.showShort(json.getString("msg"));
                break;
            case "tip":
                ToastUtils.showShort(json.getString("msg"));
                break;
            case "offer":
                //出价
                onBid(data);
                break;
            case "sysMsg":
                //报价价格信息
                setPriceInfo(data);
                break;
            case "expire":
                setExpire(data);
                break;
            case "end":
                onEnd(data);
                LogUtils.i("当前登录用户[" + SPUtils.getInstance().getString("username") + "(" + SPUtils.getInstance().getString("realname") + ")-" + SPUtils.getInstance().getString("phone") +
                        "][当前车辆ID：" + vehicleId + "]", "拍卖结束了");
                break;
            // Reloading lets initBidState apply the server's final state.
            case "sysEnd":
                wssClientUtil.closeWs();
                getData();
                break;
            case "crowdOffLineTip":
                DialogUtils.showReLoginDialog(json.getString("msg"), "重新登录");
                break;
        }
    }

    void onBid(String json) {

        // Keeps the frame, merges it into the list with the same price, referNumber and sendTime
        // duplicate check, re-sorts, then writes every fee row except 4 from it.
        WsReceivedOffer wsReceivedOffer = JSON.parseObject(json, WsReceivedOffer.class);
        lastOffer = wsReceivedOffer;
        ChujiaBean record = new ChujiaBean(wsReceivedOffer.getReferNumber(), wsReceivedOffer.getSendTime(), wsReceivedOffer.getPrice(), wsReceivedOffer.isClinch(), "");

        boolean d = false;
        for (int i = 0; i < chujiaList.size(); i++) {
            ChujiaBean item = chujiaList.get(i);
            if (item.getPrice() == record.getPrice() && item.getReferNumber() == record.getReferNumber() && item.getSendTime().equals(record.getSendTime())) {
                d = true;
                break;
            }
        }
        if (!d) {
            chujiaList.add(0, record);
        }
        Collections.sort(chujiaList);
        chujiaAdapter.notifyDataSetChanged();

        feiyongTextList.get(0).setText("￥" + DisplayUtil.formatDecimal(wsReceivedOffer.getRescueFee()));
        feiyongTextList.get(1).setText("￥" + DisplayUtil.formatDecimal(wsReceivedOffer.getCommission()));
        feiyongTextList.get(2).setText("￥" + DisplayUtil.formatDecimal(wsReceivedOffer.getIntegratedServiceFee()));
        feiyongTextList.get(3).setText("￥" + DisplayUtil.formatDecimal(wsReceivedOffer.getCurrTotalPrice()));

        feiyongTextList.get(5).setText("￥" + DisplayUtil.formatDecimal(wsReceivedOffer.getPrice()));
        feiyongTextList.get(6).setText("￥" + DisplayUtil.formatDecimal(wsReceivedOffer.getCurrTotalPrice()));
        feiyongTextList.get(7).setText("￥" + DisplayUtil.formatDecimal(wsReceivedOffer.getIncreasePriceRange()));
        feiyongTextList.get(8).setText("￥" + DisplayUtil.formatDecimal(wsReceivedOffer.getRescueFee()));
        feiyongTextList.get(9).setText("￥" + DisplayUtil.formatDecimal(wsReceivedOffer.getCommission()));
        feiyongTextList.get(10).setText("￥" + DisplayUtil.formatDecimal(wsReceivedOffer.getIntegratedServiceFee()));
        // The live price becomes both currentPrice and the input value, so raise starts from it
        // and lower cannot go under it.
        jietijia = wsReceivedOffer.getIncreasePriceRange();
        currentPrice = wsReceivedOffer.getPrice();
        chujiaInput.setText(DisplayUtil.formatDecimal(currentPrice));

        // An offer whose referNumber equals this user's margin record id is the user's own, so
        // chujia and row 4 follow it.
        if (wsReceivedOffer.getReferNumber() == carInfo.getMarginRecordId()) {
            chujia = currentPrice;
            if (chujiaList.size() > 0) {
                feiyongTextList.get(4).setText("￥" + DisplayUtil.formatDecimal(currentPrice));
            } else {
                feiyongTextList.get(4).setText("0");
            }
            LogUtils.i("当前登录用户[" + SPUtils.getInstance().getString("username") + "(" + SPUtils.getInstance().getString("realname") + ")-" + SPUtils.getInstance().getString("phone") +
                    "][当前车辆ID：" + vehicleId + "]", "出价：" + currentPrice);


        }
    }

    void onEnd(String json) {
        // Mirrors the ended branch of initBidState, but the winner comes from the frame's
        // dealPriceUserId; with chujia 0, meaning no own bid was seen, index 4 replaces the
        // outcome.
        counterS.setText("00");
        int statusKey;

        isBidEnd = true;

        WsReceivedEnd wsReceivedEnd = JSON.parseObject(json, WsReceivedEnd.class);

        switch (wsReceivedEnd.getState()) {
            case "sucAuction":
                statusKey = 0;
                break;
            case "failAuction":
                statusKey = 1;
                break;
            default:
                statusKey = -1;
                break;
        }
        int statusIdx = 0;
        switch (statusKey) {
            case 0://拍卖结束
                statusIdx = Api.getInstance().getUID() == wsReceivedEnd.getDealPriceUserId() ? 2 : 3;
                break;
            case 1://流拍
                statusIdx = 1;
                break;
        }
        if (chujia == 0) statusIdx = 4;
        setStatusBar(statusIdx);
        setEndPriceInfo(chujia);
        quxiaoJingjia.setVisibility(View.GONE);

        CountDown = -1;
        // CountDown -1 locks the bid buttons, and getChujiaData reloads the final offer list.
        getChujiaData();
    }

    void setStatusBar(int idx) {
        // idx indexes four parallel Const arrays for background, icon, text and colour; callers
        // pass 0 to 4, which must stay inside them.
        bidStatusBar.setBackgroundResource(Const.statusBarBgArr[idx]);
        stateIcon.setImageResource(Const.statusIconArr[idx]);
        stateVal.setText(Const.statusValArr[idx]);
        stateVal.setTextColor(getResources().getColor(Const.statusColorArr[idx]));

        counterH.setBackgroundResource(Const.statusColorArr[idx]);
        counterM.setBackgroundResource(Const.statusColorArr[idx]);
        counterS.setBackgroundResource(Const.statusColorArr[idx]);

        counterDivider1.setTextColor(getResources().getColor(Const.statusColorArr[idx]));
        counterDivider2.setTextColor(getResources().getColor(Const.statusColorArr[idx]));


    }

    void setEndPriceInfo(float chujia) {
        // The parameter shadows the field. A zero price falls back to the starting price.
        // Commission is a tenth with a floor of 1000: 8000 gives 1000, 25000 gives 2500. With
        // rescue fee 500 and service fee 300, 25000 totals 28300.
        chujia = chujia == 0 ? carInfo.getStartingPrice() : chujia;
        float rescueFee = carInfo.getRescueFee();
        float commission = chujia / 10 < 1000 ? 1000 : chujia / 10;
        float integratedServiceFee = carInfo.getIntegratedServiceFee();
        float total = rescueFee + chujia + integratedServiceFee + commission;
        feiyongTextList.get(5).setText("￥" + DisplayUtil.formatDecimal(chujia));
        feiyongTextList.get(1).setText("￥" + DisplayUtil.formatDecimal(commission));
        feiyongTextList.get(9).setText("￥" + DisplayUtil.formatDecimal(commission));
        feiyongTextList.get(3).setText("￥" + DisplayUtil.formatDecimal(total));
        feiyongTextList.get(6).setText("￥" + DisplayUtil.formatDecimal(total));
    }

    void setPriceInfo(String json) {

        // Updates the rescue, service and total rows and currentPrice only; the input and the
        // offer list keep their values.
        WsReceivedSysMsg wsReceivedSysMsg = JSON.parseObject(json, WsReceivedSysMsg.class);
        feiyongTextList.get(0).setText("￥" + DisplayUtil.formatDecimal(wsReceivedSysMsg.getRescueFee()));

        feiyongTextList.get(2).setText("￥" + DisplayUtil.formatDecimal(wsReceivedSysMsg.getIntegratedServiceFee()));
        feiyongTextList.get(3).setText("￥" + DisplayUtil.formatDecimal(wsReceivedSysMsg.getCurrTotalPrice()));
        currentPrice = wsReceivedSysMsg.getPrice();
    }

    void setExpire(String json) {
        WsReceivedExpire wsReceivedExpire = JSON.parseObject(json, WsReceivedExpire.class);
        // The seconds left come from the server frame.
        counterS.setText(String.valueOf(wsReceivedExpire.getExpire()));
        // The first expire frame while waiting opens bidding: CountDown becomes 0, the bidding bar
        // shows and the page reloads.
        if (CountDown == -1) {
            CountDown = 0;
            carStatusBar.setVisibility(View.GONE);
            bidStatusBar.setVisibility(View.VISIBLE);
            startTime.setText(carInfo.getStartTime());
            getData();
        }
    }

    /**
     * Opens nothing for a null or empty list; the list travels to the gallery as JSON text.
     */
    void previewImages(List<ImageBean> data, int pos) {
        if (data == null || data.size() == 0) return;
        Intent intent = new Intent(this, GalleryActivity.class);
        intent.putExtra("list", JSON.toJSONString(data));
        startActivity(intent);
    }

    void previewImages(List<ImageBean> data, int pos, int type) {
        if (data == null || data.size() == 0) return;
        Intent intent = new Intent(this, GalleryActivity.class);
        // Same as the two-argument form plus the video URL from carInfo; type only selects this
        // overload.
        intent.putExtra("video", carInfo.getSurveyCarVideoUrl());

        intent.putExtra("list", JSON.toJSONString(data));
        startActivity(intent);
    }

    public List<ChujiaBean> removeDuplicationByHashSet(List<ChujiaBean> strArr) {
        // Keeps one of each ChujiaBean equal under its equals and hashCode; the list comes back in
        // the set's order, not sorted.
        HashSet hs = new HashSet(strArr);
        strArr.clear();
        strArr.addAll(hs);
        return strArr;

    }

    /**
     * 0 rebuilds the main banner in setInfo, 1 keeps it.
     */
    private int type = 0;

    /**
     * 上次发送出价的系统时间
     */
    private long mBackPressedTime = 0;

    void toDengji() {
        showProgress();
        // The registration tap reruns the bid check. On success the page reloads in bidding mode;
        // on failure the code picks the next step: identity check, deposit choice, direct payment,
        // cancel-cashout popups, re-login or fine payment.
        defaultDisposable = Api.getInstance().checkBidNew(vehicleId, new MySimpleCallBack() {
            @Override
            public void onSuccess(JSONObject data, String code) {
                super.onSuccess(data, code);
                LogUtils.i("当前登录用户[" + SPUtils.getInstance().getString("username") + "(" + SPUtils.getInstance().getString("realname") + ")-" + SPUtils.getInstance().getString("phone") +
                        "][当前车辆ID：" + vehicleId + "]", "登记成功");
                canBid = true;
                getData();
            }

            @Override
            public void onError(String msg, String code, JSONObject jsonObject) {
                super.onError(msg);
                bidCode = code;
                bidStatusMsg = msg;
                // An uncertified user is sent to verification, and canBid is left as it was.
                if (bidCode.trim().equals("NOTCERTIFIED")) {
                    toCA(CarDetailActivity.this, "您未实名认证，请认证后参与竞价登记！");
                } else {
                    canBid = false;
                    if (jsonObject != null) {
                        vehiclePlate = jsonObject.getString("vehiclePlate");
                    }

                    // Message text is matched exactly for the ended and not-yet-listed cases.
                    boolean b = bidStatusMsg.equals("拍卖结束");
                    if (b) {
                        ToastUtils.showShort("拍卖已结束");
                        return;
                    }
                    boolean c = bidStatusMsg.equals("尚未设拍");
                    if (c) {
                        ToastUtils.showShort(bidStatusMsg);
                        return;
                    }
                    // An auction already known to be over stops registration whatever code the
                    // server sent.
                    if (isBidEnd) {
                        ToastUtils.showShort("拍卖已结束");
                        return;
                    }

                    switch (bidCode) {
                        case "UNCHECKPAYDEPOSIT":
                            ToastUtils.showShort("保证金审核中");
                            return;
                        // These three codes fetch payment info; cmpPayment then acts only for
                        // MARGINPAYMENTSELECTION.
                        case "MARGINPAYMENTSELECTION":
                        case "MARGINBALANCE":
                        case "NOPAYDEPOSIT":
                            cmpPayment();
                            break;

                        case "MARGINBALANCEANDWAITPAY":
                            String s = JSONObject.toJSONString(jsonObject);
                            WaitPayBean waitPayBean = new Gson().fromJson(s, WaitPayBean.class);
                            break;
                        // Both payment choices post event 1003, which onEvent turns into a waiting
                        // reset and a reload.
                        case "SELECTMARGINPAYMENT":
                            showProgress();
                            Api.getInstance().payDeposit(vehicleId, new MySimpleCallBack<CustomActionApiResult>() {
                                @Override
                                public void onSuccess(CustomActionApiResult o) {
                                    super.onSuccess(o);
                                    EventBus.getDefault().post(new BaseEvent(1003));
                                }

                                @Override
                                public void onCompleted() {
                                    super.onCompleted();
                                    disProgress();
                                }
                            });
                            break;
                        case "SELECTCONTRACTPAYMENT":
                            showProgress();
                            Api.getInstance().useConMargin(vehicleId, new MySimpleCallBack<CustomActionApiResult>() {
                                @Override
                                public void onSuccess(CustomActionApiResult o) {
                                    super.onSuccess(o);
                                    EventBus.getDefault().post(new BaseEvent(1003));
                                }

                                @Override
                                public void onCompleted() {
                                    super.onCompleted();
                                    disProgress();
                                }
                            });
                            break;
                        // Each popup is built on first use and reused; it receives the handler,
                        // and later calls only update its message.
                        case "CANCELCASHOUT":
                            if (cancelCashoutPopup == null) {
                                cancelCashoutPopup = new CancelCashoutPopup(CarDetailActivity.this, vehicleId, 0, handler);
                            }
                            cancelCashoutPopup.setData(bidStatusMsg);
                            cancelCashoutPopup.showPopupWindow();
                            break;
                        case "CANCELCASHOUTANDREGISTER":
                            if (registerPopup == null) {
                                registerPopup = new RegisterPopup(CarDetailActivity.this, vehicleId, 0, handler);
                            }
                            registerPopup.setData(bidStatusMsg);
                            registerPopup.showPopupWindow();
                            break;
                        case "SQUEEZEOUT":
                            DialogUtils.showReLoginDialog("您的账号在其他设备上登录!", "重新登录");
                            break;
                        // A pending fine blocks registration; the dialog's action opens the fine
                        // payment screen.
                        case "HASFINE":
                            DialogUtils.coustomPopupWindow(CarDetailActivity.this,
                                    "", "您当前有未缴纳的违约金罚款，暂不可参拍，请先去缴纳！", "去缴纳", true, "取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent1 = new Intent(CarDetailActivity.this, BreakContratActivity.class);
                                            startActivity(intent1);
                                        }
                                    });

                            break;
                    }
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                disProgress();
            }
        });

    }

    void cmpPayment() {
        showProgress();
        // bidCode is read when the reply arrives, so the popup choice follows the latest bid
        // check.
        Api.getInstance().cmpPayment(vehicleId, new MySimpleCallBack() {
            @Override
            public void onSuccess(JSONObject data, String code) {
                super.onSuccess(data, code);
                PaymentBean paymentBean = data.toJavaObject(PaymentBean.class);

                switch (bidCode) {
                    case "MARGINPAYMENTSELECTION":
                        if (dengjiChoosePopup == null) {
                            dengjiChoosePopup = new DengjiChoosePopup(CarDetailActivity.this, vehicleId, 0, handler);
                        }
                        // The popup gets the margin amount from the reply and the plate kept from
                        // the failed check.
                        dengjiChoosePopup.setData(vehicleId, paymentBean.getVehicleMargin(), vehiclePlate);
                        dengjiChoosePopup.showPopupWindow();
                        break;
                    case "NOPAYDEPOSIT":
                    case "MARGINBALANCE":
                        break;
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                disProgress();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is set only when a timer exists; it keeps a late onFinish from reloading.
        if (myCountDownTimer != null) {
            onDestroy = true;
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
        try {
            Jzvd.goOnPlayOnPause();
            Jzvd.releaseAllVideos();

        } catch (Exception e) {
        }
        // Closing the socket and clearing handler callbacks stops frames, message 11 and the
        // delayed re-measure from reaching a destroyed page.
        if (wssClientUtil != null) {
            wssClientUtil.closeWs();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        LogUtils.i("当前登录用户[" + SPUtils.getInstance().getString("username") + "(" + SPUtils.getInstance().getString("realname") + ")-" + SPUtils.getInstance().getString("phone") +
                "][当前车辆ID：" + vehicleId + "]", "socket关闭");
        LogUtils.i("当前登录用户[" + SPUtils.getInstance().getString("username") + "(" + SPUtils.getInstance().getString("realname") + ")-" + SPUtils.getInstance().getString("phone") +
                "][当前车辆ID：" + vehicleId + "]", "离开了倒计时拍卖详情页面");
        Log.e("log", LogFileUtils.readLogText());
    }

    @Override
    public void onBackPressed() {
        // Runs the same teardown as onDestroy; the timer and handler are nulled here, so onDestroy
        // skips those parts later.
        super.onBackPressed();

        if (myCountDownTimer != null) {
            onDestroy = true;
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
        if (wssClientUtil != null) {
            wssClientUtil.closeWs();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
