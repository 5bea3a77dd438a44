/*
 * Tests what happens after the splash agreement is declined once: declining again in the reminder
 * dialog, accepting in the reminder, and accepting with a one-second ad countdown. Each test
 * starts from declineOnce, which builds SplashActivity, waits for the agreement popup, presses its
 * cancel button and checks that the private reminder dialog is showing. The tests then use that
 * dialog and other private fields through reflection. Started screens are observed through
 * Robolectric's started-activity queue: peek leaves an intent in place, while getNext removes it.
 */
package com.welvivia.guoshuoapp;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.welvivia.guoshuoapp.module.MainActivity;
import com.welvivia.guoshuoapp.module.guide.SplashActivity;
import com.welvivia.guoshuoapp.ui.popup.SplashXieyiPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

import static com.welvivia.guoshuoapp.AppDriver.field;
import static com.welvivia.guoshuoapp.AppDriver.showing;
import static com.welvivia.guoshuoapp.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The agreement's branches: declining twice closes the app unaccepted; accepting later in the reminder goes on. */
@RunWith(RobolectricTestRunner.class)
public class SplashAgreementTest extends AppTest {

    @Test
    public void decliningTwiceClosesAndAsksAgainNextLaunch() throws Exception {
        SplashActivity splash = declineOnce();
        Dialog reminder = field(splash, "dialog_privacy");
        reminder.findViewById(R.id.btn_no_got_it).performClick();
        // The test tells that the app closed rather than moved on by checking two things: the
        // activity is finishing and nothing was started.
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // A fresh launch must show the agreement again, which shows that declining twice did not
        // record the agreement as accepted.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SplashXieyiPopup agreement = field(again, "xieyiPopup");
        waitFor("the agreement again", () -> showing(agreement));
    }

    @Test
    public void acceptingInTheReminderOpensTheMainScreenAfterTheAd() throws Exception {
        SplashActivity splash = declineOnce();
        Dialog reminder = field(splash, "dialog_privacy");
        reminder.findViewById(R.id.btn_got_it).performClick();
        // Accepting closes the reminder at once, but the main screen only opens after waitFor has
        // let the ad run.
        assertFalse(reminder.isShowing());
        waitFor("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAdOfOneSecondOpensTheMainScreenOnce() throws Exception {
        SplashActivity splash = declineOnce();
        // Overwrites the activity's private second field before accepting, so the ad countdown
        // starts from 1.
        Field second = SplashActivity.class.getDeclaredField("second");
        second.setAccessible(true);
        second.setInt(splash, 1); // the countdown the server may give
        ((Dialog) field(splash, "dialog_privacy")).findViewById(R.id.btn_got_it).performClick();
        waitFor("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        // Three more seconds of main-looper time are idled so that any later timer-driven start is
        // queued before the intents are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        int mains = 0;
        // Drains the whole queue and counts only MainActivity intents, so a second start of the
        // main screen after the countdown would fail the expected count of 1.
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
            if (MainActivity.class.getName().equals(next.getComponent().getClassName())) mains++;
        }
        assertEquals(1, mains);
    }

    /**
     * Shared starting point for every test: on return, the agreement has been declined and the
     * reminder dialog is open, ready for either of its buttons.
     */
    private static SplashActivity declineOnce() throws Exception {
        AppDriver.knowSounds();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SplashXieyiPopup agreement = field(splash, "xieyiPopup");
        waitFor("the agreement popup", () -> showing(agreement));
        // The assertion below depends on a press of cancenBtn opening the reminder dialog.
        agreement.getContentView().findViewById(R.id.cancenBtn).performClick();
        Dialog reminder = field(splash, "dialog_privacy");
        assertTrue(reminder.isShowing());
        return splash;
    }
}
