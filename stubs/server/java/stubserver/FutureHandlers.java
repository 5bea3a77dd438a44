/* Part of the stand-in for the app's server (stubs/server): see Server.java. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import static stubserver.AuctionHandlers.page;
import static stubserver.AuctionHandlers.park;
import static stubserver.HomeHandlers.damageName;
import static stubserver.Server.fail;
import static stubserver.Server.m;
import static stubserver.Server.ok;
import static stubserver.Store.d;
import static stubserver.Store.i;
import static stubserver.Store.ints;
import static stubserver.Store.s;
import static stubserver.Store.strs;

/**
 * Period (future-delivery) cars (/m-future/*), their detection reports (/m-report/*) and paying for
 * a report (/m-pdiPay/*). A period car (kind "future") takes offers until endInMinutes: each user's
 * latest offer is kept on the car, "offers": [{userId, price, optType, time}] (and the user in the
 * car's "offerUsers"); once bidding is over, the highest offer wins. A car whose "report" names an
 * entry of the data's "reports" has a detection report. A user reads it once the car is in the
 * user's "reports": bought with one of the user's reportQuota, or paid from the margin balance.
 */
final class FutureHandlers {
    private FutureHandlers() {}

    static final Map<String, String> OPT_TYPES = Map.of("transfer", "维修过户", "disassemble", "报废拆解");
    static final Map<String, String> NAMES = Map.of("automatic", "自动挡", "manual", "手动挡", "gasoline", "汽油",
            "diesel", "柴油", "natural", "天然气", "newEnergy", "新能源");

