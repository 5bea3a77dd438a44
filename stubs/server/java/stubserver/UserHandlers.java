/* Part of the stand-in for the app's server (stubs/server): see Server.java. */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;

import static stubserver.Server.env;
import static stubserver.Server.fail;
import static stubserver.Server.m;
import static stubserver.Server.ok;
import static stubserver.Store.b;
import static stubserver.Store.i;
import static stubserver.Store.s;

/**
 * Accounts and sessions: SMS code send/login, password register/login (/m-user/regist), one-tap
 * (carrier number) and WeChat/QQ login, token check, user info, logout, VIP contract flag. A login
 * issues a new token stored on the user; the user's previous token then answers SQUEEZEOUT.
 */
final class UserHandlers {
    private UserHandlers() {}

    static final int SMS_LIMIT = 10;
    /** Seconds before the app may ask for another code (the app counts them down). */
    static final int SMS_WAIT = 60;

    static void register(Server srv) {
        Store st = srv.store();

        // Token check: ok with an empty list when the token is live, else NOTLOGIN/SQUEEZEOUT.
        srv.route("/m-user/checkLogin", r -> r.user() != null ? ok(new ArrayList<>()) : st.authError(r.token()));

        // SMS code after the slider check (sessionId, sig, token from the web check).
        srv.route("/m-user/getNcSmsCode", r -> {
            String phone = r.p("phone", "");
            if (!phone.matches("1\\d{10}")) return fail("PHONEERROR", "手机号码格式不正确");
            if (r.p("sessionId", "").isEmpty() || r.p("sig", "").isEmpty() || r.p("token", "").isEmpty())
                return fail("VERIFYFAIL", "滑块验证失败，请重试");
            JsonObject u = st.userByPhone(phone);
            if (u != null && b(u, "disabled")) return fail("CODENOLOGIN", "您当前账号受限暂无法登录，请联系客服！");
            return sms(st, phone);
        });

        // SMS login. An unknown phone with a right code answers USERNOTEXIST (ok) so the app goes
        // on to set a password, and the phone may then register.
        srv.route("/m-user/loginPhone", r -> {
            String phone = r.p("phone", "");
            if (!st.checkSms(phone, r.p("smsCode"))) return fail("CODEERROR", "验证码错误或已失效");
            JsonObject u = st.userByPhone(phone);
            if (u == null) {
                st.markVerifiedNew(phone);
                return env("USERNOTEXIST", "用户不存在，请设置密码", null, null, true);
            }
            if (b(u, "disabled")) return env("CODENOLOGIN", "您当前账号受限暂无法登录，请联系客服！", null, null, true);
            st.bindPending(r.p("clientId"), u);
            return ok(loginResp(u, st.login(u)));
        });

        // Password: logs an existing user in when the password matches; registers a phone that
        // passed the SMS check.
        srv.route("/m-user/regist", r -> {
            String phone = r.p("phone", ""), pw = r.p("passwd", "");
            if (pw.length() < 6) return fail("PWDERROR", "密码至少6位");
            JsonObject u = st.userByPhone(phone);
            if (u == null) {
                if (!st.isVerifiedNew(phone)) return fail("NOTVERIFIED", "请先验证手机号");
                u = st.addUser(phone, pw);
            } else if (!pw.equals(s(u, "password"))) {
                return fail("PWDERROR", "账号或密码错误");
            }
            if (b(u, "disabled")) return fail("CODENOLOGIN", "您当前账号受限暂无法登录，请联系客服！");
            st.bindPending(r.p("clientId"), u);
            return ok(loginResp(u, st.login(u)));
        });

        // One-tap login: the number authentication SDK's token stands for the device's number
        // ("pns.<phone>.<nonce>", as its stand-in issues them); the carrier's answer is that number.
        srv.route("/m-user-login/getMobile", r -> {
            String phone = tokenPhone(r.p("token"));
            return phone == null ? fail("TOKENERROR", "本机号码校验失败") : ok(phone);
        });
        srv.route("/m-user-login/verifyMobile", r -> {
            String phone = r.p("phone", "");
            if (!phone.equals(tokenPhone(r.p("token")))) return fail("TOKENERROR", "本机号码校验失败");
            JsonObject u = st.userByPhone(phone);
            if (u == null) {
                st.markVerifiedNew(phone);
                return env("USERNOTEXIST", "用户不存在，请设置密码", null, null, true);
            }
            if (b(u, "disabled")) return fail("CODENOLOGIN", "您当前账号受限暂无法登录，请联系客服！");
            return ok(loginResp(u, st.login(u)));
        });

        // WeChat/QQ: a bound account logs its user in; an unbound one waits on this device
        // (clientId) for the phone that the next SMS login or registration brings.
        srv.route("/m-user-login/withSignLogin", r -> {
            String type = r.p("withSignType", ""), id = accountId(r);
            if (r.p("accessToken", "").isEmpty() || id.isEmpty()) return fail("AUTHERROR", "授权失败，请重试");
            JsonObject u = st.userByAccount(type, id);
            if (u == null) {
                st.pendBind(r.p("clientId", ""), type, id);
                return fail("NEEDBINDPHONENUMBER", "请先绑定手机号");
            }
            if (b(u, "disabled")) return fail("CODENOLOGIN", "您当前账号受限暂无法登录，请联系客服！");
            return ok(loginResp(u, st.login(u)));
        });

        srv.route("/m-user/currUserInfop", r -> r.user() != null ? ok(userInfo(r.user())) : st.authError(r.token()));

        // Logging out always succeeds, so the re-login dialog can leave an expired session too.
        srv.route("/m-user/loginOut", r -> {
            JsonObject u = r.user();
            if (u != null) st.logout(u);
            return ok(null);
        });

        srv.route("/m-bailUp/judgeContract", r -> r.user() != null
                ? ok(m("contractFlag", b(r.user(), "contract"))) : st.authError(r.token()));

    }

