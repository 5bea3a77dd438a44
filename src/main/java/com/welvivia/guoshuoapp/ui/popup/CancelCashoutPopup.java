/*
 * Confirms the cancellation of a cash-out and sends the cancel request. The commit button picks
 * one of two API calls by groupId. On success it shows a toast, posts message 12 to the caller's
 * Handler and dismisses. On error it shows the server message and closes any progress dialog. A
 * single ProgressDialog is created lazily from the stored Context and reused.
 */
package com.welvivia.guoshuoapp.ui.popup;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;

import io.reactivex.disposables.Disposable;

import razerdp.basepopup.BasePopupWindow;

public class CancelCashoutPopup    extends BasePopupWindow {

    @BindView(R.id.tv_msg)
    TextView tvMsg;

       int vehicleId;

    Context context;
    /**
     * Owned by the caller and must not be null, since the success path sends through it without a
     * check.
     */
    Handler handler;


    public CancelCashoutPopup(Context context, int vehicleId, int groupId, Handler handler) {
        super(context);
        ButterKnife.bind(this, getContentView());
        this.vehicleId = vehicleId;
        this.context = context;
        this.handler = handler;
        this.groupId = groupId;

    }

    /**
     * Holds the subscription of the latest request so the owner can dispose it; each commit click
     * overwrites it.
     */
    public Disposable defaultDisposable;

    @OnClick({R.id.iconClose,  R.id.commit})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.iconClose:
                dismiss();
                break;

            case R.id.commit:
                cancelCommit();
                break;
        }
    }

    /**
     * A value of 0 selects cancelCashout and any other value selects cancelAucCashout, for example
     * groupId 5 takes the second branch.
     */
    private int groupId;

    private void cancelCommit() {
        if (groupId == 0) {  // 撤销竞价
            defaultDisposable = Api.getInstance().cancelCashout(new MySimpleCallBack() {
                @Override
                public void onSuccess(JSONObject data, String code) {
                    super.onSuccess(data, code);
                    ToastUtils.showLong("撤销成功");
                    // The empty message with what 12 is the only signal the owner receives that
                    // the cancel succeeded; it is sent before dismiss.
                    handler.sendEmptyMessage(12);
                    dismiss();
                }
                @Override
                public void onCompleted() {
                    super.onCompleted();
                }
                @Override
                public void onError(String msg) {
                    super.onError(msg);
                    ToastUtils.showLong(msg);
                    // Safe to call when no dialog was ever shown, because disProgressNotDelayed
                    // checks for null.
                    disProgressNotDelayed();
                }
            });
        } else {  // 撤销竞拍
            defaultDisposable = Api.getInstance().cancelAucCashout(new MySimpleCallBack() {
                @Override
                public void onSuccess(JSONObject data, String code) {
                    super.onSuccess(data, code);
                    ToastUtils.showLong("撤销成功");
                    handler.sendEmptyMessage(12);
                    dismiss();
                }
                @Override
                public void onCompleted() {
                    super.onCompleted();
                }
                @Override
                public void onError(String msg) {
                    super.onError(msg);
                    ToastUtils.showLong(msg);
                    disProgressNotDelayed();
                }
            });
        }
    }



    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.view_popup_cancel_cashout);
    }

    ProgressDialog mProgressDialog;

    /**
     * The message is set only when the dialog is first created. Calling showProgress("A"),
     * dismissing, then calling showProgress("B") still shows "A".
     */
    public void showProgress(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setMessage(msg);
        }
        // Returning here avoids showing the same dialog twice.
        if (mProgressDialog.isShowing()) {
            return;
        }
        mProgressDialog.show();
    }

    public void showProgress() {
        showProgress("请稍候...");
    }


    public void disProgressNotDelayed() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Relies on the binding in the constructor, so it can be called any time after construction.
     */
    public void setData(String msg) {
        tvMsg.setText(msg);
    }
}
