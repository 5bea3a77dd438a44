/* Part of the stand-in for the app's server (stubs/server): see Server.java. */
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static stubserver.Server.fail;
import static stubserver.Server.m;
import static stubserver.Server.ok;
import static stubserver.Store.b;
import static stubserver.Store.d;
import static stubserver.Store.i;
import static stubserver.Store.s;
import static stubserver.UserHandlers.accountId;
import static stubserver.UserHandlers.sms;

/**
 * Account security and the account's summary: WeChat/QQ binding, changing the phone (by SMS to
 * the old phone, or by a face check when the old phone is lost), the password, cancelling the
 * account, confirming a PC login by QR code, and the Mine tab's /m-user/currUserInfo.
 */
final class SecurityHandlers {
    private SecurityHandlers() {}

    static void register(Server srv) {
        Store st = srv.store();

        srv.userRoute("/m-user/security/thirdBindInfo", (r, u) -> ok(m("phone", UserHandlers.userInfo(u).get("hidePhone"),
                "qqInfo", !s(u, "qqnumber").isEmpty(), "qqNickName", s(u, "qqNickName"),
                "wxInfo", !s(u, "vxnumber").isEmpty(), "wxNickName", s(u, "vxNickName"))));
        srv.userRoute("/m-user-login/directBinding", (r, u) -> {
            String type = r.p("withSignType", ""), id = accountId(r);
            if (r.p("accessToken", "").isEmpty() || id.isEmpty()) return fail("AUTHERROR", "授权失败，请重试");
            JsonObject owner = st.userByAccount(type, id);
            if (owner != null && owner != u) return fail("BINDED", "该账号已绑定其他用户");
            st.bind(u, type, id);
            return ok(null);
        });
        srv.userRoute("/m-user-login/relieveBind", (r, u) -> {
            st.unbind(u, r.p("loginType", ""));
            return ok(null);
        });

        // Changing the phone: a code to the old phone gives a ticket; the ticket and a code to the
        // new phone change it. The user is then logged out.
        srv.userRoute("/m-user/security/sendVerOldPhoneSmsCode", (r, u) -> sms(st, s(u, "phone")));
        srv.userRoute("/m-user/security/verOldPhoneSmsCode", (r, u) -> st.checkSms(s(u, "phone"), r.p("code"))
                ? ok(st.ticket("vt", u)) : fail("CODEERROR", "验证码错误或已失效"));
        srv.userRoute("/m-user/security/sendVerNewPhoneSmsCode", (r, u) -> newPhoneSms(st, r.p("phone", "")));
        srv.userRoute("/m-user/security/verNewPhoneSmsCode", (r, u) ->
                st.ticketUser(r.p("token"), false) != u ? fail("TOKENERROR", "请先验证原手机号") : changePhone(st, r, "token"));

        // Lost phone: the old phone must belong to a certified user; name and ID number then
        // open a face check (its order number), after which a code to the new phone changes it.
        srv.route("/m-user/security/verOldPhone", r -> {
            JsonObject u = st.userByPhone(r.p("phone", ""));
            if (u == null) return fail("USERNOTEXIST", "该手机号未注册");
            return certified(u) ? ok(null) : fail("NOTVERIFIED", "当前账号未实名认证");
        });
        srv.route("/m-user/security/verOldInfo", r -> faceOrder(st, r, st.userByPhone(r.p("phone", ""))));
        srv.userRoute("/m-user/security/verOldInfoTwo", (r, u) -> faceOrder(st, r, u));
        srv.route("/m-user/security/sendVerNewPhoneCode", r -> st.ticketUser(r.p("orderNo"), false) == null
                ? fail("ORDERERROR", "请先完成刷脸验证") : newPhoneSms(st, r.p("phone", "")));
        srv.route("/m-user/security/verNewPhoneCode", r -> st.ticketUser(r.p("orderNo"), false) == null
                ? fail("ORDERERROR", "请先完成刷脸验证") : changePhone(st, r, "orderNo"));

        srv.userRoute("/m-user/modPassword", (r, u) -> {
            String pw = r.p("password", "");
            if (!r.p("oldPassword", "").equals(s(u, "password"))) return fail("PWDERROR", "原密码错误");
            if (!pw.equals(r.p("twoPassword"))) return fail("PWDERROR", "两次密码输入不一致");
            if (pw.length() < 6) return fail("PWDERROR", "密码至少6位");
            u.addProperty("password", pw);
            st.logout(u);
            return ok(null);
        });

        // Cancelling: refused with the reasons (msg "不可注销") while money, cars or a contract remain.
        srv.userRoute("/m-user/security/applyAncelAccount", (r, u) -> {
            List<String> reasons = cancelBlockers(st, u);
            return reasons.isEmpty() ? ok(null) : Server.env("CANNOTCANCEL", "不可注销", reasons, null, false);
        });
        srv.userRoute("/m-user/security/sendCancelSmsCode", (r, u) -> sms(st, s(u, "phone")));
        srv.userRoute("/m-user/security/cancelAccount", (r, u) -> {
            if (!cancelBlockers(st, u).isEmpty()) return fail("CANNOTCANCEL", "不可注销");
            if (!st.checkSms(s(u, "phone"), r.p("smsCode"))) return fail("CODEERROR", "验证码错误或已失效");
            st.removeUser(u);
            return ok(null);
        });

        // PC login: the code shown on the PC ({qrcode_uuid, qrcode_timestr}) is confirmed for the
        // scanning user once, within QR_VALID_MS; sign = md5(base64(phone + key)) in lower case.
        srv.userRoute("/m-user/qrcodeLogin", (r, u) -> {
            String phone = s(u, "phone");
            String sign = md5(Base64.getEncoder().encodeToString((phone + s(st.obj("qrcode"), "signKey")).getBytes(StandardCharsets.UTF_8)));
            if (!phone.equals(r.p("phonenumber")) || !sign.equals(r.p("sign"))) return fail("SIGNERROR", "签名错误");
            long age;
            try {
                age = System.currentTimeMillis() - Long.parseLong(r.p("timestr", ""));
            } catch (NumberFormatException e) {
                return fail("QRCODEERROR", "二维码无效");
            }
            if (age < 0 || age > QR_VALID_MS) return fail("QRCODEEXPIRED", "二维码已过期");
            if (!st.claim("qr" + r.p("uuid", ""), u)) return fail("QRCODEUSED", "二维码已使用");
            System.out.println("PC login confirmed: " + r.p("uuid") + " for user " + i(u, "id"));
            return ok(null);
        });

        // The Mine tab's summary.
        srv.userRoute("/m-user/currUserInfo", (r, u) -> {
            Map<String, Object> out = UserHandlers.userInfo(u);
            int[] cars = new int[3];
            for (JsonObject c : wonCars(st, u))
                for (int k = 0; k < 3; k++) if (WON_STATES.get(k).contains(s(c, "state"))) cars[k]++;
            out.putAll(m("avaMargin", d(u, "avaMargin"), "freezeMargin", d(u, "freezeMargin"),
                    "contractMargin", d(u, "contractMargin"), "contractVip", b(u, "contract"), "contractId", i(u, "contractId"),
                    "fineNum", s(u, "fineNum", "0"), "step", i(u, "step"), "levelIconUrl", "", "levelId", "",
                    "bePickUp", cars[0], "beTransfer", cars[1], "transferred", cars[2], "myMarginNum", 0,
                    "personUserName", s(u, "realname"), "personUserPhone", s(u, "phone")));
            return ok(out);
        });
    }

