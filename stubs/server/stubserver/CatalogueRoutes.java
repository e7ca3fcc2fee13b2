/*
 * Part of the stand-in for the app's server: browsing the catalogue (Catalogue: lecturers, books,
 * lessons) by the categories of data.json "categories" (a book's cat_id), a lecturer's page, and the
 * VIP programmes of "vip_programs" (video_id, books_name, ceo_id, cat_id, year, video_frame, video_url,
 * share_url, book_brief, brief, goods_price, audition_length, click_count).
 * - /home/assortment: the categories that hold a lesson of the section (goods_cattype "1" reading,
 *   "2" 桌创).
 * - /home/courses: one row per lecturer with lessons of the section in the category (cat_id "0" or
 *   none: every category), paged; the row's book is the lecturer's first lesson there and book_num
 *   counts the lecturer's lessons of the section; sorttype 0 by reading count, else as recommended
 *   (data order); is_buy "1" when the user has a paid order for that lesson (order_source "2").
 * - /home/ceodetail: a lecturer with the lessons of each section (reading, course); a section without
 *   lessons is left out.
 * - /user/vip_program: programmes of the year and category asked for (none: all), paged and sorted
 *   the same way.
 * - /user/vip_detail: one programme; is_view 1 only for a signed-in member (a paid member card that
 *   has not run out) or a user with a paid order for this video (order_source "5"). Nothing else
 *   grants it.
 * Error codes: 2 no such lecturer or programme.
 */
package stubserver;

import static stubserver.Catalogue.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Refused;

final class CatalogueRoutes {
    private CatalogueRoutes() {
    }

    static void register(StubServer s) {
        s.route("/home/assortment", CatalogueRoutes::assortment);
        s.route("/home/courses", CatalogueRoutes::courses);
        s.route("/home/ceodetail", CatalogueRoutes::ceoDetail);
        s.route("/user/vip_program", CatalogueRoutes::vipProgram);
        s.route("/user/vip_detail", CatalogueRoutes::vipDetail);
    }

    static JsonObject assortment(Req r) {
        Catalogue c = r.store.catalogue;
        String section = r.str("goods_cattype", "1");
        JsonArray out = new JsonArray();
        for (JsonObject cat : c.list("categories")) {
            for (JsonObject l : c.list("lessons")) {
                if (section.equals(text(l, "goods_cattype")) && inCategory(c, l, text(cat, "cat_id"))) {
                    out.add(cat.deepCopy());
                    break;
                }
            }
        }
        JsonObject d = new JsonObject();
        d.add("category", out);
        return StubServer.ok(d);
    }

