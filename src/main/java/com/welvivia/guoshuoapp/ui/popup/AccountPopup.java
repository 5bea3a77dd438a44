/*
 * Shows a popup list of bank accounts for a vehicle and hands the tapped account to a callback.
 * The list comes from the caller or, when none is given, is fetched from the API the first time
 * the popup is shown. The list field and the adapter are kept on one list: before fetching, list
 * is pointed at the adapter's own data, so clearing and refilling it changes what the adapter
 * shows, and item clicks read from list by position.
 */
package com.welvivia.guoshuoapp.ui.popup;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.model.bean.BankAccountBean;
import com.welvivia.guoshuoapp.ui.adapter.BankAccountListAdapter;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class AccountPopup extends BasePopupWindow {



    /**
     * Null until set by the second constructor or by getData; while it is null, showPopupWindow
     * starts a fetch.
     */
    List<BankAccountBean>list;


    OnBankChooseCallBack callBack;


/**
 * Passed to listAccounts to choose which vehicle's accounts are loaded.
 */
int vehicleId=0;
    public AccountPopup(Context context, int vehicleId,OnBankChooseCallBack callBack) {
        super(context);
        ButterKnife.bind(this, getContentView());
        this.callBack = callBack;
        this.vehicleId=vehicleId;
        initView();
    }

    public AccountPopup(Context context, int vehicleId,OnBankChooseCallBack callBack,List<BankAccountBean>list) {
        super(context);
        this.list = list;
        ButterKnife.bind(this, getContentView());
        this.callBack = callBack;
        this.vehicleId=vehicleId;
        initView();
    }
    void initView() {

        // Runs after ButterKnife.bind in both constructors, because recyclerView is only filled by
        // that call.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BankAccountListAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dismiss();
                if (null != callBack) {
                   // Reads from list rather than the adapter, so list must hold the same items the
                   // adapter shows.
                   callBack.OnBankChooseCallBack(list.get(position));
                }
            }
        });
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        if(null==list)
        {
            getData();
        }
    }

    void getData() {
        // List is assigned before the request is sent, so a second show finds it non-null and does
        // not fetch again.
        if(null==list){
            list=adapter.getData();
        }
        Api.getInstance().listAccounts(vehicleId, new MySimpleCallBack() {
            @Override
            public void onSuccess(JSONArray array) {
                super.onSuccess(array);
                // Contents are replaced in place instead of assigning a new list, which keeps list
                // and the adapter on the same object.
                list.clear();
                list.addAll(array.toJavaList(BankAccountBean.class));
                adapter.notifyDataSetChanged();
            }
        });
    }

    BankAccountListAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @OnClick({R.id.iconClose})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.iconClose:
                dismiss();
                break;
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.view_popup_account);
    }

    public interface OnBankChooseCallBack {
        void OnBankChooseCallBack(BankAccountBean bean);
    }
}
