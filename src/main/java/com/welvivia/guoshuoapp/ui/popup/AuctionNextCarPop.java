/*
 * Result popup shown when an auction lot ends. The status value chooses the icon and message: not
 * won, won with the total to pay, or reserve price not reached. A three-second countdown then
 * posts message 500 to the caller's Handler and dismisses the popup. setBackgroundAlpha dims a
 * given activity and remembers it, so onDismiss can restore full opacity.
 */
package com.welvivia.guoshuoapp.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvivia.guoshuoapp.R;

import razerdp.basepopup.BasePopupWindow;

public class AuctionNextCarPop extends BasePopupWindow {
    private int type;

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tvTiyle)
    TextView tvTiyle;

    private Activity mAcitity;
    private String msg;
    Handler handler;
    /**
     * Copied from the type argument. 1 and 3 show the not-won message, 2 the won message with
     * dealUserAvaNum, and 4 the reserve message; any other value leaves the layout text.
     */
    int statusIdx;
    /**
     * Total the winner must pay, printed as a float, so 1200 appears as 1200.0.
     */
    float dealUserAvaNum;
    CountDownTimer timer;

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.auction_pop);
    }

    public AuctionNextCarPop(Handler handler, int type, float dealUserAvaNum, Context context, String msg) {
        super(context);
        this.handler = handler;
        this.statusIdx = type;
        this.dealUserAvaNum = dealUserAvaNum;
        ButterKnife.bind(this, getContentView());
        Log.e("=======", statusIdx + "-----------");
        if (statusIdx == 1) {
            tv.setText("很遗憾，您未中标");
            ivImage.setImageResource(R.mipmap.iv_clinch);
        } else if (statusIdx == 2) {//已拍中提示结算款项
            tvTiyle.setVisibility(View.VISIBLE);
            tvTiyle.setText("恭喜您中标");
            tv.setText("请在48小时内至\"我的车辆\"支付结清车款，\n应付总计" + dealUserAvaNum + "元！");
            ivImage.setImageResource(R.mipmap.iv_winning);
        } else if (statusIdx == 3) {
            tv.setText("很遗憾，您未中标");
            ivImage.setImageResource(R.mipmap.iv_clinch);
        } else if (statusIdx == 4) {
            tv.setText("当前报价未到保留价\n车辆未成交");
            ivImage.setImageResource(R.mipmap.iv_auction);
        }


        // Starts immediately on construction and runs 3000 ms, ticking every 1000 ms.
        timer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adds 1 to the whole seconds left, so a tick with 2999 ms remaining reads 3
                // seconds. msg here is the constructor argument.
                tv_time.setText((millisUntilFinished / 1000 + 1) + "秒后" + msg);
            }

            @Override
            public void onFinish() {
                // The caller learns the countdown ended through message 500, then the popup
                // closes.
                handler.sendEmptyMessage(500);
                dismiss();
            }
        }.start();

    }

    /**
     * An alpha of exactly 1 clears the dim flag and any other value sets it. The activity is
     * stored so onDismiss can undo the change.
     */
    public void setBackgroundAlpha(Activity mActivity, float bgAlpha) {
        mAcitity = mActivity;
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        mActivity.getWindow().setAttributes(lp);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Restores opacity only if setBackgroundAlpha was called at least once.
        if (mAcitity != null) {
            setBackgroundAlpha(mAcitity, 1);
        }
    }


    @Override
    public void showPopupWindow() {
        // Only delegates to the base class.
        super.showPopupWindow();
    }

}
