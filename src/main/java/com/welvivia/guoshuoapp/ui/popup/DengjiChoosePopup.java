/*
 * Popup that shows a vehicle's plate and an amount, lets the user pick one of two radio options,
 * and on confirm calls the matching Api endpoint for vehicleId. groupId selects the endpoint
 * family: 0 uses payDeposit or useConMargin, and any other value uses payAucDeposit or
 * useAucConMargin with groupId passed along. A progress dialog is shown before each request and
 * closed in the callback's onCompleted. A successful request sends message 12 to the caller's
 * Handler and dismisses the popup. Call setData before showing so the labels and vehicleId are
 * filled.
 */
package com.welvivia.guoshuoapp.ui.popup;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.CustomActionApiResult;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.model.event.BaseEvent;
import com.welvivia.guoshuoapp.utils.DisplayUtil;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class DengjiChoosePopup extends BasePopupWindow {
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.baozhengjin)
    TextView baozhengjin;
    @BindView(R.id.chepai)
    TextView chepai;
    /**
     * Starts as the constructor argument and is replaced on every setData call; doDengji sends
     * whichever value was set last.
     */
    int vehicleId;
    Context context;
    private Handler handler;
    /**
     * Branch switch in doDengji: exactly 0 takes the plain endpoints, and every other value,
     * negative ones included, takes the auction endpoints.
     */
    private int groupId;
    /**
     * Created lazily by the first showProgress call and then reused for the life of the popup.
     */
    ProgressDialog mProgressDialog;

    public DengjiChoosePopup(Context context,int vehicleId, int groupId,Handler handler) {
        super(context);
        // Binding runs before the fields are assigned, so the bound views exist by the time
        // setData or a click touches them.
        ButterKnife.bind(this, this.getContentView());
        this.vehicleId = vehicleId;
        this.context = context;
        this.handler = handler;
        this.groupId = groupId;
    }

    /**
     * Fills the two labels and stores the id. For example, a chepaiVal of A123 shows as the plate
     * prefix followed by A123, and the amount is shown after ￥ in the form
     * DisplayUtil.formatDecimal gives it.
     */
    public void setData(int vehicleId, float ammount, String chepaiVal) {
        this.vehicleId = vehicleId;
        chepai.setText("车牌：" + chepaiVal);
        baozhengjin.setText("￥" + DisplayUtil.formatDecimal(ammount));
    }

    @OnClick({R.id.iconClose, R.id.commitBtn})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.iconClose: //取消
                dismiss();
                break;
            case R.id.commitBtn: //确定
                doDengji();
                break;
        }
    }


    void doDengji() {
        // If no radio button is checked, getCheckedRadioButtonId returns -1. That matches neither
        // case, so confirming does nothing and the popup stays open.
        int choosedID = radioGroup.getCheckedRadioButtonId();
        switch (choosedID) {
            case R.id.radio1: //全款保证金
                showProgress();
                // Both radio branches make this same split on groupId, so a new endpoint family
                // must be added in both places.
                if(groupId==0){//普通车
                    Api.getInstance().payDeposit(vehicleId, new MySimpleCallBack<CustomActionApiResult>() {
                        @Override
                        public void onSuccess(CustomActionApiResult actionApiResult) {
                            super.onSuccess(actionApiResult);
                            // The Handler is notified before dismiss, so the owner gets message 12
                            // even though the popup then closes.
                            handler.sendEmptyMessage(12);
                            dismiss();
                        }

                        @Override
                        public void onCompleted() {
                            // The dialog is closed from onCompleted rather than onSuccess, so
                            // closing it does not depend on the success branch running.
                            super.onCompleted();
                            disProgressNotDelayed();
                        }
                    });
                }else {//拍卖车
                    Api.getInstance().payAucDeposit(vehicleId,groupId, new MySimpleCallBack<CustomActionApiResult>() {
                        @Override
                        public void onSuccess(CustomActionApiResult actionApiResult) {
                            super.onSuccess(actionApiResult);
                            handler.sendEmptyMessage(12);
                            dismiss();
                        }

                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            disProgressNotDelayed();
                        }
                    });
                }
                break;
            // This branch does the same as radio1 but also posts BaseEvent(1003) on the default
            // EventBus before notifying the Handler, so both subscribers and the Handler owner
            // hear about it.
            case R.id.radio2: //使用差额保证金
                showProgress();
                if(groupId==0){
                    Api.getInstance().useConMargin(vehicleId, new MySimpleCallBack<CustomActionApiResult>() {
                        @Override
                        public void onSuccess(CustomActionApiResult actionApiResult) {
                            super.onSuccess(actionApiResult);
                            EventBus.getDefault().post(new BaseEvent(1003));
                            handler.sendEmptyMessage(12);
                            dismiss();
                        }

                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            disProgressNotDelayed();
                        }
                    });
                }else {
                    Api.getInstance().useAucConMargin(vehicleId, groupId, new MySimpleCallBack<CustomActionApiResult>() {
                        @Override
                        public void onSuccess(CustomActionApiResult actionApiResult) {
                            super.onSuccess(actionApiResult);
                            EventBus.getDefault().post(new BaseEvent(1003));
                            handler.sendEmptyMessage(12);
                            dismiss();
                        }
                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            disProgressNotDelayed();
                        }
                    });
                }


                break;
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.view_popup_dengji);
    }

    /**
     * The message is applied only when the dialog is first created, so a later call with different
     * text keeps the first text. The isShowing check stops a second show while a request is
     * already in flight.
     */
    public void showProgress(String msg){
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setMessage(msg);
        }
        if (mProgressDialog.isShowing()) {
            return;
        }
        mProgressDialog.show();
    }

    /**
     * 显示进度条
     */

    public void showProgress(){
        this.showProgress("请稍候...");
    }

    /**
     *立即取消当前进度条
     */
    public void disProgressNotDelayed(){
        // Does nothing if showProgress has never run, because the dialog has not been created yet.
        if (mProgressDialog!=null){
            mProgressDialog.dismiss();
        }

    }
}
