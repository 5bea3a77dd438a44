/*
 * Shows the vehicles of one auction group as a paged, filterable list, with a header that shows
 * the start time or a countdown, and buttons that depend on the user's margin status. onCreate
 * runs initView, which reads the extras, builds the filter popups and list, and loads page 1; then
 * initData sets up the header and margin checks; then initListener wires the buttons. The three
 * popups report back through the FilterCallBack methods, which store the brand, damage-type and
 * area strings in shared fields, reset pageIdx and call getData, which sends them as query
 * parameters. Refresh, load-more and the error rollback all share pageIdx.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.model.bean.AuctionCarBean;
import com.welvivia.guoshuoapp.model.bean.AuctionYNBean;
import com.welvivia.guoshuoapp.model.bean.CheckMarginBean;
import com.welvivia.guoshuoapp.module.auction.AuctionCarDeatil2Activity;
import com.welvivia.guoshuoapp.ui.adapter.AuctionCarListAdapter;
import com.welvivia.guoshuoapp.ui.base.BaseActivity;
import com.welvivia.guoshuoapp.ui.popup.FilterAreaPopup;
import com.welvivia.guoshuoapp.ui.popup.FilterBrandPopup;
import com.welvivia.guoshuoapp.ui.popup.FilterDamageNewPopup;
import com.welvivia.guoshuoapp.ui.widget.AddBack;
import com.welvivia.guoshuoapp.ui.widget.FilterCallBack;
import com.welvivia.guoshuoapp.ui.widget.MyDividerItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhouyou.http.model.HttpParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

//拍卖专场
public class AuctionListActivity extends BaseActivity implements FilterCallBack, AddBack {

    /**
     * Set from the "title" extra in initView.
     */
    @BindView(R.id.title)
    TextView title;

    //recycler
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;

    View footerView;
    LinearLayoutManager linearLayoutManager;
    private AuctionCarListAdapter adapter;

    //顶部筛选
    @BindView(R.id.filter_bar)
    FlexboxLayout filterBar;
    //筛选图标
    @BindViews({R.id.filter_icon1, R.id.filter_icon2, R.id.filter_icon3})
    List<ImageView> filterIconList;
    @BindViews({R.id.filter_text1, R.id.filter_text2, R.id.filter_text3})
    List<TextView> textViewsList;
    private FilterAreaPopup filterAreaPopup;
    private FilterBrandPopup filterBrandPopup;
    private FilterDamageNewPopup filterTypePopup;


    //筛选条件 地区 品牌 类型
    String kw = "", brand = "", damageType = "", area = "";


    /**
     * One-based page number sent as "current". Refresh, filter changes and a result of 99 from the
     * detail screen reset it to 1; load-more raises it before the request, and a failed request
     * lowers it again.
     */
    private int pageIdx = 1;

    /**
     * Written by onclick with the same index used for filterIconList and textViewsList (0 brand, 1
     * damage type, 2 area).
     */
    private int type = 0;//0品牌 1类型 2地区

    /**
     * Shared by the add and tvD listeners, so a tap on either button within TIME_INTERVAL of the
     * last accepted tap on either one is ignored.
     */
    private long mLastClickTime = 0;//添加频次
    /**
     * Message from the last failed checkMarginInfo call made by a button.
     */
    String bidStatusMsg = "";

    /**
     * Error code from that same failed call; it is trimmed before being compared with
     * "NOTCERTIFIED".
     */
    String bidCode = "";//实名认证code

    @BindView(R.id.add)
    ImageView add;//添加按钮2
    @BindView(R.id.toTixing)
    ImageView toTixing;//专场提醒
    /**
     * Read from the "groupId" extra and sent with every API call here; the brand and area popups
     * also receive it.
     */
    private int groupId;//专场id

    /**
     * Filled from CheckMarginBean's total number whenever a margin-count response carries data.
     */
    @BindView(R.id.num)
    TextView num;//可参拍数量

    /**
     * Shown when the user may take part; tvD is shown in its place when a margin is still needed,
     * and the code keeps exactly one of the two visible.
     */
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.tvD)
    TextView tvD;//申请报名


    /**
     * Order matters: views must be bound before initView, and initView sets groupId before
     * initData and the popups use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction_list);
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    /**
     * Runs each time the screen comes to the foreground, so the count and the fl/tvD choice are
     * refreshed after returning from other screens. On first launch this repeats the request
     * already made in initData.
     */
    @Override
    public void onResume() {
        super.onResume();
        defaultDisposable = Api.getInstance().checkMarginNum(groupId, new MySimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                // A response whose data is null leaves the count text unchanged, but the code
                // check below still runs.
                CheckMarginBean bean = new Gson().fromJson(s, CheckMarginBean.class);
                if (bean.getData() != null) {
                    num.setText("您本场可参拍数量：" + bean.getData().getTotalNum() + "台");
                }
                // Only the code "NEEDMARGIN" shows the apply button; every other code shows fl.
                if (bean.getCode().equals("NEEDMARGIN")) {
                    tvD.setVisibility(View.VISIBLE);
                    fl.setVisibility(View.GONE);
                } else {
                    fl.setVisibility(View.VISIBLE);
                    tvD.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }

    @BindView(R.id.linear_time)
    LinearLayout lTime;
    @BindView(R.id.linear2)
    LinearLayout linear2;
    @BindView(R.id.time)
    TextView tTime;
    @BindView(R.id.second)
    TextView tSecond;
    @BindView(R.id.min)
    TextView tMin;
    @BindView(R.id.hour)
    TextView tHour;
    @BindView(R.id.tv)
    TextView tv;
    /**
     * Raw start time from the "time" extra in "yyyy-MM-dd HH:mm:ss" form; it is also passed on to
     * the detail screen.
     */
    String time;
    /**
     * Start time as epoch milliseconds, or 0 when parsing fails.
     */
    long oldTime;
    /**
     * Current time captured once in initData; oldTime minus this gives the countdown length.
     */
    long timel;

    /**
     * Picks one of three header states from the start time, then makes two margin requests that
     * both set the fl/tvD pair.
     */
    private void initData() {
        time = getIntent().getStringExtra("time");
        // Parses with the device's default time zone and locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        oldTime = 0;
        timel = System.currentTimeMillis();
        try {
            // A malformed or missing time throws inside the try; the catch then leaves the header
            // views as the layout defines them.
            oldTime = format.parse(time).getTime();
            if (oldTime > timel) {
                long i = oldTime - timel;
                // The threshold is one day (86,400,000 ms). For example, a start 30 hours away
                // shows the date text, a start 2 hours away shows the live countdown, and a start
                // already past hides the whole header.
                if (i > (1000 * 60 * 60 * 24)) {

                    tTime.setText(time);
                    tTime.setVisibility(View.VISIBLE);
                    lTime.setVisibility(View.GONE);
                    tv.setText("本场拍卖开始时间");
                } else {
                    tTime.setVisibility(View.GONE);
                    lTime.setVisibility(View.VISIBLE);
                    getCountDownTime();
                    tv.setText("本场拍卖倒计时");
                }
            } else {
                tTime.setVisibility(View.GONE);
                lTime.setVisibility(View.GONE);
                linear2.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Same margin-count request and view handling as in onResume.
        defaultDisposable = Api.getInstance().checkMarginNum(groupId, new MySimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                CheckMarginBean bean = new Gson().fromJson(s, CheckMarginBean.class);
                if (bean.getData() != null) {
                    num.setText("您本场可参拍数量：" + bean.getData().getTotalNum() + "台");
                }
                if (bean.getCode().equals("NEEDMARGIN")) {
                    tvD.setVisibility(View.VISIBLE);
                    fl.setVisibility(View.GONE);
                } else {
                    fl.setVisibility(View.VISIBLE);
                    tvD.setVisibility(View.GONE);
                }


            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });


        // Runs alongside checkMarginNum with false as its flag. Success shows fl and an error
        // shows tvD. Both requests set the same two views, so whichever response arrives last
        // decides what is visible.
        defaultDisposable = Api.getInstance().checkMarginInfo(groupId, false, new MySimpleCallBack() {
            @Override
            public void onSuccess(JSONObject data, String code) {
                super.onSuccess(data, code);
                fl.setVisibility(View.VISIBLE);
                tvD.setVisibility(View.GONE);

            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(String msg, String code, JSONObject data) {
                super.onError(msg, code, data);
                fl.setVisibility(View.GONE);
                tvD.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Kept in a field so onDestroy can cancel it.
     */
    CountDownTimer timer;

    /**
     * Wires three buttons. The add and tvD handlers are identical; only the reminder button
     * differs.
     */
    private void initListener() {

        // Throttled through mLastClickTime, then checks margin info with true as its flag. Only
        // the error path reacts.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                if ((currentTime - mLastClickTime) < TIME_INTERVAL) {
                    return;
                }
                mLastClickTime = currentTime;

                defaultDisposable = Api.getInstance().checkMarginInfo(groupId, true, new MySimpleCallBack() {
                    @Override
                    public void onSuccess(JSONObject data, String code) {
                        super.onSuccess(data, code);

                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(String msg, String code, JSONObject data) {
                        super.onError(msg, code, data);
                        // Stored in fields for later use by the screen; the handling below depends
                        // only on the local values.
                        bidCode = code;
                        bidStatusMsg = msg;

                        // An unverified user is sent to toCA with the prompt, and the margin
                        // fields below are not read.
                        if (bidCode.trim().equals("NOTCERTIFIED")) {
                            toCA(AuctionListActivity.this, "您未实名认证，请认证后参与竞价登记！");
                            return;
                        }
                        // Four values are read from the error data, but only groupVehicleNum
                        // affects what happens.
                        float avaMargin = data.getFloat("avaMargin");//可用保证金
                        int avaNumber = data.getInteger("avaNumber");//可用参拍数
                        float groupMargin = data.getFloat("groupMargin");//缴纳保证金
                        int groupVehicleNum = data.getInteger("groupVehicleNum");//持有车辆数
                        // A vehicle count of zero ends with a short toast.
                        if (groupVehicleNum == 0) {

                            ToastUtils.showShort("您当前不能追加预成交车辆");
                            return;
                        }

                    }
                });
            }
        });

        // Each tap sends remindGroup. The icon follows the isSet flag in the response rather than
        // being toggled locally, and the server message is toasted even when data is null.
        toTixing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultDisposable = Api.getInstance().remindGroup(groupId, new MySimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        AuctionYNBean bean = new Gson().fromJson(s, AuctionYNBean.class);
                        if (bean.getData() != null) {
                            if (bean.getData().isSet()) {
                                toTixing.setImageResource(R.mipmap.icon_yes_like);
                            } else {
                                toTixing.setImageResource(R.mipmap.icon_no_like);
                            }
                        }
                        ToastUtils.showShort(bean.getMsg());
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
            }
        });

        // Apply button, visible only in the margin-needed state; it follows the same throttle and
        // error handling as add.
        tvD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                long currentTime = System.currentTimeMillis();
                if ((currentTime - mLastClickTime) < TIME_INTERVAL) {
                    return;
                }
                mLastClickTime = currentTime;

                defaultDisposable = Api.getInstance().checkMarginInfo(groupId, true, new MySimpleCallBack() {
                    @Override
                    public void onSuccess(JSONObject data, String code) {
                        super.onSuccess(data, code);

                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(String msg, String code, JSONObject data) {
                        super.onError(msg, code, data);
                        bidCode = code;
                        bidStatusMsg = msg;

                        if (bidCode.trim().equals("NOTCERTIFIED")) {
                            toCA(AuctionListActivity.this, "您未实名认证，请认证后参与竞价登记！");
                            return;
                        }
                        float avaMargin = data.getFloat("avaMargin");//可用保证金
                        int avaNumber = data.getInteger("avaNumber");//可用参拍数
                        float groupMargin = data.getFloat("groupMargin");//缴纳保证金
                        int groupVehicleNum = data.getInteger("groupVehicleNum");//持有车辆数
                        if (groupVehicleNum == 0) {

                            ToastUtils.showShort("您当前不能追加预成交车辆");
                            return;
                        }


                    }
                });
            }
        });
    }


    /**
     * Minimum gap in milliseconds between accepted taps on add or tvD.
     */
    public static final long TIME_INTERVAL = 1000L;

    /**
     * Counts down from oldTime minus timel in one-second ticks. initData calls it only when that
     * span is at most one day, so the header shows hours, minutes and seconds and leaves out days.
     */
    private void getCountDownTime() {


        timer = new CountDownTimer(oldTime - timel, 1000) {
            @Override

            public void onTick(long millisUntilFinished) {

                // Each unit is removed before the next is computed. For example, i = 3,723,500
                // gives day 0, hour 1, minute 2 and second 3 (the 500 ms is dropped), shown as
                // 01:02:03.
                long i = millisUntilFinished;


                //倒计时计算过程
                long day = i / (60 * 60 * 24 * 1000);
                long hour = (i - day * (60 * 60 * 24 * 1000)) / (60 * 60 * 1000);
                long minute = (i - day * (60 * 60 * 24 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000);
                long second = (i - day * (60 * 60 * 24 * 1000) - hour * (60 * 60 * 1000) - minute * (60 * 1000)) / 1000;

                //日,时,分,秒开始算,1天24小时60分60秒
                if (String.valueOf(hour).length() == 1) {
                    tHour.setText("0" + hour);
                } else {
                    tHour.setText(hour + "");
                }

                if (String.valueOf(minute).length() == 1) {
                    tMin.setText("0" + minute);
                } else {
                    tMin.setText(minute + "");
                }

                if (String.valueOf(second).length() == 1) {
                    tSecond.setText("0" + second);
                } else {
                    tSecond.setText(second + "");
                }
            }

            // When time runs out, the header is hidden exactly as it is when the start time is
            // already past.
            @Override
            public void onFinish() {
                tTime.setVisibility(View.GONE);
                lTime.setVisibility(View.GONE);
                linear2.setVisibility(View.GONE);
            }
        }.start();


    }


    /**
     * Everything after the null check, including popups, adapter, listeners and the first load,
     * runs only when the screen was started with extras.
     */
    private void initView() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        title.setText(extras.getString("title"));
        // getInt returns 0 when the key is absent.
        groupId = extras.getInt("groupId");

        // Initial reminder state for the group; afterwards the remindGroup response sets the icon.
        boolean flag = extras.getBoolean("flag");

        if (flag) {
            toTixing.setImageResource(R.mipmap.icon_yes_like);
        } else {
            toTixing.setImageResource(R.mipmap.icon_no_like);

        }


        // Must come after groupId is read, because the brand and area popups are built with it.
        this.initFilterPopup();

        footerView = getLayoutInflater().inflate(R.layout.view_listview_footer, null);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new MyDividerItemDecoration(this));
        adapter = new AuctionCarListAdapter(this);
        recyclerView.setAdapter(adapter);
        // The placeholder appears whenever the adapter's data is empty, including after a page-1
        // load that returns no vehicles.
        adapter.setEmptyView(R.layout.view_empty_placeholder, (ViewGroup) recyclerView.getParent());
        // Pull-to-refresh always reloads from page 1, which replaces the list.
        smartLayout.setOnRefreshListener(refreshLayout -> {
            this.pageIdx = 1;
            this.getData();
        });

        // The page number is raised before the request; getData's onError lowers it again if the
        // load fails.
        smartLayout.setOnLoadMoreListener(refreshLayout -> {
            this.pageIdx++;
            this.getData();
        });



        // Opens the detail screen for result code 99. vehicleIds holds the id of the tapped item
        // and of every item after it, in list order. For example, tapping position 2 of five
        // loaded items sends the ids at positions 2, 3 and 4.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<AuctionCarBean> data = adapter.getData();
                Intent intent = new Intent(AuctionListActivity.this, AuctionCarDeatil2Activity.class);
                intent.putExtra("time", time);
                intent.putExtra("vehicleId", data.get(position).getId());
                intent.putExtra("position", position);//listviewposition
                // Forwards the caller's "timeInterval" extra, or 0 when it is absent.
                intent.putExtra("timeInterval", getIntent().getIntExtra("timeInterval", 0));
                List<Integer> list = new ArrayList<>();
                for (int i = position; i < data.size(); i++) {
                    list.add(data.get(i).getId());
                }
                intent.putExtra("vehicleIds", JSON.toJSONString(list));
                intent.putExtra("groupId", groupId);

                // Active filters are forwarded under the same keys getData uses, and only when
                // they are non-empty.
                if (!StringUtils.isEmpty(damageType)) {
                    intent.putExtra("damageTypeIds", damageType);
                }
                if (!StringUtils.isEmpty(brand)) {
                    intent.putExtra("brandIds", brand);
                }
                if (!StringUtils.isEmpty(area)) {
                    intent.putExtra("preservIds", area);
                }
                // onActivityResult reloads page 1 only when the detail screen returns 99.
                startActivityForResult(intent, 99);
            }
        });


        // Handles only the img_auction child. The server's isSet value is written into that row's
        // bean, and only that row is redrawn.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<AuctionCarBean> list = adapter.getData();
                if (view.getId() == R.id.img_auction) {
                    defaultDisposable = Api.getInstance().remindGroupVehicle(groupId,
                            list.get(position).getId(), new MySimpleCallBack<String>() {
                                @Override
                                public void onSuccess(String s) {
                                    super.onSuccess(s);
                                    AuctionYNBean bean = new Gson().fromJson(s, AuctionYNBean.class);
                                    if (bean.getData() != null) {
                                        boolean set = bean.getData().isSet();
                                        list.get(position).setCheckRemindUser(set);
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


        // First load of the list, done once the adapter and listeners exist.
        this.pageIdx = 1;
        this.getData();
    }


    /**
     * Builds the query from groupId, page, a fixed page size of 10 and whichever filters are set.
     * Page 1 replaces the list and later pages are appended.
     */
    private void getData() {
        HttpParams params = new HttpParams();
        // String.valueOf of an int is never empty, so this branch always adds groupId.
        if (!StringUtils.isEmpty(String.valueOf(groupId))) {
            params.put("groupId", String.valueOf(groupId));
        }
        // Empty filter strings are left out of the query entirely instead of being sent blank.
        if (!StringUtils.isEmpty(damageType)) {
            params.put("damageTypeIds", damageType);
        }
        if (!StringUtils.isEmpty(brand)) {
            params.put("brandIds", brand);
        }
        if (!StringUtils.isEmpty(area)) {
            params.put("preservIds", area);
        }

        params.put("groupId", String.valueOf(groupId));
        params.put("current", String.valueOf(pageIdx));
        params.put("size", String.valueOf(10));
        // Sent on every query as the literal string "true".
        params.put("shotAuctionStatus", "true");
        defaultDisposable = Api.getInstance().groupVehicleQuery(params, new MySimpleCallBack() {
            @Override
            public void onSuccess(JSONObject data, String code) {
                super.onSuccess(data, code);
                // Reads the vehicles from the "list" array of the response data.
                List<AuctionCarBean> vehicleList = data.getJSONArray("list").toJavaList(AuctionCarBean.class);
                // pageIdx is read when the response arrives, so a filter change that reset it to 1
                // makes the result replace the list.
                if (pageIdx == 1) {
                    adapter.setNewData(vehicleList);
                } else {
                    adapter.addData(vehicleList);
                }
            }

            @Override
            public void onError(String msg) {
                // A failed load-more asks for the same page again next time.
                if (pageIdx > 1) {
                    pageIdx--;
                }
                super.onError(msg);
            }

            // Runs after success and after failure alike, and stops whichever indicator is active.
            // The null check covers a response that arrives when the layout reference is null.
            @Override
            public void onCompleted() {
                super.onCompleted();
                if (smartLayout != null) {
                    if (smartLayout.isRefreshing()) {
                        smartLayout.finishRefresh();
                    }
                    if (smartLayout.isLoading()) {
                        smartLayout.finishLoadMore();
                    }
                }
            }
        });

    }


    /**
     * Records the chosen filter, opens its popup below filterBar, and turns that filter's arrow up
     * while the other two turn down.
     */
    @OnClick({R.id.filter_layout1, R.id.filter_layout2, R.id.filter_layout3})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.filter_layout1:
                type = 0;
                filterBrandPopup.showPopupWindow(filterBar);
                switchFilter(0);
                break;
            case R.id.filter_layout2:
                type = 1;
                filterTypePopup.showPopupWindow(filterBar);
                switchFilter(1);
                break;
            case R.id.filter_layout3:
                type = 2;
                filterAreaPopup.showPopupWindow(filterBar);

                switchFilter(2);
                break;
        }
    }


    /**
     * All three popups share the same setup: touch outside closes them, they have no dismiss
     * animation or fade, they open toward the bottom, and their background is transparent. Each
     * dismissal calls status. The damage-type popup gets 0 where the other two get groupId.
     */
    private void initFilterPopup() {
        filterBrandPopup = new FilterBrandPopup(groupId, this, this);
        filterBrandPopup.setOutSideTouchable(true);
        filterBrandPopup.setDismissAnimator(null);
        filterBrandPopup.setDismissAnimation(null);
        filterBrandPopup.setPopupFadeEnable(false);//是否淡入淡出
        filterBrandPopup.setPopupGravity(Gravity.BOTTOM);//是否居下，根据 gravity 设置从上或者下进出
        filterBrandPopup.setBackgroundColor(Color.TRANSPARENT);
        filterBrandPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                status();
            }
        });


        filterTypePopup = new FilterDamageNewPopup(0, this, this);
        filterTypePopup.setOutSideTouchable(true);
        filterTypePopup.setDismissAnimator(null);
        filterTypePopup.setDismissAnimation(null);
        filterTypePopup.setPopupFadeEnable(false);//是否淡入淡出
        filterTypePopup.setPopupGravity(Gravity.BOTTOM);//是否居下，根据 gravity 设置从上或者下进出
        filterTypePopup.setBackgroundColor(Color.TRANSPARENT);
        filterTypePopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                status();
            }
        });


        filterAreaPopup = new FilterAreaPopup(groupId, this, this);
        filterAreaPopup.setOutSideTouchable(true);
        filterAreaPopup.setDismissAnimator(null);
        filterAreaPopup.setDismissAnimation(null);
        filterAreaPopup.setPopupFadeEnable(false);//是否淡入淡出
        filterAreaPopup.setPopupGravity(Gravity.BOTTOM);//是否居下，根据 gravity 设置从上或者下进出
        filterAreaPopup.setBackgroundColor(Color.TRANSPARENT);
        filterAreaPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                status();
            }
        });

    }

    /**
     * Runs on every popup dismissal and replaces switchFilter's up arrow. Each icon shows the
     * selected image when its filter string is non-empty and the plain down arrow otherwise. Index
     * 0 is brand, 1 is damage type and 2 is area.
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
     * Only the icon at the given index points up; every other icon is reset to the down arrow.
     */
    private void switchFilter(int type) {
        for (int i = 0; i < this.filterIconList.size(); i++) {
            ImageView iv = this.filterIconList.get(i);
            if (i == type) {
                iv.setImageResource(R.mipmap.icon_arrow_up);
            } else {
                iv.setImageResource(R.mipmap.icon_arrow_down);
            }
        }
    }


    /**
     * An empty brandIds clears the brand filter. In both cases the list reloads from page 1, and
     * the label colour and icon show whether the filter is active.
     */
    @Override
    public void OnBrandChoose(String brandIds) {
        brand = brandIds;
        pageIdx = 1;
        getData();
        if (TextUtils.isEmpty(brandIds)) {
            filterIconList.get(0).setImageResource(R.mipmap.icon_arrow_down);
            textViewsList.get(0).setTextColor(getResources().getColor(R.color.auction_quxiao));
        } else {
            filterIconList.get(0).setImageResource(R.mipmap.icon_select_xia);
            textViewsList.get(0).setTextColor(getResources().getColor(R.color.yellow));
        }
    }

    /**
     * Part of FilterCallBack; this screen offers no filter that uses it, so it does nothing.
     */
    @Override
    public void OnPrepareChoose(String driveType, String fuelType) {
    }

    /**
     * Also required by FilterCallBack and left empty here.
     */
    @Override
    public void OnThreeChoose(String label, String driveType, String fuelType) {
    }

    /**
     * Same flow as OnBrandChoose, for slot 1 (damage type).
     */
    @Override
    public void OnTypeChoose(String selectedDamageType) {
        damageType = selectedDamageType;
        this.pageIdx = 1;
        this.getData();
        if (TextUtils.isEmpty(selectedDamageType)) {
            filterIconList.get(1).setImageResource(R.mipmap.icon_arrow_down);
            textViewsList.get(1).setTextColor(getResources().getColor(R.color.auction_quxiao));
        } else {
            filterIconList.get(1).setImageResource(R.mipmap.icon_select_xia);
            textViewsList.get(1).setTextColor(getResources().getColor(R.color.yellow));
        }

    }

    /**
     * The parameter shadows the area field, so this.area is what getData later sends. The flow
     * matches the other filter callbacks, for slot 2.
     */
    @Override
    public void OnAreaChoose(String area) {
        this.area = area;
        this.pageIdx = 1;
        this.getData();
        if (TextUtils.isEmpty(area)) {
            filterIconList.get(2).setImageResource(R.mipmap.icon_arrow_down);
            textViewsList.get(2).setTextColor(getResources().getColor(R.color.auction_quxiao));
        } else {
            filterIconList.get(2).setImageResource(R.mipmap.icon_select_xia);
            textViewsList.get(2).setTextColor(getResources().getColor(R.color.yellow));
        }
    }

    /**
     * Called through AddBack. It re-queries the count and shows fl unconditionally, without the
     * NEEDMARGIN check used elsewhere.
     */
    @Override
    public void addSuccess() {
        defaultDisposable = Api.getInstance().checkMarginNum(groupId, new MySimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                Log.e("==========", "1111111111111111111111");
                fl.setVisibility(View.VISIBLE);
                tvD.setVisibility(View.GONE);
                CheckMarginBean bean = new Gson().fromJson(s, CheckMarginBean.class);
                if (bean.getData() != null) {
                    num.setText("您本场可参拍数量：" + bean.getData().getTotalNum() + "台");
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });

    }

    /**
     * 99 is used both as the request code and as the detail screen's "reload" result. Other
     * results leave the list as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99 && resultCode == 99) {
            this.pageIdx = 1;
            this.getData();
        }
    }

    /**
     * Returns 99 to the caller, the same convention this screen expects from its detail screen.
     */
    @Override
    public void back(View v) {
        setResult(99);
        finish();
    }

    /**
     * Cancelling the countdown stops ticks from updating views after the screen is destroyed.
     * timer is null when the countdown branch never ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (timer != null) {
            timer.cancel();
        }
    }
}
