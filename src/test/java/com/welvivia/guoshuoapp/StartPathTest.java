/*
 * Tests the app's start from a fresh install and with a stored session. The first test accepts the
 * agreement, builds MainActivity from the intent the splash started, and checks that it opened
 * LoginActivity. It then waits for the home tab's server data and the auction sessions, and taps
 * each remaining tab, checking that each one opens the login screen. The second test stores a user
 * and a token through Api before building MainActivity, and checks that no explicit screen is
 * started. assertStarted drains the started-activity queue, so each check only sees intents
 * started since the previous check.
 */
package com.welvivia.guoshuoapp;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.bean.UserInfo;
import com.welvivia.guoshuoapp.module.MainActivity;
import com.welvivia.guoshuoapp.module.guide.SplashActivity;
import com.welvivia.guoshuoapp.ui.login.LoginActivity;
import com.welvivia.guoshuoapp.ui.popup.SplashXieyiPopup;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.welvivia.guoshuoapp.AppDriver.field;
import static com.welvivia.guoshuoapp.AppDriver.showing;
import static com.welvivia.guoshuoapp.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: splash and agreement, the main screen's tabs, the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest extends AppTest {

    @Test
    public void firstLaunchAgreesThenShowsTheServersCarsAndSessions() throws Exception {
        AppDriver.knowSounds();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SplashXieyiPopup agreement = field(splash, "xieyiPopup");
        waitFor("the agreement popup", () -> showing(agreement));
        agreement.getContentView().findViewById(R.id.confirmBtn).performClick();
        waitFor("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent main = shadowOf(splash).getNextStartedActivity();
        // The splash must hand over to MainActivity and not to another screen.
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // The controller is kept because the tab loop below drives pause and resume through it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup();
        MainActivity activity = controller.get();
        // With no stored user, building the main screen starts LoginActivity; this check also
        // empties the queue before the tab checks.
        assertStarted(activity, LoginActivity.class, "the main screen");

        Banner<?, ?> banner = activity.findViewById(R.id.banner);
        // getAdapter is checked first because the banner has no adapter until its data arrives.
        waitFor("the banners", () -> banner.getAdapter() != null && banner.getRealCount() > 0);
        RecyclerView countdown = activity.findViewById(R.id.rv_count_down_list);
        waitFor("the countdown cars", () -> countdown.getAdapter().getItemCount() > 0);

        activity.findViewById(R.id.ll_auction).performClick();
        // The sessions list is looked up again on each poll, because it may be absent or hidden
        // until the auctions tab is displayed.
        waitFor("the auction sessions", () -> {
            RecyclerView sessions = activity.findViewById(R.id.recyclerView);
            return sessions != null && sessions.isShown() && sessions.getAdapter().getItemCount() > 0;
        });

        for (int tab : new int[]{R.id.ll_vip, R.id.ll_follow, R.id.ll_mine}) {
            controller.pause().resume(); // back from the login screen: the app opens one screen per resume
            shadowOf(Looper.getMainLooper()).idle(); // and ButterKnife takes one click per frame
            activity.findViewById(tab).performClick();
            // Each tab gets its own check, and the tab's resource entry name says which tab
            // failed.
            assertStarted(activity, LoginActivity.class, activity.getResources().getResourceEntryName(tab));
        }
    }

    @Test
    public void aStoredUserStaysOnTheMainScreen() throws Exception {
        AppDriver.knowSounds();
        UserInfo user = new UserInfo();
        user.setId(2);
        Api.setSpUserInfo(user);
        // The user and token are stored before the activity exists, so the activity starts in a
        // logged-in state.
        Api.setLoginToken("tk-preset-13800000002");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the queued main-looper work so that any delayed start would already be in the
        // queue.
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // Intents with no component, such as permission requests, are allowed; any explicit
            // screen start fails the test and names the intent in the message.
            assertNull("opened " + next, next.getComponent());
        }
    }

    /** The screen is among those started since the last look (permission requests come between). */
    private static void assertStarted(android.app.Activity from, Class<?> screen, String by) {
        // Consumes intents only up to the first match, so intents after the match stay queued for
        // later checks.
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                return;
            }
        }
        // Reached only when the queue ran dry without a matching intent.
        fail(by + " did not open " + screen.getSimpleName());
    }
}
