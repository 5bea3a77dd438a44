/*
 * Shows a four-column grid of images passed in the intent as a JSON array, with an optional video
 * player, and opens an image preview at the tapped position. onCreate inflates the layout, binds
 * views and runs initView. initView fills the adapter's list and builds a preview list in the same
 * order, so one grid position indexes both. Video is paused on pause and released on destroy.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.bean.ImageBean;
import com.welvivia.guoshuoapp.model.bean.PreviewImageBean;
import com.welvivia.guoshuoapp.ui.adapter.GalleryAdapter;
import com.welvivia.guoshuoapp.ui.base.BaseActivity;
import com.previewlibrary.GPreviewBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片列表
 */
public class GalleryActivity extends BaseActivity {

    /**
     * Shared with the adapter: initView fills it in place and calls notifyDataSetChanged instead
     * of passing in a new list.
     */
    List<ImageBean> list;
    List<PreviewImageBean> previewImageList;
    GalleryAdapter adapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.myJzvdStd)
    JzvdStd myJzvdStd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Jzvd.goOnPlayOnPause();
        Jzvd.releaseAllVideos();
    }

    void initView(){
        setActionBarTitle("图片浏览");

        list = new ArrayList<>();
        // The adapter gets the empty list before the extras are read, so the grid is set up even
        // when the early return below is taken.
        adapter = new GalleryAdapter(this,list);

        recyclerView.setLayoutManager(new GridLayoutManager(this,4));
        recyclerView.setAdapter(adapter);
        Bundle bundle = getIntent().getExtras();
        if (bundle==null){
            return;
        }
        // A missing list extra falls back to "[]", which parses to no images.
        list.addAll(JSON.parseArray(bundle.getString("list","[]"),ImageBean.class));
        adapter.notifyDataSetChanged();

        previewImageList = new ArrayList<>();
        for (ImageBean imageBean : list){
            previewImageList.add(new PreviewImageBean(imageBean.getUrl()));
        }
        // This runs only after the bundle check, so with no extras neither the previews nor the
        // video are set up; the first image, if there is one, becomes the poster.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("video"))){
            myJzvdStd.setVisibility(View.VISIBLE);
            myJzvdStd.setUp(getIntent().getStringExtra("video"), "");
            myJzvdStd.fullscreenButton.setVisibility(View.GONE);
            if (!list.isEmpty()) Glide.with(this).load(list.get(0).getUrl()).centerCrop().into(myJzvdStd.posterImageView);
        }

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // previewImageList stays null when there were no extras, and positions past its
                // end are ignored.
                if(previewImageList == null || previewImageList.size() == 0 || position >= previewImageList.size()) {
                    return;
                }
                //图片预览
                GPreviewBuilder.from(GalleryActivity.this)
                        .setData(previewImageList)
                        .setCurrentIndex(position)
                        .setSingleFling(true)
                        .setDrag(true)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();
            }
        });
    }
}