    /** Sends a code to the phone, within the daily limit; the answer tells the app how long to wait. */
    static Object sms(Store st, String phone) {
        if (st.smsCount(phone) >= SMS_LIMIT) return fail("SMSLIMIT", "今日验证码发送次数已达上限");
        st.sendSms(phone);
        return ok(m("smsCodeCount", SMS_WAIT));
    }

    /** The phone a one-tap token stands for, or null. */
    static String tokenPhone(String token) {
        return token != null && token.matches("pns\\.1\\d{10}\\.\\w+") ? token.split("\\.")[1] : null;
    }

    /** A WeChat/QQ account's id: its unionid, else its openId. */
    static String accountId(Server.Req r) {
        String union = r.p("unionid", "");
        return union.isEmpty() ? r.p("openId", "") : union;
    }

    /** UserInfo shape. */
    static Map<String, Object> userInfo(JsonObject u) {
        String phone = s(u, "phone");
        return m("id", i(u, "id"), "phone", phone,
                "hidePhone", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone,
                "username", s(u, "username"), "realname", s(u, "realname"), "idnumber", s(u, "idnumber"),
                "realNameVerified", s(u, "realNameVerified", "notVerified"), "enterpriseVerified", s(u, "enterpriseVerified", "notVerified"),
                "level", s(u, "level"), "userUrl", s(u, "userUrl"), "registTime", s(u, "registTime"),
                "lastLoginTime", s(u, "lastLoginTime"), "loginToken", s(u, "token", ""),
                "bindQQ", !s(u, "qqnumber").isEmpty(), "bindVX", !s(u, "vxnumber").isEmpty(), "qqnumber", s(u, "qqnumber"), "vxnumber", s(u, "vxnumber"));
    }

    /** LoginResp: the new loginToken plus the user's info. */
    static Map<String, Object> loginResp(JsonObject u, String token) {
        Map<String, Object> out = userInfo(u);
        out.put("loginToken", token);
        out.put("userId", i(u, "id"));
        return out;
    }
}
