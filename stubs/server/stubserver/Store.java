/*
 * Part of the stand-in for the app's server: all of its state, in memory only, seeded from the data file
 * (system property stub.data, else stubs/server/data.json under the working directory). Users, sessions,
 * verification codes per mobile, addresses, points and cards per user, the config answer, the region tree, the catalogue
 * with each user's lesson state (Catalogue), orders (Orders), messages' read state per user, uploaded
 * files and the words searched. Nothing is
 * written back. Routes run one at a time while holding this object's lock.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Store {
    public final File file;
    /** The whole data file as read; later areas seed from their own keys in it. */
    public final JsonObject data;
    /** The /config answer's data; tests may change it in place (config.addProperty(...)). */
    public final JsonObject config;
    /** Flat region tree: {region_id, region_name, parent_id}; provinces hang under "1". */
    public final JsonArray regions;
    /** Users by id, in the shape the app reads as data.user (no password in it). */
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    public final Map<String, String> passwords = new HashMap<>();
    /** "type:openid" of a third-party identity -> user id. */
    public final Map<String, String> thirdIds = new HashMap<>();
    /** sid -> user id. */
    public final Map<String, String> sessions = new HashMap<>();
    /** mobile -> the last code sent and not used yet. */
    public final Map<String, String> codes = new HashMap<>();
    /** user id -> addresses, in the shape of the app's AddressLists. */
    public final Map<String, List<JsonObject>> addresses = new HashMap<>();
    /** user id -> points account {pay_points, signed: days, records, exchanges} (PointsRoutes). */
    public final Map<String, JsonObject> points = new HashMap<>();
    /** user id -> membership cards, in the shape of the app's CardHolderGoods (PointsRoutes). */
    public final Map<String, List<JsonObject>> cards = new HashMap<>();
    /** Lecturers, books, lessons and member cards of the data file, with each user's state on them. */
    public final Catalogue catalogue;
    /** The orders the app creates. */
    public final Orders orders;
    /** user id -> article_id of a message -> "1" read or "2" deleted (no entry: unread). */
    public final Map<String, Map<String, String>> newsState = new HashMap<>();
    /** Uploaded files by the name they are served under (/upload/name). */
    public final Map<String, byte[]> uploads = new HashMap<>();
    /** Words searched (/home/search) -> times, the last searched last. */
    public final Map<String, Integer> searches = new LinkedHashMap<>();

    private final SecureRandom random = new SecureRandom();
    private int lastUserId = 1000;
    private int lastAddressId = 0;

    private Store(File file, JsonObject data) {
        this.file = file;
        this.data = data;
        this.config = data.has("config") ? data.getAsJsonObject("config") : new JsonObject();
        this.regions = data.has("regions") ? data.getAsJsonArray("regions") : new JsonArray();
        if (data.has("users")) {
            for (JsonElement e : data.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject().deepCopy();
                String pwd = u.has("password") ? u.remove("password").getAsString() : null;
                String id = addUser(str(u, "mobile_phone"), str(u, "country_code"), pwd, str(u, "nick_name"), str(u, "avatar"));
                for (Map.Entry<String, JsonElement> f : u.entrySet()) users.get(id).add(f.getKey(), f.getValue());
            }
        }
        catalogue = new Catalogue(data);
        orders = new Orders();
    }

    static Store load() throws IOException {
        File f = new File(System.getProperty("stub.data", "stubs/server/data.json")).getAbsoluteFile();
        String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        return new Store(f, JsonParser.parseString(text).getAsJsonObject());
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    // ---- users and sessions ----

    public synchronized String uidByMobile(String mobile) {
        if (mobile == null || mobile.isEmpty()) return null;
        for (Map.Entry<String, JsonObject> e : users.entrySet()) {
            if (mobile.equals(str(e.getValue(), "mobile_phone"))) return e.getKey();
        }
        return null;
    }

    /** A new ordinary member (rank 1, no validity); password may be null (code sign-in only). */
    public synchronized String addUser(String mobile, String countryCode, String password, String nick, String avatar) {
        String id = String.valueOf(++lastUserId);
        JsonObject u = new JsonObject();
        u.addProperty("id", id);
        u.addProperty("user_id", id);
        u.addProperty("name", mobile == null ? "" : mobile);
        u.addProperty("nick_name", nick != null && !nick.isEmpty() ? nick
                : "会员" + (mobile != null && mobile.length() >= 4 ? mobile.substring(mobile.length() - 4) : id));
        u.addProperty("avatar", avatar == null ? "" : avatar);
        u.addProperty("user_picture", avatar == null ? "" : avatar);
        u.addProperty("mobile_phone", mobile == null ? "" : mobile);
        u.addProperty("country_code", countryCode == null || countryCode.isEmpty() ? "+86" : countryCode);
        u.addProperty("rank_id", 1);
        u.addProperty("rank_name", "");
        u.addProperty("validity", "0");
        u.addProperty("user_money", "0.00");
        u.addProperty("card_count", "0");
        u.addProperty("is_exchange", 0);
        u.addProperty("is_sign", "0");
        u.addProperty("is_can_push", "1");
        u.addProperty("is_sign_push", "1");
        JsonObject orders = new JsonObject();
        orders.addProperty("all_count", "0");
        orders.addProperty("await_count", "0");
        orders.addProperty("pay_count", "0");
        u.add("order_num", orders);
        u.add("admin_city", new JsonArray());
        users.put(id, u);
        if (password != null && !password.isEmpty()) passwords.put(id, password);
        return id;
    }

    /** A copy of the user as answered to the app. */
    public synchronized JsonObject userJson(String uid) {
        JsonObject u = users.get(uid).deepCopy();
        u.addProperty("is_sign", PointsRoutes.signedToday(this, uid) ? "1" : "0");
        return u;
    }

    public synchronized String newSession(String uid) {
        String sid = hex(16);
        sessions.put(sid, uid);
        return sid;
    }

    /** The user id of a live session; a given uid must match it. Null when not signed in. */
    public synchronized String sessionUid(String sid, String uid) {
        String u = sid == null ? null : sessions.get(sid);
        if (u == null || (uid != null && !uid.isEmpty() && !uid.equals(u))) return null;
        return u;
    }

    // ---- codes ----

    /** Makes, keeps and logs a new 6-digit code for the mobile (no leading zero). */
    public synchronized String newCode(String mobile, String how) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(mobile, code);
        StubServer.log(how + " code for " + mobile + ": " + code);
        return code;
    }

    /** The code last sent to the mobile and not used yet, or null. */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    // ---- regions and addresses ----

    public synchronized JsonObject region(String id) {
        for (JsonElement e : regions) {
            if (e.getAsJsonObject().get("region_id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    public synchronized List<JsonObject> regionsUnder(String parentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : regions) {
            if (e.getAsJsonObject().get("parent_id").getAsString().equals(parentId)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The user's address list itself (live, not a copy). */
    public synchronized List<JsonObject> addressesOf(String uid) {
        List<JsonObject> list = addresses.get(uid);
        if (list == null) addresses.put(uid, list = new ArrayList<>());
        return list;
    }

    public synchronized String nextAddressId() {
        return String.valueOf(++lastAddressId);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
