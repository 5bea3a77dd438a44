/*
 * Drives the auction screens end to end under Robolectric against the local server that AppTest
 * starts, using AppDriver to tap rows, read private fields by reflection and run the main looper
 * until the server's answers change the screen. Each test first stores a logged-in user by id and
 * phone, then opens the Auctions tab, a session's car list or a car's detail screen directly from
 * an intent. Bidding waits until the detail screen's websocket client reports open. The bidding
 * test also opens its own websocket client on the session's offer channel, to watch the app's
 * offers and send rival ones.
 */
package com.welvivia.guoshuoapp;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivia.guoshuoapp.model.bean.AuctionCarBean;
import com.welvivia.guoshuoapp.model.bean.AuctionItem;
import com.welvivia.guoshuoapp.module.MainActivity;
import com.welvivia.guoshuoapp.module.auction.AuctionCarDeatil2Activity;
import com.welvivia.guoshuoapp.ui.Auction.AuctionListActivity;
import com.welvivia.guoshuoapp.ui.service.WSSAuctionClientUtil3;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import razerdp.basepopup.BasePopupWindow;

import static com.welvivia.guoshuoapp.AppDriver.field;
import static com.welvivia.guoshuoapp.AppDriver.open;
import static com.welvivia.guoshuoapp.AppDriver.items;
import static com.welvivia.guoshuoapp.AppDriver.started;
import static com.welvivia.guoshuoapp.AppDriver.storeUser;
import static com.welvivia.guoshuoapp.AppDriver.tapRow;
import static com.welvivia.guoshuoapp.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Auction sessions: the Auctions tab, a session's cars and their filters, reminders, and live
 * bidding over the session's websocket. The first test (by name) needs the session that ends soon
 * after the server starts.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AuctionTest extends AppTest {

    /**
     * Opens the detail screen straight from an intent with the vehicleId and groupId extras,
     * skipping the session list; open runs setup, so the screen is already resumed when it is
     * returned.
     */
    private static AuctionCarDeatil2Activity car(int vehicleId, int groupId) throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), AuctionCarDeatil2Activity.class)
                .putExtra("vehicleId", vehicleId).putExtra("groupId", groupId));
    }

    /**
     * Only VISIBLE counts, so INVISIBLE and GONE both read as hidden; the parents' visibility is
     * not checked.
     */
    private static boolean shown(AuctionCarDeatil2Activity car, int id) {
        return car.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * The id must name a TextView, or the cast throws.
     */
    private static String text(AuctionCarDeatil2Activity car, int id) {
        return ((TextView) car.findViewById(id)).getText().toString();
    }

    /**
     * The client field is read by reflection on every poll because it stays null until the screen
     * creates it; the wait gives up after the default 30 seconds.
     */
    private static void socketOpen(AuctionCarDeatil2Activity car) {
        waitFor("the session's socket", () -> field(car, "wssClientUtil") != null && ((WSSAuctionClientUtil3) field(car, "wssClientUtil")).isOpen());
    }

    @Test
    public void aCarIsWonAtTheEndOfItsSlotAndTheSessionMovesOn() throws Exception {
        storeUser(10, "13800000010");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_auction).performClick();
        Fragment tab = ((List<Fragment>) field(main, "fragmentList")).get(2);
        waitFor("the Auctions tab", () -> tab.getView() != null);
        tapRow(tab.getView().findViewById(R.id.recyclerView), o -> ((AuctionItem) o).getId() == 10);
        AuctionListActivity session = open(started(main, AuctionListActivity.class));
        tapRow(session.findViewById(R.id.rv_auction_list), o -> ((AuctionCarBean) o).getId() == 510);
        AuctionCarDeatil2Activity car = open(started(session, AuctionCarDeatil2Activity.class));
        socketOpen(car);
        // A car with no contract shows zero places.
        assertEquals("no contract, no places", "0", text(car, R.id.canpaitaici));
        assertEquals("2026-03-31 2025-09-30", text(car, R.id.nianjianVal) + " " + text(car, R.id.jiaoqiangxianVal));
        View ring = car.findViewById(R.id.progress);
        // The height is polled as well as isShown, because a shown ring can still be unmeasured
        // with height 0.
        waitFor("the ring beside the countdown", () -> ring.isShown() && ring.getHeight() > 0);
        // The bound is 36 dp in pixels: at density 2 a ring up to 72 px passes.
        assertTrue("the ring stays small", ring.getHeight() <= 36 * car.getResources().getDisplayMetrics().density);

        // The bid only counts as taken once the leading-bid marker appears; the current price is
        // checked after that.
        car.findViewById(R.id.ll_chujia).performClick();
        waitFor("my bid leads", () -> shown(car, R.id.tv_bottom_your_bid));
        assertEquals("当前价 ¥30000", text(car, R.id.dangqianjia));
        // Waits 90 seconds instead of the default 30, because the slot ends on the server's
        // timing.
        waitFor("the end of the car's slot", 90, () -> shown(car, R.id.ll_bottom_zhongbiao));

        // The next car is ready only when both its title and its countdown bar have changed, since
        // the title can update before the bar does.
        car.findViewById(R.id.flNextCar).performClick();
        waitFor("the next car, now auctioned", () -> text(car, R.id.title).startsWith("丰田雷凌") && shown(car, R.id.ll_bottom_count_down));
        // A fresh bills screen fetches its own data; rows idles the looper and joins each row's
        // visible texts, so the frozen margin row is matched by its prefix, which carries the
        // car's plate.
        View bills = Robolectric.buildActivity(com.welvivia.guoshuoapp.ui.mybill.MyBillActivity.class).setup().get().findViewById(R.id.recycler);
        waitFor("the bid's margin frozen in the bills", () -> AppDriver.rows(bills).stream().anyMatch(row -> row.startsWith("冻结 车辆编号：浙A·T0510 ")));
    }

    @Test
    public void aSessionsCarsNarrowByEachFilterAndWidenWhenItIsCleared() throws Exception {
        storeUser(10, "13800000010");
        AuctionListActivity session = open(new Intent(RuntimeEnvironment.getApplication(), AuctionListActivity.class).putExtra("groupId", 11));
        RecyclerView list = session.findViewById(R.id.rv_auction_list);
        // Session 11 holds three cars; each filter below must narrow them to a single one, and
        // clearing it must bring all three back.
        waitFor("the session's cars", () -> items(list).size() == 3);

        // Brand and area popups share one flow in choose; only the popup field, the tab, the
        // confirm button and the expected car differ.
        choose(session, list, "filterBrandPopup", R.id.filterBrand, "丰田", R.id.commit1, 521);
        choose(session, list, "filterAreaPopup", R.id.filterArea, "上海嘉定停车场", R.id.commitBtn, 522);

        session.findViewById(R.id.filterType).performClick();
        BasePopupWindow damage = field(session, "filterTypePopup");
        damage.getContentView().findViewById(R.id.tv_shuiyan).performClick();
        // Runs the posted work from the check tap before confirming, so the confirm sees the
        // choice.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        damage.getContentView().findViewById(R.id.commit).performClick();
        waitFor("the flooded cars", () -> ids(list).equals("[521]"));
        // Lets the previous popup finish closing before the tab is tapped again to reopen it.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        session.findViewById(R.id.filterType).performClick();
        damage.getContentView().findViewById(R.id.commitCan).performClick();
        waitFor("all cars again", () -> items(list).size() == 3);

        session.findViewById(R.id.filterMore).performClick();
        BasePopupWindow more = field(session, "filterMorePopup");
        // rbDrive2 is the choice expected to leave only the manual car 521.
        more.getContentView().findViewById(R.id.rbDrive2).performClick();
        more.getContentView().findViewById(R.id.commit).performClick();
        waitFor("the manual cars", () -> ids(list).equals("[521]"));
        more.getContentView().findViewById(R.id.commitCan).performClick();
        waitFor("all cars again", () -> items(list).size() == 3);
    }

    /** Opens a list popup, checks the row named, confirms; the list shows the one car; then the popup's reset widens it. */
    private static void choose(AuctionListActivity session, RecyclerView list, String popupField, int tab, String name, int confirm, int carId) {
        // Tapping the tab creates or shows the popup, so the popup field is read only after the
        // tap.
        session.findViewById(tab).performClick();
        BasePopupWindow popup = field(session, popupField);
        RecyclerView choices = popup.getContentView().findViewById(R.id.recyclerView);
        // Brand rows carry their label in the field name and area rows in preserveName, so the
        // class's simple name picks which field to compare.
        tapRow(choices, o -> name.equals(field(o, o.getClass().getSimpleName().equals("BrandEntity") ? "name" : "preserveName")));
        popup.getContentView().findViewById(confirm).performClick();
        // Compares the list's ids as one string; exactly one matching car gives, for example,
        // "[521]".
        waitFor("the chosen car", () -> ids(list).equals("[" + carId + "]"));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        session.findViewById(tab).performClick();
        popup.getContentView().findViewById(R.id.commitCan).performClick();
        waitFor("all cars again", () -> items(list).size() == 3);
        // Settles the reset before the next filter's tab is tapped.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String ids(RecyclerView list) {
        StringBuilder out = new StringBuilder("[");
        for (Object o : items(list)) {
            // The comma is added only once something follows the opening bracket: ids 521 and 522
            // give "[521,522]", and an empty list gives "[]".
            out.append(out.length() > 1 ? "," : "").append(((AuctionCarBean) o).getId());
        }
        return out.append("]").toString();
    }

    @Test
    public void aReminderOnASessionsCarIsSetAndCancelled() throws Exception {
        storeUser(10, "13800000010");
        AuctionListActivity session = open(new Intent(RuntimeEnvironment.getApplication(), AuctionListActivity.class).putExtra("groupId", 11));
        RecyclerView list = session.findViewById(R.id.rv_auction_list);
        waitFor("the session's cars", () -> items(list).size() == 3);
        // The predicate reads the reminder flag from the item the adapter currently holds, so each
        // wait sees the list as refreshed from the server.
        Predicate<Object> reminded = o -> ((AuctionCarBean) o).isCheckRemindUser();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The listener is given a bare View carrying the bell icon's id, not the row's own icon
        // view.
        View icon = new View(session);
        icon.setId(R.id.img_auction);
        // Position 1 is the second car of the session.
        adapter.getOnItemChildClickListener().onItemChildClick(adapter, icon, 1);
        waitFor("the reminder", () -> reminded.test(items(list).get(1)));
        // A second list screen loads from the server, so its flag shows the reminder was stored
        // there and not only changed on this screen.
        AuctionListActivity again = open(new Intent(RuntimeEnvironment.getApplication(), AuctionListActivity.class).putExtra("groupId", 11));
        RecyclerView reloaded = again.findViewById(R.id.rv_auction_list);
        waitFor("the reminder, reloaded", () -> items(reloaded).size() == 3 && reminded.test(items(reloaded).get(1)));
        // The same call on the first screen's adapter turns the reminder off again.
        adapter.getOnItemChildClickListener().onItemChildClick(adapter, icon, 1);
        waitFor("no reminder", () -> !reminded.test(items(list).get(1)));
    }

    @Test
    public void twoBiddersSeeEachOthersOffersAndALowBidIsRefused() throws Exception {
        BlockingQueue<String> heard = new LinkedBlockingQueue<>();
        // The rival client uses the token that storeUser gives user 10, while the screen below
        // logs in as user 11.
        WebSocketClient other = new WebSocketClient(new URI("wss://www.auction.example/group/offer/11/android/tk-preset-13800000010")) {
            @Override
            public void onOpen(ServerHandshake handshake) {
            }

            @Override
            public void onMessage(String message) {
                // Messages containing "expire" are dropped, so the queue holds only offers and
                // refusals.
                if (!message.contains("\"expire\"")) {
                    heard.add(message);
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception ex) {
            }
        };
        // The client must be connected before the app bids, or the app's offer would be missed.
        assertTrue(other.connectBlocking(10, TimeUnit.SECONDS));
        storeUser(11, "13800000011");
        AuctionCarDeatil2Activity car = car(520, 11);
        socketOpen(car);
        car.findViewById(R.id.ll_chujia).performClick();
        // Polls with a 20-second limit; a null result makes the assertion fail, with the missing
        // message shown.
        String offer = heard.poll(20, TimeUnit.SECONDS);
        assertTrue(offer, offer.contains("\"type\":\"offer\"") && offer.contains("\"price\":50000.0") && offer.contains("\"userId\":11"));

        // Offering the current price again is refused; the server's reply names the lowest
        // accepted offer, the current price plus one increment.
        other.send("{\"type\":\"offer\",\"groupId\":\"11\",\"vehicleId\":\"520\",\"price\":50000}");
        assertEquals("{\"type\":\"msg\",\"msg\":\"出价不能低于当前价加一口价（¥50500）\"}", heard.poll(20, TimeUnit.SECONDS));
        other.send("{\"type\":\"offer\",\"groupId\":\"11\",\"vehicleId\":\"520\",\"price\":50500}");
        // An offer of 50500 is accepted, so the screen shows the new price and no longer marks the
        // user as leading.
        waitFor("the other's offer on my screen", () -> text(car, R.id.dangqianjia).equals("当前价 ¥50500") && !shown(car, R.id.tv_bottom_your_bid));
        other.closeBlocking();
    }

    @Test
    public void aSessionCarListsItsSessionInTheDrawerAndIsFollowed() throws Exception {
        storeUser(1, "13800000001");
        AuctionCarDeatil2Activity car = car(521, 11);
        // A non-null carInfo means the car's details have arrived.
        waitFor("the car", () -> field(car, "carInfo") != null);
        assertEquals("¥20000.00", text(car, R.id.baozhengjinyue));
        // This user's contract allows 10 places.
        assertEquals("the contract's 10 places", "10", text(car, R.id.canpaitaici));
        waitFor("the session's cars in the drawer", () -> items(car.findViewById(R.id.recyclerView)).size() == 3);
        tapRow(car.findViewById(R.id.recyclerView), o -> ((AuctionCarBean) o).getId() == 522);
        waitFor("the car from the drawer", () -> text(car, R.id.title).startsWith("宝马X5"));

        // Runs the pending work from the car switch before the follow tap, so it applies to car
        // 522.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        car.findViewById(R.id.iv_follow).performClick();
        AppDriver.toast("已关注");
        // A new detail screen for the same car reads the follow state from the server, and the
        // icon's source resource shows whether it is followed.
        android.widget.ImageView followed = car(522, 11).findViewById(R.id.iv_follow);
        waitFor("the followed icon", () -> org.robolectric.Shadows.shadowOf(followed.getDrawable()).getCreatedFromResId() == R.mipmap.icon_follow);
    }

    @Test
    public void anUncertifiedUserIsSentToCertifyAndOneWithoutMarginToRecharge() throws Exception {
        storeUser(12, "13800000012");
        AuctionCarDeatil2Activity uncertified = car(521, 11);
        waitFor("the certify bar", () -> shown(uncertified, R.id.ll_bottom_indent));
        uncertified.findViewById(R.id.layout_indent).performClick();
        started(uncertified, com.welvivia.guoshuoapp.ui.guidelidentification.GuideIdentifiActivity.class);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // Clears the first user's stored login and sockets in the middle of the test, so the
        // second user starts as after a restart.
        AppDriver.closeApp();
        storeUser(13, "13800000013");
        AuctionCarDeatil2Activity poor = car(521, 11);
        // User 13 is certified but has no margin, so the recharge bar shows instead of the certify
        // bar.
        waitFor("the recharge bar", () -> shown(poor, R.id.ll_bottom_vip));
        poor.findViewById(R.id.tvGoRechange).performClick();
        started(poor, com.welvivia.guoshuoapp.ui.margin.MarginActivity.class);
    }
}
