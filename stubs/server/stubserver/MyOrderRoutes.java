/*
 * Part of the stand-in for the app's server: the user's orders as the order list shows them, and the
 * membership tiers the user may buy, both on the order store (Orders). A cancelled order (unpaid only)
 * or a deleted one leaves the lists; a deleted paid order still counts as paid (what it granted stays).
 * Points exchanges are listed as paid orders too.
 * A member tier may be bought when it is the same as or higher (by price) than the highest tier of the
 * user's memberships still in their months (LessonRoutes.memberships); buying one makes an unpaid order (OrderRoutes).
 * Error codes: 100 no valid session, 1 no such order, 6 a paid order cannot be cancelled.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import stubserver.StubServer.Refused;

final class MyOrderRoutes {
    private MyOrderRoutes() {
    }

    static void register(StubServer s) {
        s.route("/order/list", MyOrderRoutes::list);
        s.route("/order/cancel", MyOrderRoutes::cancel);
        s.route("/user/card_up", MyOrderRoutes::cardUp);
    }

    /**
     * The user's orders as the lists show them, newest first: state "1" unpaid, "2" paid, else all. Points
     * exchanges (PointsRoutes) are paid orders of type "3", their ids prefixed "J".
     */
    static List<JsonObject> rows(Store st, String uid, String state) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : st.orders.byId.values()) {
            boolean paid = o.get("pay_status").getAsInt() == 1;
            if (!uid.equals(Catalogue.text(o, "uid")) || o.has("cancelled") || o.has("deleted")) continue;
            if ("1".equals(state) && paid || "2".equals(state) && !paid) continue;
            out.add(shown(st, uid, o));
        }
        for (JsonElement e : "1".equals(state) ? new JsonArray() : PointsRoutes.account(st, uid).getAsJsonArray("exchanges")) {
            if (!e.getAsJsonObject().has("deleted")) out.add(exchange(e.getAsJsonObject()));
        }
        Collections.reverse(out);
        out.sort((a, b) -> b.get("add_time").getAsString().compareTo(a.get("add_time").getAsString()));
        return out;
    }

    static JsonObject counts(Store st, String uid) {
        JsonObject c = new JsonObject();
        c.addProperty("all", String.valueOf(rows(st, uid, "0").size()));
        c.addProperty("await_pay", String.valueOf(rows(st, uid, "1").size()));
        c.addProperty("pay", String.valueOf(rows(st, uid, "2").size()));
        return c;
    }

    static JsonObject list(Req r) {
        String uid = r.uid();
        JsonObject answer = StubServer.paged(r, "list", rows(r.store, uid, r.str("state", "0")));
        answer.getAsJsonObject("data").add("order_count", counts(r.store, uid));
        return answer;
    }

    /** order_id; state "0" cancels an unpaid order, "1" deletes an order from the lists. */
    static JsonObject cancel(Req r) {
        String uid = r.uid(), id = r.str("order_id", "");
        boolean delete = "1".equals(r.str("state"));
        JsonObject o = null;
        if (id.startsWith("J")) {
            for (JsonElement e : PointsRoutes.account(r.store, uid).getAsJsonArray("exchanges")) {
                if (id.equals("J" + e.getAsJsonObject().get("order_id").getAsString())) o = e.getAsJsonObject();
            }
        } else {
            o = r.store.orders.of(uid, id);
        }
        if (o == null || o.has("cancelled") || o.has("deleted")) throw new Refused(1, "订单不存在");
        if (!delete && (id.startsWith("J") || o.get("pay_status").getAsInt() == 1)) throw new Refused(6, "订单已支付，不能取消");
        o.addProperty(delete ? "deleted" : "cancelled", 1);
        JsonObject d = new JsonObject();
        d.add("order_count", counts(r.store, uid));
        return StubServer.ok(d);
    }

    static JsonObject cardUp(Req r) {
        String uid = r.uid();
        double held = heldTier(r.store, uid);
        JsonArray tiers = new JsonArray();
        for (JsonObject card : r.store.catalogue.list("member_cards")) {
            JsonObject t = new JsonObject();
            for (String k : new String[]{"goods_id", "goods_name", "shop_price"}) t.add(k, card.get(k));
            t.addProperty("can_pay", price(card) >= held ? "1" : "0");
            tiers.add(t);
        }
        JsonObject d = new JsonObject();
        d.add("card_up", tiers);
        return StubServer.ok(d);
    }

    /** The price of the highest member tier the user holds still in its months; 0 for none. */
    static double heldTier(Store st, String uid) {
        double held = 0;
        for (JsonObject card : LessonRoutes.memberships(st, uid)) held = Math.max(held, price(card));
        return held;
    }

    private static double price(JsonObject card) {
        return Double.parseDouble(card.get("shop_price").getAsString());
    }

    /** An order as MyorderData.OrderLists: type "0" a lesson (its lecturer and brief), "1" anything else. */
    static JsonObject shown(Store st, String uid, JsonObject o) {
        boolean paid = o.get("pay_status").getAsInt() == 1, lesson = "2".equals(Catalogue.text(o, "order_source"));
        JsonObject row = new JsonObject(), g = new JsonObject();
        row.add("order_id", o.get("order_id"));
        row.add("order_sn", o.get("order_sn"));
        String msg = paid ? "订单已支付" : notPayable(st, uid, o);
        row.addProperty("can_pay", msg.isEmpty() ? 1 : 0);
        row.addProperty("msg", msg);
        row.addProperty("pay_status", paid ? "已付款" : "待付款");
        row.addProperty("add_time", time(o, "add_time"));
        row.addProperty("pay_time", time(o, "pay_time"));
        row.addProperty("type", lesson ? "0" : "1");
        row.add("goods_amount", o.get("order_amount"));
        g.add("goods_id", o.get("goods_id"));
        g.add("goods_name", o.get("goods_name"));
        g.addProperty("ceo_name", Catalogue.text(st.catalogue.lecturer(Catalogue.text(o, "ceo_id")), "goods_name"));
        JsonObject book = st.catalogue.book(Catalogue.text(o, "book_id"));
        g.addProperty("goods_brief", Catalogue.text(book, "goods_brief"));
        g.addProperty("goods_img", Catalogue.text(book, "book_img"));
        g.addProperty("goods_number", "1");
        g.add("market_price", o.get("order_amount"));
        row.add("goods", g);
        return row;
    }

    /** A points exchange as an order of type "3", paid with its points. */
    static JsonObject exchange(JsonObject e) {
        JsonObject row = new JsonObject(), g = new JsonObject();
        row.addProperty("order_id", "J" + e.get("order_id").getAsString());
        row.addProperty("order_sn", "J" + e.get("order_id").getAsString());
        row.addProperty("can_pay", 0);
        row.addProperty("msg", "订单已支付");
        row.addProperty("pay_status", "已付款");
        row.addProperty("add_time", e.get("add_time").getAsString().substring(0, 16));
        row.add("pay_time", row.get("add_time"));
        row.addProperty("type", "3");
        row.add("integral", e.get("integral"));
        for (String k : new String[]{"goods_id", "goods_name", "goods_img"}) g.add(k, e.get(k));
        g.add("goods_number", e.get("num"));
        row.add("goods", g);
        return row;
    }

    /** Why an unpaid order can no longer be paid, or "". */
    private static String notPayable(Store st, String uid, JsonObject o) {
        JsonObject card = st.catalogue.find("member_cards", "goods_id", Catalogue.text(o, "goods_id"));
        String source = Catalogue.text(o, "order_source"), event = Catalogue.text(o, "activity_id");
        if (("1".equals(source) || "3".equals(source)) && card != null && price(card) < heldTier(st, uid)) return "您只能购买相同或更高等级的会员";
        if ("2".equals(source) && LessonRoutes.canRead(st, uid, st.catalogue.lesson(Catalogue.text(o, "book_id"), Catalogue.text(o, "ceo_id"))) == 1) return "您已拥有该课程";
        if (!event.isEmpty() && EventRoutes.over(EventRoutes.event(st, event))) return "活动已结束";
        return "";
    }

    private static String time(JsonObject o, String key) {
        String t = Catalogue.text(o, key);
        return t.isEmpty() ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(t) * 1000));
    }
}
