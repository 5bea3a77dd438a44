/* Part of the stand-in for the app's server (stubs/server): see Server.java. */
package stubserver;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.AuctionHandlers.brandMap;
import static stubserver.AuctionHandlers.carEnded;
import static stubserver.AuctionHandlers.carStart;
import static stubserver.AuctionHandlers.carState;
import static stubserver.AuctionHandlers.detail;
import static stubserver.AuctionHandlers.filtered;
import static stubserver.AuctionHandlers.page;
import static stubserver.AuctionHandlers.parkGroups;
import static stubserver.Server.fail;
import static stubserver.Server.m;
import static stubserver.Server.ok;
import static stubserver.Store.d;
import static stubserver.Store.i;
import static stubserver.Store.s;

/**
 * Countdown cars (/m-vehicle/countdown*, checkBidNew, registering with a withdrawal cancelled),
 * following a car (m-actionTip/tip), arbitrary auctions (/m-arbitraryauction/*) and pre-sale cars
 * (/m-presale/*). The bids on countdown cars go over the sockets of Live.
 */
final class CountdownHandlers {
    private CountdownHandlers() {}

    static void register(Server srv) {
        Store st = srv.store();

        // Countdown cars not ended, soonest first, with the list filters; exts says whether the user is certified.
        srv.route("/m-vehicle/countdownBidList", r -> {
            JsonObject u = r.user();
            List<Map<String, Object>> list = open(st, "countdown").stream().filter(c -> filtered(st, c, r))
                    .map(c -> detail(st, c, u)).collect(Collectors.toList());
            return ok(m("list", page(list, r.i("current", 1), r.i("size", 10)), "total", list.size()),
                    m("qualification", u == null ? "NoRealName" : Live.verified(u) ? "pass" : "NoRealName"));
        });
        srv.route("/m-vehicle/countdownBidBrand", r -> ok(m("vehicleSNameTypes", brandMap(st, open(st, "countdown")))));
        srv.route("/m-vehicle/countdownBidPreservList", r -> ok(parkGroups(st, open(st, "countdown"))));
        srv.route("/m-vehicle/countdownBidDetail", r -> {
            JsonObject c = st.byId("cars", r.i("vehicleId", -1)), u = r.user();
            if (c == null || !"countdown".equals(s(c, "kind"))) return fail("NODATA", "车辆不存在");
            return ok(detail(st, c, u), AuctionHandlers.exts(st, c, u));
        });

        // Registers the user for the car (the margin is frozen) or says why not.
        srv.userRoute("/m-vehicle/checkBidNew", (r, u) -> {
            JsonObject c = st.byId("cars", r.i("vehicleId", -1));
            if (c == null) return fail("NODATA", "车辆不存在");
            if (!Live.verified(u)) return fail("NoRealName", "请先完成实名认证");
            if (Live.registered(c, u)) return ok(m("vehicleId", i(c, "id")));
            double ava = d(u, "avaMargin"), mg = Live.margin(st, c), pending = withdrawing(st, u);
            if (pending > 0 && pending >= ava) return fail("CANCELCASHOUT", String.format("您有¥%.0f的提现正在处理中，撤销提现后才能出价", pending));
            if (pending > 0 && ava >= mg && ava - pending < mg)
                return fail("CANCELCASHOUTANDREGISTER", String.format("提现后保证金不足¥%.0f，撤销提现并登记本车？", mg));
            if (!Live.register(st, c, u)) return fail("MARGINBALANCE", "可用保证金不足，请先充值");
            return ok(m("vehicleId", i(c, "id")));
        });
        Server.UserHandler cancel = (r, u) -> {
            cancelWithdrawals(st, u);
            return ok(m("avaMargin", s(u, "avaMargin")));
        };
        srv.userRoute("/m-vehicle/cancelCashout", cancel);
        srv.userRoute("/m-auctionGroup/cancelCashout", cancel);
        Server.UserHandler cancelAndRegister = (r, u) -> {
            JsonObject c = st.byId("cars", r.i("vehicleId", -1));
            if (c == null) return fail("NODATA", "车辆不存在");
            cancelWithdrawals(st, u);
            return Live.register(st, c, u) ? ok(m("vehicleId", i(c, "id"))) : fail("MARGINBALANCE", "可用保证金不足，请先充值");
        };
        srv.userRoute("/m-vehicle/cancelCashoutAndRegister", cancelAndRegister);
        srv.userRoute("/m-auctionGroup/cancelCashoutAndRegister", cancelAndRegister);

        // Follows or unfollows a car (the user's "follows"); data is 1 when it is followed now.
        srv.userRoute("/m-actionTip/tip", (r, u) -> {
            JsonObject c = st.byId("cars", r.i("vehicleId", -1));
            if (c == null) return fail("NODATA", "车辆不存在");
            boolean on = AuctionHandlers.toggle(u, "follows", i(c, "id"));
            return Server.env("COMM", on ? "已关注" : "已取消关注", on ? 1 : 0, null, true);
        });

        // Arbitrary auctions: open cars with the filters, the detail with the offers, and an offer of at least the minimum.
        srv.route("/m-arbitraryauction/queryList", r -> {
            JsonObject u = r.user();
            List<Map<String, Object>> list = open(st, "arbitrary").stream().filter(c -> filtered(st, c, r)).map(c -> atwill(st, c, u))
                    .collect(Collectors.toList());
            return ok(m("list", page(list, r.i("current", 1), r.i("size", 10)), "total", list.size()));
        });
        srv.route("/m-arbitraryauction/searchInfo", r -> {
            List<JsonObject> cars = open(st, "arbitrary");
            return ok(m("hotTypes", brandMap(st, cars).values().stream().flatMap(List::stream).collect(Collectors.toList()),
                    "parkingLots", parkGroups(st, cars).stream().flatMap(g -> ((List<?>) g.get("list")).stream()).collect(Collectors.toList())));
        });
        srv.route("/m-arbitraryauction/bidDetail", r -> {
            JsonObject c = st.byId("cars", r.i("vehicleId", -1));
            return c == null || !"arbitrary".equals(s(c, "kind")) ? fail("NODATA", "车辆不存在") : ok(atwill(st, c, r.user()));
        });
        srv.userRoute("/m-arbitraryauction/offer", (r, u) -> {
            JsonObject c = st.byId("cars", r.i("vehicleId", -1));
            if (c == null || !"arbitrary".equals(s(c, "kind"))) return fail("NODATA", "车辆不存在");
            if (carEnded(st, c)) return fail("AUCTIONEND", "竞价已结束");
            if (!Live.verified(u)) return fail("NoRealName", "请先完成实名认证");
            double price;
            try {
                price = Double.parseDouble(r.p("price", ""));
            } catch (NumberFormatException e) {
                return fail("PARAMERROR", "请输入出价金额");
            }
            if (price < d(c, "startingPrice")) return fail("LOWPRICE", String.format("出价不能低于起拍价¥%.0f", d(c, "startingPrice")));
            JsonObject o = new JsonObject();
            o.addProperty("userId", i(u, "id"));
            o.addProperty("price", price);
            o.addProperty("time", Store.full(System.currentTimeMillis()));
            if (!c.has("offers")) c.add("offers", new com.google.gson.JsonArray());
            c.getAsJsonArray("offers").add(o);
            return ok(m("vehicleId", i(c, "id"), "price", price));
        });

        // Pre-sale: cars announced before their auction (presales: {id, carId}), the user's reminders.
        srv.route("/m-presale/presaleList", r -> presales(st, r, false));
        srv.userRoute("/m-presale/myPresaleList", (r, u) -> presales(st, r, true));
        srv.route("/m-presale/presaleBrand", r -> ok(m("vehicleSNameTypes", brandMap(st, presaleCars(st)))));
        srv.route("/m-presale/presalePreservList", r -> ok(parkGroups(st, presaleCars(st))));
        srv.route("/m-presale/presaleDetail", r -> {
            JsonObject p = st.byId("presales", r.i("id", -1)), u = r.user();
            JsonObject c = p == null ? null : st.byId("cars", i(p, "carId"));
            if (c == null) return fail("NODATA", "车辆不存在");
            Map<String, Object> b = detail(st, c, u);
            b.putAll(m("id", i(p, "id"), "vehicleId", i(c, "id"), "isRemind", u != null && Store.ints(p, "remindUsers").contains(i(u, "id"))));
            return ok(b);
        });
        srv.userRoute("/m-presale/presaleRemind", (r, u) -> {
            JsonObject p = st.byId("presales", r.i("id", -1));
            if (p == null) return fail("NODATA", "车辆不存在");
            return ok(m("remind", AuctionHandlers.toggle(p, "remindUsers", i(u, "id"))));
        });
    }

