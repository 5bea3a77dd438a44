/* Part of the stand-in for the app's server (stubs/server): see Server.java. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import static stubserver.Server.env;
import static stubserver.Server.fail;
import static stubserver.Server.m;
import static stubserver.Server.ok;
import static stubserver.Store.full;
import static stubserver.Store.i;
import static stubserver.Store.s;

/**
 * The Mine tab's own screens: profile (avatar, name), delivery addresses and the area table,
 * feedback, help, find-a-car requests, the share link, the authorisation template by e-mail, and
 * the uploaded files (/files/...: avatars, feedback pictures, the Aliyun OSS stand-in's objects,
 * the authorisation letter).
 */
final class MineHandlers {
    private MineHandlers() {}

    /** Uploaded files by path (/files/...). */
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    private static final AtomicInteger UPLOADS = new AtomicInteger();
    /** Where the authorisation template is "mailed": one line per mail. */
    static final String MAIL_OUTBOX = System.getProperty("stub.mailOutbox", "target/mail-outbox.txt");

    static void register(Server srv) {
        Store st = srv.store();

        // Files: GET serves one; a POST with a "file" part stores it at that path (the OSS stand-in).
        srv.prefix("/files/", r -> {
            List<byte[]> up = r.uploads.get("file");
            if (up != null) {
                FILES.put(r.path, up.get(0));
                return ok(url(r, r.path));
            }
            byte[] f = FILES.get(r.path);
            String type = URLConnection.guessContentTypeFromName(r.path);
            return f == null ? new Server.Raw(404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8))
                    : new Server.Raw(200, type == null ? "application/octet-stream" : type, f);
        });

        srv.userRoute("/m-user/updateUserPhoto", (r, u) -> {
            List<byte[]> photo = r.uploads.get("userPhoto");
            if (photo == null) return fail("PARAMERR", "请选择头像");
            u.addProperty("userUrl", save(r, "avatar" + i(u, "id") + ".jpg", photo.get(0)));
            return ok(null);
        });
        srv.userRoute("/m-user/updateUser", (r, u) -> {
            String name = r.p("username", "").trim();
            if (name.isEmpty() || name.length() > 20) return fail("PARAMERR", "昵称为1-20个字");
            u.addProperty("username", name);
            return ok(null);
        });

