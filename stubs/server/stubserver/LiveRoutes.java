/*
 * Part of the stand-in for the app's server: live talks, seeded under "lives" in the data file (each with
 * its state: "0" notice, "1" live now, "2" replay, "3" third-party stream). The list, a talk's detail with
 * what the signed-in user did (is_like, is_yuyue), its comments and questions, and the user's like and
 * reservation, each counted once per user. What users add is kept on the talk itself (liked_by, yuyue_by,
 * comments, questions) and never answered as such.
 * Error codes: 100 no valid session, 1 bad input, 2 done already.
 */
package stubserver;

import static stubserver.Catalogue.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stubserver.StubServer.Refused;

final class LiveRoutes {
    private static final String[] KEPT = {"liked_by", "yuyue_by", "comments", "questions", "video_url"};

    private LiveRoutes() {
    }

    static void register(StubServer s) {
        s.route("/v1/live/list", LiveRoutes::list);
        s.route("/v1/live/detail", LiveRoutes::detail);
        s.route("/v1/live/comment", r -> posts(r, "comments"));
        s.route("/v1/live/question", r -> posts(r, "questions"));
        s.route("/v1/live/add_comment", r -> add(r, "comments", "content", "cid", "评论内容不能为空"));
        s.route("/v1/live/add_question", r -> add(r, "questions", "question", "qid", "提问内容不能为空"));
        s.route("/v1/live/operation", LiveRoutes::like);
        s.route("/v1/live/yuyue", LiveRoutes::yuyue);
    }

    /** pagination; each talk as the list shows it. */
    static JsonObject list(Req r) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : talks(r.store)) {
            JsonObject t = e.getAsJsonObject(), o = new JsonObject();
            for (String k : new String[]{"lid", "name", "state", "click_count", "live_img", "start_time", "ceo_name"}) {
                if (t.has(k)) o.add(k, t.get(k));
            }
            all.add(o);
        }
        return StubServer.paged(r, "list", all);
    }

    /** lid; session when signed in. data {list: the talk, share_info}. */
    static JsonObject detail(Req r) {
        JsonObject t = talk(r);
        String uid = signedIn(r) ? r.uid() : null;
        JsonObject o = t.deepCopy();
        for (String k : KEPT) o.remove(k);
        JsonObject video = new JsonObject();
        video.addProperty("id", text(t, "lid"));
        video.addProperty("video_url", text(t, "video_url"));
        o.add("video_info", video);
        o.addProperty("like_num", String.valueOf(likes(t)));
        o.addProperty("is_like", has(t, "liked_by", uid) ? 1 : 0);
        o.addProperty("is_yuyue", has(t, "yuyue_by", uid) ? 1 : 0);
        JsonObject share = new JsonObject();
        share.addProperty("url", "http://www.server.example/mobile/index.php?m=live&a=index&lid=" + text(t, "lid"));
        share.addProperty("share_img", text(t, "live_img"));
        share.addProperty("share_title", text(t, "name"));
        share.addProperty("share_desc", "主讲人：" + text(t, "ceo_name"));
        JsonObject d = new JsonObject();
        d.add("list", o);
        d.add("share_info", share);
        return StubServer.ok(d);
    }

    /** lid, pagination; newest first; data.total counts them all. */
    static JsonObject posts(Req r, String key) {
        JsonArray kept = array(talk(r), key);
        List<JsonObject> all = new ArrayList<>();
        for (int i = kept.size() - 1; i >= 0; i--) all.add(kept.get(i).getAsJsonObject());
        JsonObject answer = StubServer.paged(r, "list", all);
        answer.getAsJsonObject("data").addProperty("total", String.valueOf(all.size()));
        return answer;
    }

    /** session, lid and the text in field; answers the new entry. */
    static JsonObject add(Req r, String key, String field, String idKey, String empty) {
        String uid = r.uid();
        JsonObject t = talk(r);
        String text = r.str(field, "");
        if (text.isEmpty()) throw new Refused(1, empty);
        JsonArray kept = array(t, key);
        JsonObject user = r.store.userJson(uid), p = new JsonObject();
        p.addProperty(idKey, text(t, "lid") + "-" + (kept.size() + 1));
        p.addProperty("user_id", uid);
        p.addProperty("nick_name", text(user, "nick_name"));
        p.addProperty("user_picture", text(user, "user_picture"));
        p.addProperty(field, text);
        p.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        kept.add(p);
        return StubServer.ok(p.deepCopy());
    }

    /** session, lid: one like per user; data.result.like_num is the new count. */
    static JsonObject like(Req r) {
        String uid = r.uid();
        JsonObject t = talk(r);
        if (has(t, "liked_by", uid)) throw new Refused(2, "您已经点过赞了");
        array(t, "liked_by").add(uid);
        JsonObject result = new JsonObject(), d = new JsonObject();
        result.addProperty("like_num", String.valueOf(likes(t)));
        d.add("result", result);
        return StubServer.ok(d);
    }

    /** session, lid of a talk not started yet: one reservation per user; data.yuyue_num counts them. */
    static JsonObject yuyue(Req r) {
        String uid = r.uid();
        JsonObject t = talk(r);
        if (!"0".equals(text(t, "state"))) throw new Refused(1, "直播已开始，无需预约");
        if (has(t, "yuyue_by", uid)) throw new Refused(2, "您已预约");
        array(t, "yuyue_by").add(uid);
        JsonObject d = new JsonObject();
        d.addProperty("yuyue_num", array(t, "yuyue_by").size());
        return StubServer.ok(d);
    }

    static JsonArray talks(Store st) {
        if (!st.data.has("lives")) st.data.add("lives", new JsonArray());
        return st.data.getAsJsonArray("lives");
    }

    private static JsonObject talk(Req r) {
        String lid = r.str("lid", "");
        for (JsonElement e : talks(r.store)) {
            if (lid.equals(text(e.getAsJsonObject(), "lid"))) return e.getAsJsonObject();
        }
        throw new Refused(1, "该直播不存在");
    }

    private static boolean signedIn(Req r) {
        return !r.str("session.sid", r.str("sid", "")).isEmpty();
    }

    private static int likes(JsonObject t) {
        return (t.has("like_num") ? t.get("like_num").getAsInt() : 0) + array(t, "liked_by").size();
    }

    private static boolean has(JsonObject t, String key, String uid) {
        return uid != null && array(t, key).contains(new JsonPrimitive(uid));
    }

    private static JsonArray array(JsonObject t, String key) {
        if (!t.has(key)) t.add(key, new JsonArray());
        return t.getAsJsonArray(key);
    }

}
