/*
 * Shows a list of action sheet items and reports the tapped row's position to a callback, closing
 * itself first. The constructor binds the views and sets up an empty list given to the adapter;
 * callers fill it afterwards with setData.
 */
package com.welvivia.guoshuoapp.ui.popup;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.bean.ActionSheetBean;
import com.welvivia.guoshuoapp.ui.adapter.ActionSheetAdapter;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ActionSheetPopup extends BasePopupWindow  {


    List<ActionSheetBean> list;


    ActionSheetCallBack callBack;


    public ActionSheetPopup(Context context, ActionSheetCallBack callBack) {
        super(context);
        ButterKnife.bind(this, getContentView());
        this.callBack = callBack;
        initView();
    }


    void initView() {
        // The list is created here and handed to the adapter, so setData can change it in place.
        list=new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ActionSheetAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dismiss();
                if (null != callBack) {
                    // The callback gets the row index, which matches the order of the list last
                    // passed to setData.
                    callBack.OnActionSheetClick(position);
                }
            }
        });
    }

    public void setData(List<ActionSheetBean>dataList) {
        // Copies the items into the existing list; passing null makes addAll throw a
        // NullPointerException, and an empty list clears the sheet.
        list.clear();
        list.addAll(dataList);
        adapter.notifyDataSetChanged();
    }




    ActionSheetAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    void onclick(View v) {
        v.getId();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.view_popup_actionsheet);
    }

    public interface ActionSheetCallBack {
        void OnActionSheetClick(int which);
    }
}
