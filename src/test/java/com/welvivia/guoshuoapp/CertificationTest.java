/*
 * Robolectric tests that walk the certification screens end to end, driven through the AppDriver
 * helpers. Each test stores its own numbered user with storeUser, and the assertions that follow
 * expect that user's outcome. Screens are reached by tapping a view, taking the intent the screen
 * started with started, and building it with open. Photos are staged with picture before the tap
 * that opens the camera. After a step, the test builds a fresh screen, through guide() or
 * Robolectric.buildActivity, so that the screen reloads its state.
 */
package com.welvivia.guoshuoapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvivia.guoshuoapp.model.api.Api;
import com.welvivia.guoshuoapp.module.MainActivity;
import com.welvivia.guoshuoapp.ui.activity.SendMailActivity;
import com.welvivia.guoshuoapp.ui.cerfityresult.CertifyResultActivity;
import com.welvivia.guoshuoapp.ui.compancerfiti.AgentCertifyActivity;
import com.welvivia.guoshuoapp.ui.compancerfiti.CompanyCerfityActivity;
import com.welvivia.guoshuoapp.ui.compancerfiti.LegalCertifyActivity;
import com.welvivia.guoshuoapp.ui.compancerfiti.TbsActivity;
import com.welvivia.guoshuoapp.ui.facialrecognition.PersonFaceActivity;
import com.welvivia.guoshuoapp.ui.guidelidentification.GuideIdentifiActivity;
import com.welvivia.guoshuoapp.ui.personalcerfiti.PersonalCerfityctivity;
import com.wildma.idcardcamera.camera.CameraActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.nio.file.Paths;

