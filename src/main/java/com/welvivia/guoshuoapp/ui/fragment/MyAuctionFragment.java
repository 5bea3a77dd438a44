/*
 * Shows a paged, pull-to-refresh list of MyAuctionBean rows, fetched with Api.myAuction for the
 * dataType passed to newInstance and drawn by MyAuctionAdapter. onCreateView binds the views, and
 * onViewCreated wires them in initView before loading page 1. Refresh and load-more only move
 * pageIdx and call getData, and getData's callback fills the adapter. Row taps open one of two
 * detail activities, chosen by the row's auction type. The look button opens a DaiTiCarPop with
 * the row's parking place.
 */
package com.welvivia.guoshuoapp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.model.bean.MyAuctionBean;
import com.welvivia.guoshuoapp.module.auction.AuctionCarDeatil2Activity;
import com.welvivia.guoshuoapp.module.count_dowm.CarDetail2Activity;
import com.welvivia.guoshuoapp.ui.adapter.MyAuctionAdapter;
import com.welvivia.guoshuoapp.ui.base.BaseFragment;
import com.welvivia.guoshuoapp.ui.popup.DaiTiCarPop;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyAuctionFragment extends BaseFragment {

    /**
     * Root view inflated in onCreateView, kept for the fragment's lifetime.
     */
    View view;

    /**
     * Sent to the server to pick which list is returned, and also gates row taps. It stays 0 when
     * no arguments were set.
     */
    private int dataType = 0;
    /**
     * Stores dataType in the arguments Bundle rather than a constructor parameter, because the
     * framework re-creates fragments with their saved arguments but not their constructor state.
     */
    public static MyAuctionFragment newInstance(int dataType) {
        MyAuctionFragment instanceFragment = new MyAuctionFragment();
        Bundle localBundle = new Bundle();
        localBundle.putInt("dataType", dataType);
        instanceFragment.setArguments(localBundle);
        return instanceFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment created without newInstance has no arguments and keeps dataType 0.
        if (getArguments() != null) {
            dataType = getArguments().getInt("dataType",0);
        }
    }

    /**
     * Makes init() start at most one fetch per instance, however often it is called. This is
     * separate from the fetch that onViewCreated makes.
     */
    boolean inited = false;
    public void init(){
        if(!inited)
        {
            inited = true;
            getData();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment manager adds the returned view to
        // container itself.
        view = getLayoutInflater().inflate(R.layout.base_listview, container, false);
        // ButterKnife.bind constructs MyAuctionFragment_ViewBinding, which fills recyclerView and
        // smartLayout. The Unbinder is kept in the base class field.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_layout)
    SmartRefreshLayout smartLayout;


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // initView must run before getData, because the reply handler uses the adapter that
        // initView creates. Resetting pageIdx makes a re-created view start again from page 1.
        pageIdx = 1;
        getData();
    }

    private LinearLayoutManager linearLayoutManager;

    private MyAuctionAdapter adapter;
    /**
     * Builds a new adapter each time the view is created, so rows from an earlier view are not
     * carried over.
     */
    private void initView()
    {
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MyAuctionAdapter();
        recyclerView.setAdapter(adapter);
        smartLayout.setEnableLoadMore(true);
        // The placeholder is inflated against recyclerView's parent, which the cast requires to be
        // a ViewGroup. BaseQuickAdapter shows it while its data list is empty.
        adapter.setEmptyView(R.layout.view_empty_placeholder, (ViewGroup) recyclerView.getParent());
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1, so its reply replaces the whole list.
                pageIdx = 1;
                getData();
            }
        });
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances before fetching. After page 1 is shown, a load-more asks for page 2,
                // and that reply is appended.
                pageIdx ++;
                getData();
            }
        });


        // Only the view with id look reacts. It builds a new DaiTiCarPop from that row's parking
        // place, replacing the one previously held in daiTiCarPop.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<MyAuctionBean> list = adapter.getData();
                switch (view.getId()) {
                    case R.id.look:
                        daiTiCarPop = new DaiTiCarPop(getActivity(), list.get(position).getParkingPlace());
                        daiTiCarPop.showPopupWindow();

                        break;
                    default:
                        break;
                }
            }
        });


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                List<MyAuctionBean> list = adapter.getData();
                // only dataType 1 and 2 open the detail page
                if (dataType == 1 || dataType ==2)
                {
                    Intent it = null;
                    //限时 countdownAuction 明拍 auctions
                    if(list.get(position).getAuctionTypeEnum().equals("auctions"))
                    {
                         it = new Intent(getContext(), AuctionCarDeatil2Activity.class);
                        it.putExtra("vehicleId", list.get(position).getId());
                        it.putExtra("position", position);
                        // The id list starts at the tapped row. With 5 rows and a tap on index 2,
                        // vehicleIds holds the ids of rows 2, 3 and 4, while position is still 2.
                        List<Integer> vehicleIds = new ArrayList<>();
                        for (int i=position; i< list.size(); i++)
                        {
                            vehicleIds.add(Integer.valueOf(list.get(i).getId()));
                        }
                        // The ids travel as a single JSON array string, such as [11,12,13].
                        it.putExtra("vehicleIds", JSON.toJSONString(vehicleIds));
                        it.putExtra("groupId", list.get(position).getGroupId());
                        it.putExtra("damageTypeIds","");
                        it.putExtra("brandIds", "");
                        it.putExtra("preservIds", "");
                }
                    else if(list.get(position).getAuctionTypeEnum().equals("countdownAuction"))
                    {
                         it = new Intent(getContext(), CarDetail2Activity.class);
                        it.putExtra("vehicleId", list.get(position).getId());
                        it.putExtra("no", "no");
                        // Every loaded row is sent here, so position indexes straight into
                        // vehicleIds. Tapping index 2 of 5 sends all 5 ids with position 2.
                        List<Integer> vehicleIds = new ArrayList<>();
                        for (int i=0; i< list.size(); i++)
                        {
                            vehicleIds.add(Integer.valueOf(list.get(i).getId()));
                        }
                        it.putExtra("vehicleIds", JSON.toJSONString(vehicleIds));
                        it.putExtra("position", position);
                    }

                 startActivity(it);

                }
            }
        });

    }

    /**
     * Popup most recently opened by the look button.
     */
    DaiTiCarPop daiTiCarPop;

    /**
     * Page of the latest request, starting at 1. It is set by onViewCreated and refresh, and
     * raised by load-more.
     */
    private int pageIdx = 1;
    private void getData(){
        // Example: load-more sets pageIdx to 2, then a refresh sets it back to 1 before the page-2
        // reply arrives. That reply compares requestPage 2 with pageIdx 1 and is dropped.
        final int requestPage = pageIdx;
        // The returned handle is stored in the base class field defaultDisposable, overwriting the
        // handle of any earlier request.
        defaultDisposable = Api.getInstance().myAuction(dataType, requestPage, new MySimpleCallBack() {
            @Override
            public void onSuccess(JSONObject data, String code) {
                super.onSuccess(data, code);
                // Rows are read from the reply's records array. This parsing runs before the page
                // check, so a dropped reply is still parsed.
                List<MyAuctionBean> respList = data.getJSONArray("records").toJavaList(MyAuctionBean.class);
                // The page requested is kept with the call; a reply for a page that is no longer
                // current is dropped. Page 1 replaces the adapter data; any other page appends.
                if (requestPage != pageIdx) return;
                if (requestPage == 1)
                {
                    adapter.setNewData(respList);
                }
                else {
                    adapter.addData(respList);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // unbind() nulls smartLayout, so a reply that completes after the views are
                // released skips this block.
                if (smartLayout != null)
                {
                    // Each spinner is stopped only if it is running, so one callback serves both
                    // refresh and load-more.
                    if (smartLayout.isRefreshing()) smartLayout.finishRefresh();
                    if (smartLayout.isLoading()) smartLayout.finishLoadMore();
                }
            }
        });
    }



}