    static void register(Server srv) {
        Store st = srv.store();
        srv.route("/m-future/topBanners", r -> ok(st.list("futureBanners")));

        // The filters' choices: the brands and the parks' cities of the period cars, by initial.
        srv.route("/m-future/searchInfo", r -> {
            Map<String, Map<Integer, Map<String, Object>>> brands = new TreeMap<>(), cities = new TreeMap<>();
            for (JsonObject c : cars(st)) {
                String brand = s(st.byId("brands", i(c, "brandId")), "name"), city = s(park(st, c), "city");
                brands.computeIfAbsent(initial(brand), k -> new TreeMap<>()).put(i(c, "brandId"),
                        m("id", i(c, "brandId"), "initianame", initial(brand), "name", brand));
                cities.computeIfAbsent(initial(city), k -> new TreeMap<>()).put(i(c, "parkId"),
                        m("id", i(c, "parkId"), "cityInitiaName", initial(city), "cityName", city));
            }
            return ok(m("vehicleSNAameTypes", groups(brands), "parkingLots", groups(cities)));
        });

        // The list, narrowed by each filter that is sent; the user's qualification travels in exts.
        srv.route("/m-future/list", r -> {
            JsonObject u = r.user();
            List<Map<String, Object>> out = new ArrayList<>();
            String offer = r.p("offer", ""), dt = r.p("damageTypeIds", "");
            for (JsonObject c : cars(st)) {
                if (!matches(r.p("brandIds"), String.valueOf(i(c, "brandId"))) || !matches(r.p("preservIds"), String.valueOf(i(c, "parkId")))
                        || !matches(r.p("fuelType"), s(c, "fuelType")) || !matches(r.p("driveType"), s(c, "driveType"))
                        || !offer.isEmpty() && Boolean.parseBoolean(offer) != (offerOf(c, u) != null)) continue;
                if (!dt.isEmpty() && strs(c, "damageTypes").stream().noneMatch(Arrays.asList(dt.split(","))::contains)) continue;
                out.add(listItem(st, c, u));
            }
            return ok(page(out, r.i("pageNow", 1), r.i("pageSize", 10)), m("qualification", u == null ? "notLogin" : qualification(u)));
        });

        srv.userRoute("/m-future/detail", (r, u) -> {
            JsonObject c = car(st, r);
            if (c == null) return fail("NODATA", "车辆不存在");
            List<JsonObject> all = cars(st);
            int at = all.indexOf(c);
            JsonObject mine = offerOf(c, u);
            Map<String, Object> out = m("id", String.valueOf(i(c, "id")), "images", strs(c, "images").stream()
                            .map(url -> m("url", url, "thumbnailUrl", url)).collect(Collectors.toList()),
                    "endTime", Store.full(st.at(c, "endInMinutes")), "parkingPlace", s(park(st, c), "name"),
                    "qualification", qualification(u), "offer", mine != null, "futureInquiryNum", String.valueOf(offered(st, u).size()),
                    "lastVehicleId", at > 0 ? String.valueOf(i(all.get(at - 1), "id")) : "",
                    "nextVehicleId", at < all.size() - 1 ? String.valueOf(i(all.get(at + 1), "id")) : "",
                    "personUserName", s(c, "personUserName"), "personUserPhone", s(c, "personUserPhone"),
                    "inquiryRemark", s(c, "inquiryRemark"));
            out.putAll(info(st, c));
            out.putAll(offerFees(c, mine));
            return ok(out);
        });
        srv.userRoute("/m-future/baseInfo", (r, u) -> {
            JsonObject c = car(st, r);
            return c == null ? fail("NODATA", "车辆不存在") : ok(info(st, c));
        });

        // An offer (or a new price for the user's offer) while bidding is open, by a qualified user.
        srv.userRoute("/m-future/offer", (r, u) -> {
            JsonObject c = car(st, r);
            if (c == null) return fail("NODATA", "车辆不存在");
            if (System.currentTimeMillis() >= st.at(c, "endInMinutes")) return fail("ENDED", "车辆报价已结束");
            if (!"pass".equals(qualification(u))) return fail(qualification(u), "暂无出价资格");
            BigDecimal price;
            try {
                price = new BigDecimal(r.p("offerPrice", "").trim());
            } catch (NumberFormatException e) {
                return fail("PARAMERR", "请输入正确的出价金额");
            }
            if (price.signum() <= 0) return fail("PARAMERR", "出价金额须大于0");
            if (!OPT_TYPES.containsKey(r.p("optType", ""))) return fail("PARAMERR", "请选择处理方式");
            JsonObject offer;
            synchronized (st) {
                offer = offerOf(c, u);
                if (offer == null) {
                    offer = new JsonObject();
                    offer.addProperty("userId", i(u, "id"));
                    if (!c.has("offers")) c.add("offers", new JsonArray());
                    c.getAsJsonArray("offers").add(offer);
                    if (!ints(c, "offerUsers").contains(i(u, "id"))) AuctionHandlers.toggle(c, "offerUsers", i(u, "id"));
                }
                offer.addProperty("price", plain(price));
                offer.addProperty("optType", r.p("optType"));
                offer.addProperty("time", Store.full(System.currentTimeMillis()));
            }
            return ok(offerFees(c, offer));
        });

        // The period cars the user offered on, with the steps after bidding (Follow tab, my period cars).
        srv.userRoute("/m-future/myFutureList", (r, u) -> ok(page(offered(st, u).stream().map(c -> {
            JsonObject best = best(c);
            boolean over = System.currentTimeMillis() >= st.at(c, "endInMinutes"), won = best == offerOf(c, u);
            return m("vehicleId", i(c, "id"), "vehicleType", s(c, "vehicleType"), "damageType", damageTypes(st, c),
                    "homePicture", s(c, "homePicture"), "isWinOffer", over ? won ? 1 : 2 : 0,
                    "isTmpStorage", over && won ? i(c, "isTmpStorage") : 0, "isDeal", over && won ? i(c, "isDeal") : 0,
                    "isToDetail", !over, "offerPrice", s(offerOf(c, u), "price"), "winPrice", over ? s(best, "price") : "",
                    "parkingPlace", s(park(st, c), "name"), "displacement", s(c, "displacement"), "driveType", name(s(c, "driveType")));
        }).collect(Collectors.toList()), r.i("pageNow", 1), 10)));

        // ---- detection reports -----------------------------------------------------------------

        srv.userRoute("/m-report/checkVehicleReport", (r, u) -> {
            JsonObject c = car(st, r);
            if (c == null) return fail("NODATA", "车辆不存在");
            return ok(m("isExist", report(st, c) != null ? "1" : "0", "isBuy", bought(u, c) ? "1" : "0",
                    "num", String.valueOf(i(u, "reportQuota"))));
        });
        // Asking for a report of a car that has none yet: the user is told when it comes.
        srv.userRoute("/m-report/signUpVehicleReport", (r, u) -> {
            JsonObject c = car(st, r);
            if (c == null) return fail("NODATA", "车辆不存在");
            boolean fresh = !ints(c, "reportSignUps").contains(i(u, "id"));
            if (fresh) AuctionHandlers.toggle(c, "reportSignUps", i(u, "id"));
            return Server.env("COMM", fresh ? "报名成功" : "您已报名，请勿重复报名", m("isSign", fresh ? 1 : 0), null, true);
        });
        // A report not yet bought is taken from the user's report packages while any are left.
        srv.userRoute("/m-report/checkUserBuyReport", (r, u) -> {
            JsonObject c = car(st, r);
            if (c == null || report(st, c) == null) return fail("NODATA", "该车辆暂无检测报告");
            synchronized (st) {
                if (!bought(u, c) && i(u, "reportQuota") > 0) {
                    u.addProperty("reportQuota", i(u, "reportQuota") - 1);
                    buy(u, c);
                }
            }
            return bought(u, c) ? ok(null) : fail("NOTBUY", "未购买");
        });
        srv.route("/m-report/getReportPrice", r -> ok(s(st.root, "reportPrice")));
        srv.userRoute("/m-report/getReportDetailByVId", (r, u) -> {
            JsonObject c = car(st, r);
            if (c == null || report(st, c) == null) return fail("NODATA", "该车辆暂无检测报告");
            return bought(u, c) ? ok(report(st, c)) : fail("NOTBUY", "未购买");
        });
        srv.userRoute("/m-report/getMyReports", (r, u) -> ok(page(ints(u, "reports").stream().map(id -> {
            JsonObject c = st.byId("cars", id);
            return m("id", id, "vehicleId", id, "coverUrl", s(c, "homePicture"), "vehicleNo", s(c, "vehicleNo"),
                    "firstRegisterDate", s(c, "firstRegisterDate"), "vehiclePlate", s(c, "domicile"),
                    "title", s(c, "vehicleType") + " " + s(c, "displacement"), "damageType", info(st, c).get("damageType"));
        }).collect(Collectors.toList()), r.i("pageNo", 1), 10)));

        // The cashier: the report's price and the user's available margin.
        srv.userRoute("/m-pdiPay/pdiCashPage", (r, u) -> {
            JsonObject c = car(st, r);
            if (c == null || report(st, c) == null) return fail("NODATA", "该车辆暂无检测报告");
            if (!samePrice(st, r)) return fail("PARAMERR", "金额有误");
            return ok(m("vehicleId", String.valueOf(i(c, "id")), "amount", s(st.root, "reportPrice"), "avaMargin", s(u, "avaMargin", "0")));
        });
        // Paying: from the margin balance at once (payType 3), else an order for WeChat Pay (1) or Alipay (2).
        srv.userRoute("/m-pdiPay/toPayPdi", (r, u) -> {
            JsonObject c = car(st, r);
            if (c == null || report(st, c) == null) return m("ok", "false", "msg", "该车辆暂无检测报告");
            if (!samePrice(st, r)) return m("ok", "false", "msg", "金额有误");
            if (bought(u, c)) return m("ok", "false", "msg", "您已购买该检测报告");
            switch (r.p("payType", "")) {
                case "3":
                    synchronized (st) {
                        if (st.money(u, "payPdi", "购买检测报告", -d(st.root, "reportPrice"), 0, false, i(c, "id")) == null)
                            return m("ok", "false", "msg", "保证金余额不足");
                        buy(u, c);
                    }
                    return m("ok", "true", "msg", "支付成功");
                case "1":
                    // This order is built from fixed values, the "unsigned" sign included, and no
                    // prepay order is requested from WeChat Pay, whereas the WeChat Pay app SDK
                    // only opens a payment for a prepay id issued by WeChat Pay and signed with
                    // the merchant key.
                    return m("ok", "true", "msg", "下单成功", "appid", "wx-stub", "partnerid", "stub-partner",
                            "prepayid", st.ticket("pdi", u), "noncestr", Long.toHexString(System.nanoTime()),
                            "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "sign", "unsigned");
                case "2":
                    // This order string holds only out_trade_no and total_amount, with no app id,
                    // method or signature, whereas Alipay's app SDK needs an order string signed
                    // by the merchant's server before it starts a payment.
                    return m("ok", "true", "msg", "下单成功", "alidata", "out_trade_no=" + st.ticket("pdi", u) + "&total_amount=" + s(st.root, "reportPrice"));
                default:
                    return m("ok", "false", "msg", "请选择支付方式");
            }
        });
    }

    /** The period cars: open ones by their end (soonest first), then those whose bidding is over. */
    static List<JsonObject> cars(Store st) {
        long now = System.currentTimeMillis();
        return st.list("cars").stream().filter(c -> "future".equals(s(c, "kind")))
                .sorted(Comparator.comparing((JsonObject c) -> st.at(c, "endInMinutes") <= now)
                        .thenComparingLong(c -> st.at(c, "endInMinutes") <= now ? -st.at(c, "endInMinutes") : st.at(c, "endInMinutes")))
                .collect(Collectors.toList());
    }

    private static JsonObject car(Store st, Server.Req r) {
        JsonObject c = st.byId("cars", r.i("vehicleId", -1));
        return c != null && "future".equals(s(c, "kind")) ? c : null;
    }

    /** HomePeriodList shape. */
    static Map<String, Object> listItem(Store st, JsonObject c, JsonObject u) {
        return m("vehicleId", i(c, "id"), "homePicture", s(c, "homePicture"), "preserveCityName", s(park(st, c), "city"),
                "isOffer", offerOf(c, u) != null, "status", "竞价中", "endTime", Store.full(st.at(c, "endInMinutes")),
                "vehicleType", s(c, "vehicleType"), "displacement", s(c, "displacement"), "driveType", s(c, "driveType"),
                "damageType", damageTypes(st, c), "firstRegisterDate", s(c, "firstRegisterDate"));
    }

    /** NoRealName before certification, noOpenMember without a membership contract, else pass. */
    static String qualification(JsonObject u) {
        if (!"verifiedSucc".equals(s(u, "realNameVerified"))) return "NoRealName";
        return Store.b(u, "contract") ? "pass" : "noOpenMember";
    }

    /** The user's offer on the car, or null. */
    static JsonObject offerOf(JsonObject c, JsonObject u) {
        if (u == null || !c.has("offers")) return null;
        for (JsonElement o : c.getAsJsonArray("offers")) if (i(o.getAsJsonObject(), "userId") == i(u, "id")) return o.getAsJsonObject();
        return null;
    }

    /** The highest offer on the car (the earliest of equal ones), or null. */
    private static JsonObject best(JsonObject c) {
        JsonObject best = null;
        for (JsonElement o : c.has("offers") ? c.getAsJsonArray("offers") : new JsonArray())
            if (best == null || d(o.getAsJsonObject(), "price") > d(best, "price")) best = o.getAsJsonObject();
        return best;
    }

    private static List<JsonObject> offered(Store st, JsonObject u) {
        return cars(st).stream().filter(c -> offerOf(c, u) != null).collect(Collectors.toList());
    }

    /**
     * The offer and its fees (OfferSucBean): the information service fee is the car's fixed fee
     * plus infoServicep percent of the whole yuan of the price, as the app's keyboard works it out.
     */
    private static Map<String, Object> offerFees(JsonObject c, JsonObject offer) {
        BigDecimal price = new BigDecimal(s(offer, "price", "0")), fixed = new BigDecimal(s(c, "infoServiceFixedFee", "0"));
        BigDecimal fee = new BigDecimal(price.toBigInteger()).multiply(new BigDecimal(s(c, "infoServicep", "0")))
                .divide(BigDecimal.valueOf(100)).add(fixed);
        String opt = s(offer, "optType");
        return m("offerPrice", s(offer, "price"), "serviceFee", plain(fee), "totlePrice", offer == null ? "0" : plain(price.add(fee)),
                "infoServicep", s(c, "infoServicep", "0"), "infoServiceFixedFee", s(c, "infoServiceFixedFee", "0"),
                "optType", opt.isEmpty() ? null : m("enumName", OPT_TYPES.get(opt), "name", opt));
    }

    /** The car's facts (BaseInfoCarBean, also part of the detail). */
    private static Map<String, Object> info(Store st, JsonObject c) {
        List<Map<String, Object>> types = strs(c, "damageTypes").stream().map(t -> m("enumName", damageName(st, t), "name", t))
                .collect(Collectors.toList());
        Map<String, Object> out = new LinkedHashMap<>(m("vehicleType", s(c, "vehicleType"), "displacement", d(c, "displacement"),
                "driveType", name(s(c, "driveType")), "fuelType", name(s(c, "fuelType")), "vehicleNo", s(c, "vehicleNo"),
                "registration", s(c, "domicile"), "mileage", s(c, "mileage"), "firstRegisterDate", s(c, "firstRegisterDate"),
                "damageType", types.stream().map(t -> (String) t.get("enumName")).collect(Collectors.joining("、")),
                "damageTypes", types, "damageTypeas", types));
        for (String k : Arrays.asList("skylight", "frameNo", "engineNo", "ascription", "natureUsage", "certificate", "compInsExpireDate",
                "damagedFrameNumber", "dismantled", "drivingLicense", "keyNum", "productionDate", "purchaseTaxCer", "vehiclePlateNum"))
            out.put(k, s(c, k));
        return out;
    }

    /** DamageType list (name is the type, enumName its text). */
    private static List<Map<String, Object>> damageTypes(Store st, JsonObject c) {
        return strs(c, "damageTypes").stream().map(t -> m("name", t, "enumName", damageName(st, t))).collect(Collectors.toList());
    }

    private static String name(String token) { return NAMES.getOrDefault(token, token); }

    private static JsonObject report(Store st, JsonObject c) {
        JsonObject all = st.obj("reports");
        return all.has(s(c, "report")) ? all.getAsJsonObject(s(c, "report")) : null;
    }

    private static boolean bought(JsonObject u, JsonObject c) { return ints(u, "reports").contains(i(c, "id")); }

    private static void buy(JsonObject u, JsonObject c) { AuctionHandlers.toggle(u, "reports", i(c, "id")); }

    private static boolean samePrice(Store st, Server.Req r) {
        try {
            return new BigDecimal(r.p("amount", "")).compareTo(new BigDecimal(s(st.root, "reportPrice"))) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static boolean matches(String filter, String value) {
        return filter == null || filter.isEmpty() || Arrays.asList(filter.split(",")).contains(value);
    }

    private static String plain(BigDecimal n) { return n.stripTrailingZeros().toPlainString(); }

    /** [{group, list}] in the order of the initials. */
    private static List<Map<String, Object>> groups(Map<String, Map<Integer, Map<String, Object>>> byInitial) {
        return byInitial.entrySet().stream().map(e -> m("group", e.getKey(), "list", new ArrayList<>(e.getValue().values())))
                .collect(Collectors.toList());
    }

    /** The initial of a name's pinyin (GB2312 orders the common hanzi by pinyin); "#" when there is none. */
    static String initial(String name) {
        if (name.isEmpty()) return "#";
        byte[] gb = name.substring(0, 1).getBytes(Charset.forName("GB2312"));
        if (gb.length < 2) return Character.isLetter(name.charAt(0)) ? name.substring(0, 1).toUpperCase() : "#";
        int code = ((gb[0] & 0xff) - 160) * 100 + (gb[1] & 0xff) - 160;
        int[] starts = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027,
                4086, 4390, 4558, 4684, 4925, 5249, 5590};
        for (int n = starts.length - 1; n >= 0; n--) if (code >= starts[n]) return n == starts.length - 1 ? "#" : "ABCDEFGHJKLMNOPQRSTWXYZ".substring(n, n + 1);
        return "#";
    }
}
