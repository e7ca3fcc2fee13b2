/*
 * Part of the stand-in for the app's server: search over the catalogue's lessons (a lesson matches when
 * every word is in its book's name or author, its lecturer's name or its chapters' names), the hot words
 * (the words searched most, the latest first among equals) and the user's collection (the chapters the
 * user collected through /user/operation, by the goods_cattype of their lesson).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class SearchRoutes {
    private static final int HOT_WORDS = 9;

    private SearchRoutes() {
    }

    static void register(StubServer s) {
        s.route("/home/keywords", SearchRoutes::keywords);
        s.route("/home/search", SearchRoutes::search);
        s.route("/user/collection", SearchRoutes::collection);
    }

    /** data.hot_keywordss: at most 9 words. */
    static JsonObject keywords(Req r) {
        List<Map.Entry<String, Integer>> all = new ArrayList<>(r.store.searches.entrySet());
        List<Map.Entry<String, Integer>> order = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) order.add(all.get(i));
        order.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray words = new JsonArray();
        for (int i = 0; i < Math.min(HOT_WORDS, order.size()); i++) words.add(order.get(i).getKey());
        JsonObject d = new JsonObject();
        d.add("hot_keywordss", words);
        return StubServer.ok(d);
    }

    /** keywords: the words, split at white space; data.list: the matching lessons as the app's HomeDataBean. */
    static JsonObject search(Req r) {
        String keywords = r.str("keywords", "");
        JsonArray list = new JsonArray();
        if (!keywords.isEmpty()) {
            Integer n = r.store.searches.remove(keywords);
            r.store.searches.put(keywords, n == null ? 1 : n + 1);
            Catalogue c = r.store.catalogue;
            for (JsonObject l : c.list("lessons")) {
                JsonObject book = c.book(Catalogue.text(l, "book_id")), ceo = c.lecturer(Catalogue.text(l, "ceo_id"));
                StringBuilder text = new StringBuilder(Catalogue.text(book, "books_name")).append(' ')
                        .append(Catalogue.text(book, "book_author")).append(' ').append(Catalogue.text(ceo, "goods_name"));
                for (JsonElement ch : l.getAsJsonArray("chapters")) text.append(' ').append(Catalogue.text(ch.getAsJsonObject(), "goods_name"));
                boolean all = true;
                for (String w : keywords.toLowerCase(Locale.ROOT).split("\\s+")) all &= text.toString().toLowerCase(Locale.ROOT).contains(w);
                if (!all) continue;
                JsonObject o = new JsonObject();
                o.add("goods_cattype", l.get("goods_cattype"));
                o.add("ceo_id", l.get("ceo_id"));
                o.add("book_id", l.get("book_id"));
                o.add("books_name", book.get("books_name"));
                o.add("goods_name", ceo.get("goods_name"));
                o.add("goods_brief", ceo.get("goods_brief"));
                o.add("headimg", ceo.get("headimg"));
                list.add(o);
            }
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        return StubServer.ok(d);
    }

    /** goods_cattype ("" for all); a page of data.collection_list, each chapter with its lesson's book and lecturer. */
    static JsonObject collection(Req r) {
        String uid = r.uid(), type = r.str("goods_cattype", "");
        Catalogue c = r.store.catalogue;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : c.list("lessons")) {
            if (!type.isEmpty() && !type.equals(Catalogue.text(l, "goods_cattype"))) continue;
            JsonObject book = c.book(Catalogue.text(l, "book_id")), ceo = c.lecturer(Catalogue.text(l, "ceo_id"));
            for (String key : new String[]{"chapters", "companion"}) {
                for (JsonElement e : l.getAsJsonArray(key)) {
                    JsonObject ch = e.getAsJsonObject();
                    if (!c.set(c.collections, Catalogue.text(ch, "chapter_id")).contains(uid)) continue;
                    JsonObject o = new JsonObject();
                    o.add("goods_cattype", l.get("goods_cattype"));
                    o.add("ceo_id", l.get("ceo_id"));
                    o.add("book_id", l.get("book_id"));
                    o.add("chapter_id", ch.get("chapter_id"));
                    o.add("goods_name", ch.get("goods_name"));
                    o.add("books_name", book.get("books_name"));
                    o.add("original_img", book.get("original_img"));
                    o.add("goods_brief", ceo.get("goods_brief"));
                    o.add("ceo_name", ceo.get("goods_name"));
                    o.addProperty("time", "0");
                    out.add(o);
                }
            }
        }
        return StubServer.paged(r, "collection_list", out);
    }
}
