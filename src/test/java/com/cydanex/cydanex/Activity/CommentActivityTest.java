/*
 * Opens one comment with book_id 3 and ceo_id 2, then checks its replies, likes and reply posting
 * against the server's stored data. signIn adds a fresh user and saves its session through
 * Constants.saveUserInfo. The signed-out test skips this and expects LoginActivity to be started
 * for a result. Every click idles the main looper so posted work runs before the next click.
 * Replies are read from the laid-out RecyclerView's attached children.
 */
package com.cydanex.cydanex.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** A comment with its replies (CommentActivity), as a lesson's comment list opens it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest extends TestSupport {

    private CommentActivity open(String commentId) throws Exception {
        Intent intent = new Intent(app, CommentActivity.class);
        intent.putExtra("comment_id", commentId);
        intent.putExtra("book_id", "3");
        intent.putExtra("ceo_id", "2");
        CommentActivity c = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        // The comment loads asynchronously, so a non-empty commenter name marks it as shown.
        waitUntil(() -> text(c, R.id.tv_talkname).length() > 0);
        return c;
    }

    private void signIn() {
        String uid = server.store().addUser(Accounts.freshMobile(), "86", "abc123", "小书友", "");
        Constants.saveUserInfo(app, uid, server.store().newSession(uid));
    }

    @Test
    public void commentWithRepliesLikeOnceAndReply() throws Exception {
        signIn();
        CommentActivity c = open("1");
        assertEquals("晨读者", text(c, R.id.tv_talkname));
        assertEquals("2", text(c, R.id.tv_comment));
        waitUntil(() -> replies(c).size() == 2);
        assertEquals("请问具体怎么落地？", replies(c).get(0));

        // The count expected after one like, derived from the count shown before it.
        String liked = String.valueOf(Integer.parseInt(text(c, R.id.tv_talkcount)) + 1);
        click(c, R.id.tv_talkcount);
        waitUntil(() -> liked.equals(text(c, R.id.tv_talkcount)));
        // A second tap must not add another vote. After the sleep and idle, both the shown count
        // and the vote count stored on the first comment must still equal liked.
        click(c, R.id.tv_talkcount);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(liked, text(c, R.id.tv_talkcount));
        assertEquals(liked, server.store().data.getAsJsonArray("comments").get(0).getAsJsonObject().getAsJsonArray("votes").size() + "");

        reply(c, "说得好");
        waitUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()) && replies(c).size() == 3);
        // The new reply is listed first, and the reply count goes from 2 to 3.
        assertEquals("说得好", replies(c).get(0));
    }

    @Test
    public void emptyReplyGetsPromptAndIsNotSent() throws Exception {
        signIn();
        CommentActivity c = open("1");
        // A reply of spaces only must leave the number of stored comments unchanged.
        int before = server.store().data.getAsJsonArray("comments").size();
        reply(c, "   ");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.store().data.getAsJsonArray("comments").size());
    }

    @Test
    public void signedOutLikeAndReplyAskForSignIn() throws Exception {
        CommentActivity c = open("1");
        String votes = text(c, R.id.tv_talkcount);
        // Both the like count and the reply field send a signed-out user to LoginActivity for a
        // result. getNextStartedActivityForResult consumes each intent, so every click is checked
        // on its own.
        for (int id : new int[]{R.id.tv_talkcount, R.id.ed_talk}) {
            click(c, id);
            Intent next = shadowOf(c).getNextStartedActivityForResult().intent;
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        }
        assertEquals(votes, text(c, R.id.tv_talkcount));
    }

    /** Opens the reply popup from the comment field, types and taps 发表. */
    private static void reply(CommentActivity c, String words) {
        click(c, R.id.ed_talk);
        // The reply popup is the most recent PopupWindow the application shadow recorded.
        View pop = shadowOf(c.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.ed_content)).setText(words);
        pop.findViewById(R.id.tv_report).performClick();
    }

    /** Clicks and runs what the click posted (ButterKnife lets the next click through only then). */
    private static void click(CommentActivity c, int id) {
        c.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(CommentActivity c, int id) {
        return ((TextView) c.findViewById(id)).getText().toString();
    }

    /** The replies' texts as listed, after laying the screen out. */
    private static List<String> replies(CommentActivity c) {
        View root = c.getWindow().getDecorView();
        // Forcing layout at 720x1600 makes the RecyclerView create children. Only attached
        // children are read, so replies scrolled off screen are not counted.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1600);
        RecyclerView rv = c.findViewById(R.id.recycler_talk);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.ct_tv_talkcontent);
            // Children without a reply text view are skipped.
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }
}
