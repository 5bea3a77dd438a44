/*
 * Shows a paged list of entries fetched with Api.queryList and lets the user narrow it by keyword,
 * brand, damage type and area. Three popups, each opened from its header in the filter bar, report
 * choices back through the FilterCallBack methods. Every change stores the value, resets to page 1
 * and calls getData, which sends only the non-empty filters. Pull-to-refresh reloads page 1 and
 * load-more asks for the next page; a per-request sequence number lets only the newest reply
 * change the list. Header arrows and titles track each filter: up while its popup is open, blue
 * down when set, grey down when empty.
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
import com.welvivia.guoshuoapp.model.bean.AtwillBean;
import com.welvivia.guoshuoapp.ui.activity.AtwillDetailNewViewActivity;
import com.welvivia.guoshuoapp.ui.adapter.AtwillAdapter;
import com.welvivia.guoshuoapp.ui.base.BaseActivity;
import com.welvivia.guoshuoapp.ui.login.LoginActivity;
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

public class RandomActivity extends BaseActivity implements FilterCallBack {

    private AtwillAdapter adapter;
    /**
     * Index 0 is brand, 1 damage type and 2 area; textViewsList uses the same order, so one index
     * picks both the icon and the title of a filter.
     */
    @BindViews({R.id.icon0, R.id.icon1, R.id.icon2})
    List<ImageView> filterIconList;
    @BindViews({R.id.brand, R.id.damage_type, R.id.area})
    List<TextView> textViewsList;

    LinearLayoutManager linearLayoutManager;
    @BindView(R.id.filter_bar)
    FlexboxLayout filterBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_layout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    private FilterDamageNewPopup filterTypePopup;
    private FilterBrandPopup filterBrandPopup;
    private FilterAreaPopup filterAreaPopup;
    private int type = 0;
    View footerView;
    /**
     * An empty string means no filter; getData leaves empty values out of the request.
     */
    String kw = "";
    String brand = "";
    String damageType = "";
    String area = "";
    /**
     * The page number sent as current. Pages start at 1, and every path that fetches sets or steps
     * this value first.
     */
    private int pageIdx = 0;
    /**
     * Bumped for each request; a reply is applied only if no newer request has been sent since.
     */
    private int requestSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it, and bind
        // must run before initView, which uses the bound fields.
        setContentView(R.layout.fragment_atwilllist);
        ImmersionBar.with(this).transparentStatusBar()
                .statusBarColor(R.color.white).statusBarDarkFont(true)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The popups are built first, so they exist before any filter header can be tapped.
        initFilterPopup();
        footerView = getLayoutInflater().inflate(R.layout.view_listview_footer, null);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new AtwillAdapter(this);
        recyclerView.setAdapter(adapter);
        // The placeholder appears while the adapter holds no entries.
        adapter.setEmptyView(R.layout.view_empty_placeholder, (ViewGroup) recyclerView.getParent());
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, so its reply replaces the list instead of being
                // appended.
                pageIdx=1;
                getData();
            }
        });
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Stepped before the request is sent; if the request fails, onError steps it back.
                pageIdx++;
                getData();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no stored user, or with an empty token, the tap goes to login and no detail
                // screen opens.
                if (Api.getSpUserInfo()==null||TextUtils.isEmpty(Api.getLoginToken())) {
                    Intent intent_login = new Intent(RandomActivity.this, LoginActivity.class);
                    intent_login.putExtra("back_to_main",false);
                    intent_login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent_login);
                } else {
                    List<AtwillBean> list = adapter.getData();
                    Intent it = new Intent(RandomActivity.this, AtwillDetailNewViewActivity.class);
                    it.putExtra("vehicleId", list.get(position).getId());
                    // ids of the clicked vehicle and all following ones
                    List<Integer> vehicleIds = new ArrayList<>();
                    // Collects ids from the tapped row to the end of what is loaded. For example,
                    // with 5 rows loaded and row 2 tapped, the ids of rows 2, 3 and 4 are sent as
                    // a JSON array.
                    for (int i = position; i < list.size(); i++) {
                        vehicleIds.add(Integer.valueOf(list.get(i).getId()));
                    }
                    it.putExtra("vehicleIds", JSON.toJSONString(vehicleIds));
                    startActivityForResult(it, 99);
                }
            }
        });
        // First load of page 1, made once the listeners and adapter are in place.
        pageIdx=1;
        getData();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RandomActivity.this.finish();
            }
        });
    }

    private void initFilterPopup() {
        filterBrandPopup = new FilterBrandPopup(888, this, this);
        filterBrandPopup.setOutSideTouchable(true);
        filterBrandPopup.setDismissAnimator(null);
        filterBrandPopup.setDismissAnimation(null);
        filterBrandPopup.setPopupFadeEnable(false);
        filterBrandPopup.setPopupGravity(Gravity.BOTTOM);
        filterBrandPopup.setBackgroundColor(Color.TRANSPARENT);
        // Closing the popup undoes the up arrow that switchFilter set: grey when no brand is set,
        // blue down arrow when one is. The two popups below do the same for indices 1 and 2.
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
                if (TextUtils.isEmpty(damageType)) {
                    filterIconList.get(1).setImageResource(R.mipmap.icon_arrow_down_gary);
                    textViewsList.get(1).setTextColor(getResources().getColor(R.color.gray_3));
                } else {
                    filterIconList.get(1).setImageResource(R.mipmap.icon_arrow_down_blue);
                    textViewsList.get(1).setTextColor(getResources().getColor(R.color.blue_4a71eb));
                }
            }
        });
        filterAreaPopup = new FilterAreaPopup(888, this, this);
        filterAreaPopup.setOutSideTouchable(true);
        filterAreaPopup.setDismissAnimator(null);
        filterAreaPopup.setDismissAnimation(null);
        filterAreaPopup.setPopupFadeEnable(false);
        filterAreaPopup.setPopupGravity(Gravity.BOTTOM);
        filterAreaPopup.setBackgroundColor(Color.TRANSPARENT);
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
    }



    /**
     * Sets a new keyword and loads its first page; the jump to the top happens only when the list
     * has rows.
     */
    public void doSearch(String kw) {
        this.kw = kw;
        pageIdx=1;
        List<AtwillBean> list = adapter.getData();
        if (list != null && list.size() > 0) {
            linearLayoutManager.scrollToPositionWithOffset(0,0);
        }
        getData();
    }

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
        // The page size is fixed at 10 rows per request.
        params.put("current",String.valueOf(pageIdx));
        params.put("size",String.valueOf(10));
        // Captured per request so the callback can compare it with the newest counter value. For
        // example, a brand choice sends request 3 and an area choice sends request 4; if request 3
        // answers last, its rows are dropped.
        final int seq = ++requestSeq;
        defaultDisposable = Api.getInstance().queryList(params, new MySimpleCallBack() {
            @Override
            public void onSuccess(JSONObject data, String code) {
                super.onSuccess(data, code);
                // A stale reply is ignored here, so it cannot overwrite the list built for a newer
                // filter.
                if (seq != requestSeq) return;
                List<AtwillBean> respList = data.getJSONArray("list").toJavaList(AtwillBean.class);
                // pageIdx is read when the reply arrives, and the sequence check ensures the reply
                // belongs to the newest request, whose page the field still holds. Page 1 replaces
                // the list; later pages are appended.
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
                // Ends whichever spinner is running, refresh or load-more; the null check covers a
                // layout field that has been cleared.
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
     * Bound to the three filter headers. Each tap opens that header's popup anchored to the filter
     * bar and switches the header to its open look.
     */
    @OnClick({R.id.brand_filter, R.id.type_filter, R.id.area_filter})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.brand_filter:
                type = 0;
                this.filterBrandPopup.showPopupWindow(filterBar);
                switchFilter(0);
                break;
            case R.id.type_filter:
                type = 1;
                this.filterTypePopup.showPopupWindow(filterBar);
                switchFilter(1);
                break;
            case R.id.area_filter:
                type = 2;
                this.filterAreaPopup.showPopupWindow(filterBar);
                switchFilter(2);
                break;
            default:
                break;
        }
    }

    /**
     * idx must be 0, 1 or 2, the positions in both header lists; the popup's dismiss listener
     * later resets what this sets.
     */
    private void switchFilter(int idx) {
        filterIconList.get(idx).setImageResource(R.mipmap.icon_arrow_up_blue);
        textViewsList.get(idx).setTextColor(getResources().getColor(R.color.blue_4a71eb));
    }



    @Override
    public void OnBrandChoose(String brand) {
        // getData reads the field, so it is assigned before the request goes out; an empty value
        // drops the brand filter and greys its header.
        this.brand = brand;
        pageIdx=1;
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
        // Same flow as OnBrandChoose, applied to the damage type filter at index 1.
        this.damageType = damageType;
        pageIdx=1;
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
        // Same flow as OnBrandChoose, applied to the area filter at index 2.
        this.area = area;
        pageIdx=1;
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
    public void OnThreeChoose(String label, String driveType, String fuelType) {

    }

    @Override
    public void OnPrepareChoose(String driveType, String fuelType) {

    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
