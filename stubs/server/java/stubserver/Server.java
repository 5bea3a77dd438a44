/* Part of the stand-in for the app's server (stubs/server): see Server.java. */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend (all of its host names resolve to this one server): an HTTPS
 * server with a route table path -> handler. Handlers are grouped by area (AppHandlers,
 * HomeHandlers, AuctionHandlers, CountdownHandlers, UserHandlers, SecurityHandlers, MoneyHandlers,
 * VipHandlers, MineHandlers, CertificationHandlers, FutureHandlers, FollowHandlers) and compute
 * every answer from the request and the in-memory Store loaded from data.json.
 *
 * In-process: {@code Server s = Server.start(port, "stubs/server/data.json"); ... s.stop();}
 * Standalone: {@code java -Dstub.keystore=ks.p12 -Dstub.storepass=pw stubserver.Server [port] [dataPath]}
 */
public final class Server {

    /** One endpoint. Returns a JSON-able object (usually from {@link #ok}/{@link #fail}) or a {@link Raw}. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /**
     * An endpoint for a logged-in user: it gets the user; without one the app hears NOTLOGIN/SQUEEZEOUT, and
     * while the user has notices to confirm (user field "notices": [{title, url}]), READNOTICE with them.
     */
    public interface UserHandler {
        Object handle(Req r, JsonObject u) throws Exception;
    }

    /** A non-JSON answer (images, html). */
    public static final class Raw {
        final int status; final String type; final byte[] body;
        public Raw(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /** The loopback address the app's host names point at (env STUB_IP, as build/test-setup.sh writes the hosts file). */
    static final String ADDRESS = System.getenv().getOrDefault("STUB_IP", "127.0.0.1");

    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, Handler> prefixes = new LinkedHashMap<>();
    private final Store store;
    private HttpServer http;
    private ExecutorService pool;
    private Live live;
    private int port;

    private Server(Store store) {
        this.store = store;
        AppHandlers.register(this);
        HomeHandlers.register(this);
        AuctionHandlers.register(this);
        CountdownHandlers.register(this);
        UserHandlers.register(this);
        SecurityHandlers.register(this);
        MoneyHandlers.register(this);
        VipHandlers.register(this);
        MineHandlers.register(this);
        CertificationHandlers.register(this);
        FutureHandlers.register(this);
        FollowHandlers.register(this);
        MyCarHandlers.register(this);
    }

    /** Starts with the keystore named by -Dstub.keystore / -Dstub.storepass. */
    public static Server start(int port, String dataPath) throws Exception {
        return start(port, dataPath, System.getProperty("stub.keystore"), System.getProperty("stub.storepass", "changeit"));
    }

    public static Server start(int port, String dataPath, String keystore, String storepass) throws Exception {
        if (keystore == null) throw new IllegalStateException("no keystore: pass -Dstub.keystore=path -Dstub.storepass=...");
        Server s = new Server(Store.load(dataPath == null ? "stubs/server/data.json" : dataPath));
        java.nio.file.Files.deleteIfExists(java.nio.file.Paths.get(Store.OUTBOX));
        char[] pw = storepass.toCharArray();
        KeyStore ks = KeyStore.getInstance(new File(keystore), pw);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        // Plain HTTP behind the TLS listeners of Live, which also take the websocket upgrades.
        s.http = HttpServer.create(new InetSocketAddress(ADDRESS, 0), 64);
        s.pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::serve);
        s.http.start();
        s.port = port;
        s.live = Live.start(s.store, ssl, s.http.getAddress().getPort(), s.pool, port, 8192);
        return s;
    }

    public void stop() throws Exception {
        if (live != null) live.stopAll();
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
    }

    public int port() { return port; }

    public Store store() { return store; }

    void route(String path, Handler h) { routes.put(path, h); }

    void prefix(String path, Handler h) { prefixes.put(path, h); }

    void userRoute(String path, UserHandler h) {
        route(path, r -> {
            JsonObject u = r.user();
            if (u != null && u.has("notices")) return env("READNOTICE", "请先阅读并同意平台须知", u.get("notices"), null, false);
            return u == null ? store.authError(r.token()) : h.handle(r, u);
        });
    }

    // ---- answers -------------------------------------------------------------------------------

    /** The backend's envelope: {code, msg, data, exts, ok}; "COMM" is the success code the app checks. */
    static Map<String, Object> ok(Object data) { return ok(data, null); }

    static Map<String, Object> ok(Object data, Object exts) { return env("COMM", "操作成功", data, exts, true); }

