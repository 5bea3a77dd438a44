/* Part of the stand-in for the app's server (stubs/server): see Server.java. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import static stubserver.AuctionHandlers.carStart;
import static stubserver.AuctionHandlers.carState;
import static stubserver.AuctionHandlers.groupOf;
import static stubserver.AuctionHandlers.page;
import static stubserver.AuctionHandlers.park;
import static stubserver.Server.fail;
import static stubserver.Server.m;
import static stubserver.Server.ok;
import static stubserver.Store.i;
import static stubserver.Store.s;
import static stubserver.Store.strs;

/**
 * The Follow tab (/m-actionTip/remindList, auctionIngList) and the brand subscriptions
 * (/m-user/mySubscribe, subscribeList, addSubscribe, delSubscribe). A user follows a session car
 * by its reminder (the car's remindUsers, /m-auctionGroup/remindGroupVehicle) and any other car by
 * m-actionTip/tip (the user's follows). Subscriptions are the brand ids in the user's
 * subscribeBrands, which also feed the message centre's subscription list.
 */
final class FollowHandlers {
    private FollowHandlers() {}

    static void register(Server srv) {
        Store st = srv.store();

        // The followed cars, soonest first, and those of them being auctioned now; "current" pages by 10.
        srv.userRoute("/m-actionTip/remindList", (r, u) -> ok(page(followed(st, u, false), r.i("current", 1), 10)));
        srv.userRoute("/m-actionTip/auctionIngList", (r, u) -> ok(page(followed(st, u, true), r.i("current", 1), 10)));

        srv.userRoute("/m-user/mySubscribe", (r, u) -> ok(m("mySubscribe", Store.ints(u, "subscribeBrands").stream()
                .map(id -> st.byId("brands", id)).filter(b -> b != null).map(FollowHandlers::brand).collect(Collectors.toList()))));

        // Hot brands (those with the most cars still to sell) and all brands by initial.
        srv.userRoute("/m-user/subscribeList", (r, u) -> {
            List<JsonObject> brands = st.list("brands");
            Map<String, List<Map<String, Object>>> all = new TreeMap<>();
            for (JsonObject b : brands) all.computeIfAbsent(s(b, "initial", "#"), k -> new ArrayList<>()).add(brand(b));
            List<Map<String, Object>> hot = brands.stream().filter(b -> openCars(st, b) > 0)
                    .sorted(Comparator.comparingLong((JsonObject b) -> -openCars(st, b))).limit(6)
                    .map(FollowHandlers::brand).collect(Collectors.toList());
            return ok(m("hotTypes", hot, "allTypes", all.entrySet().stream().map(e -> m("group", e.getKey(), "list", e.getValue()))
                    .collect(Collectors.toList())));
        });

        // ids: brand ids separated by commas (repeats allowed); every one must be a brand.
        srv.userRoute("/m-user/addSubscribe", (r, u) -> {
            List<Integer> ids = ids(r.p("ids", ""));
            if (ids == null || ids.isEmpty()) return fail("PARAMERROR", "请选择要订阅的品牌");
            for (int id : ids) if (st.byId("brands", id) == null) return fail("NODATA", "品牌不存在");
            LinkedHashSet<Integer> set = new LinkedHashSet<>(Store.ints(u, "subscribeBrands"));
            set.addAll(ids);
            save(u, set);
            return Server.env("COMM", "订阅成功", null, null, true);
        });
        srv.userRoute("/m-user/delSubscribe", (r, u) -> {
            List<Integer> ids = ids(r.p("ids", ""));
            if (ids == null || ids.isEmpty()) return fail("PARAMERROR", "请选择要删除的订阅");
            LinkedHashSet<Integer> set = new LinkedHashSet<>(Store.ints(u, "subscribeBrands"));
            if (!set.removeAll(ids)) return fail("NODATA", "您未订阅该品牌");
            save(u, set);
            return Server.env("COMM", "删除成功", null, null, true);
        });
    }

    /** Does the user follow the car: a session car by its reminder, any other car in follows. */
    static boolean follows(Store st, JsonObject u, JsonObject c) {
        return groupOf(st, c) != null ? Store.ints(c, "remindUsers").contains(i(u, "id")) : Store.ints(u, "follows").contains(i(c, "id"));
    }

    /** The user's followed cars (only those being auctioned when live) as FollowBean, read while no bid changes them. */
    private static List<Map<String, Object>> followed(Store st, JsonObject u, boolean live) {
        synchronized (st) {
            return st.list("cars").stream().filter(c -> follows(st, u, c) && (!live || "auctioning".equals(carState(st, c))))
                    .sorted(Comparator.comparingLong(c -> carStart(st, c))).map(c -> item(st, c, u)).collect(Collectors.toList());
        }
    }

    private static Map<String, Object> item(Store st, JsonObject c, JsonObject u) {
        double mine = -1;
        for (JsonElement e : c.has("offers") ? c.getAsJsonArray("offers") : new JsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (i(o, "userId") == i(u, "id")) mine = Math.max(mine, Store.d(o, "price"));
        }
        return m("vehicleId", i(c, "id"), "type", HomeHandlers.auctionType(c), "groupId", i(c, "groupId"),
                "groupName", s(groupOf(st, c), "name"), "vehicleType", s(c, "vehicleType"), "displacement", Store.d(c, "displacement"),
                "driveType", s(c, "driveType"), "firstRegisterDate", s(c, "firstRegisterDate"), "startingPrice", i(c, "startingPrice"),
                "startTime", Store.fmt(carStart(st, c), "yyyy-MM-dd HH:mm"), "domicile", s(c, "domicile"), "parkPlace", s(park(st, c), "name"),
                "lable", i(c, "lable"), "homePicture", s(c, "homePicture"), "damageTypes", strs(c, "damageTypes"), "state", carState(st, c),
                "currPrice", i(c, "leaderId") > 0 ? String.valueOf(Math.round(Live.price(c))) : "",
                "myPrice", mine < 0 ? "" : String.valueOf(Math.round(mine)));
    }

    /** BrandEntity shape. */
    private static Map<String, Object> brand(JsonObject b) {
        return m("id", i(b, "id"), "name", s(b, "name"), "icon", s(b, "icon"));
    }

    private static long openCars(Store st, JsonObject b) {
        return st.list("cars").stream().filter(c -> i(c, "brandId") == i(b, "id") && !AuctionHandlers.carEnded(st, c)).count();
    }

    /** The ids of "1,2,3"; null when one is not a number. */
    private static List<Integer> ids(String text) {
        List<Integer> out = new ArrayList<>();
        for (String id : text.split(",")) {
            if (id.trim().isEmpty()) continue;
            if (!id.trim().matches("\\d+")) return null;
            out.add(Integer.parseInt(id.trim()));
        }
        return out;
    }

    private static void save(JsonObject u, LinkedHashSet<Integer> ids) {
        JsonArray a = new JsonArray();
        ids.forEach(a::add);
        u.add("subscribeBrands", a);
    }
}
