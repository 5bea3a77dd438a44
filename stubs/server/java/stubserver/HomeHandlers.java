/* Part of the stand-in for the app's server (stubs/server): see Server.java. */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.AuctionHandlers.carEnded;
import static stubserver.AuctionHandlers.carStart;
import static stubserver.AuctionHandlers.carState;
import static stubserver.AuctionHandlers.groupOf;
import static stubserver.AuctionHandlers.groupState;
import static stubserver.AuctionHandlers.homeListBean;
import static stubserver.AuctionHandlers.page;
import static stubserver.AuctionHandlers.park;
import static stubserver.Server.m;
import static stubserver.Server.ok;
import static stubserver.Store.b;
import static stubserver.Store.i;
import static stubserver.Store.s;
import static stubserver.Store.strs;

/** Home tab endpoints (/m-home/*) and the system messages it polls (/m-user/netMailList, viewNetMail). */
final class HomeHandlers {
    private HomeHandlers() {}

    static void register(Server srv) {
        Store st = srv.store();
        srv.route("/m-home/appBanners", r -> ok(sorted(st.list("banners"))));
        srv.route("/m-home/textBanner1", r -> ok(sorted(st.list("textBanners"))));

        // Hot cars: cars of sessions not yet over, most viewed first.
        srv.route("/m-home/hotGroupVehicle", r -> ok(st.list("cars").stream()
                .filter(c -> groupOf(st, c) != null && !carEnded(st, c)
                        && !"cancelled".equals(groupState(st, groupOf(st, c))))
                .sorted(Comparator.comparingInt((JsonObject c) -> -i(c, "pageviews")))
                .limit(8).map(c -> homeListBean(st, c, r.user())).collect(Collectors.toList())));
        srv.route("/m-home/countdownList", r -> ok(kind(st, "countdown", r)));
        srv.route("/m-home/arbitraryAuctionList", r -> ok(kind(st, "arbitrary", r)));

        // Sessions starting today that are not over, with their car counts.
        srv.route("/m-home/todayAuctionGroup", r -> {
            String today = Store.fmt(System.currentTimeMillis(), "yyyy-MM-dd");
            JsonObject u = r.user();
            List<Map<String, Object>> groups = new ArrayList<>();
            int cars = 0;
            for (JsonObject g : AuctionHandlers.groupsByTime(st)) {
                long start = st.at(g, "startInMinutes");
                String state = groupState(st, g);
                if (!today.equals(Store.fmt(start, "yyyy-MM-dd")) || "end".equals(state) || "cancelled".equals(state)) continue;
                int n = AuctionHandlers.carsOf(st, g).size();
                cars += n;
                groups.add(m("id", i(g, "id"), "name", s(g, "name"), "homePicture", s(g, "homePicture"),
                        "time", Store.fmt(start, "HH:mm"), "startTime", Store.full(start), "state", state,
                        "auctionNum", n, "types", AuctionHandlers.damageTypes(st, g),
                        "checkRemindUser", u != null && Store.ints(g, "remindUsers").contains(i(u, "id")), "check", false));
            }
            return ok(m("groupNum", groups.size(), "auctionNum", cars, "groupList", groups));
        });

        // Future (period) cars whose bidding is still open, soonest end first.
        srv.route("/m-home/futureVehicleTop", r -> {
            JsonObject u = r.user();
            long now = System.currentTimeMillis();
            return ok(st.list("cars").stream().filter(c -> "future".equals(s(c, "kind")) && st.at(c, "endInMinutes") > now)
                    .sorted(Comparator.comparingLong(c -> st.at(c, "endInMinutes"))).limit(10)
                    .map(c -> m("vehicleId", i(c, "id"), "homePicture", s(c, "homePicture"),
                            "preserveCityName", s(park(st, c), "city"),
                            "isOffer", u != null && Store.ints(c, "offerUsers").contains(i(u, "id")),
                            "status", "竞价中", "endTime", Store.full(st.at(c, "endInMinutes")),
                            "vehicleType", s(c, "vehicleType"), "displacement", s(c, "displacement"),
                            "driveType", s(c, "driveType"),
                            "damageType", strs(c, "damageTypes").stream().map(t -> m("name", t, "enumName", damageName(st, t)))
                                    .collect(Collectors.toList()),
                            "firstRegisterDate", s(c, "firstRegisterDate")))
                    .collect(Collectors.toList()));
        });

        // Keyword search over brand, model, plate and park; "current" pages by 10.
        srv.route("/m-home/searchVehicle", r -> {
            String kw = r.p("search", "").trim();
            List<Map<String, Object>> hits = new ArrayList<>();
            for (JsonObject c : st.list("cars")) {
                String hay = s(c, "vehicleBrand") + s(c, "vehicleType") + s(c, "vehicleNo") + s(park(st, c), "name");
                if (!kw.isEmpty() && !hay.contains(kw)) continue;
                JsonObject g = groupOf(st, c);
                hits.add(m("vehicleId", i(c, "id"), "groupId", i(c, "groupId"), "state", carState(st, c),
                        "homePicture", s(c, "homePicture"), "vehicleType", s(c, "vehicleType"), "displacement", s(c, "displacement"),
                        "driveType", s(c, "driveType"), "domicile", s(c, "domicile"), "firstRegisterDate", s(c, "firstRegisterDate"),
                        "startingPrice", i(c, "startingPrice"), "parkPlace", s(park(st, c), "name"), "lable", i(c, "lable"),
                        "damageTypes", strs(c, "damageTypes"), "type", auctionType(c), "groupName", s(g, "name"),
                        "startTime", Store.full(carStart(st, c))));
            }
            return ok(page(hits, r.i("current", 1), 10));
        });

        // System messages of the logged-in user; without a token there is nothing to show.
        srv.route("/m-user/netMailList", r -> {
            JsonObject u = r.user();
            if (u == null) return r.token() == null ? ok(m("list", new ArrayList<>())) : st.authError(r.token());
            List<Map<String, Object>> list = st.list("messages").stream().filter(x -> i(x, "userId") == i(u, "id"))
                    .sorted(Comparator.comparingDouble((JsonObject x) -> st.at(x, "createdInMinutes")).reversed())
                    .map(x -> m("id", i(x, "id"), "title", s(x, "title"), "content", s(x, "content"),
                            "createDateStr", Store.full(st.at(x, "createdInMinutes")), "isRead", b(x, "read") ? 1 : 0))
                    .collect(Collectors.toList());
            return ok(m("list", page(list, r.i("pageNow", 1), 10)));
        });
        srv.route("/m-user/viewNetMail", r -> {
            JsonObject u = r.user();
            if (u == null) return st.authError(r.token());
            JsonObject x = st.byId("messages", r.i("id", -1));
            if (x == null || i(x, "userId") != i(u, "id")) return Server.fail("NODATA", "消息不存在");
            x.addProperty("read", true);
            return ok(m("id", i(x, "id"), "title", s(x, "title"), "content", s(x, "content"),
                    "createDateStr", Store.full(st.at(x, "createdInMinutes")), "isRead", 1));
        });

        // The message centre's other tabs: countdown cars of the brands the user subscribed to that are not over
        // (paged by "current"), and the countdown cars the user set a reminder on (paged by "pageNow").
        srv.userRoute("/m-vehicle/subscriptReminderList", (r, u) -> ok(m("list", page(st.list("cars").stream()
                .filter(c -> "countdown".equals(s(c, "kind")) && Store.ints(u, "subscribeBrands").contains(i(c, "brandId")) && !carEnded(st, c))
                .sorted(Comparator.comparingLong(c -> carStart(st, c)))
                .map(c -> reminderItem(st, c)).collect(Collectors.toList()), r.i("current", 1), 10))));
        srv.userRoute("/m-vehicle/auctionReminderList", (r, u) -> ok(m("list", page(st.list("cars").stream()
                .filter(c -> "countdown".equals(s(c, "kind")) && Store.ints(c, "remindUsers").contains(i(u, "id")))
                .sorted(Comparator.comparingLong(c -> carStart(st, c)))
                .map(c -> reminderItem(st, c)).collect(Collectors.toList()), r.i("pageNow", 1), 10))));

        // Confirming the notices that the user's requests were refused for (READNOTICE, see Server.userRoute).
        srv.route("/m-user/setNotice", r -> {
            JsonObject u = r.user();
            if (u == null) return st.authError(r.token());
            u.remove("notices");
            return ok(null);
        });
    }

