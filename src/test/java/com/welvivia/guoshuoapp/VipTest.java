/*
 * Drives the VIP membership flows end to end against the server AppDriver provides. Each test logs
 * in its own numbered user, and the expectations show that the server answers differently for each
 * user. Screens are reached by tapping; started picks out the intent the current screen sent, and
 * open builds the target activity from it. waitFor then polls until the server's data shows in the
 * views. Outcomes are checked on the screen itself and afterwards on freshly built screens: the
 * VIP tab, MarginActivity's balance, or a record list. Small helpers read a view's text or a
 * list's row texts, and fetch signing pages over HTTPS.
 */
package com.welvivia.guoshuoapp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.bean.UserInfo;
import com.welvivia.guoshuoapp.module.MainActivity;
import com.welvivia.guoshuoapp.module.guide.GuideActivity;
import com.welvivia.guoshuoapp.ui.activity.RecordReturnActivity;
import com.welvivia.guoshuoapp.ui.activity.SignContractActivity;
import com.welvivia.guoshuoapp.ui.addpackage.AddPackageActivity;
import com.welvivia.guoshuoapp.ui.addpackage.PackageListActivity;
import com.welvivia.guoshuoapp.ui.detection.PayReportPop;
import com.welvivia.guoshuoapp.ui.margin.MarginActivity;
import com.welvivia.guoshuoapp.ui.paycontract.BreakContratActivity;
import com.welvivia.guoshuoapp.ui.paycontract.PayContratDetailActivity;
import com.welvivia.guoshuoapp.ui.paycontract.PayListActivity;
import com.welvivia.guoshuoapp.ui.payfixemargin.OfflinePayActivity;
import com.welvivia.guoshuoapp.ui.payfixemargin.PayFixeMargnActivity;
import com.welvivia.guoshuoapp.ui.payforcontrat.PayContratActivity;
import com.welvivia.guoshuoapp.ui.selttement.SettlementActivity;
import com.welvivia.guoshuoapp.ui.signrecord.SignRecordActivity;
import com.welvivia.guoshuoapp.ui.vip.VipActivatedActivity;
import com.welvivia.guoshuoapp.ui.vip.VipUpgradeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

