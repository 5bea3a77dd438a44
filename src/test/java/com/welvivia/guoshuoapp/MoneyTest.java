/*
 * Drives the margin-account screens as a logged-in or certified user, tapping real views and
 * asserting what they show: the balance and its actions, a withdrawal confirmed by SMS code, the
 * history, online and offline recharge, frozen margin, bank-card binding and the bills. Each test
 * picks a fixture user by number through AppDriver and then builds or follows activities.
 * `started` reads the intent a screen launched, and `open` brings that intent's activity up.
 * `waitFor` gates each assertion on a condition, because screen content arrives after the click.
 * The three private helpers at the end turn a view id into text or row strings.
 */
package com.welvivia.guoshuoapp;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.welvivia.guoshuoapp.module.MainActivity;
import com.welvivia.guoshuoapp.ui.bankmanager.AddBankActivityStepOne;
import com.welvivia.guoshuoapp.ui.bankmanager.AddBankLastActivity;
import com.welvivia.guoshuoapp.ui.bankmanager.MyBankListActivity;
import com.welvivia.guoshuoapp.ui.freezelist.FreezeListActivity;
import com.welvivia.guoshuoapp.ui.freezemargin.FreezeMarginActivity;
import com.welvivia.guoshuoapp.ui.margin.AmountDetailListAct;
import com.welvivia.guoshuoapp.ui.margin.MarginActivity;
import com.welvivia.guoshuoapp.ui.mybill.MyBillActivity;
import com.welvivia.guoshuoapp.ui.mybill.MyBillDetailActivity;
import com.welvivia.guoshuoapp.ui.paycontract.BreakContratActivity;
import com.welvivia.guoshuoapp.ui.pospay.PosActivity;
import com.welvivia.guoshuoapp.ui.rechangemargin.RechangeMarginAct;
import com.welvivia.guoshuoapp.ui.widget.BankCamera;
import com.welvivia.guoshuoapp.ui.withdrawal.WithDrawaActivity;
import com.welvivia.guoshuoapp.ui.withdrawal.WithDrawalFirstAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

import cn.ieclipse.pay.alipay.PaidAlipay;

