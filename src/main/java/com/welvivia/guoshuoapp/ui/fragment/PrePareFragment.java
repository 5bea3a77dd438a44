/*
 * Shows a paged vehicle list with brand, type, area and "more" filter popups and a row of state
 * tabs, and opens a detail screen when an item or its pingpai child view is tapped. onCreateView
 * inflates and binds the views, then onViewCreated calls initView, which builds the popups,
 * adapter and listeners and loads page 1. All filter choices live in shared string fields that
 * getData or getData2 read when building each request, so a callback must store its value before
 * it reloads. Page 1 replaces the adapter's data and later pages append, and strType decides which
 * of the two endpoints every reload path uses.
 */
package com.welvivia.guoshuoapp.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.model.bean.PrePareBean;
import com.welvivia.guoshuoapp.module.auction.AuctionCarDeatil2Activity;
import com.welvivia.guoshuoapp.module.count_dowm.CarDetail2Activity;
import com.welvivia.guoshuoapp.ui.activity.CarDetailNewViewActivity;
import com.welvivia.guoshuoapp.ui.adapter.PrepareAdapter;
import com.welvivia.guoshuoapp.ui.base.BaseFragment;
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
 * @Explain:预展列表
 */

public class PrePareFragment extends BaseFragment implements FilterCallBack {
    /* 布局相关 */
    View view;

    /**
     * Attaches an empty Bundle; nothing in this class reads the fragment arguments.
     */
    public static PrePareFragment newInstance() {
        PrePareFragment fragment = new PrePareFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout, keeps it in the view field and binds every @BindView and @OnClick
        // target to it; the returned binder is stored in unbinder.
        unbinder = ButterKnife.bind(this, view = getLayoutInflater().inflate(R.layout.fragment_preparelist, container, false));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run only after binding, because it uses smartLayout, recyclerView and the
        // bound filter lists right away.
        initView();
    }

    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private PrepareAdapter adapter;

    /**
     * The index order here (0 brand, 1 type, 2 area, 3 more) is what status, switchFilter and the
     * On*Choose callbacks rely on; reordering the ids would light the wrong arrows.
     */
    @BindViews({R.id.filter_brand_arrow, R.id.filter_type_arrow, R.id.filter_area_arrow, R.id.filter_prepare_arrow})
    List<ImageView> filterIconList;
    @BindView(R.id.filter_bar)
    FlexboxLayout filterBar;
    /**
     * Uses the same index order as filterIconList, so textViewsList.get(i) and
     * filterIconList.get(i) always belong to the same filter.
     */
    @BindViews({R.id.text_brand, R.id.text_type, R.id.text_area, R.id.text_prepare})
    List<TextView> textViewsList;
    View footerView;
    LinearLayoutManager linearLayoutManager;
    private FilterBrandPopup filterBrandPopup;
    private FilterDamageNewPopup filterTypePopup;
    private FilterAreaPopup filterAreaPopup;
    private FilterPreparePopup filterPreparePopup;//更多
    /**
     * An empty string means "no filter"; getData and getData2 leave out any parameter whose field
     * is empty, so clearing a field removes that condition from the next request.
     */
    String kw = "", brand = "", damageType = "", area = "", preState = "", driveType = "", fuelType = "";
    private int type = 0;
    /**
     * The 1-based page sent as "current". It starts at 0, but initView sets it to 1 before the
     * first request.
     */
    private int pageIdx = 0;
    /**
     * After each successful response, set to whether the page came back with fewer than 10 items.
     */
    private boolean nomore = true;
    private boolean isLoadingMore = false;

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
    /**
     * Selects the endpoint: empty means getData (presaleList) and "have" means getData2
     * (myPresaleList). Only the state tabs in onclick change it.
     */
    private String strType = "";

