/*
 * Shows a bank list loaded from the server and reports the row the user taps. The constructor
 * binds views, stores the callback and calls initView, which wires a RecyclerView to an adapter
 * backed by the same list and then starts the request. On success the JSON array is turned into
 * BankBean objects and appended to that list before the adapter is refreshed. Tapping a row
 * dismisses the popup and hands that BankBean to the caller's callback.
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
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.model.bean.BankBean;
import com.welvivia.guoshuoapp.ui.adapter.BankListAdapter;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class BankPopup extends BasePopupWindow {


    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    /**
     * Shared by the adapter, the click listener and the network callback, so a position from the
     * adapter indexes this list directly.
     */
    List<BankBean> list;
    BankListAdapter adapter;

    OnBankChooseCallBack callBack;

    public BankPopup(Context context, OnBankChooseCallBack callBack) {
        super(context);
        // Binding must come after super(context) and before initView, or recyclerView is still
        // null when initView uses it.
        ButterKnife.bind(this, getContentView());
        this.callBack = callBack;
        initView();
    }

    void initView() {
        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BankListAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ToastUtils.showShort(list.get(position).getName());
                // The popup is dismissed before the callback runs, and the callback may be null,
                // in which case a tap only closes it.
                dismiss();
                if (callBack != null) {
                    callBack.OnBankChooseCallBack(list.get(position));
                }
            }
        });
        // The request starts only after the adapter is attached, so the success handler can always
        // notify it.
        getData();
    }

    void getData() {
        Api.getInstance().bankList(new MySimpleCallBack() {
            @Override
            public void onSuccess(JSONArray array) {
                super.onSuccess(array);
               // Entries are appended rather than replacing the list, so a second getData call
               // would show every bank twice.
               list.addAll(array.toJavaList(BankBean.class));
                adapter.notifyDataSetChanged();
            }
        });
    }


    @OnClick(R.id.iconClose)
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.iconClose:
                dismiss();
                break;
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.view_popup_bank);
    }


    public interface OnBankChooseCallBack {
        void OnBankChooseCallBack(BankBean bankBean);
    }

}
