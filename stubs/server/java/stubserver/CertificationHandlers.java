/* Part of the stand-in for the app's server (stubs/server): see Server.java. */
package stubserver;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static stubserver.Server.env;
import static stubserver.Server.fail;
import static stubserver.Server.m;
import static stubserver.Server.ok;
import static stubserver.Store.full;
import static stubserver.Store.i;
import static stubserver.Store.s;

/**
 * Certification. Personal: the ID card's OCR (it reads nothing from the picture: it answers the
 * name and number of the user's "idCard" in the data), the submission with both photos, which
 * opens a face check, and the face check's callback, which decides: an ID number with a right
 * check digit of a person of 18 or more passes, any other fails. Company (legal person or agent):
 * the form goes with a code request to the phone, the code submits it for review; the review ends
 * "companyReviewSeconds" later: a right check digit of the credit code and of the person's ID
 * number passes, any other is rejected with the reason.
 *
 * On the user: realNameVerified is the personal state (notVerified, verifiedSucc, verifiedFail), or
 * "reviewing" once a company certification passed (as the app reads it: certified through the
 * company; the personal state is then kept in personalVerified); enterpriseVerified follows the
 * company submission (reviewing, verifiedSucc, verifiedFail).
 */
final class CertificationHandlers {
    private CertificationHandlers() {}

