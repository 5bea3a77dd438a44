/*
 * Confirmation popup for withdrawing from an auction group. It builds a message stating the unused
 * count and amount to be returned, colours those numbers blue, and on confirm calls
 * returnDepositGroup for the stored groupId. Both constructors bind views before initView runs,
 * because initView writes to the bound text view. On success it signals the caller's Handler, if
 * one was given, with 500 or 200 depending on type, then toasts and closes. On error it closes and
 * toasts the server message.
 */
package com.welvivia.guoshuoapp.ui.popup;

import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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

public class AuctionCanclePopup extends BasePopupWindow {
    @BindView(R.id.commitBtn)
    TextView commitBtn;
    @BindView(R.id.commitCan)
    TextView commitCan;
    @BindView(R.id.text)
    TextView text;

    Context mContext;
    /**
     * Sent to returnDepositGroup when the confirm button is pressed.
     */
    int groupId;
    /**
     * Only compared with 1 on success: 1 sends message 500, and any other value sends 200.
     */
    int type;

    /**
     * Unused count and amount shown in the message. A zero value drops that part of the sentence,
     * and when both are zero the layout's default text stays.
     */
    int num;
    int margin;
    /**
     * Null when the five-argument constructor is used, in which case success only toasts and
     * dismisses.
     */
    Handler handler;

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.view_popup_auction_cancle);
    }

    public AuctionCanclePopup(Context context, int groupId, int type, int num, int margin) {
        super(context);
        // Must run before initView, which dereferences the bound text view.
        ButterKnife.bind(this, getContentView());
        this.groupId = groupId;
        this.type = type;
        mContext = context;
        this.num = num;
        this.margin = margin;
        initView();
    }

    private void initView() {
        // Picks one of three sentences by which of num and margin are nonzero, and colours each
        // number that appears in it.
        if (num != 0 && margin != 0) {
            text.setText("取消竞价登记您将失去本场拍卖会的参拍资格,剩余未使用" + num + "次和" + margin + "元将同步返还 是否继续参与竞拍？");
            // Copies the plain text so colour spans can be applied; the styled copy then replaces
            // it.
            SpannableStringBuilder spannable = new SpannableStringBuilder(text.getText().toString());
            ForegroundColorSpan Tan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue));
            ForegroundColorSpan Tan2 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue));
            // The fixed prefix before the number is 26 characters long, so the count always starts
            // at index 26. With num=3 the span covers index 26 up to the exclusive end 27.
            spannable.setSpan(Tan, 26, String.valueOf(num).length() + 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // the margin amount follows the count and the two characters "次和"
            int marginStart = 28 + String.valueOf(num).length();
            // With num=3, marginStart is 29, and margin=500 colours index 29 up to the exclusive
            // end 32.
            spannable.setSpan(Tan2, marginStart, String.valueOf(margin).length() + marginStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setText(spannable);
        } else if (num != 0 && margin == 0) {
            text.setText("取消竞价登记您将失去本场拍卖会的参拍资格,剩余未使用" + num + "次将同步返还 是否继续参与竞拍？");
            SpannableStringBuilder spannable = new SpannableStringBuilder(text.getText().toString());
            ForegroundColorSpan Tan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue));
            spannable.setSpan(Tan, 26, String.valueOf(num).length() + 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setText(spannable);
        } else if (num == 0 && margin != 0) {
            // The amount takes the count's place in this sentence, so it also starts at index 26.
            text.setText("取消竞价登记您将失去本场拍卖会的参拍资格,剩余未使用" + margin + "元将同步返还 是否继续参与竞拍？");
            SpannableStringBuilder spannable = new SpannableStringBuilder(text.getText().toString());
            ForegroundColorSpan Tan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue));
            spannable.setSpan(Tan, 26, String.valueOf(margin).length() + 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setText(spannable);
        }
    }

    public AuctionCanclePopup(Handler handler, Context context, int groupId, int type, int num, int margin) {
        super(context);
        this.handler = handler;
        // Binding runs after the handler is stored but before initView, which needs the bound text
        // view.
        ButterKnife.bind(this, getContentView());
        this.groupId = groupId;
        this.type = type;
        mContext = context;
        this.num = num;
        this.margin = margin;
        initView();
    }


    /**
     * The close icon and the continue button both just dismiss. Only commitBtn makes a network
     * call.
     */
    @OnClick({R.id.iconClose, R.id.commitCan, R.id.commitBtn})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.iconClose:
                dismiss();
                break;
            case R.id.commitCan://继续竞拍
                dismiss();
                break;
            case R.id.commitBtn://取消竞价
                // The popup stays open until the request answers in onSuccess or onError.
                Api.getInstance().returnDepositGroup(groupId, new MySimpleCallBack() {
                    @Override
                    public void onSuccess(JSONObject json, String message) {
                        super.onSuccess(json, message);
                        if (handler != null) {
                            if (type == 1) {
                                handler.sendEmptyMessage(500);
                            } else {
                                handler.sendEmptyMessage(200);
                            }
                        }
                        // Shown whether or not a handler was supplied.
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
                        // Closes the popup on failure too, then shows the error text returned by
                        // the server.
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
