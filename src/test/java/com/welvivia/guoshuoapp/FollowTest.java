/*
 * Exercises followed cars and brand subscriptions end to end against the test server, with each
 * test storing its own user before any screen is built. Screens are built with Robolectric, tapped
 * through their views, and checked through adapter data, started intents and toasts, with waitFor
 * conditions absorbing the asynchronous loads. Helpers reach MainActivity's tabs through its
 * private fragmentList, scroll rows into view before reading them, and gather tag texts or visible
 * lists for assertions. The expected ids and brand lists depend on the server's data for each
 * user.
 */
package com.welvivia.guoshuoapp;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.api.MySimpleCallBack;
import com.welvivia.guoshuoapp.model.bean.DingyueBean;
import com.welvivia.guoshuoapp.model.bean.FollowBean;
import com.welvivia.guoshuoapp.module.MainActivity;
import com.welvivia.guoshuoapp.module.auction.AuctionCarDeatil2Activity;
import com.welvivia.guoshuoapp.module.count_dowm.CarDetail2Activity;
import com.welvivia.guoshuoapp.ui.activity.DingyueActivity;
import com.welvivia.guoshuoapp.ui.activity.DingyueEditorActivity;
import com.welvivia.guoshuoapp.ui.activity.MessageActivity;
import com.welvivia.guoshuoapp.ui.activity.TixingActivity;
import com.welvivia.guoshuoapp.ui.subscription.SubscriptionActivity;
import com.welvivia.guoshuoapp.ui.subscription.SubscriptionEditorActivity;
import com.welvivia.guoshuoapp.ui.widget.IndexableListView.BrandEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static com.welvivia.guoshuoapp.AppDriver.field;
import static com.welvivia.guoshuoapp.AppDriver.handBack;
import static com.welvivia.guoshuoapp.AppDriver.items;
import static com.welvivia.guoshuoapp.AppDriver.open;
import static com.welvivia.guoshuoapp.AppDriver.row;
import static com.welvivia.guoshuoapp.AppDriver.started;
import static com.welvivia.guoshuoapp.AppDriver.storeUser;
import static com.welvivia.guoshuoapp.AppDriver.tapAgain;
import static com.welvivia.guoshuoapp.AppDriver.tapRow;
import static com.welvivia.guoshuoapp.AppDriver.toast;
import static com.welvivia.guoshuoapp.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Follow tab (followed cars, the live ones, unfollowing, the empty state) and the brand
 * subscriptions (the Kotlin screens from the Mine tab, the message centre's subscription list, and
 * the older Java screens with the reminder list). Users 60-64, cars 700, 701, 710, session 700.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowTest extends AppTest {

    /**
     * Builds a fresh main screen, taps the bottom button and waits until the fragment at index has
     * a view; button and index must name the same tab, or the wait watches a different fragment.
     */
    private static ActivityController<MainActivity> tab(int button, int index) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(button).performClick();
        // The unchecked cast relies on the private fragmentList holding the tab fragments in tab
        // order.
        Fragment tab = ((List<Fragment>) field(main.get(), "fragmentList")).get(index);
        waitFor("the tab", () -> tab.getView() != null);
        return main;
    }

    private static View followTab(MainActivity main) {
        // Index 3 is the tab that tab(R.id.ll_follow, 3) opens.
        return ((List<Fragment>) field(main, "fragmentList")).get(3).getView();
    }

    private static List<Integer> cars(RecyclerView list) {
        // Keeps the adapter's order, so the assertions compare the order shown; an item that is
        // not a FollowBean throws ClassCastException.
        return items(list).stream().map(o -> ((FollowBean) o).getVehicleId()).collect(Collectors.toList());
    }

    /** The row at the position, scrolled into view. */
    private static View at(RecyclerView list, int position) {
        // RecyclerView only has views for rows near the visible area, so scrolling first gives
        // row() a view to return for a far position.
        list.scrollToPosition(position);
        return row(list, position);
    }

    private static String text(View view, int id) {
        // findViewById returns null for an id the view lacks, so a wrong id fails here with
        // NullPointerException.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static List<String> tags(ViewGroup tags) {
        // Idling first applies pending updates to the tag layout before its children are read;
        // every child must hold an R.id.name TextView.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) out.add(text(tags.getChildAt(i), R.id.name));
        return out;
    }

    @Test
    public void theFollowTabListsTheCarsFollowedInTheDetailScreensAndOpensEachByItsKind() throws Exception {
        storeUser(60, "13800000060");
        ActivityController<CarDetail2Activity> countdown = Robolectric.buildActivity(CarDetail2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), CarDetail2Activity.class).putExtra("vehicleId", 700)).setup();
        // The follow tap is made only after carInfo is loaded, so it acts on a car the screen
        // knows.
        waitFor("the countdown car", () -> field(countdown.get(), "carInfo") != null);
        countdown.get().findViewById(R.id.iv_follow).performClick();
        toast("已关注");
        // The countdown screen goes through its full lifecycle to destroy before the session
        // screen is opened.
        countdown.pause().stop().destroy();
        AuctionCarDeatil2Activity session = open(new Intent(RuntimeEnvironment.getApplication(), AuctionCarDeatil2Activity.class)
                .putExtra("vehicleId", 710).putExtra("groupId", 700));
        waitFor("the session car", () -> field(session, "carInfo") != null);
        // Idling and then resetting the toast record drops any toast from the session screen's
        // load, so the next toast check sees only the one from this tap.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowToast.reset();
        session.findViewById(R.id.iv_follow).performClick();
        toast("已关注");

        ActivityController<MainActivity> screen = tab(R.id.ll_follow, 3);
        MainActivity main = screen.get();
        RecyclerView list = followTab(main).findViewById(R.id.recyclerView);
        // Car 701 is listed though this test never follows it, so it comes with user 60's data on
        // the server; the order 700, 701, 710 is the order asserted as soonest first.
        waitFor("the followed cars, soonest first", () -> cars(list).equals(Arrays.asList(700, 701, 710)));
        // Row 2 is the session car and shows its session's name in tv_type; row 0 is the countdown
        // car and shows the countdown kind.
        assertEquals("关注测试专场拍卖会", text(at(list, 2), R.id.tv_type));
        assertEquals("倒计时拍卖", text(at(list, 0), R.id.tv_type));
        // A session car's row must start the session detail screen with both the car id and its
        // session id (700).
        tapRow(list, o -> ((FollowBean) o).getVehicleId() == 710);
        Intent detail = started(main, AuctionCarDeatil2Activity.class);
        assertEquals(710, detail.getIntExtra("vehicleId", 0));
        assertEquals(700, detail.getIntExtra("groupId", 0));
        // Pausing and resuming stands for coming back from the detail screen before the next row
        // is tapped.
        screen.pause().resume(); // back from the car
        tapRow(list, o -> ((FollowBean) o).getVehicleId() == 700);
        // A countdown car's row starts CarDetail2Activity with only the car id checked.
        assertEquals(700, started(main, CarDetail2Activity.class).getIntExtra("vehicleId", 0));

        ((TabLayout) followTab(main).findViewById(R.id.tabLayout)).getTabAt(1).select();
        // With tab 1 of the Follow tab's TabLayout selected, the same RecyclerView reloads with
        // the followed cars being auctioned, here only 700.
        waitFor("the followed car being auctioned", () -> cars(list).equals(Arrays.asList(700)));
        // Prices are shown with the currency sign and no decimals: the current price and the
        // user's own bid.
        assertEquals("¥52000", text(row(list, 0), R.id.tvCurrentPrice));
        assertEquals("¥51500", text(row(list, 0), R.id.tvMyPrice));
    }

    @Test
    public void unfollowingTakesEachCarOffTheListUntilTheEmptyStateShows() throws Exception {
        // User 64 starts with cars 700 and 710 followed on the server.
        storeUser(64, "13800000064");
        MainActivity main = tab(R.id.ll_follow, 3).get();
        RecyclerView list = followTab(main).findViewById(R.id.recyclerView);
        waitFor("the followed cars", () -> cars(list).equals(Arrays.asList(700, 710)));
        // Row 1 holds car 710; tapping its fl_follow frame unfollows it and must show the unfollow
        // toast.
        at(list, 1).findViewById(R.id.fl_follow).performClick();
        toast("已取消关注");
        waitFor("the session car gone", () -> cars(list).equals(Arrays.asList(700)));
        // The toast record is reset so the second check cannot pass on the first toast.
        ShadowToast.reset();
        at(list, 0).findViewById(R.id.fl_follow).performClick();
        toast("已取消关注");
        waitFor("the countdown car gone", () -> cars(list).isEmpty());

        main.findViewById(R.id.ll_home).performClick(); // away and back: the tab loads its list again
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_follow).performClick();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Both parts must hold: an empty view is set, and it is the layout that contains tv_empty.
        waitFor("the empty state", () -> adapter.getEmptyView() != null && adapter.getEmptyView().findViewById(R.id.tv_empty) != null);
        // The list stays empty after the reload, so the unfollows were kept on the server.
        assertTrue(cars(list).isEmpty());
    }

    @Test
    public void brandsChosenByTheirLetterOrAsHotAreSubscribedAndTheirCarsReachTheMessageCentre() throws Exception {
        storeUser(62, "13800000062");
        // Index 4 is the Mine tab, where the wodedingyue entry starts the subscription screen.
        ActivityController<MainActivity> screen = tab(R.id.ll_mine, 4);
        MainActivity main = screen.get();
        main.findViewById(R.id.wodedingyue).performClick();
        // Robolectric only records the started intent, so the intent is handed to buildActivity to
        // run a real SubscriptionActivity.
        ActivityController<SubscriptionActivity> mine = Robolectric.buildActivity(SubscriptionActivity.class,
                started(main, SubscriptionActivity.class)).setup();
        mine.get().findViewById(R.id.commitBtn).performClick();
        SubscriptionEditorActivity editor = open(started(mine.get(), SubscriptionEditorActivity.class));
        RecyclerView brands = editor.findViewById(R.id.recyclerView);
        // The expected list fixes both the brands the server returns and the order the editor
        // sorts them in.
        waitFor("the brands by the letter of their pinyin", () -> items(brands).stream().map(o -> ((BrandEntity) o).getName())
                .collect(Collectors.toList()).equals(Arrays.asList("别克", "宝马", "本田", "大众", "丰田")));
        View bar = editor.findViewById(R.id.indexBar);
        // Touch coordinates need a measured bar, so the touch waits until its height is above
        // zero.
        waitFor("the index bar laid out", () -> bar.getHeight() > 0);
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN half the width across and 2 px above the bar's bottom; the hint is
        // looked up from the decor view, where it must read "F".
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() - 2, 0));
        assertEquals("F", text(editor.getWindow().getDecorView(), R.id.tvSideBarHint));

        // Saving with nothing chosen must show the toast asserted next and leave the editor open.
        editor.findViewById(R.id.rightBtn).performClick();
        toast("您未订阅任何车型");
        tapBrand(brands, "别克");
        ViewGroup hot = editor.findViewById(R.id.hotTagView);
        // Hot tags are matched by their brandName text, and every hot tag with that name is
        // tapped.
        for (int i = 0; i < hot.getChildCount(); i++) {
            if ("宝马".equals(text(hot.getChildAt(i), R.id.brandName))) hot.getChildAt(i).performClick();
        }
        tapAgain(editor.findViewById(R.id.rightBtn));
        // The editor finishing marks a successful save.
        waitFor("the editor saved", editor::isFinishing);
        // Pausing and resuming the subscription screen makes it load the saved tags.
        mine.pause().resume();
        ViewGroup tags = mine.get().findViewById(R.id.tagsLayout);
        // The tags must be in the order the brands were chosen.
        waitFor("my subscriptions", () -> tags(tags).equals(Arrays.asList("别克", "宝马")));

        screen.pause().resume(); // back on the main screen
        main.findViewById(R.id.ll_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.fl_message).performClick();
        MessageActivity centre = open(started(main, MessageActivity.class));
        // linear3 switches the message centre to its subscribed-cars tab.
        centre.findViewById(R.id.linear3).performClick();
        List<DingyueBean> subscribed = new ArrayList<>();
        // The list is found by scanning every shown RecyclerView for DingyueBean items, and it is
        // cleared on each poll so repeated polls never count an item twice.
        waitFor("the subscribed brands' cars", () -> {
            subscribed.clear();
            for (RecyclerView l : lists(centre.getWindow().getDecorView(), new ArrayList<>())) {
                for (Object o : items(l)) if (o instanceof DingyueBean) subscribed.add((DingyueBean) o);
            }
            return !subscribed.isEmpty();
        });
        // Every car must be of one of the two brands just subscribed; the vehicle type is the
        // failure message.
        for (DingyueBean c : subscribed) assertTrue(c.getVehicleType(), c.getVehicleType().matches("(别克|宝马).*"));

        // The first tag is deleted on the subscription screen, which is still live behind the
        // message centre.
        tags.getChildAt(0).findViewById(R.id.del).performClick();
        toast("删除成功");
        waitFor("the one left", () -> tags(tags).equals(Arrays.asList("宝马")));
    }

    /** Taps the brand's row (the list has the hot brands above it). */
    private static void tapBrand(RecyclerView brands, String name) {
        List<String> names = new ArrayList<>();
        // The names are rebuilt on each poll until the brand appears in the adapter data.
        waitFor("the brand " + name, () -> {
            names.clear();
            items(brands).forEach(o -> names.add(((BrandEntity) o).getName()));
            return names.contains(name);
        });
        // The +1 offsets the header row with the hot brands, so data index 0 is list position 1.
        at(brands, names.indexOf(name) + 1).performClick();
    }

    /**
     * Depth-first walk in tree order; isShown is true only when the view and all its ancestors are
     * visible and attached, so lists on hidden tabs are skipped.
     */
    private static List<RecyclerView> lists(View view, List<RecyclerView> out) {
        if (view instanceof RecyclerView && view.isShown()) out.add((RecyclerView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) lists(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void theOlderSubscriptionAndReminderScreensRunOnTheSameServer() throws Exception {
        // User 63 starts with one brand subscribed, checked by the tags that follow.
        storeUser(63, "13800000063");
        ActivityController<DingyueActivity> controller = Robolectric.buildActivity(DingyueActivity.class).setup();
        DingyueActivity mine = controller.get();
        ViewGroup tags = mine.findViewById(R.id.tagsLayout);
        waitFor("my subscription", () -> tags(tags).equals(Arrays.asList("丰田")));
        tags.getChildAt(0).findViewById(R.id.del).performClick();
        toast("删除成功");
        // Deleting the only tag must leave the layout with no children.
        waitFor("none left", () -> tags.getChildCount() == 0);

        mine.findViewById(R.id.actionAdd).performClick();
        // The intent recorded from the add action is kept, because handBack needs it to match the
        // editor's result to the request.
        Intent request = started(mine, DingyueEditorActivity.class);
        DingyueEditorActivity editor = open(request);
        tapBrand(editor.findViewById(R.id.recyclerView), "本田");
        ((ViewGroup) editor.findViewById(R.id.actionMenuLayout)).getChildAt(0).performClick();
        // After the brand row is chosen, the first child of the editor's action menu layout is
        // tapped, and handBack delivers the editor's result to mine.
        handBack(mine, request, editor);
        controller.pause().resume();
        waitFor("the new subscription", () -> tags(tags).equals(Arrays.asList("本田")));
        // A direct API call with a plain MySimpleCallBack; the toast asserted next is the server's
        // rejection, and the count below shows nothing was added.
        Api.getInstance().addSubscribe("2,999", new MySimpleCallBack());
        toast("品牌不存在");
        // A one-element array lets the anonymous callback hand its result out, because captured
        // locals must be effectively final.
        com.alibaba.fastjson.JSONObject[] now = new com.alibaba.fastjson.JSONObject[1];
        Api.getInstance().mySubscribe(new MySimpleCallBack() {
            @Override
            public void onSuccess(com.alibaba.fastjson.JSONObject data, String code) {
                now[0] = data;
            }
        });
        waitFor("my subscriptions", () -> now[0] != null);
        // The mySubscribe array must still hold exactly one entry after the rejected add.
        assertEquals(1, now[0].getJSONArray("mySubscribe").size());

        TixingActivity reminders = open(new Intent(RuntimeEnvironment.getApplication(), TixingActivity.class));
        // Reminder rows are matched by id, and row 701 must open the countdown detail screen for
        // that car.
        tapRow(reminders.findViewById(R.id.recycler_view), o -> ((DingyueBean) o).getId() == 701);
        assertEquals(701, started(reminders, CarDetail2Activity.class).getIntExtra("vehicleId", 0));
    }
}
