/*
 * Manages the user's subscriptions as a row of removable tags. Each onResume fetches the list
 * again and rebuilds one tag view per entry in list order. An empty placeholder shows when nothing
 * is subscribed, so coming back from the editor opened by actionAdd shows fresh data. Deleting a
 * tag finds the entry's current index and sends the delete request. On success it removes the
 * entry and the view at that same index, which relies on list and tagsLayout's children staying in
 * the same order.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.CustomActionApiResult;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.ui.base.BaseActivity;
import com.welvivia.guoshuoapp.ui.widget.IndexableListView.BrandEntity;

import java.util.ArrayList;
import java.util.List;

public class DingyueActivity extends BaseActivity {

    @BindView(R.id.tagsLayout)
    FlexboxLayout tagsLayout;
    @BindView(R.id.emptyView)
    View emptyView;
    /**
     * Request code for the editor screen started from onclick.
     */
    private static int REQ_DINGYUE_EDITOR = 11;
    /**
     * Position the latest delete request was made for.
     */
    int finalPos;
    /**
     * Entries in the same order as tagsLayout's child views; both change together, so an index
     * into one is valid for the other.
     */
    List<BrandEntity> list;
    LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingyue);
        unbinder = ButterKnife.bind(this);
        initView();


    }

    private void initView() {
        setActionBarTitle("订阅管理");
        list = new ArrayList<>();
        inflater = LayoutInflater.from(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        showProgress();
        getData();
    }

    void getData(){
        Api.getInstance().mySubscribe(new MySimpleCallBack() {
            @Override
            public void onSuccess(JSONObject data, String code) {
                // The list and the views are both rebuilt from scratch, so they stay aligned after
                // every reload.
                list.clear();
                list.addAll(data.getJSONArray("mySubscribe").toJavaList(BrandEntity.class));
                tagsLayout.removeAllViews();

                for (int i = 0; i< list.size(); i++){
                    final BrandEntity entity = list.get(i);
                    View view = inflater.inflate(R.layout.view_tag_item, tagsLayout, false);
                    ImageView icon = view.findViewById(R.id.icon);
                    TextView name = view.findViewById(R.id.name);
                    ImageView del = view.findViewById(R.id.del);
                    // the entity, not its index, since indices shift after earlier deletions
                    del.setTag(entity);
                    name.setText(entity.getName());
                    Glide.with(DingyueActivity.this).load(entity.getIcon()).into(icon);
                    del.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The index is looked up at click time. With tags [A, B, C], deleting
                            // A leaves B at index 0, so an index fixed at build time (1) would now
                            // point at C. An entry no longer in the list gives -1.
                            delSubscribe(list.indexOf(v.getTag()));
                        }
                    });
                    tagsLayout.addView(view);
                }
                super.onSuccess(data, code);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                disProgress();
                // The null check skips the visibility update if the bound views have been cleared.
                if (tagsLayout == null) {
                    return;
                }
                if (list.size() == 0) {
                    tagsLayout.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    tagsLayout.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }
            }
        });
    }

    void delSubscribe(int pos) {
        // indexOf returns -1 when the tapped entry is no longer in the list; in that case no
        // request is sent.
        if (pos < 0) {
            return;
        }
        finalPos = pos;
        // A pos equal to the list size is moved back to the last entry.
        if (pos == list.size()) {
            finalPos = pos - 1;
        }


        final BrandEntity target = list.get(finalPos);
        Api.getInstance().delSubscribe(String.valueOf(target.getId()), new MySimpleCallBack<CustomActionApiResult>() {
            @Override
            public void onSuccess(CustomActionApiResult s) {
                super.onSuccess(s);
                // The index is found again on success because other deletions may have finished
                // while this request was pending. Removing the view at that same index keeps
                // tagsLayout matched to list.
                int idx = list.indexOf(target);
                if (idx >= 0) {
                    list.remove(idx);
                    tagsLayout.removeViewAt(idx);
                }
            }

            @Override
            public void onActionMsg(String msg) {
                super.onActionMsg(msg);
                // Shows the server's message for the delete action as a toast.
                ToastUtils.showShort(msg);
            }
        });
    }

    @OnClick(R.id.actionAdd)
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.actionAdd:
                // The list shown here reloads in onResume when this screen returns to the
                // foreground.
                startActivityForResult(new Intent(this,DingyueEditorActivity.class),REQ_DINGYUE_EDITOR);
                break;

        }
    }

}
