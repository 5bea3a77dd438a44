/*
 * Shows a paged list of vehicles loaded through Api.queryList, narrowed by a search keyword and by
 * brand, damage-type and area filters. The filter values sit in string fields; each change
 * (doSearch or a popup callback) sets pageIdx back to 1 and calls getData, which builds the
 * request from the non-empty filters and the current page. Pull-to-refresh also restarts at page
 * 1, while load-more moves to the next page. A response is ignored when pageIdx has moved on since
 * the request; page 1 replaces the adapter data and later pages are appended. Three filter popups
 * open under filterBar, and each flips its own arrow icon up on open and down on dismiss.
 */
package com.welvivia.guoshuoapp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.welvivia.guoshuoapp.model.bean.AtwillBean;
import com.welvivia.guoshuoapp.ui.activity.AtwillDetailNewViewActivity;
import com.welvivia.guoshuoapp.ui.adapter.AtwillAdapter;
import com.welvivia.guoshuoapp.ui.base.BaseFragment;
import com.welvivia.guoshuoapp.ui.popup.FilterAreaPopup;
import com.welvivia.guoshuoapp.ui.popup.FilterBrandPopup;
import com.welvivia.guoshuoapp.ui.popup.FilterDamageNewPopup;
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
 * Implements FilterCallBack so the three popups, which receive this as a constructor argument, can
 * report a chosen filter back through the On*Choose methods.
 */
public class AtwillFragment extends BaseFragment implements FilterCallBack {


    @BindView(R.id.filterBar)
    FlexboxLayout filterBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    /**
     * The icon order (brand, type, area) matches the indices used by switchFilter, onclick and
     * each popup's dismiss listener.
     */
    @BindViews({R.id.filterIcon0, R.id.filterIcon1, R.id.filterIcon2})
    List<ImageView> filterIconList;

    private AtwillAdapter adapter;
    private FilterAreaPopup filterAreaPopup;
    private FilterBrandPopup filterBrandPopup;
    private FilterDamageNewPopup filterTypePopup;

    /**
     * Filter values that are empty are left out of the request entirely, so clearing a filter
     * widens the query.
     */
    String kw = "";
    String brand = "";
    String damageType = "";
    String area = "";


    private int type = 0;
    /**
     * The 1-based page number, sent as "current"; it is shared by refresh, load-more, the filter
     * callbacks and the stale-response check in getData.
     */
    private int pageIdx = 0;
    View view;
    View footerView;
    LinearLayoutManager linearLayoutManager;

