/* Part of the stand-in for the app's server (stubs/server): see Server.java. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;

import static stubserver.AuctionHandlers.carEnd;
import static stubserver.AuctionHandlers.carStart;
import static stubserver.Server.m;
import static stubserver.Store.d;
import static stubserver.Store.i;
import static stubserver.Store.ints;
import static stubserver.Store.s;

/**
 * The live side of the auctions, served from the same process and store as the HTTPS endpoints.
 * Each TLS port (443, and 8192 for the state socket) has one listener that hands a websocket
 * upgrade to this Java-WebSocket server and any other request to the HTTP handlers. Sockets:
 * - {@code /group/offer/{groupId}/android/{token}}: the bids of a session (its cars one after another);
 * - {@code /offer/{vehicleId}/android/{token}}: the bids of one countdown car;
 * - {@code /auction/state}: each car's price and state, for the lists.
 * A car keeps its live figures in the store: price, leaderId, offers, registered (users whose
 * margin is frozen for it), extendMs (a bid in the last auctionExpire seconds moves the end to
 * auctionExpire seconds after it; later cars of the session move with it) and closed.
 */
final class Live extends WebSocketServer {
    private static final Pattern PATH = Pattern.compile("/(group/)?offer/(\\d+)/[^/]+/([^/?]+)");
    /** A bid in the last this-many seconds extends the car, unless the car's data says otherwise. */
    static final int AUCTION_EXPIRE = 30;
    private final Store st;
    private final CountDownLatch started = new CountDownLatch(1);

    private Live(Store st) {
        super(new InetSocketAddress(Server.ADDRESS, 0));
        this.st = st;
        setReuseAddr(true);
    }

    /** Starts the socket server and the ticker; then each TLS port listens in front of it and of the HTTP server. */
    static Live start(Store st, SSLContext ssl, int httpPort, ExecutorService pool, int... ports) throws Exception {
        Live live = new Live(st);
        live.start();
        live.started.await();
        for (int port : ports) {
            ServerSocket front = ssl.getServerSocketFactory().createServerSocket(port, 64, java.net.InetAddress.getByName(Server.ADDRESS));
            pool.execute(() -> {
                while (!front.isClosed()) {
                    try {
                        Socket c = front.accept();
                        pool.execute(() -> live.hand(c, httpPort));
                    } catch (Exception e) {
                        return;
                    }
                }
            });
            live.fronts.add(front);
        }
        pool.execute(live::tick);
        return live;
    }

    final List<ServerSocket> fronts = new ArrayList<>();

