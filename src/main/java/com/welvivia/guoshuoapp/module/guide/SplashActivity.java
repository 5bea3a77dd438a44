/*
 * Launch screen that either shows an ad with a countdown, asks the user to agree to the terms, or
 * goes straight to MainActivity. onCreate starts an app-setting request that only fills isAr. It
 * then shows the agreement popup or fetches the ad, depending on the stored "firstlaunch" flag.
 * The ad response, the agreement popup and the privacy dialog move the screen on to initWebView,
 * login or finish. initWebView loads the ad image and starts the Handler countdown, which calls
 * login when the count runs out. The "is_first" preference records whether the terms still need
 * accepting and is checked again whenever the ad request answers.
 */
package com.welvivia.guoshuoapp.module.guide;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.welvivia.guoshuoapp.MyApp;
import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.model.bean.AppSetBean;
import com.welvivia.guoshuoapp.model.bean.SplashBean;
import com.welvivia.guoshuoapp.module.MainActivity;
import com.welvivia.guoshuoapp.ui.activity.XieyiActivity;
import com.welvivia.guoshuoapp.ui.base.BaseActivity;
import com.welvivia.guoshuoapp.ui.popup.SplashXieyiPopup;
import com.welvivia.guoshuoapp.utils.DialogUtils;
import com.welvivia.guoshuoapp.utils.SharedPreUtils;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import java.util.List;

import qiu.niorgai.StatusBarCompat;

public class SplashActivity extends BaseActivity implements SplashXieyiPopup.XieyiCallBack, View.OnClickListener {

    SplashXieyiPopup xieyiPopup;
    /**
     * Permission list handed to XXPermissions in outh.
     */
    String[] perms = new String[]{Manifest.permission.READ_PHONE_STATE};
    TextView end_time;
    @BindView(R.id.webview)
    ImageView webview;
    @BindView(R.id.advertisement_rl)
    RelativeLayout advertisement_rl;
    private Dialog dialog_privacy;
    /**
     * Read once in onCreate. When true, the agreement popup comes before any ad request, and outh
     * uses it to choose between fetching the ad and logging in.
     */
    private boolean firstlaunch = false;
    private String url;
    /**
     * Seconds left on the countdown: set from the ad response, or to 2 after an ad-request error,
     * and lowered by getCount on each tick.
     */
    private int second = 0;


    /**
     * Only message 0 is handled. Each one shows the value getCount returns and schedules the next
     * tick only while that value is above 1, so the chain stops on the same tick that opens the
     * main screen.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    int count = getCount();
                    end_time.setText(String.valueOf(count));
                    if (count > 1) {
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }
                    break;
            }
        }
    };
    /**
     * Passed to MainActivity by login. It stays false until the app-setting response arrives, so a
     * login before then passes false.
     */
    boolean isAr = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.translucentStatusBar(this, true);
        setContentView(R.layout.activity_splash_new);

