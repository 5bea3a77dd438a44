/* Part of the stand-in for the app's server (stubs/server): see Server.java. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.Server.fail;
import static stubserver.Server.m;
import static stubserver.Server.ok;
import static stubserver.Store.b;
import static stubserver.Store.i;
import static stubserver.Store.ints;
import static stubserver.Store.s;
import static stubserver.Store.strs;

/**
 * Auction sessions (/m-auctionGroup/*) and the car/session rules shared with the home tab: a
 * session starts at startInMinutes and auctions its cars one after another, timeInterval seconds
 * each, in "order"; a car outside a session uses its own startInMinutes/durationMinutes.
 */
final class AuctionHandlers {
    private AuctionHandlers() {}

    static final List<String> STATE_ORDER = Arrays.asList("auctionIng", "notStart", "end", "cancelled");

    static void register(Server srv) {
        Store st = srv.store();

        // Session list: "current" page (10 a page, or "size"), optional "name" filter; running first.
        srv.route("/m-auctionGroup/groupList", r -> {
            String name = r.p("name", "").trim();
            JsonObject u = r.user();
            List<Map<String, Object>> out = groupsByTime(st).stream()
                    .filter(g -> name.isEmpty() || s(g, "name").contains(name))
                    .sorted(Comparator.comparingInt(g -> STATE_ORDER.indexOf(groupState(st, g))))
                    .map(g -> groupItem(st, g, u)).collect(Collectors.toList());
            return ok(m("userId", u == null ? null : i(u, "id"), "list", page(out, r.i("current", 1), r.i("size", 10))));
        });

        srv.route("/m-auctionGroup/getGroup", r -> {
            JsonObject g = st.byId("groups", r.i("groupId", -1));
            if (g == null) return fail("NODATA", "专场不存在");
            Map<String, Object> info = new java.util.LinkedHashMap<>();
            // AuctionGroupInfo keeps every field as text.
            groupItem(st, g, r.user()).forEach((k, v) -> info.put(k, v instanceof List ? v : String.valueOf(v)));
            info.put("qualification", r.user() == null ? "notLogin" : s(r.user(), "realNameVerified"));
            return ok(info);
        });

        // Cars of one session with the list filters; the session figures travel in exts.
        srv.route("/m-auctionGroup/groupVehicleQuery", r -> {
            JsonObject g = st.byId("groups", r.i("groupId", -1));
            if (g == null) return fail("NODATA", "专场不存在");
            JsonObject u = r.user();
            List<Map<String, Object>> cars = new ArrayList<>();
            for (JsonObject c : carsOf(st, g)) if (filtered(st, c, r)) cars.add(carBean(st, c, u));
            Map<String, Object> exts = m("auctionState", groupState(st, g), "auctionNum", carsOf(st, g).size(), "contractNum", VipHandlers.remaindCount(st, u),
                    "avaMargin", u == null ? "0" : s(u, "avaMargin", "0"), "afterAvaMargin", u == null ? "0" : s(u, "avaMargin", "0"),
                    "marginCount", u == null ? "0" : s(u, "avaMargin", "0"), "isRemind", u != null && ints(g, "remindUsers").contains(i(u, "id")),
                    "qualification", u == null ? "notLogin" : s(u, "realNameVerified"));
            return ok(page(cars, r.i("current", 1), r.i("size", 10)), exts);
        });

        // Toggles the user's reminder on a car; answers the new setting.
        srv.route("/m-auctionGroup/remindGroupVehicle", r -> {
            JsonObject u = r.user();
            if (u == null) return st.authError(r.token());
            JsonObject c = st.byId("cars", r.i("vehicleId", -1));
            if (c == null) return fail("NODATA", "车辆不存在");
            boolean set = toggle(c, "remindUsers", i(u, "id"));
            return ok(m("set", set, "data", m("set", set)));
        });
        // A car of a session with its live figures; exts carries the user's margin.
        srv.route("/m-auctionGroup/auctionOfferDetail", r -> {
            JsonObject c = st.byId("cars", r.i("vehicleId", -1)), u = r.user();
            if (c == null || groupOf(st, c) == null) return fail("NODATA", "车辆不存在");
            return ok(detail(st, c, u), exts(st, c, u));
        });

        // May the user bid on the car: certified, and registered or with margin enough to register.
        srv.userRoute("/m-auctionGroup/checkRegistBid", (r, u) -> {
            JsonObject c = st.byId("cars", r.i("vehicleId", -1));
            if (c == null) return fail("NODATA", "车辆不存在");
            if (!Live.verified(u)) return fail("NOTCERTIFIED", "请先完成实名认证");
            if (!Live.registered(c, u) && Store.d(u, "avaMargin") < Live.margin(st, c)) return fail("MARGINBALANCE", "可用保证金不足，请先充值");
            return ok(m("vehicleId", i(c, "id"), "margin", Live.margin(st, c)));
        });

        // Brand filters of a session: grouped by initial (a list of groups, or a map for the "now" list).
        srv.route("/m-auctionGroup/groupVehicleBrandList", r -> ok(new ArrayList<>(brandMap(st, groupCars(st, r)).values().stream()
                .map(l -> m("list", l)).collect(Collectors.toList()))));
        srv.route("/m-auctionGroup/groupVehicleBrandNowList", r -> ok(m("map", brandMap(st, groupCars(st, r)))));
        srv.route("/m-auctionGroup/groupVehiclePreservList", r -> ok(parkGroups(st, groupCars(st, r))));

        // The next session that has not ended, after the given one.
        srv.route("/m-auctionGroup/getNextAuction", r -> {
            JsonObject g = st.byId("groups", r.i("groupId", -1));
            long after = g == null ? 0 : st.at(g, "startInMinutes");
            for (JsonObject n : groupsByTime(st))
                if (st.at(n, "startInMinutes") > after && !"end".equals(groupState(st, n)) && !"cancelled".equals(groupState(st, n)))
                    return ok(groupItem(st, n, r.user()));
            return fail("NODATA", "暂无下一场拍卖");
        });

        // Where the session's cars stand.
        srv.route("/m-auctionGroup/guideMap", r -> ok(parkGroups(st, groupCars(st, r))));

        // Registering for a whole session (the older detail screen): the margin of estNum cars is frozen at once.
        srv.prefix("/m-auctionGroup/checkMarginInfo/", (r) -> {
            String[] parts = r.path.split("/");
            JsonObject u = r.user(), g = parts.length > 3 && parts[3].matches("\\d+") ? st.byId("groups", Integer.parseInt(parts[3])) : null;
            if (u == null) return st.authError(r.token());
            if (g == null) return fail("NODATA", "专场不存在");
            if (!Live.verified(u)) return fail("NOTCERTIFIED", "请先完成实名认证");
            double mg = Store.d(g, "margin");
            int num = ints(g, "registered").contains(i(u, "id")) ? i(g, "estNum" + i(u, "id")) : 0;
            Map<String, Object> data = m("num", num, "avgMargin", (int) mg, "avaMargin", Store.d(u, "avaMargin"),
                    "avaNumber", (int) (Store.d(u, "avaMargin") / Math.max(1, mg)), "groupMargin", mg, "groupVehicleNum", carsOf(st, g).size());
            return num > 0 || r.path.endsWith("/false") ? ok(num > 0 ? data : null) : Server.env("NOTREGIST", "请先登记本场保证金", data, null, false);
        });
        srv.userRoute("/m-auctionGroup/groupDeposit", (r, u) -> {
            JsonObject g = st.byId("groups", r.i("groupId", -1));
            if (g == null) return fail("NODATA", "专场不存在");
            if (ints(g, "registered").contains(i(u, "id"))) return fail("REGISTERED", "您已登记本场");
            int n = Math.max(1, r.i("estNum", 1));
            double sum = Store.d(g, "margin") * n;
            if (st.money(u, "auctionGroupFreeze", "专场保证金冻结", -sum, sum, false, "group" + i(g, "id")) == null) return fail("MARGINBALANCE", "可用保证金不足，请先充值");
            toggle(g, "registered", i(u, "id"));
            g.addProperty("estNum" + i(u, "id"), n);
            return ok(m("num", n, "margin", sum));
        });
        srv.userRoute("/m-auctionGroup/returnDeposit", (r, u) -> {
            JsonObject g = st.byId("groups", r.i("groupId", -1));
            if (g == null || !ints(g, "registered").contains(i(u, "id"))) return fail("NOTREGIST", "您未登记本场");
            if (!"notStart".equals(groupState(st, g))) return fail("AUCTIONSTARTED", "拍卖已开始，不能退还保证金");
            double sum = Store.d(g, "margin") * i(g, "estNum" + i(u, "id"));
            st.money(u, "auctionGroupThaw", "专场保证金解冻", sum, -sum, false, "group" + i(g, "id"));
            toggle(g, "registered", i(u, "id"));
            return ok(m("margin", sum));
        });
        // Registering for one car: with the margin, or with one of the contract's cars (contractNum).
        Server.UserHandler payDeposit = (r, u) -> {
            JsonObject c = st.byId("cars", r.i("vehicleId", -1));
            if (c == null) return fail("NODATA", "车辆不存在");
            return Live.register(st, c, u) ? Server.env("COMM", "登记成功", null, null, true) : fail("MARGINBALANCE", "可用保证金不足，请先充值");
        };
        srv.userRoute("/m-auctionGroup/payDeposit", payDeposit);
        srv.userRoute("/m-vehicle/payDeposit", payDeposit);
        Server.UserHandler useConMargin = (r, u) -> {
            JsonObject c = st.byId("cars", r.i("vehicleId", -1));
            if (c == null) return fail("NODATA", "车辆不存在");
            if (!Store.b(u, "contract") || i(u, "contractNum") <= 0) return fail("NOCONTRACT", "您没有可用的套餐次数");
            u.addProperty("contractNum", i(u, "contractNum") - 1);
            if (!Live.registered(c, u)) toggle(c, "registered", i(u, "id"));
            return Server.env("COMM", "登记成功", null, null, true);
        };
        srv.userRoute("/m-auctionGroup/useConMargin", useConMargin);
        srv.userRoute("/m-vehicle/useConMargin", useConMargin);
    }

