/*
 * Drives events that come from the device through the app under Robolectric and checks their
 * effects in log output, EventBus posts and a screen's private field. The push test logs in,
 * broadcasts a JPush message to the app's package and watches the receiver's log. It then logs out
 * from a fresh SettingActivity and checks the newest alias line. The phone test keeps a Screen
 * subscriber on the default bus only for its own run. The logs helper filters captured lines to
 * INFO and above, so debug output never shifts the list being asserted.
 */
package com.welvivia.guoshuoapp;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.welvivia.guoshuoapp.model.event.BaseEvent;
import com.welvivia.guoshuoapp.module.MainActivity;
import com.welvivia.guoshuoapp.module.count_dowm.CountDownActivity;
import com.welvivia.guoshuoapp.ui.login.LoginActivity;
import com.welvivia.guoshuoapp.ui.setting.SettingActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import cn.jpush.android.api.JPushInterface;

import static com.welvivia.guoshuoapp.AppDriver.field;
import static com.welvivia.guoshuoapp.AppDriver.smsLogin;
import static com.welvivia.guoshuoapp.AppDriver.started;
import static com.welvivia.guoshuoapp.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What reaches the app from the device: push messages and the alias they go by, phone calls, the app going to the background. */
@RunWith(RobolectricTestRunner.class)
public class DeviceEventsTest extends AppTest {

    @Test
    public void aPushMessageReachesItsReceiverAndTheAliasFollowsTheLogin() throws Exception {
        // The SMS login is expected to end on MainActivity and to set the push alias, which the
        // next line checks in the JPush log.
        smsLogin("13800000005", MainActivity.class);
        assertTrue(logs("JPush").contains("JPush alias: '5' (#0)"));

        Context app = RuntimeEnvironment.getApplication();
        // The category is the app's package name, so the broadcast matches a receiver filtered on
        // that category; the message extra carries the text the receiver is expected to log.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, "您关注的车辆即将开拍"));
        waitFor("the push receiver", () -> logs("==onReceive==").contains("收到通知"));

        // A freshly built settings screen is used for the logout, and the logout is expected to
        // return to LoginActivity.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.logout).performClick();
        started(settings, LoginActivity.class);
        List<String> aliases = logs("JPush");
        // Only the newest JPush line is compared, because the alias line from the login is still
        // in the captured log; an empty list would throw here instead of failing the assertion.
        assertEquals("JPush alias: '' (#0)", aliases.get(aliases.size() - 1));
    }

    /** Takes the events that the screens take. */
    public static class Screen {
        /**
         * Each event the bus delivers is appended in arrival order; the test reads the list only
         * through a waitFor condition and the first element.
         */
        final List<BaseEvent> events = new ArrayList<>();

        @Subscribe
        public void onEvent(BaseEvent event) {
            events.add(event);
        }
    }

    @Test
    public void aCallGoingOffHookIsPostedAsAPhoneEvent() {
        Screen screen = new Screen();
        // Registering before the broadcast means no post from the phone-state change can be
        // missed.
        EventBus.getDefault().register(screen);
        try {
            Application app = RuntimeEnvironment.getApplication();
            app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
            // Idling the main looper delivers the queued broadcast before the shadow's call state
            // changes, so whatever the broadcast sets up is in place when off-hook is reported.
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
            waitFor("the phone event", () -> !screen.events.isEmpty());
            // Only the first event is checked; its play state must be the string "phone".
            assertEquals("phone", screen.events.get(0).getPlayState());
        } finally {
            // Unregistering in finally keeps this subscriber off the default bus in later tests,
            // even when an assertion fails.
            EventBus.getDefault().unregister(screen);
        }
    }

    @Test
    public void aScreenGoingToTheBackgroundStartsTheCountdownListsReloadTimer() {
        ActivityController<CountDownActivity> countdown = Robolectric.buildActivity(CountDownActivity.class).setup();
        // Pausing and then stopping takes the screen to the background in lifecycle order; its
        // private "task" field, read by reflection, must become non-null.
        countdown.pause().stop();
        waitFor("the countdown list's timer", () -> field(countdown.get(), "task") != null);
    }

    private static List<String> logs(String tag) {
        // Log priorities are ordered integers, so type >= Log.INFO keeps INFO, WARN, ERROR and
        // ASSERT lines and drops VERBOSE and DEBUG, in the order they were logged.
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.type >= Log.INFO).map(l -> l.msg).collect(Collectors.toList());
    }
}
