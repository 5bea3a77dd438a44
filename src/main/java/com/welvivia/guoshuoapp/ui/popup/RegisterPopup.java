/*
 * Confirms a cancel-and-register action for one vehicle. Commit picks one of two API calls by
 * groupId. On success, either call shows a toast, posts message 12 to the caller's Handler and
 * closes the popup. setData fills the message text, and public methods show and hide a lazily
 * created ProgressDialog.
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

public class RegisterPopup extends BasePopupWindow {
    Context context;
    int vehicleId;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    ProgressDialog mProgressDialog;
    public Disposable defaultDisposable;
    Handler handler;
    private int groupId;

    /**
     * handler must be non-null, because both success paths post to it.
     */
    public RegisterPopup(Context context, int vehicleId, int groupId, Handler handler) {
        super(context);
        ButterKnife.bind(this, getContentView());
        this.vehicleId = vehicleId;
        this.context = context;
        this.handler = handler;
        this.groupId = groupId;
    }

    @OnClick({
            R.id.commit,
            R.id.iconClose,
    })
    void onclick(View view) {
        switch ((view.getId())) {
            case R.id.iconClose:
                dismiss();
                break;
            case R.id.commit:
                cancelCommit();
                break;
            default:
                break;
        }
    }

    private void cancelCommit() {
        // groupId 0 sends only vehicleId through cancelCashoutAndRegister. Any other value, for
        // example 7, sends vehicleId and 7 through cancelAucCashoutAndRegister and receives a
        // String result.
        if (groupId == 0) {
            defaultDisposable = Api.getInstance().cancelCashoutAndRegister(vehicleId, new MySimpleCallBack() {
                @Override
                public void onSuccess(JSONObject data, String code) {
                    super.onSuccess(data, code);
                    ToastUtils.showLong("撤销并登记成功");
                    handler.sendEmptyMessage(12);
                    dismiss();
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                }

                @Override
                public void onError(String msg) {
                    // Here the error is shown as a long toast; the other branch only passes it to
                    // the base callback. In both branches the popup stays open.
                    super.onError(msg);
                    ToastUtils.showLong(msg);
                }
            });
        } else {
            defaultDisposable = Api.getInstance().cancelAucCashoutAndRegister(vehicleId, groupId, new MySimpleCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    super.onSuccess(data);
                    ToastUtils.showLong("撤销并登记成功");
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
                }
            });
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.view_popup_register);
    }

    public void showProgress(String msg) {
        // The dialog is created once and its message is set only then, so a later call with
        // different text keeps the first text.
        if (mProgressDialog == null) {
            //创建一个ProgressDialog
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setMessage(msg);
        }
        // Returning early when the dialog is already showing avoids calling show twice.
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

    /**
     * tvMsg is bound in the constructor, so this can be called at any time after construction.
     */
    public void setData(String bidStatusMsg) {
        tvMsg.setText(bidStatusMsg);
    }
}