    static JsonObject courses(Req r) {
        Catalogue c = r.store.catalogue;
        String section = r.str("goods_cattype", "1"), cat = r.str("cat_id", "0");
        String uid = LessonRoutes.uidOrNull(r);
        Map<String, Integer> num = new HashMap<>();
        for (JsonObject l : c.list("lessons")) {
            if (section.equals(text(l, "goods_cattype"))) num.merge(text(l, "ceo_id"), 1, Integer::sum);
        }
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject l : c.list("lessons")) {
            String ceoId = text(l, "ceo_id");
            if (!section.equals(text(l, "goods_cattype")) || !inCategory(c, l, cat) || rows.containsKey(ceoId)) continue;
            JsonObject ceo = c.lecturer(ceoId), book = c.book(text(l, "book_id"));
            JsonObject row = new JsonObject();
            for (String k : new String[]{"ceo_id", "goods_name", "goods_brief", "headimg"}) row.addProperty(k, text(ceo, k));
            row.addProperty("book_id", text(book, "book_id"));
            row.addProperty("books_name", text(book, "books_name"));
            row.addProperty("book_num", num.get(ceoId));
            row.addProperty("click_count", text(book, "click_count"));
            row.addProperty("collectionnum", String.valueOf(collections(c, l)));
            row.addProperty("is_buy", r.store.orders.paidFor(uid, "2", "book_id", text(book, "book_id")) ? "1" : "0");
            rows.put(ceoId, row);
        }
        return StubServer.paged(r, "list", sorted(r, new ArrayList<>(rows.values())));
    }

    static JsonObject ceoDetail(Req r) {
        Catalogue c = r.store.catalogue;
        String ceoId = r.str("ceo_id", ""), type = r.str("goodstype", "1");
        JsonObject ceo = c.lecturer(ceoId);
        if (ceo == null) throw new Refused(2, "讲师不存在");
        JsonArray reading = new JsonArray(), course = new JsonArray();
        int listen = 0, count = 0;
        for (JsonObject l : c.list("lessons")) {
            if (!ceoId.equals(text(l, "ceo_id"))) continue;
            JsonObject book = c.book(text(l, "book_id"));
            JsonObject b = new JsonObject();
            b.addProperty("book_id", text(book, "book_id"));
            b.addProperty("books_name", text(book, "books_name"));
            b.addProperty("headimg", text(book, "book_img"));
            b.addProperty("last_update", text(book, "add_time"));
            b.addProperty("click_count", text(book, "click_count"));
            b.addProperty("collectionnum", String.valueOf(collections(c, l)));
            ("1".equals(text(l, "goods_cattype")) ? reading : course).add(b);
            listen += book.get("click_count").getAsInt();
            if (type.equals(text(l, "goods_cattype"))) count++;
        }
        JsonObject desc = new JsonObject();
        for (String k : new String[]{"goods_name", "goods_brief", "goods_desc", "headimg"}) desc.addProperty(k, text(ceo, k));
        desc.addProperty("book_num", String.valueOf(count));
        desc.addProperty("listen_num", String.valueOf(listen));
        JsonObject d = new JsonObject();
        d.add("ceo_desc", desc);
        if (reading.size() > 0) d.add("reading", reading);
        if (course.size() > 0) d.add("course", course);
        return StubServer.ok(d);
    }

    static JsonObject vipProgram(Req r) {
        Catalogue c = r.store.catalogue;
        String year = r.str("year", ""), cat = r.str("cat_id", "0");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : c.list("vip_programs")) {
            if ((year.isEmpty() || year.equals(text(p, "year"))) && ("0".equals(cat) || cat.equals(text(p, "cat_id")))) found.add(p);
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : sorted(r, found)) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"video_id", "video_frame", "books_name"}) o.addProperty(k, text(p, k));
            o.addProperty("ceo_name", text(c.lecturer(text(p, "ceo_id")), "goods_name"));
            list.add(o);
        }
        return StubServer.paged(r, "list", list);
    }

    static JsonObject vipDetail(Req r) {
        String id = r.str("video_id", "");
        JsonObject p = r.store.catalogue.find("vip_programs", "video_id", id);
        if (p == null) throw new Refused(2, "节目不存在");
        String uid = LessonRoutes.uidOrNull(r);
        JsonObject info = new JsonObject();
        for (String k : new String[]{"video_id", "audition_length", "video_url", "video_frame", "share_url", "books_name", "book_brief", "goods_price"}) {
            info.addProperty(k, text(p, k));
        }
        info.addProperty("is_view", LessonRoutes.mayView(r.store, uid, id) ? 1 : 0);
        JsonObject d = new JsonObject();
        d.addProperty("brief", text(p, "brief"));
        d.add("program_info", info);
        return StubServer.ok(d);
    }

    // ---- helpers ----

    /** cat_id "0" (or none) is every category; else the lesson's book is of that category. */
    private static boolean inCategory(Catalogue c, JsonObject lesson, String cat) {
        return "0".equals(cat) || cat.equals(text(c.book(text(lesson, "book_id")), "cat_id"));
    }

    /** Users who collected one of the lesson's chapters. */
    private static int collections(Catalogue c, JsonObject lesson) {
        int n = 0;
        for (JsonElement ch : lesson.getAsJsonArray("chapters")) {
            n += c.set(c.collections, ch.getAsJsonObject().get("chapter_id").getAsString()).size();
        }
        return n;
    }

    /** sorttype 0: most read (click_count) first; else the data file's (recommended) order. */
    private static List<JsonObject> sorted(Req r, List<JsonObject> list) {
        if (r.num("sorttype", 2) == 0) {
            list.sort(Comparator.comparingInt((JsonObject o) -> o.get("click_count").getAsInt()).reversed());
        }
        return list;
    }
}
