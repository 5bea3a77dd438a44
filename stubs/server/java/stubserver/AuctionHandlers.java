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
            for (JsonObject c : carsOf(st, g)) {
                if (!matches(r.p("brandIds"), String.valueOf(i(c, "brandId"))) || !matches(r.p("preservIds"), String.valueOf(i(c, "parkId")))
                        || !matches(r.p("lable"), String.valueOf(i(c, "lable"))) || !matches(r.p("fuelType"), s(c, "fuelType"))
                        || !matches(r.p("driveType"), s(c, "driveType"))) continue;
                String dt = r.p("damageTypeIds");
                if (dt != null && !dt.isEmpty() && strs(c, "damageTypes").stream().noneMatch(t -> Arrays.asList(dt.split(",")).contains(t))) continue;
                cars.add(carBean(st, c, u));
            }
            Map<String, Object> exts = m("auctionState", groupState(st, g), "auctionNum", carsOf(st, g).size(), "contractNum", 0,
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

    static long groupEnd(Store st, JsonObject g) {
        return st.at(g, "startInMinutes") + Math.max(1, carsOf(st, g).size()) * i(g, "timeInterval") * 1000L;
    }

    static String groupState(Store st, JsonObject g) {
        long now = System.currentTimeMillis();
        if (b(g, "cancelled")) return "cancelled";
        return now < st.at(g, "startInMinutes") ? "notStart" : now < groupEnd(st, g) ? "auctionIng" : "end";
    }

    static long carStart(Store st, JsonObject c) {
        JsonObject g = groupOf(st, c);
        if (g == null) return st.at(c, "startInMinutes");
        return st.at(g, "startInMinutes") + carsOf(st, g).stream().filter(x -> i(x, "order") < i(c, "order")).count() * i(g, "timeInterval") * 1000L;
    }

    static long carEnd(Store st, JsonObject c) {
        JsonObject g = groupOf(st, c);
        if ("future".equals(s(c, "kind"))) return st.at(c, "endInMinutes");
        return g == null ? carStart(st, c) + (long) (Store.d(c, "durationMinutes") * 60_000) : carStart(st, c) + i(g, "timeInterval") * 1000L;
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
