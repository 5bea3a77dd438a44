/* Part of the stand-in for the app's server (stubs/server): see Server.java. */
package stubserver;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static stubserver.Server.fail;
import static stubserver.Server.m;
import static stubserver.Server.ok;
import static stubserver.Store.i;
import static stubserver.Store.s;

/** App-level endpoints (/m-appversion/*), web pages, the generated images under /img/ and packages under /apk/. */
final class AppHandlers {
    private AppHandlers() {}

    static void register(Server srv) {
        Store st = srv.store();
        // Login/app switches; the app reads data.arbitraryAuctionEnable from the raw text.
        srv.route("/m-appversion/appSet", r -> ok(st.obj("appSet")));
        srv.route("/m-appversion/getStartPage", r -> platformEntry(st, "startPage", r));
        srv.route("/m-appversion/getWindow", r -> platformEntry(st, "window", r));
        srv.route("/m-appversion/latestVersion", r -> {
            String platform = r.p("platform");
            if (platform == null) return fail("PARAMERR", "缺少参数platform");
            JsonObject best = null;
            for (JsonObject v : st.list("versions"))
                if (platform.equals(s(v, "platform")) && (best == null || i(v, "version") > i(best, "version"))) best = v;
            return best == null ? fail("NODATA", "暂无版本信息") : ok(best);
        });
        // Agreement pages (/m-user/<name>.html) that the app opens in its web view, from data.json's agreements.
        for (String name : st.obj("agreements").keySet()) {
            srv.route("/m-user/" + name + ".html", r -> html(st.obj("agreements").getAsJsonObject(name)));
        }
        // Other web pages (banners, notices): /page/<name>.html from data.json's pages.
        srv.prefix("/page/", r -> {
            JsonObject a = st.obj("pages").getAsJsonObject(r.path.substring(6).replaceAll("\\.html$", ""));
            return a == null ? new Server.Raw(404, "text/plain", "no such page".getBytes(StandardCharsets.UTF_8)) : html(a);
        });
        // The install packages that versions' downUrl names: as many bytes as the version's apkSize.
        srv.prefix("/apk/", r -> {
            for (JsonObject v : st.list("versions")) {
                if (s(v, "downUrl").endsWith(r.path)) {
                    byte[] apk = new byte[i(v, "apkSize")];
                    new java.util.Random(r.path.hashCode()).nextBytes(apk);
                    return new Server.Raw(200, "application/vnd.android.package-archive", apk);
                }
            }
            return new Server.Raw(404, "text/plain", "no such package".getBytes(StandardCharsets.UTF_8));
        });
        srv.prefix("/img/", r -> {
            String name = r.path.substring(5).replaceAll("\\.png$", "");
            String c = s(st.obj("imageColors"), name, null);
            int rgb = c != null ? Integer.parseInt(c.replace("#", ""), 16) : (name.hashCode() & 0x7f7f7f) | 0x404040;
            return new Server.Raw(200, "image/png", png(Math.min(r.i("w", 64), 1024), Math.min(r.i("h", 48), 1024), rgb));
        });
    }

    /** A page of {title, sections}. */
    private static Server.Raw html(JsonObject a) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(s(a, "title")).append("</title></head><body><h3>").append(s(a, "title")).append("</h3>");
        a.getAsJsonArray("sections").forEach(p -> html.append("<p>").append(p.getAsString()).append("</p>"));
        return new Server.Raw(200, "text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    /** {url, second} for the asked platform, from data.json's startPage / window blocks. */
    private static Object platformEntry(Store st, String block, Server.Req r) {
        String platform = r.p("platform");
        if (platform == null) return fail("PARAMERR", "缺少参数platform");
        JsonObject o = st.obj(block);
        if (!o.has(platform)) return fail("NODATA", "暂无数据");
        JsonObject e = o.getAsJsonObject(platform);
        return ok(m("url", s(e, "url"), "second", i(e, "second"), "platform", platform));
    }

    /** A solid-colour RGB PNG. */
    static byte[] png(int w, int h, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            byte[] row = new byte[1 + w * 3];
            for (int x = 0; x < w; x++) {
                row[1 + x * 3] = (byte) (rgb >> 16); row[2 + x * 3] = (byte) (rgb >> 8); row[3 + x * 3] = (byte) rgb;
            }
            for (int y = 0; y < h; y++) z.write(row);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(ihdr);
        d.writeInt(w); d.writeInt(h); d.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length); d.write(t); d.write(data);
        CRC32 crc = new CRC32(); crc.update(t); crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