    static Map<String, Object> fail(String code, String msg) { return env(code, msg, null, null, false); }

    static Map<String, Object> env(String code, String msg, Object data, Object exts, boolean ok) {
        return m("code", code, "msg", msg, "data", data, "exts", exts, "ok", ok);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    // ---- dispatch ------------------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        try {
            Req r = new Req(ex, store);
            Handler h = routes.get(r.path);
            if (h == null) {
                for (Map.Entry<String, Handler> e : prefixes.entrySet()) {
                    if (r.path.startsWith(e.getKey())) { h = e.getValue(); break; }
                }
            }
            out = h == null ? new Raw(404, "application/json;charset=utf-8",
                    GSON.toJson(fail("NOTFOUND", "接口不存在: " + r.path)).getBytes(StandardCharsets.UTF_8)) : h.handle(r);
        } catch (Exception e) {
            e.printStackTrace();
            out = new Raw(500, "application/json;charset=utf-8",
                    GSON.toJson(fail("ERROR", String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
        Raw raw = out instanceof Raw ? (Raw) out
                : new Raw(200, "application/json;charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(raw.body); }
    }

    /** A parsed request: query string, form, multipart fields and top-level JSON fields all land in params. */
    public static final class Req {
        public final String method, path;
        public final Headers headers;
        public final Map<String, List<String>> params = new LinkedHashMap<>();
        /** Multipart file parts: field name -> file name. */
        public final Map<String, String> files = new LinkedHashMap<>();
        /** Multipart file parts: field name -> the files' bytes, in the order sent. */
        public final Map<String, List<byte[]>> uploads = new LinkedHashMap<>();
        final Store store;

        Req(HttpExchange ex, Store store) throws IOException {
            this.store = store;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            headers = ex.getRequestHeaders();
            parseForm(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(headers.getFirst("Content-Type")).toLowerCase();
            if (body.length == 0) return;
            if (type.startsWith("multipart/")) parseMultipart(body, headers.getFirst("Content-Type"));
            else if (type.contains("json")) parseJson(new String(body, StandardCharsets.UTF_8));
            else parseForm(new String(body, StandardCharsets.UTF_8));
        }

        private void add(String k, String v) { params.computeIfAbsent(k, x -> new ArrayList<>()).add(v); }

        private void parseForm(String s) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
                add(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private void parseJson(String s) {
            JsonElement el = JsonParser.parseString(s);
            if (!el.isJsonObject()) return;
            for (Map.Entry<String, JsonElement> e : el.getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                if (!v.isJsonNull()) add(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }

        private void parseMultipart(byte[] body, String type) {
            String b = type.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + java.util.regex.Pattern.quote(b))) {
                int sep = part.indexOf("\r\n\r\n");
                if (sep < 0) continue;
                String head = part.substring(0, sep), val = part.substring(sep + 4);
                if (val.endsWith("\r\n")) val = val.substring(0, val.length() - 2);
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("(?i)name=\"(.*?)\"(;|\\r|$)").matcher(head);
                if (!name.find()) continue;
                java.util.regex.Matcher file = java.util.regex.Pattern.compile("(?i)filename=\"(.*?)\"").matcher(head);
                String n = new String(name.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                if (file.find()) {
                    files.put(n, file.group(1));
                    uploads.computeIfAbsent(n, x -> new ArrayList<>()).add(val.getBytes(StandardCharsets.ISO_8859_1));
                }
                else add(n, new String(val.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }

        public String p(String k) { return p(k, null); }

        public String p(String k, String def) {
            List<String> v = params.get(k);
            return v == null || v.isEmpty() ? def : v.get(0);
        }

        public int i(String k, int def) {
            try { return Integer.parseInt(p(k, "").trim()); } catch (NumberFormatException e) { return def; }
        }

        /** The session token: form/query field loginToken (as Api and DecodeMap send it), else a loginToken header. */
        public String token() {
            String t = p("loginToken", headers.getFirst("loginToken"));
            return t == null || t.isEmpty() || "null".equals(t) ? null : t;
        }

        /** The logged-in user, or null (no token or unknown token). */
        public JsonObject user() { return store.userByToken(token()); }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 443);
        String data = args.length > 1 ? args[1] : System.getProperty("stub.data", "stubs/server/data.json");
        Server s = start(port, data);
        System.out.println("stub server on https://" + ADDRESS + ":" + s.port() + " data " + data);
    }
}
