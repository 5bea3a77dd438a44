/*
 * Shows a paged, pull-to-refresh list of MyBidBean rows, fetched with Api.myAuction for the
 * dataType given to newInstance and drawn by MyBindAdapter. onCreateView binds the views, and
 * onViewCreated wires them in initView and then loads page 1. Refresh sets pageIdx to 1 and
 * load-more raises it, both before calling getData, whose callback replaces or extends the adapter
 * data. A row tap opens CarDetail2Activity with the ids of all loaded rows.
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
import com.welvivia.guoshuoapp.model.bean.MyBidBean;
import com.welvivia.guoshuoapp.module.count_dowm.CarDetail2Activity;
import com.welvivia.guoshuoapp.ui.adapter.MyBindAdapter;
import com.welvivia.guoshuoapp.ui.base.BaseFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyBidFragment extends BaseFragment {

    View view;

    /**
     * Sent with every request and checked on row taps. It stays 0 if the fragment has no
     * arguments.
     */
    private int dataType = 0;
    /**
     * Keeps dataType in the arguments Bundle, which the framework restores when it re-creates the
     * fragment.
     */
    public static MyBidFragment newInstance(int dataType) {
        MyBidFragment instanceFragment = new MyBidFragment();
        Bundle localBundle = new Bundle();
        localBundle.putInt("dataType", dataType);
        instanceFragment.setArguments(localBundle);
        return instanceFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            dataType = getArguments().getInt("dataType",0);
        }
    }

    /**
     * Lets init() trigger only one fetch for this instance. onViewCreated fetches regardless of
     * this flag.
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
        // Inflated without attaching, because the fragment manager adds the returned view to
        // container.
        view = getLayoutInflater().inflate(R.layout.base_listview, container, false);
        // Creates MyBidFragment_ViewBinding, which fills the two view fields. The Unbinder is
        // stored in the base class.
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
        // initView comes first because getData's reply writes into the adapter that initView
        // creates. pageIdx is reset so a new view begins at page 1.
        initView();
        pageIdx = 1;
        getData();
    }

    private LinearLayoutManager linearLayoutManager;

    private MyBindAdapter adapter;
    private void initView()
    {
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MyBindAdapter();
        recyclerView.setAdapter(adapter);
        // Shown by the adapter while it has no rows. It is inflated against recyclerView's parent,
        // which must be a ViewGroup.
        adapter.setEmptyView(R.layout.view_empty_placeholder, (ViewGroup) recyclerView.getParent());


        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh asks for page 1, whose reply replaces every row.
                pageIdx = 1;
                getData();
            }
        });
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request. From page 1 a load-more asks for page 2, and
                // that reply is appended.
                pageIdx ++;
                getData();
            }
        });


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                List<MyBidBean> list = adapter.getData();
                // only dataType 1 and 2 open the detail page
                if (dataType == 1 || dataType ==2)
                {
                    // vehicleIds lists all loaded rows in order, so position indexes into it. With
                    // 4 rows and a tap on index 1, the array has 4 ids and position is 1.
                    Intent it = new Intent(getContext(), CarDetail2Activity.class);
                    it.putExtra("vehicleId", list.get(position).getId());
                    List<Integer> vehicleIds = new ArrayList<>();
                    for (int i=0; i< list.size(); i++)
                    {
                        vehicleIds.add(Integer.valueOf(list.get(i).getId()));
                    }
                    it.putExtra("vehicleIds", JSON.toJSONString(vehicleIds));
                    it.putExtra("position", position);
                    startActivity(it);

                }
            }
        });

    }

    /**
     * Page of the most recent request, starting at 1.
     */
    private int pageIdx = 1;
    private int pageSize = 10;
    private void getData(){
        // Example: with page 1 shown, load-more makes both pageIdx and requestPage 2, and the
        // reply's rows follow the first page's rows.
        final int requestPage = pageIdx;
        // The handle replaces whatever request handle the base class field held before.
        defaultDisposable = Api.getInstance().myAuction(dataType, requestPage, new MySimpleCallBack() {
            @Override
            public void onSuccess(JSONObject data, String code) {
                super.onSuccess(data, code);
                // Rows come from the reply's records array.
                List<MyBidBean> respList = data.getJSONArray("records").toJavaList(MyBidBean.class);
                // The page number is taken when the request is sent. Page 1 replaces the adapter
                // data; any other page appends.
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
                // smartLayout is nulled by unbind(), so a reply that finishes after the views are
                // released does nothing here.
                if (smartLayout != null)
                {
                    if (smartLayout.isRefreshing()) smartLayout.finishRefresh();
                    if (smartLayout.isLoading()) smartLayout.finishLoadMore();
                }
            }
        });
    }



}