    static List<JsonObject> groupCars(Store st, Server.Req r) {
        JsonObject g = st.byId("groups", r.i("groupId", -1));
        return g == null ? st.list("cars").stream().filter(c -> i(c, "groupId") > 0).collect(Collectors.toList()) : carsOf(st, g);
    }

    /** Brands of the cars, by initial: {initial: [{id, name, icon}]}. */
    static Map<String, List<Map<String, Object>>> brandMap(Store st, List<JsonObject> cars) {
        Map<String, List<Map<String, Object>>> out = new java.util.TreeMap<>();
        LinkedHashSet<Integer> seen = new LinkedHashSet<>();
        for (JsonObject c : cars) {
            JsonObject b = st.byId("brands", i(c, "brandId"));
            if (b == null || !seen.add(i(b, "id"))) continue;
            out.computeIfAbsent(s(b, "initial", "#"), k -> new ArrayList<>()).add(m("id", i(b, "id"), "name", s(b, "name"), "icon", s(b, "icon")));
        }
        return out;
    }

    /** Parks of the cars, by city: [{list: [{id, preserveName, preserveCityName}]}]. */
    static List<Map<String, Object>> parkGroups(Store st, List<JsonObject> cars) {
        Map<String, List<Map<String, Object>>> byCity = new java.util.LinkedHashMap<>();
        LinkedHashSet<Integer> seen = new LinkedHashSet<>();
        for (JsonObject c : cars) {
            JsonObject p = park(st, c);
            if (p == null || !seen.add(i(p, "id"))) continue;
            byCity.computeIfAbsent(s(p, "city"), k -> new ArrayList<>()).add(m("id", i(p, "id"), "preserveName", s(p, "name"),
                    "preserveCityName", s(p, "city"), "lat", s(p, "lat"), "lng", s(p, "lng")));
        }
        return byCity.values().stream().map(l -> m("list", l)).collect(Collectors.toList());
    }

