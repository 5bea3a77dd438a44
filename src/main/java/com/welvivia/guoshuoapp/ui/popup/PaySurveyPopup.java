/*
 * Confirms and starts a paid video call to an on-site manager for one vehicle. The constructor
 * fills the price, balance and manager labels and colors the balance and online status. Commit
 * runs paySurvey, which checks the manager state, an in-call flag in SPUtils, real-name
 * verification and a one-second debounce before startCallSomeone charges the fee. A successful
 * charge stores the returned ids, opens TRTCVideoCallActivity with caller and callee, and closes
 * the popup. Two private helpers build and send a custom call message with offline push data
 * through the Tencent IM SDK.
 */
package com.welvivia.guoshuoapp.ui.popup;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.model.bean.PaySurveyBean;
import com.welvivia.guoshuoapp.module.count_dowm.CarDetail2Activity;
import com.welvivia.guoshuoapp.ui.model.ProfileManager;
import com.welvivia.guoshuoapp.ui.model.UserModel;
import com.welvivia.guoshuoapp.ui.model.impl.base.CallModel;
import com.welvivia.guoshuoapp.ui.model.impl.base.MessageCustom;
import com.welvivia.guoshuoapp.ui.model.impl.base.OfflineMessageBean;
import com.welvivia.guoshuoapp.ui.model.impl.base.OfflineMessageContainerBean;
import com.welvivia.guoshuoapp.ui.videocall.TRTCVideoCallActivity;
import com.welvivia.guoshuoapp.utils.DisplayUtil;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.trtc.TRTCCloud;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PaySurveyPopup extends BasePopupWindow {
    private static final String TAG = "PaySurveyPopup";
    Context context;
    int vehicleId;
    @BindView(R.id.str)
    TextView str;
    @BindView(R.id.yue1)
    TextView yue1;
    @BindView(R.id.guanli1)
    TextView guanli1;
    @BindView(R.id.yue)
    TextView yue;
    @BindView(R.id.guanli)
    TextView guanli;
    private UserModel mSelfModel;
    private UserModel mSearchModel;
    String callPhone;
    String name;
    TRTCCloud trtcCloud;
    private String state;
    /**
     * Minimum gap, in milliseconds, between two accepted commit taps.
     */
    public static final long TIME_INTERVAL = 1000;
    /**
     * Time of the last accepted tap. Starting at 0 lets the first tap through, since the current
     * time is far larger than 1000.
     */
    private long mLastClickTime = 0;
    /**
     * Holds the fee request so the owner can dispose of it. Each new request replaces it.
     */
    public Disposable defaultDisposable;

    /**
     * state must not be null, because both this constructor and paySurvey call equals on it.
     */
    public PaySurveyPopup(CarDetail2Activity context, float callPrice, float avaMargin, float lastAvaMargin, String state,
                          int vehicleId, String callPhone, String name) {
        super(context);
        ButterKnife.bind(this, getContentView());
        str.setText("本次视频需要支付" + callPrice + "元");
        this.vehicleId = vehicleId;
        this.callPhone = callPhone;
        this.name = name;
        yue1.setText("余额：" + DisplayUtil.formatDecimal(avaMargin));
        guanli1.setText("现场管理：" + name);
        // The logged-in profile is read once here, and startCallSomeone uses this snapshot for the
        // caller's id, avatar and name.
        mSelfModel = ProfileManager.getInstance().getUserModel();
        // The label follows lastAvaMargin, not the avaMargin shown above it. For example, 0.5
        // shows the sufficient text in green, while 0 or -20 shows the insufficient text in red.
        if (lastAvaMargin > 0) {
            yue.setText("充足");
            yue.setTextColor(context.getResources().getColor(R.color.green_trans));
        } else {
            yue.setText("不足");
            yue.setTextColor(context.getResources().getColor(R.color.mes_red));
        }
        this.state = state;
        // Only the exact, case-sensitive string "Online" counts as online; any other value shows
        // the offline text in red.
        if (state.equals("Online")) {
            guanli.setText("在线");
            guanli.setTextColor(context.getResources().getColor(R.color.green_trans));
        } else {
            guanli.setText("离线");
            guanli.setTextColor(context.getResources().getColor(R.color.mes_red));
        }
    }

    @OnClick({
            R.id.cancelBtn,
            R.id.iconClose,
            R.id.commit,
    })
    void onclick(View view) {
        switch ((view.getId())) {
            case R.id.iconClose:
                dismiss();
                break;
            case R.id.cancelBtn:
                dismiss();
                break;
            case R.id.commit:
                paySurvey();
                break;
            default:
                break;
        }
    }

    private void paySurvey() {
        if ((state.equals("Online"))) {
                        // A stored "0" under "tong" means a call is already in progress, so only a
                        // toast is shown. Any other value goes on to the checks below.
                        if (SPUtils.getInstance().getString("tong").equals("0")) {
                            ToastUtils.showShort("当前正在通话");
                        } else {
                            if (!Api.getRealNameVerified()) {
                                ToastUtils.showShort("请您先去个人中心实名认证");
                                return;
                            }
                            // The debounce runs after the verification check, so the toasts above
                            // are not throttled. Example: an accepted tap at 5000 ms sets
                            // mLastClickTime; a tap at 5600 is dropped because 600 < 1000, and one
                            // at 6100 goes through.
                            long nowTime = System.currentTimeMillis();
                            if (nowTime - mLastClickTime < TIME_INTERVAL) {
                                return;
                            }
                            mLastClickTime = nowTime;
                            startCallSomeone();
                        }
        } else {
            ToastUtils.showShort("管理员不在线,请稍后再试");
        }
    }

    private void startCallSomeone() {
        // The popup stays open while the fee request runs. Only onSuccess dismisses it, so after
        // onError the user can tap commit again.
        defaultDisposable = Api.getInstance().paySurveyCallFee(vehicleId, new MySimpleCallBack() {
            @Override
            public void onSuccess(JSONObject data, String code) {
                super.onSuccess(data, code);
                // The response is mapped onto PaySurveyBean, and its vehicle id and id are saved
                // in SPUtils under "vehicleId" and "id2" before the call screen opens.
                PaySurveyBean paySurveyBean = data.toJavaObject(PaySurveyBean.class);
                SPUtils.getInstance().put("vehicleId", paySurveyBean.getVehicleId());
                SPUtils.getInstance().put("id2", paySurveyBean.getId());
                TRTCVideoCallActivity.UserInfo selfInfo = new TRTCVideoCallActivity.UserInfo();
                // Id, avatar and name come from the logged-in profile.
                selfInfo.userId = mSelfModel.userId;
                selfInfo.userAvatar = mSelfModel.userAvatar;
                selfInfo.userName = mSelfModel.userName;
                List<TRTCVideoCallActivity.UserInfo> callUserInfoList = new ArrayList<>();
                // The single callee entry uses callPhone as both its userId and its userAvatar,
                // and the manager name as its userName.
                TRTCVideoCallActivity.UserInfo callUserInfo = new TRTCVideoCallActivity.UserInfo();
                callUserInfo.userId = callPhone;
                callUserInfo.userAvatar = callPhone;
                callUserInfo.userName = name;
                callUserInfoList.add(callUserInfo);
                ToastUtils.showShort("视频呼叫:" + name);
                TRTCVideoCallActivity.startCallSomeone(getContext(), selfInfo, callUserInfoList);
                dismiss();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(String msg, String code) {
                super.onError(msg, code);

            }
        });
    }

    /**
     * Builds one custom message whose Gson payload carries businessID "av_call" and sends that
     * same message object to each id in model.invitedList. Every send carries the same offline
     * push info, and results are only logged.
     */
    private void sendOnlineMessageWithOfflinePushInfoForGroupCall(final CallModel model) {
        V2TIMOfflinePushInfo v2TIMOfflinePushInfo = getOfflinePushInfo(model);
        MessageCustom custom = new MessageCustom();
        custom.businessID = "av_call";
        String content = new Gson().toJson(custom);
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(content.getBytes());

        for (String receive : model.invitedList) {
            V2TIMManager.getMessageManager().sendMessage(message, receive, null, 0, true, v2TIMOfflinePushInfo,
                    new V2TIMSendCallback<V2TIMMessage>() {
                        @Override
                        public void onError(int code, String desc) {
                            Log.d(TAG, "onSuccess: " + code + ", desc:" + desc);
                        }

                        @Override
                        public void onSuccess(V2TIMMessage v2TIMMessage) {
                            Log.d(TAG, "onSuccess: " + v2TIMMessage.getMsgID());
                        }

                        @Override
                        public void onProgress(int progress) {

                        }
                    });

        }
    }

    /**
     * Serializes the CallModel into an OfflineMessageBean whose sender is the logged-in IM user,
     * then wraps it in a container. The container's JSON bytes become the push extension,
     * alongside a fixed channel id and notification text.
     */
    private V2TIMOfflinePushInfo getOfflinePushInfo(CallModel model) {
        OfflineMessageContainerBean containerBean = new OfflineMessageContainerBean();
        OfflineMessageBean entity = new OfflineMessageBean();
        entity.content = new Gson().toJson(model);
        entity.sender = V2TIMManager.getInstance().getLoginUser();
        entity.action = 2;
        containerBean.entity = entity;
        // Setting chatType after the entity goes into the container still takes effect, because
        // the container holds the same object and is serialized only below.
        entity.chatType = 2;

        V2TIMOfflinePushInfo v2TIMOfflinePushInfo = new V2TIMOfflinePushInfo();
        v2TIMOfflinePushInfo.setExt(new Gson().toJson(containerBean).getBytes());
        v2TIMOfflinePushInfo.setAndroidOPPOChannelID("tuikit");
        v2TIMOfflinePushInfo.setDesc("您有一个通话请求");

        return v2TIMOfflinePushInfo;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.view_popup_pay_survey);
    }

}
