/*
 * Shows a pop-up list of vehicle brands beside a side index bar, lets the user tick brands and
 * reports the choice through a FilterCallBack. Each time the window is shown, getData picks one
 * request by the type field. It flattens the reply into the shared list, sizes the index bar, and
 * refreshes the adapter, the index bar and the item decoration. Row taps toggle selection inside
 * the adapter. The bottom buttons either clear the selection or send the checked ids, then
 * dismiss.
 */
package com.welvivia.guoshuoapp.ui.popup;

import android.animation.Animator;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.model.bean.AuctionBranchListbean;
import com.welvivia.guoshuoapp.model.bean.PeriodBrand;
import com.welvivia.guoshuoapp.model.bean.PeriodBrandPage;
import com.welvivia.guoshuoapp.model.bean.TextBean;
import com.welvivia.guoshuoapp.ui.adapter.BrandAdapter;
import com.welvivia.guoshuoapp.ui.widget.FilterCallBack;
import com.welvivia.guoshuoapp.ui.widget.IndexableListView.BrandEntity;
import com.welvivia.guoshuoapp.ui.widget.MySuspensionDecoration;
import com.welvivia.guoshuoapp.utils.ScreenUtils;
import com.welvivia.guoshuoapp.views.IndexBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import razerdp.basepopup.BasePopupWindow;

//品牌筛选
public class FilterBrandPopup extends BasePopupWindow {
    /**
     * Receives the adapter's checked-id string on confirm, or an empty string when the clear
     * button is pressed.
     */
    FilterCallBack filterCallBack;
    /**
     * Chooses the request in getData. The values 0, 999, 888, 777 and 1000 each have their own
     * call, and any other value is passed as the argument of groupVehicleBrandNowList.
     */
    private int type;
    //type=0 倒计时  type=999 预售  type=888  搜索页   type=其他  当前页

    LinearLayoutManager layoutManager;
    /**
     * Created once in initView and handed to the adapter and the decoration. Loaders clear and
     * refill this same instance in place rather than assigning a new list, then pass it to the
     * index bar and the decoration again.
     */
    List<BrandEntity> list;
    BrandAdapter adapter;
    @BindView(R.id.indexBar)
    IndexBar indexBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    MySuspensionDecoration mDecoration;

    //分组id
    private String mGroupId;

    //构造方法
    public FilterBrandPopup(int type, Context context, FilterCallBack filterCallBack) {
        super(context);
        this.filterCallBack = filterCallBack;
        this.type = type;
        initView(context);
    }

    /**
     * Only type 777 uses mGroupId, sending it with its request; with the three-argument
     * constructor the field stays null.
     */
    public FilterBrandPopup(int type, Context context, FilterCallBack filterCallBack,String mGroupId) {
        super(context);
        this.filterCallBack = filterCallBack;
        this.type = type;
        this.mGroupId = mGroupId;
        initView(context);
    }