import static com.welvivia.guoshuoapp.AppDriver.field;
import static com.welvivia.guoshuoapp.AppDriver.open;
import static com.welvivia.guoshuoapp.AppDriver.smsCode;
import static com.welvivia.guoshuoapp.AppDriver.smsLogin;
import static com.welvivia.guoshuoapp.AppDriver.started;
import static com.welvivia.guoshuoapp.AppDriver.tapAgain;
import static com.welvivia.guoshuoapp.AppDriver.toast;
import static com.welvivia.guoshuoapp.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The margin account: balance, history, online and offline recharge, withdrawal, frozen margin, bank cards, bills. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoneyTest extends AppTest {

    /**
     * Runs before every test so each one starts from the same AppDriver device state.
     */
    @Before
    public void device() throws Exception {
        AppDriver.device();
    }

    /**
     * User 22 has a balance but no bank card, and user 23 has an unpaid fine; each blocks
     * withdrawal with its own prompt.
     */
    @Test
    public void theMarginShowsTheBalanceAndWhatEachActionAllows() throws Exception {
        // Logs in by phone number and SMS, then opens the main screen that the login leads to.
        MainActivity main = open(smsLogin("13800000022", MainActivity.class));
        main.findViewById(R.id.ll_mine).performClick();
        // The Mine tab's views exist only after the tab is shown, so `findViewById` returns null
        // until this wait passes.
        waitFor("the Mine tab", () -> main.findViewById(R.id.layoutMarginBalance) != null);
        main.findViewById(R.id.layoutMarginBalance).performClick();
        MarginActivity margin = open(started(main, MarginActivity.class));
        // The balance is shown with the currency sign and thousands separators.
        waitFor("the balance", () -> "¥30,000.00".equals(text(margin, R.id.amount)));

        margin.findViewById(R.id.toTixian).performClick();
        // With no saved card, tapping withdrawal opens a popup instead of the withdrawal screen;
        // its button leads to the first add-card step.
        waitFor("the bank card prompt", () -> popupText().contains("使用提现功能需要添加一张银行储蓄卡"));
        AppDriver.popup().getContentView().findViewById(R.id.tvBtn).performClick();
        started(margin, AddBankActivityStepOne.class);
        margin.findViewById(R.id.toChongzhi).performClick();
        // The recharge screen gets the balance as an extra without the currency sign, in the same
        // grouped format.
        assertEquals("30,000.00", started(margin, RechangeMarginAct.class).getStringExtra("balance"));

        // Switches to a different fixture user and builds the margin screen directly rather than
        // through the login.
        AppDriver.certifiedUser(23, "13800000023");
        MarginActivity fined = Robolectric.buildActivity(MarginActivity.class).setup().get();
        fined.findViewById(R.id.toTixian).performClick();
        // The fine prompt takes precedence here, and its button opens the screen for paying the
        // breach of contract.
        waitFor("the fine prompt", () -> popupText().contains("未缴纳的违约金"));
        AppDriver.popup().getContentView().findViewById(R.id.tvBtn).performClick();
        started(fined, BreakContratActivity.class);
    }

    /**
     * User 20 can withdraw 5000.00. A request above that is refused; a valid one needs the SMS
     * code and afterwards shows in the balance and the bills.
     */
    @Test
    public void aWithdrawalTakesTheAmountToTheCardWithTheSmsCode() throws Exception {
        AppDriver.certifiedUser(20, "13800000020");
        MarginActivity margin = Robolectric.buildActivity(MarginActivity.class).setup().get();
        margin.findViewById(R.id.toTixian).performClick();
        WithDrawalFirstAct first = open(started(margin, WithDrawalFirstAct.class));
        waitFor("the balance", () -> text(first, R.id.tvBanace).contains("5000.00"));
        ((EditText) first.findViewById(R.id.amount)).setText("6000");
        // 6000 exceeds the 5000.00 available, so the app answers with the insufficient-amount
        // toast.
        first.findViewById(R.id.commitBtn).performClick();
        toast("可提现金额不足");
        ((EditText) first.findViewById(R.id.amount)).setText("1000");
        // The second tap on the same button goes through `tapAgain` rather than `performClick`.
        tapAgain(first.findViewById(R.id.commitBtn));
        WithDrawaActivity second = open(started(first, WithDrawaActivity.class));
        waitFor("the card", () -> "中国工商银行(1234)".equals(text(second, R.id.tvCardName)));
        ((EditText) second.findViewById(R.id.etVerCode)).setText("000000");
        second.findViewById(R.id.commitBtn).performClick();
        toast("验证码错误或已失效");
        second.findViewById(R.id.tvGetCode).performClick();
        ((EditText) second.findViewById(R.id.etVerCode)).setText(smsCode("13800000020"));
        tapAgain(second.findViewById(R.id.commitBtn));
        toast("提现申请已提交");
        // A successful request closes the second withdrawal screen.
        assertTrue(second.isFinishing());

        MarginActivity after = Robolectric.buildActivity(MarginActivity.class).setup().get();
        // 5000 less the 1000 withdrawn gives ¥4,000.00, and the 1000.00 appears as the amount
        // being withdrawn.
        waitFor("the balance less the withdrawal", () -> "¥4,000.00".equals(text(after, R.id.amount))
                && "提现中金额：1000.00元".equals(text(after, R.id.tvRechaging)));
        MyBillActivity bills = Robolectric.buildActivity(MyBillActivity.class).setup().get();
        // Matching the list's `toString`, brackets included, pins the bills to exactly one row;
        // the two `\S+` take the row's date and time.
        waitFor("the withdrawal in the bills", () -> rows(bills, R.id.recycler).toString().matches("\\[提现 中国工商银行\\(1234\\) \\S+ \\S+ -1000.0 审核中]"));
    }

    /**
     * User 27's history has a freeze and a recharge; the tabs filter it by type, and a row opens
     * its detail.
     */
    @Test
    public void theHistoryListsTheMovesOfTheBalanceByTypeWithTheirDetails() throws Exception {
        AppDriver.certifiedUser(27, "13800000027");
        MarginActivity margin = Robolectric.buildActivity(MarginActivity.class).setup().get();
        margin.findViewById(R.id.tomingxi).performClick();
        AmountDetailListAct history = open(started(margin, AmountDetailListAct.class));
        // The first row of the full list is the freeze of a car.
        waitFor("the history", () -> rows(history, R.id.recyclerView).size() == 2);
        assertTrue(rows(history, R.id.recyclerView).get(0).startsWith("冻结 车辆编号：浙A·H2201"));
        ((TabLayout) history.findViewById(R.id.tabLayout)).getTabAt(1).select();
        waitFor("the income", () -> rows(history, R.id.recyclerView).size() == 1);
        assertEquals("充值 支付宝 2024-03-01 09:00:00 +5000.0 已存入保证金余额", rows(history, R.id.recyclerView).get(0));

        ((RecyclerView) history.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        MyBillDetailActivity detail = open(started(history, MyBillDetailActivity.class));
        waitFor("the detail", () -> "支付宝".equals(text(detail, R.id.tvCarNo)));
        // For the +5000.0 recharge, the balance before was ¥0.0 and after it was ¥5000.0.
        assertEquals("充值 +5000.0 已存入保证金余额 ¥0.0 ¥5000.0", text(detail, R.id.tvStatus) + " " + text(detail, R.id.tvBalance) + " "
                + text(detail, R.id.tvNowStatus) + " " + text(detail, R.id.tvcanUse) + " " + text(detail, R.id.tvcanUse2));
    }

    /**
     * Without a payment shadow installed, both the default method and Alipay fail, and the balance
     * stays at 20,000.00.
     */
    @Test
    public void anOnlineRechargeIsLeftUnpaidByThePaymentStandIns() throws Exception {
        AppDriver.certifiedUser(28, "13800000028");
        MarginActivity margin = Robolectric.buildActivity(MarginActivity.class).setup().get();
        margin.findViewById(R.id.toChongzhi).performClick();
        RechangeMarginAct recharge = open(started(margin, RechangeMarginAct.class));
        ((EditText) recharge.findViewById(R.id.etAmount)).setText("100");
        recharge.findViewById(R.id.rechangeBtn).performClick();
        // The agreement checkbox must be ticked before any payment is tried.
        toast("请阅读并勾选协议");
        recharge.findViewById(R.id.checkBox).performClick();
        tapAgain(recharge.findViewById(R.id.rechangeBtn));
        toast("支付失败");
        // `fl_expansion` reveals more payment methods, and `zfbpayLayout` selects Alipay among
        // them.
        recharge.findViewById(R.id.fl_expansion).performClick();
        recharge.findViewById(R.id.zfbpayLayout).performClick();
        tapAgain(recharge.findViewById(R.id.rechangeBtn));
        toast("支付失败：支付宝支付不可用");

        MarginActivity after = Robolectric.buildActivity(MarginActivity.class).setup().get();
        // A fresh margin screen confirms that the failed payments changed nothing.
        waitFor("the balance as it was", () -> "¥20,000.00".equals(text(after, R.id.amount)));
    }

    /**
     * With `PaidAlipay` shadowing the pay library, whose package is instrumented for it, the
     * Alipay payment reports success.
     */
    @Test
    @Config(shadows = PaidAlipay.class, instrumentedPackages = "cn.ieclipse.pay")
    public void aPaidRechargeClosesTheRechargeScreen() throws Exception {
        AppDriver.certifiedUser(28, "13800000028");
        // Built straight from the extras the margin screen would pass: type 1 and the balance
        // string.
        RechangeMarginAct recharge = Robolectric.buildActivity(RechangeMarginAct.class,
                new Intent().putExtra("type", 1).putExtra("balance", "20,000.00")).setup().get();
        ((EditText) recharge.findViewById(R.id.etAmount)).setText("100");
        recharge.findViewById(R.id.checkBox).performClick();
        recharge.findViewById(R.id.fl_expansion).performClick();
        recharge.findViewById(R.id.zfbpayLayout).performClick();
        recharge.findViewById(R.id.rechangeBtn).performClick();
        toast("支付成功");
        // A successful payment closes the recharge screen.
        assertTrue(recharge.isFinishing());
    }

    /**
     * A bank transfer does not pay in the app: it opens a voucher screen, and the recharge waits
     * as pending until it is reviewed.
     */
    @Test
    public void anOfflineRechargeSendsTheVoucherAndIsPendingInTheBills() throws Exception {
        AppDriver.certifiedUser(24, "13800000024");
        RechangeMarginAct recharge = Robolectric.buildActivity(RechangeMarginAct.class,
                new Intent().putExtra("type", 1).putExtra("balance", "0.00")).setup().get();
        ((EditText) recharge.findViewById(R.id.etAmount)).setText("800");
        recharge.findViewById(R.id.checkBox).performClick();
        // Selecting the bank-transfer method makes the recharge button open `PosActivity` instead
        // of paying.
        recharge.findViewById(R.id.wypayLayout).performClick();
        recharge.findViewById(R.id.rechangeBtn).performClick();
        PosActivity pos = open(started(recharge, PosActivity.class));
        assertEquals("网银转账 ¥800", text(pos, R.id.tomingxi) + " " + text(pos, R.id.amount));
        pos.findViewById(R.id.commitBtn).performClick();
        // Submitting without a voucher picture is refused.
        toast("请上传付款凭证");
        // The picture is prepared before the voucher slot is tapped; the screen's private `mFile`
        // shows when it has been taken in.
        AppDriver.picture("transfer-voucher", 64, 48);
        pos.findViewById(R.id.pingzheng).performClick();
        waitFor("the voucher", () -> field(pos, "mFile") != null);
        tapAgain(pos.findViewById(R.id.commitBtn));
        // The screen's loading dialog closing marks the end of the upload.
        waitFor("the upload", () -> !AppDriver.<com.mumu.dialog.MMLoading>field(pos, "mmLoading").isShowing());

        MyBillActivity bills = Robolectric.buildActivity(MyBillActivity.class).setup().get();
        // The bills hold one row: the +800.0 bank-transfer recharge, still pending.
        waitFor("the pending recharge", () -> rows(bills, R.id.recycler).size() == 1
                && rows(bills, R.id.recycler).get(0).matches("充值 网银转账 \\S+ \\S+ \\+800.0 审核中"));
        MarginActivity margin = Robolectric.buildActivity(MarginActivity.class).setup().get();
        // The balance stays at ¥0.00 until the transfer is reviewed.
        waitFor("the balance before the review", () -> "¥0.00".equals(text(margin, R.id.amount)));
    }

    /**
     * User 27 has 12000 frozen: 2000 for one auction car and 10000 for a fixed-margin contract.
     */
    @Test
    public void theFrozenMarginShowsWhatIsFrozenAndItsHistory() throws Exception {
        AppDriver.certifiedUser(27, "13800000027");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_mine).performClick();
        waitFor("the Mine tab", () -> main.findViewById(R.id.layoutMargin) != null);
        main.findViewById(R.id.layoutMargin).performClick();
        FreezeMarginActivity frozen = open(started(main, FreezeMarginActivity.class));
        // ¥12000.0 is the sum of the two rows below it, 2000 + 10000.
        waitFor("the frozen margin", () -> "¥12000.0".equals(text(frozen, R.id.tvGdbzj)) && rows(frozen, R.id.recycler).size() == 2);
        assertEquals("倒计时拍卖 冻结时间:2024-03-08 10:00:00 大众速腾 车辆编号:浙A·H2201 冻结保证金:2000元", rows(frozen, R.id.recycler).get(0));
        // The message argument prints every row if the match fails; `.*` leaves the row's
        // remaining text unchecked.
        assertTrue(rows(frozen, R.id.recycler).toString(), rows(frozen, R.id.recycler).get(1).matches("签约固定保证金 冻结时间:\\S+ \\S+ 6个月内可循环参拍10台车辆 合同编号：205 冻结保证金:10000元 .*"));

        frozen.findViewById(R.id.layoutList).performClick();
        FreezeListActivity list = open(started(frozen, FreezeListActivity.class));
        waitFor("the freeze history", () -> rows(list, R.id.recycler).size() == 1);
        // The freeze history has the single 2000 freeze as a negative move.
        assertTrue(rows(list, R.id.recycler).toString(), rows(list, R.id.recycler).get(0).contains("-2000"));
    }

    /**
     * User 21 starts with no card. Recognition from a photo fails, so the number is typed in; the
     * card is then bound, listed and unbound.
     */
    @Test
    public void aBankCardIsPhotographedTypedInBoundAndUnbound() throws Exception {
        AppDriver.certifiedUser(21, "13800000021");
        MyBankListActivity cards = Robolectric.buildActivity(MyBankListActivity.class).setup().get();
        waitFor("no card", () -> AppDriver.visibleText(cards).contains("未绑定银行卡"));
        cards.findViewById(R.id.btnAddBank).performClick();
        AddBankActivityStepOne one = open(started(cards, AddBankActivityStepOne.class));

        // The camera takes a picture of the card; the recognition reads no number from it.
        AppDriver.picture("bank-card", 64, 48);
        // Tapping the camera opens the capture screen, which in turn starts the system
        // image-capture intent.
        one.findViewById(R.id.camera_iv).performClick();
        Intent cameraScreen = started(one, BankCamera.CaptureActivity.class);
        BankCamera.CaptureActivity camera = open(cameraScreen);
        Intent capture = shadowOf(camera).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // Copies a picture to the file path the capture screen waits on, standing in for the
        // camera's output.
        Files.copy(AppDriver.picture("bank-card", 64, 48).toPath(), new File(AppDriver.<String>field(camera, "path")).toPath());
        // Feeding RESULT_OK back makes the capture screen finish with `BankCamera.RESULT_CODE`.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(BankCamera.RESULT_CODE, shadowOf(camera).getResultCode());
        // Hands the capture screen's result to step one as if the capture screen had just
        // returned.
        shadowOf(one).receiveResult(cameraScreen, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        toast("未能识别银行卡号，请手动输入");

        ((EditText) one.findViewById(R.id.cardNum_edt)).setText("12345");
        // A five-digit number is refused; the 16-digit number typed next is accepted.
        one.findViewById(R.id.btnNextStep).performClick();
        toast("请填写正确的银行卡卡号");
        ((EditText) one.findViewById(R.id.cardNum_edt)).setText("6217000100005678");
        tapAgain(one.findViewById(R.id.btnNextStep));
        AddBankLastActivity last = open(started(one, AddBankLastActivity.class));
        ((EditText) last.findViewById(R.id.cardNum_edt)).setText("杭州文三路支行");
        last.findViewById(R.id.btnNextStep).performClick();
        toast("绑定成功");

        MyBankListActivity after = Robolectric.buildActivity(MyBankListActivity.class).setup().get();
        waitFor("the card", () -> rows(after, R.id.recycler).size() == 1);
        com.scwang.smart.refresh.layout.SmartRefreshLayout pull = after.findViewById(R.id.smartLayout);
        pull.autoLoadMore(); // the one card is the whole list
        // The refresh layout's private `mFooterNoMoreData` becomes true once loading more finds
        // nothing.
        waitFor("no more cards", () -> AppDriver.<Boolean>field(pull, "mFooterNoMoreData"));
        assertEquals(1, rows(after, R.id.recycler).size());
        // The card number is masked down to its last four digits, 5678 of 6217000100005678.
        assertTrue(rows(after, R.id.recycler).get(0).startsWith("中国建设银行 杭州文三路支行 **** **** **** 5678"));
        ((RecyclerView) after.findViewById(R.id.recycler)).getChildAt(0).findViewById(R.id.tvMore).performClick();
        // The row's more button opens a confirm popup, and its button unbinds the card.
        AppDriver.popup().getContentView().findViewById(R.id.tvBtn).performClick();
        toast("解绑成功");
        MyBankListActivity none = Robolectric.buildActivity(MyBankListActivity.class).setup().get();
        waitFor("no card again", () -> AppDriver.visibleText(none).contains("未绑定银行卡"));
    }

    /**
     * User 27's bills hold a freeze and a recharge. Tab 2 keeps the expense, and its detail shows
     * the balance around the freeze.
     */
    @Test
    public void theBillsListEveryRecordByTypeWithTheirDetails() throws Exception {
        AppDriver.certifiedUser(27, "13800000027");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_mine).performClick();
        waitFor("the Mine tab", () -> main.findViewById(R.id.mybill) != null);
        main.findViewById(R.id.mybill).performClick();
        MyBillActivity bills = open(started(main, MyBillActivity.class));
        // Both records are listed before the tab is changed.
        waitFor("the bills", () -> rows(bills, R.id.recycler).size() == 2);
        ((TabLayout) bills.findViewById(R.id.tabLayout)).getTabAt(2).select();
        waitFor("the expenses", () -> rows(bills, R.id.recycler).size() == 1);
        assertEquals("冻结 车辆编号：浙A·H2201 2024-03-08 10:00:00 -2000.0 已冻结", rows(bills, R.id.recycler).get(0));

        ((RecyclerView) bills.findViewById(R.id.recycler)).getChildAt(0).performClick();
        MyBillDetailActivity detail = open(started(bills, MyBillDetailActivity.class));
        waitFor("the detail", () -> "¥2000.0".equals(text(detail, R.id.tvDj2)));
        // The available balance goes from 5000 to 3000, as the 2000 freeze shown as `tvDj2` takes
        // its part.
        assertEquals("¥5000.0 ¥3000.0 ¥0.0", text(detail, R.id.tvcanUse) + " " + text(detail, R.id.tvcanUse2) + " " + text(detail, R.id.tvDj));
    }

    /**
     * Casts to TextView, so the id must name a text view that is present on that screen.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Returns an empty string while no popup is showing, so wait conditions can call `contains` on
     * it before the popup appears.
     */
    private static String popupText() {
        PopupWindow popup = AppDriver.popup();
        return popup == null || !popup.isShowing() ? "" : String.join(" ", AppDriver.visibleText(popup.getContentView()));
    }

    /**
     * Resolves the list by id and leaves the reading of its rows to `AppDriver.rows`.
     */
    private static java.util.List<String> rows(Activity screen, int list) {
        return AppDriver.rows(screen.findViewById(list));
    }
}