    /** Cars of a kind that have not ended, soonest start first. */
    static List<JsonObject> open(Store st, String kind) {
        return st.list("cars").stream().filter(c -> kind.equals(s(c, "kind")) && !carEnded(st, c))
                .sorted(Comparator.comparingLong(c -> carStart(st, c))).collect(Collectors.toList());
    }

    /** What the user's pending withdrawals (pending records that take from the available margin) add up to. */
    static double withdrawing(Store st, JsonObject u) {
        return st.moneyRecords(u).stream().filter(x -> "pending".equals(s(x, "state")) && d(x, "amount") < 0).mapToDouble(x -> -d(x, "amount")).sum();
    }

    static void cancelWithdrawals(Store st, JsonObject u) {
        for (JsonObject x : st.moneyRecords(u)) if ("pending".equals(s(x, "state")) && d(x, "amount") < 0) st.settle(u, x, false);
    }

    /** AtwillBean: the car's detail with the arbitrary auction's offers (highest, mine). */
    static Map<String, Object> atwill(Store st, JsonObject c, JsonObject u) {
        Map<String, Object> b = detail(st, c, u);
        long max = 0;
        Map<String, Object> mine = null;
        for (Object o : (List<?>) b.get("offerRecords")) {
            Map<?, ?> rec = (Map<?, ?>) o;
            max = Math.max(max, Math.round((Double) rec.get("price")));
            if (mine == null && u != null && (Integer) rec.get("userId") == i(u, "id")) mine = m("price", Math.round((Double) rec.get("price")), "priceTime", rec.get("priceTime"));
        }
        b.putAll(m("maxOffer", max, "currUserOffer", mine, "status", carState(st, c), "arbitraryId", i(c, "id"), "preserveName", b.get("parkingPlace")));
        return b;
    }