    static final String GRANT_LETTER = "/files/grant-letter.docx";
    private static final ScheduledExecutorService REVIEWS = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "company-review");
        t.setDaemon(true);
        return t;
    });
    private static final List<String> COMPANY_FIELDS = List.of("verifiedType", "companyName", "companyId", "licenseUrl",
            "personName", "personId", "personIdFront", "personIdBack", "handlerName", "handlerId", "handlerIdFront",
            "handlerIdBack", "handlerGrant");

    static void register(Server srv) {
        Store st = srv.store();
        MineHandlers.put(GRANT_LETTER, docx(st.obj("grantLetter")));

        srv.userRoute("/m-user/getUserVerData", (r, u) -> ok(s(u, "realNameVerified", "notVerified")));

        // Personal.
        srv.userRoute("/m-user/nameVerificationLook", (r, u) -> {
            boolean passed = "verifiedSucc".equals(personal(u));
            return ok(m("id", i(u, "id"), "userId", i(u, "id"), "realNameVerified", personal(u),
                    "actualName", passed ? s(u, "realname") : s(u, "certName"), "idNumber", passed ? s(u, "idnumber") : s(u, "certNumber"),
                    "frontIdPhoto", s(u, "frontIdPhoto"), "backIdPhoto", s(u, "backIdPhoto"), "reviewTime", s(u, "certTime")));
        });
        srv.userRoute("/m-aliOrcRecord/idCard", (r, u) -> {
            if (!r.uploads.containsKey("idCardImg-noaddstyle")) return object(fail("PARAMERR", "请上传身份证正面照"), null);
            if (!u.has("idCard")) return object(fail("OCRFAIL", "未能识别身份证信息，请重新拍摄"), null);
            JsonObject card = u.getAsJsonObject("idCard").deepCopy();
            card.addProperty("success", true);
            return object(ok(null), card);
        });
        srv.userRoute("/m-user/nameVerification", (r, u) -> {
            String name = r.p("actualName", "").trim(), number = r.p("idNumber", "").trim().toUpperCase();
            if (!r.uploads.containsKey("frontIdPhotoFile")) return fail("PARAMERR", "请上传身份证正面照");
            if (!r.uploads.containsKey("backIdPhotoFile")) return fail("PARAMERR", "请上传身份证反面照");
            if (name.isEmpty() || number.isEmpty()) return fail("PARAMERR", "请填写姓名和身份证号码");
            if ("verifiedSucc".equals(personal(u))) return fail("VERIFIED", "您已完成实名认证");
            u.addProperty("certName", name);
            u.addProperty("certNumber", number);
            u.addProperty("frontIdPhoto", MineHandlers.save(r, "idfront.jpg", r.uploads.get("frontIdPhotoFile").get(0)));
            u.addProperty("backIdPhoto", MineHandlers.save(r, "idback.jpg", r.uploads.get("backIdPhotoFile").get(0)));
            Map<String, Object> face = SecurityHandlers.faceBean(st, u, name, number);
            u.addProperty("certOrder", (String) face.get("orderNo"));
            return ok(face);
        });
        srv.userRoute("/m-user/nameVerificationCallback", (r, u) -> {
            String order = r.p("orderNo", "");
            if (order.isEmpty() || !order.equals(s(u, "certOrder")) || st.ticketUser(order, true) != u)
                return fail("ORDERERROR", "刷脸订单无效");
            u.remove("certOrder");
            String number = s(u, "certNumber"), state = idValid(number) && adult(number) ? "verifiedSucc" : "verifiedFail";
            if ("verifiedSucc".equals(state)) {
                u.addProperty("realname", s(u, "certName"));
                u.addProperty("idnumber", number);
            }
            u.addProperty("reviewing".equals(s(u, "realNameVerified")) ? "personalVerified" : "realNameVerified", state);
            u.addProperty("certTime", full(System.currentTimeMillis()));
            return ok(m("realNameVerified", state));
        });

        // Company.
        srv.userRoute("/m-user/getVerifiedTypes", (r, u) -> ok(st.root.get("verifiedTypes")));
        srv.userRoute("/m-user/getGrantUrl", (r, u) -> ok(MineHandlers.url(r, GRANT_LETTER)));
        // The user's company submission; without one, id 0 with the personal certification's
        // person (the agent form takes it), or id -1 when the user has none.
        srv.userRoute("/m-user/companyVerificationRecord", (r, u) -> {
            JsonObject c = company(st, u);
            if (c != null) return ok(c);
            if (!"verifiedSucc".equals(personal(u))) return ok(m("id", -1));
            return ok(m("id", 0, "personName", s(u, "realname"), "personId", s(u, "idnumber"),
                    "personIdFront", s(u, "frontIdPhoto"), "personIdBack", s(u, "backIdPhoto")));
        });
        srv.userRoute("/m-user/companyVerificationLook", (r, u) -> {
            JsonObject c = company(st, u);
            return c == null ? fail("NORECORD", "暂无企业认证信息") : ok(c);
        });
        srv.userRoute("/m-user/companyVerification", (r, u) -> {
            Object bad = saveCompany(st, r, u);
            return bad != null ? bad : ok(m("id", s(company(st, u), "id")));
        });
        srv.userRoute("/m-user/getComVerCode", (r, u) -> {
            Object bad = saveCompany(st, r, u);
            return bad != null ? bad : sendCode(st, company(st, u));
        });
        srv.userRoute("/m-user/checkPeopleSendCode", (r, u) -> {
            JsonObject c = MineHandlers.own(st, "companyVerifications", u, r.p("id"));
            if (c == null) return fail("NOTFOUND", "认证记录不存在");
            c.addProperty(side(c) + "Phone", r.p("phone", ""));
            if ("2".equals(r.p("checkType"))) c.addProperty(side(c) + "Card", r.p("card", ""));
            return sendCode(st, c);
        });
        srv.userRoute("/m-user/checkComVerCode", (r, u) -> submit(st, r, u));
        srv.userRoute("/m-user/checkPeopleVerifyCode", (r, u) -> submit(st, r, u));
        srv.userRoute("/m-user/giveUpCompanyVerification", (r, u) -> {
            JsonObject c = MineHandlers.own(st, "companyVerifications", u, r.p("id"));
            if (c == null) return fail("NOTFOUND", "认证记录不存在");
            c.addProperty("checkStatus", "giveUp");
            MineHandlers.remove(st, "companyVerifications", c);
            u.addProperty("enterpriseVerified", "notVerified");
            if ("reviewing".equals(s(u, "realNameVerified"))) u.addProperty("realNameVerified", personal(u));
            return ok(null);
        });
    }

    /** The user's personal certification state. */
    static String personal(JsonObject u) {
        String state = s(u, "realNameVerified", "notVerified");
        return "reviewing".equals(state) ? s(u, "personalVerified", "notVerified") : state;
    }

    /** GB 11643 citizen ID number: 17 digits and the right check character. */
    static boolean idValid(String id) {
        if (!id.matches("\\d{17}[\\dX]")) return false;
        int sum = 0;
        for (int k = 0; k < 17; k++) sum += (id.charAt(k) - '0') * ((1 << (17 - k)) % 11);
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    static boolean adult(String id) {
        try {
            return !LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE).plusYears(18).isAfter(LocalDate.now());
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** GB 32100 unified social credit code: 17 characters and the right check character. */
    static boolean creditCodeValid(String code) {
        String chars = "0123456789ABCDEFGHJKLMNPQRTUWXY";
        if (!code.matches("[0-9A-HJ-NPQRTUWXY]{18}")) return false;
        int sum = 0;
        for (int k = 0, w = 1; k < 17; k++, w = w * 3 % 31) sum += chars.indexOf(code.charAt(k)) * w;
        return chars.charAt((31 - sum % 31) % 31) == code.charAt(17);
    }

    private static JsonObject company(Store st, JsonObject u) {
        List<JsonObject> all = MineHandlers.mine(st, "companyVerifications", u);
        return all.isEmpty() ? null : all.get(0);
    }

    /** "person" (legal person) or "handler" (agent): whose phone and card the record's type uses. */
    private static String side(JsonObject c) { return s(c, "verifiedType").startsWith("handler") ? "handler" : "person"; }

    /** Keeps the company form on the user's record; an answer when it is refused, else null. */
    private static Object saveCompany(Store st, Server.Req r, JsonObject u) {
        String type = r.p("verifiedType", "");
        if (!List.of("personPhone", "personCard", "handlerPhone", "handlerCard").contains(type)) return fail("PARAMERR", "认证方式有误");
        JsonObject c = company(st, u);
        if (c != null && List.of("waitCheck", "check").contains(s(c, "checkStatus"))) return fail("SUBMITTED", "企业认证已提交，请勿重复提交");
        List<String> need = new ArrayList<>(List.of("companyName", "companyId", "licenseUrl", "personName"));
        need.addAll(type.startsWith("handler") ? List.of("handlerName", "handlerId", "handlerIdFront", "handlerIdBack", "handlerGrant")
                : List.of("personId", "personIdFront", "personIdBack"));
        for (String k : need) if (r.p(k, "").trim().isEmpty()) return fail("PARAMERR", "认证信息不完整: " + k);
        if (c == null) c = MineHandlers.add(st, "companyVerifications", u, new JsonObject());
        for (String k : COMPANY_FIELDS) if (r.p(k) != null) c.addProperty(k, r.p(k).trim());
        if (r.p("phone") != null) c.addProperty(side(c) + "Phone", r.p("phone"));
        if (r.p("card") != null) c.addProperty(side(c) + "Card", r.p("card"));
        c.addProperty("phonenumber", s(u, "phone"));
        c.addProperty("updateDate", full(System.currentTimeMillis()));
        return null;
    }

    /** A code to the record's phone (for a card check, the card's number is needed too); the record's id. */
    private static Object sendCode(Store st, JsonObject c) {
        String phone = s(c, side(c) + "Phone");
        if (!phone.matches("1\\d{10}")) return fail("PHONEERROR", "手机号输入有误");
        if (s(c, "verifiedType").endsWith("Card") && !s(c, side(c) + "Card").matches("\\d{12,19}")) return fail("CARDERROR", "请输入正确银行卡号");
        Map<?, ?> sent = (Map<?, ?>) UserHandlers.sms(st, phone);
        return Boolean.TRUE.equals(sent.get("ok")) ? ok(m("id", s(c, "id"))) : sent;
    }

    /** The code sent to the record's phone submits it for review. */
    private static Object submit(Store st, Server.Req r, JsonObject u) {
        JsonObject c = MineHandlers.own(st, "companyVerifications", u, r.p("id"));
        if (c == null) return fail("NOTFOUND", "认证记录不存在");
        String phone = s(c, side(c) + "Phone");
        if (!phone.equals(r.p("phone"))) return fail("PHONEERROR", "手机号变更请重新获取验证码");
        if (List.of("waitCheck", "check").contains(s(c, "checkStatus"))) return fail("SUBMITTED", "企业认证已提交，请勿重复提交");
        if (!st.checkSms(phone, r.p("code"))) return fail("CODEERROR", "验证码错误或已失效");
        c.addProperty("checkStatus", "waitCheck");
        c.addProperty("submitDate", full(System.currentTimeMillis()));
        u.addProperty("enterpriseVerified", "reviewing");
        REVIEWS.schedule(() -> review(st, u, c), i(st.root, "companyReviewSeconds"), TimeUnit.SECONDS);
        return env("COMM", "提交成功，请等待审核", null, null, true);
    }

    private static void review(Store st, JsonObject u, JsonObject c) {
        synchronized (st) {
            if (!"waitCheck".equals(s(c, "checkStatus"))) return;
            String person = side(c) + "Id";
            String reason = !creditCodeValid(s(c, "companyId")) ? "统一社会信用代码有误"
                    : !idValid(s(c, person)) ? "身份证号码有误" : null;
            c.addProperty("checkDate", full(System.currentTimeMillis()));
            if (reason != null) {
                c.addProperty("checkStatus", "reject");
                c.addProperty("rejectTxt", "认证未通过：" + reason);
                u.addProperty("enterpriseVerified", "verifiedFail");
                return;
            }
            c.addProperty("checkStatus", "check");
            c.addProperty("verifiedStatus", "verified");
            u.addProperty("enterpriseVerified", "verifiedSucc");
            u.addProperty("personalVerified", personal(u));
            u.addProperty("realNameVerified", "reviewing");
            if (s(u, "realname").isEmpty()) {
                u.addProperty("realname", s(c, side(c) + "Name"));
                u.addProperty("idnumber", s(c, person));
            }
        }
    }

    /** The app's BaseModel2 envelope: the answer's data under "object". */
    private static Map<String, Object> object(Map<String, Object> answer, Object object) {
        answer.remove("data");
        answer.remove("exts");
        answer.put("object", object);
        return answer;
    }

    /** A Word document (.docx) of the letter: its title and paragraphs. */
    private static byte[] docx(JsonObject letter) {
        StringBuilder body = new StringBuilder();
        List<String> paragraphs = new ArrayList<>(List.of(s(letter, "title")));
        letter.getAsJsonArray("sections").forEach(p -> paragraphs.add(p.getAsString()));
        for (String p : paragraphs) body.append("<w:p><w:r><w:t>").append(p).append("</w:t></w:r></w:p>");
        String head = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>";
        String[][] parts = {
                {"[Content_Types].xml", head + "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
                        + "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>"
                        + "<Default Extension=\"xml\" ContentType=\"application/xml\"/><Override PartName=\"/word/document.xml\" "
                        + "ContentType=\"application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml\"/></Types>"},
                {"_rels/.rels", head + "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
                        + "<Relationship Id=\"rId1\" Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument\" "
                        + "Target=\"word/document.xml\"/></Relationships>"},
                {"word/document.xml", head + "<w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"><w:body>"
                        + body + "</w:body></w:document>"}};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (String[] part : parts) {
                zip.putNextEntry(new ZipEntry(part[0]));
                zip.write(part[1].getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