import static com.welvivia.guoshuoapp.AppDriver.certifiedUser;
import static com.welvivia.guoshuoapp.AppDriver.field;
import static com.welvivia.guoshuoapp.AppDriver.open;
import static com.welvivia.guoshuoapp.AppDriver.started;
import static com.welvivia.guoshuoapp.AppDriver.tapAgain;
import static com.welvivia.guoshuoapp.AppDriver.toast;
import static com.welvivia.guoshuoapp.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The VIP membership contract: the VIP tab, activate, pay the fixed margin, upgrade or renew, sign, settle and refund, fines, report packages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VipTest extends AppTest {

    @Before
    public void device() throws Exception {
        // AppDriver's device setup runs before each test, so every flow starts from it.
        AppDriver.device();
    }

    @Test
    public void theVipTabShowsTheContractWithItsDatesQuotasAndActions() throws Exception {
        certifiedUser(27, "13800000027");
        MainActivity main = vipTab();
        // The other fields are read only after this margin text shows that the contract has
        // loaded.
        waitFor("the contract", () -> "10000.00".equals(text(main, R.id.margin_price_txt)));
        // The expiry must be a date in the form yyyy-MM-dd, followed by the expiry suffix.
        assertTrue(text(main, R.id.vip_time).matches("\\d{4}-\\d{2}-\\d{2}到期"));
        // Four texts are joined with spaces so one assertion covers all of them: join count 10,
        // frozen 0, period 5 and the action label.
        assertEquals("10 0 5 升级", text(main, R.id.join_num_txt) + " " + text(main, R.id.frozen_num_txt) + " "
                + text(main, R.id.period_num_txt) + " " + text(main, R.id.vip_action));
        assertTrue(main.findViewById(R.id.go_update).isShown());
    }

    @Test
    public void activatingChoosesAPackageAndPaysItsFixedMarginFromTheBalance() throws Exception {
        certifiedUser(22, "13800000022");
        // User 22 has no contract, so tapping the VIP tab starts the activation screen instead.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_vip).performClick();
        VipActivatedActivity activate = open(started(main, VipActivatedActivity.class));
        waitFor("the packages", () -> rows(activate, R.id.vip_package).size() == 3);
        assertEquals("6个月签约期限 10台循环参拍台次", text(activate, R.id.vip_duration) + " " + text(activate, R.id.vip_circle_times));
        // Choosing position 2 and submitting must bring up the refusal popup, and that popup's
        // second button closes it.
        choose(activate, 2);
        activate.findViewById(R.id.submit).performClick();
        waitFor("the refusal", () -> AppDriver.visibleText(AppDriver.popup().getContentView()).contains("该套餐仅限企业认证用户开通"));
        AppDriver.popup().getContentView().findViewById(R.id.tvBtn2).performClick();
        choose(activate, 0);
        // Submit has already been clicked once, so the repeat tap goes through AppDriver.tapAgain.
        tapAgain(activate.findViewById(R.id.submit));
        PayFixeMargnActivity pay = open(started(activate, PayFixeMargnActivity.class));
        // The cashier shows a balance of 30000.00, and the fixed margin for package 0 is 10000.
        waitFor("the cashier", () -> "剩余金额¥30000.00".equals(text(pay, R.id.tvBalance)));
        assertEquals("¥ 10000", text(pay, R.id.tvAmount));
        pay.findViewById(R.id.checkBox).performClick();
        // With no pay method chosen, the payment fails with a toast; after amountPayLayout is
        // chosen, a repeat tap succeeds and starts MainActivity.
        pay.findViewById(R.id.rechangeBtn).performClick();
        toast("支付失败");
        pay.findViewById(R.id.amountPayLayout).performClick();
        tapAgain(pay.findViewById(R.id.rechangeBtn));
        started(pay, MainActivity.class);
        // A successful payment also finishes the activation screen that lies behind the cashier.
        assertTrue(activate.isFinishing());

        MainActivity after = vipTab();
        waitFor("the contract to sign", () -> after.findViewById(R.id.go_sign_contract).isShown());
        MarginActivity margin = Robolectric.buildActivity(MarginActivity.class).setup().get();
        // 30000 less the 10000 fixed margin leaves ¥20,000.00, which MarginActivity formats with a
        // thousands separator.
        waitFor("the balance less the fixed margin", () -> "¥20,000.00".equals(text(margin, R.id.amount)));

        // A second user's stored profile is set to not verified, so submit leads to GuideActivity
        // instead of the cashier.
        AppDriver.storeUser(29, "13800000029");
        UserInfo uncertified = Api.getSpUserInfo();
        uncertified.setRealNameVerified("notVerified");
        Api.setSpUserInfo(uncertified);
        // Built directly with the extras officeType 0 and contractId "0", without going through
        // the VIP tab.
        VipActivatedActivity again = Robolectric.buildActivity(VipActivatedActivity.class,
                new Intent().putExtra("officeType", 0).putExtra("contractId", "0")).setup().get();
        waitFor("the packages", () -> rows(again, R.id.vip_package).size() == 3);
        again.findViewById(R.id.submit).performClick();
        started(again, GuideActivity.class);
    }

    @Test
    public void aVoucherForTheFixedMarginLeavesTheContractUnderReview() throws Exception {
        certifiedUser(21, "13800000021");
        VipActivatedActivity activate = Robolectric.buildActivity(VipActivatedActivity.class,
                new Intent().putExtra("officeType", 0).putExtra("contractId", "0")).setup().get();
        waitFor("the packages", () -> rows(activate, R.id.vip_package).size() == 3);
        activate.findViewById(R.id.submit).performClick();
        PayFixeMargnActivity pay = open(started(activate, PayFixeMargnActivity.class));
        // Choosing pospayLayout makes the cashier open the offline payment screen instead of
        // paying.
        pay.findViewById(R.id.pospayLayout).performClick();
        pay.findViewById(R.id.checkBox).performClick();
        pay.findViewById(R.id.rechangeBtn).performClick();
        OfflinePayActivity offline = open(started(pay, OfflinePayActivity.class));
        assertEquals("Pos支付 ¥10000", text(offline, R.id.tomingxi) + " " + text(offline, R.id.amount));
        offline.findViewById(R.id.commitBtn).performClick();
        // Committing with no voucher is refused with a toast.
        toast("请上传付款凭证");
        // AppDriver.picture supplies a 64 by 48 image; after pingzheng is tapped, waitFor polls by
        // reflection until the private mFile field is set.
        AppDriver.picture("pos-receipt", 64, 48);
        offline.findViewById(R.id.pingzheng).performClick();
        waitFor("the voucher", () -> field(offline, "mFile") != null);
        tapAgain(offline.findViewById(R.id.commitBtn));
        started(offline, MainActivity.class);

        MainActivity main = vipTab();
        // After a voucher is committed, the VIP tab shows the review notice popup and the
        // go_verify action.
        waitFor("the review notice", () -> AppDriver.popup() != null && AppDriver.popup().isShowing()
                && AppDriver.visibleText(AppDriver.popup().getContentView()).contains("审核中原套餐权益不可使用"));
        assertTrue(main.findViewById(R.id.go_verify).isShown());
    }

    @Test
    public void upgradingPaysTheDifferenceForTheDearerPackage() throws Exception {
        certifiedUser(28, "13800000028");
        MainActivity main = vipTab();
        // Both the upgrade label and the view's visibility must hold before the action is tapped.
        waitFor("the upgrade", () -> "升级".equals(text(main, R.id.vip_action)) && main.findViewById(R.id.vip_action).isShown());
        main.findViewById(R.id.vip_action).performClick();
        Intent upgradeIntent = started(main, VipActivatedActivity.class);
        // This start must carry officeType 1, whereas the directly built activation screens in
        // this class use 0.
        assertEquals(1, upgradeIntent.getIntExtra("officeType", -1));
        VipActivatedActivity choose = open(upgradeIntent);
        // Only two packages, the dearer ones, are listed for an upgrade.
        waitFor("the dearer packages", () -> rows(choose, R.id.vip_package).size() == 2);
        choose.findViewById(R.id.submit).performClick();
        VipUpgradeActivity upgrade = open(started(choose, VipUpgradeActivity.class));
        // The new contract's 20000.00 margin less the current 10000.00 withholding gives a
        // difference of 10000元 to pay.
        waitFor("the difference", () -> "10000元".equals(text(upgrade, R.id.total_pay)));
        assertEquals("进阶套餐 10000.00元", text(upgrade, R.id.vip_pkg_name) + " " + text(upgrade, R.id.margin_withholding));
        assertEquals("the current package's period cars", "5", text(upgrade, R.id.period_times));
        upgrade.findViewById(R.id.submit).performClick();
        PayFixeMargnActivity pay = open(started(upgrade, PayFixeMargnActivity.class));
        waitFor("the cashier", () -> "¥ 10000".equals(text(pay, R.id.tvAmount)));
        pay.findViewById(R.id.checkBox).performClick();
        pay.findViewById(R.id.amountPayLayout).performClick();
        // The pay method is chosen before the first tap here, so a plain click is enough.
        pay.findViewById(R.id.rechangeBtn).performClick();
        started(pay, MainActivity.class);

        MainActivity after = vipTab();
        waitFor("the new contract to sign", () -> "20000.00".equals(text(after, R.id.margin_price_txt))
                && after.findViewById(R.id.go_sign_contract).isShown());
        MarginActivity margin = Robolectric.buildActivity(MarginActivity.class).setup().get();
        // A newly built MarginActivity is used so that the balance reflects the server's state
        // after the payment.
        waitFor("the balance less the difference", () -> "¥10,000.00".equals(text(margin, R.id.amount)));
    }

    @Test
    public void renewingAtTheSamePriceNeedsNoPaymentAndLeavesTheNewContractToSign() throws Exception {
        certifiedUser(26, "13800000026");
        MainActivity main = vipTab();
        waitFor("the renewal", () -> main.findViewById(R.id.go_renew).isShown());
        main.findViewById(R.id.go_renew).performClick();
        VipActivatedActivity renew = open(started(main, VipActivatedActivity.class));
        waitFor("the packages", () -> rows(renew, R.id.vip_package).size() == 3);
        renew.findViewById(R.id.submit).performClick();
        VipUpgradeActivity settle = open(started(renew, VipUpgradeActivity.class));
        // A renewal at the same price leaves 0元 to pay, so submit goes straight home without a
        // cashier.
        waitFor("nothing to pay", () -> "0元".equals(text(settle, R.id.total_pay)));
        settle.findViewById(R.id.submit).performClick();
        Intent home = started(settle, MainActivity.class);
        // Tab extra 1 is the same index vipTab waits for after tapping the VIP tab.
        assertEquals(1, home.getIntExtra("tab", -1));

        MainActivity after = vipTab();
        waitFor("the new contract to sign", () -> after.findViewById(R.id.go_sign_contract).isShown());
    }

    @Test
    public void signingOnTheSigningPageMakesTheContractSigned() throws Exception {
        certifiedUser(25, "13800000025");
        MainActivity main = vipTab();
        waitFor("the contract to sign", () -> main.findViewById(R.id.go_sign_contract).isShown());
        main.findViewById(R.id.sign_history).performClick();
        SignRecordActivity records = open(started(main, SignRecordActivity.class));
        // One sign record is expected; tapping its row starts SignContractActivity, which carries
        // the page address in its url extra.
        waitFor("the record", () -> rows(records, R.id.recyclerView).size() == 1);
        ((RecyclerView) records.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        Intent signing = started(records, SignContractActivity.class);
        open(signing);

        // The page's part, which Robolectric's web view does not run: it shows the contract and its
        // "确认签署" link leads to the signing address.
        String page = get(signing.getStringExtra("url"));
        // Captures the href of the anchor whose text is the confirm-signing label; that path is
        // then joined to the server's host.
        Matcher link = Pattern.compile("href=\"([^\"]+)\">确认签署").matcher(page);
        assertTrue(page, link.find());
        assertTrue(get("https://www.app-server.example" + link.group(1)).contains("签署成功"));

        MainActivity after = vipTab();
        // Once the contract is signed, the VIP tab shows the upgrade action and an expiry date.
        waitFor("the signed contract", () -> "升级".equals(text(after, R.id.vip_action)) && after.findViewById(R.id.vip_action).isShown());
        assertTrue(text(after, R.id.vip_time).endsWith("到期"));
    }

    @Test
    public void settlingADueContractRefundsItsMarginIntoTheBalance() throws Exception {
        certifiedUser(24, "13800000024");
        MainActivity main = vipTab();
        waitFor("the settlement", () -> main.findViewById(R.id.go_check).isShown());
        main.findViewById(R.id.go_check).performClick();
        SettlementActivity settle = open(started(main, SettlementActivity.class));
        // User 24's due contract settles ¥20000.00, and the button, frozen-count and deduction
        // texts checked together below (0 frozen, ¥0.00 deducted) mean the whole margin is
        // refunded.
        waitFor("the margin to settle", () -> "¥20000.00".equals(text(settle, R.id.tvSettleAmount)));
        assertEquals("申请退还 0 ¥0.00", text(settle, R.id.bottomBtn) + " " + text(settle, R.id.tvFreezeNum) + " " + text(settle, R.id.tvContratAmount));
        settle.findViewById(R.id.bottomBtn).performClick();
        toast("申请退款成功");
        // The refund request finishes the settlement screen.
        assertTrue(settle.isFinishing());

        MarginActivity margin = Robolectric.buildActivity(MarginActivity.class).setup().get();
        waitFor("the refund in the balance", () -> "¥20,000.00".equals(text(margin, R.id.amount)));
        // rightBtn on the finishing settlement screen still opens the refund records.
        settle.findViewById(R.id.rightBtn).performClick();
        RecordReturnActivity returns = open(started(settle, RecordReturnActivity.class));
        waitFor("the refund record", () -> rows(returns, R.id.recyclerView).size() == 1);
        // The single row must show the +20000.00 amount together with its approved status.
        assertTrue(rows(returns, R.id.recyclerView).get(0).contains("+20000.00 已通过"));
    }

    @Test
    public void finesArePaidFromTheBalanceWhenItIsEnoughOrStayUnpaidOnline() throws Exception {
        certifiedUser(23, "13800000023");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_mine).performClick();
        // The fine entry is polled for because it only exists once the Mine tab has been shown.
        waitFor("the Mine tab", () -> main.findViewById(R.id.fineLayout) != null);
        main.findViewById(R.id.fineLayout).performClick();
        BreakContratActivity fines = open(started(main, BreakContratActivity.class));
        // Two fines totalling 1500.00 are expected; the single-record cashiers below show record
        // 200 at 1000.00 and record 201 at 500.00.
        waitFor("the fines", () -> "1500.00".equals(text(fines, R.id.tvFineAmount)) && rows(fines, R.id.recyclerLayout).size() == 2);
        fines.findViewById(R.id.layoutAll).performClick();
        fines.findViewById(R.id.btnPay).performClick();
        PayContratActivity both = open(started(fines, PayContratActivity.class));
        waitFor("the cashier", () -> "¥1500.00".equals(text(both, R.id.tvAmount)));
        assertEquals(View.GONE, both.findViewById(R.id.mountCheck).getVisibility());
        both.findViewById(R.id.checkBox).performClick();
        both.findViewById(R.id.amountPayLayout).performClick();
        both.findViewById(R.id.rechangeBtn).performClick();
        // The balance later ends at ¥200.00 after a 1000 fine, so it held 1200: enough for one
        // fine, but less than the 1500 for both.
        toast("保证金余额不足，请先充值");

        PayContratActivity one = Robolectric.buildActivity(PayContratActivity.class, new Intent().putExtra("record_ids", "200")).setup().get();
        waitFor("the cashier", () -> "¥1000.00".equals(text(one, R.id.tvAmount)));
        one.findViewById(R.id.checkBox).performClick();
        one.findViewById(R.id.amountPayLayout).performClick();
        one.findViewById(R.id.rechangeBtn).performClick();
        toast("支付成功");
        // A successful payment sets result code 999 on the cashier.
        assertEquals(999, shadowOf(one).getResultCode());
        PayContratActivity online = Robolectric.buildActivity(PayContratActivity.class, new Intent().putExtra("record_ids", "201")).setup().get();
        waitFor("the cashier", () -> "¥500.00".equals(text(online, R.id.tvAmount)));
        online.findViewById(R.id.checkBox).performClick();
        // No pay method is chosen for record 201, so the payment fails and the fine stays unpaid.
        online.findViewById(R.id.rechangeBtn).performClick();
        toast("支付失败");

        fines.findViewById(R.id.rightBtn).performClick();
        PayListActivity paid = open(started(fines, PayListActivity.class));
        // Only the fine that was paid from the balance is listed.
        waitFor("the paid fine", () -> rows(paid, R.id.recycler).size() == 1);
        ((RecyclerView) paid.findViewById(R.id.recycler)).getChildAt(0).performClick();
        PayContratDetailActivity detail = open(started(paid, PayContratDetailActivity.class));
        waitFor("the detail", () -> "已支付".equals(text(detail, R.id.tvStatus)));
        // The detail shows -1000.00, the fine's type, and the balance as the payment method.
        assertEquals("-1000.00 逾期提车 保证金余额", text(detail, R.id.tvBalance) + " " + text(detail, R.id.tvOperType) + " " + text(detail, R.id.tvPayType));
        MarginActivity margin = Robolectric.buildActivity(MarginActivity.class).setup().get();
        // 1200 less the 1000 fine leaves ¥200.00.
        waitFor("the balance less the fine", () -> "¥200.00".equals(text(margin, R.id.amount)));
    }

    @Test
    public void aReportPackageBoughtFromTheBalanceAddsToTheQuota() throws Exception {
        certifiedUser(27, "13800000027");
        MainActivity main = vipTab();
        waitFor("the contract", () -> "10000.00".equals(text(main, R.id.margin_price_txt)));
        main.findViewById(R.id.ivAddPackage).performClick();
        AddPackageActivity packages = open(started(main, AddPackageActivity.class));
        // Two packages and a current quota of 0 must show before buying.
        waitFor("the packages", () -> rows(packages, R.id.recyclerView).size() == 2 && "0".equals(text(packages, R.id.tvCaphNums)));
        ((RecyclerView) packages.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.btnBuy).performClick();
        // Buying opens the private payPop popup; its balance option is chosen before paying.
        waitFor("the cashier", () -> AppDriver.showing(field(packages, "payPop")));
        PayReportPop pop = field(packages, "payPop");
        pop.getContentView().findViewById(R.id.amountPayLayout).performClick();
        pop.getContentView().findViewById(R.id.btnPay).performClick();
        toast("购买成功");
        // The quota goes from 0 to 10, the size of the package bought.
        waitFor("the quota", () -> "10".equals(text(packages, R.id.tvCaphNums)));

        packages.findViewById(R.id.layoutList).performClick();
        PackageListActivity bought = open(started(packages, PackageListActivity.class));
        waitFor("the bought package", () -> rows(bought, R.id.recycler).size() == 1);
        assertTrue(rows(bought, R.id.recycler).get(0).contains("检测报告加量包（10份）"));
        MarginActivity margin = Robolectric.buildActivity(MarginActivity.class).setup().get();
        // A newly built MarginActivity shows the balance after the package price has been taken.
        waitFor("the balance less the price", () -> "¥2,500.00".equals(text(margin, R.id.amount)));
    }

    /** The main screen on its VIP tab. */
    private static MainActivity vipTab() {
        // Each call builds a new MainActivity, so the tab reloads its data from the server after
        // any earlier payments.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_vip).performClick();
        // Polls the private index field until the switch to tab 1 has taken place.
        waitFor("the VIP tab", () -> (int) field(main, "index") == 1);
        return main;
    }

    /** Taps a package of the activation screen. */
    private static void choose(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.vip_package);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // list is scrolled to the row and AppDriver.rows is run on it first.
        list.scrollToPosition(position);
        AppDriver.rows(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static java.util.List<String> rows(Activity screen, int list) {
        return AppDriver.rows(screen.findViewById(list));
    }

    private static String text(Activity screen, int id) {
        // Throws if the id is missing from the screen or its view is not a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Fetches a page from the server stand-in, as the web view would. */
    private static String get(String url) throws Exception {
        // The cast requires an https URL, as both calls in this class pass.
        HttpsURLConnection c = (HttpsURLConnection) new URL(url).openConnection();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))) {
            StringBuilder out = new StringBuilder();
            // readLine drops the line breaks, so the page comes back as one line, and the href
            // pattern is matched against that single string.
            for (String line; (line = in.readLine()) != null; ) out.append(line);
            return out.toString();
        }
    }
}
