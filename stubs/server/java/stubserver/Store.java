/* Part of the stand-in for the app's server (stubs/server): see Server.java. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The stand-in backend's data: data.json loaded into memory and changed by calls (tokens, SMS
 * codes, read marks, reminders, new users). Times in the data are minutes relative to the moment
 * the store was loaded ("startInMinutes", "endInMinutes"), so auction states move with the clock.
 */
public final class Store {
    public final JsonObject root;
    public final long t0 = System.currentTimeMillis();
    /** Tokens replaced by a newer login of the same user (answered with SQUEEZEOUT). */
    private final Set<String> squeezed = new LinkedHashSet<>();
    /** phone -> last SMS code sent, and when. */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Long> smsTimes = new HashMap<>();
    /** phone -> number of codes sent. */
    private final Map<String, Integer> smsCounts = new HashMap<>();
    /** Phones whose SMS code was checked but that have no account yet (may register). */
    private final Set<String> verifiedNew = new LinkedHashSet<>();
    /** One-off tickets (phone-change tickets, face-check orders, PC login codes) -> user id. */
    private final Map<String, Integer> tickets = new HashMap<>();
    /** clientId -> {type, account id} of a third-party sign-in waiting for a phone binding. */
    private final Map<String, String[]> pendingBinds = new HashMap<>();
    /** The SMS outbox: every code sent is appended here, where the user reads it. */
    static final String OUTBOX = System.getProperty("stub.smsOutbox", "target/sms-outbox.txt");
    /** A code is good for this long, and only until a newer one is sent to the same phone. */
    static final long SMS_VALID_MS = 5 * 60_000;

    private Store(JsonObject root) { this.root = root; }

    static Store load(String path) throws Exception {
        return new Store(JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getAsJsonObject());
    }

    // ---- generic access ------------------------------------------------------------------------

    public synchronized List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray a = root.has(name) ? root.getAsJsonArray(name) : new JsonArray();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    public JsonObject obj(String name) { return root.has(name) ? root.getAsJsonObject(name) : new JsonObject(); }

    public JsonObject byId(String list, int id) {
        for (JsonObject o : list(list)) if (i(o, "id") == id) return o;
        return null;
    }

    static String s(JsonObject o, String k) { return s(o, k, ""); }

