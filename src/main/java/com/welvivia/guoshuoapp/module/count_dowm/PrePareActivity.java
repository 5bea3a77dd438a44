/*
 * Shows a paged list of vehicles (PrePareBean) that the user can narrow with four filter popups, a
 * keyword and five status tabs, and opens a detail screen on tap. Every filter value lives in a
 * string field, and an empty string means that filter is off. Any change resets pageIdx to 1 and
 * calls getData (presaleList) when strType is empty, or getData2 (myPresaleList) when it is not.
 * Pull-to-refresh also starts at page 1, while load-more asks for the next page. requestSeq makes
 * sure only the newest request can change the list: page 1 replaces the data and later pages
 * append to it.
 */
package com.welvivia.guoshuoapp.module.count_dowm;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.model.bean.PrePareBean;
import com.welvivia.guoshuoapp.module.auction.AuctionCarDeatil2Activity;
import com.welvivia.guoshuoapp.ui.activity.CarDetailNewViewActivity;
import com.welvivia.guoshuoapp.ui.adapter.PrepareAdapter;
import com.welvivia.guoshuoapp.ui.base.BaseActivity;
import com.welvivia.guoshuoapp.ui.popup.FilterAreaPopup;
import com.welvivia.guoshuoapp.ui.popup.FilterBrandPopup;
import com.welvivia.guoshuoapp.ui.popup.FilterDamageNewPopup;
import com.welvivia.guoshuoapp.ui.popup.FilterPreparePopup;
import com.welvivia.guoshuoapp.ui.widget.FilterCallBack;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Implements FilterCallBack, and the On...Choose methods are where a popup's choice comes in. Each
 * one stores its value, reloads page 1 and recolours its filter tab.
 */
public class PrePareActivity extends BaseActivity implements FilterCallBack {
    /**
     * Kept as a field so that doSearch can jump back to the first row with
     * scrollToPositionWithOffset.
     */
    LinearLayoutManager linearLayoutManager;
    View footerView;
    View view;

    /**
     * Both lists use the same index order: 0 brand, 1 damage type, 2 area, 3 the more filter
     * (drive and fuel type). status(), switchFilter and the On...Choose methods all depend on this
     * order matching the bindings.
     */
    @BindViews({R.id.tv_key1, R.id.tv_key2, R.id.tv_key3, R.id.tv_key6})
    List<TextView> textViewsList;
    @BindViews({R.id.icon_down1, R.id.icon_down2, R.id.icon_down3, R.id.icon_down6})
    List<ImageView> filterIconList;

