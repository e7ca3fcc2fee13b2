/*
 * Part of the stand-in for the app's server: events (data.json "activities"; each with its sessions, a
 * price, and its sign-ups {uid, option}; seeded sign-ups name the user by mobile). An event whose
 * time has passed is over. The user's sign-up state: "0" may sign up, "1" signed up, "2" over.
 * is_vip is "0" while a priced event has no paid order of the user (/order/activity_order makes one,
 * Orders); sign-up is refused then.
 * Error codes: 100 no valid session, 1 bad sessions chosen, 2 no such event, 3 signed up already,
 * 4 not paid, 5 over.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import stubserver.StubServer.Refused;

final class EventRoutes {
    private EventRoutes() {
    }

    static void register(StubServer s) {
        for (JsonElement e : all(s.store())) {
            for (JsonElement u : e.getAsJsonObject().getAsJsonArray("signups")) {
                JsonObject o = u.getAsJsonObject();
                if (o.has("mobile")) o.addProperty("uid", s.store().uidByMobile(o.remove("mobile").getAsString()));
            }
        }
        s.route("/home/activity_desc", EventRoutes::desc);
        s.route("/home/activity_detail", EventRoutes::detail);
        s.route("/home/activity_sign", EventRoutes::sign);
        s.route("/home/activity_sign2", EventRoutes::sign);
        s.route("/user/activity_list", EventRoutes::mine);
    }

    static JsonArray all(Store st) {
        return st.data.getAsJsonArray("activities");
    }

    static JsonObject event(Store st, String id) {
        JsonObject ev = st.catalogue.find("activities", "activity_id", id);
        if (ev == null) throw new Refused(2, "活动不存在");
        return ev;
    }

    static boolean over(JsonObject ev) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(ev.get("time").getAsString()).before(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    static JsonObject signup(JsonObject ev, String uid) {
        for (JsonElement u : ev.getAsJsonArray("signups")) {
            if (uid != null && uid.equals(u.getAsJsonObject().get("uid").getAsString())) return u.getAsJsonObject();
        }
        return null;
    }

    /** Free, or paid for by the user. */
    static boolean paid(Store st, String uid, JsonObject ev) {
        return Double.parseDouble(ev.get("price").getAsString()) == 0
                || st.orders.paidFor(uid, "", "activity_id", ev.get("activity_id").getAsString());
    }

    static JsonObject signState(JsonObject ev, String uid) {
        JsonObject sign = new JsonObject();
        boolean over = over(ev), in = signup(ev, uid) != null;
        sign.addProperty("state", over ? "2" : in ? "1" : "0");
        sign.addProperty("msg", over ? "活动已结束" : in ? "您已申请报名，等待审核" : "");
        return sign;
    }

    private static String viewer(Req r) {
        return r.store.sessionUid(r.str("session.sid"), r.str("session.uid"));
    }

    static JsonObject desc(Req r) {
        JsonObject ev = event(r.store, r.str("activity_id", "")), d = new JsonObject(), share = new JsonObject(), desc = new JsonObject();
        for (String k : new String[]{"ts_img", "url", "share_title", "share_desc"}) share.add(k, ev.get(k));
        JsonObject sign = signState(ev, viewer(r));
        sign.addProperty("is_double", ev.has("web_url") ? "1" : "0");
        sign.addProperty("web_url", ev.has("web_url") ? ev.get("web_url").getAsString() : "");
        desc.add("goods_desc", ev.get("goods_desc"));
        d.add("activity_share", share);
        d.add("sign", sign);
        d.add("desc", desc);
        return StubServer.ok(d);
    }

    static JsonObject detail(Req r) {
        String uid = viewer(r);
        JsonObject ev = event(r.store, r.str("activity_id", "")), d = new JsonObject();
        d.add("activity", ev.getAsJsonArray("sessions").deepCopy());
        d.add("sign", signState(ev, uid));
        d.addProperty("is_vip", paid(r.store, uid, ev) ? "1" : "0");
        return StubServer.ok(d);
    }

    /** activity_id, option: the chosen activity_sort values, comma separated. */
    static JsonObject sign(Req r) {
        String uid = r.uid();
        JsonObject ev = event(r.store, r.str("activity_id", ""));
        List<String> chosen = Arrays.asList(r.str("option", "").split(","));
        List<String> sorts = new ArrayList<>();
        for (JsonElement e : ev.getAsJsonArray("sessions")) sorts.add(e.getAsJsonObject().get("activity_sort").getAsString());
        if (chosen.isEmpty() || !sorts.containsAll(chosen)) throw new Refused(1, "请选择要参加的场次");
        if (over(ev)) throw new Refused(5, "活动已结束");
        if (signup(ev, uid) != null) throw new Refused(3, "您已报名该活动");
        if (!paid(r.store, uid, ev)) throw new Refused(4, "请先支付活动费用");
        JsonObject s = new JsonObject();
        s.addProperty("uid", uid);
        s.addProperty("option", String.join(",", chosen));
        ev.getAsJsonArray("signups").add(s);
        JsonObject d = new JsonObject();
        d.add("activity_id", ev.get("activity_id"));
        d.addProperty("msg", "报名成功，请等待审核");
        d.addProperty("goweb", 0);
        d.addProperty("url", "");
        d.add("session", r.obj("session"));
        return StubServer.ok(d);
    }

    /** type "0": the user's events not over yet (data.now), "1": those over (data.before); paged. */
    static JsonObject mine(Req r) {
        String uid = r.uid();
        boolean before = "1".equals(r.str("type"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : all(r.store)) {
            JsonObject ev = e.getAsJsonObject();
            if (signup(ev, uid) != null && over(ev) == before) rows.add(listed(ev));
        }
        return StubServer.paged(r, before ? "before" : "now", rows);
    }

    /** An event as lists show it (the app's ActivityDataBean). */
    static JsonObject listed(JsonObject ev) {
        JsonObject o = new JsonObject();
        o.add("id", ev.get("activity_id"));
        for (String k : new String[]{"name", "uname", "time", "city_name", "addres", "ts_img"}) o.add(k, ev.get(k));
        o.addProperty("is_over", over(ev) ? "已结束" : "报名中");
        o.addProperty("num", String.valueOf(ev.getAsJsonArray("signups").size()));
        return o;
    }
}