    public static AtwillFragment newInstance() {
        AtwillFragment instanceFragment = new AtwillFragment();
        return instanceFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated layout is kept in the view field, bound with ButterKnife and returned as
        // this fragment's view.
        unbinder = ButterKnife.bind(this, view = getLayoutInflater().inflate(R.layout.fragment_atwilllist, container, false));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        initFilterPopup();
        footerView = getLayoutInflater().inflate(R.layout.view_listview_footer, null);


        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter = new AtwillAdapter(getActivity()));
        // The placeholder layout is shown whenever the adapter holds no items, including after a
        // page-1 response with an empty list.
        adapter.setEmptyView(R.layout.view_empty_placeholder, (ViewGroup) recyclerView.getParent());

        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Starting again at page 1 makes onSuccess replace the list instead of appending
                // to it.
                pageIdx = 1;
                getData();
            }
        });
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number goes up before the fetch, so the response arrives as a later
                // page and is appended; for example, 2 pages loaded means this request asks for
                // page 3.
                pageIdx++;
                getData();
            }
        });


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View v, int pos) {
                List<AtwillBean> list = a.getData();
                Intent it = new Intent(getActivity(), AtwillDetailNewViewActivity.class);
                // The detail screen receives the clicked vehicle's id, plus the ids of the rows
                // after it so it can move forward through the list.
                it.putExtra("vehicleId", list.get(pos).getId());

                // ids of the clicked vehicle and all following ones in the list
                List<Integer> vehicleIds = new ArrayList<>();
                // Copies ids from the clicked position to the end; tapping position 3 of 10 rows
                // sends the 7 ids at positions 3 to 9 as a JSON array string.
                for (int i = pos; i < list.size(); i++) {
                    vehicleIds.add(list.get(i).getId());
                }
                it.putExtra("vehicleIds", JSON.toJSONString(vehicleIds));
                startActivityForResult(it, 99);
            }
        });


        // The first load uses page 1 so the initial response fills the adapter as new data.
        pageIdx = 1;
        getData();
    }

    /**
     * All three popups share the same setup: they can be closed by touching outside, have no
     * dismiss animation or fade, sit at the bottom of the anchor, and use a colour value of 0,
     * which is transparent.
     */
    private void initFilterPopup() {
        filterBrandPopup = new FilterBrandPopup(888, getActivity(), this);
        filterBrandPopup.setOutSideTouchable(true);
        filterBrandPopup.setDismissAnimator(null);
        filterBrandPopup.setDismissAnimation(null);
        filterBrandPopup.setPopupFadeEnable(false);
        filterBrandPopup.setPopupGravity(Gravity.BOTTOM);
        filterBrandPopup.setBackgroundColor(0);
        // On dismiss the brand arrow goes back to pointing down, whichever way the popup was
        // closed.
        filterBrandPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                filterIconList.get(0).setImageResource(R.mipmap.icon_arrow_down);
            }
        });


        filterTypePopup = new FilterDamageNewPopup(0, getActivity(), this);
        filterTypePopup.setOutSideTouchable(true);
        filterTypePopup.setDismissAnimator(null);
        filterTypePopup.setDismissAnimation(null);
        filterTypePopup.setPopupFadeEnable(false);
        filterTypePopup.setPopupGravity(Gravity.BOTTOM);
        filterTypePopup.setBackgroundColor(0);
        filterTypePopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                filterIconList.get(1).setImageResource(R.mipmap.icon_arrow_down);
            }
        });

        filterAreaPopup = new FilterAreaPopup(888, getActivity(), this);
        filterAreaPopup.setOutSideTouchable(true);
        filterAreaPopup.setDismissAnimator(null);
        filterAreaPopup.setDismissAnimation(null);
        filterAreaPopup.setPopupFadeEnable(false);
        filterAreaPopup.setPopupGravity(Gravity.BOTTOM);
        filterAreaPopup.setBackgroundColor(0);
        filterAreaPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                filterIconList.get(2).setImageResource(R.mipmap.icon_arrow_down);
            }
        });

    }

    /**
     * Scrolls to the top only when rows exist, then reloads page 1 with the new keyword while
     * keeping the other filters.
     */
    public void doSearch(String kw) {
        this.kw = kw;
        pageIdx = 1;
        List<AtwillBean> list = adapter.getData();
        if (list != null && list.size() > 0) {
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        }
        getData();
    }

    private void getData() {
        HttpParams params = new HttpParams();
        // The page number is captured here so the callback can tell whether a newer refresh or
        // load-more has changed pageIdx in the meantime.
        final int page = pageIdx;

        if (!StringUtils.isEmpty(kw))
            params.put("title", kw);
        if (!StringUtils.isEmpty(damageType))
            params.put("damageTypeIds", damageType);
        if (!StringUtils.isEmpty(brand))
            params.put("brandIds", brand);
        if (!StringUtils.isEmpty(area))
            params.put("preservIds", area);

        params.put("current", String.valueOf(pageIdx));
        // The page size is fixed at 10 rows per request.
        params.put("size", String.valueOf(10));
        defaultDisposable = Api.getInstance().queryList(params, new MySimpleCallBack() {


            @Override
            public void onSuccess(JSONObject data, String code) {
                super.onSuccess(data, code);
                // Drops stale responses. For example, a load-more for page 3 that returns after a
                // refresh has reset pageIdx to 1 is ignored, so it cannot append to the fresh
                // list.
                if (page != pageIdx)
                    return;
                // The result rows are read from the "list" array of the response data.
                List<AtwillBean> respList = data.getJSONArray("list").toJavaList(AtwillBean.class);
                if (pageIdx == 1) {
                    adapter.setNewData(respList);
                } else {
                    adapter.addData(respList);
                }
                // The null check covers a view that was unbound before the response arrived,
                // because unbind clears recyclerView.
                if (pageIdx == 1 && recyclerView != null)
                    recyclerView.scrollToPosition(0);


            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // smartLayout is null after unbind; otherwise whichever indicator is running,
                // refresh or load-more, is stopped once the request completes.
                if (null != smartLayout) {
                    if (smartLayout.isRefreshing())
                        smartLayout.finishRefresh();
                    if (smartLayout.isLoading())
                        smartLayout.finishLoadMore();
                }
            }
        });
    }

    @OnClick({R.id.filterBrand, R.id.filterType, R.id.filterArea})
    void onclick(View v) {
        // type records which filter was opened last. switchFilter then points only that filter's
        // arrow up.
        int id = v.getId();
        switch (id) {
            case R.id.filterBrand://品牌
                type = 0;
                filterBrandPopup.showPopupWindow(filterBar);
                switchFilter(0);
                break;
            case R.id.filterType://车况
                type = 1;
                filterTypePopup.showPopupWindow(filterBar);
                switchFilter(1);
                break;
            case R.id.filterArea://地区
                type = 2;
                filterAreaPopup.showPopupWindow(filterBar);
                switchFilter(2);
                break;
            default:
                break;
        }
    }

    /**
     * Points exactly one arrow up, at idx, and resets the others to down, so switching filters
     * never leaves two arrows up.
     */
    private void switchFilter(int idx) {
        for (int i = 0; i < filterIconList.size(); i++) {
            ImageView imageView = filterIconList.get(i);
            if (i == idx)
                imageView.setImageResource(R.mipmap.icon_arrow_up);
            else
                imageView.setImageResource(R.mipmap.icon_arrow_down);
        }
    }


    @Override
    public void OnPrepareChoose(String prepareFlag, String condition) {

    }

    @Override
    public void OnThreeChoose(String driveModeId, String bigType, String threeType) {

    }

    @Override
    public void OnAreaChoose(String area) {
        // Any new area choice restarts at page 1, so the filtered result replaces the current
        // list.
        this.area = area;
        pageIdx = 1;
        getData();
    }

    @Override
    public void OnBrandChoose(String brand) {
        this.brand = brand;
        pageIdx = 1;
        getData();
    }

    @Override
    public void OnTypeChoose(String damageType) {
        this.damageType = damageType;
        pageIdx = 1;
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
