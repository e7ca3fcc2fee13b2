/*
 * Part of the stand-in for the app's server: the signed-in user's profile (show, edit nickname, sex and
 * birthday, upload an avatar), push switches, messages ("news" of the data file, newest first, with each
 * user's read and deleted state), the users who signed up with the user's invitation (seeded users'
 * "invited_by" is the inviter's mobile) and those users' purchases ("purchases" of the data file).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Refused;

final class ProfileRoutes {
    private static int lastUpload = 0;

    private ProfileRoutes() {
    }

    static void register(StubServer s) {
        s.route("/user/personal", ProfileRoutes::personal);
        s.route("/user/edit", ProfileRoutes::edit);
        s.route("/user/upload", ProfileRoutes::upload);
        s.route("/push/switch", ProfileRoutes::pushSwitch);
        s.route("/user/news", ProfileRoutes::news);
        s.route("/user/news_state", ProfileRoutes::newsState);
        s.route("/user/friends", ProfileRoutes::friends);
        s.route("/user/friends_pay", ProfileRoutes::friendsPay);
    }

    /** data.personal: avatar, account name, nickname, birthday and sex as shown ("男", "女" or ""). */
    static JsonObject personal(Req r) {
        JsonObject u = r.store.users.get(r.uid());
        JsonObject p = new JsonObject();
        p.addProperty("user_picture", str(u, "user_picture"));
        p.addProperty("user_name", str(u, "name"));
        p.addProperty("nick_name", str(u, "nick_name"));
        p.addProperty("birthday", str(u, "birthday"));
        String sex = str(u, "sex");
        p.addProperty("sex", "1".equals(sex) ? "男" : "2".equals(sex) ? "女" : "");
        JsonObject d = new JsonObject();
        d.add("personal", p);
        return StubServer.ok(d);
    }

    /** Any of nick_name (1 to 10 characters), sex ("1" or "2"), birthday (yyyy-MM-dd, not after today). */
    static JsonObject edit(Req r) {
        JsonObject u = r.store.users.get(r.uid());
        String nick = r.str("nick_name"), sex = r.str("sex"), birthday = r.str("birthday");
        if (nick != null && (nick.isEmpty() || nick.length() > 10)) throw new Refused(1, "昵称须为1到10个字");
        if (sex != null && !sex.matches("[12]")) throw new Refused(1, "性别有误");
        if (birthday != null) {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            f.setLenient(false);
            try {
                if (!birthday.matches("\\d{4}-\\d{2}-\\d{2}") || f.parse(birthday).after(new Date())) throw new ParseException(birthday, 0);
            } catch (ParseException e) {
                throw new Refused(1, "出生日期有误");
            }
        }
        if (nick == null && sex == null && birthday == null) throw new Refused(1, "没有要修改的内容");
        if (nick != null) u.addProperty("nick_name", nick);
        if (sex != null) u.addProperty("sex", sex);
        if (birthday != null) u.addProperty("birthday", birthday);
        return personal(r);
    }

    /**
     * Multipart: uid (of a user with a live session; the app sends no sid here) and the picture as
     * "uploadedfile". Kept in memory, served at /upload/name, and made the user's avatar; data.user_picture.
     */
    static JsonObject upload(Req r) {
        String uid = r.str("uid", "");
        if (!r.store.sessions.containsValue(uid)) throw new Refused(100, "请先登录");
        JsonObject file = r.files.get("uploadedfile");
        if (file == null || file.get("length").getAsInt() == 0) throw new Refused(1, "请选择图片");
        String name = uid + "_" + (++lastUpload) + ".jpg";
        r.store.uploads.put(name, Base64.getDecoder().decode(file.get("base64").getAsString()));
        String url = "http://" + r.host + "/upload/" + name;
        JsonObject u = r.store.users.get(uid);
        u.addProperty("user_picture", url);
        u.addProperty("avatar", url);
        JsonObject d = new JsonObject();
        d.addProperty("user_picture", url);
        return StubServer.ok(d);
    }

    /** type 1 the message push (is_can_push), 0 the sign-in reminder (is_sign_push); open 1 or 0; data.open. */
    static JsonObject pushSwitch(Req r) {
        JsonObject u = r.store.users.get(r.uid());
        String open = r.str("open", ""), type = r.str("type", "");
        if (!open.matches("[01]") || !type.matches("[01]")) throw new Refused(1, "参数错误");
        u.addProperty("1".equals(type) ? "is_can_push" : "is_sign_push", open);
        JsonObject d = new JsonObject();
        d.addProperty("open", open);
        return StubServer.ok(d);
    }

    /** A page of the messages not deleted, newest first, each with is_read; data is the array. */
    static JsonObject news(Req r) {
        Map<String, String> state = stateOf(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : r.store.data.getAsJsonArray("news")) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            String s = state.get(str(n, "article_id"));
            if ("2".equals(s)) continue;
            n.addProperty("is_read", s == null ? "0" : "1");
            list.add(n);
        }
        list.sort(Comparator.comparing((JsonObject n) -> str(n, "add_time")).reversed());
        JsonObject page = StubServer.paged(r, "news", list);
        page.add("data", page.getAsJsonObject("data").get("news"));
        return page;
    }

    /** article_id: the messages; status "0" marks them read, "1" deletes them. */
    static JsonObject newsState(Req r) {
        Map<String, String> state = stateOf(r);
        String status = r.str("status", "");
        if (!status.matches("[01]")) throw new Refused(1, "参数错误");
        JsonElement ids = r.get("article_id");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) throw new Refused(1, "请选择消息");
        List<String> known = new ArrayList<>();
        for (JsonElement e : r.store.data.getAsJsonArray("news")) known.add(str(e.getAsJsonObject(), "article_id"));
        for (JsonElement id : ids.getAsJsonArray()) {
            if (!known.contains(id.getAsString()) || "2".equals(state.get(id.getAsString()))) throw new Refused(2, "消息不存在");
        }
        for (JsonElement id : ids.getAsJsonArray()) state.put(id.getAsString(), "0".equals(status) ? "1" : "2");
        JsonObject d = new JsonObject();
        d.add("article_id", ids.deepCopy());
        return StubServer.ok(d);
    }

    /** A page of the users invited by the user, newest first, and data.total. */
    static JsonObject friends(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : invited(r).values()) {
            JsonObject f = new JsonObject();
            f.addProperty("nick_name", str(u, "nick_name"));
            f.addProperty("user_picture", str(u, "user_picture"));
            f.addProperty("invite_time", str(u, "reg_time").isEmpty() ? "0" : str(u, "reg_time"));
            list.add(f);
        }
        list.sort(Comparator.comparing((JsonObject f) -> str(f, "invite_time")).reversed());
        JsonObject page = StubServer.paged(r, "friends", list);
        page.getAsJsonObject("data").addProperty("total", String.valueOf(list.size()));
        return page;
    }

    /** A page of the purchases of the users invited by the user, newest first: data.pay_list. */
    static JsonObject friendsPay(Req r) {
        Map<String, JsonObject> friends = invited(r);
        List<JsonObject> list = new ArrayList<>();
        JsonArray all = r.store.data.has("purchases") ? r.store.data.getAsJsonArray("purchases") : new JsonArray();
        for (JsonElement e : all) {
            JsonObject p = e.getAsJsonObject(), buyer = friends.get(str(p, "mobile_phone"));
            if (buyer == null) continue;
            JsonObject out = new JsonObject();
            out.addProperty("nick_name", str(buyer, "nick_name"));
            out.addProperty("headimgurl", str(buyer, "user_picture"));
            out.addProperty("goods_name", str(p, "goods_name"));
            out.addProperty("goods_amount", str(p, "goods_amount"));
            out.addProperty("pay_time", str(p, "pay_time").isEmpty() ? "0" : str(p, "pay_time"));
            list.add(out);
        }
        list.sort(Comparator.comparing((JsonObject p) -> str(p, "pay_time")).reversed());
        return StubServer.paged(r, "pay_list", list);
    }

    /** The users whose invited_by is the signed-in user's mobile, by mobile. */
    private static Map<String, JsonObject> invited(Req r) {
        String mobile = str(r.store.users.get(r.uid()), "mobile_phone");
        Map<String, JsonObject> out = new HashMap<>();
        for (JsonObject u : r.store.users.values()) {
            if (!mobile.isEmpty() && mobile.equals(str(u, "invited_by"))) out.put(str(u, "mobile_phone"), u);
        }
        return out;
    }

    private static Map<String, String> stateOf(Req r) {
        return r.store.newsState.computeIfAbsent(r.uid(), k -> new HashMap<>());
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }
}
