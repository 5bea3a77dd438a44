/* Part of the stand-in for the app's server (stubs/server): see Server.java. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.Server.fail;
import static stubserver.Server.m;
import static stubserver.Server.ok;
import static stubserver.Store.d;
import static stubserver.Store.i;
import static stubserver.Store.s;

/**
 * The margin account: balance, history, bills, online (order only, paid by the payment SDK) and
 * offline (voucher, pending review) recharge, withdrawal to a bound bank card with an SMS code,
 * frozen margin, bank cards. Every sum comes from the user's money records (Store.money); a
 * record's type is the app's opeType (recharge, expenditure, freeze, thaw, freezeToContract, ...),
 * and its extra fields (payType, cashoutStatus, bank, description) are what the bills show.
 */
final class MoneyHandlers {
    private MoneyHandlers() {}

    static final int PAGE = 10;
    /** The opeTypes that add to the balance (the app shows them with "+"); all others take from it. */
    static final Set<String> INCOME = Set.of("recharge", "thaw", "contractToAva", "transferThaw", "cancelContract", "returnContract",
            "surveyCarRefund", "cancelExpenditure", "refuseExpenditure", "otherAdd", "cutReturn", "giftAdd", "auctionGroupThaw");

    static void register(Server srv) {
        Store st = srv.store();

        srv.userRoute("/m-bail/avaMarginPage1", (r, u) -> ok(m("avaMargin", money(d(u, "avaMargin")), "cashoutMoney", money(
                st.moneyRecords(u).stream().filter(x -> "uncheck".equals(s(x, "cashoutStatus"))).mapToDouble(x -> -d(x, "amount")).sum()))));
        srv.userRoute("/m-user/checkRecharge", (r, u) -> Store.b(u, "rechargeLimited")
                ? fail("CODENORECHARGE", "您当前账号受限暂不能充值") : ok(null));
        srv.userRoute("/m-user/checkWithdrawal", (r, u) -> Store.b(u, "withdrawLimited") ? fail("CODENOWITHDRAWAL", "您当前账号受限暂不能提现")
                : VipHandlers.unpaidFines(st, u).isEmpty() ? ok(null) : fail("HASFINE", "您有未缴纳的违约金"));

        // History: what changed the available balance; bills: every record, pending ones too.
        srv.userRoute("/m-bail/avaMarginChangesPage", (r, u) -> ok(page(bills(st, u, r.i("checkType", 0), true), r.i("pageNow", 1))));
        srv.userRoute("/m-bail/myBillsPage", (r, u) -> ok(page(bills(st, u, r.i("checkType", 0), false), r.i("pageNow", 1))));
        srv.userRoute("/m-bail/myBillDetailPage", (r, u) -> {
            for (JsonObject x : st.moneyRecords(u)) if (i(x, "id") == r.i("recordId", -1)) return ok(bill(st, x));
            return fail("NORECORD", "账单不存在");
        });
        srv.userRoute("/m-user/ieDetails", (r, u) -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> b : bills(st, u, r.i("type", 0), true))
                rows.add(m("mingxiTypeText", title(b), "balance", b.get("afterAvaMargin"), "createDate", b.get("opeDateStr"),
                        "opeAmountText", (INCOME.contains(b.get("opeType")) ? "+" : "-") + b.get("opeAmount")));
            return ok(m("list", page(rows, r.i("pageNo", 1))));
        });

        // Online recharge: an order for the payment SDK; the balance changes only once paid.
        srv.userRoute("/m-appPay/pay", (r, u) -> payOrder(r.p("payAmount", ""), r.i("payType", 0) == 1, "保证金充值"));
        // Offline recharge: the voucher makes a pending record until the payment is checked.
        srv.userRoute("/m-bail/addWYPay", (r, u) -> offlineRecharge(st, r, u, "wangyin"));
        srv.userRoute("/m-vehicle/addPosPay", (r, u) -> offlineRecharge(st, r, u, "pospay"));

        // Withdrawal: the amount leaves the balance at once and waits for the bank transfer.
        srv.userRoute("/m-bail/cashoutAmountPage", (r, u) -> ok(money(d(u, "avaMargin"))));
        srv.userRoute("/m-bail/cashoutPage", (r, u) -> {
            JsonObject card = cards(st, u).stream().findFirst().orElse(new JsonObject());
            String phone = s(u, "phone"), id = s(u, "idnumber");
            return ok(m("idnumber", id.length() > 8 ? id.substring(0, 4) + "**********" + id.substring(id.length() - 4) : id,
                    "phonenumber", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone,
                    "avaMargin", money(d(u, "avaMargin")), "bankCardName", card.size() == 0 ? "" : s(card, "bankName") + "(" + last4(card) + ")",
                    "bankCardNo", s(card, "accountNo"), "bankBranchName", s(card, "bankBranchName"), "bankName", s(card, "bankName"),
                    "realname", s(u, "realname")));
        });
        srv.userRoute("/m-user/withdrawalVarCode", (r, u) -> UserHandlers.sms(st, s(u, "phone")));
        srv.userRoute("/m-user/cashDeposit", (r, u) -> {
            if (!st.checkSms(s(u, "phone"), r.p("varcode"))) return fail("CODEERROR", "验证码错误或已失效");
            double amount = amount(r.p("cashoutAmount", ""));
            if (amount <= 0) return fail("AMOUNTERROR", "请输入正确的提现金额");
            JsonObject card = cards(st, u).stream().filter(c -> s(c, "accountNo").equals(r.p("bankCard"))).findFirst().orElse(null);
            if (card == null) return fail("NOBANKCARD", "请选择提现银行卡");
            if (!VipHandlers.unpaidFines(st, u).isEmpty()) return fail("HASFINE", "您有未缴纳的违约金");
            JsonObject x = record(st, u, "expenditure", "提现", -amount, 0, 0, false, i(card, "id"));
            if (x == null) return fail("NOTENOUGH", "可提现金额不足");
            x.addProperty("cashoutStatus", "uncheck");
            x.addProperty("bankName", s(card, "bankName"));
            x.addProperty("accountNo", s(card, "accountNo"));
            return Server.env("COMM", "提现申请已提交", null, null, true);
        });

        // Frozen margin: what is frozen now (per car, and the signed fixed margin), and its history.
        srv.userRoute("/m-bail/freezePage", (r, u) -> {
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> e : frozen(st, u).entrySet()) {
                JsonObject last = e.getValue().get(0), car = car(st, e.getKey());
                double amount = e.getValue().stream().mapToDouble(x -> d(x, "freeze")).sum();
                list.add(m("recordId", s(last, "id"), "vehicleId", i(car, "id"), "freezeAmount", whole(amount),
                        "freezeDateStr", s(last, "time"), "auctionType", AUCTION_TYPES.getOrDefault(s(car, "kind"), "auctions"),
                        "payType", "margin", "coverUrl", s(car, "homePicture"), "vehicleNo", s(car, "vehicleNo", s(last, "title")),
                        "vehicleType", s(car, "vehicleType", s(last, "title"))));
            }
            JsonObject c = VipHandlers.current(st, u);
            if (c != null && d(u, "contractMargin") > 0) {
                JsonObject rule = VipHandlers.rule(st, c);
                list.add(m("recordId", "c" + i(c, "id"), "auctionType", "contractMargin", "contractId", s(c, "id"), "contractInfo", "合同编号：" + i(c, "id"),
                        "ruleAmount", whole(d(c, "amount")), "periodType", "1", "periodSize", s(rule, "periodSize"),
                        "ruleCount", s(rule, "count"), "freezeDateStr", s(c, "createTime")));
            }
            return ok(m("freezeAmount", d(u, "freezeMargin") + d(u, "contractMargin"), "freezeCount", VipHandlers.frozenCount(st, u),
                    "freezeList", page(list, r.i("pageNow", 1))));
        });
        srv.userRoute("/m-bail/freezeAndThawPage", (r, u) -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject x : st.moneyRecords(u)) {
                boolean count = x.has("count");
                if (r.i("checkType", 0) == 1 ? !count : count || d(x, "freeze") == 0 && d(x, "contract") == 0) continue;
                JsonObject car = car(st, s(x, "refId"));
                out.add(m("recordId", i(x, "id"), "opeType", s(x, "type"), "opeAmount", Math.round(Math.abs(d(x, "freeze") != 0 ? d(x, "freeze")
                        : d(x, "amount"))), "opeDateStr", s(x, "time"), "description", s(x, "title"), "statusStr", s(x, "title"),
                        "vehicleNo", s(car, "vehicleNo"), "vehiclePlate1", s(car, "vehicleNo")));
            }
            return ok(page(out, r.i("pageNow", 1)));
        });

        // Bank cards.
        srv.userRoute("/m-bankCard/myBankCardList", (r, u) -> {
            List<Object> list = new ArrayList<>();
            for (JsonObject c : cards(st, u)) list.add(m("id", i(c, "id"), "bankName", s(c, "bankName"), "bankBranchName",
                    s(c, "bankBranchName"), "cardName", s(c, "cardName"), "accountNo", s(c, "accountNo"), "accountNo1", "**** **** **** " + last4(c)));
            return ok(m("list", page(list, r.i("pageNow", 1))));
        });
        srv.userRoute("/m-bankCard/unbundling", (r, u) -> {
            for (JsonObject c : cards(st, u)) if (i(c, "id") == r.i("id", -1)) {
                st.root.getAsJsonArray("bankCards").remove(c);
                return ok(null);
            }
            return fail("NOBANKCARD", "银行卡不存在");
        });
        // Card photos: this stand-in reads no digits from a picture, so the number is typed in.
        srv.userRoute("/m-aliOrcRecord/bankCard", (r, u) -> r.files.isEmpty() ? m2("NOIMAGE", "请上传银行卡照片", false)
                : m2("OCRFAIL", "未能识别银行卡号，请手动输入", false));
        srv.userRoute("/m-bankCard/authentication", (r, u) -> {
            String no = r.p("accountNo", "").replace(" ", ""), branch = r.p("bankBranchName", "").trim();
            if (!SecurityHandlers.certified(u)) return m2("NOTVERIFIED", "请先完成实名认证", false);
            if (!no.matches("\\d{12,19}")) return m2("CARDERROR", "银行卡号有误", false);
            if (branch.isEmpty()) return m2("BRANCHERROR", "请填写银行卡开户支行", false);
            for (JsonObject c : st.list("bankCards")) if (s(c, "accountNo").equals(no)) return m2("BINDED", "该银行卡已绑定", false);
            JsonObject c = new JsonObject();
            int id = 200;
            for (JsonObject x : st.list("bankCards")) id = Math.max(id, i(x, "id") + 1);
            c.addProperty("id", id);
            c.addProperty("userId", i(u, "id"));
            c.addProperty("accountNo", no);
            c.addProperty("bankBranchName", branch);
            c.addProperty("cardName", s(u, "realname"));
            String bank = "银行卡";
            for (Map.Entry<String, com.google.gson.JsonElement> e : st.obj("bankBins").entrySet())
                if (no.startsWith(e.getKey())) bank = e.getValue().getAsString();
            c.addProperty("bankName", bank);
            if (!st.root.has("bankCards")) st.root.add("bankCards", new JsonArray());
            st.root.getAsJsonArray("bankCards").add(c);
            return m2("COMM", "绑定成功", true);
        });
        srv.userRoute("/m-bank/list", (r, u) -> {
            List<Object> banks = new ArrayList<>();
            for (Map.Entry<String, com.google.gson.JsonElement> e : st.obj("bankBins").entrySet())
                if (!banks.contains(m("name", e.getValue().getAsString()))) banks.add(m("name", e.getValue().getAsString()));
            return ok(banks);
        });
        srv.userRoute("/m-user/listAccounts", (r, u) -> ok(st.list("collectionAccounts")));
        srv.userRoute("/m-bill/bankCardCashoutRecords", (r, u) -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> b : bills(st, u, 2, true))
                if ("expenditure".equals(b.get("opeType")) && r.p("bankCard", "").equals(b.get("customerBankCard"))) out.add(b);
            return ok(page(out, r.i("pageNo", 1)));
        });
    }

    static final Map<String, String> AUCTION_TYPES = Map.of("group", "auctions", "countdown", "countdownAuction",
            "arbitrary", "oneBidding", "future", "futures", "period", "futures");

    /** Money as the app shows it: two decimals. */
    static String money(double v) { return String.format(java.util.Locale.US, "%.2f", v); }

    static long whole(double v) { return Math.round(v); }

    /** A positive amount of at most two decimals, else 0. */
    static double amount(String text) {
        try {
            double v = Double.parseDouble(text.trim());
            return v > 0 && Math.abs(v * 100 - Math.round(v * 100)) < 1e-6 ? v : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The BaseModel2 envelope ({code, msg, object, ok}) of the OCR and card endpoints. */
    static Map<String, Object> m2(String code, String msg, boolean ok) { return m("code", code, "msg", msg, "object", null, "ok", ok); }

    /** A payment order for the SDK (PayResultBean, not enveloped); ok "0" when the amount is wrong. */
    static Map<String, Object> payOrder(String amountText, boolean alipay, String subject) {
        double amount = amount(amountText);
        if (amount <= 0) return m("ok", "0", "msg", "支付金额有误");
        String no = "P" + System.currentTimeMillis();
        // The WeChat Pay fields are made up here: the prepay id and nonce come from the clock, and
        // the sign is only the hex hash code of the order number. The real WeChat Pay SDK expects
        // a prepay id issued by WeChat and a sign computed over the fields with the merchant key,
        // so it would not accept this order as a payment.
        return m("ok", "1", "msg", "下单成功", "appid", "wx-stub-app", "partnerid", "1900000109", "prepayid", "wx" + no,
                "package", "Sign=WXPay", "noncestr", no, "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "sign", Integer.toHexString(no.hashCode()), "alidata", alipay ? "out_trade_no=" + no + "&total_amount=" + money(amount)
                        + "&subject=" + subject : null);
    }

    private static Object offlineRecharge(Store st, Server.Req r, JsonObject u, String payType) {
        double amount = amount(r.p("amount", ""));
        if (amount <= 0) return fail("AMOUNTERROR", "请输入正确的充值金额");
        if (r.files.get("imgs") == null) return fail("NOIMAGE", "请上传付款凭证");
        JsonObject x = record(st, u, "recharge", "充值", amount, 0, 0, true, null);
        x.addProperty("payType", payType);
        x.addProperty("voucher", r.files.get("imgs"));
        return Server.env("COMM", "提交成功，请等待审核", null, null, true);
    }

    /**
     * A move of money through Store.money that may also move the signed fixed margin (the user's
     * contractMargin, by contract): null, and nothing recorded, when a sum would go below zero. The
     * record keeps the contract move and all three sums after it (a pending record: the sums now).
     */
    static JsonObject record(Store st, JsonObject u, String type, String title, double available, double frozen, double contract,
                             boolean pending, Object refId) {
        double con = d(u, "contractMargin") + (pending ? 0 : contract);
        if (con < -0.005) return null;
        JsonObject x = st.money(u, type, title, available, frozen, pending, refId);
        if (x == null) return null;
        u.addProperty("contractMargin", money(con));
        x.addProperty("contract", contract);
        x.addProperty("contractMargin", con);
        if (pending) {
            x.addProperty("avaMargin", d(u, "avaMargin"));
            x.addProperty("freezeMargin", d(u, "freezeMargin"));
        }
        return x;
    }

    /** The user's bank cards. */
    static List<JsonObject> cards(Store st, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.list("bankCards")) if (i(c, "userId") == i(u, "id")) out.add(c);
        return out;
    }

    static String last4(JsonObject card) {
        String no = s(card, "accountNo");
        return no.substring(Math.max(0, no.length() - 4));
    }

    static JsonObject car(Store st, String id) {
        try {
            JsonObject c = st.byId("cars", Integer.parseInt(id));
            return c == null ? new JsonObject() : c;
        } catch (NumberFormatException e) {
            return new JsonObject();
        }
    }

    /** What is frozen now, per refId (a car): the freeze records whose frozen sum is still above zero, newest first. */
    static Map<String, List<JsonObject>> frozen(Store st, JsonObject u) {
        Map<String, List<JsonObject>> by = new LinkedHashMap<>();
        for (JsonObject x : st.moneyRecords(u))
            if (d(x, "freeze") != 0 && "done".equals(s(x, "state"))) by.computeIfAbsent(s(x, "refId"), k -> new ArrayList<>()).add(x);
        by.values().removeIf(l -> l.stream().mapToDouble(x -> d(x, "freeze")).sum() <= 0.005);
        return by;
    }

    /** The user's records as bills (BillBean), newest first: checkType 1 income, 2 expense; onlyBalance: done moves of the balance. */
    static List<Map<String, Object>> bills(Store st, JsonObject u, int checkType, boolean onlyBalance) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject x : st.moneyRecords(u)) {
            if (onlyBalance && (d(x, "amount") == 0 || !"done".equals(s(x, "state")))) continue;
            boolean income = INCOME.contains(s(x, "type"));
            if (checkType == 1 && !income || checkType == 2 && income) continue;
            out.add(bill(st, x));
        }
        return out;
    }

    /**
     * One record in the bill shapes (BillBean and BillDetailBean): amounts, the sums before and
     * after, and its details (the car of a freeze, thaw or report).
     */
    static Map<String, Object> bill(Store st, JsonObject x) {
        double amount = d(x, "amount"), freeze = d(x, "freeze"), contract = d(x, "contract");
        boolean done = "done".equals(s(x, "state"));
        double ava = d(x, "avaMargin"), fro = d(x, "freezeMargin"), con = d(x, "contractMargin");
        double ope = Math.abs(amount != 0 ? amount : freeze != 0 ? freeze : contract);
        Map<String, Object> b = m("recordId", i(x, "id"), "opeType", s(x, "type"), "opeAmount", ope, "opeAmountInt", whole(ope),
                "opeDateStr", s(x, "time"), "opeDateStr1", s(x, "time"), "opeDate", s(x, "time"), "payType", s(x, "payType"),
                "payStatus", done ? "checked" : "pending".equals(s(x, "state")) ? "uncheck" : "fail",
                "cashoutStatus", s(x, "cashoutStatus"), "description", s(x, "description", s(x, "title")),
                "customerBankName", s(x, "bankName"), "customerBank", s(x, "bankName"), "customerBankCard", s(x, "accountNo"),
                "customerBankCardNo", s(x, "accountNo").isEmpty() ? "" : last4(x));
        JsonObject car = freeze == 0 && !"payPdi".equals(s(x, "type")) ? new JsonObject() : car(st, s(x, "refId"));
        b.putAll(m("vehicleId", i(car, "id"), "vehicleNo", s(car, "vehicleNo"), "vehiclePlate1", s(car, "vehicleNo"), "vehicleType", s(car, "vehicleType")));
        b.putAll(m("afterAvaMargin", whole(ava), "afterFreezeMargin", whole(fro), "afterContractMargin", whole(con),
                "preAvaMargin", whole(ava - (done ? amount : 0)), "preFreezeMargin", whole(fro - (done ? freeze : 0)),
                "preContractMargin", whole(con - (done ? contract : 0)), "freezeAmount", whole(Math.abs(freeze))));
        return b;
    }

    private static String title(Map<String, Object> b) {
        return "recharge".equals(b.get("opeType")) ? "充值" : "expenditure".equals(b.get("opeType")) ? "提现" : String.valueOf(b.get("description"));
    }

    static <T> List<T> page(List<T> all, int pageNow) {
        int from = Math.max(0, (pageNow - 1) * PAGE);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    static byte[] utf8(String s) { return s.getBytes(StandardCharsets.UTF_8); }
}
