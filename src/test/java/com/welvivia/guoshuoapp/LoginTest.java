/*
 * Drives the login screens under Robolectric from the first tap to the main screen, checking
 * toasts, started activities and the stored user after each step. Each test builds a fresh
 * LoginActivity. Screens reached from it are opened from the intents they were started with, so
 * control moves through the activities as a user would. Device number, WeChat and QQ accounts are
 * supplied through the stub.* system properties. Stored user info and the login token, read
 * through Api, are the state the assertions check.
 */
package com.welvivia.guoshuoapp;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.tencent.smtt.sdk.WebView;
import com.welvivia.guoshuoapp.http.MscriptInterface;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.module.MainActivity;
import com.welvivia.guoshuoapp.module.guide.GuideActivity;
import com.welvivia.guoshuoapp.ui.alterphone.AlterSafePhoneActivity;
import com.welvivia.guoshuoapp.ui.bindphone.BindPhoneAcitivity;
import com.welvivia.guoshuoapp.ui.login.LoginActivity;
import com.welvivia.guoshuoapp.ui.login.LoginVerifyActivity;
import com.welvivia.guoshuoapp.ui.realcertification.BindPhpneActivity;
import com.welvivia.guoshuoapp.ui.realcertification.CertificationFirstActivity;
import com.welvivia.guoshuoapp.ui.setpaswd.SetPaswdActivity;
import com.welvivia.guoshuoapp.views.Pinview;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.welvivia.guoshuoapp.AppDriver.enterPin;
import static com.welvivia.guoshuoapp.AppDriver.field;
import static com.welvivia.guoshuoapp.AppDriver.open;
import static com.welvivia.guoshuoapp.AppDriver.passSliderCheck;
import static com.welvivia.guoshuoapp.AppDriver.smsCode;
import static com.welvivia.guoshuoapp.AppDriver.smsLogin;
import static com.welvivia.guoshuoapp.AppDriver.started;
import static com.welvivia.guoshuoapp.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Logging in: SMS code (known and new phone), one tap, WeChat/QQ, and the lost-phone way back. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    /**
     * System properties live for the whole JVM, so without this a device number or social account
     * set by one test would still be set in the next.
     */
    @After
    public void forgetAccounts() throws Exception {
        System.clearProperty("stub.phoneNumber");
        System.clearProperty("stub.wechatAccount");
        System.clearProperty("stub.qqAccount");
    }

    @Test
    public void smsCodeLogsAKnownPhoneInAfterItsMistakes() throws Exception {
        // Three taps on the same button hit the checks in order. The first number has 10 digits
        // and gets the format toast. The second has 11 digits and passes that check, but the
        // agreement box is still unticked. Only after ticking it does the third tap hand the
        // number to the page's script interface.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.mobileInput);
        phone.setText("1380000000");
        // The webAuth view is a WebView, so it is touched through the helper below rather than
        // clicked.
        touch(login.findViewById(R.id.webAuth));
        toast("手机号码格式不正确");
        phone.setText("13800000005");
        touch(login.findViewById(R.id.webAuth));
        toast("未勾选会员协议");
        login.findViewById(R.id.cbXieyi).performClick();
        touch(login.findViewById(R.id.webAuth));
        assertEquals("13800000005", ((MscriptInterface) field(login, "scriptInterface")).getPhoneNumber());

        LoginVerifyActivity verify = passSliderCheck(login);
        String code = smsCode("13800000005");
        // A wrong code is entered first: 111111 when the code for the number is 000000, and 000000
        // otherwise, so it can never match and the error toast is certain. Then the right code is
        // entered, after which the stored user name and a non-empty token confirm the login.
        enterPin(verify.findViewById(R.id.pinview), code.equals("000000") ? "111111" : "000000");
        toast("验证码错误或已失效");
        enterPin(verify.findViewById(R.id.pinview), code);
        started(verify, MainActivity.class);
        assertEquals("孙七", Api.getSpUserInfo().getUsername());
        assertFalse(Api.getLoginToken().isEmpty());
    }

    @Test
    public void aNewPhoneRegistersWithAPassword() throws Exception {
        // An unknown number lands on the password screen instead of the main one. Both fields get
        // the same password. After commit, the guide screen is started with whereCome set to
        // register and the number is stored.
        SetPaswdActivity password = open(smsLogin("13900000001", SetPaswdActivity.class));
        ((EditText) password.findViewById(R.id.etWord)).setText("abc12345");
        ((EditText) password.findViewById(R.id.etWord2)).setText("abc12345");
        password.findViewById(R.id.commitBtn).performClick();
        assertEquals("register", started(password, GuideActivity.class).getStringExtra("whereCome"));
        assertEquals("13900000001", Api.getSpUserInfo().getPhone());
    }

    @Test
    public void oneTapLogsTheDevicesNumberIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // No device number is stubbed at setup, so one-tap login is reported unavailable. The
        // number is set only afterwards, before the agreement is ticked and the number is tapped.
        toast("本机号码一键登录不可用");
        System.setProperty("stub.phoneNumber", "13800000005");
        login.findViewById(R.id.cbXieyi).performClick();
        login.findViewById(R.id.tvPhone).performClick();
        started(login, MainActivity.class);
        assertEquals("13800000005", Api.getSpUserInfo().getPhone());
    }

    @Test
    public void weChatLogsABoundAccountInAndQqBindsAPhoneFirst() throws Exception {
        // The WeChat account is stubbed before the activity is built, and it is expected to be
        // bound to 13800000005 already.
        System.setProperty("stub.wechatAccount", "wx-unionid-0005");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.cbXieyi).performClick();
        login.findViewById(R.id.tvWeixin).performClick();
        started(login, MainActivity.class);
        assertEquals("13800000005", Api.getSpUserInfo().getPhone());

        // A QQ account with no phone goes through the bind-phone screen: number, agreement tick,
        // slider and SMS code, the same steps as a plain SMS login.
        System.setProperty("stub.qqAccount", "qq-openid-0100");
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.cbXieyi).performClick();
        login.findViewById(R.id.tvQQ).performClick();
        BindPhoneAcitivity bind = open(started(login, BindPhoneAcitivity.class));
        ((EditText) bind.findViewById(R.id.etmobileInput)).setText("13800000006");
        ((CheckBox) bind.findViewById(R.id.checkBox)).setChecked(true);
        LoginVerifyActivity verify = passSliderCheck(bind);
        enterPin(verify.findViewById(R.id.pinview), smsCode("13800000006"));
        started(verify, MainActivity.class);

        // The stored user is cleared and the same QQ account logs in again. It must go straight to
        // the main screen with the phone bound a moment ago, so the binding outlives the stored
        // user info.
        Api.cleanSpUserInfo();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.cbXieyi).performClick();
        login.findViewById(R.id.tvQQ).performClick();
        started(login, MainActivity.class);
        assertEquals("13800000006", Api.getSpUserInfo().getPhone());
    }

    @Test
    public void aLostPhoneIsReplacedAfterTheFaceCheck() throws Exception {
        // Replacing a lost phone runs through three screens: the old number; then name and ID
        // number for the identity check; then the new number with its SMS code. The flow ends back
        // on the login screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tvUpdataPhone).performClick();
        AlterSafePhoneActivity oldPhone = open(started(login, AlterSafePhoneActivity.class));
        ((EditText) oldPhone.findViewById(R.id.etInputPhone)).setText("13800000004");
        oldPhone.findViewById(R.id.btnNextStep).performClick();
        CertificationFirstActivity face = open(started(oldPhone, CertificationFirstActivity.class));
        ((EditText) face.findViewById(R.id.etInputName)).setText("赵六");
        ((EditText) face.findViewById(R.id.etInputCard)).setText("110101198805051234");
        face.findViewById(R.id.btnNextStep).performClick();
        BindPhpneActivity newPhone = open(started(face, BindPhpneActivity.class));
        ((EditText) newPhone.findViewById(R.id.etInputPhone)).setText("13900000004");
        newPhone.findViewById(R.id.tvCode).performClick();
        toast("短信验证码已发送");
        enterPin(newPhone.findViewById(R.id.pinview), smsCode("13900000004"));
        newPhone.findViewById(R.id.btnNextStep).performClick();
        started(newPhone, LoginActivity.class);

        // Afterwards the new number logs in to the existing account, while the old number is sent
        // to the password screen as if it were new.
        open(smsLogin("13900000004", MainActivity.class));
        assertEquals("赵六", Api.getSpUserInfo().getUsername());
        Api.cleanSpUserInfo();
        smsLogin("13800000004", SetPaswdActivity.class);
    }

    /**
     * Sends only a finger-down at (10,10). An X5 WebView gets the event on the inner view from
     * getView(); any other view gets it directly.
     */
    private static void touch(View web) {
        View target = web instanceof WebView ? ((WebView) web).getView() : web;
        target.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
    }
}
