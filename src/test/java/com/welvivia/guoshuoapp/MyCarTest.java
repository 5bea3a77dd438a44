/*
 * Follows a won car through the Mine tab's lists: the list by state, pick-up booking and contract
 * signing, payment by voucher, transfer documents, transfer proof, delay, repair photos and
 * rating. Each test takes its own fixture user, whose number also fixes the car ids it opens. The
 * `mine` → `myCar` → `pullCar` helpers chain from logging that user in, to tapping the car's step
 * button, to the pick-up screen. Where the server reviews a submission, the test sleeps and then
 * opens fresh screens to see the new state. Uploads are driven by preparing a picture and tapping
 * a slot, then waiting for the screen's private URL field to fill.
 */
package com.welvivia.guoshuoapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.welvivia.guoshuoapp.module.MainActivity;
import com.welvivia.guoshuoapp.ui.activity.HuopaiActivity;
import com.welvivia.guoshuoapp.ui.activity.MianZeActivity;
import com.welvivia.guoshuoapp.ui.activity.SignContractActivity;
import com.welvivia.guoshuoapp.ui.addressmanager.AdressListActivity;
import com.welvivia.guoshuoapp.ui.applyfordata.ApplyDataActivity;
import com.welvivia.guoshuoapp.ui.applyfordata.AuditListActivity;
import com.welvivia.guoshuoapp.ui.completedcertis.CompeletCertisActivity;
import com.welvivia.guoshuoapp.ui.delaytransfer.ApplyDelayActivity;
import com.welvivia.guoshuoapp.ui.delaytransfer.DelayRecordActivity;
import com.welvivia.guoshuoapp.ui.evaluation.UserEvaluationActivity;
import com.welvivia.guoshuoapp.ui.freezelist.FreezeListActivity;
import com.welvivia.guoshuoapp.ui.margin.AmountDetailListAct;
import com.welvivia.guoshuoapp.ui.margin.MarginActivity;
import com.welvivia.guoshuoapp.ui.mycar.MyAllCarActivity;
import com.welvivia.guoshuoapp.ui.mycar.MyApplyCerfitsActivity;
import com.welvivia.guoshuoapp.ui.mycar.MyCompletedPullActivity;
import com.welvivia.guoshuoapp.ui.mycar.MyRepairActivity;
import com.welvivia.guoshuoapp.ui.mybill.MyBillActivity;
import com.welvivia.guoshuoapp.ui.netselver.PayCarActivity;
import com.welvivia.guoshuoapp.ui.popup.AccountPopup;
import com.welvivia.guoshuoapp.ui.pullcar.CarCashierActivity;
import com.welvivia.guoshuoapp.ui.pullcar.OptionToPullActivity;
import com.welvivia.guoshuoapp.ui.pullcar.PullCarActivity;
import com.welvivia.guoshuoapp.ui.repaircar.RepairCarActivity;
import com.welvivia.guoshuoapp.ui.vedio.PlayingVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.welvivia.guoshuoapp.AppDriver.field;
import static com.welvivia.guoshuoapp.AppDriver.handBack;
import static com.welvivia.guoshuoapp.AppDriver.open;
import static com.welvivia.guoshuoapp.AppDriver.pick;
import static com.welvivia.guoshuoapp.AppDriver.picture;
import static com.welvivia.guoshuoapp.AppDriver.popup;
import static com.welvivia.guoshuoapp.AppDriver.rows;
import static com.welvivia.guoshuoapp.AppDriver.started;
import static com.welvivia.guoshuoapp.AppDriver.tapRow;
import static com.welvivia.guoshuoapp.AppDriver.toast;
import static com.welvivia.guoshuoapp.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Cars after the auction: my cars by state, pick-up, paying, transfer documents, transfer and delay, repair, rating. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCarTest extends AppTest {

    /**
     * Runs before every test so each one starts from the same AppDriver device state.
     */
    @Before
    public void device() throws Exception {
        AppDriver.device();
    }

    /**
     * User 70 has one car at each of three steps. The all-cars tab lists all three, and tabs 1 to
     * 3 show one each.
     */
    @Test
    public void myCarsAreListedByStateWithTheStepOfEach() throws Exception {
        MainActivity main = mine(70);
        // Waiting on the first count ensures all three counts are loaded before they are read
        // together.
        waitFor("the counts", () -> "1".equals(text(main, R.id.daiticheVal)));
        assertEquals("1 1 1", text(main, R.id.daiticheVal) + " " + text(main, R.id.daiguohuVal) + " " + text(main, R.id.yiguohuVal));
        main.findViewById(R.id.toChengjiao).performClick();
        MyAllCarActivity all = open(started(main, MyAllCarActivity.class));
        // The all tab lists the cars as transfer rating, then documents, then pick-up.
        waitFor("all three cars", () -> AppDriver.items(current(all)).size() == 3);
        assertTrue(rowText(current(all), 0).contains("过户评价"));
        assertTrue(rowText(current(all), 1).contains("申请证件"));
        String toPick = rowText(current(all), 2);
        // The car awaiting pick-up is not booked, not paid and not signed.
        assertTrue(toPick, toPick.contains("未预约 未付款 未签约") && toPick.contains("办理提车"));

        // Tab n (1 to 3) is expected to hold only the car whose button is `steps[n - 1]`.
        String[] steps = {"办理提车", "申请证件", "过户评价"};
        for (int tab = 1; tab <= 3; tab++) {
            ((ViewPager) all.findViewById(R.id.viewPager)).setCurrentItem(tab);
            String step = steps[tab - 1];
            waitFor("the tab's one car", () -> {
                List<String> shown = rows(current(all));
                return shown.size() == 1 && shown.get(0).contains(step);
            });
        }
        button(current(all), "过户评价").performClick();
        // The rating button passes the car's id as a string extra.
        assertEquals("752", started(all, UserEvaluationActivity.class).getStringExtra("car_vehicle_id"));
    }

    /**
     * User 71 signs the pick-up contract through the web page shown in the app, then books a self
     * pick-up with date and type.
     */
    @Test
    public void pickUpSignsTheContractOnItsPageAndBooksASelfPickUp() throws Exception {
        ActivityController<PullCarActivity> pull = pullCar(71);
        PullCarActivity screen = pull.get();
        waitFor("the pick-up", () -> text(screen, R.id.tvTotalPrice).length() > 0);
        assertEquals("签署合同", text(screen, R.id.spBtnSign));
        // Total 21600.00, paid 0, so 21600 is still due.
        assertEquals("¥21600.00 ¥0 ¥21600", text(screen, R.id.tvTotalPrice) + " " + text(screen, R.id.tvPayed) + " " + text(screen, R.id.tvNoPay));
        screen.findViewById(R.id.spBtnSign).performClick();
        Intent signing = started(screen, SignContractActivity.class);
        open(signing);
        // Fetches the signing page from the intent's url extra and follows the link labelled as
        // the signing confirmation.
        String page = AppDriver.fetch(signing.getStringExtra("url"));
        Matcher link = Pattern.compile("href=\"([^\"]+)\">确认签署").matcher(page);
        assertTrue(page, link.find());
        assertTrue(AppDriver.fetch("https://www.app-server.example" + link.group(1)).contains("签署成功"));
        // The signed state is only checked after the screen is cycled through pause, stop, start
        // and resume.
        pull.pause().stop().start().resume();
        waitFor("the signed contract", () -> "已签署".equals(text(screen, R.id.spBtnSign)));

        screen.findViewById(R.id.spBtnAgree).performClick();
        OptionToPullActivity option = open(started(screen, OptionToPullActivity.class));
        option.findViewById(R.id.tvxieyi).performClick();
        started(option, MianZeActivity.class);
        // Confirms the date picker at its first, preselected time.
        chooseTime(option, R.id.layoutDate);
        pickOption(option, R.id.layoutPullType, "会员自提");
        option.findViewById(R.id.btnCommit).performClick();
        // Committing before the disclaimer is accepted is refused.
        toast("请阅读并同意《免责声明条款》");
        option.findViewById(R.id.ivAgree).performClick();
        AppDriver.tapAgain(option.findViewById(R.id.btnCommit));
        toast("成功");
        assertTrue(option.isFinishing());
        pull.pause().stop().start().resume();
        // After the booking, the screen shows the self pick-up prefix followed by the booked time.
        waitFor("the booking", () -> text(screen, R.id.tvOptionTime).startsWith("已预约提车:上门自提-"));
    }

    /**
     * For a commissioned pick-up, the commit is refused first for the missing phone, then for the
     * missing ID-card photos.
     */
    @Test
    public void aCommissionedPickUpNeedsThePersonsPhoneAndIdCard() throws Exception {
        ActivityController<PullCarActivity> pull = pullCar(72);
        PullCarActivity screen = pull.get();
        waitFor("the signed contract", () -> "已签署".equals(text(screen, R.id.spBtnSign)));
        screen.findViewById(R.id.spBtnAgree).performClick();
        OptionToPullActivity option = open(started(screen, OptionToPullActivity.class));
        option.findViewById(R.id.ivAgree).performClick();
        chooseTime(option, R.id.layoutDate);
        pickOption(option, R.id.layoutPullType, "委托提车");
        ((EditText) option.findViewById(R.id.spCompanyName)).setText("李委托");
        option.findViewById(R.id.btnCommit).performClick();
        toast("请输入被委托人电话");
        ((EditText) option.findViewById(R.id.spCompanyNo)).setText("13912345678");
        AppDriver.tapAgain(option.findViewById(R.id.btnCommit));
        toast("请上传被委托人身份证");
        // Each ID-card side is uploaded from its own named picture into the screen's `carFontUrl`
        // and `carBackUrl` fields.
        upload(option, R.id.layoutFaceCard, "idFront", "carFontUrl");
        upload(option, R.id.layoutBackCard, "idBack", "carBackUrl");
        AppDriver.tapAgain(option.findViewById(R.id.btnCommit));
        toast("成功");
        pull.pause().stop().start().resume();
        waitFor("the booking", () -> text(screen, R.id.tvOptionTime).startsWith("已预约提车:委托提车-"));
    }

    /**
     * User 73 pays the full price with a bank voucher; after the review, the car moves to the list
     * awaiting transfer.
     */
    @Test
    public void theCarIsPaidByVoucherAndGoesToTransferOnceTheReviewTakesIt() throws Exception {
        ActivityController<PullCarActivity> pull = pullCar(73);
        PullCarActivity screen = pull.get();
        waitFor("the pick-up", () -> text(screen, R.id.tvTotalPrice).length() > 0);
        screen.findViewById(R.id.spBtnPay).performClick();
        CarCashierActivity cashier = open(started(screen, CarCashierActivity.class));
        waitFor("the price", () -> "¥21800.00".equals(text(cashier, R.id.spBtnTotalPay)));
        // 20500 price + 0 rescue + 800 commission + 500 service fee = 21800.00, with 0 paid, so
        // all of it is due.
        assertEquals("¥20500.00 ¥0.00 ¥800.00 ¥500.00 ¥0.00 ¥21800.00", text(cashier, R.id.tvBuyCarPrice) + " "
                + text(cashier, R.id.tvRescueFee) + " " + text(cashier, R.id.tvCommission) + " " + text(cashier, R.id.tvServiceFee)
                + " " + text(cashier, R.id.tvPayed) + " " + text(cashier, R.id.tvNoPay));
        ((EditText) cashier.findViewById(R.id.tvPayPrice)).setText("30000");
        cashier.findViewById(R.id.btnPay).performClick();
        toast("超出了需要支付的金额");
        cashier.findViewById(R.id.tvShouldPay).performClick();
        AppDriver.tapAgain(cashier.findViewById(R.id.btnPay));
        Intent payIntent = started(cashier, PayCarActivity.class);
        // The amount reaches the payment screen as a float extra, 21800.
        assertEquals(21800f, payIntent.getFloatExtra("amount", 0), 0.001);
        PayCarActivity pay = open(payIntent);

        pay.findViewById(R.id.account).performClick();
        // The account popup is created lazily and only exists on the screen after the tap.
        waitFor("the accounts", () -> field(pay, "accountPopup") != null);
        AccountPopup accounts = field(pay, "accountPopup");
        // The predicate accepts any row, so the first account is chosen.
        tapRow(field(accounts, "recyclerView"), account -> true);
        assertEquals("中国工商银行杭州分行", text(pay, R.id.account));
        picture("voucher", 80, 60);
        AppDriver.row(pay.findViewById(R.id.recyclerView), 0).findViewById(R.id.image).performClick();
        // The voucher is taken in once the screen's `picList` holds one picture.
        waitFor("the voucher", () -> ((List<?>) field(pay, "picList")).size() == 1);
        pay.findViewById(R.id.commitBtn).performClick();
        waitFor("the payment taken in", pay::isFinishing);

        Thread.sleep(2000); // the review
        // `mine(73)` rebuilds the main screen so that the reviewed state is loaded.
        MainActivity main = mine(73);
        main.findViewById(R.id.daiguohu).performClick();
        MyRepairActivity toTransfer = open(started(main, MyRepairActivity.class));
        waitFor("the paid car to transfer", () -> rows(toTransfer.findViewById(R.id.recycler)).size() == 1
                && rows(toTransfer.findViewById(R.id.recycler)).get(0).contains("已支付金额:¥21800"));
    }

    @Test
    public void transferDocumentsGoByMailToAnAddressFromTheListAndThenTheTransferIsBooked() throws Exception {
        // User 74 requests documents by mail to a listed address, is refused without a chosen
        // method, and then books the transfer once they are sent.
        ApplyDataActivity apply = open(started(myCar(74, R.id.daiguohu, MyRepairActivity.class, "申请证件"), ApplyDataActivity.class));
        RecyclerView certs = apply.findViewById(R.id.tmpCertsRecycyler);
        // Three documents are offered, and the header shows the transfer deadline.
        waitFor("the documents", () -> certs.getAdapter() != null && AppDriver.items(certs).size() == 3);
        assertTrue(text(apply, R.id.tvSerivceName), text(apply, R.id.tvSerivceName).matches("过户截止时间：\\d{4}-\\d\\d-\\d\\d [\\s\\S]*"));
        apply.findViewById(R.id.tvCommitApply).performClick();
        toast("请选择申请方式");
        pickOption(apply, R.id.tvChoseType, "快递邮寄");
        // Choosing mail opens the address list; the chosen row is handed back to the apply screen.
        Intent addresses = started(apply, AdressListActivity.class);
        AdressListActivity list = open(addresses);
        tapRow(list.findViewById(R.id.addressRecycler), address -> true);
        handBack(apply, addresses, list);
        assertEquals("冯七四   13900000074", text(apply, R.id.tvAddrssName));
        Thread.sleep(800); // the method takes one tap per 0.8 s
        pickOption(apply, R.id.tvChoseType, "到场自提"); // without a pickup time nothing goes out
        // Clearing earlier toasts lets the check below see only the one this tap raises.
        org.robolectric.shadows.ShadowToast.reset();
        AppDriver.tapAgain(apply.findViewById(R.id.tvCommitApply));
        toast("请选择申请方式");
        pickOption(apply, R.id.tvChoseType, "快递邮寄");
        // Switching back to mail keeps the address that was chosen earlier.
        assertEquals("冯七四   13900000074", text(apply, R.id.tvAddrssName));
        AppDriver.tapAgain(apply.findViewById(R.id.tvCommitApply));
        toast("请求成功");
        // After applying, the button turns into the request for the transfer.
        waitFor("the applied documents", () -> "证件齐备/要求过户".equals(text(apply, R.id.tvCommitApply)));

        apply.findViewById(R.id.tvAuditList).performClick();
        AuditListActivity audit = open(started(apply, AuditListActivity.class));
        waitFor("the applications", () -> AppDriver.items(audit.findViewById(R.id.auditRecycler)).size() == 3);
        Thread.sleep(2000); // the review sends them out
        AppDriver.tapAgain(apply.findViewById(R.id.tvCommitApply));
        // The confirm popup's button books the transfer. The transfer screen is then opened
        // directly with car 756's id.
        popup().getContentView().findViewById(R.id.tvBtn).performClick();
        toast("成功");
        CompeletCertisActivity transfer = open(new Intent().setClassName(apply, CompeletCertisActivity.class.getName())
                .putExtra("car_vehicle_id", "756"));
        // The booked transfer time ends at 09:00.
        waitFor("the booked transfer", () -> text(transfer, R.id.tvAuditList).endsWith(" 09:00"));
    }

    /**
     * User 75 uploads five proof pictures; after the review, the car is transferred and its 3000
     * margin is released.
     */
    @Test
    public void theTransferProofIsReviewedThenTheCarIsTransferredAndItsMarginThawed() throws Exception {
        CompeletCertisActivity transfer = open(started(myCar(75, R.id.daiguohu, MyRepairActivity.class, "完成过户"), CompeletCertisActivity.class));
        waitFor("the booked transfer", () -> "2026-01-04 09:00".equals(text(transfer, R.id.tvAuditList)));
        transfer.findViewById(R.id.tvCommitApply).performClick();
        // Submitting with no pictures is refused, starting with the first page of the ownership
        // certificate.
        toast("请上传产权证第一页图片");
        // Slots and the private fields their uploads fill are paired by index.
        int[] slots = {R.id.ivFirstPage, R.id.ivSecondPage, R.id.ivThreePage, R.id.ivNewLisence, R.id.spImagInvoice};
        String[] fields = {"infoOne", "infoTwo", "infoThree", "newDriving", "infoInvoice"};
        for (int n = 0; n < slots.length; n++) upload(transfer, slots[n], "proof" + n, fields[n]);
        AppDriver.tapAgain(transfer.findViewById(R.id.tvCommitApply));
        waitFor("the proof under review", () -> "审核中".equals(text(transfer, R.id.tvCommitApply)));

        Thread.sleep(2000); // the review
        MainActivity main = mine(75);
        main.findViewById(R.id.yiguohu).performClick();
        MyCompletedPullActivity done = open(started(main, MyCompletedPullActivity.class));
        waitFor("the transferred car", () -> rows(done.findViewById(R.id.recyclerLayout)).size() == 1);
        MarginActivity margin = Robolectric.buildActivity(MarginActivity.class).setup().get();
        // The released margin shows as a balance of ¥3,000.00.
        waitFor("the thawed margin", () -> "¥3,000.00".equals(text(margin, R.id.amount)));
        // The car's frozen margin by name, car, amount and state in the bills, the freeze list and the history.
        for (View list : new View[] {Robolectric.buildActivity(MyBillActivity.class).setup().get().findViewById(R.id.recycler),
                Robolectric.buildActivity(FreezeListActivity.class).setup().get().findViewById(R.id.recycler),
                Robolectric.buildActivity(AmountDetailListAct.class).setup().get().findViewById(R.id.recyclerView)}) {
            // Each of the three lists must hold the car's -3000 freeze row.
            waitFor("the freeze row", () -> rows(list).stream().anyMatch(row -> row.matches("冻结 .*车辆编号：浙A·M0757 .*-3000.* 已冻结")));
        }

        ActivityController<CompeletCertisActivity> again = Robolectric.buildActivity(CompeletCertisActivity.class,
                new Intent().putExtra("car_vehicle_id", "757")).setup();
        // Reopening with car 757's id shows the passed message.
        waitFor("the passed proof", () -> "恭喜您，过户证明已通过审核！".equals(text(again.get(), R.id.tvRex)));
        again.get().findViewById(R.id.ivFirstPage).performClick();
        Intent shown = started(again.get(), PlayingVideoActivity.class);
        // A proof picture opens in the viewer with `this_pic` "1", which shows the image view.
        assertEquals("1", shown.getStringExtra("this_pic"));
        assertEquals(View.VISIBLE, open(shown).findViewById(R.id.img).getVisibility());
    }

    /**
     * User 76 asks for a 15-day delay with a reason of more than ten characters; after the review,
     * the record is granted and the deadline is later.
     */
    @Test
    public void aDelayOfTheTransferIsAppliedForOnceAndReviewed() throws Exception {
        CompeletCertisActivity transfer = open(started(myCar(76, R.id.daiguohu, MyRepairActivity.class, "完成过户"), CompeletCertisActivity.class));
        waitFor("the transfer", () -> "申请延期".equals(text(transfer, R.id.tvDateDelay)) && text(transfer, R.id.tvDateDur).length() > 0);
        String deadline = text(transfer, R.id.tvDateDur);
        transfer.findViewById(R.id.tvDateDelay).performClick();
        ApplyDelayActivity delay = open(started(transfer, ApplyDelayActivity.class));
        RecyclerView days = delay.findViewById(R.id.recycler);
        // The delay choices are 7, 15 and 30 days.
        waitFor("the delays", () -> rows(days).equals(List.of("7天", "15天", "30天")));
        tapRow(days, day -> "15天".equals(((com.welvivia.guoshuoapp.model.bean.DamageType) day).getName()));
        ((EditText) delay.findViewById(R.id.spEdte)).setText("车管所排队");
        delay.findViewById(R.id.btnCommit).performClick();
        // The first reason has five characters and is refused; the second has thirteen and is
        // accepted.
        toast("延期过户原因需大于10个字");
        ((EditText) delay.findViewById(R.id.spEdte)).setText("车管所排队需要等待两周时间");
        AppDriver.tapAgain(delay.findViewById(R.id.btnCommit));
        toast("提交成功");

        Thread.sleep(2000); // the review
        ActivityController<CompeletCertisActivity> again = Robolectric.buildActivity(CompeletCertisActivity.class,
                new Intent().putExtra("car_vehicle_id", "758")).setup();
        waitFor("the delay", () -> "查看详情".equals(text(again.get(), R.id.tvDateDelay)));
        again.get().findViewById(R.id.tvDateDelay).performClick();
        DelayRecordActivity record = open(started(again.get(), DelayRecordActivity.class));
        waitFor("the granted delay", () -> "已通过".equals(text(record, R.id.tvStatus)));
        assertEquals("15天 " + deadline, text(record, R.id.tvdelayNums) + " " + text(record, R.id.tvCarDete));
        // Compares the deadline strings; a later one sorts after the earlier one only while both
        // keep the same fixed-width format.
        assertTrue(text(again.get(), R.id.tvDateDur).compareTo(deadline) > 0);
    }

    /**
     * User 77's four side photos are first all the same picture, which the review refuses; with
     * four distinct pictures, the car moves on to documents.
     */
    @Test
    public void repairPhotosPassTheReviewOnlyWhenEachIsItsOwnPicture() throws Exception {
        RepairCarActivity repair = open(started(myCar(77, R.id.daiguohu, MyRepairActivity.class, "维修车辆"), RepairCarActivity.class));
        int[] slots = {R.id.spImgFront, R.id.spImgRear, R.id.spImgLeft, R.id.spImagRight};
        String[] fields = {"fontUrl", "backUrl", "leftUrl", "rightUrl"};
        // With a null name, `upload` prepares no new picture, so all four slots take this same
        // one.
        picture("same", 64, 64);
        for (int n = 0; n < slots.length; n++) upload(repair, slots[n], null, fields[n]);
        AppDriver.video("drive");
        upload(repair, R.id.spVideo, null, "vedioUrl");
        String videoUrl = field(repair, "vedioUrl");
        // Registers a 3000 ms clip for the uploaded URL so that the media player shadow can play
        // it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(videoUrl), new ShadowMediaPlayer.MediaInfo(3000, 0));
        repair.findViewById(R.id.ivPlaying).performClick();
        Intent playing = started(repair, PlayingVideoActivity.class);
        // A video opens the viewer with `this_pic` "2", and the player view is shown.
        assertEquals(videoUrl + " 2", playing.getStringExtra("video_url") + " " + playing.getStringExtra("this_pic"));
        assertEquals(View.VISIBLE, open(playing).findViewById(R.id.jzvdStd).getVisibility());
        repair.findViewById(R.id.spBtnCommit).performClick();
        waitFor("the repair under review", () -> "已提交（审核中）".equals(text(repair, R.id.spBtnCommit)));

        Thread.sleep(2000); // the review
        RepairCarActivity again = open(new Intent().setClassName(repair, RepairCarActivity.class.getName()).putExtra("car_vehicle_id", "759"));
        // The refusal asks for the photos again because they are duplicates.
        waitFor("the refusal", () -> "照片重复，请按要求重新上传".equals(text(again, R.id.tvRex)));
        for (int n = 0; n < slots.length; n++) upload(again, slots[n], "side" + n, fields[n]);
        upload(again, R.id.spVideo, null, "vedioUrl");
        again.findViewById(R.id.spBtnCommit).performClick();
        waitFor("the repair under review", () -> "已提交（审核中）".equals(text(again, R.id.spBtnCommit)));

        Thread.sleep(2000); // the review
        // After the second review, the car's step is applying for documents.
        myCar(77, R.id.daiguohu, MyRepairActivity.class, "申请证件");
    }

    /**
     * User 78 rates a transferred car once. A second rating from another open screen is refused,
     * and the stored rating then shows read-only.
     */
    @Test
    public void aTransferIsRatedOnce() throws Exception {
        Activity list = myCar(78, R.id.yiguohu, MyCompletedPullActivity.class, "过户评价");
        Intent rate = started(list, UserEvaluationActivity.class);
        // Both screens are opened before any rating, so the second still offers the form.
        UserEvaluationActivity first = open(rate), second = open(rate);
        waitFor("the car", () -> "别克GL8 已过户".equals(text(first, R.id.tvCarName) + " " + text(first, R.id.tvStatus)));
        first.findViewById(R.id.tvCommitEvaluation).performClick();
        toast("请选择星级");
        ((RatingBar) first.findViewById(R.id.scaleRatingBar)).setRating(4);
        ((EditText) first.findViewById(R.id.etFeedback)).setText("手续办理很顺利");
        AppDriver.tapAgain(first.findViewById(R.id.tvCommitEvaluation));
        waitFor("the rating taken", first::isFinishing);

        ((RatingBar) second.findViewById(R.id.scaleRatingBar)).setRating(2);
        ((EditText) second.findViewById(R.id.etFeedback)).setText("再评一次");
        second.findViewById(R.id.tvCommitEvaluation).performClick();
        // The second rating is refused because the car has already been rated.
        toast("该车辆已评价");
        UserEvaluationActivity shown = open(rate);
        waitFor("the rating", () -> ((RatingBar) shown.findViewById(R.id.scaleRatingBar)).getRating() == 4);
        // Once a car is rated, its screen hides the submit area and shows the stored four stars.
        assertEquals(View.GONE, shown.findViewById(R.id.spBottomLayout).getVisibility());
        myCar(78, R.id.yiguohu, MyCompletedPullActivity.class, "已评价");
    }

    /**
     * `ARG_TYPE` 1 lists the won auction car and 0 the lost one, each under its own title.
     */
    @Test
    public void theWonAndTheLostCarsOfTheAuctionsTakenPartIn() throws Exception {
        AppDriver.storeUser(79, "13800000079");
        for (int won = 1; won >= 0; won--) {
            HuopaiActivity screen = Robolectric.buildActivity(HuopaiActivity.class,
                    new Intent().putExtra(HuopaiActivity.ARG_TYPE, won)).setup().get();
            String car = won == 1 ? "雪佛兰 碰撞 倒计时拍卖 浙A·M0761 ￥21100 ￥22400" : "雪佛兰 水淹 倒计时拍卖 浙A·M0762 ￥21200 ￥22500";
            waitFor("the car", () -> rows(screen.findViewById(R.id.recyclerView)).size() == 1
                    && rows(screen.findViewById(R.id.recyclerView)).get(0).startsWith(car));
            assertEquals(won == 1 ? "已获拍" : "未获拍", text(screen, R.id.actionBarTitle));
        }
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** The app started for the user (logged in before), on its Mine tab. */
    private static MainActivity mine(int id) {
        // The phone number is built from the id: 70 gives 13800000070, eleven digits for any
        // two-digit id.
        AppDriver.certifiedUser(id, "138000000" + id);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_mine).performClick();
        waitFor("the Mine tab", () -> main.findViewById(R.id.daitiche) != null && main.findViewById(R.id.daitiche).isShown());
        return main;
    }

    /** The Mine tab's list of the user's cars (its entry), with the one car's step button tapped; the list. */
    private static Activity myCar(int id, int entry, Class<? extends Activity> screen, String step) throws Exception {
        // Logs in as the user and opens the list behind the Mine-tab entry. It then taps the row
        // button named `step`, waiting until that button appears.
        MainActivity main = mine(id);
        main.findViewById(entry).performClick();
        Activity list = open(started(main, screen));
        // The completed-transfer list keeps its rows in `recyclerLayout`; the other lists use
        // `recycler`.
        button(list.findViewById(list instanceof MyCompletedPullActivity ? R.id.recyclerLayout : R.id.recycler), step).performClick();
        return list;
    }

    /** The pick-up screen of the user's car to pick up, opened from the Mine tab. */
    private static ActivityController<PullCarActivity> pullCar(int id) throws Exception {
        Activity list = myCar(id, R.id.daitiche, MyApplyCerfitsActivity.class, "办理提车");
        // Returns the controller rather than the activity so tests can cycle the screen's
        // lifecycle.
        return Robolectric.buildActivity(PullCarActivity.class, started(list, PullCarActivity.class)).setup();
    }

    /** The step button of the list's row that offers it. */
    private static View button(RecyclerView list, String step) {
        // A one-element array lets the wait lambda hand the found button out.
        View[] found = new View[1];
        waitFor("the step " + step, () -> {
            rows(list);
            for (int n = 0; n < list.getChildCount(); n++) {
                // Only attached rows are scanned, and a later match replaces an earlier one.
                TextView button = list.getChildAt(n).findViewById(R.id.spBtn);
                if (button != null && step.equals(button.getText().toString())) found[0] = button;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The text of the list's row, scrolled into view. */
    private static String rowText(RecyclerView list, int position) {
        // Scrolls first so the row at that position is attached before it is read.
        list.scrollToPosition(position);
        return String.join(" ", AppDriver.visibleText(AppDriver.row(list, position)));
    }

    private static RecyclerView current(MyAllCarActivity all) {
        ViewPager pager = all.findViewById(R.id.viewPager);
        // `instantiateItem` returns the fragment for the current page, and its view holds the
        // list.
        androidx.fragment.app.Fragment tab = (androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return tab.getView().findViewById(R.id.recyclerLayout);
    }

    /** Takes the picture (a new one named so, else the newest) or video for the slot; waits for its upload. */
    private static void upload(Activity screen, int slot, String name, String field) throws Exception {
        // A null name reuses the newest picture already prepared.
        if (name != null) picture(name, 64, 48);
        screen.findViewById(slot).performClick();
        // The upload is complete once the named private field on the screen is no longer null.
        waitFor("the upload of " + field, () -> field(screen, field) != null);
    }

    /** The date picker of the view, confirmed at its first time (now). */
    private static void chooseTime(Activity screen, int view) {
        screen.findViewById(view).performClick();
        waitFor("the date picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).performClick();
    }

    /** The option picker of the view, with the item chosen. */
    private static void pickOption(Activity screen, int view, String item) {
        screen.findViewById(view).performClick();
        // The `instanceof` check skips any other dialog until the option picker is showing.
        waitFor("the option picker", () -> ShadowDialog.getLatestDialog() instanceof OptionPicker && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        pick(((OptionPicker) picker).getWheelLayout(), item);
        ((OptionPicker) picker).getOkView().performClick();
    }

    /**
     * Casts to TextView, so the id must name a text view that is present on that screen.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
