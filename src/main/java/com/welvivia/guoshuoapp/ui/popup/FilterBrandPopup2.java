/*
 * Shows a pop-up list of vehicle brands beside a side index bar and reports the ticked ids through
 * a FilterCallBack. Selection lives on each BrandEntity's own checked flag. Showing the popup
 * anchored to a view runs getData. getData picks a request by type, refills the shared list, sets
 * every checked flag to false, sizes the index bar and refreshes the adapter, index bar and
 * decoration. Row taps flip a flag, and confirm builds the id string with getCheckedList.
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

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.model.bean.TextBean;
import com.welvivia.guoshuoapp.ui.adapter.BrandAdapter2;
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
public class FilterBrandPopup2 extends BasePopupWindow {
    /**
     * Called only from the confirm button, with the string built by getCheckedList.
     */
    FilterCallBack filterCallBack;
    /**
     * The values 0, 999 and 888 pick their own requests. Every other value goes to
     * groupVehicleBrandNowList as its argument.
     */
    private int type;
    //type=0 倒计时  type=999 预售  type=888  搜索页   type=其他  当前页

    LinearLayoutManager layoutManager;
    /**
     * Created once in initView and given to the adapter and decoration; loaders clear and refill
     * this same instance.
     */
    List<BrandEntity> list;
    BrandAdapter2 adapter;
    @BindView(R.id.indexBar)
    IndexBar indexBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    MySuspensionDecoration mDecoration;

    //构造方法
    public FilterBrandPopup2(int type, Context context, FilterCallBack filterCallBack) {
        super(context);
        this.filterCallBack = filterCallBack;
        this.type = type;
        initView(context);
    }

    private void initView(Context context) {
        // Binding must precede any use of the @BindView fields, which stay null until ButterKnife
        // fills them.
        ButterKnife.bind(this, getContentView());
        layoutManager = new LinearLayoutManager(context);
        list = new ArrayList<>();
        adapter = new BrandAdapter2(list);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        mDecoration = new MySuspensionDecoration(context, list);
        recyclerView.addItemDecoration(mDecoration);
        indexBar.setmPressedShowTextView(tvSideBarHint).setNeedRealIndex(true).setmLayoutManager(layoutManager);

        // Only whole-row taps are handled here; no child-view click listener is registered.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flipping the entity's flag and notifying just this position redraws one row and
                // leaves the rest untouched.
                boolean isSelect = FilterBrandPopup2.this.adapter.getItem(position).isChecked();
                FilterBrandPopup2.this.adapter.getItem(position).setChecked(!isSelect);
                FilterBrandPopup2.this.adapter.notifyItemChanged(position);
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
     * Only this anchored overload is overridden to reload, and it fetches again on every such
     * showing.
     */
    @Override
    public void showPopupWindow(View v) {
        super.showPopupWindow(v);
        getData();
    }

    /**
     * Every success handler sizes the bar, refills list, clears all checked flags, then notifies
     * the adapter, index bar and decoration; list changes only there.
     */
    void getData() {
        if (type == 0) {
            //倒计时
            Api.getInstance().countdownBidBrand(new MySimpleCallBack() {
                @Override
                public void onSuccess(JSONObject t, String msg) {
                    super.onSuccess(t, msg);
                    JSONObject jsonObject = t.getJSONObject("vehicleSNameTypes");
                    Set<String> set = jsonObject.keySet();

                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) indexBar.getLayoutParams();
                    // One 25dp slot per group key, so 6 groups give 150dp; presale uses the same
                    // rule here.
                    params.height = jsonObject.size() * ScreenUtils.dpToPx(25);
                    indexBar.setLayoutParams(params);

                    list.clear();
                    for (String s : set) {
                        List<BrandEntity> datas = jsonObject.getJSONArray(s).toJavaList(BrandEntity.class);
                        list.addAll(datas);
                    }
                    // Every entity is forced unchecked after filling, whatever the reply held, so
                    // each load starts with no selection.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setChecked(false);
                    }
                    adapter.notifyDataSetChanged();
                    indexBar.setmSourceDatas(list).invalidate();
                    mDecoration.setmDatas(list);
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
                    params.height = jsonObject.size() * ScreenUtils.dpToPx(25);
                    indexBar.setLayoutParams(params);

                    list.clear();
                    for (String s : set) {
                        List<BrandEntity> datas = jsonObject.getJSONArray(s).toJavaList(BrandEntity.class);
                        list.addAll(datas);
                    }
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setChecked(false);
                    }
                    adapter.notifyDataSetChanged();
                    indexBar.setmSourceDatas(list).invalidate();
                    mDecoration.setmDatas(list);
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
                    Gson gson = new Gson();
                    // The search reply is a raw string parsed with Gson. Each hot type becomes an
                    // unchecked BrandEntity with its icon, id and name.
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
                        brandEntity.setChecked(false);
                        list.add(brandEntity);
                    }

                    adapter.notifyDataSetChanged();
                    indexBar.setmSourceDatas(list).invalidate();
                    mDecoration.setmDatas(list);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }
            });
        } else {
            //当前页
            Api.getInstance().groupVehicleBrandNowList(type, new MySimpleCallBack() {
                @Override
                public void onSuccess(JSONObject t, String msg) {
                    super.onSuccess(t, msg);
                    // Groups sit under the map key here, and type itself is sent with the request.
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
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setChecked(false);
                    }
                    adapter.notifyDataSetChanged();
                    indexBar.setmSourceDatas(list).invalidate();
                    mDecoration.setmDatas(list);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }
            });
        }
    }

    @OnClick({R.id.tv_brand, R.id.commitCan, R.id.commit1})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.tv_brand:
                dismiss();
                break;
            case R.id.commitCan:
                // Cancel only clears the flags on the adapter's items. No callback is made and no
                // row is redrawn before dismiss.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getItem(i).setChecked(false);
                }
                dismiss();
                break;
            case R.id.commit1:
                // Any exception from building the string or from the callback is caught and
                // dropped, so dismiss still runs.
                try {
                    filterCallBack.OnBrandChoose(getCheckedList());
                } catch (Exception e) {
                }
                dismiss();
                break;
        }
    }

    /**
     * 记录选中的id
     */
    public String getCheckedList() {
        // Walks the adapter's data in order. Each checked item adds a comma and then its id, so
        // the result starts with a comma: ids 3 and 7 checked give ",3,7", and nothing checked
        // gives an empty string.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getItem(i).isChecked()) {
                sb.append(",");
                sb.append(adapter.getItem(i).getId());
            }
        }
        Log.i("brand_adapter", "品牌：" + sb.toString());
        return sb.toString();
    }
}
