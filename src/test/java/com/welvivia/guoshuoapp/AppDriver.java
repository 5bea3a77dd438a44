package com.welvivia.guoshuoapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.blankj.utilcode.util.SPUtils;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.model.bean.UserInfo;
import com.welvivia.guoshuoapp.http.MscriptInterface;
import com.welvivia.guoshuoapp.ui.login.LoginActivity;
import com.welvivia.guoshuoapp.ui.service.WSSAuctionClientUtil2;
import com.welvivia.guoshuoapp.ui.service.WSSAuctionClientUtil3;
import com.welvivia.guoshuoapp.ui.service.WSSClientUtil;
import com.welvivia.guoshuoapp.ui.login.LoginVerifyActivity;
import com.welvivia.guoshuoapp.utils.DialogUtils;
import com.welvivia.guoshuoapp.utils.SharedPreUtils;
import com.welvivia.guoshuoapp.views.Pinview;

import org.koin.core.context.GlobalContextExtKt;

import butterknife.internal.DebouncingOnClickListener;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import razerdp.basepopup.BasePopupWindow;
import stubserver.Server;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app under Robolectric for the tests and for RunApp: the server stand-in on this
 * machine (port 443, the app's host names point here through the hosts file of the runs), waiting
 * on the main looper while answers come in, a screen's visible text, screenshots.
 */
public final class AppDriver {
    private static Process server;
    /** SMS read so far, per phone (the server starts a new outbox). */
    private static final java.util.Map<String, Integer> smsRead = new java.util.HashMap<>();

    private AppDriver() {
    }

    /**
     * Starts the server stand-in in its own JVM (Robolectric's security providers would take over
     * its TLS in this one) and waits until it listens.
     */
    public static synchronized void startServer() throws Exception {
        if (server != null) {
            return;
        }
        smsRead.clear();
        String classpath = "target/test-classes" + File.pathSeparator
                + new String(Files.readAllBytes(Paths.get("target/build/classpath.txt"))).trim();
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-Dstub.keystore=" + System.getProperty("stub.keystore"),
                "-Dstub.storepass=" + System.getProperty("stub.storepass"),
                "-cp", classpath, Server.class.getName(), "443", "stubs/server/data.json")
                .redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
        String line = out.readLine();
        while (line != null && line.startsWith("SLF4J")) { // the websocket library's logging notice
            line = out.readLine();
        }
        if (line == null || !line.startsWith("stub server on")) {
            throw new IllegalStateException("server stand-in did not start: " + line);
        }
        Thread drain = new Thread(() -> out.lines().forEach(System.out::println));
        drain.setDaemon(true);
        drain.start();
    }

    public static synchronized void stopServer() {
        if (server != null) {
            server.destroy();
            server = null;
        }
    }

    /**
     * Ends the app as a restart of the process would: Robolectric keeps static state between tests,
     * so Koin's global context stops, the preference singletons forget the stored values, the
     * re-login dialog is dropped and ButterKnife takes clicks again.
     */
    public static void closeApp() throws Exception {
        GlobalContextExtKt.stopKoin();
        SPUtils.getInstance().clear(true);
        Field instance = SharedPreUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field relogin = DialogUtils.class.getDeclaredField("remindDialog");
        relogin.setAccessible(true);
        relogin.set(null, null);
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        for (Class<?> socket : new Class<?>[]{WSSAuctionClientUtil2.class, WSSAuctionClientUtil3.class, WSSClientUtil.class}) {
            Field ws = socket.getDeclaredField("wsClient");
            ws.setAccessible(true);
            if (ws.get(null) != null) {
                ((org.java_websocket.client.WebSocketClient) ws.get(null)).close();
            }
            ws.set(null, null);
        }
    }

    /** A user of the server's data logged in earlier: stored as the app stores a login. */
    public static void storeUser(int id, String phone) {
        UserInfo user = new UserInfo();
        user.setId(id);
        user.setPhone(phone);
        user.setLoginToken("tk-preset-" + phone);
        Api.setSpUserInfo(user);
        Api.setLoginToken("tk-preset-" + phone);
        SPUtils.getInstance().put("phone", phone);
    }

    /** Waits for a new SMS to the phone in the server's outbox; the code in it. */
    public static String smsCode(String phone) {
        Pattern sms = Pattern.compile("SMS to " + phone + ": \\D*(\\d{6})");
        List<String> codes = new ArrayList<>();
        waitFor("an SMS to " + phone, () -> {
            codes.clear();
            try {
                Matcher m = sms.matcher(new String(Files.readAllBytes(Paths.get("target/sms-outbox.txt")), "UTF-8"));
                while (m.find()) {
                    codes.add(m.group(1));
                }
            } catch (java.io.IOException e) {
                // no SMS sent yet
            }
            return codes.size() > smsRead.getOrDefault(phone, 0);
        });
        smsRead.put(phone, codes.size());
        return codes.get(codes.size() - 1);
    }

    /** Types the digits into the code boxes, as a user does; the last one sends them. */
    public static void enterPin(Pinview pin, String digits) {
        for (int i = pin.getChildCount() - 1; i >= 0; i--) {
            ((EditText) pin.getChildAt(i)).setText("");
        }
        for (int i = 0; i < digits.length(); i++) {
            ((EditText) pin.getChildAt(i)).setText(digits.substring(i, i + 1));
        }
    }

    /** Waits until the screen has been started from the activity (others started meanwhile are passed over). */
    public static Intent started(Activity from, Class<?> screen) {
        Intent[] found = new Intent[1];
        waitFor(screen.getSimpleName() + " from " + from.getClass().getSimpleName(), () -> {
            for (Intent next; found[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Opens the screen that an intent names, as the system does. */
    public static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Logs the phone in by SMS code from the login screen; the screen that this opens. */
    public static Intent smsLogin(String phone, Class<?> next) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mobileInput)).setText(phone);
        login.findViewById(R.id.cbXieyi).performClick();
        LoginVerifyActivity verify = passSliderCheck(login);
        enterPin(verify.findViewById(R.id.pinview), smsCode(phone));
        return started(verify, next);
    }

    /** The slider page hands its pass to the bridge; the code screen opens. */
    public static LoginVerifyActivity passSliderCheck(Activity screen) throws Exception {
        MscriptInterface bridge = field(screen, "scriptInterface");
        bridge.sgcBack("sid" + SystemClock.uptimeMillis() + ",sig,nc_token");
        return open(started(screen, LoginVerifyActivity.class));
    }

    /** Taps the view again, after the pause that the app's click guard (singleClick) asks for. */
    public static void tapAgain(View view) throws InterruptedException {
        Thread.sleep(800);
        view.performClick();
    }

    /** Waits for the toast (a plain one, or one with a view of its own). */
    public static void toast(String text) {
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast())
                || ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null
                && ShadowToast.getLatestToast().getView().findViewById(android.R.id.message) != null
                && text.equals(((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString()));
    }

    /** The app's sounds (res/raw) are 0.3 s clips; Robolectric's media player needs to be told. */
    public static void knowSounds() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        for (Field raw : R.raw.class.getFields()) {
            Uri uri = Uri.parse("android.resource://" + app.getPackageName() + "/" + raw.getInt(null));
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(300, 0));
        }
    }

    /** Runs the main looper, the app's clock moving on, until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        waitFor(what, 30, condition);
    }

    /** Runs the main looper until the condition holds, for at most the seconds given. */
    public static void waitFor(String what, int seconds, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object target, String name) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name + " in " + target.getClass());
    }

    public static boolean showing(BasePopupWindow popup) {
        return popup != null && popup.isShowing();
    }

    /** The texts a person sees in a view tree: shown text views and edit hints. */
    public static List<String> visibleText(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view == null || !view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = tv.getText();
            if ((text == null || text.length() == 0) && view instanceof EditText) {
                text = tv.getHint();
            }
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    public static List<String> visibleText(Activity activity) {
        return visibleText(activity.getWindow().getDecorView());
    }

    /** Draws the view into a PNG file. */
    public static void screenshot(View view, File file) throws Exception {
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Taps the row of a list whose item passes the check, as a finger on it does; waits for the row. */
    public static void tapRow(androidx.recyclerview.widget.RecyclerView list, java.util.function.Predicate<Object> item) {
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        int[] at = {-1};
        waitFor("the row", () -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (item.test(adapter.getData().get(i))) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        adapter.getOnItemClickListener().onItemClick(adapter, null, at[0]);
    }

    /** The items of a list (BaseQuickAdapter) as the screen holds them. */
    public static List<?> rows(androidx.recyclerview.widget.RecyclerView list) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }
}
