/*
 * Shows one car of an auction group and lets the user bid on it live. onCreate fetches the car
 * detail and the group's car list in parallel. onDetail fills the page, then checkBid decides
 * whether bidding is allowed and opens the socket, and setBottomState picks the bottom bar from
 * the car state and that check. Socket frames reach onWsMessage on the main thread through handler
 * and can update the price, move the countdown or reload the detail. carInfo, step, currentPrice
 * and leaderId are the shared state that every bid, button and frame reads, so most clicks do
 * nothing until carInfo is loaded.
 */
package com.welvivia.guoshuoapp.module.auction;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.model.bean.AuctionCarBean;
import com.welvivia.guoshuoapp.model.bean.DataBean;
import com.welvivia.guoshuoapp.model.bean.ImageBean;
import com.welvivia.guoshuoapp.module.home.Comment;
import com.welvivia.guoshuoapp.ui.activity.GalleryActivity;
import com.welvivia.guoshuoapp.ui.adapter.AuctionCarListMenuAdapter;
import com.welvivia.guoshuoapp.ui.adapter.MultipleTypesAdapter;
import com.welvivia.guoshuoapp.ui.base.BaseActivity;
import com.welvivia.guoshuoapp.ui.guidelidentification.GuideIdentifiActivity;
import com.welvivia.guoshuoapp.ui.margin.MarginActivity;
import com.welvivia.guoshuoapp.ui.service.WSSAuctionClientUtil3;
import com.welvivia.guoshuoapp.views.CircularProgressView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Group-auction (加价拍 / 专场) car detail with live bidding. Extras: "vehicleId", "groupId" (ints),
 * optional "time". Data: /m-auctionGroup/auctionOfferDetail (car, current bid, my bid, next/previous
 * car; its exts the user's available margin and contract places), /m-auctionGroup/checkRegistBid
 * (may this user bid), /m-auctionGroup/groupVehicleQuery (the group's cars in the left drawer),
 * /m-auctionGroup/remindGroupVehicle (follow). Offers go over the
 * group's websocket (wss://www.auction.example/group/offer/{groupId}/android/{token}) as
 * {"type":"offer","groupId","vehicleId","price"}; "offer", "expire", "end", "sysEnd" frames update
 * the screen. Successor of AuctionCarDeatilActivity (v1) for the layout of this binding.
 */
public class AuctionCarDeatil2Activity extends BaseActivity {
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.drawerlayout)
    DrawerLayout drawerlayout;
    @BindView(R.id.fl_banner)
    FrameLayout fl_banner;
    @BindView(R.id.fl_banner_toolbar)
    FrameLayout fl_banner_toolbar;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.rb_car_pic)
    RadioButton rb_car_pic;
    @BindView(R.id.rb_indent_pic)
    RadioButton rb_indent_pic;
    @BindView(R.id.rb_video_pic)
    RadioButton rb_video_pic;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_banner_num)
    TextView tv_banner_num;
    @BindView(R.id.tv_banner_count)
    TextView tv_banner_count;
    @BindView(R.id.img_v)
    ImageView img_v;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.fl_damage_type)
    FlexboxLayout fl_damage_type;
    @BindView(R.id.qipaiVal)
    TextView qipai;
    @BindView(R.id.suozaidi)
    TextView suozaidi;
    @BindView(R.id.baozhengjinyue)
    TextView baozhengjinyue;
    @BindView(R.id.canpaitaici)
    TextView canpaitaici;
    @BindView(R.id.jibenLayout)
    LinearLayout jibenLayout;
    @BindView(R.id.shouxuLayout)
    LinearLayout shouxuLayout;
    @BindView(R.id.fengxianLayout)
    LinearLayout fengxianLayout;
    @BindView(R.id.zhuyiLayout)
    LinearLayout zhuyiLayout;
    @BindView(R.id.shuomingLayout)
    LinearLayout shuomingLayout;
    @BindView(R.id.auctioncatLayout)
    LinearLayout auctioncatLayout;
    @BindView(R.id.tvPreCar)
    TextView tvPreCar;
    @BindView(R.id.tvNextCar)
    TextView tvNextCar;
    @BindView(R.id.ivPreCar)
    ImageView ivPreCar;
    @BindView(R.id.ivNextCar)
    ImageView ivNextCar;
    @BindView(R.id.ivGif)
    ImageView ivGif;
    @BindView(R.id.bianhao)
    TextView bianhao;
    @BindView(R.id.valZhuyi)
    TextView valZhuyi;
    @BindView(R.id.sm_lianxiren)
    TextView sm_lianxiren;
    @BindView(R.id.juli)
    TextView juli;
    @BindView(R.id.map_view)
    MapView map_view;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.titleBar)
    LinearLayout titleBar;
    @BindView(R.id.anchorBar)
    LinearLayout anchorBar;
    @BindView(R.id.tv_title_action)
    TextView tv_title_action;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.left_menu)
    LinearLayout left_menu;
    @BindView(R.id.ll_bottom_vip)
    LinearLayout ll_bottom_vip;
    @BindView(R.id.ll_bottom_indent)
    LinearLayout ll_bottom_indent;
    @BindView(R.id.ll_bottom_auction_count_down)
    LinearLayout ll_bottom_auction_count_down;
    @BindView(R.id.dangqianjia)
    TextView dangqianjia;
    @BindView(R.id.tv_chujia)
    TextView tv_chujia;
    @BindView(R.id.tv_bottom_make_bargain)
    TextView tv_bottom_make_bargain;
    @BindView(R.id.tv_bottom_your_bid)
    TextView tv_bottom_your_bid;
    @BindView(R.id.ll_bottom_chujia)
    LinearLayout ll_bottom_chujia;
    @BindView(R.id.ll_heji_view)
    LinearLayout ll_heji_view;
    @BindView(R.id.iv_heji)
    ImageView iv_heji;
    @BindView(R.id.tv_heji)
    TextView tv_heji;
    @BindView(R.id.iv_expansion)
    ImageView iv_expansion;
    @BindView(R.id.progress)
    CircularProgressView circularProgressView;
    @BindView(R.id.auctionLayout)
    ConstraintLayout auctionLayout;
    @BindView(R.id.layoutconsultant)
    LinearLayout layoutconsultant;
    @BindView(R.id.ivThumb)
    ImageView ivThumb;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvServicerName)
    TextView tvServicerName;
    /**
     * The order of these five views is the order of the fees array in setInfo: margin, step,
     * rescue fee, commission, service fee.
     */
    @BindViews({R.id.baozhengjin, R.id.jietijia2, R.id.tv_shijiufei_2, R.id.tv_yongjiin_2, R.id.tv_zonghefuwufei_2})
    List<TextView> feiyong;
    /**
     * The i-th view shows the i-th key of the jiben array in setInfo, so adding or moving a view
     * here means changing that array the same way.
     */
    @BindViews({R.id.chexingVal, R.id.gearVal, R.id.fualVal, R.id.jingliangVal, R.id.saoliangVal, R.id.rongliangVal, R.id.naijiuduVal, R.id.chexingVal2, R.id.horsepowerVal, R.id.newstandardVal, R.id.zhengxingVal, R.id.visaVal})
    List<TextView> jibenList;
    /**
     * Matched by position with the shouxu key array in setInfo.
     */
    @BindViews({R.id.chudengVal, R.id.nianjianVal, R.id.jiaoqiangxianVal, R.id.chuchangVal, R.id.dengjizhengVal, R.id.xingshizhengVal, R.id.chepaiVal, R.id.yaoshiVal, R.id.gouzhishuiVal})
    List<TextView> shouxuList;
    @BindViews({R.id.fl_fengxian_1, R.id.fl_fengxian_2})
    List<LinearLayout> fl_fengxian;
    @BindViews({R.id.iv_fengxian_1, R.id.iv_fengxian_2})
    List<ImageView> iv_fengxian;
    /**
     * The order is 1, 3, 2, 4 on purpose. setFengxian uses index i*2 for the title and i*2+1 for
     * the value, so row 0 fills views 1 and 3 and row 1 fills views 2 and 4.
     */
    @BindViews({R.id.tv_fengxian_1, R.id.tv_fengxian_3, R.id.tv_fengxian_2, R.id.tv_fengxian_4})
    List<TextView> tv_fengxian;
    /**
     * setBottomState shows these by index: 0 not started, 1 about to begin, 2 counting down, 3
     * won, 4 not won, 5 no sale.
     */
    @BindViews({R.id.ll_bottom_no_start, R.id.ll_bottom_about_to_begin, R.id.ll_bottom_count_down, R.id.ll_bottom_zhongbiao, R.id.ll_bottom_weizhongbiao, R.id.ll_bottom_liupai})
    List<LinearLayout> ll_bottom_state;
    /**
     * Indexes 0 and 1 take the start date and time, 2 the state label, 3 the seconds left from
     * "expire" frames.
     */
    @BindViews({R.id.tv_bottom_start_date, R.id.tv_bottom_start_time, R.id.tv_bottom_count_down, R.id.tv_bottom_count_down_2})
    List<TextView> tv_bottom_state;
    @BindView(R.id.ivOpen)
    ImageView ivOpen;
    @BindView(R.id.flPreCar)
    LinearLayout flPreCar;
    @BindView(R.id.flNextCar)
    LinearLayout flNextCar;
    @BindView(R.id.iv_follow_2)
    ImageView iv_follow_2;
    @BindView(R.id.iv_follow)
    ImageView iv_follow;
    @BindView(R.id.floatBtn2)
    ImageButton floatBtn2;
    @BindView(R.id.tvBackAuction)
    TextView tvBackAuction;
    @BindView(R.id.iv_free_chujia)
    ImageView iv_free_chujia;
    @BindView(R.id.ll_chujia)
    LinearLayout ll_chujia;
    @BindView(R.id.layoutCarInfo)
    LinearLayout layoutCarInfo;

    /**
     * The car shown. switchCar replaces it, and onDetail replaces it with the id the server
     * returns, so bids and follow requests always target the loaded car.
     */
    private int vehicleId;
    private int groupId;
    /**
     * Null until the first detail reply. onclick, onWsMessage and the bid path read it, so they
     * either check it or run only after it is set.
     */
    private JSONObject carInfo;
    /**
     * Starts as an empty object so setInfo can read the margin and the contract count even when a
     * reply came without exts.
     */
    private com.welvivia.guoshuoapp.model.api.ExtsBean ext = new com.welvivia.guoshuoapp.model.api.ExtsBean();
    /**
     * Last known price. It is updated by setPrice from the detail or from "offer" frames, and read
     * for one-tap and free bids.
     */
    private float currentPrice;
    /**
     * Bid increment from increasePriceRange. An "offer" frame only replaces it when it carries a
     * positive value.
     */
    private float step;
    /**
     * User id of the current top bidder; 0 means nobody has bid yet, which changes the next bid
     * amount.
     */
    private int leaderId;
    /**
     * false until checkRegistBid succeeds, and offer refuses to send while it is false.
     */
    private boolean canBid;
    /**
     * Error code and message of the failed eligibility check. setBottomState reads the code to
     * pick the bottom bar, and offer shows the message.
     */
    private String bidCode;
    private String bidMsg;
    /**
     * The same list object is handed to menuAdapter, so it is cleared and refilled in place
     * instead of being replaced.
     */
    private final List<AuctionCarBean> carList = new ArrayList<>();
    private AuctionCarListMenuAdapter menuAdapter;
    /**
     * null until connectWS runs, and closed in onDestroy.
     */
    private WSSAuctionClientUtil3 wssClientUtil;
    /**
     * Tab positions map one to one onto the anchors array in onTabSelected, so both must keep the
     * same order.
     */
    private final String[] tabs = {"基本信息", "手续信息", "风险提示", "注意事项", "竞拍说明"};
    /**
     * Runs on the main looper, so socket frames can touch views. Only what == 1 with a non-null
     * object is handled, and the callback returns true for every message.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 1 && msg.obj != null) {
            onWsMessage((String) msg.obj);
        }
        return true;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction_car_deatil_2);
        unbinder = ButterKnife.bind(this);
        // The map view needs its own onCreate before it is used. The matching onResume, onPause,
        // onSaveInstanceState and onDestroy calls below forward the rest of the lifecycle.
        map_view.onCreate(savedInstanceState);
        // A missing vehicleId gives 0, which makes getData stop with a toast. A missing groupId
        // also gives 0 and is sent as is.
        vehicleId = getIntent().getIntExtra("vehicleId", 0);
        groupId = getIntent().getIntExtra("groupId", 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        menuAdapter = new AuctionCarListMenuAdapter(this, carList, 0);
        recyclerView.setAdapter(menuAdapter);
        // Picking a car closes the drawer, then loads that car in this same screen.
        menuAdapter.setOnItemClickListener((adapter, view, position) -> {
            drawerlayout.closeDrawers();
            switchCar(carList.get(position).getId());
        });
        for (String t : tabs) {
            tabLayout.addTab(tabLayout.newTab().setText(t));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // For example, selecting the third tab scrolls to the top of fengxianLayout.
                View[] anchors = {jibenLayout, shouxuLayout, fengxianLayout, zhuyiLayout, shuomingLayout};
                scrollView.smoothScrollTo(0, anchors[tab.getPosition()].getTop());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Selecting an already chosen tab scrolls again, so the user can return to the
                // section after scrolling away.
                onTabSelected(tab);
            }
        });
        // Past the banner the white title bar with the tabs replaces the transparent one.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, x, y, ox, oy) -> {
            // For example, with a 600 px banner and a 120 px title bar, the white bar appears once
            // y passes 480.
            boolean past = y > fl_banner.getHeight() - titleBar.getHeight();
            anchorBar.setVisibility(past ? View.VISIBLE : View.GONE);
            fl_banner_toolbar.setVisibility(past ? View.GONE : View.VISIBLE);
            floatBtn2.setVisibility(past ? View.VISIBLE : View.GONE);
        });
        // The detail and the car list are requested at the same time and do not depend on each
        // other.
        getData();
        getCarList();
    }

    private void getData() {
        // 0 means no usable car id, so no request is made and the page stays empty.
        if (vehicleId == 0) {
            ToastUtils.show("参数错误");
            return;
        }
        showProgress();
        // defaultDisposable holds only the latest request. getData, checkBid, getCarList and
        // follow all write to it.
        defaultDisposable = Api.getInstance().auctionOfferDetail(vehicleId, groupId, new MySimpleCallBack() {
            @Override
            public void onSuccess(JSONObject data, String code) {
                super.onSuccess(data, code);
                if (data != null) {
                    onDetail(data);
                }
            }

            @Override
            public void onSuccess(JSONObject data, com.welvivia.guoshuoapp.model.api.ExtsBean ext, String code) {
                super.onSuccess(data, ext, code);
                if (data != null) {
                    // ext is stored before onDetail so that setInfo shows this reply's margin and
                    // contract count. The overload without exts keeps the previous value.
                    AuctionCarDeatil2Activity.this.ext = ext;
                    onDetail(data);
                }
            }

            @Override
            public void onError(String msg, String code) {
                super.onError(msg, code);
                ToastUtils.show(msg);
            }

            @Override
            public void onCompleted() {
                // Hides the progress whether the request ended in success or error.
                super.onCompleted();
                disProgress();
            }
        });
    }

    /**
     * Order matters: setInfo sets step before setPrice uses it, and checkBid runs last so its
     * setBottomState reads the new carInfo.
     */
    private void onDetail(JSONObject data) {
        carInfo = data;
        if (carInfo.getIntValue("id") != 0) {
            vehicleId = carInfo.getIntValue("id");
        }
        setInfo();
        setBanner();
        setLocation();
        checkBid();
        // A user already marked by the server connects right away, without waiting for
        // checkRegistBid. connectWS skips the call if the socket is already open.
        if (carInfo.getBooleanValue("checkMarginUser")) {
            connectWS();
        }
    }

    private void checkBid() {
        defaultDisposable = Api.getInstance().checkRegistBid(vehicleId, groupId, new MySimpleCallBack() {
            @Override
            public void onSuccess(JSONObject data, String code) {
                super.onSuccess(data, code);
                // Success means bidding is allowed, so the socket is opened for live prices and
                // bids.
                canBid = true;
                connectWS();
            }

            @Override
            public void onError(String msg, String code, JSONObject data) {
                super.onError(msg);
                canBid = false;
                // These are kept for later. A code of "NOTCERTIFIED" or one starting with "MARGIN"
                // changes the bottom bar, and the message is what offer shows.
                bidCode = code;
                bidMsg = msg;
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Runs after both success and error, so the bottom bar always reflects the latest
                // canBid and bidCode.
                setBottomState();
            }
        });
    }

    private void getCarList() {
        com.zhouyou.http.model.HttpParams params = new com.zhouyou.http.model.HttpParams();
        params.put("groupId", String.valueOf(groupId));
        // Request fields sent as the API expects them; they are not derived from other state here.
        params.put("current", String.valueOf(-2));
        params.put("shotAuctionStatus", "true");
        defaultDisposable = Api.getInstance().groupVehicleQuery(params, new MySimpleCallBack() {
            // The reply may come as an object with a "list" array or as a bare array, and each
            // overload forwards the array to onCarList.
            @Override
            public void onSuccess(JSONObject data, String code) {
                super.onSuccess(data, code);
                if (data != null) {
                    onCarList(data.getJSONArray("list"));
                }
            }

            @Override
            public void onSuccess(JSONObject data, com.welvivia.guoshuoapp.model.api.ExtsBean ext, String code) {
                super.onSuccess(data, ext, code);
                if (data != null) {
                    onCarList(data.getJSONArray("list"));
                }
            }

            @Override
            public void onSuccess(JSONArray data, com.welvivia.guoshuoapp.model.api.ExtsBean ext, String code) {
                super.onSuccess(data, ext, code);
                onCarList(data);
            }
        });
    }

    private void onCarList(JSONArray array) {
        // Replaces the drawer's content. A null array leaves it empty.
        carList.clear();
        if (array != null) {
            carList.addAll(array.toJavaList(AuctionCarBean.class));
        }
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * Missing or empty fields show as "--" rather than blank.
     */
    private String s(String key) {
        String v = carInfo.getString(key);
        return TextUtils.isEmpty(v) ? "--" : v;
    }

    /**
     * Whole-number money text, rounded half up; for example, 1999.5 becomes "2000" and 1999.4
     * becomes "1999".
     */
    private String money(float value) {
        return String.format(Locale.CHINA, "%.0f", value);
    }

    private void setInfo() {
        // displacement is shown with one decimal; for example, 1.49 becomes "1.5".
        String name = String.format(Locale.CHINA, "%s %.1f %s", s("vehicleType"), carInfo.getDoubleValue("displacement"), Comment.getDriveType(carInfo.getString("driveType")));
        title.setText(name);
        tv_title_action.setText(name);
        qipai.setText(getString(R.string.money_s, money(carInfo.getFloatValue("startingPrice"))));
        suozaidi.setText(getString(R.string.tingfangdi, s("preserveCityName")));
        bianhao.setText(String.format("车辆编号:%s", s("vehicleNo")));
        valZhuyi.setText(s("remark"));
        sm_lianxiren.setText(s("preserveContactUser"));
        JSONArray damage = carInfo.getJSONArray("damageTypes");
        Comment.setFlexBoxView(this, fl_damage_type, carInfo.getIntValue("lable"), damage == null ? new ArrayList<>() : damage.toJavaList(String.class), false);
        String servicer = carInfo.getString("personUserName");
        // The consultant row is hidden when no consultant name is given.
        layoutconsultant.setVisibility(TextUtils.isEmpty(servicer) ? View.GONE : View.VISIBLE);
        tvServicerName.setText(servicer);
        JSONObject bid = carInfo.getJSONObject("currOfferBid");
        // Without a current bid, an empty object stands in, so commission, price, total and leader
        // all read as 0.
        if (bid == null) {
            bid = new JSONObject();
        }
        step = carInfo.getFloatValue("increasePriceRange");
        float[] fees = {carInfo.getFloatValue("margin"), step, carInfo.getFloatValue("rescueFee"), bid.getFloatValue("commission"), carInfo.getFloatValue("integratedServiceFee")};
        // The loop stops at the shorter of the two lists, so an extra view or value is skipped
        // rather than throwing.
        for (int i = 0; i < feiyong.size() && i < fees.length; i++) {
            feiyong.get(i).setText(getString(R.string.money_s_4, money(fees[i])));
        }
        String[] jiben = {"vehicleType", "driveType", "fuelType", "registration", "skylight", "damageTypeStr", "frameNo",
                "engineNo", "ascription", "natureUsage", "mileage", "classificationName"};
        for (int i = 0; i < jibenList.size() && i < jiben.length; i++) {
            jibenList.get(i).setText(s(jiben[i]));
        }
        String[] shouxu = {"firstRegisterDate", "yearInsExpireDate", "compInsExpireDate", "productionDate", "certificate",
                "drivingLicense", "vehiclePlateNum", "keyNum", "purchaseTax"};
        for (int i = 0; i < shouxuList.size() && i < shouxu.length; i++) {
            shouxuList.get(i).setText(s(shouxu[i]));
        }
        setFengxian(0, "拆解指标", carInfo.getString("dismantled"));
        setFengxian(1, "历史维修", carInfo.getString("damagedFrameNumber"));
        // An empty available margin is shown as 0.
        baozhengjinyue.setText(getString(R.string.money_s, TextUtils.isEmpty(ext.getAvaMargin()) ? "0" : ext.getAvaMargin()));
        canpaitaici.setText(String.valueOf(ext.getContractNum()));
        // An id of 0 means there is no previous or next car. The button is disabled and its text
        // colour switches to the disabled one.
        flPreCar.setEnabled(carInfo.getIntValue("lastVehicleId") != 0);
        flNextCar.setEnabled(carInfo.getIntValue("nextVehicleId") != 0);
        tvPreCar.setTextColor(flPreCar.isEnabled() ? 0xFF333333 : 0xFF999999);
        tvNextCar.setTextColor(flNextCar.isEnabled() ? 0xFF333333 : 0xFF999999);
        boolean remind = carInfo.getBooleanValue("isRemind");
        iv_follow.setImageResource(remind ? R.mipmap.icon_follow : R.mipmap.icon_follow_white);
        iv_follow_2.setImageResource(remind ? R.mipmap.icon_follow : R.mipmap.icon_follow_blue);
        // Runs last, because it needs step, which is set above.
        setPrice(bid.getFloatValue("price"), bid.getFloatValue("currTotalPrice"), bid.getIntValue("userId"));
    }

    /**
     * Fills risk row i (0 or 1) with its title and value, showing "无" for an empty value, and
     * makes the row visible.
     */
    private void setFengxian(int i, String name, String value) {
        tv_fengxian.get(i * 2).setText(name);
        tv_fengxian.get(i * 2 + 1).setText(TextUtils.isEmpty(value) ? "无" : value);
        fl_fengxian.get(i).setVisibility(View.VISIBLE);
    }

    /**
     * Current price, the next bid (the starting price while nobody has bid) and the total.
     */
    private void setPrice(float price, float total, int leaderId) {
        // Kept for bids: the one-tap bid and the free-bid minimum both start from these two
        // values.
        currentPrice = price;
        this.leaderId = leaderId;
        dangqianjia.setText(getString(R.string.dangqianjia, money(price)));
        // For example, with price 5000 and step 200, the next bid is 5000 when leaderId is 0 and
        // 5200 once someone leads.
        float next = leaderId == 0 ? price : price + step;
        tv_chujia.setText(getString(R.string.money_s, money(next)));
        tv_heji.setText(money(total));
        // The "your bid" mark shows only when there is a leader and that leader is the logged-in
        // user. INVISIBLE keeps its space in the layout.
        tv_bottom_your_bid.setVisibility(leaderId != 0 && leaderId == Api.getInstance().getUID() ? View.VISIBLE : View.INVISIBLE);
    }

    private void setBottomState() {
        // Every bottom bar is hidden first, so exactly one branch below decides what shows.
        for (LinearLayout l : ll_bottom_state) {
            l.setVisibility(View.GONE);
        }
        ll_bottom_vip.setVisibility(View.GONE);
        ll_bottom_indent.setVisibility(View.GONE);
        ll_bottom_auction_count_down.setVisibility(View.GONE);
        String state = carInfo.getString("state");
        // Finished cars come first in the checks. A sold or ended car shows won when
        // dealPriceUserId is this user, and not won otherwise.
        if ("sucAuction".equals(state) || "end".equals(state)) {
            ll_bottom_state.get(carInfo.getIntValue("dealPriceUserId") == Api.getInstance().getUID() ? 3 : 4).setVisibility(View.VISIBLE);
        } else if ("failAuction".equals(state) || "cancelled".equals(state)) {
            ll_bottom_state.get(5).setVisibility(View.VISIBLE);
        } else if (!canBid && "NOTCERTIFIED".equals(bidCode)) {
            ll_bottom_indent.setVisibility(View.VISIBLE);
        } else if (!canBid && bidCode != null && bidCode.startsWith("MARGIN")) {
            ll_bottom_vip.setVisibility(View.VISIBLE);
        } else if ("auctioning".equals(state)) {
            ll_bottom_auction_count_down.setVisibility(View.VISIBLE);
            ll_bottom_state.get(2).setVisibility(View.VISIBLE);
            tv_bottom_state.get(2).setText("拍卖中");
        } else if ("wtAuction".equals(state)) {
            ll_bottom_state.get(1).setVisibility(View.VISIBLE);
            tv_bottom_state.get(2).setText("即将开拍");
        } else {
            ll_bottom_state.get(0).setVisibility(View.VISIBLE);
            // The server's start time wins, and the intent's "time" extra is used only when it is
            // empty.
            String start = carInfo.getString("groupStartTime");
            if (TextUtils.isEmpty(start)) {
                start = getIntent().getStringExtra("time");
            }
            if (!TextUtils.isEmpty(start)) {
                // Text before the first space goes in the date view and the next part in the time
                // view; with no space, the time view is blank.
                String[] parts = start.split(" ");
                tv_bottom_state.get(0).setText(parts[0]);
                tv_bottom_state.get(1).setText(parts.length > 1 ? parts[1] : "");
            }
        }
    }

    private void setBanner() {
        // Pages go in a fixed order: car pictures, then document pictures, then the video if there
        // is one. onPageSelected depends on that order.
        List<DataBean> list = new ArrayList<>();
        List<ImageBean> cars = images("imageThs");
        List<ImageBean> docs = images("docImageThs");
        for (ImageBean image : cars) {
            list.add(new DataBean(image.getUrl(), "", 1));
        }
        for (ImageBean image : docs) {
            list.add(new DataBean(image.getUrl(), "", 1));
        }
        String video = carInfo.getString("surveyCarVideoUrl");
        if (!TextUtils.isEmpty(video)) {
            list.add(new DataBean(video, "", 2, carInfo.getString("surveyCarVideoCoverUrl")));
        }
        rb_car_pic.setVisibility(cars.isEmpty() ? View.GONE : View.VISIBLE);
        rb_indent_pic.setVisibility(docs.isEmpty() ? View.GONE : View.VISIBLE);
        rb_video_pic.setVisibility(TextUtils.isEmpty(video) ? View.GONE : View.VISIBLE);
        // The placeholder image shows only when there is nothing to page through.
        img_v.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        int total = list.size();
        tv_banner_num.setText(total == 0 ? "0" : "1");
        tv_banner_count.setText("/" + total);
        banner.addBannerLifecycleObserver(this)
                .setAdapter(new MultipleTypesAdapter(this, list, banner))
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        tv_banner_num.setText(String.valueOf(position + 1));
                        // For example, with 3 car pictures, 2 document pictures and a video, pages
                        // 0 to 2 check the car button, 3 and 4 the document button, and 5 the
                        // video button.
                        if (position < cars.size()) {
                            rb_car_pic.setChecked(true);
                        } else if (position < cars.size() + docs.size()) {
                            rb_indent_pic.setChecked(true);
                        } else {
                            rb_video_pic.setChecked(true);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
        // setCurrentItem takes the banner's own item index, one ahead of the list index, so the
        // first car picture is item 1 and the first document picture is cars.size() + 1.
        rb_car_pic.setOnClickListener(v -> banner.setCurrentItem(1));
        rb_indent_pic.setOnClickListener(v -> banner.setCurrentItem(cars.size() + 1));
        rb_video_pic.setOnClickListener(v -> banner.setCurrentItem(cars.size() + docs.size() + 1));
    }

    private List<ImageBean> images(String key) {
        JSONArray array = carInfo.getJSONArray(key);
        // A missing key gives an empty list, so the size checks in setBanner work without null
        // checks.
        return array == null ? new ArrayList<>() : array.toJavaList(ImageBean.class);
    }

    private void setLocation() {
        tv_address.setText(s("preserveMapAddr"));
        String lat = carInfo.getString("preserveLat");
        String lng = carInfo.getString("preserveLng");
        // Without both coordinates only the address text is set and the map is left untouched.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            return;
        }
        LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
        map_view.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        // The map is a fixed preview: zoom level 15, all gestures off, and a single marker on the
        // car.
        map_view.getMap().getUiSettings().setAllGesturesEnabled(false);
        map_view.getMap().addMarker(new MarkerOptions().position(latLng));
    }

    private void connectWS() {
        // An open socket is reused, so the two callers in onDetail and checkBid do not open a
        // second one.
        if (wssClientUtil != null && wssClientUtil.isOpen()) {
            return;
        }
        String url = String.format(Locale.CHINA, "%s/group/offer/%d/%s/%s", "wss://www.auction.example", groupId, "android", Api.getLoginToken());
        // Incoming frames come back through handler, which passes them to onWsMessage on the main
        // thread.
        wssClientUtil = WSSAuctionClientUtil3.initSocket(url, handler);
    }

    private void onWsMessage(String msg) {
        // Heartbeats carry nothing to show. Frames that arrive before the first detail are
        // dropped, because every branch reads carInfo.
        if ("heartbeat".equals(msg) || carInfo == null) {
            return;
        }
        JSONObject json = JSON.parseObject(msg);
        String type = json.getString("type");
        if (type == null) {
            return;
        }
        switch (type) {
            case "offer":
                // The socket belongs to the whole group, so price and countdown frames for other
                // cars are ignored.
                if (json.getIntValue("vehicleId") == vehicleId) {
                    step = json.getFloatValue("increasePriceRange") > 0 ? json.getFloatValue("increasePriceRange") : step;
                    setPrice(json.getFloatValue("price"), json.getFloatValue("currTotalPrice"), json.getIntValue("userId"));
                }
                break;
            case "expire":
                if (json.getIntValue("vehicleId") == vehicleId) {
                    int expire = json.getIntValue("expire");
                    int all = carInfo.getIntValue("auctionExpire");
                    circularProgressView.setVisibility(View.VISIBLE);
                    // The countdown ring shows seconds left as a percentage of auctionExpire; for
                    // example, 15 of 60 gives 25. If auctionExpire is missing or 0, it shows 0
                    // instead of dividing by zero.
                    circularProgressView.setProgress(all > 0 ? expire * 100 / all : 0);
                    tv_bottom_state.get(3).setText(expire + "秒");
                }
                break;
            case "start":
            case "end":
                // A start or end changes the car's state, so the whole detail is fetched again and
                // the bottom bar is rebuilt from it.
                getData();
                break;
            case "tip":
            case "msg":
            case "sysEnd":
                ToastUtils.show(json.getString("msg"));
                break;
            default:
                break;
        }
    }

    private void offer(float price) {
        // Bidding is blocked until checkRegistBid succeeds, and the toast shows the server's
        // reason when there is one.
        if (!canBid) {
            ToastUtils.show(TextUtils.isEmpty(bidMsg) ? "暂不能出价" : bidMsg);
            return;
        }
        // A closed socket is reopened, but the bid itself is not sent; the user has to tap again.
        if (wssClientUtil == null || !wssClientUtil.isOpen()) {
            connectWS();
            ToastUtils.show("正在连接，请稍后重试");
            return;
        }
        JSONObject json = new JSONObject();
        json.put("type", "offer");
        json.put("groupId", String.valueOf(groupId));
        json.put("vehicleId", String.valueOf(vehicleId));
        // groupId and vehicleId are sent as strings and price as an int, so a fractional price
        // such as 5200.7 goes out as 5200.
        json.put("price", (int) price);
        wssClientUtil.sendMsg(json.toJSONString());
    }

    private void freeBid() {
        EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setGravity(Gravity.CENTER);
        // The minimum is always currentPrice + step, even while nobody has bid, which differs from
        // the one-tap amount in setPrice.
        input.setHint("不低于 " + money(currentPrice + step));
        new AlertDialog.Builder(this)
                .setTitle("自由出价")
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("出价", (d, w) -> {
                    String text = input.getText().toString().trim();
                    // The input accepts digits only, so parseFloat gets a number. For example,
                    // with price 5000 and step 200, an entry of 5100 is refused and 5200 is sent.
                    if (TextUtils.isEmpty(text) || Float.parseFloat(text) < currentPrice + step) {
                        ToastUtils.show("出价不能低于 " + money(currentPrice + step));
                    } else {
                        offer(Float.parseFloat(text));
                    }
                })
                .show();
    }

    private void switchCar(int id) {
        // 0 is passed when there is no neighbouring car, and the same id would only reload the
        // page, so both do nothing.
        if (id == 0 || id == vehicleId) {
            return;
        }
        vehicleId = id;
        // The page jumps to the top before the new detail arrives. The drawer list is not
        // reloaded, since the group is the same.
        scrollView.scrollTo(0, 0);
        getData();
    }

    private void follow() {
        defaultDisposable = Api.getInstance().auctionFollow(vehicleId, groupId, new MySimpleCallBack() {
            @Override
            public void onSuccess(JSONObject data, String code) {
                super.onSuccess(data, code);
                // On success the flag is flipped locally instead of fetching the detail again, so
                // both follow icons switch right away.
                boolean remind = !carInfo.getBooleanValue("isRemind");
                carInfo.put("isRemind", remind);
                ToastUtils.show(remind ? "已关注" : "已取消关注");
                iv_follow.setImageResource(remind ? R.mipmap.icon_follow : R.mipmap.icon_follow_white);
                iv_follow_2.setImageResource(remind ? R.mipmap.icon_follow : R.mipmap.icon_follow_blue);
            }

            @Override
            public void onError(String msg, String code) {
                super.onError(msg, code);
                ToastUtils.show(msg);
            }
        });
    }

    private void dial(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("未找到相关联系电话");
            return;
        }
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    @OnClick({R.id.ivOpen, R.id.flPreCar, R.id.flNextCar, R.id.iv_follow_2, R.id.iv_follow, R.id.floatBtn2, R.id.tvBackAuction, R.id.iv_free_chujia, R.id.ll_chujia, R.id.layoutCarInfo, R.id.fl_change_address, R.id.sm_dianhua, R.id.ll_address, R.id.shareIcon, R.id.shareIcon_2, R.id.fl_service, R.id.floatBtn, R.id.fl_draw, R.id.fl_chongzhi, R.id.tvGoRechange, R.id.layoutImg, R.id.service_layout, R.id.servicerLL, R.id.layout_indent, R.id.ll_heji})

    public void onclick(View v) {
        int id = v.getId();
        // Closing and opening the drawer work before the detail has loaded. Every other action
        // below needs carInfo.
        if (id == R.id.tvBackAuction) {
            back(v);
            return;
        }
        if (id == R.id.ivOpen || id == R.id.fl_draw) {
            drawerlayout.openDrawer(left_menu);
            return;
        }
        if (carInfo == null) {
            ToastUtils.show("请稍后重试");
            return;
        }
        if (id == R.id.flPreCar) {
            switchCar(carInfo.getIntValue("lastVehicleId"));
        } else if (id == R.id.flNextCar) {
            switchCar(carInfo.getIntValue("nextVehicleId"));
        } else if (id == R.id.iv_follow || id == R.id.iv_follow_2) {
            follow();
        } else if (id == R.id.floatBtn || id == R.id.floatBtn2) {
            scrollView.smoothScrollTo(0, 0);
        } else if (id == R.id.ll_chujia) {
            // Same rule as the price shown by setPrice: the current price while nobody leads,
            // otherwise the price plus one step.
            offer(leaderId == 0 ? currentPrice : currentPrice + step);
        } else if (id == R.id.iv_free_chujia) {
            freeBid();
        } else if (id == R.id.layoutCarInfo) {
            scrollView.smoothScrollTo(0, jibenLayout.getTop());
        } else if (id == R.id.layoutImg) {
            // Car and document pictures are passed to the gallery as one JSON list, with the video
            // address as a separate extra.
            List<ImageBean> list = images("imageThs");
            list.addAll(images("docImageThs"));
            Intent it = new Intent(this, GalleryActivity.class);
            it.putExtra("video", carInfo.getString("surveyCarVideoUrl"));
            it.putExtra("list", JSON.toJSONString(list));
            startActivity(it);
        } else if (id == R.id.fl_change_address || id == R.id.ll_address) {
            String addr = carInfo.getString("preserveMapAddr");
            // Opens a map app at the stored coordinates. A null address becomes an empty query.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + carInfo.getString("preserveLat") + "," + carInfo.getString("preserveLng") + "?q=" + Uri.encode(addr == null ? "" : addr))));
        } else if (id == R.id.sm_dianhua) {
            dial(carInfo.getString("preserveContactPhone"));
        } else if (id == R.id.fl_service || id == R.id.service_layout || id == R.id.servicerLL) {
            dial(carInfo.getString("personUserPhone"));
        } else if (id == R.id.shareIcon || id == R.id.shareIcon_2) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, title.getText() + " https://www.app.example/auction/share/" + vehicleId);
            startActivity(Intent.createChooser(share, getString(R.string.app_name)));
        } else if (id == R.id.fl_chongzhi || id == R.id.tvGoRechange) {
            startActivity(new Intent(this, MarginActivity.class));
        } else if (id == R.id.layout_indent) {
            startActivity(new Intent(this, GuideIdentifiActivity.class));
        } else if (id == R.id.ll_heji) {
            // Toggles the fee breakdown, and the two arrow icons turn 180 degrees while it is
            // open.
            boolean show = ll_heji_view.getVisibility() != View.VISIBLE;
            ll_heji_view.setVisibility(show ? View.VISIBLE : View.GONE);
            iv_heji.setRotation(show ? 180 : 0);
            iv_expansion.setRotation(show ? 180 : 0);
        }
    }

    @Override
    public void back(View v) {
        // Result code 99 is sent back to the caller before finishing, on both the back button and
        // the system back key.
        setResult(99);
        finish();
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first, and the screen stays open.
        if (drawerlayout.isDrawerOpen(left_menu)) {
            drawerlayout.closeDrawers();
            return;
        }
        setResult(99);
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        map_view.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        map_view.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        map_view.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Pending socket messages are removed before the socket closes, so none reaches
        // onWsMessage after the views are gone.
        handler.removeCallbacksAndMessages(null);
        if (wssClientUtil != null) {
            wssClientUtil.closeWs();
        }
        map_view.onDestroy();
        super.onDestroy();
    }
}
