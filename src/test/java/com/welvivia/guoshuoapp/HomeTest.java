/*
 * Covers the Home tab's entry points against the test server: banners, today's sessions and car
 * strips, search with its stored history, the message centre and its unread dot, a mandatory
 * notice, and the update and home pop-ups. Each test builds its main screens through mainScreen,
 * which records them so the @After step can destroy them, idle the main looper and reset the
 * search-history database singletons. The @Before step clears NetworkStateHelper's static app
 * field and grants permissions before any screen starts. Starts are read from recorded intents,
 * and opened follows each start with a pause and resume before the next tap.
 */
package com.welvivia.guoshuoapp;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivia.guoshuoapp.model.HomeListBean;
import com.welvivia.guoshuoapp.model.HomeTodayAuctionBean;
import com.welvivia.guoshuoapp.model.SearchHomeBean;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.DbController;
import com.welvivia.guoshuoapp.model.bean.DingyueBean;
import com.welvivia.guoshuoapp.model.bean.MessageBean;
import com.welvivia.guoshuoapp.model.bean.UserInfo;
import com.welvivia.guoshuoapp.module.MainActivity;
import com.welvivia.guoshuoapp.module.auction.AuctionCarDeatil2Activity;
import com.welvivia.guoshuoapp.module.count_dowm.CarDetail2Activity;
import com.welvivia.guoshuoapp.module.count_dowm.CountDownActivity;
import com.welvivia.guoshuoapp.module.count_dowm.PrePareActivity;
import com.welvivia.guoshuoapp.module.count_dowm.RandomActivity;
import com.welvivia.guoshuoapp.module.home.HomePageFragment;
import com.welvivia.guoshuoapp.module.search.SearchActivity;
import com.welvivia.guoshuoapp.ui.Auction.AuctionListActivity;
import com.welvivia.guoshuoapp.ui.activity.AtwillDetailNewViewActivity;
import com.welvivia.guoshuoapp.ui.activity.MessageActivity;
import com.welvivia.guoshuoapp.ui.activity.NoticeActivity;
import com.welvivia.guoshuoapp.ui.activity.WebViewActivity;
import com.welvivia.guoshuoapp.ui.activity.XieyiActivity;
import com.welvivia.guoshuoapp.ui.bankmanager.MyBankListActivity;
import com.welvivia.guoshuoapp.ui.editeinfo.PersenalInfoActivity;
import com.welvivia.guoshuoapp.ui.guidelidentification.GuideIdentifiActivity;
import com.welvivia.guoshuoapp.ui.login.LoginActivity;
import com.welvivia.guoshuoapp.ui.mybill.MyBillActivity;
import com.welvivia.guoshuoapp.ui.mycar.MyAllCarActivity;
import com.welvivia.guoshuoapp.ui.phasecar.PhaseCarDetailActivity;
import com.welvivia.guoshuoapp.ui.popup.MainPopup;
import com.welvivia.guoshuoapp.ui.popup.MainPopup2;
import com.welvivia.guoshuoapp.ui.subscription.SubscriptionActivity;
import com.welvivia.guoshuoapp.ui.vip.VipActivatedActivity;
import com.welvivia.guoshuoapp.utils.NetworkStateHelper;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Collectors;
import java.util.List;

