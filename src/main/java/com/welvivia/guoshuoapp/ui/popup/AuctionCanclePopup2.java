/*
 * Variant of the withdrawal confirmation popup that shows the refund message as plain, uncoloured
 * text and offers only continue and confirm buttons, with no close icon. Confirm calls
 * returnDepositGroup for groupId. On success it signals the optional Handler with 500 when type is
 * 1 and 200 otherwise, then toasts and dismisses; on error it dismisses and toasts the server
 * message. Views are bound in each constructor before initView writes the text.
 */
package com.welvivia.guoshuoapp.ui.popup;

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

import razerdp.basepopup.BasePopupWindow;

public class AuctionCanclePopup2 extends BasePopupWindow {
    @BindView(R.id.commitBtn)
    TextView commitBtn;
    @BindView(R.id.commitCan)
    TextView commitCan;
    @BindView(R.id.text)
    TextView text;

    Context mContext;
    int groupId;
    int type;

    /**
     * Zero means that part is left out of the message, and when both are zero the layout's own
     * text remains.
     */
    int num;
    int margin;
    /**
     * Null with the five-argument constructor; success then only toasts and closes.
     */
    Handler handler;

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.view_popup_auction_cancle2);
    }

    public AuctionCanclePopup2(Context context, int groupId, int type, int num, int margin) {
        super(context);
        // Binding must precede initView, which writes to the bound text view.
        ButterKnife.bind(this, getContentView());
        this.groupId = groupId;
        this.type = type;
        mContext = context;
        this.num = num;
        this.margin = margin;
        initView();
    }

    private void initView() {
        // Chooses the sentence by which of num and margin are nonzero. Unlike the first popup, no
        // spans are applied.
        if (num != 0 && margin != 0) {
            text.setText("取消竞价将失去本场拍卖会的参拍资格,同时返还剩余未使用" + num + "次和" + margin + "元,确定取消吗？");

        } else if (num != 0 && margin == 0) {
            text.setText("取消竞价将失去本场拍卖会的参拍资格,同时返还剩余未使用" + num + "次,确定取消吗？");

        } else if (num == 0 && margin != 0) {
            text.setText("取消竞价将失去本场拍卖会的参拍资格,同时返还剩余未使用" + margin + "元,确定取消吗？");

        }
    }

    public AuctionCanclePopup2(Handler handler, Context context, int groupId, int type, int num, int margin) {
        super(context);
        this.handler = handler;
        ButterKnife.bind(this, getContentView());
        this.groupId = groupId;
        this.type = type;
        mContext = context;
        this.num = num;
        this.margin = margin;
        initView();
    }


    @OnClick({R.id.commitCan, R.id.commitBtn})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.commitCan://继续竞拍
                dismiss();
                break;
            case R.id.commitBtn:
                // The popup stays visible until the server answers.
                Api.getInstance().returnDepositGroup(groupId, new MySimpleCallBack() {
                    @Override
                    public void onSuccess(JSONObject json, String message) {
                        super.onSuccess(json, message);
                        // Same result as checking the handler once: 500 only for type 1, 200 for
                        // any other type, and nothing when there is no handler.
                        if (handler != null && type == 1) {
                            handler.sendEmptyMessage(500);
                        } else if (handler != null) {
                            handler.sendEmptyMessage(200);
                        }
                        ToastUtils.showShort("取消成功");
                        dismiss();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(String message, String code) {
                        super.onError(message, code);
                        // Failure also closes the popup before showing the server message.
                        dismiss();
                        ToastUtils.showShort(message);
                    }
                });
                break;

            default:
                break;
        }
    }


}