    static List<JsonObject> presaleCars(Store st) {
        return st.list("presales").stream().map(p -> st.byId("cars", i(p, "carId"))).filter(c -> c != null && !carEnded(st, c)).collect(Collectors.toList());
    }

    /** PrePareBean rows: aucState "1" while the car's auction runs, aucType 0 for a countdown car and 1 for a session's. */
    static Object presales(Store st, Server.Req r, boolean mine) {
        JsonObject u = r.user();
        String preState = r.p("preState", "");
        List<Map<String, Object>> rows = st.list("presales").stream().filter(p -> {
            JsonObject c = st.byId("cars", i(p, "carId"));
            return c != null && !carEnded(st, c) && filtered(st, c, r) && (preState.isEmpty() || preState.equals(String.valueOf(i(p, "preState"))))
                    && (!mine || u != null && Store.ints(p, "remindUsers").contains(i(u, "id")));
        }).map(p -> {
            JsonObject c = st.byId("cars", i(p, "carId"));
            Map<String, Object> b = detail(st, c, u);
            b.putAll(m("id", i(p, "id"), "vehicleId", i(c, "id"), "aucState", "auctioning".equals(carState(st, c)) ? "1" : "0",
                    "aucType", "countdown".equals(s(c, "kind")) ? 0 : 1, "preState", i(p, "preState"), "firstImg", s(c, "homePicture"),
                    "bondPrice", (int) Live.margin(st, c)));
            return b;
        }).collect(Collectors.toList());
        return ok(m("list", page(rows, r.i("current", 1), r.i("size", 10)), "total", rows.size()));
    }
}
