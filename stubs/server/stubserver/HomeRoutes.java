/*
 * Part of the stand-in for the app's server: the main screen's pages. /home/data (a section's
 * categories and banner, the book of the week, the live talk to show, the unread message count),
 * /home/bottom (the recommended lecturers' readings built from data.json "books", one entry per
 * lecturer; the school courses, the VIP section flag and its programmes from "home"), /home/location
 * (the next event of a city) and /home/activity (current and past events, paged) from "activities".
 * An event is current until its end_time ("yyyy-MM-dd HH:mm") has passed.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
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
        JsonArray category = new JsonArray();
        for (JsonElement c : home.getAsJsonArray("category")) {
            if (type.equals(c.getAsJsonObject().get("goods_cattype").getAsString())) category.add(c.deepCopy());
        }
        d.add("category", category);
        JsonArray banner = new JsonArray();
        for (JsonElement p : r.store.data.getAsJsonArray("pictures")) {
            if (type.equals(p.getAsJsonObject().get("is_from").getAsString())) banner.add(p.deepCopy());
        }
        d.add("banner", banner);
        JsonObject book = BookRoutes.book(r.store, home.get("one_book").getAsString());
        JsonObject one = new JsonObject();
        for (String k : new String[]{"ceo_id", "book_id", "books_name", "book_author", "ceo_name", "book_img"}) {
            one.add(k, book.get(k));
        }
        one.add("ceo_brief", book.get("ceo_desc"));
        one.addProperty("ceo_img", "");
        d.add("one_book", one);
        JsonObject live = liveInfo(r.store);
        if (live != null) d.add("liveInfo", live);
        // No messages are kept here yet, so none is unread.
        d.addProperty("is_read", "1");
        d.addProperty("msg_num", "0");
        return StubServer.ok(d);
    }

    static JsonObject bottom(Req r) {
        JsonObject home = r.store.data.getAsJsonObject("home");
        Map<String, JsonObject> byCeo = new LinkedHashMap<>();
        for (JsonElement e : r.store.data.getAsJsonArray("books")) {
            JsonObject b = e.getAsJsonObject();
            JsonObject row = byCeo.get(b.get("ceo_id").getAsString());
            if (row == null) {
                row = new JsonObject();
                row.add("ceo_id", b.get("ceo_id"));
                row.add("book_id", b.get("book_id"));
                row.add("goods_name", b.get("ceo_name"));
                row.add("goods_brief", b.get("ceo_desc"));
                row.add("books_name", b.get("books_name"));
                row.add("headimg", b.get("book_img"));
                row.addProperty("click_count", "0");
                row.addProperty("collectionnum", "0");
                row.addProperty("book_num", 0);
                byCeo.put(b.get("ceo_id").getAsString(), row);
            }
            row.addProperty("book_num", row.get("book_num").getAsInt() + 1);
            row.addProperty("click_count", String.valueOf(row.get("click_count").getAsInt() + b.get("click_count").getAsInt()));
        }
        JsonObject list = new JsonObject();
        JsonArray ceo = new JsonArray();
        for (JsonObject row : byCeo.values()) ceo.add(row);
        list.add("ceo_book", ceo);
        list.add("school_book", home.getAsJsonArray("school_book").deepCopy());
        JsonObject d = new JsonObject();
        d.add("list", list);
        d.add("show_vip", home.get("show_vip"));
        d.add("program", home.getAsJsonArray("program").deepCopy());
        return StubServer.ok(d);
    }

    /** The city's event that has not ended, the soonest first; data without activity_info if none. */
    static JsonObject location(Req r) {
        String city = r.str("city_name", "");
        JsonObject best = null;
        for (JsonElement e : r.store.data.getAsJsonArray("activities")) {
            JsonObject a = e.getAsJsonObject();
            if (!isOver(a) && city.startsWith(a.get("city_name").getAsString())
                    && (best == null || a.get("start_time").getAsString().compareTo(best.get("start_time").getAsString()) < 0)) {
                best = a;
            }
        }
        JsonObject d = new JsonObject();
        if (best != null) {
            JsonObject info = new JsonObject();
            for (String k : new String[]{"id", "name", "uname", "start_time", "addres", "activity_img"}) info.add(k, best.get(k));
            d.add("activity_info", info);
        }
        return StubServer.ok(d);
    }

    private static JsonObject event(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.addProperty("time", a.get("start_time").getAsString());
        o.addProperty("is_over", isOver(a) ? "已结束" : "进行中");
        return o;
    }

    static boolean isOver(JsonObject a) {
        return a.get("end_time").getAsString().compareTo(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())) < 0;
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
}
