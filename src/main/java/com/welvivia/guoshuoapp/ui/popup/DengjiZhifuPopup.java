/*
 * Confirmation popup that shows three margin amounts taken from a PaymentBean and, on confirm,
 * calls checkBid for the stored vehicleId. setData must run first. Otherwise vehicleId stays 0 and
 * the labels keep their layout text. On success it posts BaseEvent(1003) on the default EventBus
 * and dismisses; on error the popup stays open.
 */
package com.welvivia.guoshuoapp.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.model.bean.PaymentBean;
import com.welvivia.guoshuoapp.model.event.BaseEvent;
import com.welvivia.guoshuoapp.utils.DisplayUtil;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class DengjiZhifuPopup extends BasePopupWindow {
    @BindView(R.id.dongjieJine)
    TextView dongjieJine;
    @BindView(R.id.keyongJine)
    TextView keyongJine;
    @BindView(R.id.shifuJine)
    TextView shifuJine;

    float amount = 0;
    float margin = 0;
    int vehicleId = 0;
    public DengjiZhifuPopup(Context context) {
        super(context);
        ButterKnife.bind(this, this.getContentView());
    }

    @OnClick({R.id.iconClose, R.id.confirmBtn})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.iconClose: //取消
                dismiss();
                break;
            case R.id.confirmBtn: //确定
                doDengji();
                break;
        }
    }

    /**
     * Shows the freeze, available and pay margins, each prefixed with ￥ and passed through
     * DisplayUtil.formatDecimal. It also stores the pay and vehicle margins and the id that
     * doDengji sends.
     */
    public void setData(int vehicleId, PaymentBean paymentBean) {
        dongjieJine.setText("￥" + DisplayUtil.formatDecimal(paymentBean.getFreezeMargin()));
        keyongJine.setText("￥" + DisplayUtil.formatDecimal(paymentBean.getAvaMargin()));
        shifuJine.setText("￥" + DisplayUtil.formatDecimal(paymentBean.getPayMargin()));
        this.amount = paymentBean.getPayMargin();
        this.margin = paymentBean.getVehicleMargin();
        this.vehicleId = vehicleId;
    }

    void doDengji() {
        // Sends only vehicleId. The amounts stored by setData are not part of the request.
        Api.getInstance().checkBid(vehicleId,new MySimpleCallBack() {
            @Override
            public void onSuccess(JSONObject data, String code) {
                super.onSuccess(data, code);
                EventBus.getDefault().post(new BaseEvent(1003));
                dismiss();
            }

            @Override
            public void onError(String msg) {
                // Only delegates to the base callback and does not dismiss, so the user can retry
                // or close the popup with iconClose.
                super.onError(msg);
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.view_popup_dengji_zhifu);
    }
}