        end_time = findViewById(R.id.end_time);
        unbinder = ButterKnife.bind(this);
        firstlaunch = SharedPreUtils.getInstance().getBoolean("firstlaunch", false);
        xieyiPopup = new SplashXieyiPopup(this, this);
        // Back presses and outside taps are set not to dismiss the agreement popup.
        xieyiPopup.setBackPressEnable(false);
        xieyiPopup.setOutSideDismiss(false);
        // Runs alongside the popup and ad steps below. Only the arbitrary-auction flag of the
        // response is used, copied into isAr.
        defaultDisposable = Api.getInstance().appSet(new MySimpleCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                Gson gson = new Gson();
                AppSetBean setBean = gson.fromJson(t, AppSetBean.class);
                if (setBean.getData().isArbitraryAuctionEnable()) {
                    isAr = true;
                } else {
                    isAr = false;
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();

            }
        });
        if (firstlaunch) {  //是第一次进入APP
            xieyiPopup.showPopupWindow();
        } else {
            getOpenAdvertisement();
        }


    }

    public void getOpenAdvertisement() {
        Api.getInstance().OpenAdvertisement(new MySimpleCallBack() {
            @Override
            public void onSuccess(JSONObject t, String message) {
                super.onSuccess(t, message);
                Gson gson = new Gson();
                SplashBean splashBean = gson.fromJson(t.toString(), SplashBean.class);
                // Any url other than the empty string shows the ad area and goes through
                // setPrivacy. An empty url skips the ad and logs in at once.
                if (!"".equals(splashBean.getUrl())) {
                    advertisement_rl.setVisibility(View.VISIBLE);
                    second = splashBean.getSecond();
                    url = splashBean.getUrl();
                    setPrivacy();
                } else {
                    login();
                }

                Log.i("广告", t.toString());
            }

            @Override
            public void onError(String s) {
                // With second preset to 2, an accepted agreement leads to a single tick: it lowers
                // the count to 1 and logs in. If no agreement is pending, the screen logs in
                // directly.
                second = 2;
                if (SPUtils.getInstance().getBoolean("is_first", true)) {
                    xieyiPopup.showPopupWindow();
                } else {
                    login();
                }
            }

            @Override
            public void onError(String msg, String code, JSONObject t) {
                super.onError(msg, code, t);
            }
        });
    }

    /**
     * 设置隐私权协议
     */
    private void setPrivacy() {

        // is_first defaults to true, so the popup replaces the ad until the terms are accepted.
        // After that, the ad image loads and the countdown starts.
        if (SPUtils.getInstance().getBoolean("is_first", true)) {
            xieyiPopup.showPopupWindow();
        } else {
            initWebView();
        }
    }


    /**
     * 设置不同颜色点击字符串
     */
    private void setSpannable(TextView tv, int res, int start1, int end1, int start2, int end2) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String name = getResources().getString(R.string.app_name);
        // The string resource is formatted with the app name before its HTML is parsed, so the
        // resource takes that name as its format argument.
        Spanned spanned = Html.fromHtml(getResources().getString(res, name));

        //如果不写这一行，下面链接的颜色是设置不了的
        builder.append(spanned);

        // The first range opens the registration agreement page and the second the user agreement
        // page. Both are drawn in blue without an underline.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(SplashActivity.this, XieyiActivity.class);
                intent.putExtra("xieyiApi", "/m-user/mregisterAgreement.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#008CD6"));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(SplashActivity.this, XieyiActivity.class);
                intent.putExtra("xieyiApi", "/m-user/muserAgreement.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#008CD6"));
                ds.setUnderlineText(false);


            }
        };


        // The start and end values are character offsets into the parsed text, with the HTML tags
        // already removed. setSpan throws IndexOutOfBoundsException if a range falls outside that
        // text.
        builder.setSpan(clickableSpan1, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(clickableSpan2, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //这一行必须添加 否则无法响应点击 不然无法跳转
        tv.setMovementMethod(LinkMovementMethod.getInstance());

        tv.setText(builder);
    }

    /**
     * Passes whatever isAr holds at this moment, then finishes so the splash is removed from the
     * back stack.
     */
    void login() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("isAr", isAr);
        startActivity(intent);
        finish();
    }

    void outh() {
        // The same branch runs whether the permission is granted or denied: fetch the ad when
        // firstlaunch is true, otherwise log in.
        XXPermissions.with(this).constantRequest()
                .permission(perms)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        if (firstlaunch) {  //是第一次进入APP
                            getOpenAdvertisement();
                        } else {
                            login();
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        Log.e("aaaaa", "=======2222");
                        if (firstlaunch) {  //是第一次进入APP
                            getOpenAdvertisement();
                        } else {
                            login();
                        }
                    }
                });

    }

    @Override
    public void onClick(View v) {
        // These are the buttons of the privacy dialog built in OnXieyiActionConfirm. Declining
        // stores is_first as true and closes the splash, leaving the agreement pending. Accepting
        // stores false and starts the ad.
        switch (v.getId()) {
            case R.id.btn_no_got_it:
                if (dialog_privacy != null) {
                    dialog_privacy.dismiss();
                }

                SPUtils.getInstance().put("is_first", true);
                finish();
                break;
            case R.id.btn_got_it:
                if (dialog_privacy != null) {
                    dialog_privacy.dismiss();
                }

                SPUtils.getInstance().put("is_first", false);
                initWebView();
                break;
        }
    }

    @Override
    public void OnXieyiActionConfirm(boolean isConfirmed) {
        xieyiPopup.dismiss();
        if (isConfirmed) {
            SPUtils.getInstance().put("is_first", false);
            initWebView();
        } else {
            if (dialog_privacy == null) {
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_privacy, null);
                view.findViewById(R.id.btn_no_got_it).setOnClickListener(this);
                view.findViewById(R.id.btn_got_it).setOnClickListener(this);
                dialog_privacy = DialogUtils.dialog_base(this, view, false);
            }
            dialog_privacy.show();
        }
    }


    private void initWebView() {
        Glide.with(MyApp.Companion.instance()).load(url).into(webview);
        // The first countdown tick comes 1 s after the ad image is requested. Each tick then
        // reschedules itself every second until the countdown ends.
        handler.sendEmptyMessageDelayed(0, 1000);

    }

    /**
     * 计时器
     */
    private int getCount() {

        // The countdown ends once the value is 1 or less. For example, second = 5 shows 4, 3,
        // 2, and the fourth tick calls login, so the ad stays about 4 s. The 1 is still returned
        // and shown while the screen closes.
        second--;
        if (second <= 1) {
            login();
        }
        return second;
    }

    /**
     * The skip button leaves the ad at once. Any countdown tick still queued is removed when
     * onDestroy runs.
     */
    @OnClick(R.id.nextJump)
    public void nextJump() {
        login();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the splash without opening MainActivity. Other keys are reported as
        // unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the queued ticks keeps a countdown message from calling login after the
        // activity is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