    /** Does the car pass the list filters (brandIds, preservIds, damageTypeIds, lable, driveType, fuelType, title)? */
    static boolean filtered(Store st, JsonObject c, Server.Req r) {
        String dt = r.p("damageTypeIds"), kw = r.p("title", "");
        return matches(r.p("brandIds"), String.valueOf(i(c, "brandId"))) && matches(r.p("preservIds"), String.valueOf(i(c, "parkId")))
                && matches(r.p("lable"), String.valueOf(i(c, "lable"))) && matches(r.p("fuelType"), s(c, "fuelType"))
                && matches(r.p("driveType"), s(c, "driveType"))
                && (dt == null || dt.isEmpty() || strs(c, "damageTypes").stream().anyMatch(t -> Arrays.asList(dt.split(",")).contains(t)))
                && (s(c, "vehicleBrand") + s(c, "vehicleType") + s(c, "vehicleNo")).contains(kw);
    }

    /** The user's margin beside a car (ExtsBean). */
    static Map<String, Object> exts(Store st, JsonObject c, JsonObject u) {
        String ava = u == null ? "0" : s(u, "avaMargin", "0");
        return m("auctionState", carState(st, c), "avaMargin", ava, "afterAvaMargin", ava, "marginCount", ava, "contractNum", VipHandlers.remaindCount(st, u),
                "auctionNum", 0, "isRemind", u != null && Store.ints(u, "follows").contains(i(c, "id")),
                "qualification", qualification(st, c, u));
    }

