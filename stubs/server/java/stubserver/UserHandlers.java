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
 * Accounts and sessions: SMS code send/login, password register/login (/m-user/regist), token
 * check, user info, logout, VIP contract flag. A login issues a new token stored on the user; the
 * user's previous token then answers SQUEEZEOUT.
 */
final class UserHandlers {
    private UserHandlers() {}

    static final int SMS_LIMIT = 10;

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
            if (st.smsCount(phone) >= SMS_LIMIT) return fail("SMSLIMIT", "今日验证码发送次数已达上限");
            return ok(m("smsCodeCount", st.sendSms(phone)));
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
            return ok(loginResp(u, st.login(u)));
        });

        srv.route("/m-user/currUserInfop", r -> r.user() != null ? ok(userInfo(r.user())) : st.authError(r.token()));

        srv.route("/m-user/loginOut", r -> {
            JsonObject u = r.user();
            if (u == null) return st.authError(r.token());
            st.logout(u);
            return ok(null);
        });

        srv.route("/m-bailUp/judgeContract", r -> r.user() != null
                ? ok(m("contractFlag", b(r.user(), "contract"))) : st.authError(r.token()));

        // Test hook, not part of the app's API: the last SMS code sent to ?phone=.
        srv.route("/stub/sms", r -> {
            String code = st.lastSmsCode(r.p("phone", ""));
            return code == null ? fail("NODATA", "没有验证码") : ok(m("phone", r.p("phone"), "code", code, "count", st.smsCount(r.p("phone"))));
        });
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
                "bindQQ", b(u, "bindQQ"), "bindVX", b(u, "bindVX"), "qqnumber", s(u, "qqnumber"), "vxnumber", s(u, "vxnumber"));
    }

    /** LoginResp: the new loginToken plus the user's info. */
    static Map<String, Object> loginResp(JsonObject u, String token) {
        Map<String, Object> out = userInfo(u);
        out.put("loginToken", token);
        out.put("userId", i(u, "id"));
        return out;
    }
}