    static final long QR_VALID_MS = 5 * 60_000;
    /** A won car's states, in order: to pick up (and to pay), to transfer, transferred (and rated). */
    static final List<List<String>> WON_STATES = List.of(MyCarHandlers.PICK, MyCarHandlers.TRANSFER, MyCarHandlers.TRANSFERRED);

    static boolean certified(JsonObject u) { return "verifiedSucc".equals(s(u, "realNameVerified")); }

    static List<JsonObject> wonCars(Store st, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.list("wonCars")) if (i(c, "userId") == i(u, "id")) out.add(c);
        return out;
    }

    static List<String> cancelBlockers(Store st, JsonObject u) {
        List<String> out = new ArrayList<>();
        if (wonCars(st, u).stream().anyMatch(c -> !WON_STATES.get(2).contains(s(c, "state")))) out.add("存在未过户车辆");
        if (d(u, "avaMargin") > 0) out.add("保证金余额未提取");
        if (b(u, "contract")) out.add("存在未解冻的固定保证金");
        if (d(u, "freezeMargin") > 0) out.add("存在未解冻过户保证金");
        return out;
    }

    /** The face check's parameters for a certified user whose name and ID number match. */
    private static Object faceOrder(Store st, Server.Req r, JsonObject u) throws Exception {
        if (u == null) return fail("USERNOTEXIST", "该手机号未注册");
        if (!certified(u)) return fail("NOTVERIFIED", "当前账号未实名认证");
        if (!s(u, "realname").equals(r.p("name")) || !s(u, "idnumber").equals(r.p("identity")))
            return fail("INFOERROR", "姓名或身份证号与实名信息不一致");
        return ok(faceBean(st, u, s(u, "realname"), s(u, "idnumber")));
    }

    /** A face check's order for the user, of the person named (the app's CertifiFaceBean). */
    static Map<String, Object> faceBean(Store st, JsonObject u, String name, String identity) throws Exception {
        String order = st.ticket("face", u);
        return m("userName", name, "identity", identity, "orderNo", order,
                "appId", "IDA" + i(u, "id"), "randomStr", order.substring(4, 36), "webankUserId", "user" + i(u, "id"),
                "licence", "licence-" + order, "faceAuthSign", md5(order + identity));
    }

    private static Object newPhoneSms(Store st, String phone) {
        if (!phone.matches("1\\d{10}")) return fail("PHONEERROR", "手机号码格式不正确");
        if (st.userByPhone(phone) != null) return fail("PHONEEXIST", "该手机号已注册");
        return sms(st, phone);
    }

    /** Moves the ticket's user to the new phone (its code checked) and logs the user out. */
    private static Object changePhone(Store st, Server.Req r, String ticketKey) {
        String phone = r.p("phone", "");
        if (st.userByPhone(phone) != null) return fail("PHONEEXIST", "该手机号已注册");
        if (!st.checkSms(phone, r.p("code"))) return fail("CODEERROR", "验证码错误或已失效");
        JsonObject u = st.ticketUser(r.p(ticketKey), true);
        u.addProperty("phone", phone);
        st.logout(u);
        return ok(null);
    }

    static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", x));
        return hex.toString();
    }
}