    private void initView() {
        initFilterPopup();
        footerView = getLayoutInflater().inflate(R.layout.view_listview_footer, null);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new PrepareAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // The placeholder is added to the RecyclerView's parent and appears while the adapter
        // holds no items.
        adapter.setEmptyView(R.layout.view_empty_placeholder, (ViewGroup) recyclerView.getParent());

        //刷新
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes onSuccess replace the list rather than append, and it
                // scrolls back to the top.
                pageIdx = 1;
                if (TextUtils.isEmpty(strType)) {
                    getData();
                } else {
                    getData2();
                }
            }
        });
        //上拉加载
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Increments before the request so it asks for the next page; because pageIdx is
                // then not 1, onSuccess appends the results.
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
                // Reads the adapter's live data list, so position indexes the same item that was
                // tapped.
                List<PrePareBean> list = adapter.getData();
                //未开拍
                if (!list.get(position).getAucState().equals("1")) {
                    Intent it = new Intent(getActivity(), CarDetailNewViewActivity.class);
                    // aucType 0 is passed on as type "0", and every other aucType as "2".
                    if (list.get(position).getAucType() == 0) {
                        it.putExtra("type", "0");
                    } else {
                        it.putExtra("type", "2");
                    }
                    it.putExtra("vehicleId", list.get(position).getId());

                    List<Integer> ids = new ArrayList<>();
                    // Collects the ids from the tapped item to the end of the loaded list. For
                    // example, tapping position 2 of 5 items sends the ids of items 2, 3 and 4, in
                    // that order, as a JSON array.
                    for (int i = position; i < list.size(); i++) {
                        ids.add(Integer.valueOf(list.get(i).getId()));
                    }
                    it.putExtra("vehicleIds", JSON.toJSONString(ids));
                    startActivityForResult(it, 99);
                }
                //已开拍
                else {
                    // aucType 0 opens CarDetail2Activity with type "none"; any other value opens
                    // AuctionCarDeatil2Activity, which also receives the item's groupId.
                    if (list.get(position).getAucType() == 0) {
                        Intent it = new Intent(getActivity(), CarDetail2Activity.class);
                        it.putExtra("vehicleId", list.get(position).getVehicleId());
                        it.putExtra("type", "none");
                        startActivityForResult(it, 99);

                    } else {
                        Intent it = new Intent(getActivity(), AuctionCarDeatil2Activity.class);
                        it.putExtra("vehicleId", list.get(position).getVehicleId());
                        it.putExtra("groupId", list.get(position).getGroupId());
                        startActivityForResult(it, 99);
                    }
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<PrePareBean> list = adapter.getData();
                switch (view.getId()) {
                    // The pingpai child always routes the way started items do, choosing only by
                    // aucType and ignoring aucState.
                    case R.id.pingpai: //查看详情
                        if (list.get(position).getAucType() == 0) {
                            Intent it = new Intent(getActivity(), CarDetail2Activity.class);
                            it.putExtra("vehicleId", list.get(position).getVehicleId());
                            it.putExtra("type", "none");
                            startActivityForResult(it, 99);
                        } else {
                            Intent it = new Intent(getActivity(), AuctionCarDeatil2Activity.class);
                            it.putExtra("vehicleId", list.get(position).getVehicleId());
                            it.putExtra("groupId", list.get(position).getGroupId());
                            startActivityForResult(it, 99);
                        }
                        break;
                }
            }
        });

        // Performs the first load. strType is still empty at this point, so it always goes through
        // getData.
        pageIdx = 1;
        getData();
    }

    /**
     * Configures the four popups the same way: outside taps close them, there is no dismiss
     * animation or fade, they open below the anchor on a transparent background, and each dismiss
     * calls status. Passing this as the callback routes selections to the On*Choose methods.
     */
    private void initFilterPopup() {
        filterBrandPopup = new FilterBrandPopup(999, getActivity(), this);
        filterBrandPopup.setOutSideTouchable(true);
        filterBrandPopup.setDismissAnimator(null);
        filterBrandPopup.setDismissAnimation(null);
        filterBrandPopup.setPopupFadeEnable(false);
        filterBrandPopup.setPopupGravity(Gravity.BOTTOM);
        filterBrandPopup.setBackgroundColor(Color.TRANSPARENT);
        filterBrandPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                status();//弹窗关闭后还原箭头的状态
            }
        });

        filterTypePopup = new FilterDamageNewPopup(0, getActivity(), this);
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

        filterAreaPopup = new FilterAreaPopup(999, getActivity(), this);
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
        //更多，车辆参数
        filterPreparePopup = new FilterPreparePopup(0, getActivity(), this);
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
     * Recomputes all four arrows from the filter fields, which undoes the single up arrow that
     * switchFilter set when a popup opened. Index 3 shows as selected while either driveType or
     * fuelType is non-empty.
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
     * Stores the keyword before loading, because the request reads kw from the field. It then
     * scrolls to the top only when items exist, and reloads page 1 through the endpoint that
     * strType selects.
     */
    public void doSearch(String kw) {
        this.kw = kw;
        pageIdx = 1;
        //有数据时先滚回顶部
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
     * Builds the request only from non-empty fields. For example, with brand "3", every other
     * filter empty and pageIdx 2, it sends brandIds=3, current=2 and size=10, and no title.
     */
    private void getData() {
        HttpParams httpParams = new HttpParams();
        if (!StringUtils.isEmpty(kw)) {
            httpParams.put("title", kw);
        }
        if (!StringUtils.isEmpty(damageType)) {
            httpParams.put("damageTypeIds", damageType);
        }
        if (!StringUtils.isEmpty(brand)) {
            httpParams.put("brandIds", brand);
        }
        if (!StringUtils.isEmpty(area)) {
            httpParams.put("preservIds", area);
        }
        if (!StringUtils.isEmpty(preState)) {
            httpParams.put("preState", preState);
        }
        if (!StringUtils.isEmpty(driveType)) {
            httpParams.put("driveType", driveType);
        }
        if (!StringUtils.isEmpty(fuelType)) {
            httpParams.put("fuelType", fuelType);
        }
        httpParams.put("current", String.valueOf(pageIdx));
        // The page size of 10 is also the threshold for nomore in onSuccess; changing one without
        // the other breaks that check.
        httpParams.put("size", String.valueOf(10));
        isLoadingMore = true;
        // The disposable of each new request overwrites defaultDisposable, which then holds only
        // the latest request.
        defaultDisposable = Api.getInstance().presaleList(httpParams, new MySimpleCallBack() {

            @Override
            public void onSuccess(JSONObject response, String msg) {
                super.onSuccess(response, msg);
                // Expects a "list" array in the response and maps it to PrePareBean objects with
                // fastjson.
                List<PrePareBean> respList = response.getJSONArray("list").toJavaList(PrePareBean.class);
                // For example, 7 items gives true. Exactly 10 gives false, even when the server
                // has nothing further.
                nomore = respList.size() < 10;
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
                // ButterKnife's unbind nulls bound fields, so this guard covers a response that
                // arrives after the bindings were cleared. It then stops whichever indicator,
                // refresh or load-more, started the request.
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
     * The four filter buttons open their popup under filterBar and point that arrow up. Each state
     * tab resets to page 1, sets strType and preState, colors itself yellow and the others black,
     * then reloads.
     */
    @OnClick({R.id.filter_brand, R.id.filter_type, R.id.filter_area, R.id.more,
            R.id.tv_all, R.id.tv_state0, R.id.tv_state1, R.id.tv_state2, R.id.tv_state3})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.filter_brand:
                // type is recorded for the brand, type and area buttons, but not for "more".
                type = 0;
                filterBrandPopup.showPopupWindow(filterBar);
                switchFilter(0);
                break;
            case R.id.filter_type:
                type = 1;
                filterTypePopup.showPopupWindow(filterBar);
                switchFilter(1);
                break;
            case R.id.filter_area:
                type = 2;
                filterAreaPopup.showPopupWindow(filterBar);
                switchFilter(2);
                break;
            case R.id.more:
                filterPreparePopup.showPopupWindow(filterBar);
                switchFilter(3);
                break;
            // Clears both strType and preState, so the list returns to presaleList with no state
            // filter.
            case R.id.tv_all:
                pageIdx = 1;
                strType = "";
                preState = "";
                tvAll.setTextColor(getResources().getColor(R.color.yellow));
                tvState0.setTextColor(getResources().getColor(R.color.textBlack));
                tvState1.setTextColor(getResources().getColor(R.color.textBlack));
                tvState2.setTextColor(getResources().getColor(R.color.textBlack));
                tvState3.setTextColor(getResources().getColor(R.color.textBlack));
                getData();
                break;
            case R.id.tv_state0:
                pageIdx = 1;
                strType = "";
                // Tabs 0 to 2 send their digit as preState through getData.
                preState = "0";
                tvAll.setTextColor(getResources().getColor(R.color.textBlack));
                tvState0.setTextColor(getResources().getColor(R.color.yellow));
                tvState1.setTextColor(getResources().getColor(R.color.textBlack));
                tvState2.setTextColor(getResources().getColor(R.color.textBlack));
                tvState3.setTextColor(getResources().getColor(R.color.textBlack));
                getData();
                break;
            case R.id.tv_state1:
                pageIdx = 1;
                strType = "";
                preState = "1";
                tvAll.setTextColor(getResources().getColor(R.color.textBlack));
                tvState0.setTextColor(getResources().getColor(R.color.textBlack));
                tvState1.setTextColor(getResources().getColor(R.color.yellow));
                tvState2.setTextColor(getResources().getColor(R.color.textBlack));
                tvState3.setTextColor(getResources().getColor(R.color.textBlack));
                getData();
                break;
            case R.id.tv_state2:
                pageIdx = 1;
                strType = "";
                preState = "2";
                tvAll.setTextColor(getResources().getColor(R.color.textBlack));
                tvState0.setTextColor(getResources().getColor(R.color.textBlack));
                tvState1.setTextColor(getResources().getColor(R.color.textBlack));
                tvState2.setTextColor(getResources().getColor(R.color.yellow));
                tvState3.setTextColor(getResources().getColor(R.color.textBlack));
                getData();
                break;
            // Switches to getData2 but leaves preState unchanged. For example, tapping tv_state1
            // and then tv_state3 still sends preState=1 to myPresaleList.
            case R.id.tv_state3:
                pageIdx = 1;
                strType = "have";
                tvAll.setTextColor(getResources().getColor(R.color.textBlack));
                tvState0.setTextColor(getResources().getColor(R.color.textBlack));
                tvState1.setTextColor(getResources().getColor(R.color.textBlack));
                tvState2.setTextColor(getResources().getColor(R.color.textBlack));
                tvState3.setTextColor(getResources().getColor(R.color.yellow));
                getData2();
                break;
        }
    }

    /**
     * Builds the same parameters as getData and differs only in calling myPresaleList. Refresh,
     * load-more, search and the filter callbacks keep using it while strType is "have".
     */
    private void getData2() {
        HttpParams httpParams = new HttpParams();
        if (!StringUtils.isEmpty(kw)) {
            httpParams.put("title", kw);
        }
        if (!StringUtils.isEmpty(damageType)) {
            httpParams.put("damageTypeIds", damageType);
        }
        if (!StringUtils.isEmpty(brand)) {
            httpParams.put("brandIds", brand);
        }
        if (!StringUtils.isEmpty(area)) {
            httpParams.put("preservIds", area);
        }
        if (!StringUtils.isEmpty(preState)) {
            httpParams.put("preState", preState);
        }
        if (!StringUtils.isEmpty(driveType)) {
            httpParams.put("driveType", driveType);
        }
        if (!StringUtils.isEmpty(fuelType)) {
            httpParams.put("fuelType", fuelType);
        }
        httpParams.put("current", String.valueOf(pageIdx));
        httpParams.put("size", String.valueOf(10));
        isLoadingMore = true;
        defaultDisposable = Api.getInstance().myPresaleList(httpParams, new MySimpleCallBack() {

            @Override
            public void onSuccess(JSONObject response, String msg) {
                super.onSuccess(response, msg);
                List<PrePareBean> respList = response.getJSONArray("list").toJavaList(PrePareBean.class);
                nomore = respList.size() < 10;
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
     * @Explain: 切换筛选排序滤镜
     */
    private void switchFilter(int curIndex) {
        // Only curIndex gets the up arrow, and every other arrow is shown as down even when its
        // filter is active, until status repaints them on dismiss.
        for (int i = 0; i < filterIconList.size(); i++) {
            ImageView img = filterIconList.get(i);
            if (i == curIndex) {
                img.setImageResource(R.mipmap.icon_arrow_up);
            } else {
                img.setImageResource(R.mipmap.icon_arrow_down);
            }
        }
    }
    //---------事件区

    private void reloadFirstPage() {
        // Applies the same page-1 reset and endpoint choice as refresh and doSearch, so a filter
        // change never appends to stale results.
        pageIdx = 1;
        if (TextUtils.isEmpty(strType)) {
            getData();
        } else {
            getData2();
        }
    }

    @Override
    public void OnTypeChoose(String damageType) {
        // The value is stored before the list is reloaded, because the request reads the field and
        // not the parameter.
        this.damageType = damageType;
        reloadFirstPage();
        // Empty means the type filter was cleared: the down arrow and the auction_quxiao text
        // color return. Otherwise index 1 shows the selected arrow and yellow text.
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
        // Stored before reloading so the request sends it as preservIds; index 2 then reflects
        // whether it is empty.
        this.area = area;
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
        // Stored before reloading so the request sends it as brandIds; index 0 then reflects
        // whether it is empty.
        this.brand = brand;
        reloadFirstPage();
        if (TextUtils.isEmpty(brand)) {
            filterIconList.get(0).setImageResource(R.mipmap.icon_arrow_down);
            textViewsList.get(0).setTextColor(getResources().getColor(R.color.auction_quxiao));
        } else {
            filterIconList.get(0).setImageResource(R.mipmap.icon_select_xia);
            textViewsList.get(0).setTextColor(getResources().getColor(R.color.yellow));
        }
    }

    @Override
    public void OnPrepareChoose(String driveType, String fuelType) {
        // Both fields are set before the reload. Index 3 stays highlighted while either one is
        // non-empty, matching the rule in status.
        this.driveType = driveType;
        this.fuelType = fuelType;
        reloadFirstPage();
        if (TextUtils.isEmpty(driveType) && TextUtils.isEmpty(fuelType)) {
            filterIconList.get(3).setImageResource(R.mipmap.icon_arrow_down);
            textViewsList.get(3).setTextColor(getResources().getColor(R.color.auction_quxiao));
        } else {
            filterIconList.get(3).setImageResource(R.mipmap.icon_select_xia);
            textViewsList.get(3).setTextColor(getResources().getColor(R.color.yellow));
        }
    }

    /**
     * Selections delivered through this callback change no fields and trigger no reload in this
     * fragment.
     */
    @Override
    public void OnThreeChoose(String label, String driveType, String fuelType) {

    }

    /**
     * Only delegates to super, so returning from a detail screen does not refresh the list.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
