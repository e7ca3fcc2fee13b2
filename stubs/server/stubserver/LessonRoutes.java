/*
 * Part of the stand-in for the app's server: lessons (Store.catalogue). A lesson's page with its chapters
 * and companion chapters, its text, its video, what else may be liked, chapter likes, collections and
 * play counts, listening periods, and the trial rules: the whole lesson may be heard (is_read) and its
 * video watched whole (is_play) only when it is free, or the user exchanged its book with a reading card,
 * or holds a paid order for it or a membership still in its months (memberships). Otherwise the app
 * stops at each chapter's audition_length and the video after its free preview. A user with a reading card
 * left (user field read_cards) may exchange one book with it (is_exchange).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import stubserver.StubServer.Refused;

final class LessonRoutes {
    private LessonRoutes() {
    }

    static void register(StubServer s) {
        s.route("/home/play", LessonRoutes::play);
        s.route("/home/goods", LessonRoutes::play);
        s.route("/home/like", LessonRoutes::like);
        s.route("/home/text", LessonRoutes::text);
        s.route("/home/program", LessonRoutes::program);
        s.route("/home/check_play", LessonRoutes::checkPlay);
        s.route("/home/exchange_book", LessonRoutes::exchangeBook);
        s.route("/home/period", LessonRoutes::period);
    }

    // ---- rules ----

    /** The signed-in user, or null when the request has no live session (browsing is open to all). */
    static String uidOrNull(Req r) {
        try {
            return r.uid();
        } catch (Refused e) {
            return null;
        }
    }

    static int canRead(Store st, String uid, JsonObject lesson) {
        if ("1".equals(Catalogue.text(lesson, "is_free"))) return 1;
        if (uid == null) return 0;
        String book = Catalogue.text(lesson, "book_id");
        if (st.catalogue.set(st.catalogue.exchanges, uid).contains(book)) return 1;
        if (st.orders.paidFor(uid, "2", "book_id", book)) return 1;
        return isMember(st, uid) ? 1 : 0;
    }

    /** A VIP programme plays whole for a signed-in member or a buyer of it (order_source "5"). */
    static boolean mayView(Store st, String uid, String video) {
        return uid != null && (isMember(st, uid) || st.orders.paidFor(uid, "5", "video_id", video));
    }

    /** A membership still in its months. */
    static boolean isMember(Store st, String uid) {
        return !memberships(st, uid).isEmpty();
    }

    /**
     * The memberships still in their months, each a copy of its member_cards entry with until (seconds):
     * a paid member-card order's from its pay_time, a redeemed card's (state "2", card_type a member_cards
     * goods_id) from its receive_time.
     */
    static List<JsonObject> memberships(Store st, String uid) {
        List<JsonObject> held = new ArrayList<>();
        for (JsonObject o : st.orders.paid(uid)) {
            String source = Catalogue.text(o, "order_source");
            JsonObject card = st.catalogue.find("member_cards", "goods_id", Catalogue.text(o, "goods_id"));
            if (card != null && ("1".equals(source) || "3".equals(source))) hold(held, card, o.get("pay_time").getAsLong());
        }
        for (JsonObject c : PointsRoutes.cards(st, uid)) {
            JsonObject card = st.catalogue.find("member_cards", "goods_id", Catalogue.text(c, "card_type"));
            if (card != null && "2".equals(Catalogue.text(c, "state"))) hold(held, card, LocalDateTime.parse(Catalogue.text(c, "receive_time"),
                    DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).atZone(ZoneId.systemDefault()).toEpochSecond());
        }
        return held;
    }

    private static void hold(List<JsonObject> held, JsonObject card, long from) {
        long until = from + card.get("months").getAsLong() * 30 * 24 * 3600;
        if (until <= System.currentTimeMillis() / 1000) return;
        JsonObject m = card.deepCopy();
        m.addProperty("until", until);
        held.add(m);
    }

    static int readCards(Store st, String uid) {
        JsonObject u = st.users.get(uid);
        return u != null && u.has("read_cards") ? u.get("read_cards").getAsInt() : 0;
    }

    static int canExchange(Store st, String uid, JsonObject lesson) {
        return uid != null && canRead(st, uid, lesson) == 0 && readCards(st, uid) > 0 ? 1 : 0;
    }

    static JsonObject lesson(Req r) {
        JsonObject l = r.store.catalogue.lesson(r.str("book_id", ""), r.str("ceo_id", ""));
        if (l == null) throw new Refused(1, "课程不存在");
        return l;
    }

    // ---- routes ----

    /** {book_id, ceo_id}: data.goods {ceo_desc, book, capital_list, is_read, is_login, is_exchange}, data.books. */
    static JsonObject play(Req r) {
        Store st = r.store;
        String uid = uidOrNull(r);
        JsonObject l = lesson(r);
        JsonObject goods = new JsonObject();
        goods.add("ceo_desc", ceoDesc(st, l));
        goods.add("book", book(st, l));
        goods.add("capital_list", chapters(st, uid, l.getAsJsonArray("chapters")));
        goods.addProperty("is_read", canRead(st, uid, l));
        goods.addProperty("is_login", uid == null ? 0 : 1);
        goods.addProperty("is_exchange", canExchange(st, uid, l));
        JsonObject d = new JsonObject();
        d.add("goods", goods);
        d.add("books", chapters(st, uid, l.getAsJsonArray("companion")));
        return StubServer.ok(d);
    }

    /** data.book_list: the other books of its book's category; data.ceo_list: the other lessons of its kind. */
    static JsonObject like(Req r) {
        Store st = r.store;
        JsonObject l = lesson(r);
        JsonElement cat = st.catalogue.book(Catalogue.text(l, "book_id")).get("cat_id");
        JsonArray books = new JsonArray(), lessons = new JsonArray();
        for (JsonObject b : st.catalogue.list("books")) {
            if (b.get("book_id").equals(l.get("book_id")) || !b.get("cat_id").equals(cat)) continue;
            JsonObject o = new JsonObject();
            for (String f : new String[]{"book_id", "books_name", "original_img"}) o.add(f, b.get(f));
            books.add(o);
        }
        for (JsonObject other : st.catalogue.list("lessons")) {
            if (other == l || !other.get("goods_cattype").equals(l.get("goods_cattype"))) continue;
            JsonObject b = st.catalogue.book(Catalogue.text(other, "book_id"));
            JsonObject c = st.catalogue.lecturer(Catalogue.text(other, "ceo_id"));
            JsonObject o = new JsonObject();
            o.add("ceo_id", other.get("ceo_id"));
            o.add("book_id", other.get("book_id"));
            o.add("books_name", b.get("books_name"));
            o.add("original_img", b.get("original_img"));
            o.add("goods_name", c.get("goods_name"));
            o.add("goods_brief", c.get("goods_brief"));
            lessons.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("book_list", books);
        d.add("ceo_list", lessons);
        return StubServer.ok(d);
    }

    /** data.text {book_id, ceo_id, title, books_name, books_dsc, goods_name, original_img}. */
    static JsonObject text(Req r) {
        Store st = r.store;
        JsonObject l = lesson(r);
        JsonObject b = st.catalogue.book(Catalogue.text(l, "book_id"));
        JsonObject t = l.getAsJsonObject("text").deepCopy();
        t.add("book_id", l.get("book_id"));
        t.add("ceo_id", l.get("ceo_id"));
        t.add("books_name", b.get("books_name"));
        t.add("original_img", b.get("original_img"));
        t.add("goods_name", st.catalogue.lecturer(Catalogue.text(l, "ceo_id")).get("goods_name"));
        JsonObject d = new JsonObject();
        d.add("text", t);
        return StubServer.ok(d);
    }

    /** data.program: the lesson's video (act_video, "" when it has none) with its lecturer and book. */
    static JsonObject program(Req r) {
        Store st = r.store;
        String uid = uidOrNull(r);
        JsonObject l = lesson(r);
        JsonObject b = st.catalogue.book(Catalogue.text(l, "book_id"));
        JsonObject c = st.catalogue.lecturer(Catalogue.text(l, "ceo_id"));
        JsonObject p = new JsonObject();
        p.add("act_video", l.get("act_video"));
        p.add("goods_name", c.get("goods_name"));
        p.add("goods_desc", c.get("goods_desc"));
        p.add("headimg", c.get("headimg"));
        p.add("recommend_reason", l.get("recommend_reason"));
        p.add("books_name", b.get("books_name"));
        p.add("original_img", b.get("original_img"));
        p.add("book_outher", b.get("book_author"));
        p.add("book_brief", b.get("book_brief"));
        p.add("buy_url", b.get("ten_book_buy_url"));
        p.addProperty("is_play", canRead(st, uid, l));
        p.addProperty("is_exchange", canExchange(st, uid, l));
        JsonObject d = new JsonObject();
        d.add("program", p);
        return StubServer.ok(d);
    }

    /**
     * {book_id}: data {is_read, is_play, is_exchange} of that book's lesson; {video_id}: data {is_view,
     * is_exchange 0} of a VIP programme (a paid order for it, or a member card).
     */
    static JsonObject checkPlay(Req r) {
        Store st = r.store;
        String uid = uidOrNull(r);
        JsonObject d = new JsonObject();
        String video = r.str("video_id", "");
        if (r.str("book_id", "").isEmpty() && !video.isEmpty()) {
            d.addProperty("is_view", mayView(st, uid, video) ? 1 : 0);
            d.addProperty("is_exchange", 0);
            return StubServer.ok(d);
        }
        JsonObject l = lesson(r);
        d.addProperty("is_read", canRead(st, uid, l));
        d.addProperty("is_play", canRead(st, uid, l));
        d.addProperty("is_exchange", canExchange(st, uid, l));
        return StubServer.ok(d);
    }

    /** {book_id, ceo_id}: spends one of the user's reading cards on the book; data {book_id, read_cards}. */
    static JsonObject exchangeBook(Req r) {
        Store st = r.store;
        String uid = r.uid();
        JsonObject l = lesson(r);
        if (canRead(st, uid, l) == 1) throw new Refused(1, "您已可收听本书，无需兑换");
        int cards = readCards(st, uid);
        if (cards <= 0) throw new Refused(1, "您没有可用的阅读卡");
        st.users.get(uid).addProperty("read_cards", cards - 1);
        st.catalogue.set(st.catalogue.exchanges, uid).add(Catalogue.text(l, "book_id"));
        JsonObject d = new JsonObject();
        d.add("book_id", l.get("book_id"));
        d.addProperty("read_cards", cards - 1);
        return StubServer.ok(d);
    }

    /**
     * {book_id, listen_type, period_info[{chapter_id, listen_time, total_time, static_time, percent_pime}]}:
     * keeps each period and, for chapters, the position reached and its share of the chapter's length.
     */
    static JsonObject period(Req r) {
        Store st = r.store;
        String uid = r.uid();
        JsonElement periods = r.get("period_info");
        int n = 0;
        if (periods != null && periods.isJsonArray()) {
            for (JsonElement e : periods.getAsJsonArray()) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                p.addProperty("book_id", r.str("book_id", ""));
                p.addProperty("listen_type", r.str("listen_type", "0"));
                st.catalogue.periods.computeIfAbsent(uid, k -> new java.util.ArrayList<>()).add(p);
                n++;
                JsonObject chapter = chapter(st, Catalogue.text(p, "chapter_id"));
                if (chapter == null || Catalogue.text(p, "listen_time").isEmpty()) continue;
                int at = Integer.parseInt(Catalogue.text(p, "listen_time"));
                int length = seconds(Catalogue.text(chapter, "audio_time"));
                JsonObject pos = new JsonObject();
                pos.addProperty("listen_time", String.valueOf(at));
                pos.addProperty("percent_time", (length > 0 ? Math.min(100, at * 100 / length) : 0) + "%");
                st.catalogue.positions.computeIfAbsent(uid, k -> new java.util.HashMap<>())
                        .put(Catalogue.text(p, "chapter_id"), pos);
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("count", n);
        return StubServer.ok(d);
    }

    /**
     * Chapter operations of /user/operation ({type, chapter_id}): "0" collect or uncollect, "1" like (once
     * per user), "3" count a play. data.result carries the chapter's numbers.
     */
    static JsonObject chapterOperation(Req r, String type) {
        Store st = r.store;
        String id = r.str("chapter_id", "");
        if (!"0".equals(type) && !"1".equals(type) && !"3".equals(type)) throw new Refused(1, "未知操作");
        if (chapter(st, id) == null) throw new Refused(1, "章节不存在");
        JsonObject result = new JsonObject();
        result.addProperty("chapter_id", Integer.parseInt(id));
        if ("3".equals(type)) {
            st.catalogue.clicks.merge(id, 1, Integer::sum);
            result.addProperty("click_count", st.catalogue.clicks.get(id));
        } else {
            String uid = r.uid();
            Set<String> set = st.catalogue.set("1".equals(type) ? st.catalogue.likes : st.catalogue.collections, id);
            if ("1".equals(type)) {
                if (!set.add(uid)) throw new Refused(1, "您已点过赞");
                result.addProperty("like_num", String.valueOf(set.size()));
            } else {
                if (!set.remove(uid)) set.add(uid);
                result.addProperty("is_collection", set.contains(uid) ? "1" : "0");
                result.addProperty("collectionnum", String.valueOf(set.size()));
            }
        }
        JsonObject d = new JsonObject();
        d.add("result", result);
        return StubServer.ok(d);
    }

    // ---- shapes ----

    private static JsonObject ceoDesc(Store st, JsonObject l) {
        JsonObject c = st.catalogue.lecturer(Catalogue.text(l, "ceo_id"));
        JsonObject o = new JsonObject();
        for (String f : new String[]{"goods_name", "goods_desc", "headimg"}) o.add(f, c.get(f));
        return o;
    }

    /** The lesson's book (data.json "books") as the app's BookBean. */
    private static JsonObject book(Store st, JsonObject l) {
        JsonObject b = st.catalogue.book(Catalogue.text(l, "book_id")), o = new JsonObject();
        for (String f : new String[]{"books_name", "book_author", "book_brief", "original_img"}) o.add(f, b.get(f));
        o.add("goods_dsc", b.get("goods_brief"));
        o.add("buy_url", b.get("ten_book_buy_url"));
        o.add("recommend_reason", l.get("recommend_reason"));
        o.add("shop_price", l.get("shop_price"));
        return o;
    }

    /** The chapters with the user's and everyone's numbers on them, as the app's CapitalBean/DakaBooksBean. */
    private static JsonArray chapters(Store st, String uid, JsonArray list) {
        Catalogue c = st.catalogue;
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            JsonObject ch = e.getAsJsonObject().deepCopy();
            String id = Catalogue.text(ch, "chapter_id");
            Set<String> likes = c.set(c.likes, id), collected = c.set(c.collections, id);
            JsonObject pos = c.position(uid, id);
            ch.addProperty("like_num", String.valueOf(likes.size()));
            ch.addProperty("is_like", likes.contains(uid) ? "1" : "0");
            ch.addProperty("collectionnum", String.valueOf(collected.size()));
            ch.addProperty("is_collection", collected.contains(uid) ? "1" : "0");
            ch.addProperty("click_count", String.valueOf(c.clicks.getOrDefault(id, 0)));
            ch.addProperty("listen_time", pos == null ? "0" : Catalogue.text(pos, "listen_time"));
            ch.addProperty("percent_time", pos == null ? "0%" : Catalogue.text(pos, "percent_time"));
            out.add(ch);
        }
        return out;
    }

    static JsonObject chapter(Store st, String id) {
        JsonObject l = st.catalogue.lessonOfChapter(id);
        if (l == null) return null;
        for (String key : new String[]{"chapters", "companion"}) {
            for (JsonElement c : l.getAsJsonArray(key)) {
                if (Catalogue.text(c.getAsJsonObject(), "chapter_id").equals(id)) return c.getAsJsonObject();
            }
        }
        return null;
    }

    /** "mm:ss" as seconds. */
    private static int seconds(String time) {
        String[] p = time.split(":");
        return p.length == 2 ? Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]) : 0;
    }
}
