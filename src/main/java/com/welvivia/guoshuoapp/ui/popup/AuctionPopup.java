/*
 * Popup where the user picks how many vehicles to register for an auction group, and pays either
 * from available counts (avaNumber) or from margin balance (avaMargin), then calls
 * Api.groupDeposit. A constructor reads the balances, picks the default payment mode and sets the
 * layout by msg (0, 1, or any other value). onclick then keeps the input text, chujiaInputVal,
 * type and the confirm label in step as the user taps minus, plus or the two checkboxes. On
 * confirm, the label's prefix decides whether a deposit is sent or the user must top up first, and
 * toCA sends unverified users to identity verification.
 */
package com.welvivia.guoshuoapp.ui.popup;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.module.MainActivity;
import com.welvivia.guoshuoapp.ui.Auction.AuctionListActivity;
import com.welvivia.guoshuoapp.ui.guidelidentification.GuideIdentifiActivity;
import com.welvivia.guoshuoapp.ui.vip.VipActivatedActivity;
import com.welvivia.guoshuoapp.ui.widget.AddBack;
import com.welvivia.guoshuoapp.utils.DisplayUtil;

import razerdp.basepopup.BasePopupWindow;

public class AuctionPopup extends BasePopupWindow {
    @BindView(R.id.chujiaInput)
    TextView chujiaInput;

    @BindView(R.id.checkBox)
    CheckBox checkBox;

    @BindView(R.id.checkBox2)
    CheckBox checkBox2;

    @BindView(R.id.confirmBtn)
    TextView confirmBtn;

    @BindView(R.id.avaNumber)
    TextView tvAvaNumber;

    @BindView(R.id.avaMargin)
    TextView tvAvaMargin;

