/*
 * Drives the period-car screens end to end under Robolectric with native graphics: the list with
 * its filters, the detail with offers, detection reports and their payment, and the user's reports
 * and period cars. Each test stores a user through AppDriver, opens screens by clicking views or
 * by sending intents, and waits for loaded data before it checks views, popups, toasts and started
 * intents. Main screens built here are kept in mainScreens so the after-hook can pause, stop and
 * destroy them, and a before-hook resets a static network helper field. Private helpers turn
 * adapter data into vehicle ids, reach popup content through reflected fields, and lay a
 * RecyclerView out when its screen has not, so row holders exist to be tapped.
 */
package com.welvivia.guoshuoapp;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welvivia.guoshuoapp.model.bean.FollowPeriod;
import com.welvivia.guoshuoapp.model.bean.HomePeriodList;
import com.welvivia.guoshuoapp.model.bean.PeriodReport;
import com.welvivia.guoshuoapp.module.MainActivity;
import com.welvivia.guoshuoapp.module.guide.GuideActivity;
import com.welvivia.guoshuoapp.ui.detection.AccessoriesActivity;
import com.welvivia.guoshuoapp.ui.detection.DetectionActivity;
import com.welvivia.guoshuoapp.ui.detection.ImportantAccActivity;
import com.welvivia.guoshuoapp.ui.detection.PayReportPop;
import com.welvivia.guoshuoapp.ui.follow.FollowPeriodCarAdapter;
import com.welvivia.guoshuoapp.ui.periodcar.PeriodCarExplainActivity;
import com.welvivia.guoshuoapp.ui.periodcar.PeriodCarListActivity;
import com.welvivia.guoshuoapp.ui.periodcar.PeriodCarReportActivity;
import com.welvivia.guoshuoapp.ui.periodcar.VRActivity;
import com.welvivia.guoshuoapp.ui.phasecar.CalculatorActivity;
import com.welvivia.guoshuoapp.ui.phasecar.CarInfoActivity;
import com.welvivia.guoshuoapp.ui.phasecar.PhaseCarDetailActivity;
import com.welvivia.guoshuoapp.utils.NetworkStateHelper;
import com.welvivia.guoshuoapp.views.NumberKeyboard;
import com.welvivia.guoshuoapp.vr.MyGLPanorama;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import static com.welvivia.guoshuoapp.AppDriver.field;
import static com.welvivia.guoshuoapp.AppDriver.open;
import static com.welvivia.guoshuoapp.AppDriver.started;
import static com.welvivia.guoshuoapp.AppDriver.storeUser;
import static com.welvivia.guoshuoapp.AppDriver.tapAgain;
import static com.welvivia.guoshuoapp.AppDriver.toast;
import static com.welvivia.guoshuoapp.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Period (future-delivery) cars: list and filters, detail and offers, detection reports, my reports, my period cars. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PeriodCarTest extends AppTest {

    /**
     * Every main screen built through mainScreen, so closeMainScreens can tear each one down;
     * JUnit makes a new test instance per test method, so this list only ever holds the current
     * test's screens.
     */
    private final List<ActivityController<MainActivity>> mainScreens = new ArrayList<>();

    /**
     * Runs before every test and clears the static app field of NetworkStateHelper, so the helper
     * does not keep a value set while an earlier test ran.
     */
    @Before
    public void device() throws Exception {
        // getDeclaredField finds the field even if it is private, and setAccessible lets
        // reflection write it whatever its access modifier.
        Field watched = NetworkStateHelper.class.getDeclaredField("app");
        watched.setAccessible(true);
        // A null target object is accepted here only because the field is static; for an instance
        // field this call would throw.
        watched.set(null, null);
    }

    /**
     * Each controller is walked down the lifecycle in order, since Robolectric's controllers
     * expect pause, then stop, then destroy.
     */
    @After
    public void closeMainScreens() throws Exception {
        for (ActivityController<MainActivity> screen : mainScreens) {
            screen.pause().stop().destroy();
        }
        // Idling the main looper runs work posted during teardown, so it cannot spill into the
        // next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds and fully sets up a MainActivity, with the given intent when one is passed, and
     * registers its controller for teardown.
     */
    private MainActivity mainScreen(Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views can
        // be found and clicked right away.
        ActivityController<MainActivity> screen = (intent == null ? Robolectric.buildActivity(MainActivity.class)
                : Robolectric.buildActivity(MainActivity.class, intent)).setup();
        mainScreens.add(screen);
        return screen.get();
    }

    @Test
    public void theListPagesAndEachFilterNarrowsIt() throws Exception {
        storeUser(52, "13800000052"); // not yet certified
        MainActivity main = mainScreen(null);
        main.findViewById(R.id.tv_home_periodcar).performClick();
        PeriodCarListActivity list = open(started(main, PeriodCarListActivity.class));
        RecyclerView cars = list.findViewById(R.id.rv_auction_list);
        // The first page holds ten cars; the list fills after the request returns, hence the wait
        // instead of a direct check.
        waitFor("the first page", () -> ids(cars).size() == 10);
        assertEquals(Arrays.asList(401, 601, 602, 603), ids(cars).subList(0, 4)); // soonest end first
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_update).getVisibility()); // certify first
        View banner = ((View) field(list, "headview")).findViewById(R.id.banner);
        // The banner sits in the list's header view, read through the reflected headview field,
        // and must show exactly one item.
        waitFor("the banner", () -> banner.getVisibility() == View.VISIBLE && ((com.youth.banner.Banner<?, ?>) banner).getRealCount() == 1);
        ((SmartRefreshLayout) list.findViewById(R.id.sl_pull)).autoLoadMore();
        // Loading more appends the second page, which holds one car here, so the count goes from
        // 10 to 11.
        waitFor("the second page", () -> ids(cars).size() == 11);
        // The row is found by the car's position in the adapter data, so the test does not depend
        // on where car 403 lands.
        tapRow(cars, ids(cars).indexOf(403)); // its bidding is over
        toast("拍卖已结束");

        list.findViewById(R.id.filterBrand2).performClick();
        // The brand popup is reached through its reflected field, and its adapter is read to know
        // when the brand choices have loaded.
        BaseQuickAdapter<?, ?> brands = field(field(list, "filterBrandPopup"), "adapter");
        waitFor("the brands", () -> brands.getData().size() == 3);
        // The brand is picked by its position in the adapter data; if the name were missing,
        // indexOf would return -1 and tapRow would tap the wrong row.
        tapRow(field(field(list, "filterBrandPopup"), "recyclerView"), names(brands, "name").indexOf("别克"));
        // Idling lets the row selection finish before the confirm button reads the chosen brand.
        shadowOf(Looper.getMainLooper()).idle();
        content(list, "filterBrandPopup").findViewById(R.id.commit1).performClick();
        waitFor("the Buick cars", () -> ids(cars).equals(Arrays.asList(601, 603, 605, 607, 402)));
        // Each filter is reset before the next one is tried, so every filter is checked on its own
        // against the full list.
        clear(list, "filterBrandPopup", R.id.commitCan);

        list.findViewById(R.id.filterArea2).performClick();
        BaseQuickAdapter<?, ?> cities = field(field(list, "filterAreaPopup"), "adapter");
        waitFor("the cities", () -> cities.getData().size() == 3);
        // Cities carry their name in a field called preserveName, unlike brands, which use name.
        tapRow(field(field(list, "filterAreaPopup"), "recyclerView"), names(cities, "preserveName").indexOf("杭州"));
        shadowOf(Looper.getMainLooper()).idle();
        content(list, "filterAreaPopup").findViewById(R.id.commitBtn).performClick();
        waitFor("the cars in Hangzhou", () -> ids(cars).equals(Arrays.asList(601, 604, 607, 403)));
        clear(list, "filterAreaPopup", R.id.commitCan);

        list.findViewById(R.id.filterType2).performClick();
        content(list, "filterTypePopup").findViewById(R.id.tv_pengzhuang).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        content(list, "filterTypePopup").findViewById(R.id.commit).performClick();
        // Types are chosen by a view inside the type popup rather than by a list row.
        waitFor("the collided cars", () -> ids(cars).equals(Arrays.asList(401, 601, 605, 608)));
        clear(list, "filterTypePopup", R.id.commitCan);

        // The last filter is not reset: two radio choices in the more popup together leave one
        // car, which the detail check below opens.
        list.findViewById(R.id.filterMore2).performClick();
        content(list, "filterMorePopup").findViewById(R.id.rbDrive2).performClick();
        content(list, "filterMorePopup").findViewById(R.id.rbFuel2).performClick();
        content(list, "filterMorePopup").findViewById(R.id.commit).performClick();
        waitFor("the manual diesel cars", () -> ids(cars).equals(Arrays.asList(605)));

        // Row 0 is the only car left after the more filter, car 605.
        tapRow(cars, 0);
        PhaseCarDetailActivity detail = open(started(list, PhaseCarDetailActivity.class));
        waitFor("the detail", () -> detail.getPhaseCarBean() != null);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_bottom_indent).getVisibility()); // no offer before certification
        detail.findViewById(R.id.tv_bottom_indent).performClick();
        // Asking for an order before certification sends the user to the guide screen, marked by
        // this extra.
        assertEquals("unverified", started(detail, GuideActivity.class).getStringExtra("whereCome"));
    }

    @Test
    public void anOfferIsKeptAndShowsOnTheDetailAndInMyPeriodCars() throws Exception {
        storeUser(50, "13800000050");
        PhaseCarDetailActivity detail = detailOf(601);
        assertEquals("别克GL8 自动挡", text(detail, R.id.tvCarTitle));
        // 700 minutes is 11 hours and 40 minutes, so the hour cell shows 11.
        waitFor("the countdown", () -> "11".equals(text(detail, R.id.stvHour))); // bidding ends in 700 minutes
        String second = text(detail, R.id.stvSecond);
        // Waiting for the second cell to change shows that the countdown is running, not just
        // drawn once.
        waitFor("the countdown", () -> !second.equals(text(detail, R.id.stvSecond)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_bottom_auction_count_down).getVisibility());

        detail.findViewById(R.id.tvsendPrice).performClick();
        // The keyboard popup is created by the click and read from the detail's numberPopup field.
        NumberKeyboard keys = field(detail, "numberPopup");
        View pad = keys.getContentView();
        assertEquals("1 辆", text(pad, R.id.tvOfferNum)); // car 403 before
        // Confirming with nothing typed must be refused with a prompt to enter an amount.
        pad.findViewById(R.id.shBtnConfirm).performClick();
        toast("请输入金额");
        // A lone zero must also be refused, since the offer has to be greater than zero.
        pad.findViewById(R.id.btnRepair).performClick();
        pad.findViewById(R.id.shBtnZero).performClick();
        tapAgain(pad.findViewById(R.id.shBtnConfirm));
        toast("出价金额须大于0");
        // Re-entry clears the zero so the next digits form a fresh amount.
        pad.findViewById(R.id.shBtnReIntput).performClick();
        for (int key : new int[]{R.id.shBtnFive, R.id.shBtnZero, R.id.shBtnZero, R.id.shBtnZero, R.id.shBtnZero}) {
            pad.findViewById(key).performClick();
        }
        // The five key taps build the amount digit by digit: 5, 0, 0, 0, 0 gives 50000.
        assertEquals("50000", text(pad, R.id.tvTextView));
        // 1 % of 50000 is 500; adding the fixed 200 gives a 700 fee, and 50000 plus 700 is 50700.
        assertEquals("¥50700.0", text(pad, R.id.tvOfferPrice)); // 200 yuan + 1 %
        tapAgain(pad.findViewById(R.id.shBtnConfirm));
        toast("出价成功！");
        assertEquals("¥50700", text(detail, R.id.tvSumeTotal));

        // A fresh detail screen for the same car shows the offer was stored, not just held on the
        // first screen.
        PhaseCarDetailActivity again = detailOf(601);
        assertEquals(View.VISIBLE, again.findViewById(R.id.layoutOffer).getVisibility());
        assertEquals("50000", text(again, R.id.tvSume));
        assertEquals("信息服务费:700元（200元+出价金额1%）", text(again, R.id.tvServiceFree2));

        // The tab extra opens the main screen on its fifth tab, counting from zero.
        MainActivity mine = mainScreen(new Intent().putExtra("tab", 4));
        mine.findViewById(R.id.tvMyPhaseCar).performClick();
        // The period-car entry starts MainActivity again instead of another screen, so the intent
        // is read back here.
        Intent follow = started(mine, MainActivity.class);
        mainScreens.get(0).pause().newIntent(follow).resume(); // the main screen is single-task
        // The list view is found by a shared id, so the wait also checks its adapter type before
        // reading rows of period cars.
        waitFor("my period cars", () -> mine.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) mine.findViewById(R.id.recyclerView)).getAdapter() instanceof FollowPeriodCarAdapter
                && rows(mine.findViewById(R.id.recyclerView), FollowPeriod::getVehicleId).equals(Arrays.asList(601, 403)));
        RecyclerView offers = mine.findViewById(R.id.recyclerView);
        // Row 0 is car 601, whose bidding is still open; row 1 is car 403, which was lost.
        View open = holder(offers, 0).itemView, lost = holder(offers, 1).itemView;
        assertEquals("¥50000", text(open, R.id.my_price));
        // The winning price is hidden while bidding on a car is still open.
        assertEquals(View.GONE, open.findViewById(R.id.win_price_ll).getVisibility());
        assertEquals("¥118000", text(lost, R.id.my_price));
        assertEquals("¥125000", text(lost, R.id.win_price)); // outbid
        assertEquals(View.VISIBLE, lost.findViewById(R.id.win_price_ll).getVisibility());
        // Tapping a car whose bidding has ended only shows a toast and starts no screen.
        lost.performClick();
        toast("车辆报价已结束");
        holder(offers, 0).itemView.performClick();
        // The vehicle id is passed as a string extra, matching how detailOf opens the detail.
        assertEquals("601", started(mine, PhaseCarDetailActivity.class).getStringExtra("vehicle_id"));
    }

    @Test
    public void theCarInfoTheCalculatorAndTheRulesOpenFromTheDetail() throws Exception {
        storeUser(51, "13800000051");
        PhaseCarDetailActivity detail = detailOf(601);
        detail.findViewById(R.id.tvCarInfo).performClick();
        CarInfoActivity info = open(started(detail, CarInfoActivity.class));
        // The info screen fills in after loading, so the test waits for the frame number field
        // before reading the other fields.
        waitFor("the car info", () -> "LSGUA84L0KF601601".equals(text(info, R.id.chejiahaoVal)));
        assertEquals("是", text(info, R.id.tv_fengxian_chai_1)); // dismantled
        assertEquals("否", text(info, R.id.tv_fengxian_sun_1));

        detail.findViewById(R.id.ivCalculator).performClick();
        CalculatorActivity calculator = open(started(detail, CalculatorActivity.class));
        assertEquals("200", text(calculator, R.id.tvServiceFee)); // no offer yet: the fixed fee
        calculator.findViewById(R.id.tvStarCaluclator).performClick();
        // Starting with empty fields is refused with a prompt for the expected profit.
        toast("请输入预计利润");
        ((EditText) calculator.findViewById(R.id.etProfits)).setText("10000");
        ((EditText) calculator.findViewById(R.id.etCurrentCar)).setText("100000");
        ((EditText) calculator.findViewById(R.id.etTranfer)).setText("5000");
        ((EditText) calculator.findViewById(R.id.etRisk)).setText("2000");
        // The figures below fit 100000 minus 10000 profit, 5000 transfer, 2000 risk and the 200
        // fee, which gives 82800, and 82800 plus that 200 fee gives 83000.
        calculator.findViewById(R.id.tvStarCaluclator).performClick();
        assertEquals("82800", text(calculator, R.id.tvBuyCar));
        assertEquals("12.07", text(calculator, R.id.tvProfits));
        assertEquals("83000", text(calculator, R.id.tvSums));

        detail.findViewById(R.id.iv_tip).performClick();
        PeriodCarExplainActivity rules = open(started(detail, PeriodCarExplainActivity.class));
        // The rules screen is only checked for the figure 60 in one of its paragraphs.
        assertTrue(text(rules, R.id.tv3_3).contains("60"));

        // The next-car button reloads the same detail screen with another car instead of starting
        // a new one.
        tapAgain(detail.findViewById(R.id.fl_next_car)); // the next car of the list
        waitFor("the next car", () -> "宝马5系 自动挡".equals(text(detail, R.id.tvCarTitle)));
        detail.findViewById(R.id.tvsendPrice).performClick(); // an offer goes to the car shown
        View pad = ((NumberKeyboard) field(detail, "numberPopup")).getContentView();
        pad.findViewById(R.id.btnRepair).performClick();
        for (int key : new int[]{R.id.shBtnSix, R.id.shBtnZero, R.id.shBtnZero, R.id.shBtnZero, R.id.shBtnZero}) {
            pad.findViewById(key).performClick();
        }
        tapAgain(pad.findViewById(R.id.shBtnConfirm));
        toast("出价成功！");
        // The offer lands on car 602, the car shown, and car 601 keeps no offer, as checked on
        // fresh detail screens.
        assertEquals("60000", text(detailOf(602), R.id.tvSume));
        assertEquals(View.GONE, detailOf(601).findViewById(R.id.layoutOffer).getVisibility());
    }

    @Test
    public void aReportIsAskedForOnce() throws Exception {
        storeUser(51, "13800000051");
        PhaseCarDetailActivity detail = detailOf(603);
        // The button label shows the report state for this user and car, and it fills in only
        // after loading.
        waitFor("the report state", () -> "我想看检测报告".equals(text(detail, R.id.btnDete)));
        detail.findViewById(R.id.btnDete).performClick();
        // The sign-up confirmation is a popup, found as the latest popup Robolectric has recorded
        // for the application.
        waitFor("the sign-up", () -> latestPopup() != null && latestPopup().isShowing());
        assertEquals("当前车辆出具检测报告后，将会通知您查看", text(latestPopup().getContentView(), R.id.tvMsg));
        // A second sign-up for the same car is refused with a toast about already being signed up.
        tapAgain(detail.findViewById(R.id.btnDete));
        toast("您已报名，请勿重复报名");
    }

    @Test
    public void aReportPackageBuysTheReportWithItsPartsAndPanorama() throws Exception {
        // This user's package holds one report, so buying car 601's report uses it up.
        storeUser(51, "13800000051"); // one report left in the package
        PhaseCarDetailActivity detail = detailOf(601);
        waitFor("the report state", () -> "付费查看检测报告".equals(text(detail, R.id.btnDete)));
        detail.findViewById(R.id.btnDete).performClick();
        // The report is built with its own controller, not through open, so it can be recreated
        // further down.
        ActivityController<DetectionActivity> reportScreen = Robolectric.buildActivity(DetectionActivity.class, started(detail, DetectionActivity.class)).setup();
        DetectionActivity report = reportScreen.get();
        RecyclerView parts = report.findViewById(R.id.recyclerImPortant);
        waitFor("the report", () -> parts.getAdapter().getItemCount() == 3);
        // viewBg is the cover over a report not yet paid for; it is gone once the package has
        // paid.
        assertEquals(View.GONE, report.findViewById(R.id.viewBg).getVisibility());
        assertEquals("车辆碰撞部位：左前翼子板", text(report, R.id.tvCollide));
        assertEquals(View.GONE, report.findViewById(R.id.layoutFlood).getVisibility());

        // A row of the important-parts list opens that part's page.
        tapRow(parts, 0);
        AccessoriesActivity part = open(started(report, AccessoriesActivity.class));
        assertEquals("缸体渗油", text(part, R.id.tvAcctitle));
        assertEquals("缸体左侧有渗油痕迹", text(part, R.id.tvDescrble));
        // The more button lists every important part on its own screen, with the same three items.
        report.findViewById(R.id.tvMoreAcc).performClick();
        ImportantAccActivity all = open(started(report, ImportantAccActivity.class));
        RecyclerView allParts = all.findViewById(R.id.recycler);
        assertEquals(3, allParts.getAdapter().getItemCount());
        tapRow(allParts, 0);
        assertEquals("发动机", text(open(started(all, AccessoriesActivity.class)), R.id.tvTitle));
        ViewPager checks = report.findViewById(R.id.viewPager);
        assertEquals("骨架", checks.getAdapter().getPageTitle(0));
        // Pager pages are created after layout, so the grid of the first check tab has to be
        // waited for.
        RecyclerView frame = waitForView(checks, R.id.recyclerGrid);
        tapRow(frame, 0);
        assertEquals("左A柱", text(open(started(report, AccessoriesActivity.class)), R.id.tvTitle));

        // The picture opens the panorama screen, which receives the image address in its inner
        // extra.
        report.findViewById(R.id.sivPic).performClick();
        Intent vrIntent = started(report, VRActivity.class);
        assertEquals("https://www.app-server.example/img/pano601.png", vrIntent.getStringExtra("inner"));
        ActivityController<VRActivity> vrScreen = Robolectric.buildActivity(VRActivity.class, vrIntent).setup();
        VRActivity vr = vrScreen.get();
        MyGLPanorama panorama = vr.findViewById(R.id.mGLPanorama);
        // The check reads the first pixel of the loaded bitmap, so it passes only once the real
        // image is drawn, not a placeholder.
        waitFor("the panorama", () -> panorama.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) panorama.getDrawable()).getBitmap().getPixel(0, 0) == 0xff3a7bd5);
        assertEquals(2, ((ViewPager) vr.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals("1/2", text(vr, R.id.tvPage));
        // The outer-parts button switches the pager to picture pages, which hold the gesture view.
        vr.findViewById(R.id.part_outer).performClick();
        waitFor("the outer pictures", () -> vr.findViewById(R.id.gestureview) != null);
        vrScreen.recreate(); // a rotation: the pages come back
        assertEquals(2, ((ViewPager) vrScreen.get().findViewById(R.id.viewpager)).getAdapter().getCount());
        // Recreating the report screen must bring its check pages back, shown by the grid turning
        // up again.
        reportScreen.recreate();
        waitForView(reportScreen.get().findViewById(R.id.viewPager), R.id.recyclerGrid);

        PhaseCarDetailActivity back = detailOf(601);
        // After buying, the button offers to view the report directly.
        waitFor("the bought report", () -> "查看检测报告".equals(text(back, R.id.btnDete)));
        // With the package empty, the next report shows its price and stays covered.
        DetectionActivity next = reportOf(602); // the package is used up
        waitFor("the price", () -> "¥99".equals(text(next, R.id.tvReportPrice)));
        assertEquals(View.VISIBLE, next.findViewById(R.id.viewBg).getVisibility());
    }

    @Test
    public void anUnpaidReportStaysLockedAndTheBalancePaysForIt() throws Exception {
        storeUser(52, "13800000052"); // no balance, no package
        DetectionActivity locked = reportOf(601);
        // The balance is read from the report's amavmgin field, which holds it as a two-decimal
        // string.
        waitFor("the price", () -> "¥99".equals(text(locked, R.id.tvReportPrice)) && "0.00".equals(field(locked, "amavmgin")));
        locked.findViewById(R.id.btnPayReport).performClick();
        PayReportPop pay = field(locked, "payPop");
        assertEquals(View.GONE, pay.getContentView().findViewById(R.id.mountCheck).getVisibility()); // too little balance
        pay.getContentView().findViewById(R.id.btnPay).performClick(); // WeChat Pay
        toast("支付失败");
        // A failed payment leaves the report covered.
        assertEquals(View.VISIBLE, locked.findViewById(R.id.viewBg).getVisibility());

        // Storing another user switches the account, so the next report screen loads this user's
        // balance.
        storeUser(50, "13800000050"); // 500 yuan available
        DetectionActivity report = reportOf(601);
        waitFor("the balance", () -> "500.00".equals(field(report, "amavmgin")));
        report.findViewById(R.id.btnPayReport).performClick();
        View cashier = ((PayReportPop) field(report, "payPop")).getContentView();
        // Picking the balance option before paying charges the report to the account balance.
        cashier.findViewById(R.id.amountPayLayout).performClick();
        cashier.findViewById(R.id.btnPay).performClick();
        // Once paid, the cover over the report is removed.
        waitFor("the report", () -> report.findViewById(R.id.viewBg).getVisibility() == View.GONE);
        DetectionActivity next = reportOf(602);
        // The balance drops by the 99 report price: 500.00 minus 99 is 401.00.
        waitFor("the balance left", () -> "401.00".equals(field(next, "amavmgin")));
        // The bills screen is built directly, and its list is read as text rows through AppDriver.
        View bills = Robolectric.buildActivity(com.welvivia.guoshuoapp.ui.mybill.MyBillActivity.class).setup().get().findViewById(R.id.recycler);
        // The row must name the purchase and the car, show minus 99.0 and be marked paid; the
        // middle of the row is matched by a wildcard.
        waitFor("the report in the bills", () -> AppDriver.rows(bills).stream().anyMatch(row -> row.matches("购买检测报告 车辆编号:浙A·F0601 .*-99.0 已支付")));
    }

    @Test
    public void myReportsOpenTheirReport() throws Exception {
        storeUser(52, "13800000052"); // bought the report of car 602
        MainActivity mine = mainScreen(new Intent().putExtra("tab", 4));
        mine.findViewById(R.id.jiancebaogao).performClick();
        PeriodCarReportActivity reports = open(started(mine, PeriodCarReportActivity.class));
        RecyclerView list = reports.findViewById(R.id.rv_auction_list);
        // Only car 602's report was bought by this user, so the list holds that single report.
        waitFor("my reports", () -> rows(list, PeriodReport::getVehicleId).equals(Arrays.asList(602)));
        // The report button inside the row, not the row itself, opens the report.
        holder(list, 0).itemView.findViewById(R.id.tv_report).performClick();
        Intent intent = started(reports, DetectionActivity.class);
        assertEquals("602", intent.getStringExtra("vehicle_id"));
        DetectionActivity report = open(intent);
        // The flood level field fills in only after the report loads.
        waitFor("the report", () -> "二级".equals(text(report, R.id.tvFloodLv)));
    }

    /**
     * Opens the detail for a car through an intent with its id as a string, and returns only once
     * the car's data has loaded.
     */
    private static PhaseCarDetailActivity detailOf(int car) throws Exception {
        PhaseCarDetailActivity detail = open(new Intent(RuntimeEnvironment.getApplication(), PhaseCarDetailActivity.class)
                .putExtra("vehicle_id", String.valueOf(car)));
        waitFor("the detail", () -> detail.getPhaseCarBean() != null);
        return detail;
    }

    /**
     * Unlike detailOf this does not wait, so callers wait for the field they need.
     */
    private static DetectionActivity reportOf(int car) throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), DetectionActivity.class).putExtra("vehicle_id", String.valueOf(car)));
    }

    /**
     * Vehicle ids of the period-car list rows, in adapter order, which is the order shown.
     */
    private static List<Integer> ids(RecyclerView list) {
        return rows(list, HomePeriodList::getVehicleId);
    }

    @SuppressWarnings("unchecked")
    private static <T> List<Integer> rows(RecyclerView list, Function<T, Integer> id) {
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData().stream().map(id).collect(Collectors.toList());
    }

    /**
     * Reads a String field, named by name, from each choice in the adapter's data through
     * reflection.
     */
    private static List<String> names(BaseQuickAdapter<?, ?> choices, String name) {
        return choices.getData().stream().map(c -> (String) field(c, name)).collect(Collectors.toList());
    }

    /**
     * Filter popups are razerdp BasePopupWindow instances held in fields of the owner, so their
     * content views are reached by field name.
     */
    private static View content(Object owner, String popup) {
        return ((razerdp.basepopup.BasePopupWindow) field(owner, popup)).getContentView();
    }

    /** The popup's reset button: the filter is cleared and the whole list is back. */
    private static void clear(PeriodCarListActivity list, String popup, int reset) {
        // Idling first lets the earlier confirm finish before the reset button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        content(list, popup).findViewById(reset).performClick();
        RecyclerView cars = list.findViewById(R.id.rv_auction_list);
        // The full list is recognised by its count alone: ten cars, the first page.
        waitFor("the whole list", () -> ids(cars).size() == 10);
    }

    /**
     * Robolectric's shadow of the application records popup windows as they are shown, so this
     * returns the last one, or null if none has been shown.
     */
    private static PopupWindow latestPopup() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Both text overloads cast the found view to TextView, so an id of another view type throws
     * ClassCastException, and an id that is not found throws NullPointerException.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The one-element array holds the result because a lambda can only capture effectively final
     * locals; the wait also needs an adapter, since a RecyclerView is found before its adapter is
     * set.
     */
    private static RecyclerView waitForView(View root, int id) {
        RecyclerView[] found = new RecyclerView[1];
        waitFor("the view", () -> (found[0] = root.findViewById(id)) != null && found[0].getAdapter() != null);
        return found[0];
    }

    /**
     * The index counts data rows, so header views such as the list's banner header are added to
     * get the adapter position.
     */
    private static void tapRow(RecyclerView list, int index) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        holder(list, index + adapter.getHeaderLayoutCount()).itemView.performClick();
    }

    /** The row's holder, laying the list out where its screen has not. */
    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // A holder exists only for a row that has been laid out, and a list on an unshown screen
        // has no holders yet.
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        if (h == null) {
            // The list is measured 1080 wide and at most 20000 tall, so many rows fit, then
            // scrolled to the row and idled so the layout runs; the result is still null if the
            // position is beyond the data.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            h = list.findViewHolderForAdapterPosition(position);
        }
        return h;
    }
}
