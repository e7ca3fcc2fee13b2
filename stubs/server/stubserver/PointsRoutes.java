/*
 * Part of the stand-in for the app's server: each user's points and membership cards. Daily sign-in
 * (once a day; day n of an unbroken run earns sign.points[(n-1) % 7]), the balance and its records,
 * the exchange shop (categories and goods from data.json "exchange_category" / "exchange_goods";
 * an exchange checks stock, points and, for goods with is_real "1", one of the user's addresses,
 * then deducts the points, lowers the stock and records it), and the card holder (cards seeded per
 * mobile from data.json "cards"; state "0" unused, "1" given away, "2" used, then a membership:
 * LessonRoutes.memberships).
 * A user's opening balance comes from data.json "points" {mobile: points}, else 0. Reading cards: the
 * books exchanged with them (LessonRoutes' /home/exchange_book) and the cards left.
 * Error codes: 100 no valid session, 1 bad input, 30 signed in today already, 31 not enough stock,
 * 32 not enough points, 33 no such goods or card, 34 card not unused.
 */
package stubserver;

import static stubserver.Catalogue.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import stubserver.StubServer.Refused;

final class PointsRoutes {
    private PointsRoutes() {
    }

    static void register(StubServer s) {
        s.route("/user/sign", PointsRoutes::sign);
        s.route("/user/sign_top", PointsRoutes::signTop);
        s.route("/user/sign_list", PointsRoutes::signList);
        s.route("/user/points", r -> {
            JsonObject a = account(r.store, r.uid());
            JsonObject page = StubServer.paged(r, "list", newestFirst(a.getAsJsonArray("records")));
            page.getAsJsonObject("data").addProperty("pay_points", a.get("pay_points").getAsString());
            return page;
        });
        s.route("/user/exchange_top", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("points", account(r.store, r.uid()).get("pay_points").getAsString());
            d.add("category", r.store.data.getAsJsonArray("exchange_category").deepCopy());
            return StubServer.ok(d);
        });
        s.route("/user/exchange_bottom", r -> {
            r.uid();
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement g : goods(r.store)) {
                if (text(g.getAsJsonObject(), "cat_id").equals(r.str("cat_id", ""))) list.add(g);
            }
            return StubServer.paged(r, "goods", list);
        });
        s.route("/user/exchange_detail", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("points", account(r.store, r.uid()).get("pay_points").getAsString());
            d.add("goods", findGoods(r.store, r.str("goods_id", "")).deepCopy());
            return StubServer.ok(d);
        });
        s.route("/user/exchange_info", PointsRoutes::exchangeInfo);
        s.route("/user/exchange_order", PointsRoutes::exchangeOrder);
        s.route("/user/exchange_history", r ->
                StubServer.paged(r, "list", newestFirst(account(r.store, r.uid()).getAsJsonArray("exchanges"))));
        s.route("/home/account", r -> {
            List<JsonElement> list = new ArrayList<>();
            boolean unused = "0".equals(r.str("state", "0"));
            for (JsonObject c : cards(r.store, r.uid())) if ("0".equals(text(c, "state")) == unused) list.add(c);
            return StubServer.paged(r, "goods", list);
        });
        s.route("/home/give", r -> useCard(r, "1", "send_time"));
        s.route("/home/received", r -> useCard(r, "2", "receive_time"));
        s.route("/home/exchange_list", PointsRoutes::exchangeList);
    }

    /**
     * A page of the books the user exchanged with reading cards (/home/exchange_book, Catalogue), and
     * data.userinfo: how many were exchanged, the cards left (user field read_cards), is_exchange 1
     * while one is left; the cards have no end date here.
     */
    static JsonObject exchangeList(Req r) {
        Store st = r.store;
        String uid = r.uid();
        List<JsonElement> list = new ArrayList<>();
        for (String id : st.catalogue.set(st.catalogue.exchanges, uid)) {
            JsonObject b = st.catalogue.book(id), o = new JsonObject();
            for (String k : new String[]{"book_id", "books_name", "ceo_id", "ceo_name", "goods_brief"}) {
                o.addProperty(k, Catalogue.text(b, k));
            }
            o.addProperty("ceo_img", Catalogue.text(st.catalogue.lecturer(Catalogue.text(b, "ceo_id")), "headimg"));
            list.add(o);
        }
        int left = LessonRoutes.readCards(st, uid);
        JsonObject info = new JsonObject();
        info.addProperty("book_exchange_total", String.valueOf(list.size()));
        info.addProperty("remain_exchange_num", String.valueOf(left));
        info.addProperty("expired_time", "");
        info.addProperty("is_exchange", left > 0 ? 1 : 0);
        JsonObject page = StubServer.paged(r, "list", list);
        page.getAsJsonObject("data").add("userinfo", info);
        return page;
    }

    /** True when the user has signed in today (the user's is_sign). */
    static boolean signedToday(Store st, String uid) {
        JsonObject a = st.points.get(uid);
        return a != null && a.getAsJsonArray("signed").contains(new JsonPrimitive(LocalDate.now().toString()));
    }

    /** The user's points account, opened on first use with the balance data.json gives the mobile. */
    static JsonObject account(Store st, String uid) {
        JsonObject a = st.points.get(uid);
        if (a == null) {
            a = new JsonObject();
            JsonObject seed = st.data.has("points") ? st.data.getAsJsonObject("points") : new JsonObject();
            String mobile = text(st.users.get(uid), "mobile_phone");
            a.addProperty("pay_points", seed.has(mobile) ? seed.get(mobile).getAsInt() : 0);
            a.add("signed", new JsonArray());
            a.add("records", new JsonArray());
            a.add("exchanges", new JsonArray());
            st.points.put(uid, a);
        }
        return a;
    }

    /** The user's cards, seeded on first use from data.json "cards" entries with the user's mobile. */
    static List<JsonObject> cards(Store st, String uid) {
        List<JsonObject> list = st.cards.get(uid);
        if (list == null) {
            st.cards.put(uid, list = new ArrayList<>());
            String mobile = text(st.users.get(uid), "mobile_phone");
            if (st.data.has("cards")) {
                for (JsonElement e : st.data.getAsJsonArray("cards")) {
                    JsonObject c = e.getAsJsonObject().deepCopy();
                    if (!mobile.equals(text(c, "mobile"))) continue;
                    c.remove("mobile");
                    c.addProperty("id", uid + String.format("%02d", list.size() + 1));
                    list.add(c);
                }
            }
        }
        return list;
    }

    /** The run of consecutive signed days that ends today, or yesterday when not signed today. */
    private static int run(JsonArray signed) {
        LocalDate day = LocalDate.now();
        if (!signed.contains(new JsonPrimitive(day.toString()))) day = day.minusDays(1);
        int n = 0;
        while (signed.contains(new JsonPrimitive(day.toString()))) {
            n++;
            day = day.minusDays(1);
        }
        return n;
    }

    private static JsonArray signPoints(Store st) {
        return st.data.getAsJsonObject("sign").getAsJsonArray("points");
    }

    static JsonObject sign(Req r) {
        String uid = r.uid();
        JsonObject a = account(r.store, uid);
        if (signedToday(r.store, uid)) throw new Refused(30, "今天已经签到过了，明天再来吧");
        JsonArray signed = a.getAsJsonArray("signed");
        signed.add(LocalDate.now().toString());
        int days = run(signed), points = signPoints(r.store).get((days - 1) % 7).getAsInt();
        int total = a.get("pay_points").getAsInt() + points;
        a.addProperty("pay_points", total);
        record(a, "签到（连续第" + days + "天）", "+" + points);
        JsonObject sign = new JsonObject();
        sign.addProperty("sign_days", String.valueOf(days));
        sign.addProperty("pay_points", String.valueOf(total));
        sign.addProperty("sign_last_time", LocalDate.now().toString());
        sign.addProperty("points", String.valueOf(points));
        sign.addProperty("msg", "签到成功");
        JsonObject d = new JsonObject();
        d.add("sign", sign);
        return StubServer.ok(d);
    }

    /** The balance, the run, and the seven days of the current round with the ones signed. */
    static JsonObject signTop(Req r) {
        String uid = r.uid();
        JsonObject a = account(r.store, uid);
        int days = run(a.getAsJsonArray("signed"));
        int done = signedToday(r.store, uid) ? (days - 1) % 7 + 1 : days % 7;
        JsonArray cycle = signPoints(r.store), list = new JsonArray();
        int max = 0;
        for (int i = 0; i < 7; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("points", cycle.get(i).getAsString());
            p.addProperty("day_num", "第" + (i + 1) + "天");
            p.addProperty("is_sign", i < done ? "1" : "0");
            list.add(p);
            max = Math.max(max, cycle.get(i).getAsInt());
        }
        JsonObject top = new JsonObject();
        top.addProperty("pay_points", a.get("pay_points").getAsString());
        top.addProperty("sign_days", String.valueOf(days));
        JsonObject d = new JsonObject();
        d.addProperty("max_points", String.valueOf(max));
        d.add("top", top);
        d.add("points", list);
        return StubServer.ok(d);
    }

    /** year, month: data.day, the days of that month the user signed in ("1".."31"). */
    static JsonObject signList(Req r) {
        String prefix = String.format("%04d-%02d-", r.num("year", 0), r.num("month", 0));
        JsonArray days = new JsonArray();
        for (JsonElement e : account(r.store, r.uid()).getAsJsonArray("signed")) {
            if (e.getAsString().startsWith(prefix)) days.add(String.valueOf(Integer.parseInt(e.getAsString().substring(8))));
        }
        JsonObject d = new JsonObject();
        d.add("day", days);
        return StubServer.ok(d);
    }

    /** goods_id, num: the goods with num and total_integral, and the user's addresses. */
    static JsonObject exchangeInfo(Req r) {
        String uid = r.uid();
        JsonObject g = findGoods(r.store, r.str("goods_id", "")).deepCopy();
        int num = quantity(r);
        g.addProperty("num", String.valueOf(num));
        g.addProperty("total_integral", String.valueOf(num * g.get("exchange_integral").getAsInt()));
        JsonArray address = new JsonArray();
        for (JsonObject o : r.store.addressesOf(uid)) address.add(o.deepCopy());
        JsonObject d = new JsonObject();
        d.add("goods", g);
        d.add("address", address);
        return StubServer.ok(d);
    }

    /** goods_id, num, address_id (needed for goods with is_real "1"). */
    static JsonObject exchangeOrder(Req r) {
        String uid = r.uid();
        JsonObject a = account(r.store, uid), g = findGoods(r.store, r.str("goods_id", ""));
        int num = quantity(r), stock = g.get("goods_number").getAsInt();
        int cost = num * g.get("exchange_integral").getAsInt(), balance = a.get("pay_points").getAsInt();
        if (num > stock) throw new Refused(31, "商品剩余数量不足");
        if (cost > balance) throw new Refused(32, "剩余积分不足");
        JsonObject address = null;
        for (JsonObject o : r.store.addressesOf(uid)) if (text(o, "address_id").equals(r.str("address_id", ""))) address = o;
        if ("1".equals(text(g, "is_real")) && address == null) throw new Refused(1, "请选择收货地址");
        g.addProperty("goods_number", String.valueOf(stock - num));
        a.addProperty("pay_points", balance - cost);
        record(a, "兑换" + text(g, "goods_name") + " x" + num, "-" + cost);
        JsonObject e = new JsonObject();
        e.addProperty("order_id", String.valueOf(a.getAsJsonArray("exchanges").size() + 1));
        e.addProperty("goods_id", text(g, "goods_id"));
        e.addProperty("goods_name", text(g, "goods_name"));
        e.addProperty("goods_img", text(g, "goods_img"));
        e.addProperty("num", String.valueOf(num));
        e.addProperty("integral", String.valueOf(cost));
        e.addProperty("address_id", address == null ? "" : text(address, "address_id"));
        e.addProperty("add_time", now());
        a.getAsJsonArray("exchanges").add(e);
        JsonObject d = new JsonObject();
        d.addProperty("order_id", e.get("order_id").getAsString());
        return StubServer.ok(d);
    }

    /** card_id of one of the user's unused cards: it takes the state and the time of the move. */
    static JsonObject useCard(Req r, String state, String timeKey) {
        String id = r.str("card_id", "");
        for (JsonObject c : cards(r.store, r.uid())) {
            if (!text(c, "id").equals(id)) continue;
            if (!"0".equals(text(c, "state"))) throw new Refused(34, "该会员卡已使用或已赠送");
            c.addProperty("state", state);
            c.addProperty(timeKey, now());
            JsonObject d = new JsonObject();
            d.addProperty("card_id", id);
            return StubServer.ok(d);
        }
        throw new Refused(33, "会员卡不存在");
    }

    private static JsonArray goods(Store st) {
        return st.data.getAsJsonArray("exchange_goods");
    }

    private static JsonObject findGoods(Store st, String id) {
        for (JsonElement g : goods(st)) if (text(g.getAsJsonObject(), "goods_id").equals(id)) return g.getAsJsonObject();
        throw new Refused(33, "商品不存在");
    }

    private static int quantity(Req r) {
        int num = r.num("num", 0);
        if (num < 1) throw new Refused(1, "请选择兑换数量");
        return num;
    }

    private static void record(JsonObject a, String text, String points) {
        JsonObject o = new JsonObject();
        o.addProperty("text", text);
        o.addProperty("points", points);
        o.addProperty("add_time", now());
        a.getAsJsonArray("records").add(o);
    }

    private static List<JsonElement> newestFirst(JsonArray list) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : list) out.add(e);
        Collections.reverse(out);
        return out;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

}
