/*
 * Part of the stand-in for the app's server: the main screen's pages. /home/data (a section's
 * categories as /home/assortment gives them, its banner pictures (is_from 1 home, 2 school), the book
 * of the week (a lesson of the catalogue, "home" one_book), the live talk to show, the unread message
 * count), /home/bottom (the lecturers with readings and with 桌创 courses as /home/courses lists them,
 * the VIP section flag of "home" and the VIP programmes), /home/location (the next event of a city)
 * and /home/activity (current and past events, paged) from "activities"; mine() gives the user as the
 * mine pages read it.
 * An event is current until its time ("yyyy-MM-dd HH:mm") has passed.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(StubServer s) {
        s.route("/home/data", HomeRoutes::top);
        s.route("/home/bottom", HomeRoutes::bottom);
        s.route("/home/location", HomeRoutes::location);
        s.route("/home/activity", r -> {
            boolean old = "1".equals(r.str("type", "0"));
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement e : r.store.data.getAsJsonArray("activities")) {
                if (isOver(e.getAsJsonObject()) == old) list.add(event(e.getAsJsonObject()));
            }
            return StubServer.paged(r, old ? "old" : "now", list);
        });
    }

    static JsonObject top(Req r) {
        JsonObject home = r.store.data.getAsJsonObject("home");
        String type = r.str("goods_cattype", "1");
        JsonObject d = new JsonObject();
        d.add("category", CatalogueRoutes.assortment(r).getAsJsonObject("data").get("category"));
        JsonArray banner = new JsonArray();
        for (JsonElement p : r.store.data.getAsJsonArray("pictures")) {
            if (type.equals(p.getAsJsonObject().get("is_from").getAsString())) banner.add(p.deepCopy());
        }
        d.add("banner", banner);
        JsonObject lesson = r.store.catalogue.find("lessons", "goods_id", home.get("one_book").getAsString());
        JsonObject book = r.store.catalogue.book(Catalogue.text(lesson, "book_id"));
        JsonObject ceo = r.store.catalogue.lecturer(Catalogue.text(lesson, "ceo_id"));
        JsonObject one = new JsonObject();
        one.add("ceo_id", lesson.get("ceo_id"));
        for (String k : new String[]{"book_id", "books_name", "book_author", "book_img"}) one.add(k, book.get(k));
        one.addProperty("ceo_name", Catalogue.text(ceo, "goods_name"));
        one.addProperty("ceo_brief", Catalogue.text(ceo, "goods_brief"));
        one.addProperty("ceo_img", Catalogue.text(ceo, "headimg"));
        d.add("one_book", one);
        d.add("liveInfo", liveInfo(r.store));
        int unread = 0;
        String uid = LessonRoutes.uidOrNull(r);
        if (uid != null) {
            Map<String, String> state = r.store.newsState.computeIfAbsent(uid, k -> new HashMap<>());
            for (JsonElement n : r.store.data.getAsJsonArray("news")) {
                if (!state.containsKey(n.getAsJsonObject().get("article_id").getAsString())) unread++;
            }
        }
        d.addProperty("is_read", unread > 0 ? "0" : "1");
        d.addProperty("msg_num", String.valueOf(unread));
        return StubServer.ok(d);
    }

    static JsonObject bottom(Req r) {
        JsonObject list = new JsonObject();
        list.add("ceo_book", section(r, "1"));
        list.add("school_book", section(r, "2"));
        JsonObject d = new JsonObject();
        d.add("list", list);
        d.add("show_vip", r.store.data.getAsJsonObject("home").get("show_vip"));
        r.params.remove("year");
        d.add("program", CatalogueRoutes.vipProgram(r).getAsJsonObject("data").get("list"));
        return StubServer.ok(d);
    }

    /** The first page of a section's lecturers as /home/courses lists them for every category. */
    private static JsonElement section(Req r, String goodsCattype) {
        r.params.addProperty("goods_cattype", goodsCattype);
        r.params.addProperty("cat_id", "0");
        return CatalogueRoutes.courses(r).getAsJsonObject("data").get("list");
    }

    /** The city's event that has not ended, the soonest first; data without activity_info if none. */
    static JsonObject location(Req r) {
        String city = r.str("city_name", "");
        JsonObject best = null;
        for (JsonElement e : r.store.data.getAsJsonArray("activities")) {
            JsonObject a = e.getAsJsonObject();
            if (!isOver(a) && city.startsWith(a.get("city_name").getAsString())
                    && (best == null || a.get("time").getAsString().compareTo(best.get("time").getAsString()) < 0)) {
                best = a;
            }
        }
        JsonObject d = new JsonObject();
        if (best != null) {
            JsonObject info = new JsonObject();
            info.add("id", best.get("activity_id"));
            for (String k : new String[]{"name", "uname", "addres"}) info.add(k, best.get(k));
            info.add("start_time", best.get("time"));
            info.add("activity_img", best.get("ts_img"));
            d.add("activity_info", info);
        }
        return StubServer.ok(d);
    }

    private static JsonObject event(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.remove("signups");
        o.add("id", a.get("activity_id"));
        o.addProperty("num", String.valueOf(a.getAsJsonArray("signups").size()));
        o.addProperty("is_over", isOver(a) ? "已结束" : "进行中");
        return o;
    }

    static boolean isOver(JsonObject a) {
        return a.get("time").getAsString().compareTo(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())) < 0;
    }

    /** The live talk on air, else the next one announced, else the latest replay (lid "0" when none). */
    private static JsonObject liveInfo(Store st) {
        JsonArray lives = st.data.getAsJsonArray("lives");
        JsonObject pick = null;
        if (lives != null) {
            for (String state : new String[]{"1", "3", "0", "2"}) {
                for (JsonElement e : lives) {
                    if (pick == null && state.equals(e.getAsJsonObject().get("state").getAsString())) pick = e.getAsJsonObject();
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("lid", pick == null ? "0" : pick.get("lid").getAsString());
        o.addProperty("state", pick == null ? "2" : pick.get("state").getAsString());
        for (String k : new String[]{"name", "ceo_name"}) o.addProperty(k, pick == null ? "" : pick.get(k).getAsString());
        o.addProperty("post_img", pick == null ? "" : pick.get("live_img").getAsString());
        return o;
    }

    /**
     * The user as the mine pages read it (/user/user, /user/user_new): a membership still running
     * (rank_name, validity), the unused cards, the orders (pay_count those to pay, await_count the paid
     * ones, as the page labels them) and whether a reading card is left or a book was exchanged with one.
     */
    static JsonObject mine(Store st, String uid) {
        JsonObject u = st.userJson(uid);
        for (JsonObject card : LessonRoutes.memberships(st, uid)) {
            u.addProperty("rank_name", Catalogue.text(card, "goods_name"));
            u.addProperty("validity", new SimpleDateFormat("yyyy-MM-dd").format(new Date(card.get("until").getAsLong() * 1000)));
        }
        int cards = 0;
        for (JsonObject c : PointsRoutes.cards(st, uid)) if ("0".equals(Catalogue.text(c, "state"))) cards++;
        u.addProperty("card_count", String.valueOf(cards));
        int all = 0, paid = 0;
        for (JsonObject o : st.orders.byId.values()) {
            if (!uid.equals(Catalogue.text(o, "uid"))) continue;
            all++;
            if (o.get("pay_status").getAsInt() == 1) paid++;
        }
        JsonObject orders = new JsonObject();
        orders.addProperty("all_count", String.valueOf(all));
        orders.addProperty("pay_count", String.valueOf(all - paid));
        orders.addProperty("await_count", String.valueOf(paid));
        u.add("order_num", orders);
        u.addProperty("is_exchange", LessonRoutes.readCards(st, uid) > 0 || !st.catalogue.set(st.catalogue.exchanges, uid).isEmpty() ? 1 : 0);
        return u;
    }
}
