/*
 * Part of the stand-in for the app's server: the catalogue of the data file (lecturers, the books of
 * BookRoutes, lessons with their chapters and companion-reading chapters, member cards) and each user's state on it: books
 * exchanged with a reading card, chapter likes and collections, play counts, listening positions and the
 * periods posted to /home/period. A lesson is a lecturer's reading of a book (goods_cattype "1") or a
 * course (goods_cattype "2"); later areas add their keys (categories, VIP programmes, ...) beside these.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Catalogue {
    private final JsonObject data;
    /** user id -> ids of the books the user exchanged with a reading card. */
    public final Map<String, Set<String>> exchanges = new HashMap<>();
    /** chapter id -> ids of the users who liked it / collected it. */
    public final Map<String, Set<String>> likes = new HashMap<>();
    public final Map<String, Set<String>> collections = new HashMap<>();
    /** chapter id -> plays counted. */
    public final Map<String, Integer> clicks = new HashMap<>();
    /** user id -> chapter id -> {listen_time (seconds reached), percent_time}. */
    public final Map<String, Map<String, JsonObject>> positions = new HashMap<>();
    /** user id -> the periods posted, each with book_id and listen_type added. */
    public final Map<String, List<JsonObject>> periods = new HashMap<>();

    Catalogue(JsonObject data) {
        this.data = data;
    }

    /** The data file's array under key (empty when absent); the objects themselves, not copies. */
    public List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray a = data.has(key) ? data.getAsJsonArray(key) : new JsonArray();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    /** The first object of list(key) whose field equals value, or null. */
    public JsonObject find(String key, String field, String value) {
        for (JsonObject o : list(key)) if (o.has(field) && o.get(field).getAsString().equals(value)) return o;
        return null;
    }

    public JsonObject lecturer(String ceoId) {
        return find("lecturers", "ceo_id", ceoId);
    }

    public JsonObject book(String bookId) {
        return find("books", "book_id", bookId);
    }

    /** The lesson of this book by this lecturer; with no (or an unknown) lecturer, the book's first lesson. */
    public JsonObject lesson(String bookId, String ceoId) {
        JsonObject first = null;
        for (JsonObject l : list("lessons")) {
            if (!l.get("book_id").getAsString().equals(bookId)) continue;
            if (l.get("ceo_id").getAsString().equals(ceoId)) return l;
            if (first == null) first = l;
        }
        return first;
    }

    /** The lesson one of whose chapters (or companion chapters) has this id, or null. */
    public JsonObject lessonOfChapter(String chapterId) {
        for (JsonObject l : list("lessons")) {
            for (String key : new String[]{"chapters", "companion"}) {
                for (JsonElement c : l.getAsJsonArray(key)) {
                    if (c.getAsJsonObject().get("chapter_id").getAsString().equals(chapterId)) return l;
                }
            }
        }
        return null;
    }

    /** A field as text; "" when absent or null. */
    public static String text(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    public Set<String> set(Map<String, Set<String>> map, String key) {
        Set<String> s = map.get(key);
        if (s == null) map.put(key, s = new LinkedHashSet<>());
        return s;
    }

    /** The user's listening position on a chapter; null when none was posted. */
    public JsonObject position(String uid, String chapterId) {
        Map<String, JsonObject> m = uid == null ? null : positions.get(uid);
        return m == null ? null : m.get(chapterId);
    }
}