import static com.welvivia.guoshuoapp.AppDriver.field;
import static com.welvivia.guoshuoapp.AppDriver.open;
import static com.welvivia.guoshuoapp.AppDriver.showing;
import static com.welvivia.guoshuoapp.AppDriver.started;
import static com.welvivia.guoshuoapp.AppDriver.storeUser;
import static com.welvivia.guoshuoapp.AppDriver.tapAgain;
import static com.welvivia.guoshuoapp.AppDriver.toast;
import static com.welvivia.guoshuoapp.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Home tab: banner targets, sessions and car strips, search, the message centre, notices, the pop-ups. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

    @Before
    public void device() throws Exception {
        // A new process: the network watcher registers with this test's application (the main screens end with the test).
        Field watched = NetworkStateHelper.class.getDeclaredField("app");
        // The field is private and static, so it is made accessible and set with a null instance.
        watched.setAccessible(true);
        watched.set(null, null);
        // The permissions are granted before any screen is built, so the screens' permission
        // checks already find them granted.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.REQUEST_INSTALL_PACKAGES, Manifest.permission.READ_PHONE_STATE);
    }

    /** The main screens of a test, ended with it (their Home tab's timers post to the main thread). */
    private final List<ActivityController<MainActivity>> mainScreens = new ArrayList<>();

    @After
    public void closeMainScreens() throws Exception {
        for (ActivityController<MainActivity> screen : mainScreens) {
            // The order pause, stop, destroy follows the activity lifecycle that the controller
            // steps through.
            screen.pause().stop().destroy();
        }
        // Runs whatever the teardown posted to the main thread now, before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
        // The search-history database is dropped here too, so the next test opens it anew.
        restartDatabase();
    }

    private ActivityController<MainActivity> mainScreen() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // Every screen built here is recorded, which is what lets closeMainScreens end it after
        // the test.
        mainScreens.add(screen);
        return screen;
    }

    @Test
    public void bannersOpenTheirTargetsAfterLoginWhereTheyNeedOne() throws Exception {
        ActivityController<MainActivity> guest = mainScreen();
        opened(guest, LoginActivity.class); // the main screen asks for a login at once
        Banner<?, ?> guestBanner = guest.get().findViewById(R.id.banner);
        // The wait fixes the banner count at 15: the web page at index 0 and the 14 targets listed
        // below.
        waitFor("the banners", () -> guestBanner.getRealCount() == 15);
        tapBanner(guestBanner, 2); // the Mine tab
        opened(guest, LoginActivity.class);
        Banner<?, ?> guestTexts = guest.get().findViewById(R.id.banner_2);
        waitFor("the text banners", () -> guestTexts.getAdapter() != null && guestTexts.getRealCount() == 2);
        tapBanner(guestTexts, 0); // a car that was sold
        // The guest's last tap is read with started alone, since no later tap on that screen needs
        // a resume.
        started(guest.get(), LoginActivity.class);

        storeUser(40, "13800000040");
        UserInfo user = Api.getSpUserInfo();
        // The stored user is marked not certified, so the recharge banner asks for certification
        // before it opens anything.
        user.setRealNameVerified("notVerified");
        Api.setSpUserInfo(user);
        ActivityController<MainActivity> controller = mainScreen();
        MainActivity main = controller.get();
        Banner<?, ?> banner = main.findViewById(R.id.banner);
        waitFor("the banners", () -> banner.getRealCount() == 15);

        tapBanner(banner, 0);
        // Banner 0 opens a web page, and its linkUrl extra is checked against the server's page.
        String page = opened(controller, WebViewActivity.class).getStringExtra("linkUrl");
        assertEquals("https://www.app-server.example/page/activity1.html", page);
        WebViewActivity web = open(new Intent(main, WebViewActivity.class).putExtra("linkUrl", page));
        // Robolectric's WebView does not render, but its shadow records the last URL passed to
        // load, which must be the banner's page.
        assertEquals(page, shadowOf((WebView) web.findViewById(R.id.view_sign)).getLastLoadedUrl());
        // The page body is fetched directly from the URL and decoded as UTF-8 to check its
        // content.
        assertTrue(new String(readAll(page), "UTF-8").contains("新用户专享"));

        // Banners 1 to 14: a screen, a tab of the main screen, or (rechargeMargin) certification first.
        Object[] targets = {SubscriptionActivity.class, 4, 3, 2, 3, GuideIdentifiActivity.class, MyAllCarActivity.class,
                PrePareActivity.class, CountDownActivity.class, RandomActivity.class, GuideIdentifiActivity.class,
                MyBillActivity.class, PersenalInfoActivity.class, MyBankListActivity.class};
        // Each target is tapped as banner i + 1, because banner 0 was the web page; for i = 2 the
        // banner is 3 and the expected tab is 3.
        for (int i = 0; i < targets.length; i++) {
            tapBanner(banner, i + 1);
            // i == 5 is banner 6, rechargeMargin; answering the dialog with the positive button
            // must lead to GuideIdentifiActivity, the expected target at index 5.
            if (i == 5) { // rechargeMargin by a user not yet certified
                AlertDialog certify = (AlertDialog) ShadowDialog.getLatestDialog();
                assertEquals("您未实名认证，请先认证！", ((TextView) certify.findViewById(android.R.id.message)).getText().toString());
                certify.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            }
            if (targets[i] instanceof Class) {
                opened(controller, (Class<?>) targets[i]);
            } else {
                // A tab target is checked through MainActivity's private index field, and tapping
                // Home then returns to the tab that holds the banner before the next one is
                // tapped.
                int tab = (Integer) targets[i];
                waitFor("tab " + tab, () -> (int) field(main, "index") == tab);
                main.findViewById(R.id.ll_home).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // Once the user is certified, the same banner 6 must open VipActivatedActivity instead of
        // the certification screen.
        user.setRealNameVerified("verifiedSucc");
        Api.setSpUserInfo(user);
        tapBanner(banner, 6);
        opened(controller, VipActivatedActivity.class);

        tapBanner(main.findViewById(R.id.banner_2), 0);
        // For a logged-in user the sold-car text banner opens car 204, and the detail link below
        // it opens the same car.
        assertEquals(204, opened(controller, CarDetail2Activity.class).getIntExtra("vehicleId", 0));
        main.findViewById(R.id.tv_banner_detail).performClick();
        assertEquals(204, started(main, CarDetail2Activity.class).getIntExtra("vehicleId", 0));
    }

    @Test
    public void todaysSessionsAndTheCarStripsOpenTheScreenForEachKind() throws Exception {
        ActivityController<MainActivity> guest = mainScreen();
        opened(guest, LoginActivity.class);
        RecyclerView guestCountdown = guest.get().findViewById(R.id.rv_count_down_list);
        // A guest's tap on a countdown car leads to the login screen, not to the car.
        tapRow(guestCountdown, 0);
        started(guest.get(), LoginActivity.class);

        storeUser(40, "13800000040");
        ActivityController<MainActivity> controller = mainScreen();
        MainActivity main = controller.get();
        RecyclerView today = main.findViewById(R.id.rv_today);
        waitFor("today's sessions", () -> today.getAdapter() != null && today.getAdapter().getItemCount() > 0);
        // The sessions are read from the adapter, so the expected ids are the ones shown.
        List<?> sessions = ((BaseQuickAdapter<?, ?>) today.getAdapter()).getData();
        main.findViewById(R.id.iv_today).performClick();
        // The today button opens the first session while no row has been tapped.
        assertEquals(((HomeTodayAuctionBean.GroupListBean) sessions.get(0)).getId(),
                opened(controller, AuctionListActivity.class).getIntExtra("groupId", 0));
        int last = sessions.size() - 1; // the sessions left today
        // After the last row is tapped, the today button must open that session instead.
        tapRow(today, last);
        tapAgain(main.findViewById(R.id.iv_today));
        assertEquals(((HomeTodayAuctionBean.GroupListBean) sessions.get(last)).getId(),
                opened(controller, AuctionListActivity.class).getIntExtra("groupId", 0));
        main.findViewById(R.id.tv_auction_more).performClick();
        // Index 2 is the Auctions tab that the more link switches to.
        waitFor("the Auctions tab", () -> (int) field(main, "index") == 2);
        main.findViewById(R.id.ll_home).performClick();

        RecyclerView hot = main.findViewById(R.id.rv_hot);
        // The item is read before the tap, so the ids expected in the intent come from the same
        // row.
        HomeListBean hotCar = (HomeListBean) ((BaseQuickAdapter<?, ?>) hot.getAdapter()).getItem(0);
        tapRow(hot, 0);
        Intent detail = opened(controller, AuctionCarDeatil2Activity.class);
        assertEquals(hotCar.getVehicleId(), detail.getIntExtra("vehicleId", 0));
        assertEquals(hotCar.getGroupId(), detail.getIntExtra("groupId", 0));
        // A hot car must carry a session id, and that session id is passed along to the session
        // detail screen.
        assertTrue(hotCar.getGroupId() > 0);

        RecyclerView countdown = main.findViewById(R.id.rv_count_down_list);
        tapRow(countdown, 1);
        detail = opened(controller, CarDetail2Activity.class);
        assertEquals(ids(countdown).get(1).intValue(), detail.getIntExtra("vehicleId", 0));
        // The vehicleIds extra is the whole strip in List.toString form with spaces removed, e.g.
        // [201, 202, 203] becomes "[201,202,203]", and position is the tapped row.
        assertEquals(ids(countdown).toString().replace(" ", ""), detail.getStringExtra("vehicleIds"));
        assertEquals(1, detail.getIntExtra("position", -1));

        RecyclerView random = main.findViewById(R.id.rv_random_list);
        tapRow(random, 1);
        detail = opened(controller, AtwillDetailNewViewActivity.class);
        List<Integer> randomIds = ids(random);
        assertEquals(randomIds.get(1).intValue(), detail.getIntExtra("vehicleId", 0));
        // The random strip passes only the ids from the tapped row onward: subList(1, size) of [5,
        // 6, 7] gives "[6,7]".
        assertEquals(randomIds.subList(1, randomIds.size()).toString().replace(" ", ""), detail.getStringExtra("vehicleIds"));

        RecyclerView period = main.findViewById(R.id.rv_periodcar);
        tapRow(period, 0);
        // A period car's id goes out as a String extra under vehicle_id.
        assertEquals("401", started(main, PhaseCarDetailActivity.class).getStringExtra("vehicle_id"));
    }

    @Test
    public void searchPagesByKeywordOpensEachKindAndKeepsItsHistory() throws Exception {
        storeUser(40, "13800000040");
        MainActivity main = mainScreen().get();
        main.findViewById(R.id.ll_search).performClick();
        Intent searchIntent = started(main, SearchActivity.class);
        SearchActivity search = open(searchIntent);
        EditText keyword = search.findViewById(R.id.searchEditText);
        RecyclerView results = search.findViewById(R.id.rv_search);

        search(keyword, "  "); // an empty keyword is not searched and not kept
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_search_history).getVisibility());
        // A blank keyword adds nothing to the history table.
        assertEquals(0, DbController.getInstance().historyList().size());

        search(keyword, "停车场");
        // Results arrive ten to a page.
        waitFor("the first page", () -> rows(results).size() == 10);
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) search.findViewById(R.id.sl_pull)).autoLoadMore();
        // autoLoadMore on the refresh layout must append a second page, taking the adapter to 20
        // rows.
        waitFor("the second page", () -> rows(results).size() == 20);
        int countdown = -1, group = -1;
        // The first row of each auction kind among the 20 is found; both kinds must appear, or an
        // index stays -1 and get(-1) throws.
        for (int i = 0; i < 20; i++) {
            String type = rows(results).get(i).getType();
            if (countdown < 0 && "countdownAuction".equals(type)) countdown = i;
            if (group < 0 && "auctions".equals(type)) group = i;
        }
        SearchHomeBean car = rows(results).get(countdown);
        tapRow(results, countdown);
        // A countdown result opens the countdown detail screen for its car.
        assertEquals(car.getVehicleId(), started(search, CarDetail2Activity.class).getIntExtra("vehicleId", 0));
        car = rows(results).get(group);
        tapRow(results, group);
        Intent detail = started(search, AuctionCarDeatil2Activity.class);
        assertEquals(car.getVehicleId(), detail.getIntExtra("vehicleId", 0));
        // A session result opens the session detail screen with both the car and its session id.
        assertEquals(car.getGroupId(), detail.getIntExtra("groupId", 0));

        search(keyword, "本田");
        // Every row must be a Honda, and these four cars must be among them, in any order.
        waitFor("the Honda cars", () -> rows(results).stream().map(SearchHomeBean::getVehicleId).collect(Collectors.toList())
                .containsAll(Arrays.asList(103, 108, 203, 401)) && rows(results).stream().allMatch(c -> c.getVehicleType().startsWith("本田")));
        // Finishing the screen, dropping the database singletons and reopening from the same
        // intent stands for an app restart, so the history must come from storage.
        search.finish();
        restartDatabase();
        search = open(searchIntent);
        // The history lists the newest keyword first, and the blank keyword is absent.
        assertEquals(Arrays.asList("本田", "停车场"), tags(search));
        search.findViewById(R.id.cleanHis).performClick();
        assertEquals(new ArrayList<String>(), tags(search));
        restartDatabase();
        // After the history is cleared and the database is reopened, the table must be empty, so
        // the clear reached storage.
        assertEquals(0, DbController.getInstance().historyList().size());
    }

    @Test
    public void theMessageCentreListsPagesAndReadsMessagesAndTheDotGoes() throws Exception {
        storeUser(41, "13800000041");
        MainActivity main = mainScreen().get();
        TextView dot = main.findViewById(R.id.small_point_v);
        // The dot must be visible and show the server's unread count for user 41, which is 2.
        waitFor("the unread count", () -> dot.getVisibility() == View.VISIBLE && "2".equals(dot.getText().toString()));
        main.findViewById(R.id.fl_message).performClick();
        MessageActivity centre = open(started(main, MessageActivity.class));
        RecyclerView list = centre.findViewById(R.id.recyclerView);
        waitFor("the first page", () -> messages(list).size() == 10);
        com.scwang.smart.refresh.layout.SmartRefreshLayout pull = centre.findViewById(R.id.smart_layout);
        // With the server stopped, the next page fails; the wait first sees loading begin and then
        // sees the layout settle back to None.
        AppDriver.stopServer(); // a failed page is asked for again
        pull.autoLoadMore();
        waitFor("the load-more", pull::isLoading);
        waitFor("the failed page", () -> pull.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        AppDriver.startServer();
        pull.autoLoadMore();
        // With the server back, the next load adds the remaining two messages to the first ten.
        waitFor("the second page", () -> messages(list).size() == 12);
        assertEquals(0, messages(list).get(0).getIsRead());
        assertEquals(0, messages(list).get(1).getIsRead());

        tapRow(list, 0);
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog shows the message content with HTML tags removed by the regex, e.g.
        // "<p>Hi</p>" becomes "Hi".
        assertEquals(messages(list).get(0).getContent().replaceAll("<[^>]*>", ""),
                ((TextView) shown.findViewById(android.R.id.message)).getText().toString());
        // Reading the first message marks it read, but the dot stays visible while the second is
        // unread.
        waitFor("the first read", () -> messages(list).get(0).getIsRead() == 1);
        assertEquals(View.VISIBLE, dot.getVisibility());
        tapRow(list, 1);
        waitFor("the dot to go", () -> dot.getVisibility() == View.GONE);
        // A new main screen loads its messages from the server, so its dot staying gone shows the
        // read state was kept there.
        MainActivity again = mainScreen().get();
        HomePageFragment home = field(again, "homeFragment");
        waitFor("the messages", () -> home.getModel().getMsgData().getValue() != null);
        assertEquals(View.GONE, again.findViewById(R.id.small_point_v).getVisibility());

        centre.findViewById(R.id.linear2).performClick();
        // The reminders tab must hold exactly one row, and it must be a DingyueBean.
        RecyclerView reminders = waitForList(centre, DingyueBean.class, 1);
        assertEquals("the countdown car reminded of, not session car 106", Arrays.asList(203), beanIds(reminders));
        tapRow(reminders, 0);
        assertEquals(203, started(centre, CarDetail2Activity.class).getIntExtra("vehicleId", 0));
        centre.findViewById(R.id.linear3).performClick();
        // -1 accepts any non-zero number of subscribed cars; each must be a Volkswagen or Honda
        // countdown car.
        RecyclerView subscribed = waitForList(centre, DingyueBean.class, -1);
        for (Object c : ((BaseQuickAdapter<?, ?>) subscribed.getAdapter()).getData()) {
            String type = ((DingyueBean) c).getVehicleType();
            assertTrue(type, type.startsWith("大众") || type.startsWith("本田"));
            assertEquals(type, "countdownAuction", ((DingyueBean) c).getAuctionType());
        }
    }

    @Test
    public void aMandatoryNoticeMustBeConfirmedBeforeTheRequestGoesThrough() throws Exception {
        storeUser(42, "13800000042");
        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        centre.findViewById(R.id.linear3).performClick();
        // For user 42 the subscription entry starts NoticeActivity before any list is shown.
        Intent noticeIntent = started(centre, NoticeActivity.class);
        NoticeActivity notice = open(noticeIntent);
        // The first child of the notice's agreement list is a TextView naming the rules.
        TextView rules = (TextView) ((android.view.ViewGroup) notice.findViewById(R.id.xieyiListView)).getChildAt(0);
        assertEquals("平台交易规则（2024版）", rules.getText().toString());
        rules.performClick();
        assertEquals("https://www.app-server.example/page/rules2024.html",
                started(notice, XieyiActivity.class).getStringExtra("noticeUrl"));
        // Confirming without the box ticked must show the toast and keep the notice open.
        notice.findViewById(R.id.confirmBtn).performClick();
        toast("请阅读并同意用户协议");
        assertFalse(notice.isFinishing());
        notice.findViewById(R.id.checkBox).performClick();
        // Idling lets the tick take effect before confirm is tapped again.
        shadowOf(Looper.getMainLooper()).idle();
        notice.findViewById(R.id.confirmBtn).performClick();
        NoticeActivity confirmed = notice;
        waitFor("the notice confirmed", confirmed::isFinishing);
        // The confirmed notice must finish with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(notice).getResultCode());

        // After the confirm, the same entry shows the subscribed list, and every car in it must be
        // a Toyota.
        centre.findViewById(R.id.linear3).performClick();
        RecyclerView subscribed = waitForList(centre, DingyueBean.class, -1);
        for (Object c : ((BaseQuickAdapter<?, ?>) subscribed.getAdapter()).getData()) {
            assertTrue(((DingyueBean) c).getVehicleType().startsWith("丰田"));
        }
    }

    @Test
    public void theNewVersionDownloadsWithProgressAndTheHomeWindowShowsWhenThereIsNone() throws Exception {
        MainActivity main = mainScreen().get();
        // mainPopup2 is the update window, read by reflection until it shows.
        waitFor("the new version", () -> showing(field(main, "mainPopup2")));
        MainPopup2 update = field(main, "mainPopup2");
        assertEquals("发现新版本  V2", ((TextView) update.getContentView().findViewById(R.id.version)).getText().toString());
        update.getContentView().findViewById(R.id.version_tv).performClick();
        Intent[] install = new Intent[1];
        // The assignment inside the lambda keeps each started intent; the first started intent
        // that is not the APK is consumed and lost, and polling goes on until one with the APK
        // MIME type appears.
        waitFor("the installer", () -> (install[0] = shadowOf(main).getNextStartedActivity()) != null
                && "application/vnd.android.package-archive".equals(install[0].getType()));
        // The APK is handed to the installer through the app's content provider authority, not
        // through a file URI.
        assertEquals("content", install[0].getData().getScheme());
        assertEquals("com.welvivia.guoshuoapp.provider", install[0].getData().getAuthority());
        // The downloaded file in the cache dir must be 400000 bytes, with the progress dialog at
        // 100.
        assertEquals(400000, new File(main.getCacheDir(), "lastversion.apk").length());
        assertEquals(100, ((ProgressDialog) field(main, "progressDialog")).getProgress());
        // While an update is offered, the home window is never created.
        assertTrue(field(main, "mainPopup") == null);

        PackageInfo installed = shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName());
        // The installed version code is raised to 2, so the server's version no longer counts as
        // new on the next main screen.
        installed.setLongVersionCode(2);
        MainActivity updated = mainScreen().get();
        waitFor("the home window", () -> showing(field(updated, "mainPopup")));
        MainPopup window = field(updated, "mainPopup");
        assertEquals("https://www.app-server.example/img/window1.png", window.url);
        // With no update offered, the home window shows and the update window is not created.
        assertTrue(field(updated, "mainPopup2") == null);
        window.getContentView().findViewById(R.id.iconClose).performClick();
        assertFalse(window.isShowing());
    }

    /** Waits for the screen to be started from the controller's one, then comes back (one start per resume). */
    private static Intent opened(ActivityController<? extends Activity> from, Class<?> screen) {
        Intent intent = started(from.get(), screen);
        // The pause and resume come back to the screen after the start, and idling runs what the
        // resume posts.
        from.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        return intent;
    }

    /** Taps the banner's page (its first page is item 1: the banner loops). */
    private static void tapBanner(Banner<?, ?> banner, int index) {
        // The banner loops, so its pages are offset by one: index 0 is item 1 and index 14 is item
        // 15.
        banner.setCurrentItem(index + 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The ViewPager2's first child is its internal RecyclerView, and the holder at the current
        // item is the page that gets tapped.
        holder((RecyclerView) banner.getViewPager2().getChildAt(0), banner.getCurrentItem()).itemView.performClick();
    }

    private static void tapRow(RecyclerView list, int position) {
        // The adapter must hold more than position items, e.g. at least two rows to tap position
        // 1.
        waitFor("row " + position, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        holder(list, position).itemView.performClick();
    }

    /** The row's holder, laying the list out where its screen has not (yet). */
    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        // With no holder yet, the list is measured at exactly 1080 px wide and at most 20000 px
        // high, laid out, scrolled and idled, and the holder is looked up again.
        if (h == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            h = list.findViewHolderForAdapterPosition(position);
        }
        return h;
    }

    private static void search(EditText keyword, String text) {
        keyword.setText(text);
        // The search action is sent as an IME would send it after the text is set.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @SuppressWarnings("unchecked")
    private static List<SearchHomeBean> rows(RecyclerView list) {
        // The unchecked cast relies on the search adapter holding SearchHomeBean rows.
        return (List<SearchHomeBean>) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    @SuppressWarnings("unchecked")
    private static List<MessageBean> messages(RecyclerView list) {
        return (List<MessageBean>) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private static List<Integer> ids(RecyclerView list) {
        List<Integer> ids = new ArrayList<>();
        // The ids keep the adapter's order, which the intent assertions compare against.
        for (Object c : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) ids.add(((HomeListBean) c).getVehicleId());
        return ids;
    }

    private static List<Integer> beanIds(RecyclerView list) {
        List<Integer> ids = new ArrayList<>();
        for (Object c : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) ids.add(((DingyueBean) c).getId());
        return ids;
    }

    /** The newest tab's list once it holds rows of the type (count: exactly that many, or -1 for some). */
    private static RecyclerView waitForList(Activity screen, Class<?> row, int count) {
        // A one-element array lets the lambda hand out the list it found.
        RecyclerView[] found = new RecyclerView[1];
        waitFor("the tab's list", () -> {
            List<RecyclerView> lists = new ArrayList<>();
            collect(screen.getWindow().getDecorView(), lists);
            // The last list in tree order is taken as the newest tab's; if no RecyclerView is
            // found, get(-1) throws.
            found[0] = lists.get(lists.size() - 1);
            List<?> data = ((BaseQuickAdapter<?, ?>) found[0].getAdapter()).getData();
            // The list passes when it is non-empty, its first row is of the given type, and for
            // count >= 0 its size is exactly count.
            return !data.isEmpty() && row.isInstance(data.get(0)) && (count < 0 || data.size() == count);
        });
        return found[0];
    }

    private static void collect(View view, List<RecyclerView> out) {
        // Unlike a walk that checks isShown, hidden lists are collected too, in depth-first order.
        if (view instanceof RecyclerView) out.add((RecyclerView) view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), out);
        }
    }

    private static List<String> tags(SearchActivity search) {
        List<String> out = new ArrayList<>();
        android.view.ViewGroup tags = search.findViewById(R.id.tagLayout);
        // Each child of the history tag layout must be a TextView.
        for (int i = 0; i < tags.getChildCount(); i++) out.add(((TextView) tags.getChildAt(i)).getText().toString());
        return out;
    }

    /** The search history's database opened anew, as after a restart of the app. */
    private static void restartDatabase() throws Exception {
        // Both static fields are set to null, so the next DbController.getInstance() is expected
        // to build them again.
        for (String name : new String[]{"daoSession", "dbController"}) {
            Field f = DbController.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    private static byte[] readAll(String url) throws Exception {
        // try-with-resources closes the stream, and readAllBytes reads it to its end.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
