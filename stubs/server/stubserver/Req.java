/*
 * Part of the stand-in for the app's server: a read-only view of one parsed request (query parameters,
 * JSON body fields and form/multipart fields merged into one object; file parts kept as name, length and
 * bytes) and the Host it was sent to.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public final class Req {
    public final Store store;
    public final String method;
    public final String route;
    /** All fields; nested JSON stays nested ("session":{"sid","uid"}). */
    public final JsonObject params;
    /** Multipart file parts by field name: {"filename","length","base64"}. */
    public final Map<String, JsonObject> files;
    /** The request's Host header ("127.0.0.1:port"), for addresses of what this server serves. */
    public final String host;

    Req(Store store, String method, String route, JsonObject params, Map<String, JsonObject> files, String host) {
        this.store = store;
        this.method = method;
        this.route = route;
        this.params = params;
        this.files = files;
        this.host = host;
    }

    /** The element at a dotted path ("session.sid"), or null. */
    public JsonElement get(String path) {
        JsonElement e = params;
        for (String k : path.split("\\.")) {
            if (e == null || !e.isJsonObject()) return null;
            e = e.getAsJsonObject().get(k);
        }
        return e == null || e.isJsonNull() ? null : e;
    }

    /** The value at a path as trimmed text, or null when absent. */
    public String str(String path) {
        JsonElement e = get(path);
        if (e == null) return null;
        return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    public String str(String path, String def) {
        String s = str(path);
        return s == null || s.isEmpty() ? def : s;
    }

    public int num(String path, int def) {
        try {
            return Integer.parseInt(str(path, String.valueOf(def)));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public JsonObject obj(String path) {
        JsonElement e = get(path);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** Page asked for: pagination.page, else page; from 1. */
    public int page() {
        return Math.max(1, num("pagination.page", num("page", 1)));
    }

    /** Page size asked for: pagination.count, else count; 10 when not given. */
    public int count() {
        return Math.max(1, num("pagination.count", num("count", 10)));
    }

    /**
     * The signed-in user's id from session.sid/session.uid, or top-level sid/uid; refuses with
     * error_code 100 (the app then clears its stored login) when there is no valid session.
     */
    public String uid() {
        String sid = str("session.sid"), uid = str("session.uid");
        if (sid == null || sid.isEmpty()) {
            sid = str("sid");
            uid = str("uid");
        }
        if (sid == null || sid.isEmpty()) throw new StubServer.Refused(100, "请先登录");
        String u = store.sessionUid(sid, uid);
        if (u == null) throw new StubServer.Refused(100, "登录已失效，请重新登录");
        return u;
    }
}
