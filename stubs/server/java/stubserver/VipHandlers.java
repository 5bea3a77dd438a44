/* Part of the stand-in for the app's server (stubs/server): see Server.java. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static stubserver.MoneyHandlers.money;
import static stubserver.MoneyHandlers.page;
import static stubserver.MoneyHandlers.payOrder;
import static stubserver.MoneyHandlers.record;
import static stubserver.MoneyHandlers.whole;
import static stubserver.Server.fail;
import static stubserver.Server.m;
import static stubserver.Server.ok;
import static stubserver.Store.d;
import static stubserver.Store.full;
import static stubserver.Store.i;
import static stubserver.Store.s;

/**
 * The VIP membership contract: packages (contractRules), the user's contracts (contracts: open,
 * upgrade or renew, pay the fixed margin from the balance, online or by voucher, sign on the
 * signing page, settle and refund), fines and report packages. The fixed margin is the user's
 * contractMargin, moved with the balance through MoneyHandlers.record, so it shows in the margin,
 * the bills and the frozen list.
 * A contract's state: 1 under review (paid by voucher), 2 to sign, 3 signed (6 once its end has
 * passed: due), 4 refused, 5 given up, 7 settling, 8 ended. The user's contract flag, contractId
 * and fineNum follow from these.
 */
final class VipHandlers {
    private VipHandlers() {}

    static final String[] STATES = {"", "审核中", "待签约", "已签约", "已驳回", "已放弃", "已到期", "结算中", "已失效"};
    static final String SIGN_PAGE = "https://www.app-server.example/m-user/coopContract.html?ticket=";