    private void initView(Context context) {
        // Binding must come first, because the @BindView fields used below are null until
        // ButterKnife fills them from the content view.
        ButterKnife.bind(this, getContentView());
        layoutManager = new LinearLayoutManager(context);
        list = new ArrayList<>();
        adapter = new BrandAdapter(list, 0);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Colour value 0 is fully transparent in ARGB.
        setBackgroundColor(0);
        mDecoration = new MySuspensionDecoration(context, list);
        recyclerView.addItemDecoration(mDecoration);
        // The index bar gets the hint view and the list's layout manager here; its source data is
        // set only after a load succeeds.
        indexBar.setmPressedShowTextView(tvSideBarHint).setNeedRealIndex(true).setmLayoutManager(layoutManager);

        // A row tap and a tap on a clickable child view both toggle the same entry, passing its
        // position and id to the adapter. The adapter keeps the selection; this class never reads
        // check flags itself.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FilterBrandPopup.this.adapter.toggleCheck(position, FilterBrandPopup.this.adapter.getItem(position).getId());
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FilterBrandPopup.this.adapter.toggleCheck(position, FilterBrandPopup.this.adapter.getItem(position).getId());
            }
        });
    }

    /**
     * All four animation hooks return null, so no show or dismiss animator or animation is
     * supplied.
     */
    @Override
    protected Animator onCreateShowAnimator() {
        return null;
    }

    @Override
    protected Animator onCreateDismissAnimator() {
        return null;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return null;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return null;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.view_popup_filter_brand);
    }


    /**
     * Both show overloads call super first and then reload, so the brands are fetched again on
     * every showing, not once per popup.
     */
    @Override
    public void showPopupWindow(View v) {
        super.showPopupWindow(v);
        getData();
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        getData();

    }

    /**
     * Each success handler follows the same order: size the index bar, clear and refill list,
     * notify the adapter, give list to the index bar and decoration, then call setNewSelect. list
     * is changed only inside these onSuccess handlers.
     */
    void getData() {
        if (type == 0) {
            //倒计时
            Api.getInstance().countdownBidBrand(new MySimpleCallBack() {
                @Override
                public void onSuccess(JSONObject t, String msg) {
                    super.onSuccess(t, msg);
                    // The reply maps each group key to a JSON array of brands. Each array is
                    // converted to BrandEntity objects and appended group by group, in the order
                    // keySet yields.
                    JSONObject jsonObject = t.getJSONObject("vehicleSNameTypes");
                    Set<String> set = jsonObject.keySet();

                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) indexBar.getLayoutParams();
                    // The bar gets one 25dp slot per group key, so a reply with 4 groups makes it
                    // 4 × 25 = 100dp tall, converted to pixels.
                    params.height = jsonObject.size() * ScreenUtils.dpToPx(25);
                    indexBar.setLayoutParams(params);

                    list.clear();
                    for (String s : set) {
                        List<BrandEntity> datas = jsonObject.getJSONArray(s).toJavaList(BrandEntity.class);
                        list.addAll(datas);
                    }
                    adapter.notifyDataSetChanged();
                    indexBar.setmSourceDatas(list).invalidate();
                    mDecoration.setmDatas(list);
                    adapter.setNewSelect();
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }
            });
        } else if (type == 999) {
            //预售
            Api.getInstance().presaleBrand(new MySimpleCallBack() {
                @Override
                public void onSuccess(JSONObject t, String msg) {
                    super.onSuccess(t, msg);
                    JSONObject jsonObject = t.getJSONObject("vehicleSNameTypes");
                    Set<String> set = jsonObject.keySet();

                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) indexBar.getLayoutParams();
                    // Presale uses a fixed 100dp height instead of one slot per group.
                    params.height = ScreenUtils.dpToPx(100) ;
                    indexBar.setLayoutParams(params);

                    list.clear();
                    for (String s : set) {
                        List<BrandEntity> datas = jsonObject.getJSONArray(s).toJavaList(BrandEntity.class);
                        list.addAll(datas);
                    }
                    adapter.notifyDataSetChanged();
                    indexBar.setmSourceDatas(list).invalidate();
                    mDecoration.setmDatas(list);
                    adapter.setNewSelect();
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }
            });
        } else if (type == 888) {
            //搜索页
            Api.getInstance().searchInfo(new MySimpleCallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    // The search reply is a raw string parsed with Gson. Each hot type becomes a
                    // BrandEntity with only its icon, id and name copied.
                    Gson gson = new Gson();
                    TextBean bean = gson.fromJson(t, TextBean.class);
                    List<TextBean.DataBean.HotTypesBean> lists = bean.getData().getHotTypes();

                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) indexBar.getLayoutParams();
                    params.height = lists.size() * ScreenUtils.dpToPx(25);
                    indexBar.setLayoutParams(params);

                    list.clear();
                    for (int i = 0; i < lists.size(); i++) {
                        BrandEntity brandEntity = new BrandEntity();
                        brandEntity.setIcon(lists.get(i).getIcon());
                        brandEntity.setId(lists.get(i).getId());
                        brandEntity.setName(lists.get(i).getName());
                        list.add(brandEntity);

                    }
                    adapter.notifyDataSetChanged();
                    indexBar.setmSourceDatas(list).invalidate();
                    mDecoration.setmDatas(list);
                    adapter.setNewSelect();
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }
            });
        }  else if (type == 777) {
            //按分组
            Api.getInstance().groupVehicleBrandList(mGroupId, new MySimpleCallBack() {
                @Override
                public void onSuccess(JSONArray t, String msg) {
                    super.onSuccess(t, msg);
                    // Each group object carries its own brand list. The bar gets one 25dp slot per
                    // group, so 3 groups give 75dp, and the groups' lists are joined in order.
                    List<AuctionBranchListbean> data = t.toJavaList(AuctionBranchListbean.class);
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) indexBar.getLayoutParams();
                    params.height = data.size() * ScreenUtils.dpToPx(25);
                    indexBar.setLayoutParams(params);

                    list.clear();
                    for (int i = 0; i < data.size(); i++) {
                        list.addAll(data.get(i).getList());
                    }
                    adapter.notifyDataSetChanged();
                    indexBar.setmSourceDatas(list).invalidate();
                    mDecoration.setmDatas(list);
                    adapter.setNewSelect();
                }

            });
        }else if (type == 1000) {
            //周期性的拍卖子页面 品牌
            Api.getInstance().periodCarDamageTypeList(new MySimpleCallBack() {
                @Override
                public void onSuccess(JSONObject t, String msg) {
                    super.onSuccess(t, msg);
                    list.clear();

                    // Parses the string under this key as a PeriodBrandPage array. If data is
                    // null, the bar height is 0 and list stays empty; null pages and null page
                    // lists are skipped.
                    List<PeriodBrandPage> data= JSONArray.parseArray(t.getString("vehicleSNAameTypes"), PeriodBrandPage.class);

                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) indexBar.getLayoutParams();
                    params.height = (data == null ? 0 : data.size()) * ScreenUtils.dpToPx(25);
                    indexBar.setLayoutParams(params);
                    if(data!=null){
                        for(PeriodBrandPage page:data ){
                            if(page!=null){
                                if(page.getList()!=null){
                                    for(PeriodBrand temp:page.getList()){
                                        BrandEntity entity=new BrandEntity();
                                        entity.setId(temp.getId());
                                        // Period brands supply only an id and a name, so the icon
                                        // is set to an empty string.
                                        entity.setIcon("");
                                        entity.setName(temp.getName());
                                        list.add(entity);
                                    }
                                }
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    indexBar.setmSourceDatas(list).invalidate();
                    mDecoration.setmDatas(list);
                    adapter.setNewSelect();
                }

            });
        }
        else {
            //当前页
            Api.getInstance().groupVehicleBrandNowList(type, new MySimpleCallBack() {
                @Override
                public void onSuccess(JSONObject t, String msg) {
                    super.onSuccess(t, msg);
                    // Flattens groups the same way as the countdown branch, but the groups sit
                    // under the map key and type itself is sent with the request.
                    JSONObject jsonObject = t.getJSONObject("map");
                    Log.e("=======", "=====");
                    Set<String> set = jsonObject.keySet();

                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) indexBar.getLayoutParams();
                    params.height = jsonObject.size() * ScreenUtils.dpToPx(25);
                    indexBar.setLayoutParams(params);

                    list.clear();
                    for (String s : set) {
                        List<BrandEntity> datas = jsonObject.getJSONArray(s).toJavaList(BrandEntity.class);
                        list.addAll(datas);
                    }
                    adapter.notifyDataSetChanged();
                    indexBar.setmSourceDatas(list).invalidate();
                    mDecoration.setmDatas(list);
                    adapter.setNewSelect();
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }
            });
        }
    }

    /**
     * tv_brand only dismisses. commitCan clears the adapter selection and reports an empty string.
     * commit1 reports the adapter's checked list.
     */
    @OnClick({R.id.tv_brand, R.id.commitCan, R.id.commit1})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.tv_brand:
                dismiss();
                break;
            case R.id.commitCan:
                adapter.clearAll();
                filterCallBack.OnBrandChoose("");
                dismiss();
                break;
            case R.id.commit1:
                // Any exception from building the string or from the callback is caught and
                // dropped, so dismiss below still runs.
                try {
                    filterCallBack.OnBrandChoose(adapter.getCheckedList());
                } catch (Exception e) {
                }
                dismiss();
                break;
        }
    }

}