    /**
     * Anchor that every popup is shown against; initFilterPopup sets Gravity.BOTTOM, so the popups
     * open below the bar.
     */
    @BindView(R.id.linear)
    FlexboxLayout filterBar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.smart_layout)
    SmartRefreshLayout smartLayout;

    private FilterBrandPopup filterBrandPopup;
    private FilterDamageNewPopup filterTypePopup;
    private FilterAreaPopup filterAreaPopup;
    private FilterPreparePopup filterPreparePopup;

    private PrepareAdapter adapter;
    /**
     * Set to 0, 1 or 2 when the brand, damage or area popup is opened; opening the more popup
     * leaves it as it was.
     */
    private int type = 0;

    /**
     * The keyword comes from doSearch. Each of these filters is sent only when it is non-empty, so
     * resetting one to "" takes it out of the next request.
     */
    String kw = "";// 关键字
    String brand = "";// 品牌
    String damageType = "";// 损伤
    String area = "";// 仓库
    /**
     * The status tabs set this to "", "0", "1" or "2". The tv_state3 tab does not touch it, so the
     * last value chosen is still sent to myPresaleList.
     */
    String preState = "";// 拍卖状态
    String driveType = "";// 驱动方式
    String fuelType = "";// 能源类型

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_state0)
    TextView tvState0;
    @BindView(R.id.tv_state1)
    TextView tvState1;
    @BindView(R.id.tv_state2)
    TextView tvState2;
    @BindView(R.id.tv_state3)
    TextView tvState3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to run before ButterKnife.bind, because the bindings look up views in
        // the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Makes the status bar white with dark icons and hides the navigation bar for this screen.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();
        ButterKnife.bind(this);
        // Runs after bind because initData reads recyclerView, smartLayout, ivBack and the filter
        // lists straight away.
        initData(savedInstanceState);
    }

    private int getLayoutId() {
        return R.layout.fragment_preparelist;
    }

    /**
     * One-based page number sent as "current". Refresh, tabs, filters and search set it to 1,
     * load-more adds 1, and a failed request steps it back.
     */
    private int pageIdx = 0;
    /**
     * Each request takes ++requestSeq as its own number, and its result is used only if that
     * number is still the latest. Example: a tab click sends request 5, and a filter choice then
     * sends 6; when 5 answers late, 5 != 6, so its rows are dropped.
     */
    private int requestSeq;
    private void initData(Bundle savedInstanceState) {
        initFilterPopup();

        footerView = getLayoutInflater().inflate(R.layout.view_listview_footer, null);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new PrepareAdapter(this);
        recyclerView.setAdapter(adapter);
        // The placeholder is shown whenever the adapter holds no rows. It is attached to the
        // RecyclerView's parent so that it can take the list's place.
        adapter.setEmptyView(R.layout.view_empty_placeholder, (ViewGroup) recyclerView.getParent());

        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always goes back to page 1, and strType decides which endpoint is
                // asked.
                pageIdx = 1;
                if (TextUtils.isEmpty(strType)) {
                    getData();
                } else {
                    getData2();
                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request. If the request fails, onError lowers it
                // again, so the next load-more asks for the same page.
                pageIdx++;
                if (TextUtils.isEmpty(strType)) {
                    getData();
                } else {
                    getData2();
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Routing depends on the row. An aucState of "1" means the car is in auction;
                // otherwise the read-only detail screen opens. aucType 0 means no markup. All
                // three targets are started with request code 99.
                List<PrePareBean> list = adapter.getData();
                if(list.get(position).getAucState().equals("1")){//拍卖中
                    if(list.get(position).getAucType() == 0 ){//不加价
                        // An in-auction car with aucType 0 opens CarDetail2Activity with the
                        // vehicleId field and type "none".
                        Intent it = new Intent(PrePareActivity.this,CarDetail2Activity.class);
                        it.putExtra("vehicleId",list.get(position).getVehicleId());
                        it.putExtra("type", "none");
                        startActivityForResult(it, 99);
                    }else{//加价
                        // An in-auction car with markup opens the bidding screen and also passes
                        // groupId.
                        Intent it = new Intent(PrePareActivity.this, AuctionCarDeatil2Activity.class);
                        it.putExtra("vehicleId", list.get(position).getVehicleId());
                        it.putExtra("groupId",list.get(position).getGroupId());
                        startActivityForResult(it, 99);
                    }

                }else{//非拍卖中
                    // Cars that are not in auction open CarDetailNewViewActivity with type "0" for
                    // aucType 0 and "2" otherwise. This branch passes getId() where the in-auction
                    // branches pass getVehicleId().
                    Intent it = new Intent(PrePareActivity.this, CarDetailNewViewActivity.class);
                    if(list.get(position).getAucType() == 0 ){//不加价
                        it.putExtra("type","0");
                    }else{//加价
                        it.putExtra("type","2");
                    }

                    it.putExtra("vehicleId", list.get(position).getId());

                    // Collects the ids from the tapped row to the end of the loaded rows, as a
                    // JSON array string. Example: with 5 rows loaded and row 2 tapped, it sends
                    // the ids of rows 2, 3 and 4. Each id must parse as an integer, or
                    // Integer.valueOf throws.
                    List<Integer> vehicleIds = new ArrayList<>();
                    for (int i = position; i < list.size(); i++) {
                        vehicleIds.add(Integer.valueOf(list.get(i).getId()));
                    }
                    it.putExtra("vehicleIds",  JSON.toJSONString(vehicleIds));
                    startActivityForResult(it, 99);
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<PrePareBean> list = adapter.getData();
                // Only the view with id pingpai reacts. It routes on aucType alone, the same way
                // as the in-auction branch of a row tap, whatever the row's aucState is.
                if (view.getId() == R.id.pingpai) {
                    if(list.get(position).getAucType() == 0 ){//不加价
                        Intent it = new Intent(PrePareActivity.this,CarDetail2Activity.class);
                        it.putExtra("vehicleId",list.get(position).getVehicleId());
                        it.putExtra("type", "none");
                        startActivityForResult(it, 99);
                    }else{//加价
                        Intent it = new Intent(PrePareActivity.this, AuctionCarDeatil2Activity.class);
                        it.putExtra("vehicleId", list.get(position).getVehicleId());
                        it.putExtra("groupId",list.get(position).getGroupId());
                        startActivityForResult(it, 99);
                    }

                }
            }
        });
        // The first load uses page 1 from presaleList, because strType starts empty.
        pageIdx = 1;
        getData();
    }

    /**
     * All four popups get the same setup: they close on an outside touch, have no dismiss
     * animation or fade, open below the bar and have a transparent background. Each one calls
     * status() when dismissed, so the arrow icons match the stored filters again.
     */
    private void initFilterPopup() {
        filterBrandPopup = new FilterBrandPopup(999, this, this);
        filterBrandPopup.setOutSideTouchable(true);
        filterBrandPopup.setDismissAnimator(null);
        filterBrandPopup.setDismissAnimation(null);
        filterBrandPopup.setPopupFadeEnable(false);
        filterBrandPopup.setPopupGravity(Gravity.BOTTOM);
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
        filterTypePopup.setPopupFadeEnable(false);
        filterTypePopup.setPopupGravity(Gravity.BOTTOM);
        filterTypePopup.setBackgroundColor(Color.TRANSPARENT);
        filterTypePopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                status();
            }
        });

        filterAreaPopup = new FilterAreaPopup(999, this, this);
        filterAreaPopup.setOutSideTouchable(true);
        filterAreaPopup.setDismissAnimator(null);
        filterAreaPopup.setDismissAnimation(null);
        filterAreaPopup.setPopupFadeEnable(false);
        filterAreaPopup.setPopupGravity(Gravity.BOTTOM);
        filterAreaPopup.setBackgroundColor(Color.TRANSPARENT);
        filterAreaPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                status();
            }
        });

        filterPreparePopup = new FilterPreparePopup(0, this, this);
        filterPreparePopup.setOutSideTouchable(true);
        filterPreparePopup.setDismissAnimator(null);
        filterPreparePopup.setDismissAnimation(null);
        filterPreparePopup.setPopupFadeEnable(false);
        filterPreparePopup.setPopupGravity(Gravity.BOTTOM);
        filterPreparePopup.setBackgroundColor(Color.TRANSPARENT);
        filterPreparePopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                status();
            }
        });
    }

    /**
     * Undoes the up arrow that switchFilter set when the popup opened. Each slot shows the
     * selected icon if its filter has a value, and the plain down arrow if not. Slot 3 stands for
     * both drive type and fuel type, so it counts as selected when either one is set.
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

        if (TextUtils.isEmpty(driveType) && TextUtils.isEmpty(fuelType)) {
            filterIconList.get(3).setImageResource(R.mipmap.icon_arrow_down);
        } else {
            filterIconList.get(3).setImageResource(R.mipmap.icon_select_xia);
        }
    }

    /**
     * Stores the keyword, goes back to page 1 and routes the request like a refresh. It scrolls to
     * the top only when rows are loaded, so an empty list is left alone.
     */
    public void doSearch(String kw) {
        this.kw = kw;
        pageIdx = 1;
        List<PrePareBean> list = adapter.getData();
        if (list != null && list.size() > 0) {
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        }
        if (TextUtils.isEmpty(strType)) {
            getData();
        } else {
            getData2();
        }
    }

    /**
     * Builds a presaleList request with every non-empty filter and asks for 10 rows of page
     * pageIdx. The reply's "list" array either replaces the data (page 1) or is appended to it
     * (later pages).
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
        if (!StringUtils.isEmpty(preState)) {
            params.put("preState", preState);
        }
        if (!StringUtils.isEmpty(driveType)) {
            params.put("driveType", driveType);
        }
        if (!StringUtils.isEmpty(fuelType)) {
            params.put("fuelType", fuelType);
        }
        // Page size is fixed at 10, and "current" carries the one-based page.
        params.put("current", String.valueOf(pageIdx));
        params.put("size", String.valueOf(10));

        final int seq = ++requestSeq;
        defaultDisposable = Api.getInstance().presaleList(params, new MySimpleCallBack() {
            @Override
            public void onSuccess(JSONObject data, String code) {
                super.onSuccess(data, code);
                // Ends here when a newer request has been sent since this one, so an older reply
                // cannot overwrite newer rows.
                if (seq != requestSeq) return;
                // The reply is expected to hold its rows in a "list" array, which fastjson maps to
                // PrePareBean objects.
                List<PrePareBean> respList = data.getJSONArray("list").toJavaList(PrePareBean.class);
                // Page 1 replaces every row, so a new filter or tab never leaves stale rows
                // behind. Later pages append.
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
            public void onError(String msg) {
                // A failed load-more asks for the same page again next time.
                if (pageIdx > 1) pageIdx--;
                super.onError(msg);
            }

            @Override
            public void onCompleted() {
                // Ends whichever spinner is running, so this one callback handles both
                // pull-to-refresh and load-more.
                super.onCompleted();
                if (smartLayout != null) {
                    if (smartLayout.isRefreshing())
                        smartLayout.finishRefresh();
                    if (smartLayout.isLoading())
                        smartLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Binds the four filter buttons and the five status tabs. A filter button opens its popup
     * below the bar and turns that slot's arrow up. A tab sets the status, highlights itself and
     * reloads page 1.
     */
    @OnClick(value = {R.id.filter_1, R.id.filter_2, R.id.filter_3, R.id.more, R.id.tv_all, R.id.tv_state0, R.id.tv_state1, R.id.tv_state2, R.id.tv_state3})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.filter_1:
            case R.id.brand_filter: // the committed binding sends the bar's own id
                type = 0;
                filterBrandPopup.showPopupWindow(filterBar);
                switchFilter(0);
                break;
            case R.id.filter_2:
            case R.id.type_filter: // the committed binding sends the bar's own id
                type = 1;
                filterTypePopup.showPopupWindow(filterBar);
                switchFilter(1);
                break;
            case R.id.filter_3:
            case R.id.area_filter: // the committed binding sends the bar's own id
                type = 2;
                filterAreaPopup.showPopupWindow(filterBar);
                switchFilter(2);
                break;
            case R.id.more:
                // The more popup carries drive type and fuel type. Its choice comes back through
                // OnPrepareChoose.
                filterPreparePopup.showPopupWindow(filterBar);
                switchFilter(3);
                break;
            case R.id.tv_all:
                // Clearing strType makes later refreshes, load-mores and filter reloads use
                // presaleList again.
                strType = "";
                // Choosing a status tab sets preState, highlights only this tab in yellow, and
                // reloads from presaleList starting again at page 1.
                preState = "";
                pageIdx = 1;
                tvAll.setTextColor(getResources().getColor(R.color.yellow));
                tvState0.setTextColor(getResources().getColor(R.color.textBlack));
                tvState1.setTextColor(getResources().getColor(R.color.textBlack));
                tvState2.setTextColor(getResources().getColor(R.color.textBlack));
                tvState3.setTextColor(getResources().getColor(R.color.textBlack));
                getData();
                break;
            case R.id.tv_state0:
                strType = "";
                preState = "0";
                pageIdx = 1;
                tvAll.setTextColor(getResources().getColor(R.color.textBlack));
                tvState0.setTextColor(getResources().getColor(R.color.yellow));
                tvState1.setTextColor(getResources().getColor(R.color.textBlack));
                tvState2.setTextColor(getResources().getColor(R.color.textBlack));
                tvState3.setTextColor(getResources().getColor(R.color.textBlack));
                getData();
                break;
            case R.id.tv_state1:
                strType = "";
                preState = "1";
                pageIdx = 1;
                tvAll.setTextColor(getResources().getColor(R.color.textBlack));
                tvState0.setTextColor(getResources().getColor(R.color.textBlack));
                tvState1.setTextColor(getResources().getColor(R.color.yellow));
                tvState2.setTextColor(getResources().getColor(R.color.textBlack));
                tvState3.setTextColor(getResources().getColor(R.color.textBlack));
                getData();
                break;
            case R.id.tv_state2:
                strType = "";
                preState = "2";
                pageIdx = 1;
                tvAll.setTextColor(getResources().getColor(R.color.textBlack));
                tvState0.setTextColor(getResources().getColor(R.color.textBlack));
                tvState1.setTextColor(getResources().getColor(R.color.textBlack));
                tvState2.setTextColor(getResources().getColor(R.color.yellow));
                tvState3.setTextColor(getResources().getColor(R.color.textBlack));
                getData();
                break;
            case R.id.tv_state3:
                // A non-empty strType sends every later reload to getData2 (myPresaleList) until
                // another tab clears it. preState keeps whatever value the last tab gave it.
                strType = "have";
                pageIdx = 1;

                tvAll.setTextColor(getResources().getColor(R.color.textBlack));
                tvState0.setTextColor(getResources().getColor(R.color.textBlack));
                tvState1.setTextColor(getResources().getColor(R.color.textBlack));
                tvState2.setTextColor(getResources().getColor(R.color.textBlack));
                tvState3.setTextColor(getResources().getColor(R.color.yellow));

                getData2();
                break;
            default:
        }
    }

    /**
     * Picks the endpoint. Empty means presaleList and non-empty means myPresaleList. Only the
     * status tabs set it, to "" or "have".
     */
    private String strType = "";

    /**
     * Same parameters, paging and reply handling as getData, but it calls myPresaleList. Because
     * both methods share pageIdx and requestSeq, a reply from one endpoint is dropped if the other
     * was asked later.
     */
    private void getData2() {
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
        if (!StringUtils.isEmpty(preState)) {
            params.put("preState", preState);
        }
        if (!StringUtils.isEmpty(driveType)) {
            params.put("driveType", driveType);
        }
        if (!StringUtils.isEmpty(fuelType)) {
            params.put("fuelType", fuelType);
        }
        params.put("current", String.valueOf(pageIdx));
        params.put("size", String.valueOf(10));

        final int seq = ++requestSeq;
        // The returned disposable is stored in defaultDisposable, which replaces the one from the
        // previous request.
        defaultDisposable = Api.getInstance().myPresaleList(params, new MySimpleCallBack() {
            @Override
            public void onSuccess(JSONObject data, String code) {
                super.onSuccess(data, code);
                if (seq != requestSeq) return;
                List<PrePareBean> respList = data.getJSONArray("list").toJavaList(PrePareBean.class);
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
            public void onError(String msg) {
                // A failed load-more asks for the same page again next time.
                if (pageIdx > 1) pageIdx--;
                super.onError(msg);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                if (smartLayout != null) {
                    if (smartLayout.isRefreshing())
                        smartLayout.finishRefresh();
                    if (smartLayout.isLoading())
                        smartLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Turns the arrow up for the slot whose popup is opening and down for every other slot. The
     * selected icons are shown again by status() when the popup is dismissed.
     */
    private void switchFilter(int idx) {
        for (int i = 0; i < filterIconList.size(); i++) {
            ImageView imageView = filterIconList.get(i);
            if (i == idx) {
                imageView.setImageResource(R.mipmap.icon_arrow_up);
            } else {
                imageView.setImageResource(R.mipmap.icon_arrow_down);
            }
        }
    }

    /**
     * Uses the same routing as pull-to-refresh. It does not scroll here; the page 1 reply scrolls
     * to the top once it arrives.
     */
    private void reloadFirstPage() {
        pageIdx = 1;
        if (TextUtils.isEmpty(strType)) {
            getData();
        } else {
            getData2();
        }
    }

    @Override
    public void OnTypeChoose(String damageType) {
        this.damageType = damageType;
        // The request starts again from page 1 and is routed by strType. An
        // empty damageType clears this filter, because empty values are left out of the request.
        reloadFirstPage();
        // Slot 1 shows the selected icon and yellow text while a damage type is set. Clearing it
        // gives the down arrow and the auction_quxiao text colour.
        if (TextUtils.isEmpty(damageType)) {
            filterIconList.get(1).setImageResource(R.mipmap.icon_arrow_down);
            textViewsList.get(1).setTextColor(getResources().getColor(R.color.auction_quxiao));
        } else {
            filterIconList.get(1).setImageResource(R.mipmap.icon_select_xia);
            textViewsList.get(1).setTextColor(getResources().getColor(R.color.yellow));
        }
    }

    @Override
    public void OnAreaChoose(String area) {
        this.area = area;
        // Reloads with the new warehouse ids. Slot 2 is then coloured yellow with the selected
        // icon if the value is non-empty, and reset if not.
        reloadFirstPage();
        if (TextUtils.isEmpty(area)) {
            filterIconList.get(2).setImageResource(R.mipmap.icon_arrow_down);
            textViewsList.get(2).setTextColor(getResources().getColor(R.color.auction_quxiao));
        } else {
            filterIconList.get(2).setImageResource(R.mipmap.icon_select_xia);
            textViewsList.get(2).setTextColor(getResources().getColor(R.color.yellow));
        }
    }

    @Override
    public void OnBrandChoose(String brand) {
        this.brand = brand;
        // Reloads with the new brand ids. Slot 0 is then marked as selected or reset, by the same
        // rule as the other slots.
        reloadFirstPage();
        if (TextUtils.isEmpty(brand)) {
            filterIconList.get(0).setImageResource(R.mipmap.icon_arrow_down);
            textViewsList.get(0).setTextColor(getResources().getColor(R.color.auction_quxiao));
        } else {
            filterIconList.get(0).setImageResource(R.mipmap.icon_select_xia);
            textViewsList.get(0).setTextColor(getResources().getColor(R.color.yellow));
        }

    }

    /**
     * Does nothing here. Drive and fuel type reach this screen through OnPrepareChoose.
     */
    @Override
    public void OnThreeChoose(String label, String driveType, String fuelType) {

    }

    @Override
    public void OnPrepareChoose(String driveType, String fuelType) {
        // Both values are stored before the reload so that the request sends them together.
        this.driveType = driveType;
        this.fuelType = fuelType;
        reloadFirstPage();
        // Slot 3 counts as set when either value is non-empty. It is reset only when both are
        // empty.
        if (TextUtils.isEmpty(driveType) && TextUtils.isEmpty(fuelType)) {
            filterIconList.get(3).setImageResource(R.mipmap.icon_arrow_down);
            textViewsList.get(3).setTextColor(getResources().getColor(R.color.auction_quxiao));
        } else {
            filterIconList.get(3).setImageResource(R.mipmap.icon_select_xia);
            textViewsList.get(3).setTextColor(getResources().getColor(R.color.yellow));
        }
    }

    @Override
    public void onResume() {
        // Only calls super, so coming back from a detail screen does not reload the list.
        super.onResume();
    }
}
