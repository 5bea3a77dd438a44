/*
 * Walks the app's first-run path inside Robolectric with native graphics and records it. The
 * server is started through AppDriver, SplashActivity is built, and the agreement popup is
 * accepted; after that, each screen is built from the intent the previous screen started, using
 * open. Between steps, settle keeps polling for two seconds of wall time, and show saves a
 * numbered PNG of a view tree and prints that tree's visible text. The shot counter is shared by
 * every call to show, so files are numbered in the order they are taken. The server is stopped in
 * a finally block whichever step throws.
 */
package com.welvivia.guoshuoapp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.welvivia.guoshuoapp.module.MainActivity;
import com.welvivia.guoshuoapp.module.guide.SplashActivity;
import com.welvivia.guoshuoapp.ui.popup.SplashXieyiPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static com.welvivia.guoshuoapp.AppDriver.field;
import static com.welvivia.guoshuoapp.AppDriver.showing;
import static com.welvivia.guoshuoapp.AppDriver.waitFor;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way README says (not part of the test run): the server stand-in, then the
 * manifest's launcher activity; agrees to the agreement and follows the screens the app opens, up to
 * an SMS-code login, printing each one's visible text and saving a screenshot to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    /**
     * Screenshots go here, relative to the working directory of the test run; show builds each
     * file name under this directory.
     */
    private final File dir = new File("target/screens");
    /**
     * Incremented before each save, so the first file is numbered 01 and the numbers follow the
     * order of show calls.
     */
    private int shot;

    @Test
    public void run() throws Exception {
        // The server is started before any screen is built because the screens load their data
        // from it; the finally block below stops it even when a step fails.
        AppDriver.startServer();
        try {
            AppDriver.knowSounds();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Reads the splash's private popup field by reflection, and waitFor then polls until
            // the popup is showing.
            SplashXieyiPopup agreement = field(splash, "xieyiPopup");
            waitFor("the agreement popup", () -> showing(agreement));
            show("agreement", agreement.getContentView());
            agreement.getContentView().findViewById(R.id.confirmBtn).performClick();
            // peek leaves the intent in the queue so that getNextStartedActivity below can consume
            // it.
            waitFor("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
            show("splash ad", splash.getWindow().getDecorView());

            Activity main = open(shadowOf(splash).getNextStartedActivity());
            Intent login = shadowOf(main).getNextStartedActivity();
            // Each getNextStartedActivity call removes one intent from the queue, so intents with
            // no component are skipped until the first explicit one, which is the login screen's.
            while (login.getComponent() == null) { // the permission request comes first
                login = shadowOf(main).getNextStartedActivity();
            }
            // More than 20 lines of visible text is taken as the sign that the home tab has filled
            // with server data.
            waitFor("the home tab's data", () -> AppDriver.visibleText(main).size() > 20);
            settle();
            show("main screen, home tab", main.getWindow().getDecorView());
            main.findViewById(R.id.ll_auction).performClick();
            settle();
            show("main screen, auctions tab", main.getWindow().getDecorView());

            // The login intent captured earlier is only opened now, after the main screen's tabs
            // have been recorded.
            Activity loginScreen = open(login);
            settle();
            show("login screen", loginScreen.getWindow().getDecorView());
            ((EditText) loginScreen.findViewById(R.id.mobileInput)).setText("13800000001");
            loginScreen.findViewById(R.id.cbXieyi).performClick();
            Activity verify = AppDriver.passSliderCheck(loginScreen);
            show("sms code screen", verify.getWindow().getDecorView());
            // The code AppDriver reports for the same number is typed into the pin view, so this
            // number must match the one entered on the login screen.
            AppDriver.enterPin(verify.findViewById(R.id.pinview), AppDriver.smsCode("13800000001"));
            // started finds the intent the verify screen sent to MainActivity, and open builds the
            // logged-in main screen from it.
            Activity user = open(AppDriver.started(verify, MainActivity.class));
            user.findViewById(R.id.ll_mine).performClick();
            settle();
            show("logged in, mine tab", user.getWindow().getDecorView());
        } finally {
            AppDriver.stopServer();
        }
    }

    private Activity open(Intent intent) throws Exception {
        // Needs an explicit intent; asSubclass throws ClassCastException when the named class is
        // not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The intent is passed to buildActivity so its extras reach the new activity; setup runs
        // it through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void settle() {
        // The condition only turns true after this deadline, so waitFor keeps polling for about
        // two seconds.
        long until = System.currentTimeMillis() + 2000;
        waitFor("the screen to settle", () -> System.currentTimeMillis() > until);
    }

    private void show(String name, View root) throws Exception {
        // Name is the two-digit counter, then the label with each run of characters other than
        // lowercase letters turned into one hyphen; for example, a third call labelled main
        // screen, home tab gives 03-main-screen-home-tab.png.
        File file = new File(dir, String.format("%02d-%s.png", ++shot, name.replaceAll("[^a-z]+", "-")));
        AppDriver.screenshot(root, file);
        System.out.println("== " + name + " (" + file + ")");
        // Each visible line is printed indented under its heading line.
        for (String line : AppDriver.visibleText(root)) {
            System.out.println("   " + line);
        }
    }
}