    @BindView(R.id.qianyue)
    TextView qianyue;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.msg)
    LinearLayout linearLayout;
    @BindView(R.id.linear)
    LinearLayout linear;
    /**
     * Vehicle count that mirrors the chujiaInput text. It starts at 1, and the minus and plus
     * handlers re-read the text before changing it.
     */
    int chujiaInputVal = 1;
    /**
     * Payment mode passed to groupDeposit: "signingMargin" while checkBox is chosen, "avaMargin"
     * while checkBox2 is chosen.
     */
    String type = "signingMargin";
    float avaMargin;
    int avaNumber;
    /**
     * Margin per vehicle. Margin mode multiplies it by the count to get price.
     */
    float groupMargin;
    /**
     * Upper bound for the count in both modes.
     */
    int groupVehicleNum;
    int groupId, timeInterval;
    String name, homePicture, state;
    /**
     * Layout and success-routing mode: 0 shows the compact popup, 1 shows title and extra panels
     * and uses the action button, and any other value is the add-vehicles flow.
     */
    int msg;
    /**
     * Sent to groupDeposit. It is false only when msg is 0.
     */
    boolean flag;
    /**
     * Last margin total computed as groupMargin times count, compared against avaMargin to choose
     * the label.
     */
    float price;
    String time;
    /**
     * Notified through addSuccess after a successful deposit when msg is not 0.
     */
    AddBack addBack;
    /**
     * Binds the views before reading any field, because every later line writes into bound views.
     * It then fills the balance labels, default mode and visibility from the arguments.
     */
    public AuctionPopup(AddBack addBack, int msg, Context context, int groupId, String name, int timeInterval,
                        float avaMargin, int avaNumber, float groupMargin, int groupVehicleNum, String time, String homePicture, String state) {
        super(context);
        ButterKnife.bind(this, getContentView());
        this.addBack = addBack;
        this.avaMargin = avaMargin;
        this.avaNumber = avaNumber;
        this.groupMargin = groupMargin;
        this.groupVehicleNum = groupVehicleNum;
        this.groupId = groupId;
        this.name = name;
        this.homePicture = homePicture;
        this.state = state;
        this.timeInterval = timeInterval;
        this.msg = msg;
        this.time = time;
        tvAvaNumber.setText("（可用" + DisplayUtil.formatDecimal(avaNumber) + "次）");
        tvAvaMargin.setText("（可用" + DisplayUtil.formatDecimal(avaMargin) + "）");
        // ButterKnife.bind already attached a click listener, and setOnClickListener makes a view
        // clickable. Setting clickable here, after binding, is what keeps checkBox inert when
        // there are no counts.
        if (avaNumber == 0) {
            checkBox.setClickable(false);
            qianyue.setVisibility(View.VISIBLE);
        } else {
            checkBox.setClickable(true);
            qianyue.setVisibility(View.GONE);
        }
        // Counts win when any are left. Otherwise margin mode is preselected. Example: avaNumber
        // 0, avaMargin 300, groupMargin 500 gives a label showing a shortfall of 200, while
        // avaMargin 600 gives a label freezing 500.
        if (avaNumber>0){
            type = "signingMargin";
            checkBox.setChecked(true);
            checkBox2.setChecked(false);
            confirmBtn.setText("本次冻结1次");
            //是否需要缴纳判断 avaMargin>=groupMargin 可以直接自由参拍
        }else {
            type = "avaMargin";
            checkBox.setChecked(false);
            checkBox2.setChecked(true);
            if (avaMargin>=groupMargin){
                confirmBtn.setText("本次冻结" + DisplayUtil.formatDecimal(groupMargin));
            }else {
               confirmBtn.setText("需要缴纳" + DisplayUtil.formatDecimal(groupMargin-avaMargin));
            }
        }
        // Visibility and flag depend only on msg. This branch does not touch the count or the
        // mode.
        if (msg == 0) {
            //参拍弹框
            flag = false;
            title.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
            linear.setVisibility(View.GONE);
        } else if (msg == 1) {
            //拍卖会参拍
            flag = true;
            title.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.VISIBLE);
            linear.setVisibility(View.VISIBLE);
            // In this mode confirmBtn is hidden, so submission goes through the action button
            // instead.
            confirmBtn.setVisibility(View.GONE);
        } else {
            //追加预计成交车辆
            flag = true;
            title.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
            linear.setVisibility(View.GONE);
        }
    }

    /**
     * Same setup as the constructor above, except addBack is never assigned and stays null. Only
     * the msg 0 success branch in onclick does not call it.
     */
    public AuctionPopup(int msg, Context context, int groupId, String name, int timeInterval,
                        float avaMargin, int avaNumber, float groupMargin, int groupVehicleNum,String time,String homePicture,String state) {
        super(context);
        ButterKnife.bind(this, getContentView());
        this.avaMargin = avaMargin;
        this.avaNumber = avaNumber;
        this.groupMargin = groupMargin;
        this.groupVehicleNum = groupVehicleNum;
        this.groupId = groupId;
        this.name = name;
        this.homePicture = homePicture;
        this.state = state;
        this.timeInterval = timeInterval;
        this.msg = msg;
        this.time=time;
        tvAvaNumber.setText("（可用" + DisplayUtil.formatDecimal(avaNumber) + "次）");
        tvAvaMargin.setText("（可用" + DisplayUtil.formatDecimal(avaMargin) + "）");
        if (avaNumber == 0) {
            checkBox.setClickable(false);
            qianyue.setVisibility(View.VISIBLE);
        } else {
            checkBox.setClickable(true);
            qianyue.setVisibility(View.GONE);
        }
        if (avaNumber>0){
            type = "signingMargin";
            checkBox.setChecked(true);
            checkBox2.setChecked(false);
            confirmBtn.setText("本次冻结1次");
            //是否需要缴纳判断 avaMargin>=groupMargin 可以直接自由参拍
        }else {
            type = "avaMargin";
            checkBox.setChecked(false);
            checkBox2.setChecked(true);
            if (avaMargin>=groupMargin){
                confirmBtn.setText("本次冻结" + DisplayUtil.formatDecimal(groupMargin));
            }else {
                confirmBtn.setText("需要缴纳" + DisplayUtil.formatDecimal(groupMargin-avaMargin));
            }
        }
        if (msg == 0) {
            //参拍弹框
            flag = false;
            title.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
            linear.setVisibility(View.GONE);
        } else if (msg == 1) {
            //拍卖会参拍
            flag = true;
            title.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.VISIBLE);
            linear.setVisibility(View.VISIBLE);
            confirmBtn.setVisibility(View.GONE);
        } else {
            //追加预计成交车辆
            flag = true;
            title.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
            linear.setVisibility(View.GONE);
        }
    }

    /**
     * Single handler for all nine clickable views. It branches on the view id and shares
     * chujiaInputVal, type and price across taps.
     */
    @OnClick({R.id.jianjiaBtn, R.id.jiajiaBtn, R.id.iconClose, R.id.checkBox, R.id.checkBox2, R.id.confirmBtn, R.id.qianyue, R.id.commitCan, R.id.action})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.iconClose:
                dismiss();
                // Only in msg 1 mode does closing also store isArShow=1, open MainActivity and
                // finish the host.
                if (msg == 1) {
                    //关闭后跳转主页
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    SPUtils.getInstance().put("isArShow",1);
                    getContext().startActivity(intent);

                    getContext().finish();

                }
                break;
            case R.id.jianjiaBtn:
                // Integer.parseInt throws NumberFormatException if the text is not an integer. The
                // count never goes below 1: a value of 1 shows a toast and is written back
                // unchanged, while 3 becomes 2.
                int jianjia = Integer.parseInt(chujiaInput.getText().toString().trim());
                chujiaInputVal = jianjia;
                if (jianjia < 2) {
                    ToastUtils.showShort("数量不能小于1辆");
                } else {
                    chujiaInputVal = chujiaInputVal - 1;
                }
                chujiaInput.setText(chujiaInputVal + "");

                // Margin mode recomputes the total for the new count. Example: groupMargin 500,
                // count 2, avaMargin 800 gives price 1000, so the label shows a shortfall of 200.
                if (checkBox2.isChecked()) {
                price = groupMargin * chujiaInputVal;
                if (price > avaMargin) {
                    confirmBtn.setText("需要缴纳" + DisplayUtil.formatDecimal(price-avaMargin));
                } else {
                    confirmBtn.setText("本次冻结" + DisplayUtil.formatDecimal(price));
                }}
                // Count mode overwrites any margin label with the number of counts to freeze.
                if (checkBox.isChecked()) {
                    confirmBtn.setText("本次冻结" + chujiaInputVal + "次");
                }
                break;
            case R.id.jiajiaBtn:
                chujiaInputVal = Integer.parseInt(chujiaInput.getText().toString().trim());
                // In count mode the cap is the smaller of avaNumber and groupVehicleNum. Example:
                // avaNumber 3 and groupVehicleNum 5 cap the count at 3, so pressing plus at 3 only
                // shows a toast. The early returns leave the text and the label unchanged.
                if (checkBox.isChecked()) {

                    Log.e("=====", avaNumber + "----" + groupVehicleNum);
                    if (avaNumber < groupVehicleNum) {
                        if (chujiaInputVal > avaNumber - 1) {
                            ToastUtils.showShort("数量不能超出可用次数");
                            return;
                        }
                        chujiaInputVal = chujiaInputVal + 1;
                    } else {
                        if (chujiaInputVal > groupVehicleNum - 1) {
                            ToastUtils.showShort("数量不能超出拍卖会车辆");
                            return;
                        }
                        chujiaInputVal = chujiaInputVal + 1;
                    }
                } else {
                    // Margin mode is capped only by the number of vehicles in the group, never by
                    // the balance.
                    if (chujiaInputVal > groupVehicleNum - 1) {
                        ToastUtils.showShort("数量不能超出拍卖会车辆");
                        return;
                    }
                    chujiaInputVal = chujiaInputVal + 1;
                }
                chujiaInput.setText(chujiaInputVal + "");
                if (checkBox2.isChecked()) {
                    price = groupMargin * chujiaInputVal;
                    if (price > avaMargin) {
                        confirmBtn.setText("需要缴纳" + DisplayUtil.formatDecimal(price-avaMargin));

                    }else {
                        confirmBtn.setText("本次冻结" + DisplayUtil.formatDecimal(price));
                    }
                }
                if (checkBox.isChecked()) {
                    confirmBtn.setText("本次冻结" + chujiaInputVal + "次");
                }
                break;
            case R.id.checkBox:
                // Switching to counts clamps the count to avaNumber. Example: input 4 with
                // avaNumber 2 sets both the text and chujiaInputVal to 2.
                if (Integer.parseInt(chujiaInput.getText().toString()) > avaNumber) {
                    confirmBtn.setText("本次冻结" + avaNumber + "次");
                    chujiaInput.setText(avaNumber + "");
                    chujiaInputVal = avaNumber;
                } else {
                    confirmBtn.setText("本次冻结" + chujiaInputVal + "次");
                }
                checkBox2.setChecked(false);
                type = "signingMargin";
                break;
            case R.id.checkBox2:
                checkBox.setChecked(false);
                type = "avaMargin";
                // Reads the count from the text rather than chujiaInputVal and rebuilds the margin
                // label from it.
                price = groupMargin * Integer.parseInt(chujiaInput.getText().toString().trim());
                if (price > avaMargin) {
                    confirmBtn.setText("需要缴纳" + DisplayUtil.formatDecimal(price-avaMargin));
                } else {
                    confirmBtn.setText("本次冻结" + DisplayUtil.formatDecimal(price));
                }
                break;
            case R.id.confirmBtn:
                // Both boxes can end up unchecked, because tapping a checked box toggles it off
                // and the handlers only clear the other one.
                if (checkBox.isChecked() == false && checkBox2.isChecked() == false) {
                    ToastUtils.showShort("请选择一个");
                } else {

                    // The prefix written by the margin branches marks a shortfall. In that case no
                    // deposit is sent: verified users just get the popup closed, and unverified
                    // users get the verification dialog.
                    if (confirmBtn.getText().toString().startsWith("需要缴纳")){
                        if (Api.getRealNameVerified()){
                            dismiss();
                        }else {
                            toCA(getContext(),"您未实名认证，请先认证！");
                        }
                    }else {
                        // Sends the group, mode, count and flag. The reply is routed by msg.
                        Api.getInstance().groupDeposit(groupId, type, chujiaInputVal,flag, new MySimpleCallBack() {
                            @Override
                            public void onSuccess(JSONObject data, String code) {
                                super.onSuccess(data, code);
                                // msg 0 opens the group's auction list for a result with request
                                // code 99. msg 2 and msg 1 report through addBack.
                                if (msg==0){
                                    //参拍直接跳转拍卖会
                                    Intent intent = new Intent(getContext(), AuctionListActivity.class);
                                    intent.putExtra("time",time);
                                    intent.putExtra("groupId",groupId);
                                    intent.putExtra("title",name);
                                    intent.putExtra("flag",true);
                                    intent.putExtra("img",homePicture);
                                    intent.putExtra("state ",state);
                                    getContext().startActivityForResult(intent, 99);
                                    ToastUtils.showShort("已参拍");
                                    dismiss();
                                }else if (msg==2){
                                    ToastUtils.showShort("追加预计成交车辆成功");
                                    addBack.addSuccess();
                                    dismiss();
                                }else {
                                    ToastUtils.showShort("已参拍");
                                    addBack.addSuccess();
                                    dismiss();
                                }

                            }
                            @Override
                            public void onError(String msg) {
                                super.onError(msg);
                            }
                        });
                        // Dismisses right after sending the request, before either callback runs.
                        dismiss();
                    }
                }
                break;

            case R.id.qianyue:
                // Verification is checked first. Only verified users reach VipActivatedActivity.
                if (!Api.getRealNameVerified()){
                    toCA(getContext(),"您未实名认证，请先认证！");
                }else {
                    Intent it=new Intent(getContext(), VipActivatedActivity.class);
                    getContext().startActivity(it);
                    dismiss();
                }
                break;
            // Same return-to-main sequence as closing in msg 1 mode, but reachable in any mode
            // where the button is visible.
            case R.id.commitCan:
                //关闭后跳转主页
                Intent intent = new Intent(getContext(), MainActivity.class);
                SPUtils.getInstance().put("isArShow",1);
                getContext().startActivity(intent);
                getContext().finish();
                dismiss();
                break;
            case R.id.action:
                // Used in msg 1 mode. A deposit is sent when counts are chosen or the margin
                // covers the total. Example: groupMargin 500, count 2, avaMargin 1000 gives 0, so
                // it is sent.
                if (checkBox.isChecked() == false && checkBox2.isChecked() == false) {
                    ToastUtils.showShort("请选择一个");
                } else if (checkBox.isChecked() || groupMargin * chujiaInputVal - avaMargin <= 0) {
                    Api.getInstance().groupDeposit(groupId, type, chujiaInputVal,flag, new MySimpleCallBack() {
                        @Override
                        public void onSuccess(JSONObject data, String code) {
                            super.onSuccess(data, code);
                            ToastUtils.showShort("登记成功");
                            dismiss();
                        }

                        @Override
                        public void onError(String msg) {
                            super.onError(msg);
                        }
                    });
                    dismiss();
                } else {
                    // Margin falls short: verified users only get the popup closed, and others get
                    // the verification dialog.
                    if (!Api.getRealNameVerified()){
                        toCA(getContext(),"您未实名认证，请先认证！");
                    }else {
                        dismiss();
                    }
                }
                break;
        }
    }

    /**
     * Shows a dialog with the given message. The positive button opens GuideIdentifiActivity and
     * closes this popup, and the negative button only closes the dialog.
     */
    public void toCA(Context context,String msg){
        AlertDialog dialog = new AlertDialog.Builder(getContext(),R.style.DialogTheme)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("前往认证", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //前往实名认证
                        Intent it = new Intent(context, GuideIdentifiActivity.class);
                        it.putExtra("whereCome","unverified");
                        // whereCome="unverified" and request code 0 go to the host activity's
                        // result handling.
                        getContext().startActivityForResult(it, 0);
                        dismiss();
                    }
                })
                .setNegativeButton("取消",null)
                .create();
        dialog.show();
    }

    /**
     * BasePopupWindow calls this to inflate the layout that ButterKnife.bind later searches for
     * the bound views.
     */
    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.view_popup_auction);
    }
}