    /** Reads the request head; an upgrade goes to the socket server, anything else to HTTP; then the bytes flow both ways. */
    private void hand(Socket client, int httpPort) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            for (int b, n = 0; n < 4 && (b = in.read()) >= 0; ) {
                head.write(b);
                n = (b == '\r' || b == '\n') ? n + 1 : 0;
            }
            boolean upgrade = head.toString("ISO-8859-1").toLowerCase().contains("upgrade: websocket");
            try (Socket back = new Socket(Server.ADDRESS, upgrade ? getPort() : httpPort)) {
                back.getOutputStream().write(head.toByteArray());
                Thread up = new Thread(() -> pump(in, back));
                up.setDaemon(true);
                up.start();
                pump(back.getInputStream(), c);
            }
        } catch (Exception e) {
            // the client went away
        }
    }

    private static void pump(InputStream in, Socket to) {
        try {
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) >= 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (Exception e) {
            // closed
        }
    }

    void stopAll() throws Exception {
        for (ServerSocket f : fronts) f.close();
        stop(500);
    }

    // ---- sockets -------------------------------------------------------------------------------

    /** What a socket is for: "group" (id = groupId), "car" (id = vehicleId) or "state"; the user's token. */
    static final class Sub {
        final String kind, token;
        final int id;

        Sub(String kind, int id, String token) { this.kind = kind; this.id = id; this.token = token; }
    }

    @Override
    public void onStart() { started.countDown(); }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake hs) {
        String path = hs.getResourceDescriptor();
        Matcher mt = PATH.matcher(path);
        if (path.startsWith("/auction/state")) {
            conn.setAttachment(new Sub("state", 0, null));
        } else if (mt.find()) {
            Sub sub = new Sub(mt.group(1) != null ? "group" : "car", Integer.parseInt(mt.group(2)), mt.group(3));
            conn.setAttachment(sub);
            if (st.userByToken(sub.token) == null) {
                conn.send(frame("crowdOffLineTip", m("msg", "登录失效，请重新登录!")));
                conn.close();
            }
        } else {
            conn.close(1008, "unknown socket " + path);
        }
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        Sub sub = conn.getAttachment();
        if (sub == null || "state".equals(sub.kind) || !text.trim().startsWith("{")) return;  // heartbeats
        JsonObject msg = JsonParser.parseString(text).getAsJsonObject();
        if (!"offer".equals(s(msg, "type"))) return;
        String refusal;
        synchronized (st) {
            refusal = bid(conn, sub, msg);
        }
        if (refusal != null) conn.send(frame("msg", m("msg", refusal)));
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {}

    @Override
    public void onError(WebSocket conn, Exception ex) {}

    static String frame(String type, Map<String, Object> fields) {
        Map<String, Object> f = m("type", type);
        f.putAll(fields);
        return Server.GSON.toJson(f);
    }

    /** Sends to the sockets that watch the car: its session's, its own, and (for lists) every state socket. */
    private void push(JsonObject car, String frame, boolean toState) {
        for (WebSocket c : getConnections()) {
            Sub sub = c.getAttachment();
            if (sub == null || !c.isOpen()) continue;
            boolean watches = "group".equals(sub.kind) ? sub.id == i(car, "groupId") && i(car, "groupId") > 0
                    : "car".equals(sub.kind) ? sub.id == i(car, "id") : toState;
            if (watches) c.send(frame);
        }
    }

    // ---- bidding -------------------------------------------------------------------------------

    static boolean live(JsonObject car) { return "group".equals(s(car, "kind")) || "countdown".equals(s(car, "kind")); }

    static double price(JsonObject car) { return i(car, "leaderId") > 0 ? d(car, "price") : d(car, "startingPrice"); }

    /** The smallest bid the car takes now: its starting price while no one has bid, then the price plus one step. */
    static double minBid(JsonObject car) { return i(car, "leaderId") > 0 ? d(car, "price") + d(car, "increasePriceRange") : d(car, "startingPrice"); }

    static double margin(Store st, JsonObject car) {
        JsonObject g = AuctionHandlers.groupOf(st, car);
        return car.has("margin") ? d(car, "margin") : g != null ? d(g, "margin") : 2000;
    }

    static int expireOf(JsonObject car) { return car.has("auctionExpire") ? i(car, "auctionExpire") : AUCTION_EXPIRE; }

    static boolean verified(JsonObject u) {
        return "verifiedSucc".equals(s(u, "realNameVerified")) || "verifiedSucc".equals(s(u, "enterpriseVerified"));
    }

    static boolean registered(JsonObject car, JsonObject u) { return u != null && ints(car, "registered").contains(i(u, "id")); }

    /** Freezes the car's margin for the user (once); false when the available margin is too low. */
    static boolean register(Store st, JsonObject car, JsonObject u) {
        if (registered(car, u)) return true;
        double mg = margin(st, car);
        if (st.money(u, "freeze", "竞拍保证金冻结", -mg, mg, false, i(car, "id")) == null) return false;
        AuctionHandlers.toggle(car, "registered", i(u, "id"));
        return true;
    }

    /** The bid's refusal, or null when it was taken (and pushed). */
    private String bid(WebSocket conn, Sub sub, JsonObject msg) {
        JsonObject u = st.userByToken(sub.token);
        if (u == null) {
            conn.send(frame("crowdOffLineTip", m("msg", "登录失效，请重新登录!")));
            return null;
        }
        JsonObject car = st.byId("cars", "car".equals(sub.kind) ? sub.id : Store.i(msg, "vehicleId"));
        if (car == null || !live(car) || "group".equals(sub.kind) && i(car, "groupId") != sub.id) return "车辆不存在";
        String state = AuctionHandlers.carState(st, car);
        if ("wtAuction".equals(state)) return "拍卖尚未开始";
        if (!"auctioning".equals(state) || Store.b(car, "closed")) return "拍卖已结束";
        double price = d(msg, "price"), min = minBid(car);
        if (price < min - 0.005) return String.format("出价不能低于当前价加一口价（¥%.0f）", min);
        if (!verified(u)) return "请先完成实名认证";
        if (!registered(car, u)) {
            if ("countdown".equals(s(car, "kind"))) {
                conn.send(frame("needMargin", m("msg", "请先登记保证金", "vehicleId", i(car, "id"))));
                return null;
            }
            if (!register(st, car, u)) return "可用保证金不足，请先充值";
        }
        long now = System.currentTimeMillis(), end = carEnd(st, car), window = expireOf(car) * 1000L;
        if (end - now < window) car.addProperty("extendMs", i(car, "extendMs") + (int) (now + window - end));
        int outbid = i(car, "leaderId");
        car.addProperty("price", price);
        car.addProperty("leaderId", i(u, "id"));
        if (!car.has("offers")) car.add("offers", new JsonArray());
        JsonObject offer = new JsonObject();
        offer.addProperty("userId", i(u, "id"));
        offer.addProperty("price", price);
        offer.addProperty("time", Store.full(now));
        car.getAsJsonArray("offers").add(offer);
        push(car, frame("offer", offerFields(st, car)), true);
        if (outbid > 0 && outbid != i(u, "id")) tell(outbid, car, frame("tip", m("msg", "您的出价已被超越，当前价¥" + (long) price, "vehicleId", i(car, "id"))));
        return null;
    }

    /** Sends to the user's own sockets that watch the car (the bidder who was outbid). */
    private void tell(int userId, JsonObject car, String frame) {
        for (WebSocket c : getConnections()) {
            Sub sub = c.getAttachment();
            JsonObject u = sub == null || sub.token == null ? null : st.userByToken(sub.token);
            boolean watches = sub != null && ("car".equals(sub.kind) ? sub.id == i(car, "id") : sub.id == i(car, "groupId"));
            if (u != null && i(u, "id") == userId && watches && c.isOpen()) c.send(frame);
        }
    }

    /** The figures of the leading offer (WsReceivedOffer, CurrOfferBidBean). */
    static Map<String, Object> offerFields(Store st, JsonObject car) {
        double p = price(car), step = d(car, "increasePriceRange"), commission = Math.round(p * 0.02), rescue = d(car, "rescueFee"),
                service = d(car, "integratedServiceFee");
        JsonArray offers = car.has("offers") ? car.getAsJsonArray("offers") : new JsonArray();
        return m("vehicleId", i(car, "id"), "groupId", i(car, "groupId"), "userId", i(car, "leaderId"), "offerUserId", i(car, "leaderId"),
                "price", p, "increasePriceRange", step, "commission", commission, "rescueFee", rescue, "integratedServiceFee", service,
                "currTotalPrice", p + commission + rescue + service, "referNumber", offers.size(), "isClinch", false,
                "sendTime", Store.full(System.currentTimeMillis()), "quickBid1", p + step, "quickBid2", p + 2 * step,
                "quickBid3", p + 3 * step, "quickBid4", p + 5 * step);
    }

    // ---- the clock -----------------------------------------------------------------------------

    /** Every second: a car in its slot tells its watchers the seconds left; a car past its end is closed. */
    private void tick() {
        while (!Thread.currentThread().isInterrupted()) {
            synchronized (st) {
                long now = System.currentTimeMillis();
                for (JsonObject car : st.list("cars")) {
                    if (!live(car) || Store.b(car, "closed") || now < carStart(st, car)) continue;
                    JsonObject g = AuctionHandlers.groupOf(st, car);
                    if (g != null && Store.b(g, "cancelled")) continue;
                    long end = carEnd(st, car);
                    if (now >= end) close(car);
                    else {
                        if (!Store.b(car, "started")) {
                            car.addProperty("started", true);
                            push(car, frame("start", m("vehicleId", i(car, "id"), "groupId", i(car, "groupId"))), false);
                        }
                        push(car, frame("expire", m("vehicleId", i(car, "id"), "expire", (int) ((end - now + 999) / 1000))), false);
                    }
                }
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Ends the car: the leader wins it (it goes to wonCars), the other bidders' margins are freed. */
    private void close(JsonObject car) {
        car.addProperty("closed", true);
        int leader = i(car, "leaderId");
        double mg = margin(st, car);
        for (int id : ints(car, "registered")) {
            JsonObject u = st.byId("users", id);
            if (u != null && id != leader) st.money(u, "thaw", "竞拍保证金解冻", mg, -mg, false, i(car, "id"));
        }
        if (leader > 0) {
            car.addProperty("dealPrice", price(car));
            car.addProperty("dealPriceUserId", leader);
            if (!st.root.has("wonCars")) st.root.add("wonCars", new JsonArray());
            JsonArray won = st.root.getAsJsonArray("wonCars");
            int id = 1;
            for (JsonObject w : st.list("wonCars")) id = Math.max(id, i(w, "id") + 1);
            JsonObject w = new JsonObject();
            w.addProperty("id", id);
            w.addProperty("userId", leader);
            w.addProperty("carId", i(car, "id"));
            w.addProperty("state", "bePick");
            w.addProperty("price", price(car));
            won.add(w);
        }
        String state = AuctionHandlers.carState(st, car);
        JsonObject winner = st.byId("users", i(car, "dealPriceUserId"));
        push(car, frame("end", m("vehicleId", i(car, "id"), "groupId", i(car, "groupId"), "state", state,
                "dealPrice", i(car, "dealPrice"), "dealPriceUserId", i(car, "dealPriceUserId"),
                "dealUserAvaNum", winner == null ? 0 : (int) d(winner, "avaMargin"), "sendTime", Store.full(System.currentTimeMillis()))), false);
        push(car, frame("auctionState", m("vehicleId", i(car, "id"), "state", state, "price", price(car))), true);
    }
}
