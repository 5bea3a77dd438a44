/*
 * Shows one page of a paged "hot" list, four items per page. newInstance packs the page index, the
 * page count and the whole list into the arguments; initViewAndListener reads them back, turning
 * the index 1-based, and initData cuts this page's slice into homeListBeans_show, which backs both
 * the adapter and the click handler. If a CustomViewPager was passed in before initData, the
 * RecyclerView is registered with it at the 0-based page index and unregistered in onDestroyView.
 * A click opens the login screen when there is no token, and otherwise opens the detail screen for
 * that item.
 */
package com.welvivia.guoshuoapp.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.base.BaseNewFragment;
import com.welvivia.guoshuoapp.model.HomeListBean;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.module.adapter.HomeHotAdapter;
import com.welvivia.guoshuoapp.module.auction.AuctionCarDeatil2Activity;
import com.welvivia.guoshuoapp.ui.login.LoginActivity;
import com.welvivia.guoshuoapp.views.CustomViewPager;
import com.welvivia.guoshuoapp.views.MyRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeHotFragment extends BaseNewFragment {
    @BindView(R.id.rv_hot)
    MyRecyclerView rv_hot;
    /**
     * fragment_position is 1-based once read from the arguments; total_fragment is the page count.
     */
    private int fragment_position, total_fragment;
    private HomeHotAdapter adapter;
    private List<HomeListBean> homeListBeans;
    private List<HomeListBean> homeListBeans_show;

    private CustomViewPager vp;

    public static HomeHotFragment newInstance(int fragment_position, int total_fragment, List<HomeListBean> homeListBeans) {
        HomeHotFragment fragment = new HomeHotFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fragment_position", fragment_position);
        bundle.putInt("total_fragment", total_fragment);
        // The cast needs the list passed in to be Serializable at runtime, or it throws
        // ClassCastException.
        bundle.putSerializable("home_hot_list", (Serializable) homeListBeans);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_hot;
    }

    @Override
    protected String getChildName() {
        return null;
    }

    @Override
    protected void initViewAndListener() {
        if (getArguments()!=null) {
            // Stored 1-based so the slice bounds below read (page - 1) * 4 through page * 4 - 1.
            fragment_position = getArguments().getInt("fragment_position") + 1;
            total_fragment = getArguments().getInt("total_fragment");
            homeListBeans = (List<HomeListBean>) getArguments().getSerializable("home_hot_list");
        }
    }

    /**
     * Must be called before initData to take effect; otherwise vp is still null and the
     * RecyclerView is never registered.
     */
    public void SecurityInfoFragment(CustomViewPager vp){
        this.vp=vp;
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        homeListBeans_show = new ArrayList<>();
        if (homeListBeans!=null && homeListBeans.size()>0) {
            // 每页显示4条
            if (fragment_position < total_fragment) {
                // For a page that is not the last one, a full page of four is assumed: page 2 of 3
                // takes indices 4 to 7, so the list must hold them.
                for (int i = (fragment_position - 1) * 4; i <= fragment_position * 4 - 1; i++) {
                    homeListBeans_show.add(homeListBeans.get(i));
                }
            } else {
                // The last page takes whatever is left: with 10 items and page 3, indices 8 and 9.
                for (int i = (fragment_position - 1) * 4; i <= homeListBeans.size() - 1; i++) {
                    homeListBeans_show.add(homeListBeans.get(i));
                }
            }
        }

        adapter = new HomeHotAdapter(mContext, homeListBeans_show);
        rv_hot.setLayoutManager(new LinearLayoutManager(mContext));
        rv_hot.setAdapter(adapter);
        if (vp!=null){
            // Converts back to the 0-based page index that the pager uses.
            vp.setObjectForPosition(rv_hot, fragment_position -1);
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (TextUtils.isEmpty(Api.getLoginToken())) {
                    Intent intent_login = new Intent(getActivity(), LoginActivity.class);
                    intent_login.putExtra("back_to_main",false);
                    intent_login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent_login);
                } else {
                    Intent intent = new Intent(getActivity(), AuctionCarDeatil2Activity.class);
                    // position indexes homeListBeans_show, the same list given to the adapter, so
                    // it matches the row that was clicked.
                    intent.putExtra("groupId",homeListBeans_show.get(position).getGroupId());
                    intent.putExtra("vehicleId",homeListBeans_show.get(position).getVehicleId());
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (vp!=null){
            // Clearing the slot drops the pager's reference to the destroyed view; since vp is
            // then null, a recreated view registers again only if the setter is called again.
            vp.setObjectForPosition(null, fragment_position -1);
            vp=null;
        }
    }
}
