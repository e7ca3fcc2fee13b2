/*
 * Part of the stand-in for the app's server: the books of data.json "books" (book list pages, a book's
 * outside buy link), the banner pictures of "pictures" (by is_from, the screen that shows them) and
 * the share posters of "share" with the signed-in user's invitation link.
 * Book list: book_id "" lists every book, a book's id the books of its category (cat_id); sort_type 1
 * puts the most clicked first, 0 the newest (add_time) first.
 * Error codes: 100 no valid session (share), 2 no such book.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubserver.StubServer.Refused;

final class BookRoutes {
    private BookRoutes() {
    }

    static void register(StubServer s) {
        s.route("/home/booklist", BookRoutes::bookList);
        s.route("/home/picture", BookRoutes::pictures);
        s.route("/home/buy_book", BookRoutes::buyBook);
        s.route("/user/share_new", BookRoutes::share);
    }

    /** The book with this id, or refused. */
    static JsonObject book(Store st, String id) {
        for (JsonElement e : st.data.getAsJsonArray("books")) {
            if (e.getAsJsonObject().get("book_id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new Refused(2, "书籍不存在");
    }

    static JsonObject bookList(Req r) {
        String id = r.str("book_id", "");
        String cat = id.isEmpty() ? null : book(r.store, id).get("cat_id").getAsString();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : r.store.data.getAsJsonArray("books")) {
            if (cat == null || cat.equals(e.getAsJsonObject().get("cat_id").getAsString())) list.add(e.getAsJsonObject());
        }
        list.sort(r.num("sort_type", 1) == 1
                ? Comparator.comparingInt((JsonObject b) -> b.get("click_count").getAsInt()).reversed()
                : Comparator.comparing((JsonObject b) -> b.get("add_time").getAsString()).reversed());
        return StubServer.paged(r, "booklist", list);
    }

    static JsonObject pictures(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : r.store.data.getAsJsonArray("pictures")) {
            if (e.getAsJsonObject().get("is_from").getAsInt() == r.num("is_from", 0)) out.add(e.deepCopy());
        }
        return StubServer.ok(out);
    }

    static JsonObject buyBook(Req r) {
        JsonObject b = book(r.store, r.str("book_id", ""));
        JsonObject out = new JsonObject();
        for (String k : new String[]{"books_name", "book_brief", "book_img", "original_img", "ceo_desc", "ten_book_buy_url"}) {
            out.add(k, b.get(k));
        }
        JsonObject d = new JsonObject();
        d.add("book", out);
        return StubServer.ok(d);
    }

    /** The user's invitation link (with the book, lecturer, type and chapter shared) and the posters. */
    static JsonObject share(Req r) {
        String uid = r.uid();
        JsonObject user = r.store.userJson(uid), share = r.store.data.getAsJsonObject("share");
        StringBuilder url = new StringBuilder(share.get("url").getAsString()).append("&u=").append(uid);
        for (String k : new String[]{"book_id", "ceo_id", "type", "chapter_id"}) {
            if (!r.str(k, "").isEmpty()) url.append('&').append(k).append('=').append(r.str(k));
        }
        JsonObject s = new JsonObject();
        s.addProperty("url", url.toString());
        s.add("user_name", user.get("nick_name"));
        s.add("user_picture", user.get("user_picture"));
        if (!r.str("book_id", "").isEmpty()) {
            JsonObject b = book(r.store, r.str("book_id"));
            s.add("book_name", b.get("books_name"));
            s.add("ceo_name", b.get("ceo_name"));
        }
        s.add("bgimg", share.get("posters").deepCopy());
        JsonObject d = new JsonObject();
        d.add("share", s);
        return StubServer.ok(d);
    }
}