import static com.welvivia.guoshuoapp.AppDriver.field;
import static com.welvivia.guoshuoapp.AppDriver.open;
import static com.welvivia.guoshuoapp.AppDriver.picture;
import static com.welvivia.guoshuoapp.AppDriver.popup;
import static com.welvivia.guoshuoapp.AppDriver.result;
import static com.welvivia.guoshuoapp.AppDriver.smsCode;
import static com.welvivia.guoshuoapp.AppDriver.started;
import static com.welvivia.guoshuoapp.AppDriver.storeUser;
import static com.welvivia.guoshuoapp.AppDriver.tapAgain;
import static com.welvivia.guoshuoapp.AppDriver.toast;
import static com.welvivia.guoshuoapp.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Certification: choosing the path, personal real-name with the face check, company by agent or legal person, the result. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CertificationTest extends AppTest {

    /**
     * Runs the driver's device setup before every test in this class, so each test starts from the
     * same device state.
     */
    @Before
    public void device() throws Exception {
        AppDriver.device();
    }

    @Test
    public void thePersonalPathTakesBothIdPhotosAndTheFaceCheckAndPasses() throws Exception {
        // User 34 starts with no personal certification, which the progress wait below expects to
        // read as notVerified.
        storeUser(34, "13800000034");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // gerenRenzheng exists only once the Mine tab has built its view, so the wait polls for it
        // before the click instead of clicking a null view.
        main.findViewById(R.id.ll_mine).performClick();
        waitFor("the Mine tab", () -> main.findViewById(R.id.gerenRenzheng) != null);
        main.findViewById(R.id.gerenRenzheng).performClick();
        // started returns the intent that main started for the guide screen, and open builds the
        // activity from that intent.
        GuideIdentifiActivity guide = open(started(main, GuideIdentifiActivity.class));
        // The guide loads its progress after it is built, so the personal path is tapped only once
        // indentStatus holds notVerified.
        waitFor("the progress", () -> "notVerified".equals(field(guide, "indentStatus")));
        guide.findViewById(R.id.layoutPerson).performClick();
        PersonalCerfityctivity personal = open(started(guide, PersonalCerfityctivity.class));

        // The photo is staged before the tap, so the camera activity that result answers for hands
        // back this front image.
        picture("id-front", 640, 400);
        personal.findViewById(R.id.layoutFaceCard).performClick();
        result(personal, CameraActivity.class);
        // Committing with only the front side must be refused with the toast that asks for the
        // back photo, and no face screen may start.
        personal.findViewById(R.id.commitBtn).performClick();
        toast("请上传身份证反面照");
        picture("id-back", 640, 400);
        personal.findViewById(R.id.layoutBackCard).performClick();
        result(personal, CameraActivity.class);
        // This is the second commit on the same screen, so it goes through tapAgain and not a
        // plain performClick.
        tapAgain(personal.findViewById(R.id.commitBtn));
        PersonFaceActivity face = open(started(personal, PersonFaceActivity.class));
        // Name and card number are joined with a space, so one assertion checks both values read
        // from the two photos.
        assertEquals("陈三四 330106198511120044", text(face, R.id.nameValue) + " " + text(face, R.id.seCardNo));
        face.findViewById(R.id.commitBtn).performClick();
        // The face screen finishing is the only sign the test waits on that the face check has
        // been answered.
        waitFor("the face check", face::isFinishing);

        // A new guide screen is built because the first one still holds the progress it loaded
        // before the check.
        GuideIdentifiActivity again = guide();
        waitFor("the personal certification", () -> "verifiedSucc".equals(field(again, "indentStatus")));
        assertEquals("已认证", text(again, R.id.tv_indent));
        // Besides the screen, the user info stored by the app must also carry verifiedSucc.
        assertEquals("verifiedSucc", Api.getSpUserInfo().getRealNameVerified());
        again.findViewById(R.id.layoutPerson).performClick();
        CertifyResultActivity passed = open(started(again, CertifyResultActivity.class));
        waitFor("the result", () -> "陈三四".equals(text(passed, R.id.tvName)));
        assertEquals("330106198511120044", text(passed, R.id.tvCardNo));

        // A new MainActivity is built so Mine loads the new status, and the icon is checked by the
        // resource its drawable came from, read through its shadow.
        MainActivity mine = Robolectric.buildActivity(MainActivity.class).setup().get();
        mine.findViewById(R.id.ll_mine).performClick();
        waitFor("the certified icon", () -> mine.findViewById(R.id.gerenRenzheng) != null
                && ((ImageView) mine.findViewById(R.id.gerenRenzheng)).getDrawable() != null
                && shadowOf(((ImageView) mine.findViewById(R.id.gerenRenzheng)).getDrawable()).getCreatedFromResId() == R.mipmap.iv_personcerfiti);
    }

    @Test
    public void aMinorsIdCardFailsTheReviewAndAnUnreadableOneIsRefused() throws Exception {
        // User 35 passes the photo and face steps, but after them the review comes back failed.
        storeUser(35, "13800000035");
        PersonalCerfityctivity personal = photographBothSides();
        personal.findViewById(R.id.commitBtn).performClick();
        PersonFaceActivity face = open(started(personal, PersonFaceActivity.class));
        face.findViewById(R.id.commitBtn).performClick();
        waitFor("the face check", face::isFinishing);
        // The personal screen is built directly, not from an intent, so it loads the stored review
        // result and labels its commit button with the failed status.
        PersonalCerfityctivity failed = Robolectric.buildActivity(PersonalCerfityctivity.class).setup().get();
        waitFor("the failed review", () -> "审核失败(重新认证)".equals(text(failed, R.id.commitBtn)));

        // User 38's card cannot be read, so the commit ends in a toast and no face screen starts.
        storeUser(38, "13800000038");
        photographBothSides().findViewById(R.id.commitBtn).performClick();
        toast("未能识别身份证信息，请重新拍摄");
    }

    @Test
    public void anAgentCertifiesTheCompanyWithTheAuthorisationLetterThenGivesItUp() throws Exception {
        // User 36 already holds a personal certification, which is why the agent name below is
        // filled in without typing.
        storeUser(36, "13800000036");
        GuideIdentifiActivity guide = guide();
        waitFor("the progress", () -> "verifiedSucc".equals(field(guide, "indentStatus")));
        guide.findViewById(R.id.companindentLayout).performClick();
        CompanyCerfityActivity company = open(started(guide, CompanyCerfityActivity.class));
        // The certification ways show only after the company screen has loaded, so the agent entry
        // is tapped once it is VISIBLE.
        waitFor("the ways", () -> company.findViewById(R.id.layoutAgentPhone).getVisibility() == View.VISIBLE);
        company.findViewById(R.id.layoutAgentPhone).performClick();
        AgentCertifyActivity agent = open(started(company, AgentCertifyActivity.class));
        waitFor("the agent from the personal certification", () -> "卫三六".equals(text(agent, R.id.spAgentName)));

        agent.findViewById(R.id.tvDownGanth).performClick();
        // The download tap starts the document reader, and the intent's file_path extra points at
        // the file written for the letter.
        Intent letter = started(agent, TbsActivity.class);
        byte[] docx = Files.readAllBytes(Paths.get(letter.getStringExtra("file_path")));
        // A docx file is a ZIP archive, whose bytes open with the two characters PK, and
        // ISO-8859-1 maps each byte to one char, so two bytes give two chars.
        assertEquals("PK", new String(docx, 0, 2, "ISO-8859-1"));
        TbsActivity reader = open(letter);
        reader.findViewById(R.id.rightBtn).performClick();
        // The reader's right button starts a chooser, and the intent wrapped in its EXTRA_INTENT
        // must be an ACTION_SEND share.
        Intent chooser = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // The licence and the letter are each staged before their tap, and each wait holds until
        // the screen has stored the upload result in its field.
        picture("licence", 600, 400);
        agent.findViewById(R.id.idCardlicense).performClick();
        waitFor("the licence uploaded", () -> field(agent, "fileLicense") != null);
        picture("letter", 600, 800);
        agent.findViewById(R.id.cardLayoutcardLayout).performClick();
        waitFor("the letter uploaded", () -> field(agent, "authorizationUrl") != null);
        ((EditText) agent.findViewById(R.id.spCompanyName)).setText("杭州三六汽车贸易有限公司");
        ((EditText) agent.findViewById(R.id.spCompanyNo)).setText("91330106MA2H3K5L0W");
        ((EditText) agent.findViewById(R.id.spLegalName)).setText("卫大六");
        ((EditText) agent.findViewById(R.id.etHandlePhone)).setText("13900000036");
        // The code is requested first, so that smsCode can return the code sent to the handler
        // phone.
        agent.findViewById(R.id.tvCodeByPhone).performClick();
        toast("短信验证码已发送");
        ((EditText) agent.findViewById(R.id.sphandleCode)).setText(smsCode("13900000036"));
        // Submitting must show the success toast and turn the next button into the reviewing
        // label.
        agent.findViewById(R.id.tvStepNext).performClick();
        toast("提交成功，请等待审核");
        assertEquals("审核中", text(agent, R.id.tvStepNext));

        Thread.sleep(2500); // the review
        // After the review, the company shows as certified and the personal entry is hidden, while
        // the stored realNameVerified and the screen's indentStatus both read reviewing.
        GuideIdentifiActivity reviewed = guide();
        waitFor("the company passed", () -> "reviewing".equals(field(reviewed, "indentStatus")));
        assertEquals("已认证", text(reviewed, R.id.tv_Companindent));
        assertEquals(View.GONE, reviewed.findViewById(R.id.layoutPerson).getVisibility());
        assertEquals("reviewing", Api.getSpUserInfo().getRealNameVerified());
        reviewed.findViewById(R.id.companindentLayout).performClick();
        CertifyResultActivity passed = open(started(reviewed, CertifyResultActivity.class));
        waitFor("the company", () -> "杭州三六汽车贸易有限公司".equals(text(passed, R.id.tvCompanyName)));
        // Legal person and agent names are joined with a space, so one assertion checks both on
        // the result screen.
        assertEquals("卫大六 卫三六", text(passed, R.id.tvlegalName) + " " + text(passed, R.id.tvName));

        // A form opened with certify_type handlerPhone shows a certified company, so its right
        // button appears, and the popup's button gives the certification up.
        AgentCertifyActivity certified = Robolectric.buildActivity(AgentCertifyActivity.class,
                new Intent().putExtra("certify_type", "handlerPhone")).setup().get();
        waitFor("the certified form", () -> certified.findViewById(R.id.rightBtn).getVisibility() == View.VISIBLE);
        certified.findViewById(R.id.rightBtn).performClick();
        popup().getContentView().findViewById(R.id.tvBtn).performClick();
        // Giving up finishes the form, and a fresh guide must then report the personal
        // certification again as verifiedSucc.
        waitFor("given up", certified::isFinishing);
        GuideIdentifiActivity after = guide();
        waitFor("the personal certification back", () -> "verifiedSucc".equals(field(after, "indentStatus")));
    }

    @Test
    public void aLegalPersonsCompanyWithAWrongCreditCodeIsRejected() throws Exception {
        // User 37 applies as the legal person with a credit code that the review later rejects.
        storeUser(37, "13800000037");
        CompanyCerfityActivity company = Robolectric.buildActivity(CompanyCerfityActivity.class).setup().get();
        waitFor("the ways", () -> company.findViewById(R.id.layoutLegalPhone).getVisibility() == View.VISIBLE);
        company.findViewById(R.id.layoutLegalPhone).performClick();
        LegalCertifyActivity legal = open(started(company, LegalCertifyActivity.class));
        // fields and photos are parallel arrays, so entry i names both the staged picture and the
        // screen field that its upload must fill.
        String[] fields = {"fileLicense", "legalCard", "legalCardBack"};
        int[] photos = {R.id.idCardlicense, R.id.idCard1, R.id.idCard2};
        for (int i = 0; i < photos.length; i++) {
            picture(fields[i], 600, 400);
            legal.findViewById(photos[i]).performClick();
            // The name is copied into a local because the lambda cannot capture the loop counter,
            // which changes on each pass.
            String name = fields[i];
            waitFor(name + " uploaded", () -> field(legal, name) != null);
        }
        ((EditText) legal.findViewById(R.id.spCompanyName)).setText("宁波三七二手车有限公司");
        ((EditText) legal.findViewById(R.id.spCompanyNo)).setText("91330106MA2H3K5L01");
        ((EditText) legal.findViewById(R.id.spLegalName)).setText("蒋三七");
        ((EditText) legal.findViewById(R.id.spLegalCardNo)).setText("330203198701010061");
        ((EditText) legal.findViewById(R.id.etLegalPhone)).setText("13900000037");
        legal.findViewById(R.id.tvGetCode).performClick();
        ((EditText) legal.findViewById(R.id.etCode)).setText(smsCode("13900000037"));
        // tvStepNext is tapped only after customIdBean is set, the field the wait takes as the
        // code request's answer.
        waitFor("the code request's answer", () -> field(legal, "customIdBean") != null);
        legal.findViewById(R.id.tvStepNext).performClick();
        // A submission that is accepted finishes the legal person screen.
        waitFor("the submission", legal::isFinishing);

        Thread.sleep(2500); // the review
        GuideIdentifiActivity guide = guide();
        waitFor("the progress", () -> "notVerified".equals(field(guide, "indentStatus")));
        guide.findViewById(R.id.companindentLayout).performClick();
        // The rejected company reopens the legal form with certify_type personPhone, and opening
        // it shows the rejection reason as a toast.
        Intent rejected = started(guide, LegalCertifyActivity.class);
        assertEquals("personPhone", rejected.getStringExtra("certify_type"));
        open(rejected);
        toast("认证未通过：统一社会信用代码有误");
    }

    @Test
    public void theAuthorisationTemplateIsMailed() throws Exception {
        // An empty address is refused with a toast before any mail is sent.
        storeUser(33, "13800000033");
        SendMailActivity mail = Robolectric.buildActivity(SendMailActivity.class).setup().get();
        mail.findViewById(R.id.bt_submit).performClick();
        toast("请输入邮箱地址");
        ((EditText) mail.findViewById(R.id.mailEditText)).setText("boss@example.com");
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        mail.findViewById(R.id.bt_submit).performClick();
        waitFor("the mail sent", mail::isFinishing);
        // The outbox file is read as UTF-8, and passing it as the assertion message shows its
        // whole content when the expected line is not there.
        String outbox = new String(Files.readAllBytes(Paths.get("target/mail-outbox.txt")), "UTF-8");
        assertTrue(outbox, outbox.contains("MAIL to boss@example.com: 企业授权书模板 https://www.app-host.example/files/grant-letter.docx"));
    }

    /** The certification guide as Mine opens it. */
    private static GuideIdentifiActivity guide() {
        // The whereCome extra set to verified makes the screen open the way Mine opens it, and
        // setup carries it through create to resume.
        return Robolectric.buildActivity(GuideIdentifiActivity.class, new Intent().putExtra("whereCome", "verified")).setup().get();
    }

    /** The personal certification screen with both sides of the ID card photographed. */
    private static PersonalCerfityctivity photographBothSides() throws Exception {
        // Built directly, so the caller chooses which stored user it serves, and each side is
        // staged, tapped and answered by the camera in turn.
        PersonalCerfityctivity personal = Robolectric.buildActivity(PersonalCerfityctivity.class).setup().get();
        int[] sides = {R.id.layoutFaceCard, R.id.layoutBackCard};
        for (int side : sides) {
            // Each picture is named from the side's view id, so the two sides get different names.
            picture("id-" + side, 640, 400);
            personal.findViewById(side).performClick();
            result(personal, CameraActivity.class);
        }
        return personal;
    }

    /**
     * Reads a view's text, and the view must be a TextView, or the cast throws.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
