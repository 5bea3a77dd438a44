/*
 * Asks the user to confirm returning a contract for a settlement amount. Cancel just dismisses.
 * The back button shows a progress dialog and calls returnContract with the amount and contract id
 * given to the constructor, toasting the result. When the request completes, the hosting activity
 * is finished and the dialog is hidden.
 */
package com.welvivia.guoshuoapp.ui.popup;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;

import io.reactivex.disposables.Disposable;

import razerdp.basepopup.BasePopupWindow;

public class ReturnPopup extends BasePopupWindow {
    Context context;
    String settleAmount;
    String contractId;
    ProgressDialog mProgressDialog;
    public Disposable defaultDisposable;

    public ReturnPopup(Context context,String amount,String cId) {
        super(context);
        ButterKnife.bind(this, getContentView());
        this.settleAmount = amount;
        this.contractId = cId;
        this.context = context;
    }

    @OnClick({
            R.id.cancel,
            R.id.backBtn,
    })
    void onclick(View view) {
        switch ((view.getId())) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.backBtn:
                showProgress("请稍候...");
                // The request is kept in defaultDisposable so the owner can dispose of it. Another
                // tap while a request runs starts a new one and replaces the stored reference.
                defaultDisposable = Api.getInstance().returnContract(settleAmount, contractId,
                        new MySimpleCallBack() {
                            @Override
                            public void onSuccess(JSONObject data, String code) {
                                super.onSuccess(data, code);
                                ToastUtils.showShort("申退成功");
                                dismiss();
                            }

                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                                // getContext() returns the host Activity here, so completion
                                // closes that screen as well as the popup.
                                getContext().finish();
                                disProgressNotDelayed();
                            }

                            @Override
                            public void onError(String msg) {
                                super.onError(msg);
                                ToastUtils.showShort(msg);
                            }
                        });
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.view_popup_return);
    }

    /**
     * Lazily builds the dialog on the constructor's context. Its message is fixed by the first
     * call, and a call while it is showing does nothing.
     */
    public void showProgress(String msg) {
        if (mProgressDialog == null) {
            //创建一个ProgressDialog
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setMessage(msg);
        }
        if (mProgressDialog.isShowing()) return;
        mProgressDialog.show();
    }

    public void showProgress() {
        showProgress("请稍候...");
    }

    /**
     * Does nothing if showProgress was never called.
     */
    public void disProgressNotDelayed() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
}
