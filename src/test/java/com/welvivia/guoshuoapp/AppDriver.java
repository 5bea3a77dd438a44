package com.welvivia.guoshuoapp;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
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

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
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
     * re-login dialog is dropped, ButterKnife takes clicks again and the file provider forgets its folders.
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
        Field paths = FileProvider.class.getDeclaredField("sCache"); // the file provider's roots, of this run's folders
        paths.setAccessible(true);
        ((java.util.Map<?, ?>) paths.get(null)).clear();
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
    /** A logged-in user whose real name is certified, stored as the app stores the login's user info. */
    public static void certifiedUser(int id, String phone) {
        storeUser(id, phone);
        UserInfo user = Api.getSpUserInfo();
        user.setRealNameVerified("verifiedSucc");
        Api.setSpUserInfo(user);
    }

    /** The visible text of each row a list shows, its parts joined by spaces. */
    public static List<String> rows(View list) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> out = new ArrayList<>();
        ViewGroup group = (ViewGroup) list;
        for (int i = 0; i < group.getChildCount(); i++) {
            out.add(String.join(" ", visibleText(group.getChildAt(i))));
        }
        return out;
    }

    private static int pictures;

    /** A picture in the device's storage (its Pictures folder), newer than those before: noise of that size. */
    public static File picture(String name, int width, int height) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        int[] pixels = new int[width * height];
        java.util.Random random = new java.util.Random(name.hashCode());
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xff000000 | random.nextInt(0x1000000);
        }
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        file.setLastModified(System.currentTimeMillis() + ++pictures * 1000L);
        return file;
    }

    /** When the screen opened for a result finishes, its result goes back to the activity that asked for it. */
    public static void handBack(Activity from, Intent request, Activity opened) {
        waitFor(opened.getClass().getSimpleName() + " to finish", opened::isFinishing);
        shadowOf(from).receiveResult(request, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
    }

    /** Opens the screen that the activity started for a result, which answers at once, and hands the answer back. */
    public static void result(Activity from, Class<?> screen) throws Exception {
        Intent request = started(from, screen);
        handBack(from, request, open(request));
    }

    /** The row of a list at the position, once it is laid out. */
    public static View row(RecyclerView list, int position) {
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the item of a wheel (of a picker or region popup) once it holds it. */
    public static void pick(View wheelLayout, String item) {
        WheelView wheel = wheelLayout instanceof WheelView ? (WheelView) wheelLayout : ((OptionWheelLayout) wheelLayout).getWheelView();
        ViewGroup column = (ViewGroup) wheel.getChildAt(0);
        View[] found = new View[1];
        waitFor("the item " + item, () -> {
            for (int i = 0; i < column.getChildCount(); i++) {
                if (item.equals(((TextView) column.getChildAt(i)).getText().toString())) {
                    found[0] = column.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        found[0].performClick();
    }

    /** The latest popup window (BasePopup and plain PopupWindow popups). */
    public static PopupWindow popup() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
    /** The device: camera and storage allowed, and its own id, which Robolectric's settings lack (requests send it as clientId). */
    public static void device() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5d41402abc4b2a76");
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
    public static List<?> items(androidx.recyclerview.widget.RecyclerView list) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** A video in the device's storage (its Pictures folder, where the album finds it), newer than the pictures before. */
    public static File video(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name + ".mp4");
        Files.write(file.toPath(), ("video " + name).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        file.setLastModified(System.currentTimeMillis() + ++pictures * 1000L);
        return file;
    }

    /** Fetches a page from the server stand-in, as a web view would. */
    public static String fetch(String url) throws Exception {
        try (java.io.InputStream in = new java.net.URL(url).openConnection().getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }
}
