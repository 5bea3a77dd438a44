/*
 * Exercises the Mine tab and the screens behind it under Robolectric. Each test signs a user in
 * through smsLogin or storeUser and then drives the real activities. Loads that finish later are
 * awaited with waitFor polling a condition, instead of being asserted at once. Lists are refreshed
 * by cycling an activity through pause, stop, restart, start and resume so it reloads on return.
 * Child screens are opened from the intents their parents started, and handBack is used to return
 * from them. Popups, dialogs and wheel pickers are reached through AppDriver helpers and a small
 * view search.
 */
package com.welvivia.guoshuoapp;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.module.MainActivity;
import com.welvivia.guoshuoapp.ui.activity.ShareActivity;
import com.welvivia.guoshuoapp.ui.activity.WentiActivity;
import com.welvivia.guoshuoapp.ui.activity.WentiDetailActivity;
import com.welvivia.guoshuoapp.ui.addressmanager.AdressDetailActivity;
import com.welvivia.guoshuoapp.ui.addressmanager.AdressListActivity;
import com.welvivia.guoshuoapp.ui.editeinfo.AlterNameActivity;
import com.welvivia.guoshuoapp.ui.editeinfo.PersenalInfoActivity;
import com.welvivia.guoshuoapp.ui.feedback.FeedbackActivity;
import com.welvivia.guoshuoapp.ui.findcar.FindCarInfoActivity;
import com.welvivia.guoshuoapp.ui.findcar.FindCarListActivity;
import com.welvivia.guoshuoapp.ui.findcar.SeachCarActivity;
import com.welvivia.guoshuoapp.ui.guidelidentification.GuideIdentifiActivity;
import com.welvivia.guoshuoapp.ui.margin.MarginActivity;
import com.welvivia.guoshuoapp.ui.setting.SettingActivity;
import com.welvivia.guoshuoapp.ui.vip.VipActivatedActivity;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.welvivia.guoshuoapp.AppDriver.field;
import static com.welvivia.guoshuoapp.AppDriver.handBack;
import static com.welvivia.guoshuoapp.AppDriver.open;
import static com.welvivia.guoshuoapp.AppDriver.picture;
import static com.welvivia.guoshuoapp.AppDriver.pick;
import static com.welvivia.guoshuoapp.AppDriver.popup;
import static com.welvivia.guoshuoapp.AppDriver.result;
import static com.welvivia.guoshuoapp.AppDriver.row;
import static com.welvivia.guoshuoapp.AppDriver.smsLogin;
import static com.welvivia.guoshuoapp.AppDriver.started;
import static com.welvivia.guoshuoapp.AppDriver.storeUser;
import static com.welvivia.guoshuoapp.AppDriver.tapAgain;
import static com.welvivia.guoshuoapp.AppDriver.toast;
import static com.welvivia.guoshuoapp.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab: the summary, profile and avatar, addresses, feedback, help, find-a-car requests, sharing the app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineTest extends AppTest {

    @Before
    public void device() throws Exception {
        AppDriver.device();
    }

    @Test
    public void theMineTabShowsTheUserAndOpensItsEntries() throws Exception {
        // The activity is built from the intent smsLogin returned, so it starts signed in as
        // 13800000030.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class,
                smsLogin("13800000030", MainActivity.class)).setup();
        MainActivity main = screen.get();
        main.findViewById(R.id.ll_mine).performClick();
        // The tab's views exist and are filled only after its data arrives. The wait therefore
        // first checks that the view exists and then that the available balance reads 1500.00. The
        // frozen amount, name and badge are read only after that.
        waitFor("the summary", () -> main.findViewById(R.id.baozhengjinKeyong) != null
                && "1500.00".equals(((TextView) main.findViewById(R.id.baozhengjinKeyong)).getText().toString()));
        assertEquals("200.00", ((TextView) main.findViewById(R.id.baozhengjinDongjie)).getText().toString());
        assertEquals("吴三十", ((TextView) main.findViewById(R.id.userName)).getText().toString());
        // The certification badge is compared by the resource it was created from, read through
        // the drawable's shadow.
        assertEquals(R.mipmap.iv_personcerfiti, shadowOf(((ImageView) main.findViewById(R.id.gerenRenzheng)).getDrawable()).getCreatedFromResId());

        // The two arrays are paired by index: tapping entries[i] must start screens[i], so an
        // entry added to one needs its screen at the same place in the other.
        int[] entries = {R.id.bianji, R.id.tvMyAddress, R.id.changjianwenti, R.id.tvMyIdea, R.id.tvFindCar, R.id.tvMyCerfity,
                R.id.layoutMarginBalance, R.id.toTixing, R.id.ivSignMargin};
        Class<?>[] screens = {PersenalInfoActivity.class, AdressListActivity.class, WentiActivity.class, FeedbackActivity.class,
                FindCarListActivity.class, GuideIdentifiActivity.class, MarginActivity.class, SettingActivity.class,
                VipActivatedActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            started(main, screens[i]);
            screen.pause().resume(); // back on the tab
        }
    }

    @Test
    public void theAvatarIsPickedCroppedUploadedAndShownOnMineAndTheNameChanges() throws Exception {
        // User 39 gets an 800x600 picture to choose. The album choice goes through the crop
        // screen, and the stored avatar URL must end with the user's id.
        storeUser(39, "13800000039");
        picture("portrait", 800, 600);
        PersenalInfoActivity profile = Robolectric.buildActivity(PersenalInfoActivity.class).setup().get();
        TextView name = profile.findViewById(R.id.userName);
        waitFor("the profile", () -> "吴三九".equals(name.getText().toString()));
        profile.findViewById(R.id.avatar).performClick();
        popup().getContentView().findViewById(R.id.tvAlbum).performClick();
        result(profile, UCropActivity.class);
        toast("成功");
        waitFor("the new avatar", () -> Api.getSpUserInfo().getUserUrl().endsWith("-avatar39.jpg"));
        byte[] avatar = new OkHttpClient().newCall(new Request.Builder().url(Api.getSpUserInfo().getUserUrl()).build())
                .execute().body().bytes();
        // Only the bounds of the downloaded avatar are decoded: inJustDecodeBounds fills type and
        // size without allocating pixels. The 800x600 source must therefore come back as a 500x500
        // JPEG. The class's native graphics mode lets BitmapFactory report real sizes here.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(avatar, 0, avatar.length, bounds);
        assertEquals("image/jpeg 500x500", bounds.outMimeType + " " + bounds.outWidth + "x" + bounds.outHeight);

        // Tapping the name opens the rename screen from its started intent. After handBack, the
        // profile's name label must show the new name.
        name.performClick();
        Intent rename = started(profile, AlterNameActivity.class);
        AlterNameActivity alter = open(rename);
        ((EditText) alter.findViewById(R.id.etUseName)).setText("吴新名");
        alter.findViewById(R.id.rightBtn).performClick();
        handBack(profile, rename, alter);
        waitFor("the new name", () -> "吴新名".equals(name.getText().toString()));

        // A fresh main screen must show the renamed user and a non-null avatar drawable on the
        // Mine tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_mine).performClick();
        waitFor("the avatar on Mine", () -> main.findViewById(R.id.avatar) != null
                && ((ImageView) main.findViewById(R.id.avatar)).getDrawable() != null);
        assertEquals("吴新名", ((TextView) main.findViewById(R.id.userName)).getText().toString());
    }

    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeleted() throws Exception {
        // User 31 starts with one address.
        storeUser(31, "13800000031");
        ActivityController<AdressListActivity> screen = Robolectric.buildActivity(AdressListActivity.class).setup();
        AdressListActivity list = screen.get();
        RecyclerView rows = list.findViewById(R.id.addressRecycler);
        waitFor("the address", () -> rows.getAdapter().getItemCount() == 1);
        list.findViewById(R.id.btnAdd).performClick();
        AdressDetailActivity add = open(started(list, AdressDetailActivity.class));
        // Saving the empty form is refused with the missing-recipient toast before any field is
        // filled.
        add.findViewById(R.id.btnSave).performClick();
        toast("请输入收件人姓名");
        ((EditText) add.findViewById(R.id.tvName)).setText("郑新址");
        ((EditText) add.findViewById(R.id.etPhone)).setText("13900000131");
        ((EditText) add.findViewById(R.id.etDetail)).setText("中山路1号");
        // The region picker needs the province list loaded, so the test waits for listRegion
        // before opening it.
        waitFor("the provinces", () -> field(add, "listRegion") != null);
        add.findViewById(R.id.tvSeletAddress).performClick();
        pick(popup().getContentView().findViewById(R.id.optipn3), "西湖区"); // the first province's cities and districts are in
        // After the first province's district is set, the wheels are set top-down: province, then
        // city, then district.
        pick(popup().getContentView().findViewById(R.id.optipn1), "江苏省");
        pick(popup().getContentView().findViewById(R.id.optipn2), "南京市");
        pick(popup().getContentView().findViewById(R.id.optipn3), "玄武区");
        popup().getContentView().findViewById(R.id.tvOk).performClick();
        ((CompoundButton) add.findViewById(R.id.shitch)).setChecked(true);
        tapAgain(add.findViewById(R.id.btnSave));
        waitFor("the saved address", add::isFinishing);

        // Cycling the list through stop and restart makes it load again, and the wait then expects
        // two rows.
        screen.pause().stop().restart().start().resume();
        waitFor("two addresses", () -> rows.getAdapter().getItemCount() == 2);
        com.scwang.smart.refresh.layout.SmartRefreshLayout pull = list.findViewById(R.id.smartLayout);
        pull.autoLoadMore(); // both are on the first page
        // Loading more must end with the footer's no-more-data flag while the count stays at two,
        // so no row was added twice.
        waitFor("the second page", () -> AppDriver.<Boolean>field(pull, "mFooterNoMoreData"));
        assertEquals(2, rows.getAdapter().getItemCount());
        // Row 0 is the new default address. Its name and phone are joined by two spaces, and its
        // region and street by single spaces.
        assertEquals("郑新址  13900000131", text(row(rows, 0), R.id.tvName));
        assertEquals("江苏省 南京市 玄武区 中山路1号", text(row(rows, 0), R.id.tvAddessDetail));
        // Row 1 is the original address. Its street is edited, and after a reload it is made
        // default, which moves it to row 0.
        row(rows, 1).findViewById(R.id.tvEdit).performClick();
        AdressDetailActivity edit = open(started(list, AdressDetailActivity.class));
        ((EditText) edit.findViewById(R.id.etDetail)).setText("文三路200号");
        edit.findViewById(R.id.btnSave).performClick();
        waitFor("the edited address", edit::isFinishing);

        screen.pause().stop().restart().start().resume();
        waitFor("the edit", () -> text(row(rows, 1), R.id.tvAddessDetail).endsWith("文三路200号"));
        row(rows, 1).findViewById(R.id.tvNormal).performClick();
        toast("成功!");
        waitFor("the old address as default", () -> text(row(rows, 0), R.id.tvAddessDetail).endsWith("文三路200号"));
        // Row 1 is now the newly added address. It is deleted through the confirm popup, and after
        // a reload only the original address is left.
        row(rows, 1).findViewById(R.id.tvDele).performClick();
        popup().getContentView().findViewById(R.id.tvBtn).performClick();
        waitFor("one address", () -> rows.getAdapter().getItemCount() == 1);
        screen.pause().stop().restart().start().resume();
        waitFor("one address kept", () -> rows.getAdapter().getItemCount() == 1 && text(row(rows, 0), R.id.tvName).startsWith("郑收货"));
    }

    @Test
    public void feedbackGoesWithItsScreenshotsAndEmptyFeedbackIsRefused() throws Exception {
        // User 32 is given a 900x700 and a 120x90 picture. The feedback screen shows the user's
        // phone, and sending with no text is refused.
        storeUser(32, "13800000032");
        File big = picture("screen1", 900, 700);
        picture("screen2", 120, 90);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertEquals("13800000032", ((TextView) feedback.findViewById(R.id.sePhone)).getText().toString());
        feedback.findViewById(R.id.bitnComint).performClick();
        toast("请填写反馈信息");
        RecyclerView pictures = feedback.findViewById(R.id.recycler);
        // Tapping the first slot of the picture grid adds both pictures to picList. The .jpg entry
        // must be smaller than the 900x700 original, so a reduced copy is attached rather than the
        // file itself.
        row(pictures, 0).findViewById(R.id.image).performClick();
        List<File> picked = field(feedback, "picList");
        waitFor("two screenshots", () -> picked.size() == 2);
        File compressed = picked.stream().filter(f -> f.getName().endsWith(".jpg")).findFirst().get();
        assertTrue(compressed.length() < big.length());
        ((EditText) feedback.findViewById(R.id.etFeedback)).setText("出价后页面没有刷新");
        // With text filled in, the second send is accepted and the screen finishes.
        tapAgain(feedback.findViewById(R.id.bitnComint));
        waitFor("the feedback sent", feedback::isFinishing);
    }

    @Test
    public void helpListsTheQuestionsAndShowsTheChosenAnswer() throws Exception {
        storeUser(32, "13800000032");
        WentiActivity help = Robolectric.buildActivity(WentiActivity.class).setup().get();
        RecyclerView questions = help.findViewById(R.id.recycler_view);
        // The help list loads three questions, and row 1 opens its answer. The answer is loaded
        // into the WebView as data with a base URL, so the shadow's last loaded data holds the
        // answer text.
        waitFor("the questions", () -> questions.getAdapter().getItemCount() == 3);
        assertEquals("保证金如何退还？", text(row(questions, 1), R.id.wenText));
        row(questions, 1).performClick();
        WentiDetailActivity answer = open(started(help, WentiDetailActivity.class));
        String page = shadowOf((WebView) answer.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("未成交的保证金在拍卖结束后自动解冻"));
    }

    @Test
    public void findCarRequestsAreListedAddedAndDeleted() throws Exception {
        storeUser(32, "13800000032");
        // User 32 starts with one request, shown as brand and series.
        ActivityController<FindCarListActivity> screen = Robolectric.buildActivity(FindCarListActivity.class).setup();
        FindCarListActivity list = screen.get();
        RecyclerView rows = list.findViewById(R.id.recycler);
        waitFor("the request", () -> rows.getAdapter().getItemCount() == 1);
        assertEquals("丰田 卡罗拉", text(row(rows, 0), R.id.tvCarBrandName));
        list.findViewById(R.id.btnFindCar).performClick();
        FindCarInfoActivity info = open(started(list, FindCarInfoActivity.class));

        // Committing without a brand and series is refused first.
        info.findViewById(R.id.btnCommit).performClick();
        toast("请选择车辆品牌和车系");
        info.findViewById(R.id.layoutBranch).performClick();
        // The brand screen is opened from its intent. Typing one character narrows four brands to
        // one search result, whose row is chosen before handBack returns to the form.
        Intent search = started(info, SeachCarActivity.class);
        SeachCarActivity brands = open(search);
        RecyclerView all = brands.findViewById(R.id.recyclerView);
        waitFor("the brands", () -> all.getAdapter().getItemCount() == 4);
        ((EditText) brands.findViewById(R.id.etSearch)).setText("丰");
        RecyclerView found = brands.findViewById(R.id.recyclerReslut);
        waitFor("the search", () -> found.getAdapter().getItemCount() == 1);
        row(found, 0).performClick();
        handBack(info, search, brands);
        waitFor("the brand", () -> "丰田".equals(((TextView) info.findViewById(R.id.tvBranch)).getText().toString()));
        info.findViewById(R.id.layoutChildBanch).performClick();
        // The series list appears in a popup after it loads, so the wait checks that the popup is
        // showing and has two rows before row 1 is chosen.
        waitFor("the series", () -> popup() != null && popup().isShowing()
                && ((RecyclerView) popup().getContentView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        RecyclerView series = popup().getContentView().findViewById(R.id.recyclerView);
        row(series, 1).performClick();
        popup().getContentView().findViewById(R.id.tvOk).performClick();
        assertEquals("凯美瑞", ((TextView) info.findViewById(R.id.tvBranchType)).getText().toString());

        // As with addresses, the region list must be loaded before the picker opens; here only
        // province and city are set.
        waitFor("the provinces", () -> field(info, "listRegion") != null);
        info.findViewById(R.id.layoutAddress).performClick();
        pick(popup().getContentView().findViewById(R.id.optipn1), "浙江省");
        pick(popup().getContentView().findViewById(R.id.optipn2), "宁波市");
        popup().getContentView().findViewById(R.id.tvOk).performClick();
        // Colour, age and type each open an OptionPicker dialog, and the two arrays are paired by
        // index. For each one, the latest dialog is searched for its wheel, the choice is picked
        // and OK confirms it.
        int[] layouts = {R.id.layoutColor, R.id.layoutOld, R.id.layoutType};
        String[] choices = {"黑色", "3-5年", "水淹"};
        for (int i = 0; i < layouts.length; i++) {
            info.findViewById(layouts[i]).performClick();
            Dialog picker = ShadowDialog.getLatestDialog();
            pick(findWheel(picker.getWindow().getDecorView()), choices[i]);
            ((OptionPicker) picker).getOkView().performClick();
        }
        // Row 1 of the grid is chosen too. Then a remark is added, and the second commit saves the
        // request.
        row(info.findViewById(R.id.gridView), 1).performClick();
        ((EditText) info.findViewById(R.id.tvRemark)).setText("要白车以外的颜色");
        tapAgain(info.findViewById(R.id.btnCommit));
        waitFor("the request saved", info::isFinishing);

        // After a reload the new request is row 0 of two. Its colour, age and type cells are
        // joined with spaces and compared as one string.
        screen.pause().stop().restart().start().resume();
        waitFor("the new request", () -> rows.getAdapter().getItemCount() == 2);
        View request = row(rows, 0);
        assertEquals("丰田 凯美瑞", text(request, R.id.tvCarBrandName));
        assertEquals("浙江省 宁波市", text(request, R.id.tvCarAddress));
        assertEquals("黑色 3-5年 水淹", text(request, R.id.tvCarColor) + " " + text(request, R.id.tvBranch) + " " + text(request, R.id.tvCarType));
        // Deleting it through the confirm popup and reloading must leave only the original
        // request.
        request.findViewById(R.id.tvDele).performClick();
        popup().getContentView().findViewById(R.id.tvBtn).performClick();
        waitFor("the request deleted", () -> rows.getAdapter().getItemCount() == 1);
        screen.pause().stop().restart().start().resume();
        waitFor("the request kept", () -> rows.getAdapter().getItemCount() == 1 && "丰田 卡罗拉".equals(text(row(rows, 0), R.id.tvCarBrandName)));
    }

    @Test
    public void theShareScreenShowsTheUsersLinkAndSendsItToWeChat() throws Exception {
        storeUser(33, "13800000033");
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // User 33's invite link carries the user's number in its code.
        String link = "https://www.app.example/register?inviteCode=GS000033";
        waitFor("the link", () -> popup() != null && popup().isShowing()
                && link.equals(((TextView) popup().getContentView().findViewById(R.id.linkEditText)).getText().toString()));
        // Tapping share starts an intent aimed at the WeChat package with the link as its text,
        // and also puts the link on the clipboard.
        popup().getContentView().findViewById(R.id.shareBtn).performClick();
        Intent send = shadowOf(share).getNextStartedActivity();
        assertEquals("com.tencent.mm " + link, send.getPackage() + " " + send.getStringExtra(Intent.EXTRA_TEXT));
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The popup is dismissed and the main looper idled so the dismissal is done before the
        // close icon is tapped, which must finish the screen.
        popup().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        share.findViewById(R.id.iconClose).performClick();
        assertTrue(share.isFinishing());
    }

    /**
     * Reads the text of a TextView by id inside a row or any other view. It throws
     * ClassCastException if that view is not a TextView, and NullPointerException if no view has
     * the id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that returns the first WheelView found, checking each view before its
     * children, or null if there is none. A view that is not a ViewGroup skips the loop, because
     * the loop condition checks its type on every pass.
     */
    private static View findWheel(View view) {
        if (view instanceof WheelView) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View wheel = findWheel(((ViewGroup) view).getChildAt(i));
            if (wheel != null) {
                return wheel;
            }
        }
        return null;
    }
}
