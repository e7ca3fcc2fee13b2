/*
 * Stand-in for the app's server (the "?url=/route" API on its placeholder hosts), which cannot be had here.
 * It really serves HTTP on a local port (the JDK's com.sun.net.httpserver), dispatches on the `url` query
 * parameter (host and path prefix are ignored), parses query, JSON body, form and multipart fields, and
 * answers every request with HTTP 200 and the app's JSON envelope, computed from the in-memory Store that
 * is seeded from stubs/server/data.json. It sends no SMS, confirms no payment and keeps nothing on disk;
 * uploaded files stay in memory and are served back at /upload/<name>.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Requests for /upload/<name> that match one of the Store's uploads get those bytes back directly.
 * Everything else goes through parse, which merges the query string and then a multipart, form or
 * JSON body into one Req; its route is the url parameter, trimmed and without a trailing slash.
 * The route table, filled by each area's register call in the constructor, picks the handler, and
 * the handler runs while holding the Store's lock, so no two handlers overlap. A Refused becomes a
 * failure with its own code, any other runtime error a failure with code 500, and an unknown route
 * one with code 404; each outcome is logged before the JSON is written. Handlers build their
 * answers with ok, fail and paged, the last slicing a list by the request's page and count.
 */
public final class StubServer {

    /** One route: gets the parsed request, answers the whole envelope (see ok / fail). */
    public interface Route {
        JsonObject handle(Req req);
    }

    /** Thrown by a route (or Req.uid()) to refuse a request: answered as succeed 0 with this code and text. */
    public static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final int code;

        public Refused(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Store store;
    private HttpServer http;
    private ExecutorService pool;

    private StubServer(Store store) {
        this.store = store;
        ConfigRoutes.register(this);
        AccountRoutes.register(this);
        AddressRoutes.register(this);
        BookRoutes.register(this);
        CommentRoutes.register(this);
        HomeRoutes.register(this);
        LessonRoutes.register(this);
        OrderRoutes.register(this);
        LiveRoutes.register(this);
        CatalogueRoutes.register(this);
        PointsRoutes.register(this);
        EventRoutes.register(this);
        MyOrderRoutes.register(this);
        ProfileRoutes.register(this);
        SearchRoutes.register(this);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server: " + s.origin() + "  data: " + s.store.file);
    }

    /** Starts on the loopback interface; port 0 takes a free port. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(Store.load());
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String origin() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Adds a route to the dispatch table; areas call this from their register(StubServer). */
    public void route(String path, Route r) {
        routes.put(path, r);
    }

    public static void log(String line) {
        System.out.println("[stub-server] " + line);
    }

    // ---- envelope ----

    public static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.add("status", status(1, 0, ""));
        o.add("data", data);
        return o;
    }

    public static JsonObject ok(JsonElement data, JsonObject paginated) {
        JsonObject o = ok(data);
        o.add("paginated", paginated);
        return o;
    }

    public static JsonObject fail(int code, String desc) {
        JsonObject o = new JsonObject();
        o.add("status", status(0, code, desc));
        return o;
    }

    public static JsonObject status(int succeed, int code, String desc) {
        JsonObject s = new JsonObject();
        s.addProperty("succeed", succeed);
        s.addProperty("error_code", code);
        s.addProperty("error_desc", desc);
        return s;
    }

    /** The request's page of a list, as ok({key:[...]}, paginated); more data keys can be added to "data". */
    public static JsonObject paged(Req req, String key, List<? extends JsonElement> all) {
        int page = req.page(), count = req.count(), total = all.size();
        int totalpage = (total + count - 1) / count;
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * count; i < Math.min(total, page * count); i++) items.add(all.get(i).deepCopy());
        JsonObject data = new JsonObject();
        data.add(key, items);
        JsonObject p = new JsonObject();
        p.addProperty("page", page);
        p.addProperty("count", count);
        p.addProperty("total", total);
        p.addProperty("totalpage", totalpage);
        p.addProperty("more", page < totalpage ? 1 : 0);
        return ok(data, p);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] upload = path.startsWith("/upload/") ? store.uploads.get(path.substring(8)) : null;
        if (upload != null) {
            ex.getResponseHeaders().set("Content-Type", "image/jpeg");
            ex.sendResponseHeaders(200, upload.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(upload);
            }
            return;
        }
        JsonObject answer;
        String route = "?";
        try {
            Req req = parse(ex);
            route = req.route;
            Route r = routes.get(route);
            if (r == null) {
                answer = fail(404, "未知接口：" + route);
            } else {
                synchronized (store) {
                    answer = r.handle(req);
                }
            }
        } catch (Refused e) {
            answer = fail(e.code, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = fail(500, "服务器错误：" + e);
        }
        JsonObject st = answer.getAsJsonObject("status");
        log(ex.getRequestMethod() + " " + route + " -> " + st.get("succeed") + " " + st.get("error_code")
                + ("".equals(st.get("error_desc").getAsString()) ? "" : " " + st.get("error_desc").getAsString()));
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        JsonObject params = new JsonObject();
        Map<String, JsonObject> files = new LinkedHashMap<>();
        form(ex.getRequestURI().getRawQuery(), params);
        String route = params.has("url") ? params.get("url").getAsString().trim() : "";
        if (route.length() > 1 && route.endsWith("/")) route = route.substring(0, route.length() - 1);
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (type.startsWith("multipart/")) {
            multipart(body, ex.getRequestHeaders().getFirst("Content-Type"), params, files);
        } else if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (type.startsWith("application/x-www-form-urlencoded") && !text.startsWith("{")) {
                form(text, params);
            } else if (!text.isEmpty()) {
                JsonElement json;
                try {
                    json = JsonParser.parseString(text);
                } catch (RuntimeException e) {
                    throw new Refused(1, "请求数据格式错误");
                }
                if (!json.isJsonObject()) throw new Refused(1, "请求数据格式错误");
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    if (!"url".equals(e.getKey())) params.add(e.getKey(), e.getValue());
                }
            }
        }
        return new Req(store, ex.getRequestMethod(), route, params, files, ex.getRequestHeaders().getFirst("Host"));
    }

    private static void form(String raw, JsonObject into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!(into.has("url") && "url".equals(k))) into.addProperty(k, v);
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE);
    private static final Pattern NAME = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    /** Text parts become params; file parts keep their file name, byte length and bytes (base64). */
    private static void multipart(byte[] body, String type, JsonObject params, Map<String, JsonObject> files) {
        Matcher bm = BOUNDARY.matcher(type);
        if (!bm.find()) throw new Refused(1, "请求数据格式错误");
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, blank, start);
            if (headEnd >= 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int from = headEnd + 4, len = Math.max(0, next - 2 - from);
                Matcher n = NAME.matcher(head), f = FILENAME.matcher(head);
                if (n.find()) {
                    if (f.find()) {
                        JsonObject file = new JsonObject();
                        file.addProperty("filename", f.group(1));
                        file.addProperty("length", len);
                        file.addProperty("base64", Base64.getEncoder().encodeToString(Arrays.copyOfRange(body, from, from + len)));
                        files.put(n.group(1), file);
                    } else {
                        params.addProperty(n.group(1), new String(body, from, len, StandardCharsets.UTF_8));
                    }
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