    static String s(JsonObject o, String k, String def) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : def;
    }

    static int i(JsonObject o, String k) { return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0; }

    static double d(JsonObject o, String k) { return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsDouble() : 0; }

    static boolean b(JsonObject o, String k) { return o != null && o.has(k) && !o.get(k).isJsonNull() && o.get(k).getAsBoolean(); }

    static List<String> strs(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        if (o != null && o.has(k) && o.get(k).isJsonArray()) for (JsonElement e : o.getAsJsonArray(k)) out.add(e.getAsString());
        return out;
    }

    static List<Integer> ints(JsonObject o, String k) {
        List<Integer> out = new ArrayList<>();
        if (o != null && o.has(k) && o.get(k).isJsonArray()) for (JsonElement e : o.getAsJsonArray(k)) out.add(e.getAsInt());
        return out;
    }

    // ---- time ----------------------------------------------------------------------------------

    /** Absolute millis of a "...InMinutes" field, relative to load time. */
    long at(JsonObject o, String k) { return t0 + (long) (d(o, k) * 60_000); }

    static String fmt(long ms, String pattern) { return new SimpleDateFormat(pattern).format(new Date(ms)); }

    static String full(long ms) { return fmt(ms, "yyyy-MM-dd HH:mm:ss"); }

    static String week(long ms) { return fmt(ms, "E", java.util.Locale.CHINA); }

    static String fmt(long ms, String pattern, java.util.Locale l) { return new SimpleDateFormat(pattern, l).format(new Date(ms)); }

    // ---- users and sessions --------------------------------------------------------------------

    public synchronized JsonObject userByPhone(String phone) {
        for (JsonObject u : list("users")) if (s(u, "phone").equals(phone)) return u;
        return null;
    }

    public synchronized JsonObject userByToken(String token) {
        if (token == null) return null;
        for (JsonObject u : list("users")) if (token.equals(s(u, "token", null))) return u;
        return null;
    }

    /** null when the token belongs to a user; else the NOTLOGIN / SQUEEZEOUT envelope. */
    public synchronized Map<String, Object> authError(String token) {
        if (userByToken(token) != null) return null;
        if (token != null && squeezed.contains(token)) return Server.fail("SQUEEZEOUT", "您的账号在其他设备上登录!");
        return Server.fail("NOTLOGIN", "登录失效，请重新登录!");
    }

    /** Issues a fresh token for the user; the previous one is squeezed out. */
    public synchronized String login(JsonObject u) {
        String old = s(u, "token", null);
        if (old != null) squeezed.add(old);
        String t = "tk" + UUID.randomUUID().toString().replace("-", "");
        u.addProperty("token", t);
        u.addProperty("lastLoginTime", full(System.currentTimeMillis()));
        return t;
    }

    public synchronized void logout(JsonObject u) { u.remove("token"); }

    public synchronized JsonObject addUser(String phone, String password) {
        int id = 1;
        for (JsonObject u : list("users")) id = Math.max(id, i(u, "id") + 1);
        JsonObject u = new JsonObject();
        u.addProperty("id", id);
        u.addProperty("phone", phone);
        u.addProperty("password", password);
        u.addProperty("username", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        u.addProperty("realNameVerified", "notVerified");
        u.addProperty("enterpriseVerified", "notVerified");
        u.addProperty("level", "普通会员");
        u.addProperty("registTime", full(System.currentTimeMillis()));
        root.getAsJsonArray("users").add(u);
        verifiedNew.remove(phone);
        return u;
    }

    /** Sends a new 6-digit code to the phone (into the outbox). */
    public synchronized void sendSms(String phone) {
        String code = String.format("%06d", new java.security.SecureRandom().nextInt(1_000_000));
        smsCodes.put(phone, code);
        smsTimes.put(phone, System.currentTimeMillis());
        String line = full(System.currentTimeMillis()) + " SMS to " + phone + ": 您的验证码是 " + code + "，5分钟内有效。";
        System.out.println(line);
        try {
            Files.write(Paths.get(OUTBOX), (line + "\n").getBytes(StandardCharsets.UTF_8),
                    java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.APPEND);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        smsCounts.merge(phone, 1, Integer::sum);
    }

    public synchronized int smsCount(String phone) { return smsCounts.getOrDefault(phone, 0); }

    /** Checks and consumes the phone's code: the last one sent, not older than SMS_VALID_MS. */
    public synchronized boolean checkSms(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return System.currentTimeMillis() - smsTimes.get(phone) < SMS_VALID_MS;
    }

    public synchronized void markVerifiedNew(String phone) { verifiedNew.add(phone); }

    public synchronized boolean isVerifiedNew(String phone) { return verifiedNew.contains(phone); }

    /** Issues a one-off ticket for the user. */
    public synchronized String ticket(String prefix, JsonObject u) {
        String t = prefix + UUID.randomUUID().toString().replace("-", "");
        tickets.put(t, i(u, "id"));
        return t;
    }

    /** The user a ticket was issued to (null when unknown); a consumed ticket is gone. */
    public synchronized JsonObject ticketUser(String t, boolean consume) {
        Integer id = t == null ? null : consume ? tickets.remove(t) : tickets.get(t);
        return id == null ? null : byId("users", id);
    }

    /** Marks the key (a PC login code) as confirmed by the user; false when it already was. */
    public synchronized boolean claim(String key, JsonObject u) {
        return tickets.putIfAbsent(key, i(u, "id")) == null;
    }

    /** A WeChat/QQ account ({type, id}) that signed in on a device (clientId) and waits for a phone. */
    public synchronized void pendBind(String clientId, String type, String id) { pendingBinds.put(clientId, new String[]{type, id}); }

    /** Binds the device's waiting account, if any, to the user. */
    public synchronized void bindPending(String clientId, JsonObject u) {
        String[] account = clientId == null ? null : pendingBinds.remove(clientId);
        if (account != null) bind(u, account[0], account[1]);
    }

    /** The user field that holds a platform's account id: "qq" -> qqnumber, else (weChat) vxnumber. */
    static String accountField(String type) { return "qq".equals(type) ? "qqnumber" : "vxnumber"; }

    public synchronized JsonObject userByAccount(String type, String id) {
        for (JsonObject u : list("users")) if (!id.isEmpty() && id.equals(s(u, accountField(type)))) return u;
        return null;
    }

    public synchronized void bind(JsonObject u, String type, String id) {
        u.addProperty(accountField(type), id);
        u.addProperty(accountField(type).replace("number", "NickName"),
                ("qq".equals(type) ? "QQ用户" : "微信用户") + id.substring(Math.max(0, id.length() - 4)));
    }

    public synchronized void unbind(JsonObject u, String type) {
        u.remove(accountField(type));
        u.remove(accountField(type).replace("number", "NickName"));
    }

    // ---- money ---------------------------------------------------------------------------------

    /**
     * The one money store of a user: the balance fields on the user (avaMargin available,
     * freezeMargin frozen) and its ledger, "moneyRecords". Every move of money goes through here:
     * it changes the available and frozen sums by the deltas (refused with null when either would
     * go below zero) and appends a record {id, userId, type, title, amount, freeze, avaMargin,
     * freezeMargin, state, time, refId}. state is "done", or "pending" for a move still to be
     * reviewed (then no sum changes until {@link #settle}).
     */
    public synchronized JsonObject money(JsonObject u, String type, String title, double available, double frozen,
                                         boolean pending, Object refId) {
        double ava = d(u, "avaMargin") + (pending ? 0 : available), fro = d(u, "freezeMargin") + (pending ? 0 : frozen);
        if (ava < -0.005 || fro < -0.005) return null;
        if (!root.has("moneyRecords")) root.add("moneyRecords", new JsonArray());
        JsonObject r = new JsonObject();
        int id = 1;
        for (JsonObject o : list("moneyRecords")) id = Math.max(id, i(o, "id") + 1);
        r.addProperty("id", id);
        r.addProperty("userId", i(u, "id"));
        r.addProperty("type", type);
        r.addProperty("title", title);
        r.addProperty("amount", available);
        r.addProperty("freeze", frozen);
        r.addProperty("state", pending ? "pending" : "done");
        r.addProperty("time", full(System.currentTimeMillis()));
        if (refId != null) r.addProperty("refId", String.valueOf(refId));
        root.getAsJsonArray("moneyRecords").add(r);
        return settleSums(u, r, ava, fro);
    }

    /** Carries out (or, not accepted, drops) a pending record. */
    public synchronized JsonObject settle(JsonObject u, JsonObject record, boolean accepted) {
        if (!"pending".equals(s(record, "state"))) return record;
        record.addProperty("state", accepted ? "done" : "refused");
        if (!accepted) return record;
        double ava = d(u, "avaMargin") + d(record, "amount"), fro = d(u, "freezeMargin") + d(record, "freeze");
        if (ava < -0.005 || fro < -0.005) return null;
        return settleSums(u, record, ava, fro);
    }

    private static JsonObject settleSums(JsonObject u, JsonObject r, double ava, double fro) {
        u.addProperty("avaMargin", String.format(java.util.Locale.US, "%.2f", ava));
        u.addProperty("freezeMargin", String.format(java.util.Locale.US, "%.2f", fro));
        r.addProperty("avaMargin", ava);
        r.addProperty("freezeMargin", fro);
        return r;
    }

    /** The user's money records, newest first. */
    public synchronized List<JsonObject> moneyRecords(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : list("moneyRecords")) if (i(r, "userId") == i(u, "id")) out.add(0, r);
        return out;
    }

    /** Removes the user (a cancelled account). */
    public synchronized void removeUser(JsonObject u) { root.getAsJsonArray("users").remove(u); }
}
