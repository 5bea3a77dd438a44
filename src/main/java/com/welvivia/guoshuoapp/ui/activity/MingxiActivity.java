/*
 * Shows a paged list of income and expense records fetched through Api.ieDetails. Pull-to-refresh
 * reloads page 1, and load-more requests the next page. A filter popup is built on the first tap
 * and offers three choices. Picking one rewrites the comma-separated type string sent with each
 * request and reloads from page 1. pageIdx and mingxiType are shared by the listeners, the popup
 * callback and getData. Each getData call disposes the previous request, so only the latest
 * response reaches the adapter.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.model.bean.ActionSheetBean;
import com.welvivia.guoshuoapp.model.bean.MingxiBean;
import com.welvivia.guoshuoapp.ui.adapter.MingxiListAdapter;
import com.welvivia.guoshuoapp.ui.base.BaseActivity;
import com.welvivia.guoshuoapp.ui.popup.ActionSheetPopup;
import com.welvivia.guoshuoapp.ui.widget.MyDividerItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MingxiActivity extends BaseActivity implements ActionSheetPopup.ActionSheetCallBack {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    MingxiListAdapter adapter;

    @BindView(R.id.filterText)
    TextView filterText;
    ActionSheetPopup actionSheetPopup;
    List<ActionSheetBean> sheetList;

    /**
     * Comma-separated record types sent as the filter. The starting value is the same as the "all"
     * choice at position 0 in OnActionSheetClick.
     */
    String mingxiType="recharge,thaw,expenditure,freeze";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mingxi);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    /**
     * Next page to request, counting from 1. Refresh resets it to 1. Load-more increments it
     * before the request, and onError steps it back if that page fails.
     */
    private int pageIdx = 1;

    private void initView() {
        setActionBarTitle("收支明细");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new MyDividerItemDecoration(this));
        adapter = new MingxiListAdapter();
        recyclerView.setAdapter(adapter);
        smartLayout.setOnRefreshListener(refreshLayout -> {
            pageIdx = 1;
            getData();
        });
        smartLayout.setOnLoadMoreListener(refreshLayout -> {
            pageIdx++;
            getData();
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        getData();
    }

    @OnClick({R.id.filterLayout})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.filterLayout:
                // The popup and its three entries are built once, on the first tap, and then
                // reused. The order of sheetList must match the position cases in
                // OnActionSheetClick.
                if (actionSheetPopup == null) {
                    actionSheetPopup = new ActionSheetPopup(this, this);
                    // Fully transparent background colour, so nothing is drawn behind the sheet.
                    actionSheetPopup.setBackgroundColor(0x00000000);
                    actionSheetPopup.setPopupFadeEnable(true);
                    sheetList = new ArrayList<>();
                    sheetList.add(new ActionSheetBean("全部明细"));
                    sheetList.add(new ActionSheetBean("收入明细"));
                    sheetList.add(new ActionSheetBean("支出明细"));

                    actionSheetPopup.setData(sheetList);
                }
                actionSheetPopup.showPopupWindow(R.id.baseTitleBarLayout);
                break;
        }
    }

    void getData() {
        // Disposing the pending request first stops an older call from delivering late. For
        // example, a refresh right after a load-more cancels the load-more, so its page cannot be
        // appended after the new first page.
        if (defaultDisposable != null) {
            defaultDisposable.dispose();
        }
        // Captured so the callbacks compare against the page this request asked for, even if
        // pageIdx changes meanwhile.
        final int reqPage = pageIdx;
        defaultDisposable=Api.getInstance().ieDetails(reqPage, mingxiType, new MySimpleCallBack(){
            @Override
            public void onSuccess(JSONObject data, String code) {
                super.onSuccess(data, code);
                List<MingxiBean> respList = data.getJSONArray("list").toJavaList(MingxiBean.class);
                // Page 1 replaces the list and later pages append to it. For example, a refresh
                // after pages 1 to 3 were loaded calls setNewData and drops those pages.
                if (reqPage == 1) {
                    adapter.setNewData(respList);
                } else {
                    adapter.addData(respList);
                }
            }

            @Override
            public void onError(String msg) {
                // Rolls back only a failed load-more whose page is still the current one. If
                // pageIdx went from 2 to 3 and page 3 fails, pageIdx returns to 2, so the next
                // load-more asks for page 3 again. A failed page 1 stays at 1.
                if (reqPage > 1 && pageIdx == reqPage) {
                    pageIdx--;
                }
                super.onError(msg);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // unbind sets smartLayout to null, so a completion that arrives after that skips
                // the layout.
                if (smartLayout != null) {
                    // Stops whichever indicator started this request, refresh or load-more.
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

    @Override
    public void OnActionSheetClick(int position) {
        // Ignores positions outside the list, and a callback while sheetList is still null.
        if (sheetList != null && sheetList.size() > position) {
            filterText.setText(sheetList.get(position).getName());
            switch (position) {
                case 0:
                    mingxiType = "recharge,thaw,expenditure,freeze";
                    break;
                case 1:
                    mingxiType = "recharge,thaw";
                    break;
                case 2:
                    mingxiType = "expenditure,freeze";
                    break;
            }
            // a new filter starts again from the first page
            pageIdx = 1;
            getData();
        }
    }
}
