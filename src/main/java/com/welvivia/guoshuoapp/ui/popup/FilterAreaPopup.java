/*
 * Popup with an alphabetical index bar for choosing one or more areas, which it hands back through
 * a FilterCallBack. The constructor binds the views and wires one shared list into the adapter,
 * the sticky-header decoration and the index bar. Every showPopupWindow call then runs getData,
 * which picks an Api endpoint by type, refills that list in place and refreshes all three views.
 * Confirm passes the adapter's checked ids to OnAreaChoose. Reset clears the checks and passes an
 * empty string. The layout variant is chosen by a layout type that has to be staged before the
 * superclass constructor runs.
 */
package com.welvivia.guoshuoapp.ui.popup;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.model.bean.PeriodCity;
import com.welvivia.guoshuoapp.model.bean.PeriodCityBrandPage;
import com.welvivia.guoshuoapp.model.bean.TextBean;
import com.welvivia.guoshuoapp.ui.adapter.AreaAdapter;
import com.welvivia.guoshuoapp.ui.widget.FilterCallBack;
import com.welvivia.guoshuoapp.ui.widget.IndexableListView.AreaEntity;
import com.welvivia.guoshuoapp.ui.widget.MySuspensionDecoration;
import com.welvivia.guoshuoapp.utils.ScreenUtils;
import com.welvivia.guoshuoapp.views.IndexBar;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class FilterAreaPopup extends BasePopupWindow {
    LinearLayoutManager layoutManager;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.indexBar)
    IndexBar indexBar;

    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;//显示指示的View

    /**
     * This single list instance is held by the adapter, the decoration and the index bar. getData
     * therefore clears and refills it instead of replacing it, so all three keep seeing the
     * current data.
     */
    List<AreaEntity> list;
    AreaAdapter adapter;
    MySuspensionDecoration mDecoration;
    FilterCallBack filterCallBack;
    private int type;
    /**
     * While the superclass constructor is still running, this field still reads 0, because field
     * initializers run only after super returns. onCreateContentView treats 0 as "use
     * pendingLayoutType".
     */
    private int LAYOUT_TYPE = 1; 	//用以区分不同layout
    /**
     * Static, so it is shared by every instance. Each constructor writes it just before calling
     * super, so the value read during that construction is the one that constructor passed.
     */
    private static int pendingLayoutType = 1;

    /**
     * Stages the layout type as a side effect of evaluating the super argument. This is the only
     * way to store a value before the superclass constructor runs.
     */
    private static Context withLayoutType(Context context, int layoutType) {
        pendingLayoutType = layoutType;
        return context;
    }

    public FilterAreaPopup(int layoutType,int type, Context context,FilterCallBack filterCallBack) {
        // After super returns, the initializer sets LAYOUT_TYPE to 1, and the next line overwrites
        // it with the caller's value.
        super(withLayoutType(context, layoutType));
        this.LAYOUT_TYPE = layoutType;
        initView(type,context,filterCallBack);
    }

    public FilterAreaPopup(int type, Context context,FilterCallBack filterCallBack) {
        // Stages layout 1. LAYOUT_TYPE keeps its initializer value 1, so this form always uses
        // view_popup_filter_area.
        super(withLayoutType(context, 1));
        initView(type,context,filterCallBack);
    }

    /**
     * Only changes the value onCreateContentView reads. It does not rebuild a layout that already
     * exists.
     */
    public void setLAYOUT_TYPE(int LAYOUT_TYPE) {
        this.LAYOUT_TYPE = LAYOUT_TYPE;
    }

    /**
     * Runs after super, so getContentView already holds the layout chosen in onCreateContentView
     * and the bound views exist.
     */
    private void initView(int type ,Context context,FilterCallBack filterCallBack) {
        this.filterCallBack = filterCallBack;
        ButterKnife.bind(this, getContentView());
        this.type = type;
        layoutManager = new LinearLayoutManager(context);
        list = new ArrayList<>();
        adapter = new AreaAdapter(list,0);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        mDecoration = new MySuspensionDecoration(context, list);
        recyclerView.addItemDecoration(mDecoration);
        // The index bar scrolls the RecyclerView through the same layout manager and shows the
        // pressed letter in tvSideBarHint.
        indexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(layoutManager);//设置RecyclerView的LayoutManager

        // Tapping the row or one of its child views toggles the same check, keyed by the row
        // position and the item's id.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                adapter.toggleCheck(position,adapter.getItem(position).getId());
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                adapter.toggleCheck(position,adapter.getItem(position).getId());
            }
        });
    }

    /**
     * Chooses the source by type: 0, 888, 999 and 1000 each use their own endpoint, and any other
     * value is passed as the argument of groupVehiclePreservList. Every branch ends with the same
     * refresh: notify the adapter, give the index bar the list and redraw it, update the
     * decoration, then call setNewSelect.
     */
    void getData() {
        if(type==0){  //限时竞卖 地区筛选
            Api.getInstance().countdownBidPreservList(new MySimpleCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                    JSONObject result=  JSON.parseObject(s);
                    JSONArray dataArray = result.getJSONArray("data");
                    // A response without a data array returns early, so the previous list and
                    // index bar height stay on screen.
                    if(dataArray==null){
                        return;
                    }
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)indexBar.getLayoutParams();
                    // One 25dp row per group in the response. For example, 4 groups make the index
                    // bar 4 × dpToPx(25) pixels tall.
                    layoutParams.height=dataArray.size()*ScreenUtils.dpToPx(25);
                    indexBar.setLayoutParams(layoutParams);
                    list.clear();

                    for(int i =0;i<dataArray.size();i++){
                        // Each group's inner list array is flattened into the shared list in
                        // response order, so entries of one letter stay together for the
                        // decoration and the index bar.
                        list.addAll( dataArray.getJSONObject(i).getJSONArray("list").toJavaList(AreaEntity.class));
                    }
                    adapter.notifyDataSetChanged();
                    indexBar.setmSourceDatas(list)
                            .invalidate();
                    mDecoration.setmDatas(list);
                    adapter.setNewSelect();
                }
            });
        }else if(type==888){
            Api.getInstance().searchInfo(new MySimpleCallBack<String>() {
                @Override
                public void onSuccess(String o) {
                    super.onSuccess(o);
                    // This overload maps the Gson-parsed TextBean to one entry per parking lot,
                    // with only id and preserveName set.
                    Gson gson = new Gson();
                    TextBean textBean = gson.fromJson(o, TextBean.class);
                    List<TextBean.DataBean.ParkingLotsBean> parkingLots = textBean.getData().getParkingLots();
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)indexBar.getLayoutParams();
                    // The height counts parking lots, not groups. For example, 6 lots give 6 ×
                    // dpToPx(25).
                    layoutParams.height=parkingLots.size()*ScreenUtils.dpToPx(25);
                    indexBar.setLayoutParams(layoutParams);
                    list.clear();

                    for(int i =0;i<parkingLots.size();i++){
                        AreaEntity areaEntity = new AreaEntity();
                        areaEntity.setId(parkingLots.get(i).getId());
                        areaEntity.setPreserveName(parkingLots.get(i).getPreserveName());
                        list.add(areaEntity);
                    }
                    adapter.notifyDataSetChanged();
                    indexBar.setmSourceDatas(list)
                            .invalidate();
                    mDecoration.setmDatas(list);
                    adapter.setNewSelect();
                }

                // This overload reads grouped parkingLots from the data object and flattens each
                // group's list, the same way the other branches handle data.
                @Override
                public void onSuccess(JSONObject data, String code) {
                    super.onSuccess(data, code);
                    JSONArray dataArray = data.getJSONArray("parkingLots");
                    if(dataArray==null){
                        return;
                    }
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)indexBar.getLayoutParams();
                    layoutParams.height=dataArray.size()*ScreenUtils.dpToPx(25);
                    indexBar.setLayoutParams(layoutParams);
                    list.clear();

                    for(int i =0;i<dataArray.size();i++){
                        list.addAll( dataArray.getJSONObject(i).getJSONArray("list").toJavaList(AreaEntity.class));
                    }
                    adapter.notifyDataSetChanged();
                    indexBar.setmSourceDatas(list)
                            .invalidate();
                    mDecoration.setmDatas(list);
                    adapter.setNewSelect();
                }
            });
        }else if(type==999){
            Api.getInstance().presalePreservList(new MySimpleCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                    JSONObject result=  JSON.parseObject(s);
                    JSONArray dataArray = result.getJSONArray("data");
                    if(dataArray==null){
                        return;
                    }
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)indexBar.getLayoutParams();
                    layoutParams.height=dataArray.size()*ScreenUtils.dpToPx(25);
                    indexBar.setLayoutParams(layoutParams);
                    list.clear();

                    for(int i =0;i<dataArray.size();i++){
                        list.addAll( dataArray.getJSONObject(i).getJSONArray("list").toJavaList(AreaEntity.class));
                    }
                    adapter.notifyDataSetChanged();
                    indexBar.setmSourceDatas(list)
                            .invalidate();
                    mDecoration.setmDatas(list);
                    adapter.setNewSelect();
                }
            });

        }else if(type==1000){
            Api.getInstance().periodCarDamageTypeList(new MySimpleCallBack() {

                @Override
                public void onSuccess(JSONObject data, String code) {
                    super.onSuccess(data, code);
                    // The list is cleared before the null check, so a missing parkingLots leaves
                    // the list empty while the index bar keeps its old height.
                    list.clear();
                    List<PeriodCityBrandPage> parkingLots = JSONArray.parseArray(data.getString("parkingLots"), PeriodCityBrandPage.class);
                    if (parkingLots != null) {
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)indexBar.getLayoutParams();
                        layoutParams.height=parkingLots.size()*ScreenUtils.dpToPx(25);
                        indexBar.setLayoutParams(layoutParams);
                    }

                    if (parkingLots != null) {
                        for (PeriodCityBrandPage cityBrandPage : parkingLots) {
                            // Null groups and groups without a list are skipped rather than
                            // failing the whole load.
                            if (cityBrandPage != null && cityBrandPage.getList() != null) {
                                for (PeriodCity city : cityBrandPage.getList()) {
                                    AreaEntity ret = new AreaEntity();
                                    ret.setId(city.getId());
                                    ret.setPreserveName( city.getCityName());
                                    // The city name becomes preserveName and the city initial goes
                                    // into preserveCityName. All other AreaEntity fields stay
                                    // unset.
                                    ret.setPreserveCityName(city.getCityInitiaName());
                                    list.add(ret);
                                }
                            }
                        }
                    }

                    adapter.notifyDataSetChanged();
                    indexBar.setmSourceDatas(list)
                            .invalidate();
                    mDecoration.setmDatas(list);
                    adapter.setNewSelect();
                }
            });
        } else  {
            Api.getInstance().groupVehiclePreservList(type, new MySimpleCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                    JSONObject result=  JSON.parseObject(s);
                    JSONArray dataArray = result.getJSONArray("data");
                    if(dataArray==null){
                        return;
                    }
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)indexBar.getLayoutParams();
                    layoutParams.height=dataArray.size()*ScreenUtils.dpToPx(25);
                    indexBar.setLayoutParams(layoutParams);
                    list.clear();

                    for(int i =0;i<dataArray.size();i++){
                        list.addAll( dataArray.getJSONObject(i).getJSONArray("list").toJavaList(AreaEntity.class));
                    }
                    adapter.notifyDataSetChanged();
                    indexBar.setmSourceDatas(list)
                            .invalidate();
                    mDecoration.setmDatas(list);
                    adapter.setNewSelect();
                }
            });
        }

    }

    /**
     * Returning null from all four animation hooks gives the popup no show or dismiss animation.
     */
    @Override
    protected Animation onCreateDismissAnimation() {
        return null;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return null;
    }

    @Override
    protected Animator onCreateDismissAnimator() {
        return null;
    }

    @Override
    protected Animator onCreateShowAnimator() {
        return null;
    }

    @Override
    public void showPopupWindow(View v) {
        // Every show reloads the data from the endpoint, so the list reflects the server each time
        // the popup opens.
        super.showPopupWindow(v);
        getData();
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        getData();
    }

    @OnClick({R.id.commitBtn,R.id.commitCan,R.id.tv_brand})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.commitBtn: //确定
                // Hands over the adapter's checked list as it stands. The checks are kept, so they
                // are still set on the next show.
                filterCallBack.OnAreaChoose(adapter.getCheckedList());
                dismiss();
                break;
            case R.id.commitCan:
                // Checks are cleared before the callback, and the empty string tells the receiver
                // that no area is selected.
                adapter.clearAll();
                filterCallBack.OnAreaChoose("");
                dismiss();
                break;

            case R.id.tv_brand:

                // Closes without calling filterCallBack, so the caller's current selection is left
                // unchanged.
                dismiss();
                break;
        }
    }

    @Override
    public View onCreateContentView() {
        // 0 means the superclass constructor is still running, so the staged pendingLayoutType is
        // used. Value 1 picks view_popup_filter_area and any other value picks
        // view_popup_filter_area2; for example, 2 gives the second layout.
        int layoutType = LAYOUT_TYPE == 0 ? pendingLayoutType : LAYOUT_TYPE;
        return createPopupById(layoutType == 1 ?R.layout.view_popup_filter_area:R.layout.view_popup_filter_area2);
    }
}
