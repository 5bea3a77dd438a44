/*
 * Shows one vehicle of an auction group with its photos, documents and fees, and lets a registered
 * user bid on it live. onCreate only reads an optional deep-link id and posts SHOW_VIEW;
 * handleMessage then inflates the layout, binds views, runs initView and calls getData. getData
 * loads the detail into carInfo and then calls checkBid, which sets canBid and calls setData once
 * it completes. setData fills the info, status and fee views. For a margin user, connectWS opens a
 * socket whose messages reach handleMessage as WSMSG and are sorted by type in onWSMSG, which
 * updates prices, the countdown and the end state. Shared fields such as CountDown, isBidEnd,
 * chujia, currentPrice and jietijia decide whether doBid and add_sub_price may act. A side drawer
 * lists the group's cars, and picking one reloads the page for that vehicleId.
 */
package com.welvivia.guoshuoapp.module.auction;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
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
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.Const;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.model.bean.AuctionCarBean;
import com.welvivia.guoshuoapp.model.bean.AuctionOfferRecord;
import com.welvivia.guoshuoapp.model.bean.CarBean;
import com.welvivia.guoshuoapp.model.bean.CheckMarginBean;
import com.welvivia.guoshuoapp.model.bean.CurrOfferBidBean;
import com.welvivia.guoshuoapp.model.bean.DataBean;
import com.welvivia.guoshuoapp.model.bean.FengxianBean;
import com.welvivia.guoshuoapp.model.bean.SysEndBean;
import com.welvivia.guoshuoapp.model.event.BaseEvent;
import com.welvivia.guoshuoapp.module.MainActivity;
import com.welvivia.guoshuoapp.ui.activity.GalleryActivity;
import com.welvivia.guoshuoapp.ui.adapter.AuctionCarListMenuAdapter;
import com.welvivia.guoshuoapp.ui.adapter.FengxianListAdapter;
import com.welvivia.guoshuoapp.ui.adapter.MultipleTypesAdapter;
import com.welvivia.guoshuoapp.ui.base.BaseActivity;
import com.welvivia.guoshuoapp.ui.popup.AuctionCancPopup;
import com.welvivia.guoshuoapp.ui.popup.AuctionCanclePopup2;
import com.welvivia.guoshuoapp.ui.popup.AuctionDisPopup;
import com.welvivia.guoshuoapp.ui.popup.AuctionNextCarPop;
import com.welvivia.guoshuoapp.ui.popup.AuctionPopup;
import com.welvivia.guoshuoapp.ui.service.WSSAuctionClientUtil3;
import com.welvivia.guoshuoapp.ui.service.WsReceivedEnd;
import com.welvivia.guoshuoapp.ui.service.WsReceivedExpire;
import com.welvivia.guoshuoapp.ui.service.WsReceivedOffer;
import com.welvivia.guoshuoapp.ui.service.WsReceivedSysMsg;
import com.welvivia.guoshuoapp.ui.widget.AddBack;
import com.welvivia.guoshuoapp.ui.widget.BaikeCallBack;
import com.welvivia.guoshuoapp.utils.DialogUtils;
import com.welvivia.guoshuoapp.utils.DisplayUtil;
import com.welvivia.guoshuoapp.utils.MyJzvdStd;
import com.welvivia.guoshuoapp.utils.NumIndicator;
import com.welvivia.guoshuoapp.utils.ScreenUtils;
import com.welvivia.guoshuoapp.utils.ShareUtils;
import com.welvivia.guoshuoapp.utils.StatusBarUtil;
import com.welvivia.guoshuoapp.viewholder.VideoHolder;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import com.zhouyou.http.model.HttpParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import qiu.niorgai.StatusBarCompat;



/**
 * Implements Handler.Callback so that the delayed start-up, socket events and popups can post
 * integer message codes that are handled in handleMessage on the main thread. AddBack lets a popup
 * that receives this activity report a successful registration through addSuccess.
 */
public class AuctionCarDeatilActivity extends BaseActivity implements Handler.Callback, AddBack {

    /**
     * Message code posted 100 ms after onCreate, or after onResume finds no handler. Its case
     * inflates the layout and does the first load.
     */
    public static final int SHOW_VIEW = 11;

    @BindView(R.id.titleBar)
    ConstraintLayout titleBar;
    @BindView(R.id.statusLabel)
    TextView statusLabel;

