/*
 * Shows one countdown-auction vehicle, takes live price updates over a WebSocket and sends the
 * user's bids. onCreate only requests location permission, reads a deep-link id and posts
 * SHOW_VIEW to the handler; that message inflates the layout, reads the intent extras, runs
 * initView and calls getData. Each server response replaces carInfo, and setData then fills the
 * screen and may open the socket. Socket traffic comes back through handleMessage into onWSMSG,
 * which updates the shared bid state (currentPrice, jietijia, chujia_btn, quickBids, isBidEnd)
 * that the two bid dialogs and doBid read. Switching cars, leaving the screen and auction end all
 * close the socket, and canConnectWS decides whether a later refresh may open it again.
 */
package com.welvivia.guoshuoapp.module.count_dowm;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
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
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.ServiceSettings;
import com.blankj.utilcode.util.SPUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.ExtsBean;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.model.bean.CarBean;
import com.welvivia.guoshuoapp.model.bean.DataBean;
import com.welvivia.guoshuoapp.model.bean.ImageBean;
import com.welvivia.guoshuoapp.model.event.BaseEvent;
import com.welvivia.guoshuoapp.model.event.RefreshFollowEvent;
import com.welvivia.guoshuoapp.module.MainActivity;
import com.welvivia.guoshuoapp.module.guide.GuideActivity;
import com.welvivia.guoshuoapp.module.home.Comment;
import com.welvivia.guoshuoapp.ui.activity.GalleryActivity;
import com.welvivia.guoshuoapp.ui.adapter.MultipleTypesAdapter;
import com.welvivia.guoshuoapp.ui.base.BaseActivity;
import com.welvivia.guoshuoapp.ui.paycontract.BreakContratActivity;
import com.welvivia.guoshuoapp.ui.popup.AuctionCancPopup;
import com.welvivia.guoshuoapp.ui.popup.AuctionDisPopup;
import com.welvivia.guoshuoapp.ui.popup.AuctionNextCarPop;
import com.welvivia.guoshuoapp.ui.popup.CancelCashoutPopup;
import com.welvivia.guoshuoapp.ui.popup.RegisterPopup;
import com.welvivia.guoshuoapp.ui.service.CallService;
import com.welvivia.guoshuoapp.ui.service.WSSClientUtil;
import com.welvivia.guoshuoapp.ui.service.WsReceivedEnd;
import com.welvivia.guoshuoapp.ui.service.WsReceivedExpire;
import com.welvivia.guoshuoapp.ui.service.WsReceivedOffer;
import com.welvivia.guoshuoapp.ui.service.WsSendBidBean;
import com.welvivia.guoshuoapp.ui.vip.VipActivatedActivity;
import com.welvivia.guoshuoapp.ui.widget.BaikeCallBack;
import com.welvivia.guoshuoapp.utils.DialogUtils;
import com.welvivia.guoshuoapp.utils.DisplayUtil;
import com.welvivia.guoshuoapp.utils.LogFileUtils;
import com.welvivia.guoshuoapp.utils.LogUtils;
import com.welvivia.guoshuoapp.utils.MyJzvdStd;
import com.welvivia.guoshuoapp.utils.ScreenUtils;
import com.welvivia.guoshuoapp.utils.ShareUtils;
import com.welvivia.guoshuoapp.utils.SoundPoolEngine;
import com.welvivia.guoshuoapp.utils.StatusBarUtil;
import com.welvivia.guoshuoapp.utils.StringUtil;
import com.welvivia.guoshuoapp.utils.ThreadMapUtil;
import com.welvivia.guoshuoapp.utils.double_click.AntiShake;
import com.welvivia.guoshuoapp.utils.permission.PermissionUtil;
import com.welvivia.guoshuoapp.viewholder.VideoHolder;
import com.welvivia.guoshuoapp.views.CircularProgressView;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import qiu.niorgai.StatusBarCompat;

