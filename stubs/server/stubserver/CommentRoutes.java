/*
 * Part of the stand-in for the app's server: comments (data.json "comments"; each keeps book_id,
 * chapter_id, parent_id ("0" for a comment, else the comment it replies to), its author's name and
 * picture as they were when written, is_hide and votes, the ids of the users who liked it).
 * /home/comment lists, newest first, the replies of comment_id with that comment as comment_detail,
 * or without comment_id the comments on book_id; re_id is 1 on those the caller has liked.
 * Error codes: 100 no valid session (adding, liking), 1 bad input, 2 no such comment, 3 liked already.
 */
package stubserver;

import static stubserver.Catalogue.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import stubserver.StubServer.Refused;

final class CommentRoutes {
    private CommentRoutes() {
    }

    static void register(StubServer s) {
        s.route("/home/comment", CommentRoutes::list);
        s.route("/user/comment", CommentRoutes::add);
        s.route("/user/operation", CommentRoutes::operation);
    }

    static JsonArray all(Store st) {
        return st.data.getAsJsonArray("comments");
    }

    static JsonObject comment(Store st, String id) {
        for (JsonElement e : all(st)) {
            if (e.getAsJsonObject().get("comment_id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new Refused(2, "评论不存在");
    }

    static JsonObject list(Req r) {
        String id = r.str("comment_id", ""), book = r.str("book_id", "");
        String viewer = r.store.sessionUid(r.str("session.sid"), r.str("session.uid"));
        JsonObject detail = id.isEmpty() ? null : comment(r.store, id);
        List<JsonObject> rows = new ArrayList<>();
        for (int i = all(r.store).size() - 1; i >= 0; i--) {
            JsonObject c = all(r.store).get(i).getAsJsonObject();
            if (detail != null ? id.equals(text(c, "parent_id"))
                    : "0".equals(text(c, "parent_id")) && book.equals(text(c, "book_id"))) {
                rows.add(shown(r.store, c, viewer));
            }
        }
        JsonObject answer = StubServer.paged(r, "comment_list", rows);
        if (detail != null) answer.getAsJsonObject("data").add("comment_detail", shown(r.store, detail, viewer));
        return answer;
    }

    /** content, is_hide "1"/"0", comment_id of the comment replied to, else book_id (and chapter_id). */
    static JsonObject add(Req r) {
        JsonObject user = r.store.userJson(r.uid());
        String content = r.str("content", "");
        if (content.isEmpty()) throw new Refused(1, "评论内容不能为空");
        JsonObject c = new JsonObject(), parent = r.str("comment_id", "").isEmpty() ? null : comment(r.store, r.str("comment_id"));
        if (parent == null && r.str("book_id", "").isEmpty()) throw new Refused(1, "评论对象有误");
        int last = 0;
        for (JsonElement e : all(r.store)) last = Math.max(last, e.getAsJsonObject().get("comment_id").getAsInt());
        c.addProperty("comment_id", String.valueOf(last + 1));
        c.addProperty("book_id", parent == null ? r.str("book_id") : text(parent, "book_id"));
        c.addProperty("chapter_id", parent == null ? r.str("chapter_id", "") : text(parent, "chapter_id"));
        c.addProperty("parent_id", parent == null ? "0" : text(parent, "comment_id"));
        c.add("user_id", user.get("user_id"));
        c.add("user_name", user.get("nick_name"));
        c.add("user_picture", user.get("user_picture"));
        c.addProperty("is_hide", "1".equals(r.str("is_hide")) ? "1" : "0");
        c.addProperty("content", content);
        c.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        c.add("votes", new JsonArray());
        all(r.store).add(c);
        JsonObject d = new JsonObject();
        d.add("comment_id", c.get("comment_id"));
        return StubServer.ok(d);
    }

    /** type "2": the user likes comment_id, once; the chapter operations (0, 1, 3) are the lessons'. */
    static JsonObject operation(Req r) {
        if (!"2".equals(r.str("type"))) return LessonRoutes.chapterOperation(r, r.str("type", ""));
        String uid = r.uid();
        JsonArray votes = comment(r.store, r.str("comment_id", "")).getAsJsonArray("votes");
        for (JsonElement v : votes) {
            if (v.getAsString().equals(uid)) throw new Refused(3, "您已经点过赞了");
        }
        votes.add(uid);
        JsonObject d = new JsonObject();
        d.addProperty("vote_count", String.valueOf(votes.size()));
        return StubServer.ok(d);
    }

    /** A comment as the app reads it (TalkBean, comment_detail). */
    private static JsonObject shown(Store st, JsonObject c, String viewer) {
        JsonObject o = new JsonObject();
        boolean hidden = "1".equals(text(c, "is_hide"));
        o.add("comment_id", c.get("comment_id"));
        o.addProperty("user_name", hidden ? "匿名用户" : text(c, "user_name"));
        o.addProperty("user_picture", hidden ? "" : text(c, "user_picture"));
        o.add("content", c.get("content"));
        o.add("add_time", c.get("add_time"));
        JsonArray votes = c.getAsJsonArray("votes");
        o.addProperty("vote_count", String.valueOf(votes.size()));
        o.addProperty("re_id", viewer != null && votes.toString().contains("\"" + viewer + "\"") ? 1 : 0);
        int replies = 0;
        for (JsonElement e : all(st)) replies += text(c, "comment_id").equals(text(e.getAsJsonObject(), "parent_id")) ? 1 : 0;
        o.addProperty("comment_count", String.valueOf(replies));
        return o;
    }

}