    @BindView(R.id.anchorBar)
    LinearLayout anchorBar;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.img_v)
    ImageView img_v;

    @BindView(R.id.carStatusBar)
    LinearLayout carStatusBar;
    @BindView(R.id.bidStatusBar)
    LinearLayout bidStatusBar;
    @BindView(R.id.state_icon)
    ImageView stateIcon;
    @BindView(R.id.state_val)
    TextView stateVal;
    @BindView(R.id.counter_s)
    TextView counterS;
    @BindView(R.id.qipaiVal)
    TextView qipai;

    @BindView(R.id.bianhao)
    TextView bianhao;
    @BindView(R.id.tag)
    TextView tag;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.chudeng)
    TextView chudeng;
    @BindView(R.id.pailiang)
    TextView pailiang;
    @BindView(R.id.suozaidi)
    TextView suozaidi;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.jibenLayout)
    ConstraintLayout jibenLayout;
    @BindViews({R.id.cheliangleixingVal, R.id.pailiangVal, R.id.chuandongVal, R.id.hujidiVal,
            R.id.ranyouVal, R.id.tianchuangVal, R.id.shiguleixingVal, R.id.chejiahaoVal,
            R.id.fadongjihaoVal, R.id.suoyourenVal, R.id.xingzhiVal, R.id.lichengVal})
    List<TextView> jibenList;

    @BindView(R.id.shouxuLayout)
    ConstraintLayout shouxuLayout;
    @BindView(R.id.shouxuBanner)
    Banner shouxuBanner;
    @BindViews({R.id.chudengVal, R.id.nianjianVal, R.id.jiaoqiangxianVal, R.id.chuchangVal,
            R.id.dengjizhengVal, R.id.xingshizhengVal, R.id.chepaiVal,
            R.id.yaoshiVal, R.id.gouzhishuiVal})
    List<TextView> shouxuList;

    @BindView(R.id.fengxianLayout)
    ConstraintLayout fengxianLayout;
    @BindView(R.id.fengxianListView)
    RecyclerView fengxianListView;

    @BindView(R.id.zhuyiLayout)
    ConstraintLayout zhuyiLayout;
    @BindView(R.id.valZhuyi)
    TextView valZhuyi;

    @BindView(R.id.shuomingLayout)
    ConstraintLayout shuomingLayout;

    @BindView(R.id.dengjiLayout)
    LinearLayout dengjiLayout;
    @BindView(R.id.canpaihaoVal)
    TextView canpaihaoVal;

    @BindView(R.id.flex3)
    FlexboxLayout flex3;
    @BindView(R.id.quxiaoJingjia)
    TextView quxiaoJingjia;
    @BindView(R.id.tv_auction_state3)
    TextView tv_auction_state3;
    @BindView(R.id.tingfangdi3)
    TextView tingfangdi3;
    @BindView(R.id.tv_state3)
    TextView tv_state3;
    @BindView(R.id.tv_date3)
    TextView tv_date3;
    @BindView(R.id.tv_auction_price3)
    TextView tv_auction_price3;
    @BindView(R.id.tag3)
    TextView tag3;
    @BindView(R.id.pic3)
    ImageView pic3;
    @BindView(R.id.title3)
    TextView title3;

    @BindView(R.id.flex)
    FlexboxLayout flex;

    @BindView(R.id.tv_auction_state)
    TextView tv_auction_state;

    @BindView(R.id.tingfangdi)
    TextView tingfangdi;

    @BindView(R.id.tv_state)
    TextView tv_state;

    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.tv_auction_price)
    TextView tv_auction_price;

    @BindView(R.id.tag2)
    TextView tag2;

    @BindView(R.id.pic)
    ImageView pic;

    @BindView(R.id.title2)
    TextView title2;

    @BindView(R.id.startTime)
    TextView startTime;
    @BindView(R.id.linear_time)
    LinearLayout lTime;
    @BindView(R.id.yes)
    TextView yes;

    @BindView(R.id.time)
    TextView tTime;

    @BindView(R.id.hour)
    TextView tHour;

    @BindView(R.id.mao)
    TextView tMao;

    @BindView(R.id.min)
    TextView tMin;

    @BindView(R.id.mao2)
    TextView tMao2;

    @BindView(R.id.second)
    TextView tSecond;
    @BindView(R.id.sm_dianhua)
    TextView kefuDianhua;

    /**
     * Video view taken from the banner's VideoHolder the first time a banner page is selected.
     * While it is set, onDestroy releases all videos.
     */
    private MyJzvdStd player;
    /**
     * Counts down to the start time given in the "time" extra. It is created only when that start
     * is less than 24 hours away, and onDestroy cancels it.
     */
    private CountDownTimer timer;
    /**
     * Raw "time" extra in yyyy-MM-dd HH:mm:ss form. oldTime holds it parsed to epoch milliseconds
     * and timel holds the clock reading taken at the parse, so oldTime - timel is the delay the
     * countdown starts from.
     */
    private String time;
    private String state;
    private String stype;
    private long oldTime;
    private long timel;
    /**
     * Set to true by onEnd so that the getData reload after an auction ends skips showProgress. It
     * is never reset in this class, so later loads of another car skip it as well.
     */
    private boolean flagShow;


    /**
     * Time of the last accepted click on the dengji button or layout. A second click within
     * TIME_INTERVAL (1000 ms) of it is ignored.
     */
    private long mLastClickTime = 0;
    /**
     * Stays 0 until SHOW_VIEW reads the "groupId" extra, and stays 0 when a deep link supplied the
     * vehicle. It is sent with the list, detail, margin and next-vehicle requests and is built
     * into the socket URL.
     */
    private int groupId = 0;
    /**
     * Vehicle id carried by the latest expire or waitExpire socket message. setExpire compares it
     * with vehicleId to decide whether to bring up the countdown bar for this car.
     */
    private int vehicleIdss;
    /**
     * When 0, setInfo rebuilds the main banner from carInfo. When 1 (after a dengji click or
     * message 12), setInfo leaves the banner and its video as they are. Picking another car or an
     * "end" message sets it back to 0.
     */
    private int playType = 0;

    /**
     * Created in connectWS only when the detail reports a margin user, so it is null for other
     * users. doBid refuses to send while it is null.
     */
    WSSAuctionClientUtil3 wssClientUtil;
    /**
     * Created in onCreate or onResume. onBackPressed and onDestroy clear its queue and set it to
     * null, and a later onResume then builds a new one and posts SHOW_VIEW again.
     */
    Handler handler;
    boolean dianjitype = false;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Latest highest price, from the detail in setOfferBid or from socket offer and sysMsg
     * messages. The "sub" button may not lower the input to or below it.
     */
    float currentPrice = 0f;
    /**
     * Whether the fee detail section is open. The feiyongExpand click toggles it, and picking
     * another car resets it to false.
     */
    boolean feiyongLayoutIsExpand = false;

    /**
     * Set just before myCountDownTimer is cancelled so that an onFinish arriving late returns at
     * once.
     */
    boolean onDestroy = false;
    MyCountDownTimer myCountDownTimer;
    /**
     * Bidding gate. -1 means waiting, 0 means open (set by the first expire message), and a value
     * above 0 is the number of seconds left in MyCountDownTimer. doBid and add_sub_price act only
     * when it is exactly 0. Reloads, the "end" message and onActivityResult set it back to -1.
     */
    long CountDown = -1;
    /**
     * True once the car is in an end state, either from the detail state in initBidState or from
     * an "end" message. It blocks bidding and makes a WSCLOSE message stop the heartbeat.
     */
    boolean isBidEnd = false;

    /**
     * Set to true by a successful checkRegistBid and to false by its error. initBidState,
     * setDengjiState, setStatusBar and MyCountDownTimer choose their views from it, so it must be
     * known before setData runs.
     */
    boolean canBid = false;
    String bidStatusMsg = "";
    /**
     * Result code and message of the last failed checkRegistBid or checkMarginInfo.
     * checkMarginInfo compares bidCode with NOTCERTIFIED.
     */
    String bidCode = "";
    String vehiclePlate = "";

    /**
     * The index order follows this id list: 0 shijiufei, 1 yongjin, 2 fuwufei, 3 hejijia, 4
     * prevChujia, 5 dangqianjia, 6 hejijia2, 7 jietijia2, 8 shijiufei2, 9 yongjin2, 10 fuwufei2.
     * setOfferBid, setMyOfferBid, onBid, setPriceInfo and setEndPriceInfo all write by index, so
     * reordering these ids changes which view shows which amount.
     */
    @BindViews({R.id.shijiufei, R.id.yongjin, R.id.fuwufei, R.id.hejijia, R.id.prevChujia, R.id.dangqianjia, R.id.hejijia2, R.id.jietijia2, R.id.shijiufei2, R.id.yongjin2, R.id.fuwufei2})
    List<TextView> feiyongTextList;

    @BindView(R.id.feiyongListLayout)
    ConstraintLayout feiyongListLayout;
    @BindView(R.id.feiyongExpand)
    ImageView feiyongExpand;
    @BindView(R.id.feiyongExpandLayout)
    LinearLayout feiyongExpandLayout;
    @BindView(R.id.shifuLayout)
    LinearLayout shifuLayout;
    @BindView(R.id.chujiaLayout)
    ConstraintLayout chujiaLayout;
    @BindView(R.id.high_price)
    TextView highPrice;
    /**
     * This user's own offer price, where 0 means no offer. getData resets it to 0, and it is set
     * from the detail or from an own socket offer. onEnd and setEndPriceInfo branch on whether it
     * is 0.
     */
    private float chujia;
    /**
     * Price step from getIncreasePriceRange, refreshed by setOfferBid and onBid. add_sub_price
     * adds or subtracts it.
     */
    private float jietijia;
    @BindView(R.id.no_price)
    TextView noPrice;
    @BindView(R.id.chujiaListLayout)
    ConstraintLayout chujiaListLayout;
    @BindView(R.id.chujiaListView)
    LinearLayout chujiaListView;
    @BindView(R.id.chujiaInput)
    TextView chujiaInput;

    @BindView(R.id.drawerlayout)
    DrawerLayout drawerlayout;

    /**
     * Message code that shows AuctionDisPopup, kept outside-dismiss disabled, and then closes the
     * socket.
     */
    public static final int CLOSE = 4;

    /**
     * 0 means no vehicle is known yet, and getData refuses to load while it is 0. After each
     * successful load it takes the id that the server returned.
     */
    private int vehicleId = 0;
    /**
     * Set to true on touch-down in the scroll view and to false when a tab is picked. This keeps
     * the programmatic smooth scroll from moving the tab highlight while it runs.
     */
    boolean isScroll = false;

    public static final long TIME_INTERVAL = 1000;

    /**
     * Top positions and vertical translations of highPrice and noPrice, read in initView and
     * setOfferBid.
     */
    int hTop;
    int nTop;
    float curTranslationY;
    float curTranslationY2;
    FengxianListAdapter fengxianAdapter;
    List<FengxianBean> fengxianList;
    /**
     * Kept so that checkMarginInfo2 can dismiss the previous popup before it shows a new one.
     */
    AuctionPopup auctionPopup;
    AuctionDisPopup auctionDisPopup;

    /**
     * Only sets up the status bar, the deep link, the handler and the EventBus subscription.
     * Inflating the layout waits for SHOW_VIEW 100 ms later, so no bound view may be touched here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.changeToLightStatusBar(this);
        StatusBarUtil.setImmersiveStatusBar(this, false);


        // Deep link: the first path segment is taken as the vehicle id. A missing or non-numeric
        // segment is ignored.
        if ("android.intent.action.VIEW".equals(getIntent().getAction())) {
            Uri data = getIntent().getData();
            if (data != null) {
                List<String> params = data.getPathSegments();
                String param = params.isEmpty() ? "" : params.get(0);
                if (this.vehicleId == 0 && param.length() > 0) {
                    try {
                        this.vehicleId = Integer.parseInt(param);
                        // Records that the page was opened from a link, so back() starts
                        // MainActivity instead of calling onBackPressed.
                        this.isJump = true;
                    } catch (NumberFormatException e) {
                        Log.w("DeepLink", "invalid id:" + param);
                    }
                }
                Log.i("DeepLink", "first:" + param);
            }
        }

        // onResume also runs right after onCreate, but by then handler is already set, so only one
        // SHOW_VIEW is posted on start-up.
        if (handler == null) {
            handler = new Handler(this);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(SHOW_VIEW);
                }
            }, 100);
        }
        // Registers for onEvent. BaseEvent posts are then delivered on the main thread.
        EventBus.getDefault().register(this);
    }

    /**
     * Pauses any playing Jzvd video when the page goes to the background. Any exception from the
     * video library is swallowed.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            Jzvd.goOnPlayOnPause();
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Handler is null here only after onBackPressed or onDestroy cleared it. A new handler
        // then re-runs the SHOW_VIEW set-up, inflating the layout and loading again.
        if (handler == null) {
            handler = new Handler(this);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(SHOW_VIEW);
                }
            }, 100);
        }
    }

    /**
     * Message codes handled for socket events. WSMSG carries the received text in msg.obj.
     */
    public static final int WSMSG = 1;
    public static final int WSOPEN = 2;
    public static final int WSERR = -1;
    public static final int WSCLOSE = 3;
    private boolean isJump = false;

    /**
     * Besides the socket codes, 200 reloads the detail, 12 reloads while keeping the banner
     * (playType 1), 999 shows the next-car popup, 500 asks the server for the group's next
     * vehicle, and CLOSE shows the popup and closes the socket. Returning false lets the Handler's
     * own handleMessage run as well, which does nothing by default.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case WSERR:
                break;
            case WSOPEN:
                break;
            case WSCLOSE:
                // Once the auction has ended, a socket close also stops the client's heartbeat.
                if (isBidEnd) {
                    if (wssClientUtil != null) {
                        wssClientUtil.stopHeartBeatRunnable();
                    }
                }
                break;
            case WSMSG:
                // msg.obj must be a String, because onWSMSG parses it as JSON unless it equals
                // "heartbeat".
                onWSMSG((String) msg.obj);

                if (isBidEnd) {
                    if (wssClientUtil != null) {
                    }
                }
                break;
            case CLOSE:
                if (auctionDisPopup == null) {
                    auctionDisPopup = new AuctionDisPopup(this);
                    auctionDisPopup.setPopupFadeEnable(true);
                    auctionDisPopup.setOutSideDismiss(false);
                }
                auctionDisPopup.showPopupWindow();
                wssClientUtil.closeWs();
                break;
            case 200:
                getData();
                break;
            case 12:
                playType = 1;
                getData();
                break;
            case 999:
                // Posted after an "end" message. The popup gets the handler, the statusIdx field
                // set by onEnd and the current total price from carInfo.
                pop = new AuctionNextCarPop(handler, statusIdx, carInfo.getCurrOfferBid().getCurrTotalPrice(), this, "进入下一台竞拍");
                pop.setAllowDismissWhenTouchOutside(false);
                pop.setPopupGravity(Gravity.CENTER);
                pop.setBackgroundColor(0);
                pop.showPopupWindow();
                break;
            case SHOW_VIEW:
                // This inflates the layout, reads the extras and then binds views.
                // ButterKnife.bind must follow setContentView, and initView must follow bind. When
                // a deep link already set vehicleId, groupId stays 0 and homePicture and state
                // stay null.
                setContentView(R.layout.activity_auction_car_deatil);
                // position and selectPosition both come from the "position" extra. selectPosition
                // is also moved by getCarListData and by drawer picks.
                this.position = getIntent().getIntExtra("position", 0);
                if (getIntent() != null && this.vehicleId == 0) {
                    this.vehicleId = getIntent().getIntExtra("vehicleId", 0);
                    // vehicleIds is parsed from a JSON array extra. A deep link gives it an empty
                    // list instead.
                    this.vehicleIds = JSON.parseArray(getIntent().getStringExtra("vehicleIds"), Integer.class);
                    groupId = getIntent().getIntExtra("groupId", 0);
                    this.homePicture = getIntent().getStringExtra("img");
                    this.state = getIntent().getStringExtra("state");
                    this.selectPosition = getIntent().getIntExtra("position", 0);
                } else {
                    this.vehicleIds = new ArrayList<>();
                }
                // Binding must follow setContentView above, because the views only exist once the
                // layout is inflated.
                ButterKnife.bind(this);
                initView();
                getData();
                break;
            case 500:
                // Hides the clinch marker and asks the server for the group's next vehicle.
                // getVehicleId loads that vehicle only when the server returns a non-zero id.
                // Until a sysEnd message has set stype, it also resets the status bar to index 0
                // and hides both pinned cards.
                yes.setVisibility(View.INVISIBLE);
                try {
                    getVehicleId();
                } catch (Exception e) {

                }
                dianjitype = false;
                if (TextUtils.isEmpty(stype)) {
                    setStatusBar(0);
                    flex.setVisibility(View.GONE);
                    flex3.setVisibility(View.GONE);
                }
                break;
        }
        return false;
    }

    /**
     * Requires bound views. It chooses how the start time is shown from the "time" extra: more
     * than 24 hours ahead shows the raw text, less shows a live countdown, and a past or missing
     * time shows startTime. For example, a start two hours ahead gives oldTime - timel =
     * 7,200,000, which is below 86,400,000, so the countdown runs.
     */
    private void initView() {


        if (!TextUtils.isEmpty(getIntent().getStringExtra("time"))) {
            time = getIntent().getStringExtra("time");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            oldTime = 0;
            timel = System.currentTimeMillis();
            try {
                // A parse failure is only printed, and the time views then keep whatever
                // visibility the layout gave them.
                oldTime = simpleDateFormat.parse(time).getTime();
                if (oldTime > timel) {
                    if (oldTime - timel > 24 * 60 * 60 * 1000) {
                        tTime.setText(time);
                        tTime.setVisibility(View.VISIBLE);
                        lTime.setVisibility(View.GONE);
                        startTime.setVisibility(View.GONE);
                    } else {
                        tTime.setVisibility(View.GONE);
                        lTime.setVisibility(View.VISIBLE);
                        startTime.setVisibility(View.GONE);
                        getCountDownTime();
                    }
                } else {
                    tTime.setVisibility(View.GONE);
                    lTime.setVisibility(View.GONE);
                    startTime.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            tTime.setVisibility(View.GONE);
            lTime.setVisibility(View.GONE);
            startTime.setVisibility(View.VISIBLE);
        }


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        list = new ArrayList<>();
        // The adapter has to exist before initListener, which attaches the drawer scroll and
        // item-click listeners to it.
        adapter = new AuctionCarListMenuAdapter(this, list, this.selectPosition);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.view_empty_placeholder, (ViewGroup) recyclerView.getParent());
        getCarListData();
        // Anchor order equals the order of tabTitles, so tab i scrolls to anchorViewList.get(i)
        // through the top stored at the same index.
        anchorViewList = new ArrayList<>();
        anchorViewList.add(jibenLayout);
        anchorViewList.add(shouxuLayout);
        anchorViewList.add(fengxianLayout);
        anchorViewList.add(zhuyiLayout);
        anchorViewList.add(shuomingLayout);

        fengxianList = new ArrayList<>();
        fengxianListView.setLayoutManager(new LinearLayoutManager(this));
        fengxianAdapter = new FengxianListAdapter(fengxianList);
        fengxianListView.setAdapter(fengxianAdapter);

        initListener();
        setTabScrollPos(0);
        // Runs before any layout pass, so the tops it stores may still be 0. setData measures them
        // again 100 ms after the detail is filled.
        reGetAnchorViewTop();
        hTop = highPrice.getTop();
        nTop = noPrice.getTop();
    }


    private void initListener() {

        // Drawer list scroll. Both pinned cards are hidden while the selected item lies strictly
        // between the first and last visible positions. Otherwise one card is shown according to
        // the scroll direction, and both are filled from the selected car.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                adapter.getPosition();
                // adapter.getPosition() is -1 when nothing is selected, and it must fall inside
                // the current list before list.get is used below.
                if (adapter.getPosition() != -1 && adapter.getPosition() < list.size()) {
                    if (firstVisibleItemPosition < adapter.getPosition() && adapter.getPosition() < lastVisibleItemPosition) {
                        flex.setVisibility(View.GONE);
                        flex3.setVisibility(View.GONE);
                    } else {
                        // Pin the selected car's card at the bottom or top while it is scrolled out of view
                        if (dy < 0) {
                            // For example, when scrolling with dy < 0, a last visible position of
                            // 5 and a selected position of 7 give 5 - 1 = 4 < 7, so flex3 is shown
                            // and flex is hidden.
                            if (layoutManager.findLastVisibleItemPosition() - 1 < adapter.getPosition()) {
                                flex3.setVisibility(View.VISIBLE);
                                flex.setVisibility(View.GONE);
                            }
                        } else {
                            if (layoutManager.findFirstVisibleItemPosition() + 1 > adapter.getPosition()) {
                                flex3.setVisibility(View.GONE);
                                flex.setVisibility(View.VISIBLE);
                            }
                        }
                        // A state not listed here leaves the cards with their previous background
                        // and label.
                        switch (list.get(adapter.getPosition()).getState()) {
                            case "auctioning":
                                flex.setBackgroundDrawable(getResources().getDrawable(R.drawable.auction_gray));
                                tv_auction_state.setText("拍卖中");
                                tv_auction_state.setTextColor(getResources().getColor(R.color.theme_red));
                                flex3.setBackgroundDrawable(getResources().getDrawable(R.drawable.auction_gray));
                                tv_auction_state3.setText("拍卖中");
                                tv_auction_state3.setTextColor(getResources().getColor(R.color.theme_red));
                                break;
                            case "wtAuction":
                                flex.setBackgroundDrawable(getResources().getDrawable(R.drawable.auction_white));
                                tv_auction_state.setText("即将开始");
                                tv_auction_state.setTextColor(getResources().getColor(R.color.blue));
                                flex3.setBackgroundDrawable(getResources().getDrawable(R.drawable.auction_gray));
                                tv_auction_state3.setText("即将开始");
                                tv_auction_state3.setTextColor(getResources().getColor(R.color.blue));
                                break;
                            case "notStart":
                                flex.setBackgroundDrawable(getResources().getDrawable(R.drawable.auction_white));
                                tv_auction_state.setText("等待开始");
                                tv_auction_state.setTextColor(getResources().getColor(R.color.blue));
                                flex3.setBackgroundDrawable(getResources().getDrawable(R.drawable.auction_white));
                                tv_auction_state3.setText("等待开始");
                                tv_auction_state3.setTextColor(getResources().getColor(R.color.blue));
                                break;
                            case "end":
                                flex.setBackgroundDrawable(getResources().getDrawable(R.drawable.auction_white));
                                tv_auction_state.setText("拍卖结束");
                                tv_auction_state.setTextColor(getResources().getColor(R.color.gray));
                                flex3.setBackgroundDrawable(getResources().getDrawable(R.drawable.auction_gray));
                                tv_auction_state3.setText("拍卖结束");
                                tv_auction_state3.setTextColor(getResources().getColor(R.color.gray));
                                break;
                            case "failAuction":
                                flex.setBackgroundDrawable(getResources().getDrawable(R.drawable.auction_white));
                                tv_auction_state.setText("拍卖失败");
                                tv_auction_state.setTextColor(getResources().getColor(R.color.gray));
                                flex3.setBackgroundDrawable(getResources().getDrawable(R.drawable.auction_gray));
                                tv_auction_state3.setText("拍卖失败");
                                tv_auction_state3.setTextColor(getResources().getColor(R.color.gray));
                                break;
                            case "cancelled":
                                flex.setBackgroundDrawable(getResources().getDrawable(R.drawable.auction_white));
                                tv_auction_state.setText("拍卖取消");
                                tv_auction_state.setTextColor(getResources().getColor(R.color.gray));
                                flex3.setBackgroundDrawable(getResources().getDrawable(R.drawable.auction_gray));
                                tv_auction_state3.setText("拍卖取消");
                                tv_auction_state3.setTextColor(getResources().getColor(R.color.gray));
                                break;

                        }
                        tingfangdi.setText(list.get(adapter.getPosition()).getParkingPlace());
                        tv_state.setText(list.get(adapter.getPosition()).getDamageType2());
                        tv_date.setText(list.get(adapter.getPosition()).getFirstRegisterDate());
                        tv_auction_price.setText(list.get(adapter.getPosition()).getStartingPrice() + "");
                        // The card number is the group order plus one, so a group order of 0 shows
                        // "1".
                        tag2.setText((list.get(adapter.getPosition()).getGroupOrder() + 1) + "");
                        title2.setText(list.get(adapter.getPosition()).getVehicleType());
                        Glide.with(AuctionCarDeatilActivity.this).load(list.get(adapter.getPosition()).getHomePicture()).into(pic);
                        tingfangdi3.setText(list.get(adapter.getPosition()).getParkingPlace());
                        tv_state3.setText(list.get(adapter.getPosition()).getDamageType2());
                        tv_date3.setText(list.get(adapter.getPosition()).getFirstRegisterDate());
                        tv_auction_price3.setText(list.get(adapter.getPosition()).getStartingPrice() + "");
                        tag3.setText((list.get(adapter.getPosition()).getGroupOrder() + 1) + "");
                        title3.setText(list.get(adapter.getPosition()).getVehicleType());
                        Glide.with(AuctionCarDeatilActivity.this).load(list.get(adapter.getPosition()).getHomePicture()).into(pic3);
                    }
                }


            }
        });


        // Picking a car in the drawer stops the videos and sets playType to 0 so the banner is
        // rebuilt. It also collapses the fees, records the new selection and vehicleId, closes the
        // drawer, scrolls to the top and loads the new car.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    Jzvd.goOnPlayOnPause();
                    Jzvd.releaseAllVideos();
                } catch (Exception e) {

                }
                playType = 0;
                setStatusBar(0);
                feiyongLayoutIsExpand = false;
                feiyongExpandLayout.setVisibility(View.GONE);
                feiyongExpand.setImageResource(R.mipmap.icon_unexpand);
                flex3.setVisibility(View.GONE);
                selectPosition = position;
                vehicleId = list.get(position).getId();
                drawerlayout.closeDrawer(GravityCompat.END);
                scrollView.scrollTo(0, 0);
                getData();
            }
        });


        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isScroll = true;
                }
                // Returns false so the scroll view still receives and handles the touch itself.
                return false;
            }
        });

        // Scroll distance over which the title bar fades into the anchor bar. If dpToPx(40)
        // returns 120, this is 360 px, and a scrollY of 90 gives a scale of 0.25, so the title
        // bar's alpha is 0.75 and the anchor bar's is 0.25.
        int anchorHeight = ScreenUtils.dpToPx(40) * 3;
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (isScroll) {
                    // Walks the anchors from last to first and highlights the first one whose top
                    // lies above scrollY. With tops [-300, 500, 900, 1400, 1800] and a scrollY of
                    // 700, index 1 is chosen. A scrollY at or below every top leaves the tab
                    // unchanged.
                    for (int i = anchorViewTopList.size() - 1; i >= 0; i--) {
                        if (scrollY > anchorViewTopList.get(i)) {
                            setTabScrollPos(i);
                            break;
                        }
                    }
                }

                // Cross-fade the title bar into the anchor bar while scrolling
                if (scrollY <= 0) {
                    titleBar.setAlpha(1);
                    anchorBar.setAlpha(0);
                    anchorBar.setVisibility(View.GONE);
                } else if (scrollY < anchorHeight) {
                    anchorBar.setVisibility(View.VISIBLE);
                    titleBar.setVisibility(View.VISIBLE);
                    float scale = (float) scrollY / anchorHeight * 1;
                    titleBar.setAlpha(1 - scale);
                    anchorBar.setAlpha(scale);
                } else {
                    titleBar.setAlpha(0);
                    titleBar.setVisibility(View.GONE);
                    anchorBar.setAlpha(1);
                }
            }
        });

        // Tabs use a custom view whose indicator starts out hidden. setTabScrollPos later shows
        // the indicator of the selected tab and makes its text bold.
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(R.layout.view_detail_tab_item);
            TextView tv = tab.getCustomView().findViewById(android.R.id.text1);
            tv.setTypeface(Typeface.DEFAULT);
            tab.getCustomView().findViewById(R.id.indicator).setVisibility(View.INVISIBLE);
            tab.setText(tabTitles[i]);
            tabLayout.addTab(tab);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Clearing isScroll stops onScrollChange from moving the highlight until the user
                // touches the page again. Reselecting a tab scrolls to it once more.
                setTabScrollPos(tab.getPosition());
                isScroll = false;
                scrollView.smoothScrollTo(0, anchorViewTopList.get(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                setTabScrollPos(tab.getPosition());
                isScroll = false;
                scrollView.smoothScrollTo(0, anchorViewTopList.get(tab.getPosition()));
            }
        });

    }

    private AuctionCarListMenuAdapter adapter;
    private List<AuctionCarBean> list;

    /**
     * Every button here needs the loaded detail, so clicks before the first successful getData
     * only show a toast.
     */
    @OnClick({R.id.feiyongExpand, R.id.dengjiBtn, R.id.sm_dianhua, R.id.actionAlert, R.id.shareIcon, R.id.chujiaBtn, R.id.jianjiaBtn, R.id.jiajiaBtn,
            R.id.quxiaoJingjia, R.id.flex3, R.id.flex, R.id.dengjiLayout})
    void onclick(View v) {
        if (carInfo == null) {
            ToastUtils.showShort("请稍后重试");
            return;
        }

        switch (v.getId()) {
            case R.id.actionAlert:
                tip();
                break;
            case R.id.shareIcon:
                share();
                break;
            case R.id.quxiaoJingjia:
                checkMarginNum();
                break;
            case R.id.chujiaBtn:
                doBid();
                break;
            case R.id.dengjiBtn:
            case R.id.dengjiLayout:
                long currentTime = System.currentTimeMillis();
                if (currentTime - mLastClickTime < TIME_INTERVAL) {
                    return;
                }
                // A registration attempt sets playType to 1, so the reload keeps the banner, and
                // sets CountDown back to -1, so bidding waits for the next expire message.
                this.playType = 1;
                mLastClickTime = currentTime;
                dianjitype = true;
                this.CountDown = -1;
                checkMarginInfo();
                break;
            case R.id.feiyongExpand:
                // The icon and visibility are chosen from the old value before it is flipped.
                feiyongExpand.setImageResource(feiyongLayoutIsExpand ? R.mipmap.icon_unexpand : R.mipmap.icon_expand);
                feiyongExpandLayout.setVisibility(feiyongLayoutIsExpand ? View.GONE : View.VISIBLE);
                feiyongLayoutIsExpand = !feiyongLayoutIsExpand;
                break;
            case R.id.jiajiaBtn:
                add_sub_price("add");
                break;
            case R.id.jianjiaBtn:
                add_sub_price("sub");
                break;
            case R.id.sm_dianhua:
                // Dials the number currently shown in the customer service text view.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + kefuDianhua.getText()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.floatBtn:
                if (TextUtils.isEmpty(stype)) {
                    drawerlayout.openDrawer(GravityCompat.END);
                    getCarListData();
                    adapter.setPosition(selectPosition);
                    recyclerView.scrollToPosition(selectPosition);
                    flex3.setVisibility(View.GONE);
                } else {
                    ToastUtils.showShort("拍卖会已经结束");
                }
                break;
            case R.id.flex:
            case R.id.flex3:
                try {
                    Jzvd.goOnPlayOnPause();
                    Jzvd.releaseAllVideos();
                } catch (Exception e) {

                }
                // Reloads the car shown on the pinned card, with the same resets as a drawer pick.
                playType = 0;
                setStatusBar(0);
                feiyongLayoutIsExpand = false;
                feiyongExpandLayout.setVisibility(View.GONE);
                feiyongExpand.setImageResource(R.mipmap.icon_unexpand);
                flex3.setVisibility(View.GONE);
                // Uses the list adapter's current selection, the car shown on the pinned card.
                selectPosition = adapter.getPosition();
                vehicleId = list.get(selectPosition).getId();
                drawerlayout.closeDrawer(GravityCompat.END);
                scrollView.scrollTo(0, 0);
                getData();
                break;
        }
    }

    /**
     * Loads every car of the group into the drawer list and notifies the adapter. It then moves
     * selectPosition to the entry whose id equals vehicleId. When no entry matches, selectPosition
     * keeps its value, and when ids repeat, the last match wins. The adapter's own selected
     * position is not changed here.
     */
    private void getCarListData() {

        HttpParams  params = new HttpParams();
        params.put("groupId", String.valueOf(groupId));
        params.put("current", String.valueOf(-2));
        params.put("shotAuctionStatus", "true");
        defaultDisposable = Api.getInstance().groupVehicleQuery( params, new MySimpleCallBack() {

            @Override
            public void onSuccess(JSONObject respData, String resCode) {
                super.onSuccess(respData, resCode);
                JSONArray jsonArray = respData.getJSONArray("list");
                final List<AuctionCarBean> dataBeanList = jsonArray.toJavaList(AuctionCarBean.class);
                list.clear();
                list.addAll(dataBeanList);
                adapter.notifyDataSetChanged();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getId() == vehicleId) {
                        selectPosition = i;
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


    private CarBean carInfo;

    /**
     * The response is parsed as a JSON object whose "data" field holds the next vehicle id as
     * text. Only a non-zero id replaces vehicleId and triggers getData.
     */
    private void getVehicleId() {
        defaultDisposable = Api.getInstance().getNextAuction(groupId, new MySimpleCallBack<String>() {

            @Override
            public void onSuccess(String respData) {
                super.onSuccess(respData);
                if (respData!=null){
                    JSONObject respData1 = JSON.parseObject(respData);
                    vehicleId=Integer.parseInt(respData1.getString("data"));
                    if(vehicleId!=0){
                        getData();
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


    /**
     * Loads the detail for vehicleId and groupId and resets chujia before the new detail sets it.
     * The progress dialog opened here is closed in checkBid's onCompleted on success, or in
     * onError.
     */
    private void getData() {
        if (vehicleId == 0) {
            ToastUtils.showShort("参数错误");
            return;
        }
        if (!flagShow) {
            showProgress();
        }
        defaultDisposable = Api.getInstance().auctionOfferDetail(vehicleId, groupId, new MySimpleCallBack() {
            @Override
            public void onSuccess(JSONObject respData, String resCode) {
                super.onSuccess(respData, resCode);
                chujia = 0;
                // carInfo is replaced on every successful load, and every view-filling method
                // after this reads from it.
                carInfo = respData.toJavaObject(CarBean.class);
                vehicleId = carInfo.getId();

                if (carInfo.isCheckMarginUser()) {
                    chujiaListLayout.setVisibility(View.VISIBLE);
                    dengjiLayout.setVisibility(View.GONE);
                    quxiaoJingjia.setVisibility(View.VISIBLE);
                    shifuLayout.setVisibility(View.VISIBLE);
                    feiyongListLayout.setVisibility(View.VISIBLE);
                    // Only margin users get the bid sections and the socket. connectWS does
                    // nothing when a socket is already open.
                    connectWS();
                } else {
                    chujiaListLayout.setVisibility(View.GONE);
                    dengjiLayout.setVisibility(View.VISIBLE);
                    quxiaoJingjia.setVisibility(View.GONE);
                    shifuLayout.setVisibility(View.GONE);
                    feiyongListLayout.setVisibility(View.GONE);
                }
                // Must run after carInfo is set, because its completion calls setData.
                checkBid();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                disProgress();
            }
        });

    }

    /**
     * Asks the server whether this user may bid on the vehicle. Success sets canBid to true. An
     * error stores the code, the message and, when data is present, its vehiclePlate.
     */
    void checkBid() {

        defaultDisposable = Api.getInstance().checkRegistBid(vehicleId,groupId, new MySimpleCallBack() {

            @Override
            public void onSuccess(JSONObject respData, String resCode) {
                super.onSuccess(respData, resCode);
                canBid = true;
            }

            @Override
            public void onError(String msg, String resCode, JSONObject data) {
                super.onError(msg);
                bidCode = resCode;
                bidStatusMsg = msg;
                canBid = false;
                if(data!=null){
                    vehiclePlate=data.getString("vehiclePlate");
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                disProgress();
                // After a sysEnd message has set stype, completed checks no longer refresh the
                // views.
                if (TextUtils.isEmpty(stype)) {
                    setData();
                }
            }
        });
    }

    /**
     * Registration check started by a dengji click. Its success callback does nothing. On error,
     * NOTCERTIFIED leads to toCA, an error without data shows its message, a groupVehicleNum of 0
     * shows a toast, and any other error opens an AuctionPopup of type 3 with this activity as its
     * AddBack.
     */
    private void checkMarginInfo() {

        defaultDisposable = Api.getInstance().checkMarginInfo(groupId,true, new MySimpleCallBack() {

            @Override
            public void onSuccess(JSONObject respData, String resCode) {
                super.onSuccess(respData, resCode);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(String msg, String resCode, JSONObject data) {
                super.onError(msg, resCode, data);
                bidCode = resCode;
                bidStatusMsg = msg;
                if (bidCode.trim().equals("NOTCERTIFIED")) {
                    toCA(AuctionCarDeatilActivity.this,"您未实名认证，请认证后参与竞价登记！");
                } else if (data == null) {
                    ToastUtils.showShort(msg);
                } else {
                    float avaMargin = data.getFloat("avaMargin");
                    int avaNumber = data.getInteger("avaNumber");
                    float groupMargin = data.getFloat("groupMargin");
                    int groupVehicleNum = data.getInteger("groupVehicleNum");
                        if(groupVehicleNum==0){
                            ToastUtils.showShort("您当前不能追加预成交车辆");
                        }else {
                            AuctionPopup auctionPopup=new AuctionPopup(AuctionCarDeatilActivity.this,3,AuctionCarDeatilActivity.this,groupId,"",0,avaMargin,avaNumber,groupMargin,groupVehicleNum,"",homePicture,state);
                            auctionPopup.showPopupWindow();
                        }
                }
            }
        });
    }

    /**
     * Sends a tip request for the vehicle and shows any action message that the server returns.
     */
    private void tip() {
        defaultDisposable = Api.getInstance().tip(vehicleId, new MySimpleCallBack() {
            @Override
            public void onActionMsg(String resMsg) {
                super.onActionMsg(resMsg);
                ToastUtils.showShort(resMsg);
            }
        });
    }

    /**
     * Parses the margin count with Gson and, when its data is present, opens AuctionCanclePopup2
     * with the count and average margin. The handler is passed in, so the popup can post messages
     * back to handleMessage.
     */
    private void checkMarginNum() {

        defaultDisposable = Api.getInstance().checkMarginNum(groupId, new MySimpleCallBack<String>() {

            @Override
            public void onSuccess(String respData) {
                super.onSuccess(respData);
                CheckMarginBean checkMarginBean = new Gson().fromJson(respData, CheckMarginBean.class);
                if (checkMarginBean.getData() != null) {
                    int num = checkMarginBean.getData().getNum();
                    int avgMargin = checkMarginBean.getData().getAvgMargin();
                    auctionCanclePopup = new AuctionCanclePopup2(handler, AuctionCarDeatilActivity.this, groupId, 2, num, avgMargin);
                    auctionCanclePopup.showPopupWindow();
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }

    AuctionCanclePopup2 auctionCanclePopup;

    /**
     * Triggered by a needMargin socket message. The popup is built again with the current values
     * each time.
     */
    private void checkMarginInfo2() {

        // Works like checkMarginInfo but opens a type 1 popup that also receives the car's start
        // time. Any earlier popup is dismissed first so that only one stays on screen.
        defaultDisposable = Api.getInstance().checkMarginInfo(groupId,true, new MySimpleCallBack() {
            @Override
            public void onSuccess(JSONObject respData, String resCode) {
                super.onSuccess(respData, resCode);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(String msg, String resCode, JSONObject data) {
                super.onError(msg, resCode, data);

                if (data != null) {
                    float avaMargin = data.getFloat("avaMargin");
                    int avaNumber = data.getInteger("avaNumber");
                    float groupMargin = data.getFloat("groupMargin");
                    int groupVehicleNum = data.getInteger("groupVehicleNum");
                    if (auctionPopup != null) {
                        auctionPopup.dismiss();
                    }
                    auctionPopup = new AuctionPopup(1, AuctionCarDeatilActivity.this, groupId, "", 0, avaMargin, avaNumber, groupMargin, groupVehicleNum, carInfo.getStartTime(), homePicture, state);
                    auctionPopup.showPopupWindow();
                }
            }
        });
    }


    /**
     * The order matters. setOfferBid stores priceOther, and setMyOfferBid then rewrites fee
     * indices 4 and 5. For example, with no own offer, index 4 becomes "0" and index 5 shows
     * priceOther without the currency sign.
     */
    void setData() {
        if (carInfo == null) {
            ToastUtils.showShort("数据错误，请稍后重试");
            return;
        }
        setInfo();
        initBidState(carInfo.getState());
        setDengjiState();

        setOfferBid(carInfo.getCurrOfferBid());
        setMyOfferBid(carInfo.getMyOfferBid());
        if (carInfo.getCurrOfferBid().isClinch()) {
            yes.setVisibility(View.VISIBLE);
        } else {
            yes.setVisibility(View.INVISIBLE);
        }

        // Measures the anchor tops again after the new content has had 100 ms to lay out, so that
        // tab jumps land on the right sections.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                reGetAnchorViewTop();
            }
        }, 100);
    }

    /**
     * When playType is 0, it rebuilds the main banner with the video first, using the first image
     * as its cover, followed by every image. For example, a video and 3 images give 4 pages with
     * the video at index 0. The document banner, text fields and risk list are refreshed on every
     * call.
     */
    void setInfo() {
        if (playType == 0) {
            List<DataBean> dataBeans1 = new ArrayList<>();
            if (!TextUtils.isEmpty(carInfo.getSurveyCarVideoUrl())) {
                if (carInfo.getImages().size() > 0) {
                    dataBeans1.add(new DataBean(carInfo.getSurveyCarVideoUrl(), "", 2, carInfo.getImages().get(0)));
                } else {
                    dataBeans1.add(new DataBean(carInfo.getSurveyCarVideoUrl(), "", 2));
                }
            }
            for (int i = 0; i < carInfo.getImages().size(); i++) {
                dataBeans1.add(new DataBean(carInfo.getImages().get(i), "", 1));
            }

            // The placeholder image is shown only when there is neither a video nor any image.
            // Nothing here hides it again once it is shown.
            if (TextUtils.isEmpty(carInfo.getSurveyCarVideoUrl()) && carInfo.getImages().size() == 0) {
                img_v.setVisibility(View.VISIBLE);
            }
            banner.addBannerLifecycleObserver(this).setAdapter(new MultipleTypesAdapter(this, dataBeans1, banner)).setIndicator(new NumIndicator(this)).setIndicatorGravity(2).addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    Log.e("--", "position:" + position);
                    // Pages after index 0 pause playback, because the video, when present, is
                    // always at index 0.
                    if (position != 0) {
                        try {
                            Jzvd.goOnPlayOnPause();
                        } catch (Exception e) {

                        }
                    }
                    // The player is picked up once from the banner's current holder, and only when
                    // that holder is a VideoHolder.
                    if (player == null) {
                        RecyclerView.ViewHolder viewHolder = banner.getAdapter().getViewHolder();
                        if (viewHolder instanceof VideoHolder) {
                            VideoHolder videoHolder = (VideoHolder) viewHolder;
                            player = videoHolder.player;
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }


        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // With a video, the gallery also receives its URL through the three-argument
                // overload.
                if (TextUtils.isEmpty(carInfo.getSurveyCarVideoUrl())) {
                    previewImages(carInfo.getImages(), position);
                } else {
                    previewImages(carInfo.getImages(), position, 1);
                }
            }

        });

        List<DataBean> dataBeans2 = new ArrayList<>();
        for (int i = 0; i < carInfo.getDocImages().size(); i++) {
            dataBeans2.add(new DataBean(carInfo.getDocImages().get(i), "", 1));
        }
        shouxuBanner.addBannerLifecycleObserver(this).setAdapter(new MultipleTypesAdapter(this, dataBeans2, shouxuBanner)).setIndicator(new NumIndicator(this)).setIndicatorGravity(2).addOnPageChangeListener(new OnPageChangeListener() {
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


        tag.setText(carInfo.getDamageType());
        title.setText(carInfo.getTitle());
        qipai.setText(carInfo.getQipai());
        chudeng.setText(String.format("初登日期：%s", carInfo.getChudeng()));
        // Displacement is shown with one decimal in the China locale, so 1.5 appears as "1.5".
        pailiang.setText(String.format(Locale.CHINA, "排量：%.1f", carInfo.getDisplacement()));
        suozaidi.setText(String.format("停放地：%s", carInfo.getParkingPlace()));

        jibenList.get(0).setText(carInfo.getVehicleType());
        jibenList.get(1).setText(String.format(Locale.CHINA, "%.1f", carInfo.getDisplacement()));
        jibenList.get(2).setText(carInfo.getDriveType());
        jibenList.get(3).setText(carInfo.getRegistration());
        jibenList.get(4).setText(carInfo.getFuelType());
        jibenList.get(5).setText(carInfo.getSkylight());
        jibenList.get(6).setText(carInfo.getDamageTypeStr());
        jibenList.get(7).setText(carInfo.getFrameNo());
        jibenList.get(8).setText(carInfo.getEngineNo());
        jibenList.get(9).setText(carInfo.getAscription());
        jibenList.get(10).setText(carInfo.getNatureUsage());
        jibenList.get(11).setText(carInfo.getMileage());

        shouxuList.get(0).setText(carInfo.getChudeng());
        // The second document field always shows the fixed text "未知" rather than a value from
        // carInfo.
        shouxuList.get(1).setText("未知");
        shouxuList.get(2).setText(carInfo.getJiaoqiang());
        shouxuList.get(3).setText(carInfo.getChuchang());
        shouxuList.get(4).setText(carInfo.getCertificate());
        shouxuList.get(5).setText(carInfo.getDrivingLicense());
        shouxuList.get(6).setText(String.valueOf(carInfo.getVehiclePlateNum()));
        shouxuList.get(7).setText(String.valueOf(carInfo.getKeyNum()));
        shouxuList.get(8).setText(carInfo.getPurchaseTax());

        valZhuyi.setText(carInfo.getRemark());

        if (carInfo.getState() != null) {
            // A countdown text written by a waitExpire message, which contains "秒后开始拍卖", is not
            // overwritten by the state label.
            if (!startTime.getText().toString().contains("秒后开始拍卖")) {
                if (carInfo.getState().equals("auctioning")) {
                    startTime.setText("拍卖中");
                } else if (carInfo.getState().equals("sucAuction")) {
                    startTime.setText("拍卖成功");
                } else if (carInfo.getState().equals("failAuction")) {
                    startTime.setText("拍卖失败");
                } else if (carInfo.getState().equals("wtAuction")) {
                    startTime.setText("即将开始");
                }
            }
        }


        bianhao.setText(String.format("车辆编号:%s", carInfo.getVehicleNo()));

        // The risk list always holds exactly two rows and is rebuilt from carInfo on every load.
        fengxianList.clear();
        fengxianList.add(new FengxianBean("是否拆解", carInfo.getDismantled()));
        fengxianList.add(new FengxianBean("车架号是否受损", carInfo.getDamagedFrameNumber()));
        fengxianAdapter.notifyDataSetChanged();

        if (carInfo.getState().equals("sucAuction")) {
            if (Api.getInstance().getUID() == carInfo.getDealPriceUserId()) {
                carInfo.getOfferRecords();
            } else {
                carInfo.getMyOffers();
            }
        } else if (carInfo.getState().equals("failAuction")) {
            carInfo.getMyOffers().size();
        } else {
            carInfo.getOfferRecords();
        }



    }

    /**
     * auctioning with canBid shows the bid bar, and auctioning without it shows the car bar.
     * wtAuction shows the car bar. Every other state marks the auction as ended, picks a status
     * index (1 failed, 2 won by this user, 3 won by another, 0 otherwise, and 4 whenever there is
     * no own offer) and fills the end fees from the own offer, or from 0.
     */
    void initBidState(String state) {
        isBidEnd = false;
        switch (state) {
            case "auctioning":
                if (canBid) {
                    carStatusBar.setVisibility(View.GONE);
                    setStatusBar(0);
                    bidStatusBar.setVisibility(View.VISIBLE);
                    quxiaoJingjia.setVisibility(View.VISIBLE);
                    shouxuBanner.setVisibility(View.VISIBLE);
                    chujiaLayout.setVisibility(View.VISIBLE);
                    chujiaListView.setVisibility(View.VISIBLE);
                } else {
                    counterS.setVisibility(View.GONE);
                    carStatusBar.setVisibility(View.VISIBLE);
                    bidStatusBar.setVisibility(View.GONE);
                    shouxuBanner.setVisibility(View.GONE);
                }
                break;
            case "wtAuction":
                carStatusBar.setVisibility(View.VISIBLE);
                bidStatusBar.setVisibility(View.GONE);

                if (canBid) {
                    quxiaoJingjia.setVisibility(View.VISIBLE);
                }
                break;
            default:
                counterS.setText("00");
                isBidEnd = true;
                carStatusBar.setVisibility(View.VISIBLE);
                bidStatusBar.setVisibility(View.GONE);

                // This local variable hides the statusIdx field, so the value passed to the 999
                // popup is not changed here.
                int statusIdx = 0;
                switch (state) {
                    case "failAuction":
                        statusIdx = 1;
                        break;
                    case "sucAuction":
                        statusIdx = carInfo.getCurrOfferBid() != null && Api.getInstance().getUID() == carInfo.getDealPriceUserId() ? 2 : 3;
                        break;
                }
                setStatusBar(carInfo.getMyOfferBid() == null ? 4 : statusIdx);
                if (carInfo.getMyOfferBid() != null) {
                    chujia = carInfo.getMyOfferBid().getOfferPrice();
                } else {
                    chujia = 0;
                }
                setEndPriceInfo(chujia);
                break;
        }
    }

    /**
     * Shows the bid and fee sections when the user can bid, when the car sold, or when this user
     * has offers. Otherwise it only hides the document banner and leaves dengjiLayout as getData
     * set it.
     */
    void setDengjiState() {
        canpaihaoVal.setText(carInfo.getMarginRecordId() + "");


        if (canBid) {
            dengjiLayout.setVisibility(View.GONE);
            feiyongListLayout.setVisibility(View.VISIBLE);
            chujiaListLayout.setVisibility(View.VISIBLE);
            chujiaLayout.setVisibility(View.VISIBLE);
            shifuLayout.setVisibility(View.VISIBLE);
            shouxuBanner.setVisibility(View.VISIBLE);
        } else {
            if (carInfo.getState().equals("sucAuction")) {
                dengjiLayout.setVisibility(View.GONE);
                shifuLayout.setVisibility(View.VISIBLE);
                feiyongListLayout.setVisibility(View.VISIBLE);
                chujiaListLayout.setVisibility(View.VISIBLE);
                chujiaLayout.setVisibility(View.VISIBLE);
                shouxuBanner.setVisibility(View.VISIBLE);
            } else {
                if (carInfo.getMyOffers().size() != 0) {
                    dengjiLayout.setVisibility(View.GONE);
                    shifuLayout.setVisibility(View.VISIBLE);
                    feiyongListLayout.setVisibility(View.VISIBLE);
                    chujiaListLayout.setVisibility(View.VISIBLE);
                    chujiaLayout.setVisibility(View.VISIBLE);
                    shouxuBanner.setVisibility(View.VISIBLE);
                } else {
                    shouxuBanner.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Fills the price and fee views in three ways. A failed auction with an own offer, or a sold
     * car won by someone else, works out the total locally as offer + rescue + service +
     * commission. For example, 20000 + 300 + 500 + 2000 = 22800. Otherwise the server's total and
     * price are used and currentPrice is updated. A sold car won by someone else with no own offer
     * leaves those views as they were.
     */
    void setOfferBid(CurrOfferBidBean currOfferBid) {
        this.highPrice.setText("￥" + DisplayUtil.formatDecimal(currOfferBid.getPrice()));
        this.priceOther = currOfferBid.getPrice();
        feiyongTextList.get(0).setText("￥" + DisplayUtil.formatDecimal(currOfferBid.getRescueFee()));
        if (carInfo.getState().equals("failAuction")) {
            if (carInfo.getMyOfferBid() != null) {
                feiyongTextList.get(1).setText("￥" + DisplayUtil.formatDecimal(carInfo.getMyOfferBid().getCommission()));
                feiyongTextList.get(3).setText("￥" + DisplayUtil.formatDecimal(carInfo.getMyOfferBid().getOfferPrice() + currOfferBid.getRescueFee() + currOfferBid.getIntegratedServiceFee() + carInfo.getMyOfferBid().getCommission()));
                feiyongTextList.get(5).setText("￥" + DisplayUtil.formatDecimal(carInfo.getMyOfferBid().getOfferPrice()));
                highPrice.setText("￥" + DisplayUtil.formatDecimal(carInfo.getMyOfferBid().getOfferPrice()));
                feiyongTextList.get(6).setText("￥" + DisplayUtil.formatDecimal(carInfo.getMyOfferBid().getOfferPrice() + currOfferBid.getRescueFee() + currOfferBid.getIntegratedServiceFee() + carInfo.getMyOfferBid().getCommission()));
                feiyongTextList.get(9).setText("￥" + DisplayUtil.formatDecimal(carInfo.getMyOfferBid().getCommission()));
                chujiaInput.setText(DisplayUtil.formatDecimal(carInfo.getMyOfferBid().getOfferPrice()));
            } else {
                feiyongTextList.get(1).setText("￥" + DisplayUtil.formatDecimal(currOfferBid.getCommission()));
                feiyongTextList.get(3).setText("￥" + DisplayUtil.formatDecimal(currOfferBid.getCurrTotalPrice()));
                if (carInfo.getMyOfferBid() != null) {
                    feiyongTextList.get(4).setText("￥" + DisplayUtil.formatDecimal(currOfferBid.getPrice()));
                } else {
                    feiyongTextList.get(4).setText("0");
                }
                feiyongTextList.get(5).setText("￥" + DisplayUtil.formatDecimal(currOfferBid.getPrice()));
                highPrice.setText("￥" + DisplayUtil.formatDecimal(currOfferBid.getPrice()));
                feiyongTextList.get(6).setText("￥" + DisplayUtil.formatDecimal(currOfferBid.getCurrTotalPrice()));
                feiyongTextList.get(9).setText("￥" + DisplayUtil.formatDecimal(currOfferBid.getCommission()));
                currentPrice = currOfferBid.getPrice();
                chujiaInput.setText(DisplayUtil.formatDecimal(currentPrice));
            }
        } else if (carInfo.getState().equals("sucAuction")) {
            if (Api.getInstance().getUID() == carInfo.getDealPriceUserId()) {
                feiyongTextList.get(1).setText("￥" + DisplayUtil.formatDecimal(currOfferBid.getCommission()));
                feiyongTextList.get(3).setText("￥" + DisplayUtil.formatDecimal(currOfferBid.getCurrTotalPrice()));
                feiyongTextList.get(4).setText("￥" + DisplayUtil.formatDecimal(currOfferBid.getPrice()));
                feiyongTextList.get(5).setText("￥" + DisplayUtil.formatDecimal(currOfferBid.getPrice()));
                highPrice.setText("￥" + DisplayUtil.formatDecimal(currOfferBid.getPrice()));
                feiyongTextList.get(6).setText("￥" + DisplayUtil.formatDecimal(currOfferBid.getCurrTotalPrice()));
                feiyongTextList.get(9).setText("￥" + DisplayUtil.formatDecimal(currOfferBid.getCommission()));
                currentPrice = currOfferBid.getPrice();
                chujiaInput.setText(DisplayUtil.formatDecimal(currentPrice));
            } else {
                if (carInfo.getMyOfferBid() != null) {
                    feiyongTextList.get(1).setText("￥" + DisplayUtil.formatDecimal(carInfo.getMyOfferBid().getCommission()));
                    feiyongTextList.get(3).setText("￥" + DisplayUtil.formatDecimal(carInfo.getMyOfferBid().getOfferPrice() + currOfferBid.getRescueFee() + currOfferBid.getIntegratedServiceFee() + carInfo.getMyOfferBid().getCommission()));
                    feiyongTextList.get(4).setText("￥" + DisplayUtil.formatDecimal(carInfo.getMyOfferBid().getOfferPrice()));
                    feiyongTextList.get(5).setText("￥" + DisplayUtil.formatDecimal(carInfo.getMyOfferBid().getOfferPrice()));
                    highPrice.setText("￥" + DisplayUtil.formatDecimal(carInfo.getMyOfferBid().getOfferPrice()));
                    feiyongTextList.get(6).setText("￥" + DisplayUtil.formatDecimal(carInfo.getMyOfferBid().getOfferPrice() + currOfferBid.getRescueFee() + currOfferBid.getIntegratedServiceFee() + carInfo.getMyOfferBid().getCommission()));
                    feiyongTextList.get(9).setText("￥" + DisplayUtil.formatDecimal(carInfo.getMyOfferBid().getCommission()));
                    chujiaInput.setText(DisplayUtil.formatDecimal(carInfo.getMyOfferBid().getOfferPrice()));
                }
            }
        } else {
            feiyongTextList.get(1).setText("￥" + DisplayUtil.formatDecimal(currOfferBid.getCommission()));
            feiyongTextList.get(3).setText("￥" + DisplayUtil.formatDecimal(currOfferBid.getCurrTotalPrice()));
            if (carInfo.getMyOfferBid() != null) {
                feiyongTextList.get(4).setText("￥" + DisplayUtil.formatDecimal(currOfferBid.getPrice()));
            } else {
                feiyongTextList.get(4).setText("0");
            }
            feiyongTextList.get(5).setText("￥" + DisplayUtil.formatDecimal(currOfferBid.getPrice()));
            highPrice.setText("￥" + DisplayUtil.formatDecimal(currOfferBid.getPrice()));
            feiyongTextList.get(6).setText("￥" + DisplayUtil.formatDecimal(currOfferBid.getCurrTotalPrice()));
            feiyongTextList.get(9).setText("￥" + DisplayUtil.formatDecimal(currOfferBid.getCommission()));
            currentPrice = currOfferBid.getPrice();
            chujiaInput.setText(DisplayUtil.formatDecimal(currentPrice));
        }

        hTop = highPrice.getTop();
        nTop = noPrice.getTop();

        // Indices 2, 7, 8 and 10 are always filled from currOfferBid, whatever the state.
        feiyongTextList.get(2).setText("￥" + DisplayUtil.formatDecimal(currOfferBid.getIntegratedServiceFee()));
        feiyongTextList.get(7).setText("￥" + DisplayUtil.formatDecimal(currOfferBid.getIncreasePriceRange()));
        feiyongTextList.get(8).setText("￥" + DisplayUtil.formatDecimal(currOfferBid.getRescueFee()));
        feiyongTextList.get(10).setText("￥" + DisplayUtil.formatDecimal(currOfferBid.getIntegratedServiceFee()));
        jietijia = currOfferBid.getIncreasePriceRange();
        curTranslationY = highPrice.getTranslationY();
        curTranslationY2 = noPrice.getTranslationY();

    }

    float priceOther;

    /**
     * With no own offer, noPrice shows "暂无" and index 4 shows "0". With an offer, chujia takes the
     * offer price, and an offer price of 0 is also shown as "暂无".
     */
    void setMyOfferBid(AuctionOfferRecord myOfferBid) {
        if (myOfferBid == null) {
            noPrice.setText("暂无");
            feiyongTextList.get(4).setText("0");
            feiyongTextList.get(5).setText(DisplayUtil.formatDecimal(priceOther));
        } else {
            chujia = myOfferBid.getOfferPrice();
            feiyongTextList.get(4).setText("￥" + DisplayUtil.formatDecimal(chujia));
            if (chujia == 0) {
                noPrice.setText("暂无");
            } else {
                noPrice.setText("￥" + DisplayUtil.formatDecimal(myOfferBid.getOfferPrice()));
            }

        }
    }

    /**
     * The URL carries groupId, the platform text and the login token. The handler is passed so
     * that socket events come back through handleMessage.
     */
    void connectWS() {
        if (wssClientUtil != null && wssClientUtil.isOpen()) return;

        String url = String.format(Locale.CHINA, "%s/group/offer/%d/%s/%s",
                "wss://www.auction.example", groupId, "android", Api.getLoginToken());
        wssClientUtil = WSSAuctionClientUtil3.initSocket(url, this.handler);
        chujiaListView.setVisibility(View.VISIBLE);
    }

    private String homePicture;
    private int selectPosition = 0;
    private int position;

    /**
     * The literal "heartbeat" is skipped. Every other message must be a JSON object with a "type",
     * and types not listed below are ignored.
     */
    void onWSMSG(String msg) {
        Log.i("出价信息", msg);
        if (!msg.equals("heartbeat")) {
            JSONObject jsonObject = JSON.parseObject(msg);
            switch (jsonObject.getString("type")) {
                case "expire":
                    vehicleIdss = jsonObject.getInteger("vehicleId");
                    setExpire(msg);
                    break;
                case "waitExpire":
                    vehicleIdss = jsonObject.getInteger("vehicleId");
                    int expire = jsonObject.getInteger("expire");
                    tTime.setVisibility(View.GONE);
                    lTime.setVisibility(View.GONE);
                    startTime.setVisibility(View.VISIBLE);
                    startTime.setText(expire + "秒后开始拍卖");
                    break;
                case "beTraded":
                    yes.setVisibility(View.VISIBLE);
                    break;
                case "tip":
                case "msg":
                    ToastUtils.showShort(jsonObject.getString("msg"));
                    break;
                case "start":
                    startTime.setText("拍卖中");
                    break;
                case "offer":
                    // Offers for other vehicles in the group are ignored, so only the car on
                    // screen updates its prices.
                    if (jsonObject.getInteger("vehicleId") == vehicleId) {

                        onBid(msg);
                    }
                    break;
                // Stops the videos, marks the end through onEnd (which reloads the detail), sets
                // CountDown back to -1 and posts 999 for the next-car popup. stype is assigned
                // only in the sysEnd case, so the popup is posted unless a sysEnd has already
                // arrived.
                case "end":
                    playType = 0;
                    try {
                        Jzvd.goOnPlayOnPause();
                        Jzvd.releaseAllVideos();
                    } catch (Exception e) {

                    }
                    bidStatusBar.setVisibility(View.VISIBLE);
                    onEnd(msg);
                    CountDown = -1;
                    if (TextUtils.isEmpty(stype)) {
                        handler.sendEmptyMessage(999);

                    } else {
                        if (!stype.equals("sysEnd")) {
                            handler.sendEmptyMessage(999);
                        }
                    }
                    break;

                case "sysMsg":
                    setPriceInfo(msg);
                    break;
                case "sysEnd":
                    ToastUtils.showShort(jsonObject.getString("msg"));
                    // A non-empty stype afterwards stops setData refreshes, makes back navigation
                    // open MainActivity and skips the resets in message 500.
                    stype = jsonObject.getString("type");
                    wssClientUtil.closeWs();
                    break;
                case "needMargin":
                    checkMarginInfo2();
                    break;
                case "crowdOffLineTip":
                    DialogUtils.showReLoginDialog(jsonObject.getString("msg"),"重新登录");
                    break;
            }
        }
    }

    WsReceivedOffer lastOffer;
    @SuppressLint("SetTextI18n")
    void onBid(String msg) {
        // Every fee view except index 4 follows the broadcast offer, and the input is reset to the
        // new price. Index 4 and noPrice change only when the offer's referNumber equals this
        // user's marginRecordId.
        WsReceivedOffer ws = JSON.parseObject(msg, WsReceivedOffer.class);
        this.lastOffer = ws;

        if (ws.isClinch()) {
            yes.setVisibility(View.VISIBLE);
        }

        feiyongTextList.get(0).setText("￥" + DisplayUtil.formatDecimal(ws.getRescueFee()));
        feiyongTextList.get(1).setText("￥" + DisplayUtil.formatDecimal(ws.getCommission()));
        feiyongTextList.get(2).setText("￥" + DisplayUtil.formatDecimal(ws.getIntegratedServiceFee()));
        feiyongTextList.get(3).setText("￥" + DisplayUtil.formatDecimal(ws.getCurrTotalPrice()));

        feiyongTextList.get(5).setText("￥" + DisplayUtil.formatDecimal(ws.getPrice()));
        highPrice.setText("￥" + DisplayUtil.formatDecimal(ws.getPrice()));
        feiyongTextList.get(6).setText("￥" + DisplayUtil.formatDecimal(ws.getCurrTotalPrice()));

        feiyongTextList.get(7).setText("￥" + DisplayUtil.formatDecimal(ws.getIncreasePriceRange()));
        feiyongTextList.get(8).setText("￥" + DisplayUtil.formatDecimal(ws.getRescueFee()));
        feiyongTextList.get(9).setText("￥" + DisplayUtil.formatDecimal(ws.getCommission()));
        feiyongTextList.get(10).setText("￥" + DisplayUtil.formatDecimal(ws.getIntegratedServiceFee()));
        jietijia = ws.getIncreasePriceRange();
        currentPrice = ws.getPrice();
        chujiaInput.setText(DisplayUtil.formatDecimal(currentPrice));


        // The offer was made by this user
        if (ws.getReferNumber() == carInfo.getMarginRecordId()) {

            this.chujia = currentPrice;

            feiyongTextList.get(4).setText("￥" + DisplayUtil.formatDecimal(currentPrice));

            if (currentPrice == 0) {
                noPrice.setText("暂无");
            } else {
                noPrice.setText("￥" + DisplayUtil.formatDecimal(currentPrice));
            }
        }


    }

    int dealUserAvaNum;

    /**
     * Updates rescue fee, service fee, total and currentPrice, but leaves the highest price text
     * and the input as they were.
     */
    void setPriceInfo(String msg) {
        WsReceivedSysMsg ws = JSON.parseObject(msg, WsReceivedSysMsg.class);

        feiyongTextList.get(0).setText("￥" + DisplayUtil.formatDecimal(ws.getRescueFee()));
        feiyongTextList.get(2).setText("￥" + DisplayUtil.formatDecimal(ws.getIntegratedServiceFee()));
        feiyongTextList.get(3).setText("￥" + DisplayUtil.formatDecimal(ws.getCurrTotalPrice()));
        currentPrice = ws.getPrice();
    }

    /**
     * The countdown text is updated for any vehicle, while the bars switch only for the car on
     * screen. Values below 10 are padded, so 7 shows "07" and 12 shows "12". The first expire
     * message changes CountDown from -1 to 0, which opens bidding.
     */
    void setExpire(String msg) {
        WsReceivedExpire we = JSON.parseObject(msg, WsReceivedExpire.class);
        if (vehicleIdss == vehicleId) {
            carStatusBar.setVisibility(View.GONE);
            counterS.setVisibility(View.VISIBLE);
            bidStatusBar.setVisibility(View.VISIBLE);
        }
        if (we.getExpire() < 10) {
            counterS.setText("0" + we.getExpire());
        } else {
            counterS.setText(String.valueOf(we.getExpire()));
        }
        if (CountDown == -1) {
            CountDown = 0;
        }
    }

    int statusIdx;

    /**
     * Stores the winner's available count and works out statusIdx for the 999 popup. For example,
     * sucAuction won by another user with chujia 15000 gives 3, and any result with chujia 0 gives
     * 4. It then reloads the detail without showing progress.
     */
    void onEnd(String msg) {
        counterS.setText("00");
        isBidEnd = true;
        WsReceivedEnd ws = JSON.parseObject(msg, WsReceivedEnd.class);
        dealUserAvaNum = ws.getDealUserAvaNum();

        statusIdx = 0;
        switch (ws.getState()) {
            case "failAuction":
                if (chujia == 0) {
                    statusIdx = 4;
                } else {
                    statusIdx = 1;
                }

                break;
            case "sucAuction":
                if (Api.getInstance().getUID() == ws.getDealPriceUserId()) {
                    statusIdx = 2;
                } else {
                    statusIdx = 3;
                }
                break;
        }
        if (chujia == 0) {
            statusIdx = 4;
        }
        setStatusBar(statusIdx);
        CountDown = -1;
        flagShow = true;
        getData();
    }

    /**
     * idx indexes four parallel arrays in Const, so it must be a valid index for each of them.
     * This class passes values from 0 to 4. The counter's visibility follows canBid.
     */
    void setStatusBar(int idx) {
        bidStatusBar.setVisibility(View.VISIBLE);
        bidStatusBar.setBackgroundResource(Const.statusBarBgArr[idx]);
        stateIcon.setImageResource(Const.statusIconArr[idx]);
        stateVal.setText(Const.statusValArr[idx]);
        stateVal.setTextColor(getResources().getColor(Const.statusColorArr[idx]));
        if (canBid) {
            counterS.setVisibility(View.VISIBLE);
        } else {
            counterS.setVisibility(View.GONE);
        }
        counterS.setBackgroundResource(Const.statusColorArr[idx]);
    }

    /**
     * With no own offer, the starting price is used. For example, a price of 8000 gives 800, which
     * is raised to 1000, while 25000 gives 2500. The total adds carInfo's rescue and service fees,
     * so 25000 + 300 + 500 + 2500 = 28300.
     */
    void setEndPriceInfo(float chujia) {
        float price = chujia == 0 ? carInfo.getStartingPrice() : chujia;

        // Commission is a tenth of the price, at least 1000
        float fee = price / 10;
        if (fee < 1000) fee = 1000;
        float total = carInfo.getRescueFee() + price + carInfo.getIntegratedServiceFee() + fee;

        feiyongTextList.get(5).setText("￥" + DisplayUtil.formatDecimal(price));

        feiyongTextList.get(1).setText("￥" + DisplayUtil.formatDecimal(fee));
        feiyongTextList.get(9).setText("￥" + DisplayUtil.formatDecimal(fee));
        feiyongTextList.get(3).setText("￥" + DisplayUtil.formatDecimal(total));
        feiyongTextList.get(6).setText("￥" + DisplayUtil.formatDecimal(total));
        chujiaInput.setText("￥" + DisplayUtil.formatDecimal(price));
    }

    /**
     * Ticks once a second from the remaining time. For example, 3,725,000 ms splits into 0 days, 1
     * hour, 2 minutes and 5 seconds, which are shown as "01", "02" and "05".
     */
    private void getCountDownTime() {
        timer = new CountDownTimer(oldTime - timel, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long days = millisUntilFinished / (1000 * 60 * 60 * 24);
                long hours = (millisUntilFinished - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                long minutes = (millisUntilFinished - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                long second = (millisUntilFinished - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;

                // Leading zero parts are hidden step by step. With no hours, the hour and the
                // first colon go. With no minutes as well, the minutes and the second colon go.
                if (hours == 0) {
                    tHour.setVisibility(View.GONE);
                    tMao.setVisibility(View.GONE);
                } else {
                    tHour.setVisibility(View.VISIBLE);
                }
                if (minutes == 0) {
                    if (hours == 0) {
                        tMin.setVisibility(View.GONE);
                        tMao2.setVisibility(View.GONE);
                    }
                } else {
                    tMin.setVisibility(View.VISIBLE);
                }
                if (second == 0) {
                    if (minutes == 0) {
                        tSecond.setVisibility(View.GONE);
                    }
                } else {
                    tSecond.setVisibility(View.VISIBLE);
                }
                // A one-digit value gets a leading zero so each part always shows two digits.
                if (String.valueOf(hours).length() == 1) {
                    tHour.setText("0" + hours);
                } else {
                    tHour.setText(hours + "");
                }
                if (String.valueOf(minutes).length() == 1) {
                    tMin.setText("0" + minutes);
                } else {
                    tMin.setText(minutes + "");
                }
                if (String.valueOf(second).length() == 1) {
                    tSecond.setText("0" + second);
                } else {
                    tSecond.setText(second + "");
                }
            }

            @Override
            public void onFinish() {
                // When the countdown finishes, both the text time and the countdown row are
                // hidden.
                tTime.setVisibility(View.GONE);
                lTime.setVisibility(View.GONE);
            }
        }.start();
    }


    /**
     * The titles are in the same order as anchorViewList, and each tab index maps to the section
     * at that index.
     */
    String[] tabTitles = {"基本信息", "手续信息", "风险提示", "注意事项", "看车说明"};
    private List<Integer> vehicleIds;

    int lastPos = 0;

    /**
     * Restyles only when the position changes, or on the first call with 0 and 0, so that the
     * first tab is styled at start-up. It resets the old tab's color, weight and indicator before
     * styling the new one, then stores pos as lastPos.
     */
    void setTabScrollPos(int pos) {
        if (lastPos == 0 && pos == 0 || lastPos != pos) {
            tabLayout.setScrollPosition(pos, 0, true);

            TabLayout.Tab tab1 = tabLayout.getTabAt(lastPos);
            TextView tv1 = tab1.getCustomView().findViewById(android.R.id.text1);
            tv1.setTypeface(Typeface.DEFAULT);
            tv1.setTextColor(getResources().getColor(R.color.slide_tab_unselect));
            tab1.getCustomView().findViewById(R.id.indicator).setVisibility(View.INVISIBLE);

            TabLayout.Tab tab2 = tabLayout.getTabAt(pos);
            TextView tv2 = tab2.getCustomView().findViewById(android.R.id.text1);
            tv2.setTextColor(getResources().getColor(R.color.textBlack));
            tv2.setTypeface(Typeface.DEFAULT_BOLD);
            tab2.getCustomView().findViewById(R.id.indicator).setVisibility(View.VISIBLE);
        }
        lastPos = pos;
    }

    List<View> anchorViewList;
    List<Integer> anchorViewTopList;

    /**
     * Each stored top is the section's top minus 100 dp, so a tab jump leaves that much space
     * above the section. For example, a top of 1500 px with 100 dp equal to 300 px is stored as
     * 1200.
     */
    void reGetAnchorViewTop() {
        if (anchorViewTopList == null) {
            anchorViewTopList = new ArrayList<>();
        }
        anchorViewTopList.clear();
        for (int i = 0; i < anchorViewList.size(); i++) {
            anchorViewTopList.add(anchorViewList.get(i).getTop() - ScreenUtils.dpToPx(100));
        }
    }


    /**
     * The share text joins the starting price, first registration date, displacement and parking
     * place. The first image is used as the picture, or an empty string when there are none.
     */
    private void share() {
        Log.i("Url", "https://www.auction.example/auction/share/" + carInfo.getId());

        String imgUrl = "";
        if (carInfo.getImages().size() > 0) {
            imgUrl = carInfo.getImages().get(0);
        }

        ShareUtils.share(this, getString(R.string.app_name), carInfo.getTitle(), "起拍价：" + carInfo.getQipai() + "\n" + String.format("初登日期：%s", carInfo.getChudeng()) + "\n" + String.format(Locale.CHINA, "排量：%.1f", carInfo.getDisplacement()) + "\n" + String.format("停放地：%s", carInfo.getParkingPlace()),
                "", "https://www.auction.example/auction/share/" + carInfo.getId(),
                imgUrl,
                new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        Log.i("ShareDetails  i-->", i + "");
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
    }

    /**
     * Refuses to bid after the end, before the start or while waiting, and when no socket exists.
     * A second press within 1000 ms is rejected. The highest price is read back from its text
     * without the leading sign. For example, with "￥12000", a step of 500 and an input of 13500,
     * the input is above 12000 + 1000, so a confirmation with i = 3 is shown. An input of 12500 is
     * sent at once as an "offer" JSON.
     */
    void doBid() {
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

        long currentClickTime = System.currentTimeMillis();
        if (currentClickTime - mBackPressedTime > 1000) {
            mBackPressedTime = currentClickTime;


            String text = highPrice.getText().toString();
            int chujiapriceInput = Integer.parseInt(this.chujiaInput.getText().toString().trim());
            int highprice = Integer.parseInt(text.substring(1, highPrice.getText().toString().length()));

            // Ask for confirmation when the offer is more than two increments above the highest price
            if (chujiapriceInput > highprice + carInfo.getCurrOfferBid().getIncreasePriceRange() * 2) {

                int i = (int) ((chujiapriceInput - highprice) / carInfo.getCurrOfferBid().getIncreasePriceRange());
                AuctionCancPopup auctionCancPopup = new AuctionCancPopup(i, AuctionCarDeatilActivity.this, new BaikeCallBack() {
                    @Override
                    public void BaikeBank() {
                        SysEndBean sysEndBean = new SysEndBean();
                        sysEndBean.setGroupId(String.valueOf(groupId));
                        sysEndBean.setPrice(Integer.parseInt(chujiaInput.getText().toString()));
                        sysEndBean.setType("offer");
                        sysEndBean.setVehicleId(String.valueOf(vehicleId));
                        Gson gson = new Gson();
                        String json = gson.toJson(sysEndBean);
                        wssClientUtil.sendMsg(json);
                    }
                });
                auctionCancPopup.showPopupWindow();
            } else {

                SysEndBean sysEndBean = new SysEndBean();
                sysEndBean.setGroupId(String.valueOf(groupId));
                sysEndBean.setPrice(Integer.parseInt(chujiaInput.getText().toString()));
                sysEndBean.setType("offer");
                sysEndBean.setVehicleId(String.valueOf(vehicleId));
                Gson gson = new Gson();
                String json = gson.toJson(sysEndBean);
                wssClientUtil.sendMsg(json);
            }

        } else {
            ToastUtils.showShort("操作太快了");
        }
    }

        /**
         * Time of the last accepted bid press, used for the 1000 ms throttle in doBid.
         */
        private long mBackPressedTime = 0;

        /**
         * Counts down before bidding opens. Each tick stores the remaining whole seconds in
         * CountDown. On finish, a bidder reloads the detail with CountDown back at -1, while
         * anyone else sees the car bar again, unless the page is already being torn down.
         */
        public class MyCountDownTimer extends CountDownTimer {
            public MyCountDownTimer(long millisInFuture, long countDownInterval) {
                super(millisInFuture, countDownInterval);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                CountDown = millisUntilFinished / 1000;
                if (startTime != null) {
                    if (CountDown <= 10) {

                    }
                }
            }

            @Override
            public void onFinish() {
                if (onDestroy) return;
                Jzvd.releaseAllVideos();
                if (canBid) {
                    CountDown = -1;
                    getData();
                } else {
                    carStatusBar.setVisibility(View.VISIBLE);
                    bidStatusBar.setVisibility(View.GONE);
                }
            }
        }

    /**
     * Uses the same gates as doBid. "add" raises the input by one step. "sub" refuses when the
     * input is already at or below currentPrice. For example, with currentPrice 10000 and a step
     * of 500, an input of 10500 becomes 10000, while an input of 10000 only shows a toast.
     */
    private void add_sub_price(String type) {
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

        if ("add".equals(type)) {


                float parseFloat2 = Float.parseFloat(chujiaInput.getText().toString().trim());
                chujiaInput.setText(DisplayUtil.formatDecimal(parseFloat2 + jietijia));
        } else {

            float parseFloat = Float.parseFloat(chujiaInput.getText().toString().trim());
            if (parseFloat <= currentPrice) {
                ToastUtils.showShort("出价不能小于当前价");
                return;
            }

            chujiaInput.setText(DisplayUtil.formatDecimal(parseFloat - jietijia));
        }
    }

    /**
     * AddBack callback. checkMarginInfo passes this activity to AuctionPopup. It shows the bid
     * sections and reloads the detail.
     */
    @Override
    public void addSuccess() {
        chujiaListLayout.setVisibility(View.VISIBLE);
        dengjiLayout.setVisibility(View.GONE);
        shifuLayout.setVisibility(View.VISIBLE);
        feiyongListLayout.setVisibility(View.VISIBLE);
        getData();
    }

    /**
     * Opens the gallery with the image list as a JSON string. A null or empty list opens nothing.
     */
    void previewImages(List<String> list, int pos) {
        if (list == null || list.size() == 0) return;
        Intent it = new Intent(this, GalleryActivity.class);
        it.putExtra("list", com.alibaba.fastjson.JSON.toJSONString(list));
        startActivity(it);
    }

    /**
     * Same as the two-argument version, but it also sends the video URL as the "video" extra.
     */
    void previewImages(List<String> list, int pos, int type) {
        if (list == null || list.size() == 0) return;
        Intent it = new Intent(this, GalleryActivity.class);
        it.putExtra("video", carInfo.getSurveyCarVideoUrl());
        it.putExtra("list", com.alibaba.fastjson.JSON.toJSONString(list));
        startActivity(it);
    }

    /**
     * Any returning activity result, whatever its code, resets the bid gate and reloads the
     * detail.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CountDown = -1;
        Log.e("onActivityResult", "=====");

        getData();
    }

    /**
     * Event codes 1001 and 1003 reload the detail. The play state is read for every event, so each
     * event must carry one. "pause" stops the banner's auto loop, "start" and "complete" restart
     * it, and "change" opens the gallery.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        if (event.getWhat() == 1001||event.getWhat() == 1003) {
            CountDown = -1;
            getData();
        }
        if (event.getPlayState().equals("pause")) {
            banner.isAutoLoop(false);

        } else if (event.getPlayState().equals("start") || event.getPlayState().equals("complete")) {
            banner.isAutoLoop(true);
            banner.start();
        }
        if (event.getPlayState().equals("change")) {
            if (TextUtils.isEmpty(carInfo.getSurveyCarVideoUrl())) {
                previewImages(carInfo.getImages(), 0);
            } else {
                previewImages(carInfo.getImages(), 0, 1);
            }

        }
    }

    /**
     * A page opened from a link goes to MainActivity without finishing itself. Otherwise the
     * normal back handling runs.
     */
    @Override
    public void back(View v) {
        super.back(v);
        if (isJump) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            onBackPressed();
        }

    }


    /**
     * Cancels the timer, closes the socket and clears the handler before leaving. With no sysEnd
     * seen, it returns result 99 and finishes. Otherwise it starts MainActivity with type 200 and
     * does not finish itself.
     */
    @Override
    public void onBackPressed() {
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

        if (TextUtils.isEmpty(stype)) {
            setResult(99);
            finish();
        } else {
            Intent it = new Intent(AuctionCarDeatilActivity.this, MainActivity.class);
            it.putExtra("type", 200);
            startActivity(it);
        }
    }

    private AuctionNextCarPop pop;

    /**
     * Cancels both timers, releases any video, closes the socket and drops all pending handler
     * messages, so that no posted message reaches views after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("======", "onDestroy");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (myCountDownTimer != null) {
            onDestroy = true;
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
        if (player != null || Jzvd.CURRENT_JZVD != null) {
            MyJzvdStd.releaseAllVideos();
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