    /** pass, NoRealName, UnrechargedMargin (no margin at all) or InsufficientMarginBalance (less than the car's margin). */
    static String qualification(Store st, JsonObject c, JsonObject u) {
        if (u == null || !Live.verified(u)) return "NoRealName";
        if (Live.registered(c, u)) return "pass";
        if (Store.d(u, "avaMargin") + Store.d(u, "freezeMargin") <= 0) return "UnrechargedMargin";
        return Store.d(u, "avaMargin") < Live.margin(st, c) ? "InsufficientMarginBalance" : "pass";
    }

    /** A car's detail (CarBean; AtwillBean and the pre-sale detail read the same names), read while no bid changes it. */
    static Map<String, Object> detail(Store st, JsonObject c, JsonObject u) {
        synchronized (st) {
            return detailOf(st, c, u);
        }
    }

    private static Map<String, Object> detailOf(Store st, JsonObject c, JsonObject u) {
        Map<String, Object> b = carBean(st, c, u);
        JsonObject p = park(st, c), g = groupOf(st, c);
        List<Map<String, Object>> imgs = strs(c, "images").stream().map(x -> m("url", x, "thumbnailUrl", x)).collect(Collectors.toList());
        List<Map<String, Object>> docs = strs(c, "docImages").stream().map(x -> m("url", x, "thumbnailUrl", x)).collect(Collectors.toList());
        List<Map<String, Object>> records = new ArrayList<>();
        Map<String, Object> mine = null;
        if (c.has("offers")) for (com.google.gson.JsonElement e : c.getAsJsonArray("offers")) {
            JsonObject o = e.getAsJsonObject();
            Map<String, Object> rec = m("userId", i(o, "userId"), "offerPrice", Store.d(o, "price"), "price", Store.d(o, "price"),
                    "sendTime", s(o, "time"), "priceTime", s(o, "time"), "commission", Math.round(Store.d(o, "price") * 0.02));
            records.add(0, rec);
            if (u != null && i(o, "userId") == i(u, "id") && mine == null) mine = rec;
        }
        String[] text = {"registration", "skylight", "frameNo", "engineNo", "ascription", "natureUsage", "classificationName", "compInsExpireDate",
                "yearInsExpireDate", "productionDate", "certificate", "drivingLicense", "purchaseTax", "dismantled", "damagedFrameNumber", "remark", "mortgage"};
        for (String k : text) b.put(k, s(c, k, "无"));
        b.putAll(m("vehicleBrand", s(c, "vehicleBrand"), "damageTypeStr", strs(c, "damageTypes").stream().map(t -> HomeHandlers.damageName(st, t))
                        .collect(Collectors.joining(",")), "preserveMapAddr", s(p, "address", s(p, "name")), "preserveLat", s(p, "lat"),
                "preserveLng", s(p, "lng"), "preserveContactUser", s(p, "contact"), "preserveContactPhone", s(p, "phone"),
                "personUserName", s(c, "personUserName", "客服小王"), "personUserPhone", s(c, "personUserPhone", "400-800-0000"),
                "margin", Live.margin(st, c), "rescueFee", Store.d(c, "rescueFee"), "integratedServiceFee", Store.d(c, "integratedServiceFee"),
                "auctionExpire", Live.expireOf(c), "startTime1", Store.full(carStart(st, c)), "imageThs", imgs, "docImageThs", docs,
                "surveyCarVideoUrl", s(c, "videoUrl", null), "surveyCarVideoCoverUrl", s(c, "homePicture"), "vehiclePlateNum", 2, "keyNum", 2,
                "currOfferBid", Live.offerFields(st, c), "myOfferBid", mine, "offerRecords", records, "myOffers", records,
                "dealPriceUserId", i(c, "dealPriceUserId"), "qualification", qualification(st, c, u),
                "isRemind", u != null && Store.ints(u, "follows").contains(i(c, "id")), "checkMarginUser", Live.registered(c, u),
                "minimumPrice", Store.d(c, "startingPrice")));
        if (g != null) {
            List<JsonObject> cars = carsOf(st, g);
            int at = cars.indexOf(c);
            b.putAll(m("groupStartTime", Store.full(st.at(g, "startInMinutes")), "groupStartTime1", Store.full(st.at(g, "startInMinutes")),
                    "auctionNum", cars.size(), "lastVehicleId", at > 0 ? i(cars.get(at - 1), "id") : 0,
                    "nextVehicleId", at + 1 < cars.size() ? i(cars.get(at + 1), "id") : 0,
                    "isRemind", u != null && ints(c, "remindUsers").contains(i(u, "id"))));
        }
        return b;
    }

