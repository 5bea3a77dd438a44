/*
 * Drives whole screens in Robolectric for a logged-in user. Each test stores a user, builds
 * activities, taps views, and checks the screens started, the toasts, the popups and the login
 * token. Results that arrive later are polled with waitFor before any assertion. Tests share
 * process state, so permissions are granted before each test and the QQ account property is
 * cleared after it.
 */
package com.welvivia.guoshuoapp;

import android.Manifest;
import androidx.appcompat.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.module.MainActivity;
import com.welvivia.guoshuoapp.ui.accountcancle.AccountCancleActivity;
import com.welvivia.guoshuoapp.ui.accountcancle.CancleAffirmActivity;
import com.welvivia.guoshuoapp.ui.accountcancle.CancleFailActivity;
import com.welvivia.guoshuoapp.ui.accountsafe.AccountSafeActivity;
import com.welvivia.guoshuoapp.ui.activity.AboutActivity;
import com.welvivia.guoshuoapp.ui.activity.ScanActivity;
import com.welvivia.guoshuoapp.ui.activity.ScanResultActivity;
import com.welvivia.guoshuoapp.ui.activity.XieyiActivity;
import com.welvivia.guoshuoapp.ui.alterphone.AlterPhoneActivity;
import com.welvivia.guoshuoapp.ui.alterpswd.AlterPswdActivity;
import com.welvivia.guoshuoapp.ui.login.LoginActivity;
import com.welvivia.guoshuoapp.ui.setpaswd.SetPaswdActivity;
import com.welvivia.guoshuoapp.ui.setting.SettingActivity;
import com.welvivia.guoshuoapp.ui.vip.VipActivatedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import static com.welvivia.guoshuoapp.AppDriver.enterPin;
import static com.welvivia.guoshuoapp.AppDriver.field;
import static com.welvivia.guoshuoapp.AppDriver.open;
import static com.welvivia.guoshuoapp.AppDriver.smsCode;
import static com.welvivia.guoshuoapp.AppDriver.smsLogin;
import static com.welvivia.guoshuoapp.AppDriver.started;
import static com.welvivia.guoshuoapp.AppDriver.storeUser;
import static com.welvivia.guoshuoapp.AppDriver.tapAgain;
import static com.welvivia.guoshuoapp.AppDriver.toast;
import static com.welvivia.guoshuoapp.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A logged-in user's account: log out, settings, account security, QR login on the PC, the logged-in tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest extends AppTest {

    @Before
    public void device() throws Exception {
        // Robolectric reports these as granted, so screens that check for camera, storage, install
        // or phone-state permissions go on without a prompt.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.REQUEST_INSTALL_PACKAGES, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void forgetAccounts() throws Exception {
        // The property set in the QQ binding test would otherwise carry into later tests in the
        // same JVM.
        System.clearProperty("stub.qqAccount");
    }

    @Test
    public void loggingOutAndAnExpiredSessionLeadToTheLoginScreen() throws Exception {
        storeUser(9, "13800000009");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.logout).performClick();
        started(settings, LoginActivity.class);
        assertEquals("", Api.getLoginToken());
        // With no token, the Mine tab sends the user to log in instead of showing the account.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_mine).performClick();
        started(main, LoginActivity.class);

        // This token is written directly rather than returned by a login, and the test name treats
        // it as an expired session. Account security must then show the re-login dialog, and its
        // confirm button opens login.
        Api.setLoginToken("tk-preset-13800000009");
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        waitFor("the re-login dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        started(safe, LoginActivity.class);
    }

    @Test
    public void settingsShowAboutAgreementsCleanTheCacheAndDownloadTheNewVersion() throws Exception {
        storeUser(1, "13800000001");
        // A 4 KB file in the cache directory makes the shown cache size non-zero before cleaning.
        try (FileOutputStream junk = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk"))) {
            junk.write(new byte[4096]);
        }
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView cache = settings.findViewById(R.id.txtClear);
        assertNotEquals("0K", cache.getText().toString());
        settings.findViewById(R.id.layoutClearCach).performClick();
        assertEquals("0K", cache.getText().toString());

        settings.findViewById(R.id.tvAboutUs).performClick();
        AboutActivity about = open(started(settings, AboutActivity.class));
        assertEquals("当前版本：V1.0", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());
        settings.findViewById(R.id.tvUserAgree).performClick();
        assertEquals("/m-user/mregisterAgreement.html", started(settings, XieyiActivity.class).getStringExtra("xieyiApi"));

        settings.findViewById(R.id.layoutCheckVersion).performClick();
        // The version check answers with a popup naming V2. Tapping its version_tv button
        // downloads the package and starts an installer intent typed as an Android package.
        waitFor("the new version", () -> popup() != null
                && popup().isShowing());
        PopupWindow update = popup();
        assertEquals("发现新版本  V2", ((TextView) update.getContentView().findViewById(R.id.version)).getText().toString());
        update.getContentView().findViewById(R.id.version_tv).performClick();
        // A one-element array lets the lambda hand the started intent back, since a Java lambda
        // cannot assign a captured local.
        Intent[] install = new Intent[1];
        waitFor("the install screen", () -> (install[0] = shadowOf(settings).getNextStartedActivity()) != null
                && "application/vnd.android.package-archive".equals(install[0].getType()));
        // Checks that the download finished in full, not just that the installer was started.
        assertEquals(400000, new File(settings.getCacheDir(), "lastversion.apk").length());
    }

    @Test
    public void accountSecurityBindsQqChangesThePasswordAndThePhone() throws Exception {
        storeUser(6, "13800000006");
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        TextView qq = safe.findViewById(R.id.tvBindQq);
        // The masked number 138****0006 shows that the bindings have loaded; before that, the QQ
        // label may still hold its initial text.
        waitFor("the bindings", () -> "138****0006".equals(((TextView) safe.findViewById(R.id.tvPhoneNumber)).getText().toString()));
        assertEquals("未绑定", qq.getText().toString());
        System.setProperty("stub.qqAccount", "qq-openid-0006");
        safe.findViewById(R.id.layouBindQQ).performClick();
        waitFor("QQ bound", () -> "QQ用户0006".equals(qq.getText().toString()));
        // A second tap on the now bound QQ row opens a popup whose tvBtn unbinds, which puts the
        // label back to "未绑定".
        tapAgain(safe.findViewById(R.id.layouBindQQ));
        popup().getContentView().findViewById(R.id.tvBtn).performClick();
        waitFor("QQ unbound", () -> "未绑定".equals(qq.getText().toString()));

        AlterPswdActivity password = Robolectric.buildActivity(AlterPswdActivity.class).setup().get();
        ((EditText) password.findViewById(R.id.etOldWord)).setText("wrong111");
        ((EditText) password.findViewById(R.id.etWord)).setText("newpass88");
        ((EditText) password.findViewById(R.id.etWord2)).setText("newpass88");
        // With a wrong old password the change is refused with a toast. With "pass1234" it goes
        // through, and the user must log in again.
        password.findViewById(R.id.commitBtn).performClick();
        toast("原密码错误");
        ((EditText) password.findViewById(R.id.etOldWord)).setText("pass1234");
        tapAgain(password.findViewById(R.id.commitBtn));
        started(password, LoginActivity.class);
        smsLogin("13800000006", MainActivity.class);
        password = Robolectric.buildActivity(AlterPswdActivity.class).setup().get();
        ((EditText) password.findViewById(R.id.etOldWord)).setText("pass1234");
        ((EditText) password.findViewById(R.id.etWord)).setText("another99");
        ((EditText) password.findViewById(R.id.etWord2)).setText("another99");
        // After logging in again, "pass1234" is refused, which shows the earlier change took
        // effect.
        password.findViewById(R.id.commitBtn).performClick();
        toast("原密码错误");

        AlterPhoneActivity phone = Robolectric.buildActivity(AlterPhoneActivity.class).setup().get();
        // Changing the phone takes two SMS steps: a code for the current number unlocks step 2,
        // then a code for the new number confirms the change. After that the user must log in
        // again.
        phone.findViewById(R.id.tvCode).performClick();
        toast("短信验证码已发送");
        enterPin(phone.findViewById(R.id.pinview), smsCode("13800000006"));
        phone.findViewById(R.id.btnNextStep).performClick();
        waitFor("the new phone step", () -> phone.findViewById(R.id.layoutStep2).isShown());
        ((EditText) phone.findViewById(R.id.etNewWord)).setText("13900000006");
        phone.findViewById(R.id.tvNewCode).performClick();
        enterPin(phone.findViewById(R.id.pinviewnew), smsCode("13900000006"));
        phone.findViewById(R.id.btnAffirm).performClick();
        started(phone, LoginActivity.class);
        // Logging in with the new number reaches the same account, which is checked by its stored
        // user name.
        smsLogin("13900000006", MainActivity.class);
        assertEquals("周八", Api.getSpUserInfo().getUsername());
    }

    @Test
    public void anAccountWithMoneyCarsOrAContractCannotBeCancelledAnEmptyOneCan() throws Exception {
        // User 1 has four blocking reasons (cars, margin balance and frozen deposits), so the
        // cancel attempt lists them all and the fail screen's list shows four rows.
        storeUser(1, "13800000001");
        AccountCancleActivity cancel = Robolectric.buildActivity(AccountCancleActivity.class).setup().get();
        cancel.findViewById(R.id.btnCancle).performClick();
        Intent failed = started(cancel, CancleFailActivity.class);
        assertEquals(Arrays.asList("存在未过户车辆", "保证金余额未提取", "存在未解冻的固定保证金", "存在未解冻过户保证金"),
                failed.getStringArrayListExtra("faile_list"));
        CancleFailActivity reasons = open(failed);
        assertEquals(4, ((RecyclerView) reasons.findViewById(R.id.recycler)).getAdapter().getItemCount());

        // User 7 has nothing blocking, so cancellation goes on to an SMS-confirmed step.
        storeUser(7, "13800000007");
        cancel = Robolectric.buildActivity(AccountCancleActivity.class).setup().get();
        cancel.findViewById(R.id.btnCancle).performClick();
        CancleAffirmActivity affirm = open(started(cancel, CancleAffirmActivity.class));
        affirm.findViewById(R.id.tvCode).performClick();
        enterPin(affirm.findViewById(R.id.pinview), smsCode("13800000007"));
        affirm.findViewById(R.id.btnNextStep).performClick();
        // After cancelling, the app returns to Main with the token cleared. An SMS login with the
        // same number then starts over at the set-password screen, as a fresh account.
        started(affirm, MainActivity.class);
        assertEquals("", Api.getLoginToken());
        smsLogin("13800000007", SetPaswdActivity.class);
    }

    @Test
    public void theHomeScanButtonConfirmsThePcLoginCodeOnce() throws Exception {
        storeUser(1, "13800000001");
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // The QR payload is a JSON object holding a uuid and a time stamp taken from the clock
        // when the test runs.
        String code = "{\"qrcode_uuid\":\"pc-8f2a\",\"qrcode_timestr\":\"" + System.currentTimeMillis() + "\"}";
        // ZXing renders the payload as a 240 by 240 bit matrix, and each set module becomes a
        // black pixel on white.
        BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap frame = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                frame.setPixel(x, y, matrix.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "pc-login.png"))) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_span).performClick();
        ScanActivity scan = open(started(main, ScanActivity.class));
        Intent result = started(scan, ScanResultActivity.class);
        // The scan result screen must receive the decoded text unchanged, so the payload survives
        // the round trip through the image.
        assertEquals(code, result.getStringExtra("scanResult"));
        ScanResultActivity confirm = open(result);
        // The first confirm logs the PC in. The second confirm on the same code fails, so a code
        // works only once.
        confirm.findViewById(R.id.login).performClick();
        toast("登录成功");
        confirm = open(result);
        confirm.findViewById(R.id.login).performClick();
        toast("登录失败，稍后重试");
    }

    @Test
    public void theLoggedInTabsOpen() throws Exception {
        storeUser(1, "13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_vip).performClick();
        // The private index field tracks the selected tab: 1 after VIP, 3 after Follow.
        waitFor("the VIP tab", () -> (int) field(main, "index") == 1);
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        main.findViewById(R.id.ll_follow).performClick();
        waitFor("the Follow tab", () -> (int) field(main, "index") == 3);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_mine).performClick();
        // The margin view can be absent until the Mine tab is shown, hence the null check; for
        // user 1 its text must contain 20.
        waitFor("the user's margin", () -> main.findViewById(R.id.baozhengjinKeyong) != null
                && ((TextView) main.findViewById(R.id.baozhengjinKeyong)).getText().toString().contains("20"));

        storeUser(2, "13800000002");
        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        // For user 2, the VIP tab opens the VIP activated screen instead of switching tabs.
        other.findViewById(R.id.ll_vip).performClick();
        started(other, VipActivatedActivity.class);
    }

    /**
     * The newest popup shown anywhere in the application, as Robolectric records it.
     */
    private static PopupWindow popup() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