    /** The sale kind as the app names it (search results, freeze records). */
    static String auctionType(JsonObject c) {
        switch (s(c, "kind")) {
            case "group": return "auctions";
            case "countdown": return "countdownAuction";
            case "arbitrary": return "oneBidding";
            case "future": return "futures";
            default: return s(c, "kind");
        }
    }

    /** A car of the reminder lists (DingyueBean). */
    private static Map<String, Object> reminderItem(Store st, JsonObject c) {
        List<String> dt = strs(c, "damageTypes");
        return m("id", i(c, "id"), "vehicleNo", s(c, "vehicleNo"), "vehicleType", s(c, "vehicleType"),
                "homePicture", s(c, "homePicture"), "startTime", Store.full(carStart(st, c)), "state", carState(st, c),
                "startingPrice", i(c, "startingPrice"), "damageType", dt.isEmpty() ? "" : damageName(st, dt.get(0)),
                "auctionType", auctionType(c));
    }

    private static List<JsonObject> sorted(List<JsonObject> l) {
        l.sort(Comparator.comparingInt(o -> i(o, "sort")));
        return l;
    }

    /** Not-ended cars of one kind (countdown / arbitrary), in start order. */
    private static List<Map<String, Object>> kind(Store st, String kind, Server.Req r) {
        JsonObject u = r.user();
        return st.list("cars").stream().filter(c -> kind.equals(s(c, "kind")) && !carEnded(st, c))
                .sorted(Comparator.comparingLong(c -> carStart(st, c)))
                .map(c -> homeListBean(st, c, u)).collect(Collectors.toList());
    }

    static String damageName(Store st, String type) { return s(st.obj("damageTypes"), type, type); }
}