    // ---- shared rules --------------------------------------------------------------------------

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * Math.max(size, 1));
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static boolean matches(String filter, String value) {
        return filter == null || filter.isEmpty() || Arrays.asList(filter.split(",")).contains(value);
    }

    static synchronized boolean toggle(JsonObject o, String k, int id) {
        JsonArray a = o.has(k) ? o.getAsJsonArray(k) : new JsonArray();
        o.add(k, a);
        for (int n = 0; n < a.size(); n++) if (a.get(n).getAsInt() == id) { a.remove(n); return false; }
        a.add(id);
        return true;
    }

    static List<JsonObject> groupsByTime(Store st) {
        List<JsonObject> l = st.list("groups");
        l.sort(Comparator.comparingLong(g -> st.at(g, "startInMinutes")));
        return l;
    }

    static List<JsonObject> carsOf(Store st, JsonObject g) {
        return st.list("cars").stream().filter(c -> i(c, "groupId") == i(g, "id"))
                .sorted(Comparator.comparingInt(c -> i(c, "order"))).collect(Collectors.toList());
    }

    static JsonObject groupOf(Store st, JsonObject car) { return i(car, "groupId") > 0 ? st.byId("groups", i(car, "groupId")) : null; }

    static JsonObject park(Store st, JsonObject car) { return st.byId("parks", i(car, "parkId")); }

    /** A car's slot in its session: timeInterval seconds, plus what late bids added (extendMs, see Live). */
    static long slot(JsonObject g, JsonObject c) { return i(g, "timeInterval") * 1000L + i(c, "extendMs"); }

    static long groupEnd(Store st, JsonObject g) {
        List<JsonObject> cars = carsOf(st, g);
        return st.at(g, "startInMinutes") + (cars.isEmpty() ? i(g, "timeInterval") * 1000L : cars.stream().mapToLong(c -> slot(g, c)).sum());
    }

    static String groupState(Store st, JsonObject g) {
        long now = System.currentTimeMillis();
        if (b(g, "cancelled")) return "cancelled";
        return now < st.at(g, "startInMinutes") ? "notStart" : now < groupEnd(st, g) ? "auctionIng" : "end";
    }

    static long carStart(Store st, JsonObject c) {
        JsonObject g = groupOf(st, c);
        if (g == null) return st.at(c, "startInMinutes");
        return st.at(g, "startInMinutes") + carsOf(st, g).stream().filter(x -> i(x, "order") < i(c, "order")).mapToLong(x -> slot(g, x)).sum();
    }

    static long carEnd(Store st, JsonObject c) {
        JsonObject g = groupOf(st, c);
        if ("future".equals(s(c, "kind"))) return st.at(c, "endInMinutes");
        return g == null ? carStart(st, c) + (long) (Store.d(c, "durationMinutes") * 60_000) + i(c, "extendMs") : carStart(st, c) + slot(g, c);
    }

    static boolean carEnded(Store st, JsonObject c) { return System.currentTimeMillis() >= carEnd(st, c); }

    /** wtAuction before its slot, auctioning in it, then sucAuction (it has a deal price) or failAuction. */
    static String carState(Store st, JsonObject c) {
        long now = System.currentTimeMillis();
        if (now < carStart(st, c)) return "wtAuction";
        if (now < carEnd(st, c)) return "auctioning";
        return i(c, "dealPrice") > 0 ? "sucAuction" : "failAuction";
    }

    static List<String> damageTypes(Store st, JsonObject g) {
        LinkedHashSet<String> set = new LinkedHashSet<>();
        for (JsonObject c : carsOf(st, g)) set.addAll(strs(c, "damageTypes"));
        return new ArrayList<>(set);
    }

    static Map<String, Object> groupItem(Store st, JsonObject g, JsonObject u) {
        long start = st.at(g, "startInMinutes"), now = System.currentTimeMillis();
        LinkedHashSet<String> parks = new LinkedHashSet<>();
        for (JsonObject c : carsOf(st, g)) parks.add(s(park(st, c), "name"));
        return m("id", i(g, "id"), "name", s(g, "name"), "homePicture", s(g, "homePicture"), "timeInterval", i(g, "timeInterval"),
                "startTime", Store.fmt(start, "MM-dd HH:mm"), "startTime1", Store.full(start), "startAtweek", Store.week(start),
                "state", groupState(st, g), "auctionNum", carsOf(st, g).size(), "createDate", Store.full(st.t0),
                "updateDate", Store.full(st.t0), "remark", s(g, "remark"), "margin", Store.d(g, "margin"),
                "auctioned", "end".equals(groupState(st, g)), "currUserId", u == null ? 0 : i(u, "id"),
                "checkRemindUser", u != null && ints(g, "remindUsers").contains(i(u, "id")),
                "cowdnEndTime", (int) Math.max(0, (start - now) / 1000), "damageTypes", damageTypes(st, g),
                "parkNameStr", new ArrayList<>(parks), "flag", u != null && ints(g, "remindUsers").contains(i(u, "id")));
    }

    /** HomeListBean shape. */
    static Map<String, Object> homeListBean(Store st, JsonObject c, JsonObject u) {
        List<String> dt = strs(c, "damageTypes");
        return m("vehicleId", i(c, "id"), "groupId", i(c, "groupId"), "preserveName", s(park(st, c), "name"),
                "preserveCityName", s(park(st, c), "city"), "state", carState(st, c), "status", carState(st, c),
                "homePicture", s(c, "homePicture"), "driveType", s(c, "driveType"), "damageType", dt.isEmpty() ? "" : dt.get(0),
                "damageTypes", dt, "vehicleType", s(c, "vehicleType"), "lable", i(c, "lable"), "label", i(c, "lable"),
                "startTime", Store.full(carStart(st, c)), "displacement", Store.d(c, "displacement"),
                "firstRegisterDate", s(c, "firstRegisterDate"), "startingPrice", i(c, "startingPrice"),
                "isOffer", u != null && ints(c, "offerUsers").contains(i(u, "id")),
                "checkRemindUser", u != null && ints(c, "remindUsers").contains(i(u, "id")));
    }

    /** AuctionCarBean shape (the fields the lists read). */
    static Map<String, Object> carBean(Store st, JsonObject c, JsonObject u) {
        Map<String, Object> b = homeListBean(st, c, u);
        JsonObject g = groupOf(st, c);
        b.put("id", i(c, "id"));
        b.remove("vehicleId");
        b.putAll(m("vehicleNo", s(c, "vehicleNo"), "vehicleBrand", s(c, "vehicleBrand"), "preserveId", i(c, "parkId"),
                "parkingPlace", s(park(st, c), "name"), "fuelType", s(c, "fuelType"), "mileage", i(c, "mileage"),
                "domicile", s(c, "domicile"), "images", strs(c, "images"), "pageviews", i(c, "pageviews"),
                "endTimet", Store.full(carEnd(st, c)), "endTime", (int) Math.max(0, (carEnd(st, c) - System.currentTimeMillis()) / 1000),
                "increasePriceRange", i(c, "increasePriceRange"), "dealPrice", i(c, "dealPrice"),
                "hasRemind", b.get("checkRemindUser"), "groupOrder", i(c, "order"), "groupStateStr", g == null ? "" : groupState(st, g)));
        return b;
    }
}
