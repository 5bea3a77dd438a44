/*
 * Robolectric tests for the countdown, arbitrary-auction and pre-sale screens, run in name order.
 * Every countdown car screen is opened through car(), which first destroys any screen left in the
 * cars list, and @After empties the list again. bid waits for the car's socket before tapping the
 * bid button and its confirmation dialog, and the live list waits for its own socket in the same
 * way. choose drives the filter popups and compares the resulting row ids. Between users,
 * AppDriver.closeApp runs before the next storeUser.
 */
package com.welvivia.guoshuoapp;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.model.bean.AtwillBean;
import com.welvivia.guoshuoapp.model.bean.CarBean;
import com.welvivia.guoshuoapp.model.bean.PrePareBean;
import com.welvivia.guoshuoapp.module.MainActivity;
import com.welvivia.guoshuoapp.module.count_dowm.CarDetail2Activity;
import com.welvivia.guoshuoapp.module.count_dowm.CountDownActivity;
import com.welvivia.guoshuoapp.module.count_dowm.PrePareActivity;
import com.welvivia.guoshuoapp.module.count_dowm.RandomActivity;
import com.welvivia.guoshuoapp.ui.activity.AtwillDetailNewViewActivity;
import com.welvivia.guoshuoapp.ui.activity.CarDetailNewViewActivity;
import com.welvivia.guoshuoapp.ui.activity.GalleryActivity;
import com.welvivia.guoshuoapp.ui.service.WSSAuctionClientUtil2;
import com.welvivia.guoshuoapp.ui.service.WSSClientUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import static com.welvivia.guoshuoapp.AppDriver.field;
import static com.welvivia.guoshuoapp.AppDriver.open;
import static com.welvivia.guoshuoapp.AppDriver.items;
import static com.welvivia.guoshuoapp.AppDriver.started;
import static com.welvivia.guoshuoapp.AppDriver.storeUser;
import static com.welvivia.guoshuoapp.AppDriver.tapRow;
import static com.welvivia.guoshuoapp.AppDriver.toast;
import static com.welvivia.guoshuoapp.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Countdown cars (list with live state, bidding, eligibility, registering, follow, photos, map,
 * share), arbitrary auctions and pre-sale cars. The first test (by name) needs the countdown car
 * that ends soon after the server starts.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CountdownTest extends AppTest {

    @Before
    public void device() throws Exception {
        // Both location permissions are granted before every test, so screens that check them find
        // them granted.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void closeCarScreens() throws Exception {
        // Closing the car screens after each test leaves the next test with an empty cars list.
        closeCars();
    }

    /** The countdown car screens of a test: the app keeps one car socket, so one screen at a time is alive. */
    private final List<ActivityController<CarDetail2Activity>> cars = new ArrayList<>();

    /**
     * Any earlier car screen is destroyed first, so only one car socket is alive at a time, and
     * cars.get(0) is then always the new screen.
     */
    private CarDetail2Activity car(int vehicleId) {
        closeCars();
        cars.add(Robolectric.buildActivity(CarDetail2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), CarDetail2Activity.class).putExtra("vehicleId", vehicleId)).setup());
        CarDetail2Activity car = cars.get(0).get();
        // setup only starts the screen, and the car counts as loaded once carInfo is set.
        waitFor("the car", () -> field(car, "carInfo") != null);
        return car;
    }

    private void closeCars() {
        for (ActivityController<CarDetail2Activity> c : cars) {
            // The screens are still resumed, so they are taken through pause, stop and destroy in
            // lifecycle order.
            c.pause().stop().destroy();
        }
        cars.clear();
    }

    private static boolean shown(android.app.Activity screen, int id) {
        // The null check runs first, and only VISIBLE counts as shown: INVISIBLE or GONE do not.
        return screen.findViewById(id) != null && screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Bids the next price through the bid button and its confirmation, once the car's socket is open. */
    private static void bid(CarDetail2Activity car) {
        waitFor("the car's socket", () -> field(car, "wssClientUtil") != null && ((WSSClientUtil) field(car, "wssClientUtil")).isOpen());
        car.findViewById(R.id.ll_chujia).performClick();
        // The bid tap creates the confirmation dialog in dialog_chujia, and its bid button sends
        // the bid.
        Dialog confirm = field(car, "dialog_chujia");
        confirm.findViewById(R.id.tv_dialog_bid).performClick();
    }

    @Test
    public void aCountdownCarIsWonAtItsEndAndLeavesTheLiveList() throws Exception {
        storeUser(17, "13800000017");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Entry 0 of fragmentList is the Home tab, whose view must exist before its countdown
        // entry can be tapped.
        Fragment home = ((List<Fragment>) field(main, "fragmentList")).get(0);
        waitFor("the Home tab", () -> home.getView() != null);
        home.getView().findViewById(R.id.tv_home_count_down).performClick();
        CountDownActivity list = open(started(main, CountDownActivity.class));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Rows are tapped only after the list's live-state socket is open, so the list can take
        // the car's end later on.
        waitFor("the live state socket", () -> field(list, "wssClientUtil") != null && ((WSSAuctionClientUtil2) field(list, "wssClientUtil")).isOpen());
        // tapRow taps the row whose CarBean id is 530, the car that ends soon after the server
        // starts.
        tapRow(rows, o -> ((CarBean) o).getId() == 530);
        CarDetail2Activity car = open(started(list, CarDetail2Activity.class));
        waitFor("the car", () -> field(car, "carInfo") != null);

        bid(car);
        waitFor("my bid leads", () -> shown(car, R.id.tv_bottom_your_bid));
        // The wait for the car's end is given 70, a longer limit than the other waits get, and the
        // bar shown means the car was won.
        waitFor("the end of the car", 70, () -> shown(car, R.id.ll_bottom_zhongbiao));
        waitFor("the result", () -> AppDriver.showing(field(car, "pop"))
                && "恭喜您中标".equals(((TextView) ((BasePopupWindow) field(car, "pop")).getContentView().findViewById(R.id.tvTiyle)).getText().toString()));
        // The list screen is still alive behind the car, so its rows must drop car 530 once the
        // car has ended.
        waitFor("the ended car leaves the list", () -> items(rows).stream().noneMatch(o -> ((CarBean) o).getId() == 530));
    }

    @Test
    public void eachQualificationTakesItsBranchAndALowMarginBidIsRefused() throws Exception {
        storeUser(12, "13800000012");
        // Users 12 and 13 both see the certification bar on car 531, and user 13 also carries the
        // UnrechargedMargin state in noPay.
        assertTrue(shown(car(531), R.id.ll_bottom_indent));
        AppDriver.closeApp();
        storeUser(13, "13800000013");
        CarDetail2Activity unrecharged = car(531);
        assertTrue(shown(unrecharged, R.id.ll_bottom_indent) && "UnrechargedMargin".equals(field(unrecharged, "noPay")));
        AppDriver.closeApp();

        storeUser(14, "13800000014");
        CarDetail2Activity car = car(533);
        boolean[] registered = {false};
        // A one-element array is used because the anonymous callback cannot assign to a local
        // variable.
        Api.getInstance().checkBidNew(531, new MySimpleCallBack() { // the same user, on another device, registers for 531
            @Override
            public void onSuccess(JSONObject data, String code) {
                registered[0] = true;
            }
        });
        waitFor("the other car's registration", () -> registered[0]);
        bid(car);
        // With the margin already tied up by the registration for car 531, the bid on 533 is
        // refused, and the recharge bar shows, also on a freshly built screen.
        toast("可用保证金不足，请先充值");
        waitFor("the recharge bar", () -> shown(car, R.id.ll_bottom_vip));
        assertTrue(shown(car(533), R.id.ll_bottom_vip));
    }

    @Test
    public void aPendingWithdrawalIsCancelledToRegister() throws Exception {
        storeUser(15, "13800000015");
        CarDetail2Activity car = car(531);
        bid(car);
        // For user 15 the bid first opens the register popup, and committing it cancels the
        // pending withdrawal and registers the user.
        BasePopupWindow register = waitPopup(car, "registerPopup");
        register.getContentView().findViewById(R.id.commit).performClick();
        toast("撤销并登记成功");
        Thread.sleep(600); // the bid button takes one bid in 500 ms
        bid(car);
        waitFor("my bid leads", () -> shown(car, R.id.tv_bottom_your_bid));
        AppDriver.closeApp();

        // User 16's withdrawal covers the whole margin, so the bid opens the popup that only
        // cancels it.
        storeUser(16, "13800000016");
        CarDetail2Activity whole = car(531);
        bid(whole);
        BasePopupWindow cancel = waitPopup(whole, "cancelCashoutPopup");
        cancel.getContentView().findViewById(R.id.commit).performClick();
        toast("撤销成功");
    }

    private static BasePopupWindow waitPopup(android.app.Activity screen, String name) {
        // The popup field is set once the screen creates the popup, so the wait checks it for null
        // before asking whether it is showing.
        waitFor(name, () -> field(screen, name) != null && ((BasePopupWindow) field(screen, name)).isShowing());
        return field(screen, name);
    }

    @Test
    public void aCarIsFollowedShownInPhotosOnTheMapAndShared() throws Exception {
        storeUser(17, "13800000017");
        CarDetail2Activity car = car(531);
        // Following shows a toast, and a rebuilt screen must show the followed icon, by the
        // resource its drawable came from; a second tap unfollows.
        car.findViewById(R.id.iv_follow).performClick();
        toast("已关注");
        CarDetail2Activity again = car(531);
        ImageView followed = again.findViewById(R.id.iv_follow);
        assertEquals(R.mipmap.icon_follow, shadowOf(followed.getDrawable()).getCreatedFromResId());
        again.findViewById(R.id.iv_follow).performClick();
        toast("已取消关注");

        com.youth.banner.Banner<?, ?> banner = again.findViewById(R.id.banner);
        ((com.youth.banner.listener.OnBannerListener<Object>) field(banner.getAdapter(), "mOnBannerListener")).OnBannerClick(null, 0);
        Intent gallery = started(again, GalleryActivity.class);
        assertTrue(gallery.getStringExtra("list").contains("car531_2.png") && gallery.getStringExtra("video").endsWith("car531.mp4"));
        assertEquals("停放地：杭州市滨江区江南大道500号", ((TextView) again.findViewById(R.id.tv_address)).getText().toString());

        // Pausing and resuming the screen stands for coming back from the gallery.
        cars.get(0).pause().resume(); // back from the gallery
        again.findViewById(R.id.shareIcon).performClick();
        Intent chooser = shadowOf(again).getNextStartedActivity();
        // getNextStartedActivity returns started intents in order, so the gallery intent is
        // skipped until the share chooser is found.
        while (chooser != null && !Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
            chooser = shadowOf(again).getNextStartedActivity();
        }
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://www.app.example/auction/share/531"));
    }

    @Test
    public void aCarVideoWithoutPhotosPlaysInTheGallery() throws Exception {
        // With an empty photo list and a video URL, the gallery must still show its video player.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)
                .putExtra("video", "https://www.app-server.example/video/car531.mp4").putExtra("list", "[]")).setup().get();
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.myJzvdStd).getVisibility());
    }

    @Test
    public void theCountdownArbitraryAndPreSaleListsNarrowByTheirFilters() throws Exception {
        storeUser(17, "13800000017");
        CountDownActivity countdown = open(new Intent(RuntimeEnvironment.getApplication(), CountDownActivity.class));
        // The brand filter narrows the list to car 532, and cancelling with no row chosen brings
        // back more than one row before the area filter is applied.
        choose(countdown, R.id.cl_filter_payment, "filterBrandPopup", "宝马", R.id.commit1, "[532]");
        choose(countdown, R.id.cl_filter_payment, "filterBrandPopup", null, R.id.commitCan, null);
        choose(countdown, R.id.cl_filter_area, "filterAreaPopup", "上海嘉定停车场", R.id.commitBtn, "[202, 532]");
        // The same helper drives the brand filters of the arbitrary and pre-sale lists, whose
        // filter tab is brand_filter.
        choose(open(new Intent(RuntimeEnvironment.getApplication(), RandomActivity.class)), R.id.brand_filter, "filterBrandPopup", "丰田", R.id.commit1, "[303]");
        choose(open(new Intent(RuntimeEnvironment.getApplication(), PrePareActivity.class)), R.id.brand_filter, "filterBrandPopup", "别克", R.id.commit1, "[552]");
    }

    /** Opens a filter popup, checks the named row (none: only confirms), confirms; the list then holds the ids given (any, when null). */
    private static void choose(android.app.Activity screen, int tab, String popupField, String name, int confirm, String ids) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The filter tab is tapped only after the list has rows, and idling the main looper first
        // runs any pending posted work.
        waitFor("the list", () -> !items(list).isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(tab).performClick();
        BasePopupWindow popup = field(screen, popupField);
        if (name != null) {
            // Brand rows are matched by their name field and area rows by preserveName, the choice
            // made from the entity's simple class name.
            tapRow(popup.getContentView().findViewById(R.id.recyclerView),
                    o -> name.equals(field(o, o.getClass().getSimpleName().equals("BrandEntity") ? "name" : "preserveName")));
        }
        // The main looper is idled between the row tap and the confirm tap, so the two taps are
        // handled as separate clicks.
        shadowOf(Looper.getMainLooper()).idle();
        popup.getContentView().findViewById(confirm).performClick();
        // Ids are compared through List.toString, so the order counts: ids 202 and 532 must come
        // back as the text [202, 532].
        waitFor("the filtered list " + ids, () -> ids == null ? items(list).size() > 1 : ids.equals(items(list).stream()
                .map(o -> String.valueOf((int) field(o, "id"))).collect(java.util.stream.Collectors.toList()).toString()));
    }

    @Test
    public void anArbitraryCarTakesAnOfferThatItsDetailShows() throws Exception {
        storeUser(17, "13800000017");
        RandomActivity list = open(new Intent(RuntimeEnvironment.getApplication(), RandomActivity.class));
        tapRow(list.findViewById(R.id.recyclerView), o -> ((AtwillBean) o).getId() == 540);
        AtwillDetailNewViewActivity car = open(started(list, AtwillDetailNewViewActivity.class));
        waitFor("the car", () -> field(car, "carInfo") != null);
        ((EditText) car.findViewById(R.id.editext)).setText("16000");
        car.findViewById(R.id.chujiaBtn).performClick();
        toast("出价成功");
        waitFor("my offer", () -> ((TextView) car.findViewById(R.id.str)).getText().toString().equals("我的出价：¥16000"));
    }

    @Test
    public void preSaleCarsOpenTheirDetailOrTheLiveAuctionAndTakeReminders() throws Exception {
        storeUser(17, "13800000017");
        // The controller is kept, so the list can be paused and resumed after the live car has
        // started.
        ActivityController<PrePareActivity> screen = Robolectric.buildActivity(PrePareActivity.class).setup();
        PrePareActivity list = screen.get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Pre-sale car 552 only starts the live countdown screen with vehicleId 531, which is
        // checked from the intent without opening it.
        tapRow(rows, o -> ((PrePareBean) o).getId() == 552);
        assertEquals(531, started(list, CarDetail2Activity.class).getIntExtra("vehicleId", 0));
        screen.pause().resume(); // back from the live car
        tapRow(rows, o -> ((PrePareBean) o).getId() == 550);
        CarDetailNewViewActivity car = open(started(list, CarDetailNewViewActivity.class));
        waitFor("the car", () -> field(car, "carInfo") != null);
        // The annual inspection and insurance dates are joined with a space, so one assertion
        // checks both.
        assertEquals("2026-03-31 2025-09-30", ((TextView) car.findViewById(R.id.nianjianVal)).getText() + " "
                + ((TextView) car.findViewById(R.id.jiaoqiangxianVal)).getText());
        car.findViewById(R.id.noguanzhu).performClick();
        toast("已设置开拍提醒");
        // After the reminder is set, the reminders tab must list only car 550.
        list.findViewById(R.id.tv_state3).performClick();
        waitFor("my pre-sale reminders", () -> items(rows).size() == 1 && ((PrePareBean) items(rows).get(0)).getId() == 550);
    }
}