        // Areas: the children of an area (0: the provinces).
        srv.route("/m-user/loadAreaByPid", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : st.list("areas")) if (s(a, "parentid").equals(r.p("id", "0"))) out.add(a);
            return ok(out);
        });

        // Delivery addresses: the default one first; only one is the default.
        srv.userRoute("/m-user/customerAddress/list", (r, u) -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject a : mine(st, "customerAddresses", u)) out.add(address(st, a));
            out.sort(Comparator.comparing(a -> !"1".equals(a.get("isDefault"))));
            return ok(page(out, r));
        });
        srv.userRoute("/m-user/customerAddress/add", (r, u) -> saveAddress(st, r, u, new JsonObject()));
        srv.userRoute("/m-user/customerAddress/update", (r, u) -> {
            JsonObject a = own(st, "customerAddresses", u, r.p("id"));
            return a == null ? fail("NOTFOUND", "地址不存在") : saveAddress(st, r, u, a);
        });
        srv.userRoute("/m-user/customerAddress/del", (r, u) -> {
            JsonObject a = own(st, "customerAddresses", u, r.p("id"));
            if (a == null) return fail("NOTFOUND", "地址不存在");
            remove(st, "customerAddresses", a);
            return ok(null);
        });
        srv.userRoute("/m-user/customerAddress/setDefault", (r, u) -> {
            JsonObject a = own(st, "customerAddresses", u, r.p("id"));
            if (a == null) return fail("NOTFOUND", "地址不存在");
            setDefault(st, u, a);
            return ok(null);
        });

        // Feedback: the text, the contact phone and any pictures (parts "imgs").
        srv.userRoute("/m-help/help/option", (r, u) -> {
            if (r.p("body", "").trim().isEmpty()) return fail("PARAMERR", "请填写反馈信息");
            if (!r.p("phone", "").matches("1\\d{10}")) return fail("PARAMERR", "手机格式不正确");
            JsonObject f = new JsonObject();
            for (String k : List.of("body", "phone", "edition", "source")) f.addProperty(k, r.p(k, ""));
            JsonArray imgs = new JsonArray();
            for (byte[] img : r.uploads.getOrDefault("imgs", List.of())) imgs.add(save(r, "feedback.jpg", img));
            f.add("imgs", imgs);
            add(st, "feedbacks", u, f);
            return ok(null);
        });

        // Help: questions of the asked type, paged.
        srv.route("/m-help/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject h : st.list("helps")) if (r.p("type", s(h, "type")).equals(s(h, "type"))) out.add(h);
            return ok(page(out, r));
        });

        // Find-a-car requests. Car types: id 1 (小车) holds the brands, a brand its series.
        srv.route("/m-user/feedback/getFeedBackSelect", r -> {
            JsonObject o = st.obj("findCarOptions");
            List<Map<String, Object>> damage = new ArrayList<>();
            st.obj("damageTypes").entrySet().forEach(e -> damage.add(m("name", e.getValue().getAsString(), "code", e.getKey())));
            return ok(m("activeTimes", o.get("activeTimes"), "damageTypes", damage, "colors", o.get("colors"),
                    "vehicleAges", o.get("vehicleAges")));
        });
        srv.route("/m-user/feedback/getAllTypes", r -> {
            String kw = r.p("keywords");
            if (kw != null) {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject b : carTypes(st, "1")) if (s(b, "name").toLowerCase().contains(kw.trim().toLowerCase())) out.add(b);
                return ok(out);
            }
            if (!"1".equals(r.p("id"))) return ok(carTypes(st, r.p("id", "")));
            Map<String, List<JsonObject>> byInitial = new TreeMap<>();
            for (JsonObject b : carTypes(st, "1")) byInitial.computeIfAbsent(s(b, "initial"), k -> new ArrayList<>()).add(b);
            return ok(byInitial);
        });
        srv.userRoute("/m-user/feedback/list", (r, u) -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject f : mine(st, "findCarRequests", u)) {
                String[] ids = s(f, "classificationIds").split("=");
                out.add(m("id", i(f, "id"), "classificationName", typeName(st, ids[1]) + " " + typeName(st, ids[2]),
                        "vehicleType", typeName(st, ids[0]), "color", s(f, "color"), "colorStr", option(st, "colors", s(f, "color")),
                        "vehicleAge", s(f, "vehicleAge"), "vehicleAgeStr", option(st, "vehicleAges", s(f, "vehicleAge")),
                        "damageType", s(f, "damageType"), "damageTypeStr", HomeHandlers.damageName(st, s(f, "damageType")),
                        "provinceStr", areaName(st, s(f, "demandProvince")), "cityStr", areaName(st, s(f, "demandCity")),
                        "activeTime", s(f, "activeTime").substring(0, 10), "createDate", s(f, "createDate"),
                        "remark", s(f, "remark"), "followState", "wait", "followStateStr", "待跟进"));
            }
            return ok(page(out, r));
        });
        srv.userRoute("/m-user/feedback/addFb", (r, u) -> {
            String[] ids = r.p("classificationIds", "").split("=");
            JsonObject brand = ids.length == 3 ? type(st, ids[1]) : null, series = ids.length == 3 ? type(st, ids[2]) : null;
            if (brand == null || series == null || !s(brand, "parentid").equals(ids[0]) || !s(series, "parentid").equals(ids[1]))
                return fail("PARAMERR", "请选择车辆品牌和车系");
            if (!"0".equals(s(area(st, r.p("demandProvince")), "parentid", null))) return fail("PARAMERR", "请选择找车地区");
            if (option(st, "colors", r.p("color")) == null) return fail("PARAMERR", "请选择车辆颜色");
            if (option(st, "vehicleAges", r.p("vehicleAge")) == null) return fail("PARAMERR", "请选择车龄");
            if (!st.obj("damageTypes").has(r.p("damageType", ""))) return fail("PARAMERR", "请选择事故类型");
            String active;
            try {
                SimpleDateFormat in = new SimpleDateFormat("yyyy-M-d HH:mm:ss");
                in.setLenient(false);
                long t = in.parse(r.p("activeTime", "")).getTime();
                if (t < System.currentTimeMillis() - 86_400_000) return fail("PARAMERR", "截止时间已过");
                active = full(t);
            } catch (ParseException e) {
                return fail("PARAMERR", "请选择截至时间");
            }
            JsonObject f = new JsonObject();
            for (String k : List.of("classificationIds", "demandProvince", "demandCity", "color", "vehicleAge", "damageType", "remark"))
                f.addProperty(k, r.p(k, ""));
            f.addProperty("activeTime", active);
            add(st, "findCarRequests", u, f);
            return ok(null);
        });
        srv.userRoute("/m-user/feedback/delFb", (r, u) -> {
            JsonObject f = own(st, "findCarRequests", u, r.p("id"));
            if (f == null) return fail("NOTFOUND", "记录不存在");
            remove(st, "findCarRequests", f);
            return ok(null);
        });

        // The share link made for the user. SharePopup reads it from the answer's msg.
        srv.userRoute("/m-user/getShareLink", (r, u) ->
                env("SHARELINK", "https://www.app.example/register?inviteCode=GS" + String.format("%06d", i(u, "id")), null, null, false));

        // The authorisation template by e-mail: a line in the mail outbox.
        srv.userRoute("/m-user/sendAuthorizationTemplate", (r, u) -> {
            String mail = r.p("email", "").trim();
            if (!mail.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) return fail("PARAMERR", "请输入正确的邮箱地址");
            String line = full(System.currentTimeMillis()) + " MAIL to " + mail + ": 企业授权书模板 "
                    + url(r, CertificationHandlers.GRANT_LETTER) + "\n";
            Files.write(Paths.get(MAIL_OUTBOX), line.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            return ok(null);
        });
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** The address of a path on the host the request came to. */
    static String url(Server.Req r, String path) { return "https://" + r.headers.getFirst("Host") + path; }

    /** Stores an uploaded file under a new name (ending as the given one); its URL. */
    static String save(Server.Req r, String name, byte[] data) {
        String path = "/files/" + UPLOADS.incrementAndGet() + "-" + name;
        FILES.put(path, data);
        return url(r, path);
    }

    static void put(String path, byte[] data) { FILES.put(path, data); }

    /** An uploaded file by its path (/files/...), or null. */
    static byte[] file(String path) { return FILES.get(path); }

    /** A delivery address as the app reads it (AddressListBean). */
    static Map<String, Object> address(Store st, JsonObject a) {
        return m("id", s(a, "id"), "recevieName", s(a, "recevieName"), "receviePhone", s(a, "receviePhone"),
                "provinceId", s(a, "provinceId"), "cityId", s(a, "cityId"), "areaId", s(a, "areaId"),
                "address", s(a, "address"), "isDefault", s(a, "isDefault", "0"), "remark", s(a, "remark"),
                "pcaName", (areaName(st, s(a, "provinceId")) + " " + areaName(st, s(a, "cityId")) + " "
                        + areaName(st, s(a, "areaId"))).trim(),
                "phoneStr", s(a, "receviePhone").replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
    }

    /** Adds the user's new item to a list of the store, with the next id and the time. */
    static JsonObject add(Store st, String list, JsonObject u, JsonObject o) {
        synchronized (st) {
            if (!st.root.has(list)) st.root.add(list, new JsonArray());
            int id = 1;
            for (JsonObject x : st.list(list)) id = Math.max(id, i(x, "id") + 1);
            o.addProperty("id", id);
            o.addProperty("userId", i(u, "id"));
            o.addProperty("createDate", full(System.currentTimeMillis()));
            st.root.getAsJsonArray(list).add(o);
            return o;
        }
    }

    static void remove(Store st, String list, JsonObject o) {
        synchronized (st) {
            st.root.getAsJsonArray(list).remove(o);
        }
    }

    /** The user's items of a list, newest first. */
    static List<JsonObject> mine(Store st, String list, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : st.list(list)) if (i(o, "userId") == i(u, "id")) out.add(0, o);
        return out;
    }

    /** The user's item of a list by id, or null. */
    static JsonObject own(Store st, String list, JsonObject u, String id) {
        for (JsonObject o : mine(st, list, u)) if (s(o, "id").equals(id)) return o;
        return null;
    }

    /** A page (pageNo from 1, pageSize) of the list in the app's ListBean shape. */
    static Map<String, Object> page(List<?> all, Server.Req r) {
        int size = Math.max(1, r.i("pageSize", 10)), no = Math.max(1, r.i("pageNo", 1));
        List<?> records = all.subList(Math.min(all.size(), (no - 1) * size), Math.min(all.size(), no * size));
        return m("records", records, "total", all.size(), "size", size, "current", no,
                "pages", (all.size() + size - 1) / size, "searchCount", true);
    }

    private static Object saveAddress(Store st, Server.Req r, JsonObject u, JsonObject a) {
        JsonObject province = area(st, r.p("provinceId")), city = area(st, r.p("cityId")), district = area(st, r.p("areaId"));
        if (r.p("recevieName", "").trim().isEmpty()) return fail("PARAMERR", "请输入收件人姓名");
        if (!r.p("receviePhone", "").matches("1\\d{10}")) return fail("PARAMERR", "请输入正确的收件人电话");
        if (!"0".equals(s(province, "parentid", null)) || city != null && !s(city, "parentid").equals(s(province, "id"))
                || district != null && (city == null || !s(district, "parentid").equals(s(city, "id"))))
            return fail("PARAMERR", "请选择省、市、区(县)");
        if (r.p("address", "").trim().isEmpty()) return fail("PARAMERR", "请输入详细地址");
        for (String k : List.of("recevieName", "receviePhone", "provinceId", "cityId", "areaId", "address", "remark"))
            a.addProperty(k, r.p(k, "").trim());
        if (!a.has("id")) add(st, "customerAddresses", u, a);
        if ("1".equals(r.p("isDefault"))) setDefault(st, u, a);
        else a.addProperty("isDefault", "0");
        return ok(null);
    }

    private static void setDefault(Store st, JsonObject u, JsonObject a) {
        for (JsonObject o : mine(st, "customerAddresses", u)) o.addProperty("isDefault", o == a ? "1" : "0");
    }

    private static JsonObject area(Store st, String id) { return id == null ? null : st.byId("areas", parse(id)); }

    private static String areaName(Store st, String id) { return s(area(st, id), "name"); }

    private static JsonObject type(Store st, String id) { return st.byId("carTypes", parse(id)); }

    private static String typeName(Store st, String id) { return "1".equals(id) ? "小车" : s(type(st, id), "name"); }

    private static List<JsonObject> carTypes(Store st, String parent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : st.list("carTypes")) if (s(t, "parentid").equals(parent)) out.add(t);
        return out;
    }

    /** The name of a find-a-car option by its code, or null. */
    private static String option(Store st, String kind, String code) {
        for (JsonElement e : st.obj("findCarOptions").getAsJsonArray(kind))
            if (s(e.getAsJsonObject(), "code").equals(code)) return s(e.getAsJsonObject(), "name");
        return null;
    }

    private static int parse(String id) {
        try {
            return Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