public class CarDetail2Activity extends BaseActivity implements Handler.Callback,
        View.OnClickListener {

    /**
     * These are the values of Message.what that handleMessage switches on. handleMessage also
     * handles the bare values 12, 500 and 999, and this same handler is passed to the socket
     * utility and to the popups built in checkBid and for message 999.
     */
    public static final int WSERR = -1;
    public static final int WSMSG = 1;
    public static final int WSOPEN = 2;
    public static final int WSCLOSE = 3;
    public static final int CLOSE = 4;
    /**
     * This is the intent extra key read in SHOW_VIEW. Its boolean is passed straight to
     * hideSwitchCar, and a missing extra counts as false.
     */
    public static final String IS_HIDE_CAR_SWITCH = "is_hide_car_switch";

    /**
     * Posted once from setHandlerShowView so that setContentView and the first data load run on a
     * later main-thread message instead of inside onCreate.
     */
    public static final int SHOW_VIEW = 11;

    @BindView(R.id.qipaiVal) TextView qipai;
    @BindView(R.id.bianhao) TextView bianhao;
    @BindView(R.id.dangqianjia) TextView dangqianjia;
    @BindViews({R.id.baozhengjin,R.id.jietijia2,
            R.id.tv_shijiufei_2,R.id.tv_yongjiin_2,R.id.tv_zonghefuwufei_2})List<TextView> feiyong;
    @BindViews({R.id.tv_bottom_start_date,R.id.tv_bottom_start_time,R.id.tv_bottom_count_down,R.id.tv_bottom_count_down_2})
    List<TextView> tv_bottom_state;
    @BindViews({R.id.ll_bottom_no_start, R.id.ll_bottom_about_to_begin, R.id.ll_bottom_count_down,
            R.id.ll_bottom_zhongbiao, R.id.ll_bottom_weizhongbiao, R.id.ll_bottom_liupai})List<LinearLayout> ll_bottom_state;
    @BindViews({R.id.jibenyunhang,R.id.mileageValue,R.id.tv_power,R.id.ll_group_vehicle_info_data,R.id.ll_origin_record,R.id.ll_driving_range,
            R.id.ll_watch_video,R.id.outernatureValue,R.id.ll_provenance_documents,R.id.ll_gqdate,R.id.ll_lvdate,R.id.ll_edit})List<TextView> jibenList;
    @BindViews({R.id.chudengVal,R.id.nianjianVal,R.id.jiaoqiangxianVal,R.id.chuchangVal,R.id.dengjizhengVal,R.id.xingshizhengVal
            ,R.id.chepaiVal,R.id.yaoshiVal,R.id.gouzhishuiVal})List<TextView> shouxuList;
    @BindViews({R.id.tv_zhibiao,R.id.tv_lishi,R.id.tv_zhibiao_2,R.id.tv_lishi_2})List<TextView> tv_fengxian;
    @BindViews({R.id.iv_zhibiao,R.id.iv_lishi})List<ImageView> iv_fengxian;
    @BindViews({R.id.fl_zhibiao,R.id.fl_lishi})List<LinearLayout> fl_fengxian;
    @BindViews({R.id.tv_pre_car,R.id.tv_next_car})List<TextView> tv_car;
    @BindViews({R.id.iv_pre_car,R.id.iv_next_car})List<ImageView> iv_car;
    @BindViews({R.id.fl_pre_car,R.id.fl_next_car})List<LinearLayout> fl_car;
    @BindView(R.id.tv_heji) TextView tv_heji;
    @BindView(R.id.iv_heji) ImageView iv_heji;
    @BindView(qiu.niorgai.R.id.scrollView) NestedScrollView scrollView;
    @BindView(R.id.sm_lianxiren) TextView sm_lianxiren;
    @BindView(R.id.tv_chujia) TextView tv_chujia;
    @BindView(R.id.tv_address) TextView tv_address;
    @BindView(R.id.juli) TextView juli;
    @BindView(R.id.ll_heji_view) LinearLayout ll_heji_view;
    @BindView(R.id.tv_banner_count) TextView tv_banner_count;
    @BindView(R.id.tv_banner_num) TextView tv_banner_num;
    @BindView(R.id.banner) Banner banner;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.tv_title_action) TextView tv_title_action;
    @BindView(R.id.suozaidi) TextView suozaidi;
    @BindView(R.id.tvServicerName) TextView tvServicerName;
    @BindView(R.id.shuomingLayout) LinearLayout shuomingLayout;
    @BindView(R.id.shouxuLayout) LinearLayout shouxuLayout;
    @BindView(R.id.fengxianLayout) LinearLayout fengxianLayout;
    @BindView(R.id.ll_chujia) LinearLayout ll_chujia;
    @BindView(R.id.iv_free_chujia) ImageView iv_free_chujia;
    @BindView(R.id.zhuyiLayout) LinearLayout zhuyiLayout;
    @BindView(R.id.valZhuyi) TextView valZhuyi;
    @BindView(R.id.img_v) ImageView img_v;
    @BindView(R.id.fl_heji) FlexboxLayout fl_damage_type;
    @BindView(R.id.layoutconsultant) LinearLayout layoutconsultant;
    @BindView(R.id.anchorBar) LinearLayout anchorBar;
    @BindView(R.id.titleBar) LinearLayout titleBar;
    @BindView(R.id.jibenLayout) LinearLayout jibenLayout;
    @BindView(R.id.map_view) MapView map_view;
    @BindView(R.id.tabLayout) TabLayout tabLayout;
    @BindView(R.id.rb_car_pic) RadioButton rb_car_pic;
    @BindView(R.id.rb_indent_pic) RadioButton rb_indent_pic;
    @BindView(R.id.rb_video_pic) RadioButton rb_video_pic;
    @BindView(R.id.ll_bottom_auction_count_down) LinearLayout ll_bottom_auction_count_down;
    @BindView(R.id.ll_bottom_indent) LinearLayout ll_bottom_indent;
    @BindView(R.id.ll_bottom_vip) LinearLayout ll_bottom_vip;
    @BindView(R.id.tv_bottom_your_bid) TextView tv_bottom_your_bid;
    @BindView(R.id.tv_bottom_make_bargain) TextView tv_bottom_make_bargain;
    @BindView(R.id.ll_bottom_chujia) LinearLayout ll_bottom_chujia;
    @BindView(R.id.progress) CircularProgressView circularProgressView;
    @BindView(R.id.fl_banner) FrameLayout fl_banner;
    @BindView(R.id.fl_banner_toolbar) FrameLayout fl_banner_toolbar;
    @BindView(R.id.ll_title) LinearLayout ll_title;
    @BindView(R.id.iv_follow) ImageView iv_follow;
    @BindView(R.id.iv_follow_2) ImageView iv_follow_2;
    @BindView(R.id.baozhengjinyue) TextView baozhengjinyue;
    @BindView(R.id.canpaitaici) TextView canpaitaici;
    @BindView(R.id.auctioncatLayout) LinearLayout auctioncatLayout;
    @BindView(R.id.switchCatLayout) CardView switchCatLayout;
    /**
     * This is the amount shown on the one-tap bid button. It equals the current price while nobody
     * has bid at the starting price, and the current price plus jietijia after that. Opening the
     * confirm dialog copies it into chujia_dialog.
     */
    private float chujia_btn;
    /**
     * Non-zero only when the user's own offer is the current price, either from the detail
     * response or from a socket offer with the user's id. getData resets it to 0, and onEnd reads
     * it to choose statusIdx 1 or 3 for a lost auction.
     */
    private float MyChujia;
    /**
     * A snapshot of chujia_btn taken when the confirm dialog opens, so the amount the user saw is
     * the amount sent even if a socket offer moves chujia_btn meanwhile.
     */
    private float chujia_dialog;
    /**
     * The last amount passed validation in doBid. checkBid resends it after the server asks for a
     * margin check, and the success toast shows it.
     */
    private float the_offers;
    private float currentPrice;
    private float jietijia;
    /**
     * Holds three preset amounts from the quickBid2 to quickBid4 getters and is rebuilt on every
     * detail load and every socket offer. The free-bid dialog reads indices 0 to 2, so it must be
     * set before that dialog opens.
     */
    private List<Float> quickBids;
    /**
     * Index of the current car in vehicleIds. getCar moves it by one, and dismissFloatBtn disables
     * the previous or next control at either end.
     */
    private int position = 0;
    private int vehicleId = 0;
    /**
     * The car ids the user can step through. Without intent extras, or after a deep link, it is an
     * empty list, so both switch controls stay disabled.
     */
    private List<Integer> vehicleIds;
    private String[] tabTitles = {"基本信息", "手续信息", "风险提示", "注意事项", "看车说明"};
    /**
     * True only after a finger touches the scroll view. Tab taps clear it so the programmatic
     * smooth scroll does not drive the tab highlight.
     */
    private boolean isScroll = false;
    private int lastPos = 0;
    private CarBean carInfo;
    private AMap aMap;
    private MarkerOptions markerOption;
    private MyJzvdStd player;
    private boolean feiyongLayoutIsExpand = false;
    private boolean hejiLayoutIsExpand = false;
    /**
     * The five section views, in tab order, and their scroll offsets. The two lists are
     * index-aligned with tabTitles.
     */
    private List<View> anchorViewList;
    private List<Integer> anchorViewTopList;
    /**
     * Each dialog is inflated once and reused. dialog_map is also cleared in getCar, so the next
     * car's coordinates build a new one.
     */
    private Dialog dialog_feiyong, dialog_chujia, dialog_chujia_free, dialog_map;
    private Bundle savedInstanceState;
    private List<RadioButton> rb_dialog_bid_free;
    /**
     * 1 to 3 mean the matching preset in quickBids is selected. 4 and above count steps of
     * jietijia past the third preset, made with the add button.
     */
    private int dialog_bid_free_index = 1;
    private RadioGroup rg_bid_free;
    private TextView tv_chujia_dialog, chujiaInput, chujiaBtn;
    private Toast toast_balance, toast_bid_success;
    private TextView tv_bid_success;
    /**
     * Time of the last throttled bid send, used by doBid to reject a second send within 500 ms.
     */
    private long mBackPressedTime = 0L;
    /**
     * Set before leaving for the VIP, guide or contract screens. onResume then clears it and
     * reloads the car, so the state the user changed there is shown.
     */
    private boolean isFlag;
    private boolean permission;
    RegisterPopup registerPopup;
    CancelCashoutPopup cancelCashoutPopup;
    private AuctionCancPopup baikeBankPopup;
    private Handler handler;
    private WSSClientUtil wssClientUtil;
    /**
     * True when the car id came from a deep link, so back() opens MainActivity instead of just
     * finishing.
     */
    private boolean isJump = false;
    /**
     * Set once the auction has ended, from the detail state or a socket "end". doBid and
     * add_sub_price refuse to act, and incoming socket messages stop the heartbeat.
     */
    private boolean isBidEnd = false;
    /**
     * Gates connectWS in setBottomState and initBidState. onEnd and "sysEnd" set it false so the
     * reload that follows does not reopen the socket; the other reload paths set it true first.
     */
    private boolean canConnectWS = true;
    private AuctionDisPopup auctionDisPopup;
    /**
     * Result code handed to AuctionNextCarPop by message 999. onEnd sets it to 0 by default, 1 for
     * lost with no bid of the user's, 2 for won, 3 for lost after bidding and 4 for no sale.
     */
    int statusIdx;
    private AuctionNextCarPop pop;
    /**
     * 0 makes setBanner rebuild the banner pages. Message 12 sets it to 1 so its reload keeps the
     * current banner, and getCar puts it back to 0 for the new car.
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so initView, which runs later from SHOW_VIEW, can pass the saved state to
        // MapView.onCreate.
        this.savedInstanceState = savedInstanceState;
        showfullPop();
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.changeToLightStatusBar(this);
        StatusBarUtil.setImmersiveStatusBar(this, false);
        // The permission result only records the flag. If the car is already loaded,
        // setLocationView is rerun so the address line switches from the permission hint to the
        // real address.
        XXPermissions.with(this).permission(PermissionUtil.LOCATION).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean all) {
                permission = true;
                if (carInfo != null) {
                    setLocationView();
                }
            }

            @Override
            public void noPermission(List<String> denied, boolean quick) {
                permission = false;
            }
        });
        SPUtils.getInstance().put("tong", "1");
        // A VIEW intent carries the car id as the first path segment. For a path like /123,
        // vehicleId becomes 123 and isJump turns true, and SHOW_VIEW then skips the intent extras
        // because vehicleId is no longer 0.
        if ("android.intent.action.VIEW".equals(getIntent().getAction())) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                List<String> params = uri.getPathSegments();
                // An empty path, or a first segment that is not a decimal int, leaves vehicleId
                // unset.
                String first = params.isEmpty() ? "" : params.get(0);
                if (vehicleId == 0 && first.length() > 0) {
                    try {
                        vehicleId = Integer.parseInt(first);
                        isJump = true;
                    } catch (NumberFormatException e) {
                        vehicleId = 0;
                    }
                }
                Log.i("DeepLink", "first:" + first);
            }
        }
        // Layout inflation is deferred to SHOW_VIEW, so no @BindView field may be touched before
        // that message runs.
        setHandlerShowView();
        EventBus.getDefault().register(this);
        LogUtils.i("当前登录用户[" + SPUtils.getInstance().getString("username") + "(" + SPUtils.getInstance().getString("realname") + ")-" + SPUtils.getInstance().getString("phone") + "][当前车辆ID：" + vehicleId + "]", "进入了倒计时拍卖详情页面");
    }

    /**
     * Runs on the UI thread. A true argument makes the car-switch card visible and false hides it.
     */
    private void hideSwitchCar(boolean isHiding) {
        runOnUiThread(() -> {
            if (isHiding) {
                switchCatLayout.setVisibility(View.VISIBLE);
            } else {
                switchCatLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (map_view != null) {
            map_view.onResume();
        }
        // Reloads with the progress indicator and allows a new socket connection, because the user
        // may have paid a margin or activated VIP on the screen they came back from.
        if (isFlag) {
            isFlag = false;
            Log.i("wss_auction_client", "----------onResume()----------");
            canConnectWS = true;
            getData(true);
        }
    }

    /**
     * Creates the handler only once. The zero-delay post still queues SHOW_VIEW behind the current
     * message, so it runs after onCreate returns.
     */
    private void setHandlerShowView() {
        if (handler == null) {
            handler = new Handler(this);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(SHOW_VIEW);
                }
            }, 0);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case WSERR:
                Log.i("wss_auction_client", "----------WSERR----------");
                break;
            case WSMSG:
                Log.i("wss_auction_client", "----------WSMSG----------");
                onWSMSG((String) msg.obj);
                // After an end message has been processed, the heartbeat is stopped so the
                // finished auction's socket is not kept alive.
                if (isBidEnd) {
                    if (wssClientUtil != null) {
                        wssClientUtil.stopHeartBeatRunnable();
                    }
                }
                break;
            case WSOPEN:
                Log.i("wss_auction_client", "----------WSOPEN----------");
                break;
            case WSCLOSE:
                Log.i("wss_auction_client", "----------WSCLOSE----------");
                if (isBidEnd) {
                    if (wssClientUtil != null) {
                        wssClientUtil.stopHeartBeatRunnable();
                    }
                }
                break;
            // The disconnect popup is built once, cannot be dismissed by an outside touch and is
            // reshown on each CLOSE, after which the socket is closed and dropped.
            case CLOSE:
                Log.i("wss_auction_client", "----------CLOSE----------");
                if (auctionDisPopup == null) {
                    auctionDisPopup = new AuctionDisPopup(CarDetail2Activity.this);
                    auctionDisPopup.setPopupFadeEnable(true);
                    auctionDisPopup.setOutSideDismiss(false);
                }
                auctionDisPopup.showPopupWindow();
                closeWssClient();
                break;
            case SHOW_VIEW:
                Log.i("wss_auction_client", "----------SHOW_VIEW----------");
                // Inflate and bind first: every later step, initView included, uses the bound
                // views.
                setContentView(R.layout.activity_car_detail_2);
                ButterKnife.bind(this);
                Bundle body = getIntent().getExtras();
                // Extras are read only when no deep-link id was parsed. Because "[]" is the
                // default, a missing "vehicleIds" extra still parses to an empty list.
                if (body != null && vehicleId == 0) {
                    vehicleId = body.getInt("vehicleId", 0);
                    position = body.getInt("position", 0);
                    boolean isHide = body.getBoolean(IS_HIDE_CAR_SWITCH, false);
                    hideSwitchCar(isHide);
                    if (!TextUtils.isEmpty(body.getString("vehicleIds", "[]"))) {
                        String vehicleIdsJson = body.getString("vehicleIds", "[]");
                        vehicleIds = JSON.parseArray(vehicleIdsJson, Integer.class);
                    }
                } else {
                    // When opened by a deep link, or with no extras, the car list is empty, so
                    // dismissFloatBtn greys out both switch controls.
                    vehicleIds = new ArrayList<>();
                }
                if (map_view != null) map_view.onResume();
                initView();
                canConnectWS = true;
                getData(false);
                break;
            // Reloads with progress and socket permission but sets type to 1, so setBanner leaves
            // the current pages in place.
            case 12:
                Log.i("wss_auction_client", "----------12----------");
                type = 1;
                canConnectWS = true;
                getData(true);
                break;
            // Closes the next-car popup if it is on screen; nothing else happens.
            case 500:
                if (pop != null && pop.isShowing()) {
                    pop.dismiss();
                }
                break;
            // Sent by onWSMSG right after onEnd, so statusIdx already holds the result. A new
            // popup is built each time with the total price from the last detail load.
            case 999:
                pop = new AuctionNextCarPop(handler, statusIdx, carInfo.getCurrOfferBid().getCurrTotalPrice(), this,"关闭");
                pop.setBackgroundAlpha(this, 0.5f);//设置背景半透明
                pop.setAllowDismissWhenTouchOutside(false);
                pop.setPopupGravity(Gravity.CENTER);
                pop.setBackgroundColor(Color.TRANSPARENT);
                pop.showPopupWindow();
                break;
        }
        return false;
    }

    /**
     * Sizes the header from the screen width, sets up the map, collects the tab sections and wires
     * the scroll and tab listeners. It must run after ButterKnife.bind and after vehicleIds is
     * set, since dismissFloatBtn reads that list.
     */
    void initView() {
        dismissFloatBtn();
        int w = DisplayUtil.getWindowWidth();
        // The banner keeps a 375:281 ratio, and the title and toolbar offsets scale with its
        // height. For a 1080 px wide screen: h = 1080*281/375 = 809, title top = 809*261/281 = 751
        // and toolbar top = 809*30/281 = 86.
        int h = w * 281 / 375;
        ViewGroup.LayoutParams bannerParams = fl_banner.getLayoutParams();
        bannerParams.height = h;
        fl_banner.setLayoutParams(bannerParams);
        FrameLayout.LayoutParams titleParams = (FrameLayout.LayoutParams) ll_title.getLayoutParams();
        titleParams.topMargin = h * 261 / 281;
        ll_title.setLayoutParams(titleParams);
        FrameLayout.LayoutParams tbParams = (FrameLayout.LayoutParams) fl_banner_toolbar.getLayoutParams();
        tbParams.topMargin = h * 30 / 281;
        fl_banner_toolbar.setLayoutParams(tbParams);
        // The MapView lifecycle starts here, after inflation, not in onCreate. The AMap instance
        // is fetched once and reused by addMarkersToMap.
        map_view.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = map_view.getMap();
        }
        // The order must match tabTitles, because a tab's position is used as the index into
        // anchorViewTopList.
        anchorViewList = new ArrayList<>();
        anchorViewList.add(jibenLayout);
        anchorViewList.add(shouxuLayout);
        anchorViewList.add(fengxianLayout);
        anchorViewList.add(zhuyiLayout);
        anchorViewList.add(shuomingLayout);
        initListener();
        setTabScrollPos(0);
        reGetAnchorViewTop();
    }

    /**
     * Recomputes the enabled state and colours of the previous/next controls from position and the
     * size of vehicleIds. It runs on init, on car switch and on every scroll change.
     */
    private void dismissFloatBtn() {
        if (vehicleIds.size() > 0) {
            fl_car.get(0).setEnabled(true);
            fl_car.get(1).setEnabled(true);
            tv_car.get(0).setTextColor(getResources().getColor(R.color.gray_50));
            tv_car.get(1).setTextColor(getResources().getColor(R.color.gray_50));
            iv_car.get(0).setImageResource(R.mipmap.icon_pre_car_black);
            iv_car.get(1).setImageResource(R.mipmap.icon_next_car_black);
            // The last index disables "next", and index 0 disables "previous".
            if (position + 1 == vehicleIds.size()) {
                fl_car.get(1).setEnabled(false);
                tv_car.get(1).setTextColor(getResources().getColor(R.color.gray_c7));
                iv_car.get(1).setImageResource(R.mipmap.icon_next_car_gary);
            }
            if (position == 0) {
                fl_car.get(0).setEnabled(false);
                tv_car.get(0).setTextColor(getResources().getColor(R.color.gray_c7));
                iv_car.get(0).setImageResource(R.mipmap.icon_pre_car_gary);
            }
        } else {
            fl_car.get(0).setEnabled(false);
            fl_car.get(1).setEnabled(false);
            tv_car.get(0).setTextColor(getResources().getColor(R.color.gray_c7));
            tv_car.get(1).setTextColor(getResources().getColor(R.color.gray_c7));
            iv_car.get(0).setImageResource(R.mipmap.icon_pre_car_gary);
            iv_car.get(1).setImageResource(R.mipmap.icon_next_car_gary);
        }
    }

    private void initListener() {
        // The fade band is three 40dp rows tall. If dpToPx(40) returned 120, the title bar would
        // fade out over the first 360 px of scroll.
        final int titleBarHeight = ScreenUtils.dpToPx(40) * 3;
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isScroll = true;
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                dismissFloatBtn();
                if (oldScrollY > scrollY) {//向下滑动
                    LogUtils.i("当前登录用户[" + SPUtils.getInstance().getString("username") + "(" + SPUtils.getInstance().getString("realname") + ")-" + SPUtils.getInstance().getString("phone") + "][当前车辆ID：" + vehicleId + "]", "向下滑动：偏移量" + (oldScrollY - scrollY));
                } else {//向上滑动
                    LogUtils.i("当前登录用户[" + SPUtils.getInstance().getString("username") + "(" + SPUtils.getInstance().getString("realname") + ")-" + SPUtils.getInstance().getString("phone") + "][当前车辆ID：" + vehicleId + "]", "向上滑动：偏移量" + (scrollY - oldScrollY));
                }
                // Sections are scanned bottom-up and the first whose top is above scrollY wins.
                // With tops [-100, 600, 1400] and scrollY 900, index 1 is highlighted.
                if (isScroll) {
                    for (int i = anchorViewTopList.size() - 1; i >= 0; i--) {
                        int top = anchorViewTopList.get(i);
                        if (scrollY > top) {
                            setTabScrollPos(i);
                            break;
                        }
                    }
                }
                // At the top only the title bar shows. Past the band only the anchor bar shows and
                // the status bar switches to immersive.
                if (scrollY <= 0) {
                    titleBar.setAlpha(1);
                    anchorBar.setAlpha(0);
                    anchorBar.setVisibility(View.GONE);
                    StatusBarUtil.setImmersiveStatusBar(CarDetail2Activity.this, false);
                } else if (scrollY < titleBarHeight) {
                    anchorBar.setVisibility(View.VISIBLE);
                    titleBar.setVisibility(View.VISIBLE);
                    // Linear cross-fade: with a 360 px band and scrollY 90, the offset is 0.25, so
                    // the title bar's alpha is 0.75 and the anchor bar's is 0.25.
                    float offset = (float) scrollY / (float) titleBarHeight;
                    float alpha = 1 * offset;
                    titleBar.setAlpha(1 - alpha);
                    anchorBar.setAlpha(alpha);
                } else {
                    titleBar.setAlpha(0);
                    titleBar.setVisibility(View.GONE);
                    anchorBar.setAlpha(1);
                    StatusBarUtil.setImmersiveStatusBar(CarDetail2Activity.this, true);
                }
            }
        });
        tabLayout.removeAllTabs();
        for (String title : tabTitles) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(R.layout.view_detail_tab_item);
            TextView tv = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
            tv.setTypeface(Typeface.DEFAULT);
            View indicator = tab.getCustomView().findViewById(R.id.indicator);
            indicator.setVisibility(View.INVISIBLE);
            tab.setText(title);
            tabLayout.addTab(tab);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTabScrollPos(tab.getPosition());
                // The target is the section top minus 150dp, as stored by reGetAnchorViewTop.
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

    @OnClick({R.id.sm_dianhua, R.id.ll_address, R.id.iv_follow, R.id.iv_follow_2, R.id.shareIcon, R.id.shareIcon_2,
            R.id.fl_pre_car, R.id.fl_next_car, R.id.fl_car_one, R.id.floatBtn2, R.id.tvGoRechange, R.id.tv_bottom_financial, R.id.tv_bottom_watch,
            R.id.ll_apply_view, R.id.fl_service, R.id.iv_free_chujia, R.id.ll_chujia, R.id.ll_heji})
    public void onclick(View v) {
        // Every action below reads carInfo, so clicks before the first load only show a retry
        // toast.
        if (carInfo == null) {
            ToastUtils.show("请稍后重试");
            return;
        }
        // Repeated taps that AntiShake reports are dropped before any action.
        if (AntiShake.check(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.fl_pre_car:
                getCar(false);
                break;
            case R.id.fl_next_car:
                getCar(true);
                break;
            case R.id.shareIcon:
            case R.id.shareIcon_2:
                share();
                break;
            case R.id.sm_dianhua:
                SoundPoolEngine.getInstance().pauseAll();
                if (carInfo != null && !TextUtils.isEmpty(carInfo.getPreserveContactPhone())) {
                    Intent intent2 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + carInfo.getPreserveContactPhone()));
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent2);
                } else {
                    ToastUtils.show("未找到相关联系电话");
                }
                break;
            case R.id.fl_service:
                if (carInfo != null) {
                    Intent intent2 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + carInfo.getPersonUserPhone()));
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent2);
                }
                break;
            case R.id.iv_follow_2:
            case R.id.iv_follow:
                setFollow();
                break;
            case R.id.iv_free_chujia:
                // The free-bid dialog is inflated once; its buttons and radio buttons route to
                // this activity's onClick. The preset labels are refreshed from quickBids on every
                // open.
                if (dialog_chujia_free == null) {
                    View view = LayoutInflater.from(this).inflate(R.layout.dialog_auction_bid_free, null);
                    view.findViewById(R.id.chujiaBtn).setOnClickListener(this);
                    view.findViewById(R.id.jianjiaBtn).setOnClickListener(this);
                    view.findViewById(R.id.jiajiaBtn).setOnClickListener(this);
                    view.findViewById(R.id.fl_close_bid_free).setOnClickListener(this);
                    chujiaInput = (TextView) view.findViewById(R.id.chujiaInput);
                    chujiaBtn = (TextView) view.findViewById(R.id.chujiaBtn);
                    rb_dialog_bid_free = new ArrayList<>();
                    rb_dialog_bid_free.add((RadioButton) view.findViewById(R.id.rb_dialog_bid_1));
                    rb_dialog_bid_free.add((RadioButton) view.findViewById(R.id.rb_dialog_bid_2));
                    rb_dialog_bid_free.add((RadioButton) view.findViewById(R.id.rb_dialog_bid_3));
                    rg_bid_free = (RadioGroup) view.findViewById(R.id.rg_bid_free);
                    rb_dialog_bid_free.get(0).setOnClickListener(this);
                    rb_dialog_bid_free.get(1).setOnClickListener(this);
                    rb_dialog_bid_free.get(2).setOnClickListener(this);
                    dialog_chujia_free = DialogUtils.bottom_dialog_dis_land(this, true, view);
                }
                // The labels take their values from the current quickBids. Opening always starts
                // on the first preset, so the input and button show quickBids[0].
                rb_dialog_bid_free.get(0).setText(getString(R.string.money_s, StringUtil.formatTosepara(quickBids.get(0))));
                rb_dialog_bid_free.get(1).setText(getString(R.string.money_s, StringUtil.formatTosepara(quickBids.get(1))));
                rb_dialog_bid_free.get(2).setText(getString(R.string.money_s, StringUtil.formatTosepara(quickBids.get(2))));
                setDialog_free_bid(1);
                chujiaInput.setText(StringUtil.formatTosepara(quickBids.get(0)));
                chujiaBtn.setText(getString(R.string.money_s_2, StringUtil.formatTosepara(quickBids.get(0))));
                dialog_chujia_free.show();
                break;
            case R.id.floatBtn2:
                if (dialog_feiyong == null) {
                    View view = LayoutInflater.from(this).inflate(R.layout.dialog_auction_car_tip_1, null);
                    view.findViewById(R.id.tv_icon).setOnClickListener(this);
                    dialog_feiyong = DialogUtils.dialog_dis_land(this, true, view);
                }
                dialog_feiyong.show();
                break;
            case R.id.ll_chujia:
                if (dialog_chujia == null) {
                    View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_auction_bid, null);
                    view1.findViewById(R.id.tv_dialog_bid).setOnClickListener(this);
                    view1.findViewById(R.id.tv_dialog_bid_dismiss).setOnClickListener(this);
                    tv_chujia_dialog = (TextView) view1.findViewById(R.id.tv_chujia_dialog);
                    dialog_chujia = DialogUtils.bottom_dialog_dis_land(this, true, view1);
                }
                // The amount is fixed now: chujia_dialog keeps this value until the dialog is
                // opened again, even if the socket raises chujia_btn in between.
                tv_chujia_dialog.setText(getString(R.string.money_s_3, StringUtil.formatTosepara(chujia_btn)));
                chujia_dialog = chujia_btn;
                dialog_chujia.show();
                break;
            case R.id.ll_address:
                XXPermissions.with(this).permission(PermissionUtil.LOCATION).request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // The map dialog is built once per car, from that car's coordinates. Both
                        // coordinate strings must parse as floats.
                        if (dialog_map == null) {
                            dialog_map = ThreadMapUtil.init(CarDetail2Activity.this, Float.valueOf(carInfo.getPreserveLat()), Float.valueOf(carInfo.getPreserveLng()));
                        }
                        if (dialog_map != null) {
                            dialog_map.show();
                        }
                    }
                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            DialogUtils.showLocationPermission(CarDetail2Activity.this);
                        }
                    }
                });
                break;
            // Toggles the collapsible total-price panel and its arrow.
            case R.id.ll_heji:
                hejiLayoutIsExpand = !hejiLayoutIsExpand;
                setHejiExpandView();
                break;
            case R.id.ll_apply_view:
                // isFlag makes onResume reload after the user returns from wherever getVipState
                // sends them.
                isFlag = true;
                getVipState();
                break;
            case R.id.tvGoRechange:
            case R.id.tv_bottom_watch: {
                isFlag = true;
                Intent intent = new Intent(this, VipActivatedActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.tv_bottom_financial: {
                isFlag = true;
                Intent intent = new Intent(this, GuideActivity.class);
                intent.putExtra("whereCome", "unverified");
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * Shows a loading state and asks the server for the VIP state. A true contractFlag opens
     * MainActivity on tab 1; otherwise VipActivatedActivity opens with empty or zero extras. A
     * null response only hides the loader.
     */
    private void getVipState() {
        showLoading("正在加载，请稍候...");
        defaultDisposable = Api.getInstance().getVipState(new MySimpleCallBack<String>() {
            @Override
            public void onSuccess(JSONObject data, String code) {
                super.onSuccess(data, code);
                disProgressNotDelayed();
                if (data != null) {
                    // getBoolean on a JSON object unboxes here, so the response is expected to
                    // carry contractFlag whenever data is present.
                    boolean contractFlag = data.getBoolean("contractFlag");
                    if (contractFlag) {
                        Intent intent = new Intent(CarDetail2Activity.this, MainActivity.class);
                        intent.putExtra("tab", 1);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(CarDetail2Activity.this, VipActivatedActivity.class);
                        intent.putExtra("title", "");
                        intent.putExtra("officeType", 0);
                        intent.putExtra("contractId", "0");
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                disProgressNotDelayed();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (AntiShake.check(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_dialog_bid:
                if (dialog_chujia != null) {
                    dialog_chujia.dismiss();
                }
                // The dialog closes before the bid is sent, and the bid goes through the 500 ms
                // throttle.
                doBid(chujia_dialog, true);
                break;
            case R.id.tv_dialog_bid_dismiss:
                if (dialog_chujia != null) {
                    dialog_chujia.dismiss();
                }
                break;
            case R.id.jianjiaBtn:
                add_sub_price("sub");
                break;
            case R.id.jiajiaBtn:
                add_sub_price("add");
                break;
            case R.id.chujiaBtn:
                if (dialog_chujia_free != null) {
                    dialog_chujia_free.dismiss();
                }
                // The input holds a formatted number, so the thousands separators are removed
                // before parsing. For example "10,800" becomes 10800.
                String trim = chujiaInput.getText().toString().replace(",", "").trim();
                // Counts how many increments above the current price the bid is. With current
                // 10000 and jietijia 200, 10800 gives 4, which asks for confirmation in
                // AuctionCancPopup, while 10400 gives 2 and is sent at once.
                int b = (int) ((Float.valueOf(trim) - currentPrice) / jietijia);
                if (b >= 3) {
                    baikeBankPopup = new AuctionCancPopup(b, this, new BaikeCallBack() {
                        @Override
                        public void BaikeBank() {
                            doBid(Float.valueOf(trim), true);
                        }
                    });
                    baikeBankPopup.showPopupWindow();
                } else {
                    doBid(Float.valueOf(trim), true);
                }
                break;
            case R.id.fl_close_bid_free:
                if (dialog_chujia_free != null) {
                    dialog_chujia_free.dismiss();
                }
                break;
            case R.id.rb_dialog_bid_1:
                setDialog_free_bid(1);
                break;
            case R.id.rb_dialog_bid_2:
                setDialog_free_bid(2);
                break;
            case R.id.rb_dialog_bid_3:
                // At index 4 or above the third preset has been stepped past, so the group's check
                // is cleared before the third preset is selected again.
                if (dialog_bid_free_index == 4) {
                    rg_bid_free.clearCheck();
                }
                setDialog_free_bid(3);
                break;
            case R.id.fl_close_toast:
                if (toast_balance != null) {
                    toast_balance.cancel();
                }
                break;
            case R.id.tv_icon:
                if (dialog_feiyong != null) {
                    dialog_feiyong.dismiss();
                }
                break;
        }
    }

    /**
     * Fills the screen from the new carInfo. setInfo runs first because it sets jietijia,
     * currentPrice, chujia_btn and quickBids, which the bid state, socket handling and dialogs
     * rely on.
     */
    void setData(ExtsBean ext) {
        if (carInfo == null) {
            ToastUtils.show("数据错误，请稍后重试");
            return;
        }
        setInfo();
        setLocationView();
        setBanner();
        setBottomState();//底部状态
        setExts(ext);
        // Section tops are measured again 100 ms later, after the views filled in above have had a
        // chance to lay out.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                reGetAnchorViewTop();
            }
        }, 100);
    }

    private void setExts(ExtsBean ext) {
        // Unverified users get no margin/package card. Others see the available margin and
        // contract count from the response extras.
        if ("NoRealName".equals(carInfo.getQualification())) {
            auctioncatLayout.setVisibility(View.GONE);
        } else {
            auctioncatLayout.setVisibility(View.VISIBLE);
            baozhengjinyue.setText("¥" + ext.getAvaMargin());
            canpaitaici.setText(ext.getContractNum() + "");
        }
        // The two follow icons are styled in opposite colour schemes for the light and dark title
        // bars, but both reflect the same isRemind flag.
        iv_follow.setImageResource(ext.isRemind() ? R.mipmap.icon_follow : R.mipmap.icon_follow_white);
        iv_follow_2.setImageResource(!ext.isRemind() ? R.mipmap.icon_follow_blue : R.mipmap.icon_follow);
        // When the extras report an auction count of 1, a long top toast is shown. It is built
        // once, placed 88/812 of the window height from the top (for a 2400 px tall window,
        // 2400*88/812 = 260 px) and its close button routes to onClick.
        if (ext.getAuctionNum() == 1) {
            if (toast_balance == null) {
                View view = getLayoutInflater().inflate(R.layout.toast_auction_car, null);
                view.findViewById(R.id.fl_close_toast).setOnClickListener(this);
                toast_balance = new Toast(getApplicationContext());
                toast_balance.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, (DisplayUtil.getWindowHeight() * 88 / 812));
                toast_balance.setDuration(Toast.LENGTH_LONG);
                toast_balance.setView(view);
            }
            toast_balance.show();
        }
    }

    private void setBottomState() {
        Log.i("wss_auction_client", "qualification == " + carInfo.getQualification());
        // Picks the bottom bar from the qualification. "pass" shows the countdown bar and lets
        // initBidState connect. "NoRealName" shows the identity bar without a socket. The two
        // margin cases record noPay, show their bar and connect. Any other value leaves the bars
        // as they were.
        switch (carInfo.getQualification()) {
            case "pass":    //通过
                setBottomView(View.VISIBLE, View.GONE, View.GONE);
                initBidState(carInfo.getState());
                break;
            case "NoRealName"://未实名
                setBottomView(View.GONE, View.VISIBLE, View.GONE);
                break;
            case "UnrechargedMargin"://已实名但未交保证金
                noPay = "UnrechargedMargin";
                setBottomView(View.GONE, View.VISIBLE, View.GONE);
                if (canConnectWS) {
                    connectWS();
                }
                break;
            case "InsufficientMarginBalance"://已实名但保证金余额不足
                noPay = "InsufficientMarginBalance";
                setBottomView(View.GONE, View.GONE, View.VISIBLE);
                if (canConnectWS) {
                    connectWS();
                }
                break;
        }
    }

    /**
     * Exactly the three visibility values given are applied, to the countdown, identity and VIP
     * bars in that order.
     */
    private void setBottomView(int auction_count_down, int indent, int vip) {
        ll_bottom_auction_count_down.setVisibility(auction_count_down);
        ll_bottom_indent.setVisibility(indent);
        ll_bottom_vip.setVisibility(vip);
    }

    void setInfo() {
        if (!TextUtils.isEmpty(carInfo.getPersonUserName())) {
            tvServicerName.setText(carInfo.getPersonUserName());
            layoutconsultant.setVisibility(View.VISIBLE);
        } else {
            layoutconsultant.setVisibility(View.GONE);
        }
        title.setText(carInfo.getTitle());
        tv_title_action.setText(carInfo.getTitle());
        qipai.setText(carInfo.getQipai());
        suozaidi.setText(String.format("停放地：%s", carInfo.getPreserveCityName()));
        Comment.setFlexBoxView(this, fl_damage_type, carInfo.getLable(), carInfo.getDamageTypes());
        // The increment from the response. onBid replaces it with each socket offer's value, and
        // every +increment amount in this class is derived from it.
        jietijia = carInfo.getIncreasePriceRange();
        // feiyong holds five fee fields in this order: margin, increment, rescue fee, commission
        // and integrated service fee.
        feiyong.get(0).setText(getString(R.string.money_s_4, DisplayUtil.formatDecimal(carInfo.getMargin())));
        feiyong.get(1).setText(getString(R.string.money_s_4, DisplayUtil.formatDecimal(carInfo.getIncreasePriceRange())));
        feiyong.get(2).setText(getString(R.string.shijiufei, DisplayUtil.formatDecimal(carInfo.getRescueFee())));
        feiyong.get(3).setText(getString(R.string.yongjin, DisplayUtil.formatDecimal(carInfo.getCurrOfferBid().getCommission())));
        feiyong.get(4).setText(getString(R.string.zonghefuwufei, DisplayUtil.formatDecimal(carInfo.getIntegratedServiceFee())));
        bianhao.setText(String.format("车辆编号:%s", carInfo.getVehicleNo()));
        jibenList.get(0).setText(carInfo.getVehicleType());
        // Displacement is shown with one decimal, so "1.598" becomes "1.6". A value that does not
        // parse as a number throws here.
        jibenList.get(1).setText(String.format(Locale.CHINA, "%.1f", Double.valueOf(carInfo.getDisplacement())));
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
        shouxuList.get(1).setText("未知");
        shouxuList.get(2).setText(StringUtil.isEmptyStr(carInfo.getJiaoqiang()));
        shouxuList.get(3).setText(StringUtil.isEmptyStr(carInfo.getChuchang()));
        shouxuList.get(4).setText(carInfo.getCertificate());
        shouxuList.get(5).setText(carInfo.getDrivingLicense());
        shouxuList.get(6).setText(String.valueOf(carInfo.getVehiclePlateNum()));
        shouxuList.get(7).setText(String.valueOf(carInfo.getKeyNum()));
        shouxuList.get(8).setText(carInfo.getPurchaseTax());
        String zhibiao = carInfo.getDismantled();
        setFengXianView(zhibiao, 1);
        String lishi = carInfo.getDamagedFrameNumber();
        setFengXianView(lishi, 2);
        valZhuyi.setText(carInfo.getRemark());
        sm_lianxiren.setText(carInfo.getPreserveContactUser());
        dangqianjia.setText(getString(R.string.dangqianjia, StringUtil.formatTosepara(carInfo.getCurrOfferBid().getPrice())));
        currentPrice = carInfo.getCurrOfferBid().getPrice();
        tv_heji.setText(StringUtil.formatTosepara(carInfo.getCurrOfferBid().getCurrTotalPrice()));
        // The starting price can itself be the first bid: when the current price still equals the
        // starting price and no user holds it (userId 0), the button offers the current price.
        // Otherwise it offers the current price plus jietijia, for example 5000 + 100 = 5100.
        if (carInfo.getStartingPrice() == carInfo.getCurrOfferBid().getPrice() && carInfo.getCurrOfferBid().getUserId() == 0) {
            tv_chujia.setText(getString(R.string.money_s, StringUtil.formatTosepara(currentPrice)));
            chujia_btn = currentPrice;
        } else {
            tv_chujia.setText(getString(R.string.money_s, StringUtil.formatTosepara(currentPrice + jietijia)));
            chujia_btn = currentPrice + jietijia;
        }
        tv_bottom_your_bid.setVisibility(View.INVISIBLE);
        // MyChujia is set only when the user's recorded offer is non-zero and equal to the current
        // price, which is also when the "your bid" tag shows.
        if (carInfo.getMyOfferBid() != null) {
            if (carInfo.getMyOfferBid().getOfferPrice() != 0 && carInfo.getMyOfferBid().getOfferPrice() == currentPrice) {
                MyChujia = carInfo.getMyOfferBid().getOfferPrice();
                tv_bottom_your_bid.setVisibility(View.VISIBLE);
            }
        }
        // The presets are refreshed last, from the same current-offer object the prices came from.
        setQuickBid(carInfo.getCurrOfferBid().getQuickBid2(), carInfo.getCurrOfferBid().getQuickBid3(), carInfo.getCurrOfferBid().getQuickBid4());
    }

    private void setLocationView() {
        // Without both coordinates there is no marker, address or distance. Both strings must
        // parse as doubles.
        if (TextUtils.isEmpty(carInfo.getPreserveLat()) || TextUtils.isEmpty(carInfo.getPreserveLng())) {
            return;
        }
        double lat = Double.valueOf(carInfo.getPreserveLat());
        double lng = Double.valueOf(carInfo.getPreserveLng());
        Log.i("map_view", "lat == " + lat);
        Log.i("map_view", "lng == " + lng);
        addMarkersToMap(new LatLng(lat, lng));
        if (permission) {
            String address = String.format("停放地：%s", carInfo.getPreserveMapAddr());
            SpannableStringBuilder sbp = new SpannableStringBuilder(address);
            // The span colours the first four characters, the four-character "停放地：" prefix, grey
            // and leaves the address in the default colour.
            sbp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_6)), 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_address.setText(sbp);
        } else {
            tv_address.setText("请进入“设置”页面，开启定位权限！");
        }
        // Only the first call creates the location client. Each call measures the distance against
        // the coordinates passed in it.
        getUserPoint(lat, lng);
    }

    private void addMarkersToMap(LatLng la) {
        // Zoom 15, bearing 0, tilt 30. Gestures are turned off, so the map is a static preview;
        // aMap.clear removes the previous car's marker before the new one is added.
        CameraPosition cp = new CameraPosition(la, 15, 0, 30);
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(cp);
        aMap.moveCamera(update);
        aMap.getUiSettings().setAllGesturesEnabled(false);//禁止手势操作
        // 210 is the hue passed to BitmapDescriptorFactory.defaultMarker, in the 0–360 hue range
        // that method takes.
        markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.defaultMarker(210.0F))
                .position(la)
                .draggable(true);
        aMap.clear();
        aMap.addMarker(markerOption);
    }

    private AMapLocationClient mLocationClient;
    private double pointLat, pointLng;

    /**
     * The target coordinates go into fields that the single listener reads, so later calls with
     * another car's coordinates reuse the same client and listener.
     */
    public void getUserPoint(double lat, double lng) {
        pointLat = lat;
        pointLng = lng;
        //初始化定位
        if (mLocationClient == null) {
            try {
            // The privacy flags are set before the location client is constructed. Any exception
            // in this setup is caught and leaves no client, so the next call tries again.
            ServiceSettings.updatePrivacyShow(this,true,true);
            ServiceSettings.updatePrivacyAgree(this,true);
            mLocationClient = new AMapLocationClient(getApplicationContext());
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
                // One fix per startLocation call: the listener fires once, and the next distance
                // update needs another call.
                mLocationOption.setOnceLocation(true);
                mLocationOption.setOnceLocationLatest(true);
                //设置定位回调监听
                mLocationClient.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation amapLocation) {
                        Log.i("map_location","amapLocation = " + (amapLocation !=null));
                        if (amapLocation != null) {
                            if (amapLocation.getErrorCode() == 0) {
                                //可在其中解析amapLocation获取相应内容。
                                amapLocation.getLocationType();//获取当前定位结果来源
                                double userlat = amapLocation.getLatitude();//获取纬度
                                double userlng = amapLocation.getLongitude();//获取经度
                                DPoint mPoint = new DPoint(userlat, userlng);
                                DPoint startPoint = new DPoint(pointLat, pointLng);
                                // Straight-line distance in metres. At 1000 m or more it is shown
                                // in km with one decimal (2350 m is passed as 2.35), below that in
                                // whole metres.
                                float val1 = CoordinateConverter.calculateLineDistance(mPoint, startPoint);
                                if (val1 >= 1000) {
                                    juli.setText("距您" + ThreadMapUtil.setNum(val1 / 1000f, 1) + "km");
                                } else {
                                    juli.setText("距您" + ThreadMapUtil.setNum(val1, 0) + "m");
                                }
                            } else {
                                Log.e("AmapError", "location Error, ErrCode:"
                                        + amapLocation.getErrorCode() + ", errInfo:"
                                        + amapLocation.getErrorInfo());
                            }
                        }
                    }
                });
                //设置为高精度定位模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //设置定位间隔,单位毫秒
                mLocationOption.setInterval(2000);
                //设置定位参数
                mLocationClient.setLocationOption(mLocationOption);
                mLocationClient.startLocation();
            } catch (Exception e) {

            }
        } else {
            mLocationClient.startLocation();
        }
    }

    private void setBanner() {
        // The banner is rebuilt only when type is 0. A reload from message 12 keeps the current
        // pages and playback; the click listeners below are reattached either way.
        if (type == 0) {

        // Page order is car photos, then document photos, then the video, and onPageSelected
        // relies on that order. Each group's radio button shows only if the group has entries.
        List<DataBean> banner_list = new ArrayList<>();
        if (carInfo.getImageThs() != null && carInfo.getImageThs().size() > 0) {
            rb_car_pic.setVisibility(View.VISIBLE);
            setBannerIndex(1, carInfo.getImageThs().size());
            for (int i = 0; i < carInfo.getImageThs().size(); i++) {
                DataBean bean = new DataBean(carInfo.getImageThs().get(i).getUrl(), "", 1);
                banner_list.add(bean);
            }
        } else {
            rb_car_pic.setVisibility(View.GONE);
        }
        // The counter starts at 1 of the document photo count only when there are no car photos to
        // count instead.
        if (carInfo.getDocImageThs() != null && carInfo.getDocImageThs().size() > 0) {
            if (carInfo.getImageThs() == null || carInfo.getImageThs().size() == 0) {
                setBannerIndex(1, carInfo.getDocImageThs().size());
            }
            rb_indent_pic.setVisibility(View.VISIBLE);
            for (int i = 0; i < carInfo.getDocImageThs().size(); i++) {
                DataBean bean = new DataBean(carInfo.getDocImageThs().get(i).getUrl(), "", 1);
                banner_list.add(bean);
            }
        } else {
            rb_indent_pic.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(carInfo.getSurveyCarVideoUrl())) {
            rb_video_pic.setVisibility(View.VISIBLE);
            DataBean bean2 = new DataBean(carInfo.getSurveyCarVideoUrl(), "", 2, carInfo.getSurveyCarVideoCoverUrl());
            banner_list.add(bean2);
        } else {
            rb_video_pic.setVisibility(View.GONE);
        }
        // With no photos and no video a placeholder image is shown; the banner still gets an empty
        // list.
        if (TextUtils.isEmpty(carInfo.getSurveyCarVideoUrl()) && (carInfo.getImageThs() == null || carInfo.getImageThs().size() == 0) && (carInfo.getDocImageThs() == null || carInfo.getDocImageThs().size() == 0)) {
            img_v.setVisibility(View.VISIBLE);
        }
        banner.addBannerLifecycleObserver(this)
                .setAdapter(new MultipleTypesAdapter(this, banner_list, banner))
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    // Maps the page to its group and index within it. With 5 car photos, 3
                    // document photos and a video, position 6 shows document 6+1-5 = 2 of 3, and
                    // position 8, the last, is the video, shown as 1 of 1.
                    @Override
                    public void onPageSelected(int position) {
                        if (carInfo.getImageThs() != null && carInfo.getImageThs().size() > 0) {

                            if (position >= 0 && position < carInfo.getImageThs().size()) {
                                rb_car_pic.setChecked(true);
                                setBannerIndex(position + 1, carInfo.getImageThs().size());
                            }
                            // Document pages sit right after the car photos, so their index is
                            // offset by the car photo count.
                            if (carInfo.getDocImageThs() != null && carInfo.getDocImageThs().size() > 0 && position >= carInfo.getImageThs().size() && position < carInfo.getImageThs().size() + carInfo.getDocImageThs().size()) {
                                rb_indent_pic.setChecked(true);
                                setBannerIndex(position + 1 - carInfo.getImageThs().size(), carInfo.getDocImageThs().size());
                            }
                        } else {
                            if (carInfo.getDocImageThs() != null && carInfo.getDocImageThs().size() > 0 && position >= 0 && position < carInfo.getDocImageThs().size()) {
                                rb_indent_pic.setChecked(true);
                                setBannerIndex(position + 1, carInfo.getDocImageThs().size());
                            }
                        }
                        // Leaving the video page pauses playback. The player is taken once from
                        // the adapter's view holder when that holder is a VideoHolder.
                        if (carInfo.getSurveyCarVideoUrl() != null && !TextUtils.isEmpty(carInfo.getSurveyCarVideoUrl())) {
                            if (position == banner_list.size() - 1) {
                                rb_video_pic.setChecked(true);
                                setBannerIndex(1, 1);
                            } else {
                                Jzvd.goOnPlayOnPause();
                            }
                            if (player == null) {
                                RecyclerView.ViewHolder viewHolder = banner.getAdapter().getViewHolder();
                                if (viewHolder instanceof VideoHolder) {
                                    VideoHolder holder = (VideoHolder) viewHolder;
                                    player = holder.player;
                                }
                            }

                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
        }
        // A banner tap opens the full gallery of photos and the video, whichever page was tapped.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                previewImages();
            }
        });
        // Jumps to the first car photo with item 1.
        rb_car_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rb_car_pic.setChecked(true);
                banner.setCurrentItem(1, true);
            }
        });
        rb_indent_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rb_indent_pic.setChecked(true);
                // The first document photo is item image count + 1, or item 1 when there are no
                // car photos; with 5 car photos that is item 6.
                if (carInfo.getImageThs().size() > 0) {
                    banner.setCurrentItem(carInfo.getImageThs().size() + 1, true);
                } else {
                    banner.setCurrentItem(1, true);
                }
            }
        });
        rb_video_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rb_video_pic.setChecked(true);
                // The video button jumps to item 0, while the video is the last entry in the page
                // list.
                banner.setCurrentItem(0, true);
            }
        });
    }

    private void setBannerIndex(int num, int count) {
        tv_banner_num.setText(String.valueOf(num));
        tv_banner_count.setText(String.valueOf(count));
    }

    /**
     * Type 1 writes to text slots 0 and 2 and style slot 0; any other type writes to slots 1 and 3
     * and style slot 1. "none" shows 未知 and "no" shows 否, both blue; "yes" shows 是 in yellow.
     * Other strings leave the view unchanged, and a null string throws.
     */
    private void setFengXianView(String string, int type) {
        switch (string) {
            case "none":
            case "no":
                tv_fengxian.get(type == 1 ? 0 : 1).setText("none".equals(string) ? "未知" : "否");
                tv_fengxian.get(type == 1 ? 0 : 1).setTextColor(getResources().getColor(R.color.blue_4a71eb));
                tv_fengxian.get(type == 1 ? 2 : 3).setTextColor(getResources().getColor(R.color.blue_87a0ea));
                fl_fengxian.get(type == 1 ? 0 : 1).setBackground(getDrawable(R.drawable.shape_e3eaff_r10));
                iv_fengxian.get(type == 1 ? 0 : 1).setImageResource(type == 1 ? R.mipmap.icon_auction_1 : R.mipmap.icon_auction_2);
                break;
            case "yes":
                tv_fengxian.get(type == 1 ? 0 : 1).setText("是");
                tv_fengxian.get(type == 1 ? 0 : 1).setTextColor(getResources().getColor(R.color.yellow_e26816));
                tv_fengxian.get(type == 1 ? 2 : 3).setTextColor(getResources().getColor(R.color.yellow_eb924a));
                fl_fengxian.get(type == 1 ? 0 : 1).setBackground(getDrawable(R.drawable.shape_fff4e3_r10));
                iv_fengxian.get(type == 1 ? 0 : 1).setImageResource(type == 1 ? R.mipmap.icon_auction_1_yellow : R.mipmap.icon_auction_2_yellow);
                break;
        }
    }

    /**
     * Called only for a passed qualification. It picks the bottom panel from the auction state and
     * connects the socket only while the auction has not started or is running.
     */
    void initBidState(String status) {
        // The deal tag comes from the current offer's clinch flag and is later updated by each
        // socket offer.
        tv_bottom_make_bargain.setVisibility(carInfo.getCurrOfferBid().isClinch() ? View.VISIBLE : View.INVISIBLE);
        isBidEnd = false;
        Log.i("auction_state", "state == " + status);
        switch (status) {
            case "wtAuction"://未开始
                setCarState(0);
                if (canConnectWS) {
                    connectWS();
                }
                // The start time is split at its first space: the text before it fills the date
                // field and the rest the time field. A value without a space makes substring
                // throw.
                String time = carInfo.getStartTime1().trim();
                int idx = time.indexOf(" ");
                String date = time.substring(0, idx);
                String hour = time.substring(idx + 1);
                tv_bottom_state.get(0).setText(date);
                tv_bottom_state.get(1).setText(hour);
                break;
            case "auctioning"://拍卖中
                setCarState(2);
                if (canConnectWS) {
                    connectWS();
                }
                break;
            // Any state other than the two live ones ends bidding. A win shows panel 3 only when
            // the current offer's user id equals the logged-in user's; otherwise, and for unknown
            // states, panel 4 is shown.
            default:
                isBidEnd = true;
                switch (status) {
                    case "sucAuction"://中标
                        if (carInfo.getCurrOfferBid() != null && Api.getInstance().getUID() == carInfo.getCurrOfferBid().getUserId()) {
                            setCarState(3);
                        } else {
                            setCarState(4);
                        }
                        break;
                    case "failAuction"://流拍
                        setCarState(5);
                        break;
                    default:
                        setCarState(4);
                        break;
                }
                break;
        }
    }

    /**
     * Shows exactly one of the six panels and hides the circular timer. Panels 0 to 2 keep both
     * bid controls enabled with the active background; 3 to 5 disable them.
     */
    private void setCarState(int index) {
        circularProgressView.setVisibility(View.INVISIBLE);
        for (int i = 0; i < 6; i++) {
            ll_bottom_state.get(i).setVisibility(View.GONE);
        }
        iv_free_chujia.setEnabled(index <= 2);
        ll_chujia.setEnabled(index <= 2);
        ll_bottom_chujia.setBackgroundResource(index <= 2 ? R.drawable.shape_4a71eb_r21_5 : R.drawable.shape_e9_r21_5);
        ll_bottom_state.get(index).setVisibility(View.VISIBLE);
    }

    /**
     * Records which margin problem applies ("UnrechargedMargin" or "InsufficientMarginBalance").
     * It is written by setBottomState and checkBid.
     */
    private String noPay;

    /**
     * Opens at most one socket: when the current client reports it is open, nothing happens. The
     * URL carries the car id, the platform name and the login token, so it must be rebuilt per car
     * and after a new login.
     */
    void connectWS() {
        Log.i("wss_auction_client", "----------connectWS----------");
        if (wssClientUtil != null && wssClientUtil.isOpen()) {
            return;
        }
        String wssUrl = String.format(Locale.CHINA, "%s/offer/%d/%s/%s", "wss://www.app.example", vehicleId, "android", Api.getLoginToken());
        wssClientUtil = WSSClientUtil.initSocket(wssUrl, handler);
        LogUtils.i("当前登录用户[" + SPUtils.getInstance().getString("username") + "(" + SPUtils.getInstance().getString("realname") + ")-" + SPUtils.getInstance().getString("phone") + "][当前车辆ID：" + vehicleId + "]", "socket开启");
    }

    /**
     * Dispatches socket text. "heartbeat" is ignored and everything else is parsed as JSON with a
     * "type" field. Unknown types, "sysMsg" and "start" do nothing.
     */
    void onWSMSG(String data) {
        Log.i("wss_auction_client", "----------WSMSG----------");
        Log.i("wss_auction_client", "data == " + data);
        Log.i("出价信息", data);
        if (!data.equals("heartbeat")) {
            JSONObject json = JSON.parseObject(data);
            LogUtils.i("当前登录用户[" + SPUtils.getInstance().getString("username") + "(" + SPUtils.getInstance().getString("realname") + ")-" + SPUtils.getInstance().getString("phone") + "][当前车辆ID：" + vehicleId + "]", "socket开启成功");
            switch (json.getString("type")) {
                case "offer":
                    onBid(data);
                    break;
                case "expire":
                    setExpire(data);
                    break;
                // Open bid dialogs are closed and video playback is released before the result is
                // applied, so no bid can be sent after the end.
                case "end"://结束
                    dismisAllPop();
                    try {
                        Jzvd.goOnPlayOnPause();
                        Jzvd.releaseAllVideos();
                    } catch (Exception e) {
                    }

                    onEnd(data);
                    // Must follow onEnd, which sets statusIdx, because the popup built by message
                    // 999 reads it.
                    handler.sendEmptyMessage(999);
                    LogUtils.i("当前登录用户[" + SPUtils.getInstance().getString("username") + "(" + SPUtils.getInstance().getString("realname") + ")-" + SPUtils.getInstance().getString("phone") + "][当前车辆ID：" + vehicleId + "]", "拍卖结束了");
                    break;
                case "msg"://提示信息
                case "tip"://提示信息
                    ToastUtils.show(json.getString("msg"));
                    break;
                case "crowdOffLineTip":
                    SoundPoolEngine.getInstance().pauseAll();
                    DialogUtils.showReLoginDialog(json.getString("msg"), "重新登录");
                    break;
                case "sysMsg"://系统消息
                    break;
                case "needMargin"://未交保证金
                    checkBid();
                    break;
                // A server-side end closes the socket and blocks reconnection before reloading, so
                // the reload only shows the final state.
                case "sysEnd":
                    SoundPoolEngine.getInstance().pauseAll();
                    ToastUtils.show(json.getString("msg"));
                    closeWssClient();
                    canConnectWS = false;
                    getData(true);
                    break;
                // Shows the waiting-period seconds on the countdown panel with the extra label
                // visible; setExpire hides that label again.
                case "waitExpire"://等待期
                    int expire = json.getInteger("expire");
                    setCarState(2);
                    tv_bottom_state.get(2).setText(String.valueOf(expire));
                    tv_bottom_state.get(3).setVisibility(View.VISIBLE);
                    break;
                case "start":
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Closes both bid dialogs and the large-bid confirmation if they are showing. The fee dialog
     * and the map are left open.
     */
    private void dismisAllPop() {
        if (dialog_chujia != null && dialog_chujia.isShowing()) {
            dialog_chujia.dismiss();
        }
        if (dialog_chujia_free != null && dialog_chujia_free.isShowing()) {
            dialog_chujia_free.dismiss();
        }
        if (baikeBankPopup != null && baikeBankPopup.isShowing()) {
            baikeBankPopup.dismiss();
        }
    }



    /**
     * Shows the remaining seconds and a ring whose fill is the share of the auction's expiry still
     * left. For expire 15 with getAuctionExpire 30, 15*100/30 = 50.
     */
    void setExpire(String data) {
        WsReceivedExpire receivedExpire = JSON.parseObject(data, WsReceivedExpire.class);
        setCarState(2);
        tv_bottom_state.get(3).setVisibility(View.GONE);
        tv_bottom_state.get(2).setText(String.valueOf(receivedExpire.getExpire()));
        circularProgressView.setVisibility(View.VISIBLE);
        // At 1 second or less the ring is emptied.
        if (receivedExpire.getExpire() > 1) {
            circularProgressView.setProgress(receivedExpire.getExpire() * 100 / carInfo.getAuctionExpire());
        } else {
            circularProgressView.setProgress(0);
        }
        // Sound 4 plays once, when exactly 5 seconds remain.
        if (receivedExpire.getExpire() == 5) {
            SoundPoolEngine.getInstance().play(4);
        }
    }

    /**
     * Applies a new highest offer: it replaces the increment, current price, total, commission and
     * presets, and plays sound 1. If the offer's user is the logged-in user, the "your bid" tag
     * and the success toast show.
     */
    void onBid(String data) {
        SoundPoolEngine.getInstance().play(1);
        WsReceivedOffer receivedOffer = JSON.parseObject(data, WsReceivedOffer.class);
        tv_bottom_make_bargain.setVisibility(receivedOffer.isClinch() ? View.VISIBLE : View.INVISIBLE);
        // The increment can change from offer to offer, so chujia_btn below is computed with the
        // new value.
        jietijia = receivedOffer.getIncreasePriceRange();
        dangqianjia.setText(getString(R.string.dangqianjia, StringUtil.formatTosepara(receivedOffer.getPrice())));
        tv_heji.setText(StringUtil.formatTosepara(receivedOffer.getCurrTotalPrice()));
        currentPrice = receivedOffer.getPrice();
        feiyong.get(3).setText(getString(R.string.money_s_4, DisplayUtil.formatDecimal(receivedOffer.getCommission())));
        Log.i("wss_auction_client", "返回的出价人id == " + receivedOffer.getUserId());
        Log.i("wss_auction_client", "用户id == " + Api.getInstance().getUID());
        tv_bottom_your_bid.setVisibility(View.INVISIBLE);
        // A zero price is not treated as the user's own bid, even when the id matches.
        if (receivedOffer.getUserId() == Api.getInstance().getUID()) {
            if (currentPrice != 0) {
                MyChujia = currentPrice;
                tv_bottom_your_bid.setVisibility(View.VISIBLE);
                setBidSuccessToast();
            }
        }
        // After any socket offer, the button is always the current price plus the increment; the
        // starting-price rule in setInfo applies only before the first bid.
        tv_chujia.setText(getString(R.string.money_s, StringUtil.formatTosepara(currentPrice + jietijia)));
        chujia_btn = currentPrice + jietijia;
        setQuickBid(receivedOffer.getQuickBid2(), receivedOffer.getQuickBid3(), receivedOffer.getQuickBid4());
    }

    /**
     * The toast is built once and reused. It shows the_offers, the amount this client last sent,
     * not the price in the socket message.
     */
    private void setBidSuccessToast() {
        if (toast_bid_success == null) {
            View view = getLayoutInflater().inflate(R.layout.toast_bid_sucess, null);
            tv_bid_success = (TextView) view.findViewById(R.id.tv_bid_success);
            toast_bid_success = new Toast(getApplicationContext());
            toast_bid_success.setGravity(Gravity.CENTER, 0, 0);
            toast_bid_success.setDuration(Toast.LENGTH_SHORT);
            toast_bid_success.setView(view);
        }
        // money formatting goes through StringUtil.formatTosepara, as for every amount on this
        // screen.
        tv_bid_success.setText(getString(R.string.bid_success, StringUtil.formatTosepara(the_offers)));
        toast_bid_success.show();
    }

    /**
     * Replaces the whole list instead of changing it, so an open free-bid dialog keeps showing its
     * old labels until it is reopened.
     */
    private void setQuickBid(float s2, float s3, float s4) {
        quickBids = new ArrayList<>();
        quickBids.add(s2);
        quickBids.add(s3);
        quickBids.add(s4);
    }

    /**
     * Applies the final result, plays sound 2 for a win or 3 for a loss or no sale, and sets
     * statusIdx for the popup. A state that is neither "sucAuction" nor "failAuction" leaves
     * statusIdx at 0 and the panels unchanged. The socket is closed and reconnection blocked
     * either way.
     */
    void onEnd(String data) {
        isBidEnd = true;
        statusIdx = 0;
        WsReceivedEnd receivedEnd = JSON.parseObject(data, WsReceivedEnd.class);
        tv_bottom_your_bid.setVisibility(View.INVISIBLE);
        // The win check compares the deal's user id with the logged-in user's, not the last offer
        // seen on the socket.
        switch (receivedEnd.getState()) {
            case "sucAuction":
                if (Api.getInstance().getUID() == receivedEnd.getDealPriceUserId()) {
                    SoundPoolEngine.getInstance().play(2);
                    tv_bottom_your_bid.setVisibility(View.VISIBLE);
                    setCarState(3);
                    statusIdx = 2;
                } else {
                    SoundPoolEngine.getInstance().play(3);
                    setCarState(4);
                    // A lost auction gives 1 when this user never led and 3 when MyChujia shows
                    // they held the price at some point.
                    if (MyChujia==0){
                        statusIdx = 1;
                    }else{
                        statusIdx = 3;
                    }
                }
                break;
            case "failAuction":
                SoundPoolEngine.getInstance().play(3);
                setCarState(5);
                statusIdx = 4;
                break;
        }
        // Closed after the state is applied. canConnectWS false stops the next reload from
        // reconnecting.
        closeWssClient();
        canConnectWS = false;
    }

    /**
     * Restyles only when the tab changes, plus the very first call with 0, so the first tab is
     * styled on init. The old tab is unbolded and greyed, the new one is bolded and shows its
     * indicator, and lastPos always becomes p.
     */
    void setTabScrollPos(int p) {
        if (lastPos == 0 && p == 0 || lastPos != p) {
            tabLayout.setScrollPosition(p, 0f, true);
            TabLayout.Tab tabLast = tabLayout.getTabAt(lastPos);
            TextView tvLast = (TextView) tabLast.getCustomView().findViewById(android.R.id.text1);
            tvLast.setTypeface(Typeface.DEFAULT);
            tvLast.setTextColor(getResources().getColor(R.color.slide_tab_unselect));
            tabLast.getCustomView().findViewById(R.id.indicator).setVisibility(View.INVISIBLE);
            TabLayout.Tab tabCurrent = tabLayout.getTabAt(p);
            TextView tvCurrent = (TextView) tabCurrent.getCustomView().findViewById(android.R.id.text1);
            tvCurrent.setTextColor(getResources().getColor(R.color.textBlack));
            tvCurrent.setTypeface(Typeface.DEFAULT_BOLD);
            tabCurrent.getCustomView().findViewById(R.id.indicator).setVisibility(View.VISIBLE);
            LogUtils.i("当前登录用户[" + SPUtils.getInstance().getString("username") + "(" + SPUtils.getInstance().getString("realname") + ")-" + SPUtils.getInstance().getString("phone") + "][当前车辆ID：" + vehicleId + "]", "滑动到" + tabCurrent.getText().toString());
        }
        lastPos = p;
    }

    /**
     * Stores each section's top minus 150dp, so a tab scroll stops 150dp above the section, under
     * the overlaid bars. The tops are 0 until layout has run, which is why setData measures again
     * after a delay.
     */
    void reGetAnchorViewTop() {
        if (anchorViewTopList == null) {
            anchorViewTopList = new ArrayList<>();
        }
        anchorViewTopList.clear();
        for (int i = 0; i < anchorViewList.size(); i++) {
            int top = anchorViewList.get(i).getTop() - ScreenUtils.dpToPx(150);
            anchorViewTopList.add(top);
        }
    }

    /**
     * Validates, then sends the amount over the socket; the result comes back later as an "offer",
     * "tip" or "needMargin" message. b true applies the 500 ms throttle; checkBid passes false for
     * its automatic resend.
     */
    void doBid(float the_offer, boolean b) {
        if (isBidEnd){
            ToastUtils.show("拍卖已结束");
            return;
        }

        if (wssClientUtil == null) {
            ToastUtils.show("连接出错，稍后重试");
            return;
        }
        // Before the first bid the starting price itself is allowed (the offer may equal the
        // current price); after that the offer must be strictly higher.
        if (carInfo.getStartingPrice() == carInfo.getCurrOfferBid().getPrice() && carInfo.getCurrOfferBid().getUserId() == 0) {//第一个出价可以是起拍价
            if (the_offer < currentPrice) {
                ToastUtils.show("出价低于当前价格");
                return;
            }
        } else {
            if (the_offer <= currentPrice) {
                ToastUtils.show("出价低于当前价格");
                return;
            }
        }
        // Saved before the throttle check, so a bid throttled here still leaves the_offers at this
        // amount.
        the_offers = the_offer;
        if (b) {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - mBackPressedTime) <= 500) {
                ToastUtils.show("操作太快了");
                return;
            }
            mBackPressedTime = currentTime;
        }
        // Only the amount is serialized through WsSendBidBean; the car and user come from the
        // socket URL.
        wssClientUtil.sendMsg(JSON.toJSONString(new WsSendBidBean(the_offer)));
    }

    /**
     * Steps the free-bid amount. Indices 1 to 3 move between presets; from the third preset, "add"
     * adds jietijia to the shown value. With presets [10200, 10400, 10600] and an increment of
     * 200: 10600 → add → 10800 (index 4) → add → 11000 (index 5) → sub → 10800 → sub → back to
     * preset 10600.
     */
    private void add_sub_price(String type) {
        if (isBidEnd){
            ToastUtils.show("拍卖已结束");
            return;
        }
        if ("add".equals(type)) {
            if (dialog_bid_free_index == 1) {
                setDialog_free_bid(2);
            } else if (dialog_bid_free_index == 2) {
                setDialog_free_bid(3);
            } else if (dialog_bid_free_index >= 3) {
                dialog_bid_free_index++;
                rb_dialog_bid_free.get(2).setChecked(false);
                String trim = chujiaInput.getText().toString().replace(",", "").trim();
                float f = Float.parseFloat(trim);
                chujiaInput.setText(StringUtil.formatTosepara(f + jietijia));//交提价
                chujiaBtn.setText(getString(R.string.money_s_2, StringUtil.formatTosepara(f + jietijia)));//交提价
            }
        } else {
            // Subtraction is refused when the shown amount is already at or below the current
            // price, before any step is made.
            String trim = chujiaInput.getText().toString().replace(",", "").trim();
            float f = Float.parseFloat(trim);
            if (f <= currentPrice) {
                ToastUtils.show("出价低于当前价格");
                return;
            }
            // Above index 4 a step subtracts jietijia. At index 4, one step down returns to the
            // exact third preset instead of subtracting, so no rounding drifts.
            if (dialog_bid_free_index > 4) {
                dialog_bid_free_index--;
                chujiaInput.setText(StringUtil.formatTosepara(f - jietijia));//交提价
                chujiaBtn.setText(getString(R.string.money_s_2, StringUtil.formatTosepara(f - jietijia)));//交提价
            } else if (dialog_bid_free_index == 4) {
                rg_bid_free.clearCheck();
                setDialog_free_bid(3);
            } else if (dialog_bid_free_index == 3) {
                setDialog_free_bid(2);
            } else if (dialog_bid_free_index == 2) {
                setDialog_free_bid(1);
            } else if (dialog_bid_free_index == 1) {
                ToastUtils.show("出价低于当前价格");
            }
        }
    }

    /**
     * Selects preset i (1 to 3) and shows quickBids[i-1] in the input and on the button; i outside
     * 1 to 3 throws.
     */
    private void setDialog_free_bid(int i) {
        dialog_bid_free_index = i;
        rb_dialog_bid_free.get(i - 1).setChecked(true);
        chujiaInput.setText(StringUtil.formatTosepara(quickBids.get(i - 1)));//快速出价
        chujiaBtn.setText(getString(R.string.money_s_2, StringUtil.formatTosepara(quickBids.get(i - 1))));
    }

    /**
     * Switches to the neighbouring car in vehicleIds. Sound, socket and video are stopped first so
     * nothing from the old car continues; the new data then arrives through getData.
     */
    private void getCar(boolean isnext) {
        SoundPoolEngine.getInstance().pauseAll();
        closeWssClient();
        // type 0 makes setBanner rebuild the pages for the new car.
        type = 0;
        try {
            Jzvd.goOnPlayOnPause();
            Jzvd.releaseAllVideos();
        } catch (Exception e) {
        }
        // The switch controls are disabled at the list ends, so position stays within range as
        // long as taps arrive only through them.
        if (isnext) {
            position++;
        } else {
            position--;
        }
        vehicleId = vehicleIds.get(position);
        // The map dialog holds the previous car's coordinates, so it is dropped and rebuilt on the
        // next address tap.
        if (dialog_map != null) {
            dialog_map.dismiss();
            dialog_map = null;
        }
        dismissFloatBtn();
        canConnectWS = true;
        showfullPop();
        getData(false);
        scrollView.scrollTo(0, 0);
    }

    private void setHejiExpandView() {
        iv_heji.setImageResource(hejiLayoutIsExpand ? R.mipmap.icon_arrow_up_gary : R.mipmap.icon_arrow_down_gary);
        ll_heji_view.setVisibility(hejiLayoutIsExpand ? View.VISIBLE : View.GONE);
    }

    /**
     * Shares the car's title, starting price, first registration, displacement and parking place
     * together with a share page link. The first car photo's thumbnail is the image, or an empty
     * string when there are none.
     */
    private void share() {
        Log.i("Url", "https://www.app.example/auction/share/" + carInfo.getId());
        // When there is no car photo, an empty image string is passed to ShareUtils.
        String img = carInfo.getImageThs().size() > 0 ? carInfo.getImageThs().get(0).getThumbnailUrl() : "";
        ShareUtils.share(this, getString(R.string.app_name), carInfo.getTitle(), "起拍价：" + carInfo.getQipai() + "\n" + String.format("初登日期：%s", carInfo.getChudeng()) + "\n" + String.format(Locale.CHINA, "排量：%.1f", Double.valueOf(carInfo.getDisplacement())) + "\n" + String.format("停放地：%s", carInfo.getParkingPlace()), "", "https://www.app.example/auction/share/" + carInfo.getId(), img, new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.i("ShareDetails  i-->", i + "");
                ToastUtils.show("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.show("已取消分享");
            }
        });
    }

    /**
     * Fetches the car detail. Without an id it only shows an error and hides progress; isShow
     * decides whether a progress indicator is shown first.
     */
    void getData(boolean isShow) {
        if (vehicleId == 0) {
            ToastUtils.show("参数错误");
            disProgress();
            return;
        }
        if (isShow) {
            showProgress();
        }
        defaultDisposable = Api.getInstance().countdownBidDetail(vehicleId, new MySimpleCallBack() {
            @Override
            public void onSuccess(JSONObject data, ExtsBean ext, String code) {
                super.onSuccess(data, ext, code);
                // MyChujia is reset so it reflects only the fresh response, which setInfo may set
                // again.
                MyChujia = 0;
                carInfo = data.toJavaObject(CarBean.class);
                // The id from the response replaces the requested one, and later sockets, follows
                // and margin checks use it.
                vehicleId = carInfo.getId();
                CallService.setVe(vehicleId);
                setData(ext);
            }

            @Override
            public void onError(String msg, String code) {
                super.onError(msg, code);
                ToastUtils.show(msg);
                disProgress();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                disProgress();
            }
        });
    }

    /**
     * Toggles the follow state on the server. A result of "1" sets both icons to the followed
     * scheme, any other value to the unfollowed one. A sticky RefreshFollowEvent is posted so a
     * subscriber registered later still receives it.
     */
    private void setFollow() {
        if (vehicleId == 0) {
            ToastUtils.show("参数错误");
            return;
        }
        defaultDisposable = Api.getInstance().vehicleFollow(vehicleId, new MySimpleCallBack() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // The raw result is compared as a string, so both the number 1 and the text "1"
                // count as followed.
                String result = String.valueOf(data);
                ToastUtils.show(result.equals("1") ? "已关注" : "已取消关注");
                iv_follow.setImageResource(result.equals("1") ? R.mipmap.icon_follow : R.mipmap.icon_follow_white);
                iv_follow_2.setImageResource(!result.equals("1") ? R.mipmap.icon_follow_blue : R.mipmap.icon_follow);
                EventBus.getDefault().postSticky(new RefreshFollowEvent(true));
            }

            @Override
            public void onSuccess(JSONObject json, String code) {
                super.onSuccess(json, code);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                disProgress();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                disProgress();
            }
        });
    }

    /**
     * Called when the socket answers "needMargin". On success the last amount (the_offers) is
     * resent without the throttle; each error code either updates the margin UI or shows a popup
     * or dialog.
     */
    void checkBid() {
        defaultDisposable = Api.getInstance().checkBidNew(vehicleId, new MySimpleCallBack() {
            @Override
            public void onSuccess(JSONObject data, String code) {
                super.onSuccess(data, code);
                Log.i("wss_auction_client", "---------------------------checkGroupVehicleRegistNew---------------------------");
                // The_offers is still validated again in doBid, so an auction that ended meanwhile
                // or a price that moved past it is rejected.
                doBid(the_offers, false);
            }

            @Override
            public void onError(String msg, String code, JSONObject data, ExtsBean ext) {
                super.onError(msg, code, data, ext);
                Log.i("wss_auction_client", "---------------------------onError---------------------------" + msg);
                // Both margin-shortage codes switch to the VIP bar and set noPay. The
                // payment-choice codes only refresh the card from ext, and the cashout codes reuse
                // one popup each, built with this activity's handler.
                switch (code) {
                    case "MARGINBALANCEANDWAITPAY"://保证金余额不足并且保证金待打款，弹出提示
                        ToastUtils.show("可用保证金不足");
                        noPay = "InsufficientMarginBalance";
                        setBottomView(View.GONE, View.GONE, View.VISIBLE);
                        break;
                    case "MARGINBALANCE"://保证金余不足
                        ToastUtils.show(msg);
                        noPay = "InsufficientMarginBalance";
                        setBottomView(View.GONE, View.GONE, View.VISIBLE);
                        break;
                    case "CANCELCASHOUT"://取消提现
                        if (cancelCashoutPopup == null) {
                            cancelCashoutPopup = new CancelCashoutPopup(CarDetail2Activity.this, vehicleId, 0, handler);
                        }
                        cancelCashoutPopup.setData(msg);
                        cancelCashoutPopup.showPopupWindow();
                        break;
                    case "CANCELCASHOUTANDREGISTER":
                        if (registerPopup == null) {
                            registerPopup = new RegisterPopup(CarDetail2Activity.this, vehicleId, 0, handler);
                        }
                        registerPopup.setData(msg);
                        registerPopup.showPopupWindow();
                        break;
                    case "SELECTMARGINPAYMENT"://选择保证金支付
                        baozhengjinyue.setText("¥" + ext.getAfterAvaMargin());
                        break;
                    case "SELECTCONTRACTPAYMENT"://选择套餐次数支付
                        canpaitaici.setText(ext.getContractNum() + "");
                        break;
                    case "CODENOBUY":
                        DialogUtils.coustomPopupWindow(CarDetail2Activity.this, "提示", msg, "知道了", false, "", null);
                        break;
                    case "HASFINE":
                        DialogUtils.coustomPopupWindow(CarDetail2Activity.this,
                                "",
                                "您当前有未缴纳的违约金罚款，暂不可参拍，请先去缴纳！",
                                "去缴纳",
                                true,
                                "取消",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(CarDetail2Activity.this, BreakContratActivity.class);
                                        startActivity(intent);
                                    }
                                });
                        break;
                    default:
                        ToastUtils.show(msg);
                        break;
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                Log.i("wss_auction_client", "---------------------------onCompleted---------------------------");
                disProgress();
            }
        });
    }

    /**
     * Any returning result allows the next reload to reconnect the socket; no reload is started
     * here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        canConnectWS = true;
    }

    /**
     * Handles bus events on the main thread. Event codes 1001 and 1003 reload with socket
     * permission; the play state pauses or resumes the banner's auto-loop, and "change" opens the
     * gallery. Exceptions, such as from an event without a play state, are swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        try {
            if (event.getWhat() == 1001 || event.getWhat() == 1003) {
                canConnectWS = true;
                getData(true);
            }
            // Video pause stops the banner from auto-advancing, and start or complete lets it loop
            // again.
            if (event.getPlayState().equals("pause")) {
                banner.isAutoLoop(false);
            } else if (event.getPlayState().equals("start") || event.getPlayState().equals("complete")) {
                banner.isAutoLoop(true);
                banner.start();
            }
            if (event.getPlayState().equals("change")) {
                if (TextUtils.isEmpty(carInfo.getSurveyCarVideoUrl())) {
                    previewImages();
                } else {
                    previewImages();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Opens GalleryActivity with all car and document photos as a JSON list and the video URL, or
     * an empty string. It returns early when there is nothing to show.
     */
    void previewImages() {
        if (carInfo.getImageThs() == null && carInfo.getDocImageThs() == null && carInfo.getSurveyCarVideoUrl() == null) {
            return;
        }
        List<ImageBean> list = new ArrayList<>();
        String video = "";
        if (carInfo.getImageThs() != null && carInfo.getImageThs().size() > 0) {
            list.addAll(carInfo.getImageThs());
        }
        if (carInfo.getDocImageThs() != null && carInfo.getDocImageThs().size() > 0) {
            list.addAll(carInfo.getDocImageThs());
        }
        if (carInfo.getSurveyCarVideoUrl() != null && !TextUtils.isEmpty(carInfo.getSurveyCarVideoUrl())) {
            video = carInfo.getSurveyCarVideoUrl();
        }
        if (list.size() == 0 && TextUtils.isEmpty(video)) {
            return;
        }
        Intent it = new Intent(this, GalleryActivity.class);
        it.putExtra("video", video);
        it.putExtra("list", JSON.toJSONString(list));
        startActivity(it);
    }
    /**
     * After a deep link MainActivity is opened so back leads somewhere inside the app; otherwise
     * the normal back path runs and closes the socket and handler.
     */
    @Override
    public void back(View v) {
        super.back(v);
        if (isJump) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        } else {
            onBackPressed();
        }
    }

    /**
     * The socket and handler are closed right after the back press, so no queued message reaches
     * this screen while it finishes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeWssClient();
        closeHandler();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (map_view != null) {
            map_view.onPause();
        }
        SoundPoolEngine.getInstance().pauseAll();
        try {
            Jzvd.goOnPlayOnPause();
        } catch (Exception e) {
        }
    }

    /**
     * Releases in turn the map, the location client, video, socket, handler, every dialog and both
     * toasts. mLocationClient is nulled so nothing restarts it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SoundPoolEngine.getInstance().pauseAll();
        // The MapView must get onDestroy to match the onCreate in initView.
        map_view.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        try {
            Jzvd.goOnPlayOnPause();
            Jzvd.releaseAllVideos();
        } catch (Exception e) {
        }
        closeWssClient();
        closeHandler();
        LogUtils.i("当前登录用户[" + SPUtils.getInstance().getString("username") + "(" + SPUtils.getInstance().getString("realname") + ")-" + SPUtils.getInstance().getString("phone") + "][当前车辆ID：" + vehicleId + "]", "socket关闭");
        LogUtils.i("当前登录用户[" + SPUtils.getInstance().getString("username") + "(" + SPUtils.getInstance().getString("realname") + ")-" + SPUtils.getInstance().getString("phone") + "][当前车辆ID：" + vehicleId + "]", "离开了倒计时拍卖详情页面");
        Log.e("log", LogFileUtils.readLogText());
        if (dialog_feiyong != null) {
            dialog_feiyong.dismiss();
            dialog_feiyong = null;
        }
        if (dialog_chujia != null) {
            dialog_chujia.dismiss();
            dialog_chujia = null;
        }
        if (dialog_chujia_free != null) {
            dialog_chujia_free.dismiss();
            dialog_chujia_free = null;
        }
        if (dialog_map != null) {
            dialog_map.dismiss();
            dialog_map = null;
        }
        if (toast_balance != null) {
            toast_balance.cancel();
        }
        if (toast_bid_success != null) {
            toast_bid_success.cancel();
        }
    }

    /**
     * Removes every pending message and callback, including a delayed section measurement, before
     * dropping the handler.
     */
    private void closeHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Closes and forgets the client, so connectWS builds a new one next time and the checks
     * against null in doBid see no connection.
     */
    private void closeWssClient() {
        if (wssClientUtil != null) {
            wssClientUtil.closeWs();
            wssClientUtil = null;
        }
    }
}
