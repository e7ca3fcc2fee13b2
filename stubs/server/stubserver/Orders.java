/*
 * Part of the stand-in for the app's server: orders. Every order the app creates stays unpaid (pay_status 0),
 * since no payment provider can confirm one here. Paid orders are what grant a lesson (order_source "2") or a
 * member card (order_source "1"/"3" with a member_cards goods_id, valid for its months from pay_time).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Orders {
    /** order id -> order: order_id, order_sn, uid, order_source, goods_id, goods_name, book_id, ceo_id,
     *  goods_cattype, video_id, activity_id, option, order_amount, pay_status, pay_code, add_time, pay_time. */
    public final Map<String, JsonObject> byId = new LinkedHashMap<>();
    private int lastId = 5000;

    /** A new unpaid order of the user with these fields. */
    public synchronized JsonObject create(String uid, JsonObject fields) {
        String id = String.valueOf(++lastId);
        JsonObject o = fields.deepCopy();
        o.addProperty("order_id", id);
        o.addProperty("order_sn", new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + String.format("%08d", lastId));
        o.addProperty("uid", uid);
        o.addProperty("pay_status", 0);
        o.addProperty("add_time", System.currentTimeMillis() / 1000);
        byId.put(id, o);
        return o;
    }

    /** The user's order whose id or number is the given value, or null. */
    public synchronized JsonObject of(String uid, String idOrSn) {
        for (JsonObject o : byId.values()) {
            if (!uid.equals(Catalogue.text(o, "uid"))) continue;
            if (idOrSn.equals(Catalogue.text(o, "order_id")) || idOrSn.equals(Catalogue.text(o, "order_sn"))) return o;
        }
        return null;
    }

    public synchronized List<JsonObject> paid(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : byId.values()) {
            if (uid != null && uid.equals(Catalogue.text(o, "uid")) && o.get("pay_status").getAsInt() == 1) out.add(o);
        }
        return out;
    }

    /** Whether the user holds a paid order of that order_source ("" for an event's) whose field has that value. */
    public boolean paidFor(String uid, String source, String field, String value) {
        for (JsonObject o : paid(uid)) {
            if (source.equals(Catalogue.text(o, "order_source")) && value.equals(Catalogue.text(o, field))) return true;
        }
        return false;
    }
}
