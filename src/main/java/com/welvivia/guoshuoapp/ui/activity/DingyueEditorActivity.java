/*
 * Lets the user choose car brands to subscribe to and save the choice. A header of hot brands sits
 * above a grouped, alphabetically indexed list, and both come from one subscribeList response. The
 * loaded groups are flattened into one shared list that the adapter, the suspension decoration and
 * the index bar all read. On save, the checked ids from the adapter and the header are joined into
 * one comma-separated string and sent with addSubscribe. On success the screen returns RESULT_OK
 * and closes.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.CustomActionApiResult;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.ui.adapter.BrandAdapter;
import com.welvivia.guoshuoapp.ui.base.BaseActivity;
import com.welvivia.guoshuoapp.ui.widget.IndexableListView.BrandEntity;
import com.welvivia.guoshuoapp.ui.widget.MySuspensionDecoration;
import com.welvivia.guoshuoapp.utils.ScreenUtils;
import com.welvivia.guoshuoapp.views.IndexBar;

import java.util.ArrayList;
import java.util.List;

public class DingyueEditorActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.indexBar)
    IndexBar indexBar;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;//字母悬浮提示


    /**
     * The list below is one instance handed to the adapter and the decoration at construction, so
     * filling it in place is what makes loaded data visible to both.
     */
    LinearLayoutManager layoutManager;
    BrandAdapter adapter;
    List<BrandEntity> list;
    MySuspensionDecoration mDecoration;
    HotBrandHolder hotBrandHolder;
    View hotBrandLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingyue_editor);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setActionBarTitle("添加订阅");
        initActionMenu();
        initBrandData();
    }

    void initActionMenu() {
        View menu = getLayoutInflater().inflate(R.layout.view_action_menu_default, null);

        TextView save = menu.findViewById(R.id.text1);
        save.setText("保存");

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // HotBrandHolder puts a comma before every id. If the adapter returns "" and the
                // header returns ",12,40", this joins to ",12,40", and substring(1) gives "12,40".
                // This relies on the first character being a separator.
                String list = adapter.getCheckedList() + hotBrandHolder.getCheckedList();
                if (list.length() > 0) {
                    list = list.substring(1);
                }
                addSubscribe(list);
            }
        });

        setCustomerActionBarMenu(menu);
    }


    void addSubscribe(String subList) {

        // An empty selection is stopped here with a toast, so no request is sent.
        if (StringUtils.isEmpty(subList)) {
            ToastUtils.showShort("您未订阅任何车型");
            return;
        }

        defaultDisposable = Api.getInstance().addSubscribe(subList, new MySimpleCallBack<CustomActionApiResult>() {
            @Override
            public void onSuccess(CustomActionApiResult data) {
                super.onSuccess(data);
                // RESULT_OK tells the calling screen that subscriptions changed before this one
                // closes.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onActionMsg(String msg) {
                super.onActionMsg(msg);
                ToastUtils.showShort(msg);
            }
        });
    }


    void initBrandData() {
        hotBrandLayout = getLayoutInflater().inflate(R.layout.view_hotbrand_layout, null);
        // The holder binds its FlexboxLayout inside hotBrandLayout, which becomes the adapter's
        // only header a few lines below.
        hotBrandHolder = new HotBrandHolder(this, getLayoutInflater(), hotBrandLayout);

        layoutManager = new LinearLayoutManager(this);
        list = new ArrayList<>();
        adapter = new BrandAdapter(list, 1);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);
        adapter.setHeaderView(hotBrandLayout);

        // A header count of 1 is set on both the decoration and the index bar, so positions skip
        // the hot-brand header that sits before the first list item.
        mDecoration = new MySuspensionDecoration(this, list);
        mDecoration.setHeaderViewCount(1);
        indexBar.setHeaderViewCount(1);
        //如果add两个，那么按照先后顺序，依次渲染。
        recyclerView.addItemDecoration(mDecoration);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        indexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(layoutManager);//设置RecyclerView的LayoutManager

        // The response is read as an "allTypes" array of letter groups, each holding a "list" of
        // brands, plus a flat "hotTypes" array for the header.
        defaultDisposable = Api.getInstance().subscribeList(new MySimpleCallBack() {
            @Override
            public void onSuccess(JSONObject data, String msg) {
                super.onSuccess(data, msg);
                JSONArray jsa = data.getJSONArray("allTypes");
                hotBrandHolder.setData(data.getJSONArray("hotTypes").toJavaList(BrandEntity.class));
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) indexBar.getLayoutParams();
                // The index bar is given one 25dp row per group, so 20 groups make 500dp,
                // converted to pixels.
                lp.height = jsa.size() * ScreenUtils.dpToPx(25);
                indexBar.setLayoutParams(lp);
                // Each group's entries are appended in response order into the shared list, so the
                // order of the groups sets the order of the rows.
                for (int i = 0; i < jsa.size(); i++) {
                    JSONObject js = jsa.getJSONObject(i);
                    JSONArray jsal = js.getJSONArray("list");
                    list.addAll(jsal.toJavaList(BrandEntity.class));
                }

                // The data has only just been filled in, so the adapter, the index bar and the
                // decoration are refreshed together here.
                adapter.notifyDataSetChanged();

                indexBar.setmSourceDatas(list)//设置数据
                        .invalidate();
                mDecoration.setmDatas(list);

                Log.e("===HeaderViewCount====", indexBar.getHeaderViewCount() + "");
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // One is added to the click position to allow for the single header view; the id
                // is read from the item at the unshifted position.
                DingyueEditorActivity.this.adapter.toggleCheck(position + 1, DingyueEditorActivity.this.adapter.getItem(position).getId());
            }
        });
    }

}