    static void register(Server srv) {
        Store st = srv.store();

        // VIP tab.
        srv.userRoute("/m-bailUp/vipCenter", (r, u) -> {
            JsonObject c = current(st, u), rule = c == null ? new JsonObject() : rule(st, c);
            return ok(m("contractAmountTotal", c == null ? "0" : money(d(c, "amount")), "freezeCountTotal", String.valueOf(frozenCount(st, u)),
                    "remaindCountTotal", String.valueOf(i(rule, "count") - frozenCount(st, u)), "periodSize", i(rule, "periodSize"),
                    "levelId", s(rule, "id"), "levelName", s(rule, "levelName"), "recordState", c == null ? 8 : state(st, c),
                    "recordStateStr", c == null ? "去开通" : STATES[state(st, c)], "endTimeStr", c == null ? "" : endStr(st, c),
                    "contractId", c == null ? "" : s(c, "id"), "bgUrl", "", "futureCountTotal", i(rule, "futureCount")));
        });
        srv.userRoute("/m-bailUp/judgeOpt", (r, u) -> {
            JsonObject c = current(st, u);
            String refused = r.i("officeType", 0) == 0 ? (c == null ? null : "您已有签约中的保证金合同")
                    : c == null || state(st, c) != 3 && state(st, c) != 6 ? "当前合同不可升级或续签"
                    : r.i("officeType", 0) == 1 && higher(st, c).isEmpty() ? "当前已是最高套餐，暂不可升级" : null;
            return Server.env("COMM", refused == null ? "操作成功" : refused, m("optFlag", refused == null), null, true);
        });
        srv.userRoute("/m-futuredosage/checkPay", (r, u) -> active(st, u) == null ? fail("NOCONTRACT", "签约会员才能购买加量包") : ok(true));

        // Activate, upgrade or renew: choose a package, its rules checked, the fixed margin to pay.
        srv.userRoute("/m-bailUp/contractRuleOpt", (r, u) -> {
            JsonObject c = current(st, u);
            List<Object> rules = new ArrayList<>();
            for (JsonObject rule : r.i("officeType", 0) == 1 && c != null ? higher(st, c) : st.list("contractRules")) rules.add(des(st, rule, null));
            return ok(m("officeType", r.p("officeType", "0"), "contractId", r.p("contractId", "0"), "contractRules", rules));
        });
        srv.userRoute("/m-bailUp/reviewRule", (r, u) -> {
            JsonObject rule = st.byId("contractRules", r.i("ruleId", -1)), c = current(st, u);
            int office = r.i("officeType", 0);
            if (rule == null) return fail("NORULE", "套餐不存在");
            String cert = "verifiedSucc".equals(s(u, "enterpriseVerified")) ? "1" : SecurityHandlers.certified(u) ? "2" : null;
            int flag = cert == null ? 0 : !Arrays.asList(s(rule, "certType", "1,2").split(",")).contains(cert) ? 2
                    : office == 0 ? (c == null ? -1 : 1) : c == null || !s(c, "id").equals(r.p("contractId")) || state(st, c) != 3 && state(st, c) != 6 ? 1 : -1;
            String remark = flag == 2 ? "该套餐仅限" + ("1".equals(s(rule, "certType")) ? "企业" : "个人") + "认证用户开通"
                    : flag == 1 ? (office == 0 ? "您已有签约中的保证金合同，请查看签约记录" : "当前合同不可升级或续签") : flag == 0 ? "请先完成实名认证" : "";
            return ok(m("officeType", office, "contractId", office == 0 ? "0" : r.p("contractId", ""), "reviewState", flag < 0,
                    "reviewFlag", Math.max(flag, 0), "reviewRemark", remark));
        });
        srv.userRoute("/m-bailUp/cashPage", (r, u) -> {
            JsonObject rule = st.byId("contractRules", r.i("ruleId", -1)), c = current(st, u);
            if (rule == null) return fail("NORULE", "套餐不存在");
            return ok(m("officeType", r.i("officeType", 0), "freezeCountTotal", String.valueOf(frozenCount(st, u)),
                    "waitSettleAmountTotal", c == null ? "0" : money(d(c, "amount")), "contractedIds", c == null ? "" : s(c, "id"),
                    "contractId", r.p("contractId", "0"), "ruleId", s(rule, "id"),
                    "waitPayAmount", String.valueOf(whole(due(st, u, r.i("officeType", 0), rule))), "avaMargin", money(d(u, "avaMargin"))));
        });
        srv.userRoute("/m-bailUp/toPayContract", (r, u) -> {
            JsonObject rule = st.byId("contractRules", r.i("ruleId", -1));
            int office = r.i("officeType", 0);
            if (rule == null || office == 0 && current(st, u) != null || office != 0 && current(st, u) == null)
                return fail("NORULE", "当前不可开通该套餐");
            double due = due(st, u, office, rule);
            if (r.i("payType", 0) != 3) return payOrder(String.valueOf(due), r.i("payType", 0) == 2, "签约保证金");
            if (due <= 0) return fail("NOPAY", "无需支付保证金");
            JsonObject x = record(st, u, "freezeToContract", "冻结到签约保证金", -due, 0, due, false, null);
            if (x == null) return fail("NOTENOUGH", "保证金余额不足，请先充值");
            JsonObject c = newContract(st, u, rule, 2, d(rule, "amount"));
            x.addProperty("refId", s(c, "id"));
            x.addProperty("description", s(rule, "ruleName"));
            return Server.env("COMM", "支付成功", null, null, true);
        });
        srv.userRoute("/m-bailUp/offlinePayContract", (r, u) -> {
            JsonObject rule = st.byId("contractRules", r.i("ruleId", -1));
            int office = r.i("officeType", 0);
            if (r.files.get("imgs") == null) return fail("NOIMAGE", "请上传付款凭证");
            if (rule == null || office == 0 && current(st, u) != null || office != 0 && current(st, u) == null)
                return fail("NORULE", "当前不可开通该套餐");
            double due = due(st, u, office, rule);
            if (due <= 0) return fail("NOPAY", "无需支付保证金");
            JsonObject c = newContract(st, u, rule, 1, d(rule, "amount"));
            JsonObject x = record(st, u, "rechargeToContract", "充值到签约保证金", 0, 0, due, true, s(c, "id"));
            x.addProperty("payType", r.i("payType", 0) == 0 ? "pospay" : "wangyin");
            x.addProperty("voucher", r.files.get("imgs"));
            x.addProperty("description", s(rule, "ruleName"));
            return Server.env("COMM", "提交成功，请等待审核", null, null, true);
        });
        srv.userRoute("/m-bailUp/upgradeOrRecontract", (r, u) -> {
            JsonObject rule = st.byId("contractRules", r.i("ruleId", -1)), c = current(st, u);
            if (rule == null || c == null || !s(c, "id").equals(r.p("contractId"))) return fail("NOCONTRACT", "合同不存在");
            double due = due(st, u, r.i("officeType", 0), rule);
            List<Object> unchecked = new ArrayList<>();
            for (JsonObject x : contracts(st, u)) if (state(st, x) == 1) unchecked.add(des(st, rule(st, x), x));
            return ok(m("waitSettleAmountTotal", money(d(c, "amount")), "freezeCountTotal", frozenCount(st, u),
                    "remaindCountTotal", String.valueOf(remaindCount(st, u)), "futureCountTotal", i(rule(st, c), "futureCount"),
                    "recordCount", unchecked.size(), "ruleId", s(rule, "id"), "avaCount", i(rule, "count"),
                    "waitPayAmount", String.valueOf(whole(due)), "spareAmount", whole(Math.max(0, d(c, "amount") - d(rule, "amount"))),
                    "officeType", r.i("officeType", 0), "contractId", s(c, "id"), "contractedIds", s(c, "id"), "opeFlag", due > 0 ? 1 : 0,
                    "contractedList", unchecked, "contractRule", des(st, rule, null)));
        });
        srv.userRoute("/m-bailUp/settleNewContract", (r, u) -> {
            JsonObject rule = st.byId("contractRules", r.i("ruleId", -1)), c = current(st, u);
            if (rule == null || c == null || !s(c, "id").equals(r.p("contractId")) || state(st, c) != 3 && state(st, c) != 6)
                return fail("NOCONTRACT", "合同不存在");
            if (due(st, u, r.i("officeType", 2), rule) > 0) return fail("NEEDPAY", "请先缴纳保证金");
            double spare = d(c, "amount") - d(rule, "amount");
            if (spare > 0) record(st, u, "contractToAva", "从签约保证金解冻", spare, 0, -spare, false, s(c, "id"))
                    .addProperty("description", "合同编号：" + s(c, "id"));
            newContract(st, u, rule, 2, d(rule, "amount"));
            return Server.env("COMM", "签约成功，请签署合同", null, null, true);
        });

        // Contract records and signing: the signing page's link records the signature.
        srv.userRoute("/m-bailUp/contractRecordPage", (r, u) -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject c : contracts(st, u)) {
                JsonObject rule = rule(st, c);
                Map<String, Object> row = des(st, rule, c);
                row.putAll(m("recordState", String.valueOf(state(st, c)), "contractTimeStr", s(c, "createTime"), "ruleFutureCount",
                        i(rule, "futureCount"), "state", state(st, c), "createDate", s(c, "createTime"), "endTime", endStr(st, c),
                        "settleAmount", money(d(c, "amount"))));
                out.add(row);
            }
            return ok(page(out, r.i("pageNo", 1)));
        });
        srv.userRoute("/m-user/signCoopConContract", (r, u) -> {
            JsonObject c = contract(st, u, r.p("contractId"));
            if (c == null || state(st, c) != 2) return fail("NOTSIGNABLE", "该合同不可签署");
            String ticket = st.ticket("sign", u);
            c.addProperty("signTicket", ticket);
            return ok(SIGN_PAGE + ticket);
        });
        srv.route("/m-user/coopContract.html", r -> {
            JsonObject c = signing(st, r.p("ticket", ""));
            if (c == null) return html("签署链接已失效");
            JsonObject rule = rule(st, c);
            return html("<h3>会员服务合同（合同编号：" + s(c, "id") + "）</h3><p>套餐：" + s(rule, "ruleName") + "，固定保证金" + money(d(c, "amount"))
                    + "元，签约期限" + s(rule, "periodSize") + "个月，可循环参拍" + s(rule, "count") + "台次。</p>"
                    + "<a id=\"sign\" href=\"/m-user/coopContract/sign?ticket=" + r.p("ticket") + "\">确认签署</a>");
        });
        srv.route("/m-user/coopContract/sign", r -> {
            JsonObject c = signing(st, r.p("ticket", ""));
            if (c == null) return html("签署链接已失效");
            JsonObject u = st.ticketUser(r.p("ticket"), true);
            long now = System.currentTimeMillis();
            c.remove("signTicket");
            c.addProperty("state", 3);
            c.addProperty("signTime", full(now));
            c.addProperty("startMs", now);
            c.addProperty("endMs", now + i(rule(st, c), "periodSize") * 30L * 24 * 3600_000);
            sync(st, u);
            return html("签署成功");
        });

        // Settle and refund a due contract.
        srv.userRoute("/m-bailUp/settlePage", (r, u) -> {
            JsonObject c = contract(st, u, r.p("contractId"));
            if (c == null || state(st, c) != 6) return fail("NOTDUE", "合同未到期，暂不可结算");
            double fines = unpaidFines(st, u).stream().mapToDouble(f -> d(f, "amount")).sum();
            int frozen = frozenCount(st, u);
            JsonObject rule = rule(st, c);
            return ok(m("waitSettleAmount", money(d(c, "amount")), "freezeCount", frozen, "waitPayBreakAmount", money(fines),
                    "btnType", frozen > 0 ? "2" : fines > 0 ? "1" : "0", "btnTip", frozen > 0 ? "有冻结中台次不可申退" : fines > 0 ? "去缴纳违约金" : "申请退还",
                    "settleAmount", d(c, "amount"), "ruleAmount", d(rule, "amount"), "count", i(rule, "count"), "realCount", frozen,
                    "cutAmount", fines, "checkedAmount", d(c, "amount"), "contractId", i(c, "id")));
        });
        srv.userRoute("/m-bailUp/applyRefund", (r, u) -> refund(st, u, r.p("contractId")));
        srv.userRoute("/m-contractBail/returnContract", (r, u) -> refund(st, u, r.p("contractId")));
        srv.userRoute("/m-contractBail/returnContractRecords", (r, u) -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject x : st.list("returnRecords"))
                if (i(x, "userId") == i(u, "id") && s(x, "contractId").equals(r.p("contractId"))) out.add(0, x);
            return ok(page(out, r.i("pageNo", 1)));
        });
        srv.userRoute("/m-contractBail/settleMoneyPage", (r, u) -> {
            JsonObject c = contract(st, u, r.p("contractId"));
            if (c == null) return fail("NOCONTRACT", "合同不存在");
            JsonObject rule = rule(st, c);
            return ok(m("contractId", i(c, "id"), "ruleId", i(rule, "id"), "settleAmount", d(c, "amount"), "returnAmount",
                    state(st, c) == 8 ? d(c, "amount") : 0, "waitPayAmount", unpaidFines(st, u).stream().mapToDouble(f -> d(f, "amount")).sum(),
                    "avaMargin", d(u, "avaMargin"), "contractMargin", d(u, "contractMargin"), "ruleAmount", d(rule, "amount"),
                    "remaindCount", i(rule, "count") - frozenCount(st, u), "ruleCount", i(rule, "count")));
        });
        srv.userRoute("/m-bail/centerChargePage", (r, u) -> {
            JsonObject c = current(st, u);
            List<Object> options = new ArrayList<>();
            for (JsonObject rule : st.list("contractRules"))
                options.add(m("ruleId", i(rule, "id"), "ruleAmount", whole(d(rule, "amount")), "ruleCount", i(rule, "count"), "periodType", 1,
                        "periodSize", i(rule, "periodSize"), "detail1", s(rule, "ruleName"), "detail2", money(d(rule, "amount")),
                        "detail3", s(rule, "periodSize") + "个月签约期限", "detail4", s(rule, "count") + "台循环参拍台次", "detail5", s(rule, "levelName")));
            return ok(m("existState", c == null ? 0 : state(st, c) == 1 ? 1 : state(st, c) == 2 ? 2 : 0,
                    "remaindCount", remaindCount(st, u), "contractAmount", c == null ? 0 : whole(d(c, "amount")),
                    "contractMargin", d(u, "contractMargin"), "contractBailOptions", options));
        });
        srv.userRoute("/m-bail/contractPrepayPage ", (r, u) -> {
            JsonObject rule = st.byId("contractRules", r.i("ruleId", -1));
            return rule == null ? fail("NORULE", "套餐不存在") : ok(m("ruleAmount", money(d(rule, "amount")), "avaMargin",
                    money(d(u, "avaMargin")), "payTypes", List.of("wxpay", "alipay", "wangyin", "pospay", "balance")));
        });

        // Fines: paid from the balance, or an order for the payment SDK.
        srv.userRoute("/m-fineRecord/unpaidFine", (r, u) -> {
            List<JsonObject> fines = unpaidFines(st, u);
            List<Object> rows = new ArrayList<>();
            for (JsonObject f : fines) rows.add(fine(st, f));
            return ok(m("allNum", money(fines.stream().mapToDouble(f -> d(f, "amount")).sum()), "giveUpNum", count(fines, "giveUp"),
                    "overDuePayNum", count(fines, "overDuePay"), "overDuePickNum", count(fines, "overDuePick"),
                    "overDueTransferNum", count(fines, "overDueTransfer"), "unPaidRecords", rows));
        });
        srv.userRoute("/m-fineRecord/finePayCashier", (r, u) -> {
            List<JsonObject> fines = chosen(st, u, r.p("recordIds", ""));
            if (fines == null) return fail("NOFINE", "违约金记录不存在或已支付");
            double sum = fines.stream().mapToDouble(f -> d(f, "amount")).sum();
            return ok(m("amount", money(sum), "avaMargin", money(d(u, "avaMargin")), "useBalance", d(u, "avaMargin") >= sum));
        });
        srv.userRoute("/m-fineRecord/useBalancePay", (r, u) -> {
            List<JsonObject> fines = chosen(st, u, r.p("recordIds", ""));
            if (fines == null) return fail("NOFINE", "违约金记录不存在或已支付");
            double sum = fines.stream().mapToDouble(f -> d(f, "amount")).sum();
            JsonObject x = record(st, u, "cutBreakAmount", "支付违约金", -sum, 0, 0, false, r.p("recordIds"));
            if (x == null) return fail("NOTENOUGH", "保证金余额不足，请先充值");
            StringBuilder names = new StringBuilder();
            for (JsonObject f : fines) {
                f.addProperty("payStatus", "1");
                f.addProperty("payType", "balance");
                f.addProperty("payTime", s(x, "time"));
                names.append(names.length() == 0 ? "" : "、").append(s(f, "fineTypeName"));
            }
            x.addProperty("description", names.toString());
            sync(st, u);
            return Server.env("COMM", "支付成功", m("amount", money(sum), "avaMargin", money(d(u, "avaMargin")), "useBalance", true), null, true);
        });
        srv.userRoute("/m-bailUp/payBreakAmountOnline", (r, u) -> {
            List<JsonObject> fines = chosen(st, u, r.p("recordIds", ""));
            return fines == null ? m("ok", "0", "msg", "违约金记录不存在或已支付")
                    : payOrder(String.valueOf(fines.stream().mapToDouble(f -> d(f, "amount")).sum()), r.i("payType", 1) == 2, "违约金");
        });
        srv.userRoute("/m-fineRecord/payedRecords", (r, u) -> {
            List<Object> rows = new ArrayList<>();
            for (JsonObject f : st.list("fines")) if (i(f, "userId") == i(u, "id") && "1".equals(s(f, "payStatus"))) rows.add(0, fine(st, f));
            return ok(page(rows, r.i("pageNo", 1)));
        });
        srv.userRoute("/m-fineRecord/payedFineRecordDetail", (r, u) -> {
            JsonObject f = st.byId("fines", r.i("recordId", -1));
            return f == null || i(f, "userId") != i(u, "id") ? fail("NOFINE", "违约金记录不存在") : ok(fine(st, f));
        });

        // Report packages: bought with the balance (or an order for the SDK), they add to reportQuota.
        srv.userRoute("/m-futuredosage/selectBag", (r, u) -> ok(m("bags", st.list("bags"), "isbuy", active(st, u) != null,
                "offerNum", String.valueOf(i(u, "reportQuota")))));
        srv.userRoute("/m-futuredosage/bagCashier", (r, u) -> {
            JsonObject bag = bag(st, r.p("bagId"));
            return bag == null ? fail("NOBAG", "加量包不存在") : ok(m("avaMargin", money(d(u, "avaMargin")), "bagId", s(bag, "id"),
                    "canUseAvaMargin", d(u, "avaMargin") >= d(bag, "price"), "price", s(bag, "price")));
        });
        srv.userRoute("/m-futuredosage/toPayBag", (r, u) -> {
            JsonObject bag = bag(st, r.p("bagId"));
            if (bag == null) return fail("NOBAG", "加量包不存在");
            if (active(st, u) == null) return fail("NOCONTRACT", "签约会员才能购买加量包");
            Map<String, Object> order = payOrder(s(bag, "price"), r.i("payType", 1) == 2, "检测报告加量包");
            if (r.i("payType", 1) != 3) return ok(r.i("payType", 1) == 2 ? order.get("alidata") : order);
            JsonObject x = record(st, u, "payFutureBag", "购买加量包", -d(bag, "price"), 0, 0, false, s(bag, "id"));
            if (x == null) return fail("NOTENOUGH", "保证金余额不足，请先充值");
            x.addProperty("description", s(bag, "name"));
            u.addProperty("reportQuota", i(u, "reportQuota") + i(bag, "num"));
            JsonObject rec = new JsonObject();
            long now = System.currentTimeMillis();
            rec.addProperty("userId", i(u, "id"));
            rec.addProperty("name", s(bag, "name"));
            rec.addProperty("num", s(bag, "num"));
            rec.addProperty("levelName", s(rule(st, active(st, u)), "levelName"));
            rec.addProperty("startTime", full(now));
            rec.addProperty("endTime", full(now + 365L * 24 * 3600_000));
            rec.addProperty("status", "1");
            add(st, "bagRecords", rec);
            return Server.env("COMM", "购买成功", null, null, true);
        });
        srv.userRoute("/m-futuredosage/bagRecords", (r, u) -> {
            List<Object> rows = new ArrayList<>();
            for (JsonObject x : st.list("bagRecords")) if (i(x, "userId") == i(u, "id")) rows.add(0, x);
            return ok(page(rows, r.i("pageNo", 1)));
        });
    }

    // ---- contracts -----------------------------------------------------------------------------

    /** The user's contracts, newest first. */
    static List<JsonObject> contracts(Store st, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.list("contracts")) if (i(c, "userId") == i(u, "id")) out.add(0, c);
        return out;
    }

    static JsonObject contract(Store st, JsonObject u, String id) {
        for (JsonObject c : contracts(st, u)) if (s(c, "id").equals(id)) return c;
        return null;
    }

    /** The state now: a signed contract whose end has passed is due (6). */
    static int state(Store st, JsonObject c) {
        long end = c.has("endMs") ? c.get("endMs").getAsLong() : c.has("endInMinutes") ? st.at(c, "endInMinutes") : 0;
        return i(c, "state") == 3 && end > 0 && System.currentTimeMillis() > end ? 6 : i(c, "state");
    }

    static String endStr(Store st, JsonObject c) {
        return c.has("endMs") ? Store.fmt(c.get("endMs").getAsLong(), "yyyy-MM-dd")
                : c.has("endInMinutes") ? Store.fmt(st.at(c, "endInMinutes"), "yyyy-MM-dd") : "";
    }

    /** The user's contract in force or on its way (under review, to sign, signed, due, settling), or null. */
    static JsonObject current(Store st, JsonObject u) {
        for (JsonObject c : contracts(st, u)) if (Arrays.asList(1, 2, 3, 6, 7).contains(state(st, c))) return c;
        return null;
    }

    /** The user's signed contract in force, or null. */
    static JsonObject active(Store st, JsonObject u) {
        JsonObject c = current(st, u);
        return c != null && state(st, c) == 3 ? c : null;
    }

    static JsonObject rule(Store st, JsonObject c) {
        JsonObject rule = c == null ? null : st.byId("contractRules", i(c, "ruleId"));
        return rule == null ? new JsonObject() : rule;
    }

    /** The packages dearer than the contract's. */
    static List<JsonObject> higher(Store st, JsonObject c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rule : st.list("contractRules")) if (d(rule, "amount") > d(c, "amount")) out.add(rule);
        return out;
    }

    /** Auction places (台次) of the user's contract frozen now (registrations for auctions mark them on the contract). */
    static int frozenCount(Store st, JsonObject u) {
        JsonObject c = current(st, u);
        return c == null ? 0 : i(c, "frozenCount");
    }

    /** Auction places the user may still register under the contract: its package's count less the frozen ones; 0 without one. */
    static int remaindCount(Store st, JsonObject u) {
        JsonObject c = u == null ? null : current(st, u);
        return c == null ? 0 : i(rule(st, c), "count") - frozenCount(st, u);
    }

    /** The fixed margin still to pay for the package: all of it for a new contract, the difference for an upgrade or renewal. */
    static double due(Store st, JsonObject u, int officeType, JsonObject rule) {
        JsonObject c = current(st, u);
        return officeType == 0 || c == null ? d(rule, "amount") : Math.max(0, d(rule, "amount") - d(c, "amount"));
    }

    /** A new contract for the package; the one it upgrades or renews ends. */
    static JsonObject newContract(Store st, JsonObject u, JsonObject rule, int state, double amount) {
        JsonObject old = current(st, u);
        if (old != null && state != 1) old.addProperty("state", 8);
        int id = 200;
        for (JsonObject c : st.list("contracts")) id = Math.max(id, i(c, "id") + 1);
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("userId", i(u, "id"));
        c.addProperty("ruleId", i(rule, "id"));
        c.addProperty("state", state);
        c.addProperty("amount", amount);
        c.addProperty("createTime", full(System.currentTimeMillis()));
        if (old != null) c.addProperty("frozenCount", i(old, "frozenCount"));
        add(st, "contracts", c);
        sync(st, u);
        return c;
    }

    /** Refunds a due contract's fixed margin into the balance; the contract ends. */
    private static Object refund(Store st, JsonObject u, String contractId) {
        JsonObject c = contract(st, u, contractId);
        if (c == null || state(st, c) != 6) return fail("NOTDUE", "合同未到期，暂不可申退");
        if (frozenCount(st, u) > 0) return fail("FROZEN", "有冻结中台次不可申退");
        if (!unpaidFines(st, u).isEmpty()) return fail("HASFINE", "请先缴纳违约金");
        double amount = d(c, "amount");
        JsonObject x = record(st, u, "returnContract", "签约保证金申退", amount, 0, -Math.min(amount, d(u, "contractMargin")), false, contractId);
        if (x == null) return fail("REFUNDERROR", "申退失败");
        x.addProperty("description", "合同编号：" + contractId);
        c.addProperty("state", 8);
        JsonObject ret = new JsonObject();
        ret.addProperty("userId", i(u, "id"));
        ret.addProperty("contractId", contractId);
        ret.addProperty("returnAmount", amount);
        ret.addProperty("returnTime", s(x, "time"));
        ret.addProperty("returnState", 1);
        add(st, "returnRecords", ret);
        sync(st, u);
        return Server.env("COMM", "申请退款成功", null, null, true);
    }

    private static JsonObject signing(Store st, String ticket) {
        for (JsonObject c : st.list("contracts")) if (!ticket.isEmpty() && ticket.equals(s(c, "signTicket")) && i(c, "state") == 2) return c;
        return null;
    }

    /** A package (VipActivatedPackageDes), with the contract's state when given. */
    static Map<String, Object> des(Store st, JsonObject rule, JsonObject c) {
        String amount = String.valueOf(whole(d(rule, "amount"))), period = s(rule, "periodSize") + "个月";
        return m("ruleId", s(rule, "id"), "ruleName", s(rule, "ruleName"), "ruleAmount", amount, "ruleAmountFmt", amount,
                "periodType", "1", "periodSize", s(rule, "periodSize"), "periodStr", period, "levelName", s(rule, "levelName"),
                "hotState", s(rule, "hotState", "0"), "ruleCount", s(rule, "count"), "certType", s(rule, "certType", "1,2"),
                "remaindCount", s(rule, "count"), "recordState", c == null ? 0 : state(st, c), "recordStateStr", c == null ? "" : STATES[state(st, c)],
                "endTimeStr1", c == null ? "" : endStr(st, c), "contractId", c == null ? "" : s(c, "id"), "count", s(rule, "count"),
                "amount", amount, "period", period, "futureCount", i(rule, "futureCount"), "checked", false);
    }

    /** Keeps the user's contract flag, contractId and number of unpaid fines (Mine's summary reads them). */
    static void sync(Store st, JsonObject u) {
        JsonObject c = current(st, u);
        u.addProperty("contract", c != null);
        u.addProperty("contractId", c == null ? 0 : i(c, "id"));
        u.addProperty("fineNum", String.valueOf(unpaidFines(st, u).size()));
    }

    static void add(Store st, String list, JsonObject o) {
        if (!st.root.has(list)) st.root.add(list, new JsonArray());
        if (!o.has("id")) o.addProperty("id", 200 + st.root.getAsJsonArray(list).size());
        st.root.getAsJsonArray(list).add(o);
    }

    // ---- fines and packages --------------------------------------------------------------------

    static List<JsonObject> unpaidFines(Store st, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : st.list("fines")) if (i(f, "userId") == i(u, "id") && !"1".equals(s(f, "payStatus"))) out.add(f);
        return out;
    }

    /** The unpaid fines named by "id,id,...", or null when one is not the user's unpaid fine. */
    private static List<JsonObject> chosen(Store st, JsonObject u, String ids) {
        List<JsonObject> unpaid = unpaidFines(st, u), out = new ArrayList<>();
        for (String id : ids.split(",")) {
            JsonObject f = unpaid.stream().filter(x -> s(x, "id").equals(id.trim())).findFirst().orElse(null);
            if (f == null || out.contains(f)) return null;
            out.add(f);
        }
        return out;
    }

    private static String count(List<JsonObject> fines, String type) {
        return String.valueOf(fines.stream().filter(f -> type.equals(s(f, "fineType"))).count());
    }

    /** A fine in the shapes UnPaidRecordBean, FineRecordBean and FineDetailBean. */
    private static Map<String, Object> fine(Store st, JsonObject f) {
        JsonObject car = MoneyHandlers.car(st, s(f, "vehicleId"));
        return m("recordId", s(f, "id"), "amount", money(d(f, "amount")), "fineType", s(f, "fineType"), "fineTypeName", s(f, "fineTypeName"),
                "createDate", s(f, "createDate"), "vehicleId", s(f, "vehicleId"), "vehicleNo", s(car, "vehicleNo"),
                "vehiclePlate", s(car, "vehicleNo"), "vehicleType", s(car, "vehicleType"), "payStatus", s(f, "payStatus", "0"),
                "payTime", s(f, "payTime"), "payType", s(f, "payType"));
    }

    private static JsonObject bag(Store st, String id) {
        for (JsonObject b : st.list("bags")) if (s(b, "id").equals(id)) return b;
        return null;
    }

    private static Server.Raw html(String body) {
        return new Server.Raw(200, "text/html;charset=utf-8", MoneyHandlers.utf8(
                "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>会员合同</title></head><body>" + body + "</body></html>"));
    }
}
